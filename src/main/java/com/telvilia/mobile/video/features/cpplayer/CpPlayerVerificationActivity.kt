/*
 * Shows an age verification dialog and reports the outcome by starting the screen that asked for
 * it. onCreate reads the AgeVerificationData extra and shows the dialog, or finishes at once when
 * the extra is missing. The controller's result callback stores the outcome in ageVerified and
 * finishes, and the cancel callback only finishes. onActivityResult routes request 104 back into
 * the controller. ageVerified starts false and is the only state that onDestroy sends onward, so
 * every path that ends without a verified result reports false.
 */
package com.telvilia.mobile.video.features.cpplayer

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import app.wellazo.AgeVerificationController
import app.wellazo.RoomType
import app.content3.PageName
import app.model.AgeVerificationData
import com.telvilia.mobile.video.features.main.MainActivity

class CpPlayerVerificationActivity : CpPlayerVerificationActivityBase() {
    private var ageVerified = false
    /**
     * The first argument is null, and the dialog is not cancelable. The cancel callback leaves
     * ageVerified unchanged, so a cancel is reported as false.
     */
    private val verifier = AgeVerificationController(
        null,
        activity = this,
        ageVerificationResult = { verified ->
            setAgeVerified(this, verified)
            finish()
        },
        ageVerificationCancelListener = {
            finish()
        },
        keyListener = ::isBackKeyEvent,
        isCancelable = false
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 104 is handled. A canceled result shows the rejected dialog, and any other
        // result code is passed to the controller, which may then call the result callback.
        if (requestCode == 104) {
            if (resultCode == RESULT_CANCELED) {
                verifier.showRejectedDialog(RoomType.SIMPLE)
            } else {
                verifier.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is absent, finish still leads to onDestroy, which starts the target
        // screen with ageVerified false.
        val verificationData: AgeVerificationData? = intent?.getParcelableExtra("AGE_VERIFICATION_DATA")
        if (verificationData != null) {
            verifier.showDialog(RoomType.SIMPLE, verificationData)
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isChangingConfigurations) return
        // This runs on every destroy except a configuration change. It sends ageVerified to the
        // requesting screen, or to MainActivity when that extra is missing or is not a Class.
        val requestActivityClass = intent.getSerializableExtra("AGE_VERIFICATION_REQUEST_ACTIVITY") as? Class<*>
            ?: MainActivity::class.java
        val intent = Intent(this, requestActivityClass)
        intent.putExtra("AGE_VERIFICATION_RESULT", ageVerified)
        // The resolved class is sent back as well, so the receiving screen gets a class even when
        // the original extra was missing.
        intent.putExtra("AGE_VERIFICATION_REQUEST_ACTIVITY", requestActivityClass)
        startActivity(intent)
    }

    override val screenName: PageName get() {
        return PageName.PLAY_PLAYER
    }

    companion object {
        /**
         * Writes the private flag from the controller's result lambda. onDestroy later reads this
         * flag.
         */
        fun setAgeVerified(activity: CpPlayerVerificationActivity, v: Boolean) {
            activity.ageVerified = v
        }

        /**
         * Returns true for the back key and false for every other key. The controller receives it
         * as its key listener.
         */
        private fun isBackKeyEvent(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
            return KeyEvent.KEYCODE_BACK == keyCode
        }
    }
}
