package app.network

import kr.f0_2

/** Banned routes */
class RouteBlacklist {

  /**
   * Each method locks this instance, so the set is shared across threads.
   */
  private val failedRoutes = mutableSetOf<f0_2>()

  @Synchronized
  fun removeFailedRoute(route: f0_2) {
    failedRoutes.remove(route)
  }

  @Synchronized
  fun addFailedRoute(failedRoute: f0_2) {
    failedRoutes.add(failedRoute)
  }

  @Synchronized
  fun isFailedRoute(route: f0_2): Boolean = failedRoutes.contains(route)
}
