package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

/**
 * 뷰 바인딩 객체를 인플레이트(inflate)하기 위한 기본 클래스입니다.
 *
 * [ViewBinding]의 `inflate` 메서드 시그니처가 클래스마다 다르기 때문에,
 * 이 클래스는 [LayoutInflater], [ViewGroup], 그리고 `attachToParent` 파라미터를
 * 통일된 인터페이스로 추상화합니다.
 *
 * @property inflateViewBinding `ViewBinding`의 `inflate` 메서드에 대한 [Method] 참조.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal abstract class ViewBindingInflater<VB : ViewBinding> constructor(
    private val inflateViewBinding: Method
) {
    /**
     * parent may be null. Each implementation decides whether attachToParent reaches the
     * underlying inflate.
     */
    abstract fun inflate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB
}
