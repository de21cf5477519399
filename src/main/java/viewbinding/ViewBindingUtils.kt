/*
 * Groups helpers for view binding code: a shared no-op callback usable for any binding type, a
 * lookup of an Activity's root layout view, and two main-thread checks that throw
 * IllegalStateException when called off the main thread.
 */
package viewbinding

import android.app.Activity
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding

/**
 * ViewBinding 관련 유틸리티 모음.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object ViewBindingUtils {

    /**
     * no-op 콜백 (불필요한 할당 방지)
     */
    @SuppressWarnings("UNCHECKED_CAST")
    fun <T : ViewBinding> getNoOpCallback(): (T) -> Unit {
        // One shared instance serves every T; the unchecked cast works because the callback never
        // reads its argument.
        return ViewBindingUtils.noOpCallback as (T) -> Unit
    }

    /**
     * Activity의 content root view를 찾는다.
     *
     * @param activity 대상 Activity
     * @return container의 첫 번째 자식 View
     * @throws IllegalStateException content root가 없는 경우
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun findRootView(activity: Activity): View {
        // android.R.id.content is the frame that holds the layout set through setContentView; a
        // null result throws.
        val container = activity.findViewById<ViewGroup>(
            android.R.id.content
        ) ?: error("Activity has no content view")

        val childCount = container.childCount
        if (childCount == 0) {
            error("Content view has no children. Provide root view explicitly")
        }

        // Extra children only produce a debug log; the first child is still returned.
        if (childCount != 1) {
            Log.d("findRootView", "More than one child view found in Activity content view")
        }

        return container.getChildAt(0)
    }

    private object NoOpBindingCallback : (ViewBinding) -> Unit {
        override fun invoke(binding: ViewBinding) {}
    }
    private val noOpCallback: (ViewBinding) -> Unit = NoOpBindingCallback

    /**
     * Main Thread에서 호출되었는지 검증한다.
     */
    fun assertMainThread() {
        // Looper.myLooper() returns null on threads without a looper, so those threads also fail
        // this check.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            error("The method must be called on the main thread")
        }
    }

    /**
     * Performs the same check as assertMainThread, but appends the caller's reason to the error
     * message.
     */
    fun checkMainThread(reason: String) {
        val isMain = Looper.getMainLooper() == Looper.myLooper()
        if (!isMain) {
            error("The method must be called on the main thread. Reason: $reason.")
        }
    }
}
