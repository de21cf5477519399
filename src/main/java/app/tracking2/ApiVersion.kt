/*
 * Names each logging API version with its production and test endpoint paths, without a URL
 * scheme.
 */
package app.tracking2

enum class ApiVersion(private val value: String, val prodUrl: String, val devUrl: String) {
    V1("V1", "weblog.logs.example/weblog", "weblog-test.logs.example/weblog"),
    V2("V2", "ljc.{marketCode}.logs.example/api/v2", "ljc-test.{marketCode}.logs.example/api/v2")
}
