package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method
import java.util.Objects

/**
 * `inflate(LayoutInflater, ViewGroup, boolean)` 시그니처를 가진
 * `ViewBinding` 클래스를 처리하기 위한 클래스입니다.
 *
 * 이 구현체는 세 개의 파라미터를 모두 사용하는 `inflate()` 메서드에 대응하며,
 * `ViewBindingInflater<VB>`를 확장하여 리플렉션으로
 * [ViewBinding] 클래스의 `inflate` 메서드를 호출합니다.
 *
 * @param inflateViewBinding `ViewBinding`의 `inflate` 메서드에 대한 [Method] 참조.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class FullInflateViewBinding<VB: ViewBinding> constructor(
    inflateViewBinding: Method
): ViewBindingInflater<VB>(inflateViewBinding) {

    /**
     * Kept here because the base class holds its reference privately.
     */
    private val inflateMethod: Method = inflateViewBinding

    /**
     * All three arguments go to the static inflate unchanged. A null result throws
     * NullPointerException. Errors thrown inside inflate arrive wrapped in
     * InvocationTargetException.
     */
    override fun inflate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB = Objects.requireNonNull(inflateMethod.invoke(null, layoutInflater, parent, attachToParent), errorMessage) as VB

    private companion object {
        private const val errorMessage = "null cannot be cast to non-null type VB of com.telvilia.mobile.video.commons.helpers.viewbinding.internal.FullInflateViewBinding"
    }
}
