/*
 * Keeps a class-wide flag that is true while this verification page is open: onCreate sets it,
 * onDestroy clears it, and any destroy not caused by a configuration change opens
 * CpPlayerVerificationActivity.
 */
package com.telvilia.mobile.video.features.web.views

import android.content.Intent
import android.os.Bundle

import com.telvilia.mobile.video.features.cpplayer.CpPlayerVerificationActivity

class VerificationWebViewActivity : VerificationWebViewActivityBase() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    verified = true
  }

  override fun onDestroy() {
    // Every destroy clears the flag; every destroy except a configuration change opens
    // CpPlayerVerificationActivity.
    super.onDestroy()
    verified = false
    if (isChangingConfigurations) return
    val intent = Intent(this, CpPlayerVerificationActivity::class.java)
    startActivity(intent)
  }

  companion object {

    /**
     * Shared by all instances, so one instance's destroy clears it even while another is still
     * open.
     */
    private var verified: Boolean = false

    val isVerified: Boolean
      get() = verified

    fun newIntentBuilder(): WebViewActivity.IntentBuilder  =
      object : WebViewActivity.IntentBuilder() {

        override fun getTargetClass(): Class<*> {
          return VerificationWebViewActivity::class.java
        }
      }
  }

}
