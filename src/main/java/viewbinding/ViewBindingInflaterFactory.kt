package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.RestrictTo
import androidx.viewbinding.ViewBinding

/**
 * `ViewBindingInflater` 인스턴스를 생성하는 팩토리 객체입니다.
 *
 * 지원하는 `inflate` 메서드 시그니처의 패턴을 순서대로 시도하여 [ViewBinding] 클래스에
 * 가장 적합한 [ViewBindingInflater] 구현체를 반환합니다.
 *
 * ## 지원 시그니처 우선순위
 * 1. `inflate(LayoutInflater, ViewGroup?, boolean)` → [FullInflateViewBinding]
 * 2. `inflate(LayoutInflater, ViewGroup?)`        → [SimpleInflateViewBinding]
 *
 * ## 사용
 * ```
 * val inflater = ViewBindingInflaterFactory.createInflater<ItemBinding>(ItemBinding::class.java)
 * ```
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal object ViewBindingInflaterFactory {
    /**
     * 지정한 [ViewBinding] 클래스에 대한 적절한 [ViewBindingInflater]를 생성합니다.
     *
     * @param viewBindingClass 사용할 [ViewBinding]의 Class 객체.
     * @return 대응되는 [ViewBindingInflater] 구현체.
     * @throws NoSuchMethodException 지원되는 `inflate` 시그니처를 찾을 수 없는 경우.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    internal fun <VB : ViewBinding> createInflater(viewBindingClass: Class<VB>): ViewBindingInflater<VB> {
        // The three-parameter form is tried first. The two-parameter form is used only when it is
        // absent.
        try {
            // Nullability is not part of the JVM signature, so ViewGroup also matches ViewGroup?.
            // The primitive type matches a Java boolean parameter.
            val inflateMethod = viewBindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
            return FullInflateViewBinding(inflateMethod)
        } catch (e: NoSuchMethodException) {
            // If this form is also missing, its NoSuchMethodException goes to the caller.
            val inflateMethod = viewBindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java
            )
            return SimpleInflateViewBinding(inflateMethod)
        }
    }
}
