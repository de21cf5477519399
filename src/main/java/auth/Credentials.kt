package auth

import android.os.Bundle

/**
 * What a finished app-to-app sign-in hands back: the token, and the extras the signing-in app
 * returned with it (null when it returned none).
 */
data class Credentials(
    val token: String,
    val extra: Bundle?
)
