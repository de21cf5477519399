/*
 * Carries the inputs for one sign-in request: the values sent as intent extras, plus the settings
 * read by PackageVerifier and by the action choice. equals, hashCode and toString are written by
 * hand over all nine properties, so two option objects whose fields compare equal are treated as
 * equal.
 */
package auth.sso

import android.os.Bundle

import app.model.Environment

class AuthRequestOptions(
    val key: String,
    val applicationName: String,
    val referrer: String,
    val bundle: Bundle,
    val sdkVersion: String,
    val isIgnoreSignature: Boolean,
    val minimumVersion: Int,
    val environment: Environment,
    val useMockApp: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthRequestOptions) return false

        if (key != other.key) return false
        if (applicationName != other.applicationName) return false
        if (referrer != other.referrer) return false
        if (bundle != other.bundle) return false
        if (sdkVersion != other.sdkVersion) return false
        if (isIgnoreSignature != other.isIgnoreSignature) return false
        if (minimumVersion != other.minimumVersion) return false
        if (environment != other.environment) return false
        if (useMockApp != other.useMockApp) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold in declaration order, with booleans adding 1 or 0. Two
        // options that differ only in useMockApp therefore have hash codes exactly 1 apart.
        var result = key.hashCode()
        result = 31 * result + applicationName.hashCode()
        result = 31 * result + referrer.hashCode()
        result = 31 * result + bundle.hashCode()
        result = 31 * result + sdkVersion.hashCode()
        result = 31 * result + (if (isIgnoreSignature) 1 else 0)
        result = 31 * result + minimumVersion
        result = 31 * result + environment.hashCode()
        result = 31 * result + (if (useMockApp) 1 else 0)
        return result
    }

    override fun toString(): String {
        // The label reads RequestProperty, so logs show that name rather than the class name.
        return "RequestProperty(key=$key, applicationName=$applicationName, referrer=$referrer, bundle=$bundle, " +
                "sdkVersion=$sdkVersion, isIgnoreSignature=$isIgnoreSignature, minimumVersion=$minimumVersion, " +
                "environment=$environment, useMockApp=$useMockApp)"
    }

}
