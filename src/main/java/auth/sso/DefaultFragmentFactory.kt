/*
 * Supplies a new fragment from CastActivityInjector.newInstance on each call.
 */
package auth.sso

internal class DefaultFragmentFactory : FragmentFactory {
    override fun createFragment(): CastActivityInjector =
        CastActivityInjector.newInstance()
}
