/*
 * Maps an integer test key to one of two scopes, application or non-application.
 */
package app.abtest

interface AbScopeResolver {
  fun resolveScope(abTestKey: Int): AbScope

  enum class AbScope {
    APPLICATION, NON_APPLICATION
  }
}
