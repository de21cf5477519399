/*
 * Gives empty bodies for five of the lifecycle callbacks so subclasses override only what they
 * need. The paused and resumed callbacks stay abstract and must be implemented.
 */
package app.abtest

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Basic activityLifecycle callbacks, doesn't do anything */
abstract class BaseActivityCallbacks : Application.ActivityLifecycleCallbacks {

  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

  }

  override fun onActivityStarted(activity: Activity) {

  }

  override fun onActivityStopped(activity: Activity) {

  }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

  }

  override fun onActivityDestroyed(activity: Activity) {

  }
}
