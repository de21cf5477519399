/*
 * Receives the agreement value, which may be null, from AgreementBridge.
 */
package app.webbridge

interface AgreementListener {
    fun onAgreement(agreement: String?)
}
