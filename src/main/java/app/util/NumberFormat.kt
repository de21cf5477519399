/*
 * Locale-aware number formatting helpers; the nullable variants return the literal "0" for null
 * instead of a formatted zero.
 */
package app.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

fun Float?.formatFloat(): String =
    (this?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it) } ?: "0")

fun Int?.formatInt(): String =
    (this?.let { NumberFormat.getNumberInstance(Locale.getDefault()).format(it) } ?: "0")

fun Int.formatScore(): String =
    String.format(Locale.getDefault(), "%,d", this)

fun Int.formatCount(): String =
    DecimalFormat("#,###").format(this)
