/*
 * Launches the sign-in activity through a fragment held in the given FragmentManager and routes
 * the outcome to a wrapped AuthRequest. execute resolves the intent, reuses or adds the tagged
 * fragment, and registers a callback. When the fragment reports back, the resolver converts the
 * result to an AuthResult, and deliverResult passes it on to the wrapped request.
 */
package auth.sso

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

internal class FragmentAuthRequest constructor(
    private val applicationContext: Context,
    private val fragmentManager: FragmentManager,
    private val intentResolver: SignInIntentResolver,
    private val fragmentFactory: FragmentFactory,
    private val options: AuthRequestOptions,
    private val request: AuthRequest
) : AuthRequest {

    override fun execute(): Boolean {
        val intent = resolveIntent(applicationContext, options)
        // If no verified activity is found, no fragment is added and execute reports false.
        return if (intent == null) {
            false
        } else {
            getOrCreateFragment(fragmentManager).startForResult(intent, object : CastActivityInjector.ResultCallback {
                override fun onResult(resultCode: Int, intent: Intent?) {
                    handleActivityResult(resultCode, intent)
                }
            })
            true
        }
    }

    override fun deliverResult(response: AuthResult) {
        request.deliverResult(response)
    }

    private fun resolveIntent(context: Context, options: AuthRequestOptions): Intent? {
        return intentResolver.createIntent(context, options)
    }

    private fun getOrCreateFragment(manager: FragmentManager): CastActivityInjector {
        val existing = findExistingFragment(manager)
        return existing ?: fragmentFactory.createFragment().also {
            // commitNow adds the fragment synchronously, so it is attached before startForResult
            // is called on it.
            manager.beginTransaction()
                .add(it, TAG)
                .commitNow()
        }
    }

    private fun findExistingFragment(manager: FragmentManager): CastActivityInjector? {
        return manager.findFragmentByTag(TAG) as? CastActivityInjector
    }

    private fun handleActivityResult(resultCode: Int, intent: Intent?) {
        deliverResult(intentResolver.handleResult(resultCode, intent))
    }

    companion object {
        private val TAG: String? = FragmentAuthRequest::class.java.canonicalName
    }
}
