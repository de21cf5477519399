package app.config

import amp.schema.AmpSchemaModel

/**
 * Receives Amp's events instead of the event logger when one is set on AppDiagnostics.
 */
interface Config {
    fun onSchema(schema: AmpSchemaModel)
}
