/*
 * Creates the fragment FragmentAuthRequest adds when none is tagged.
 */
package auth.sso

interface FragmentFactory {
    fun createFragment(): CastActivityInjector
}
