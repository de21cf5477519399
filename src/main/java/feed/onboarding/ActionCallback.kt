/*
 * Lets an onboarding action handler ask its caller to refresh state.
 */
package feed.onboarding

interface ActionCallback {
    fun refreshState()
}
