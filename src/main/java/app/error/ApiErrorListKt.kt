package app.error

import app.bindingadapters.mainThread

fun ApiErrorList.joinErrorMessages(): String {
    var messages = ""
    mainThread {
        // Details are joined with ", ", the joinToString default; a null list gives "".
        messages = errors?.joinToString { it.detail } ?: ""
    }
    return messages
}
