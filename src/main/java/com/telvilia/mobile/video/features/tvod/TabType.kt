/*
 * Two tab kinds; @Keep preserves the enum under code shrinking.
 */
package com.telvilia.mobile.video.features.tvod

import androidx.annotation.Keep

@Keep
enum class TabType {
  AVAILABLE, EXPIRED
}
