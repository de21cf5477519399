/*
 * Publishes the given AmpContext as AppDiagnostics' host provider on initialization.
 */
package startup

import amp.AmpContext
import amp.AmpInitializer
import app.diagnostics.AppDiagnostics

class SdkInitializer : AmpInitializer {
    override fun initialize(context: AmpContext) {
        AppDiagnostics.hostProvider = context
    }
}
