/*
 * Decides whether an installed package may serve sign-in requests. isValidPackage loads the
 * package with its signatures and requires three checks to pass in order. First, the version code
 * must be at least minimumVersion. Second, the package name must be in trustedPackages. Third,
 * some signer's hex form must be in trustedSignatures, unless the options ignore signatures.
 */
package auth.sso

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

class PackageVerifier {
    companion object {
        /**
         * Stored as hex strings so they compare directly with the output of
         * Signature.toCharsString.
         */
        private val trustedSignatures: List<String> = listOf(
            "308202c5308201ada003020102020463167ce8300d06092a864886f70d01010b050030123110300e06035504031307636f7570616e673020170d3131303832363135333832325a180f32303631303831333135333832325a30123110300e06035504031307636f7570616e6730820122300d06092a864886f70d01010105000382010f003082010a0282010100ec3835188862fa62838fc52c8c319ff4b702f934052dc2963b1460bbb1c1280eb441da043863488264e33a72f426aa163f48d99a3782ecb8f5d4ea7eadfb7ae39c04aa1b20fa885df06ae61068db2c42aff625d1e79cf565521a60ba87a7cecbd0fadadefaae71b2bbd3bd086ee8c727892750477df80b83f86bebaa61fd4f41e0dbf787959a5b57d5539b85eb3f270bc51daeb668fb7fae4fadba63c12b420c3a08b51a69cfd94bf3916608916f5ee9bd8360655780a1c29ae1b3f487a286d881797690fb5a2b8051bb31553fc7ca6e672c4f7ea3bd6aed02ca39fe35a3095e512c7b9a045186cced82ad1e85eea2d845f378c829ffee76218fb4fbbad85f530203010001a321301f301d0603551d0e0416041482c78c1e235604844257e72b2a6a1ad170981e08300d06092a864886f70d01010b05000382010100c73ab558bc8f78b9dd2424164169949627d580791100a3e22e0d30a043cd043ca2d01ba80397578f17d4d0baf6ccda9283747b59e54fbec272bffde0f23f7ea506417a7a1e7de6ed451c2168fcbb54b6037e368d099a014bfb48e3c6afa5787d75685693ed15adf7eea41d02b7e5b79672ee2090ab862c0e44961df4cd93039c6cd8970065f1efa41315bce858c5506956225034956ea92e5a8164728faa3a2f9289893fbe45b716aa698a2829e3a686e69e059888eeaa9ecb37af0bb6f094c62bb9357582fb3f63d27a45dfd1ffea232acdfc5fe9897febbdb8d1a23bb08f3faa11bdafc40042fe334f5f9d0a698511c817a286d870631602b315c289f3eba9"
        )

        private val trustedPackages = listOf(
            "com.telvilia.mobile",
            "com.telvilia.mobile.mock"
        )

        fun isTrustedPackage(pkgName: String): Boolean = trustedPackages.contains(pkgName)

        @Suppress("DEPRECATION")
        fun isValidPackage(context: Context, pkgName: String, requestProperty: AuthRequestOptions): Boolean {
            val pm = context.packageManager
            return try {
                val pkgInfo = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
                // The checks short-circuit left to right, so a low version fails before the name
                // or the signatures are examined. For example, versionCode 41 against
                // minimumVersion 42 returns false.
                hasSufficientVersion(pkgInfo, requestProperty) && isTrustedPackage(pkgName) && hasTrustedSignature(pkgInfo, requestProperty)
            } catch (nf: PackageManager.NameNotFoundException) {
                // A package the package manager cannot find is rejected instead of propagating the
                // exception.
                false
            }
        }

        @Suppress("DEPRECATION")
        fun hasSufficientVersion(packageInfo: PackageInfo, properties: AuthRequestOptions): Boolean {
            // The check is inclusive: a version code equal to minimumVersion passes.
            return packageInfo.versionCode >= properties.minimumVersion
        }

        @Suppress("DEPRECATION")
        fun hasTrustedSignature(packageInfo: PackageInfo, properties: AuthRequestOptions): Boolean {
            // isIgnoreSignature bypasses only this check; the version and package name checks in
            // isValidPackage still apply.
            if (properties.isIgnoreSignature) {
                return true
            }
            val signatures = packageInfo.signatures
            // Any one matching signer certificate is enough
            return signatures.any { trustedSignatures.contains(it.toCharsString()) }
        }
    }

}
