/*
 * Posts the Defaults object on the default EventBus and ignores the Rx argument.
 */
package app.contentdetail

import app.model.Defaults
import rx.functions.Action1
import org.greenrobot.eventbus.EventBus

class RefreshEventAction<T> : Action1<Any?> {
	fun postRefreshEvent(p: T) {
		EventBus.getDefault().post(Defaults)
	}

	override fun call(p: Any?) { postRefreshEvent(p as T) }
}
