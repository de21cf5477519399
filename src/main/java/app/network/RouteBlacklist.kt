/*
 * Tracks failed OkHttp routes in a set, and every method locks the instance, so calls from several
 * threads don't interleave.
 */
package app.network

import okhttp3.Route

/** Banned routes */
class RouteBlacklist {

  private val failedRoutes = mutableSetOf<Route>()

  @Synchronized
  fun removeFailedRoute(route: Route) {
    failedRoutes.remove(route)
  }

  @Synchronized
  fun addFailedRoute(failedRoute: Route) {
    failedRoutes.add(failedRoute)
  }

  @Synchronized
  fun isFailedRoute(route: Route): Boolean = failedRoutes.contains(route)
}
