/*
 * A vertical ticket card that inflates its layout into itself and exposes one setter per field,
 * most of which write straight into the bound views. Callers can use the setters in any order.
 * Only the barcode waits for layout, while the logos and footer image go to image-loading helpers
 * together with the view's current width.
 */
package com.telvilia.mobile.video.features.ticket.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import app.imageloader.BarcodeGenerator
import logging.Logger
import app.util.formatCompactDateTime
import app.util.formatHybridDateTime
import app.util.loadImageFitWidth
import app.util.loadImageWithTag
import app.util.setBottomCornersRadius
import app.util.show
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.databinding.ViewVerticalTicketBinding
import java.util.Date
import java.util.Locale

class VerticalTicketView
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
  LinearLayout(context, attrs, defStyleAttr) {

  // Inflated with this view passed as the parent, so the layout's views sit inside this
  // LinearLayout.
  private val binding: ViewVerticalTicketBinding =
    ViewVerticalTicketBinding.inflate(LayoutInflater.from(context), this)

  init {
    // In the layout editor preview, a sample ticket number fills the code text and barcode.
    if (isInEditMode) {
      setTicketNo("12345678")
    }
    orientation = VERTICAL
  }

  fun setAwayVisible(visible: Boolean) {
    binding.ivAwayIcon.isVisible = visible
    // Hiding also calls clearImage on the icon. Showing does not reload it, so setAwayIcon
    // supplies the image again.
    if (!visible) binding.ivAwayIcon.clearImage()

    // With the away icon shown, the title and date are centred. Without it, they align to the
    // start edge.
    val textGravity = if (visible) Gravity.CENTER else Gravity.START
    binding.tvEventTitle.gravity = textGravity
    binding.tvEventDate.gravity = textGravity
  }

  fun setAwayIcon(awayIconUrl: String) {
    binding.ivAwayIcon.loadLogo(awayIconUrl, null, null)
  }

  fun setCurrentTime(currentTime: Date) {
    binding.textCurrentTimeValue.text = context.formatCompactDateTime(currentTime)
    // The label and value become visible only once a time is set, and nothing in this class hides
    // them again.
    binding.tvCurrentTimeLabel.show()
    binding.textCurrentTimeValue.show()
  }

  fun setEventDate(eventDate: Date) {
    binding.tvEventDate.text = context.formatHybridDateTime(eventDate)
  }

  fun setEventTitle(eventTitle: String) {
    binding.tvEventTitle.text = eventTitle
  }

  fun setGate(gate: String) {
    binding.textGateValue.text = gate
  }

  fun setHomeIcon(homeIconUrl: String) {
    binding.ivHomeIcon.loadLogo(homeIconUrl, null, null)
  }

  fun setLeagueLogo(logoUrl: String) {
    binding.ivLeagueLogo.loadImageWithTag(context, logoUrl, binding.ivLeagueLogo.width)
  }

  fun setSeatInfo(seatInfo: String) {
    binding.textSeatSectionValue.text = seatInfo
  }

  fun setTicketNo(ticketNo: String) {
    // The displayed code and the barcode payload both put a T before the number, so 12345678
    // becomes T12345678.
    binding.textTicketCode.text = "T$ticketNo"

    val text = "T$ticketNo"
    // Sized once the barcode view has been laid out, as its width is 0 before then.
    binding.ivBarcode.doOnLayout { barcode ->
      try {
        binding.ivBarcode.setImageBitmap(BarcodeGenerator.generateBarcode(text, barcode.width))
      } catch (ex: Exception) {
        // Failures are logged without the exception, and no bitmap is set, so the barcode image
        // stays as it was.
        Logger.error("Failed to generate barcode")
      }
    }
  }

  fun setTicketRollingLogo(url: String) {
    // This holds the whole lowercased URL, not just the extension. The check is a substring match,
    // so .gif anywhere in the URL selects the first branch.
    val extension = url.lowercase(Locale.ROOT)

    if (extension.contains(".gif")) {
      binding.ivFooterIcon.loadImageFitWidth(context, url)
      // GIFs are fitted to the view's width and get the medium radius on their bottom corners.
      // Other images go through loadImageWithTag with the view's current width.
      resources.getDimensionPixelSize(R.dimen.sizing_radius_m).also { radius ->
        binding.ivFooterIcon.setBottomCornersRadius(radius)
      }
    } else {
      binding.ivFooterIcon.loadImageWithTag(context, url, binding.ivFooterIcon.width)
    }
  }

  fun setTicketType(type: String) {
    binding.textTypeValue.text = type
  }

  fun setVenue(venue: String) {
    binding.textVenueValue.text = venue
  }

  fun showPartnersLogo() {
    binding.logoPartners.show()
  }

  fun setViewLargeOnClick(listener: () -> Unit) {
    // Each call replaces the previous click listener.
    binding.btnViewLarge.setOnClickListener { listener.invoke() }
  }
}
