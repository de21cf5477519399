/*
 * Shows a web page with a title in a bottom sheet that is forced to full screen height and to the
 * expanded state. newInstance stores the URL and the title in the arguments bundle under the keys
 * x_url and x_title, and the fragment reads them lazily on first use. onCreateDialog sizes the
 * sheet when it is shown. onViewCreated loads the content and registers a layout listener that
 * runs once and expands the sheet again after layout. onDestroyView removes that listener if it is
 * still registered.
 */
package app.viewmodel

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentTncV2WebViewDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.Logger
import java.util.concurrent.TimeUnit
import viewbinding.ViewBindingUtils

import com.jakewharton.rxbinding.view.RxView
class TermsWebViewDialog : BottomSheetDialogFragment() {

  private val binding by ViewBindingDelegates.viewBinding(
    this,
    FragmentTncV2WebViewDialogBinding::class.java,
    ViewBindingMode.INFLATE,
    ViewBindingUtils.getNoOpCallback()
  )
  /**
   * This is null when there are no arguments or the key is missing, and setupContent then leaves
   * the web view or the title untouched.
   */
  private val url: String? by lazy { arguments?.getString("x_url") }
  private val title: String? by lazy { arguments?.getString("x_title") }

  private var contentView: View? = null
  private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

  private fun setupContent() {
    Logger.log("data: $url")
    url?.let {
        binding.webView.loadUrl(it)
    }
    title?.let {
       binding.title.text = it
    }

    // The back tap dismisses while allowing state loss, so it does not throw after state has been
    // saved. Any further taps within 500 ms of the first are dropped.
    RxView.clicks(binding.buttonBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe { this.dismissAllowingStateLoss() }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    dialog.setOnShowListener {
      val bottomSheetDialog = it as BottomSheetDialog

      // set it to expanded
      val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
      if (bottomSheet != null) {
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
      }

      // set it to full screen
      val layoutParams = bottomSheet!!.layoutParams
      // The height is the display's full pixel height, for example 2340 on a 1080x2340 screen, so
      // the sheet fills the window.
      val screenHeight = getScreenHeight()
      layoutParams?.height = screenHeight
      bottomSheet.layoutParams = layoutParams
    }
    return dialog
  }

  private fun getScreenHeight(): Int {
    val displayMetrics = DisplayMetrics()
    // The fragment must be attached to an Activity context here, because a null context throws at
    // the !! operator.
    val windowManager = (context as Activity?)!!.windowManager
    windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
  }


  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    return binding.root

  }

  override fun onDestroyView() {
    // This covers a view that is destroyed before its first layout pass, while the listener is
    // still registered.
    view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        // set it to expanded
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself before doing anything else, so it acts only on the
                // first layout pass after the view is created.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(
                    com.google.android.material.R.id.design_bottom_sheet
                )
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }.also { layoutListener = it })
  }

  companion object Factory {
    fun newInstance(
        url: String,
        title: String
    ) : TermsWebViewDialog {
      return TermsWebViewDialog().apply {
        val result = Bundle().apply {
          putString("x_url", url)
          putString("x_title", title)
        }
        this.arguments = result
      }
    }
  }
}
