package app.chat

/**
 * 모듈 구분. getValue는 값 앞에 모듈의 약어(shortCut)를 붙인다.
 */
enum class Module(private val key: String, private val shortCut: String) {
    None("none", ""),
    Core("core", "c"),
    UIKit("sb_uikit", "u");

    /**
     * Prepends the shortcut, so Core.getValue("x") gives "cx" and None returns the value
     * unchanged.
     */
    fun getValue(value: String): String {
        return shortCut + value
    }

    companion object {
    }
}
