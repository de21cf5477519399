/*
 * Keeps one shared instance that builds a cache and a loader over that cache, and exposes both
 * through companion calls. Builder.build() sets the instance, so it must run before any other
 * companion call. When registered as lifecycle callbacks, it pauses loading when an activity
 * pauses and resumes loading when one resumes.
 */
package app.abtest

import android.app.Activity
import android.app.Application
import android.content.Context
import app.cache.AbCache
import app.listeners.ProgressListener
import app.listeners.RequestProvider2
import app.loader.AbLoader
import app.option.ServerOption

class AbTestManager private constructor(
  context: Context,
  factory: RequestProvider2,
  abLifecycle: AbScopeResolver,
  private val abTestTracker: ProgressListener
) : BaseActivityCallbacks() {

  companion object {
    @Volatile
    private lateinit var singleton: AbTestManager

    private fun createInstance(
      context: Context,
      factory: RequestProvider2,
      abLifecycle: AbScopeResolver,
      abTestTracker: ProgressListener
    ) {
      singleton = AbTestManager(context, factory, abLifecycle, abTestTracker)
    }

    fun loadAbTests() {
      singleton.abLoader.load()
    }

    /**
     * Reports the key to the tracker before every cache read, so repeated lookups are reported
     * each time.
     */
    fun getAbTestValue(key: Int): ServerOption {
      singleton.abTestTracker.onProgress(key)
      return singleton.abCache.getServerOption(key)
    }

    fun asLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
      return singleton
    }

    fun builder(): Builder {
      return Builder()
    }

    fun clearTests() {
      singleton.abLoader.clear()
    }

    fun resumeTracking() {
      singleton.abLoader.resume()
    }

    fun pauseTracking() {
      singleton.abLoader.pause()
    }
  }

  /**
   * Property initializers run in order, and abLoader below needs abCache, so this order must stay.
   */
  private val abCache = AbCache(context, abLifecycle)
  private val abLoader = AbLoader(factory, abCache)

  override fun onActivityPaused(activity: Activity) {
    pauseTracking()
  }

  override fun onActivityResumed(activity: Activity) {
    resumeTracking()
  }

  class Builder {

    private lateinit var context: Context
    private lateinit var factory: RequestProvider2
    private lateinit var abTestTracker: ProgressListener
    private lateinit var abLifecycle: AbScopeResolver

    fun setAbLifecycle(abLifecycle: AbScopeResolver): Builder {
      this@Builder.abLifecycle = abLifecycle
      return this
    }

    fun setAbTestTracker(tracker: ProgressListener): Builder {
      this@Builder.abTestTracker = tracker
      return this
    }

    fun setContext(context: Context): Builder {
      this@Builder.context = context
      return this
    }

    fun setFactory(factory: RequestProvider2): Builder {
      this@Builder.factory = factory
      return this
    }

    /**
     * Throws if any of the four setters was not called, because reading an unset lateinit property
     * fails.
     */
    fun build() {
      createInstance(
          context = context,
          factory = factory,
          abLifecycle = abLifecycle,
          abTestTracker = abTestTracker
      )
    }
  }
}
