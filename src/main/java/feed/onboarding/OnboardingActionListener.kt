/*
 * Passes named primary or secondary onboarding actions along with a refresh callback.
 */
package feed.onboarding

interface OnboardingActionListener {
    fun onPrimaryAction(actionName: String, callback: ActionCallback)

    fun onSecondaryAction(actionName: String, callback: ActionCallback)
}
