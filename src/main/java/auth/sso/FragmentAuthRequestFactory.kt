/*
 * Holds the shared context, fragment manager, resolver and fragment factory. It combines them with
 * each request's options and target AuthRequest into a new FragmentAuthRequest.
 */
package auth.sso

import android.content.Context

import androidx.fragment.app.FragmentManager

class FragmentAuthRequestFactory constructor(
    private val context: Context,
    private val fragmentManager: FragmentManager,
    private val intentResolver: SignInIntentResolver,
    private val fragmentFactory: FragmentFactory
) {

    fun createRequest(request: AuthRequest, options: AuthRequestOptions): AuthRequest {
        return FragmentAuthRequest(
            context,
            fragmentManager,
            intentResolver,
            fragmentFactory,
            options,
            request
        )
    }
}
