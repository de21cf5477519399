/*
 * Shows a ticket as a barcode with its number, in a window that blocks screenshots. Like the
 * detail screen, it reads the ticket from the "X_TICKET" extra that createIntent sets, and it
 * binds nothing when that extra is absent or of another type. The top bar is recoloured white with
 * a dark close icon, and the close button finishes the activity, throttled to one click per 500
 * ms.
 */
package com.telvilia.mobile.video.features.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.core.view.doOnLayout
import app.imageloader.BarcodeGenerator
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.commons.helpers.viewbinding.viewBinding
import com.telvilia.mobile.video.databinding.ActivityTicketViewerBinding
import com.jakewharton.rxbinding.view.RxView
import app.content3.PageName
import app.ticket2.DownloadTicketResponse
import app.util.getColorCompat
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

class TicketViewerActivity : HiltTicketViewerActivityBase() {

    private val binding: ActivityTicketViewerBinding by viewBinding(
        ActivityTicketViewerBinding::class.java, ViewBindingMode.BIND, ViewBindingUtils.getNoOpCallback()
    )

    companion object {
        fun createIntent(context: Context, ticketDownload: DownloadTicketResponse): Intent {
            return Intent(context, TicketViewerActivity::class.java).apply {
                putExtra("X_TICKET", ticketDownload)
            }
        }
    }

    override val screenName: PageName get() = PageName.NO_NAME
    override fun getLayoutResId() = R.layout.activity_ticket_viewer

    private val ticketDownload: DownloadTicketResponse? by lazy {
        intent?.getParcelableExtra<Parcelable>("X_TICKET") as? DownloadTicketResponse
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE
        )
        super.onCreate(savedInstanceState)

        binding.topActionBar.rootConstraintLayout.setBackgroundColor(this.getColorCompat(R.color.white_fill))
        binding.topActionBar.closeButton.setImageResource(R.drawable.ic_close_dark)
        RxView.clicks(binding.topActionBar.closeButton).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe { finish() }
        ticketDownload?.let { ticket ->
            bindTicket(ticket)
        }
    }

    private fun bindTicket(ticket: DownloadTicketResponse) {
        // The same string is encoded and displayed: "T" is put before the ticket number, so 12345
        // becomes "T12345".
        val ticketNo = "T${ticket.ticketNo}"
        // The bitmap is sized to the ImageView's width once it has been laid out. A wrap_content
        // view is still 0 wide then, and the barcode gets its narrowest width.
        binding.ivBarcode.doOnLayout { barcode ->
            binding.ivBarcode.setImageBitmap(BarcodeGenerator.generateBarcode(ticketNo, barcode.width))
        }
        // The text is set at once, while the barcode waits for layout, so the number can appear
        // before the barcode image.
        binding.textTicketNo.text = ticketNo
    }
}
