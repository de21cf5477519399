/*
 * Joins each error's detail with ", " and gives an empty string when errors is null.
 */
package app.error

import app.bindingadapters.ActivityLauncher

fun ApiErrorList.joinErrorMessages(): String {
    var messages = ""
    ActivityLauncher.runSafely {
        messages = errors?.joinToString { it.detail } ?: ""
    }
    return messages
}
