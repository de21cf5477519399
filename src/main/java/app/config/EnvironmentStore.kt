/*
 * Contract for persisted environment switches: sign-in overrides, test modes and environment ids.
 */
package app.config

interface EnvironmentStore {
    var forceNativeSignIn: Boolean
    var forceWebSignIn: Boolean
    var branchTestMode: Boolean
    var environmentId: Int
    var discoverEnvId: Int
    var castEnvId: Int
    var useCoupangMockApp: Boolean
    var firebaseDbUrlId: Int
}
