/*
 * Tells an optional callback when the back key is released before the input method handles it. It
 * also turns a context-menu paste into a plain-text paste.
 */
package com.telvilia.mobile.video.commons.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 키보드가 올라온 상태에서 뒤로가기 키가 눌리면 리스너에 알려주는 EditText
 */
class BackAwarenessEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    fun setListener(listener: (() -> Unit)?) {
        backPressListener = listener
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        val ret = super.onKeyPreIme(keyCode, event)
        // Only the key release fires the callback, so one press gives one call. The base result is
        // returned unchanged, so the key is not consumed here and the keyboard closes as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            backPressListener?.invoke()
        }
        return ret
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // 붙여넣기는 서식 없는 텍스트로 처리
        return if (id == android.R.id.paste) {
            super.onTextContextMenuItem(android.R.id.pasteAsPlainText)
        } else {
            super.onTextContextMenuItem(id)
        }
    }

    private var backPressListener: (() -> Unit)? = null
}
