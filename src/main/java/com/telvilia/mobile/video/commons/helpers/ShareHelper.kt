package com.telvilia.mobile.video.commons.helpers

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the system share sheet for a text, with the title shown on the chooser and the image the
 * text is about attached as the preview.
 */
object ShareHelper {

    fun shareWithUri(context: Context, text: String, chooseTitle: String, imageUri: Uri?) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_TITLE, chooseTitle)
            if (imageUri != null) {
                clipData = ClipData.newRawUri(chooseTitle, imageUri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        context.startActivity(Intent.createChooser(intent, chooseTitle))
    }
}
