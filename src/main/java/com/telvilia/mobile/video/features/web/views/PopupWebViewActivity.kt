/*
 * Shows a web page in a small popup window whose size and reveal come from a PopupWebViewModel
 * built from the display and from the launching intent's extras. onCreate sets the layout, fixes
 * the orientation and calls initialize, which wires the WebView, builds the model, sizes the root
 * and frame, then either reveals the frame at once or fades it in, and finally loads the URL. A
 * JavaScript bridge leads to onAgreement, which hands an agreement status back to the caller as an
 * OK result with an "input" extra and then closes the popup. PopupIntentBuilder writes the extras
 * that initPopupModel reads, so their keys must match.
 */
package com.telvilia.mobile.video.features.web.views

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.core.view.updateLayoutParams

import app.bindingadapters.AnimationHelper
import app.content3.PageName
import logging.Logger
import app.play.web.WebViewClient
import app.play.web.WebViewListener
import app.telvavan.PopupWebViewModel
import app.webbridge.AgreementBridge
import app.webbridge.AgreementListener

import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.ActivityPopupWebviewBinding
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel

import video.support.isTablet
import viewbinding.ViewBindingUtils

class PopupWebViewActivity : PopupWebViewActivityBase(), AgreementListener, WebViewListener {

  /**
   * Assigned only in initPopupModel; because the property is lateinit, reading it before
   * setupViews has run throws.
   */
  private lateinit var popupWebViewModel: PopupWebViewModel

  /**
   * Null and false both give a finish with no transition; only true gives the fade-out.
   */
  private var animateExit: Boolean? = null
  private val logTag = PopupWebViewActivity::class.simpleName

  private val binding by ViewBindingDelegates.viewBinding(
    this,
    ActivityPopupWebviewBinding::class.java,
    ViewBindingMode.INFLATE,
    ViewBindingUtils.getNoOpCallback()
  )

  private val profileViewModel by viewModels<ProfileViewModel>()

  private val trackViewModel by viewModels<TrackViewModel>()

  /**
   * Read by the fade-in in showAnimated; showPopup overwrites it first, so the 500 ms default
   * holds only if showAnimated is called directly.
   */
  private var animationDuration = 500L

  fun setupViews() {
    // A touch outside the window does not close it; the popup closes through the close button, a
    // click on the root view, back, or an agreement result.
    setFinishOnTouchOutside(false)
    bindClickListeners()

    setupWebView()
  }

  override fun onExternalAppLaunched() {
    //do nothing
  }

  private fun bindClickListeners() {
    binding.close.setOnClickListener {
      finish()
    }

    binding.root.setOnClickListener {
      finish()
    }
  }

  private fun setupWebView() {
    with(binding.webView) {
      this.isVerticalScrollBarEnabled = true
      webChromeClient = AlertWebChromeClient(this@PopupWebViewActivity)
      webViewClient =
        WebViewClient(this@PopupWebViewActivity, "PopupWebView", this@PopupWebViewActivity)
      settings.setSupportMultipleWindows(false)
      // The bridge is built with this activity, which is the AgreementListener whose onAgreement
      // returns the result and closes the popup.
      addJavascriptInterface(AgreementBridge(this@PopupWebViewActivity), "CoupangPlay")

      //render with a software layer instead of hardware acceleration
      setLayerType(View.LAYER_TYPE_SOFTWARE, null)
      setBackgroundColor(this@PopupWebViewActivity.resources.getColor(R.color.greyscales_800));
    }

    // The model is built here, so initialize can read popupWebViewModel as soon as setupViews
    // returns.
    initPopupModel()
  }

  private fun initialize() {
    setupViews()

    // The root takes the chosen popup size, while the frame starts hidden at the model's available
    // width and zero height; the progress bar shows until one of the reveal paths hides it.
    setRootSize(popupWebViewModel.deviceWidth, popupWebViewModel.deviceHeight)
    setFrameSize(popupWebViewModel.availableWidth, 0)
    setFrameVisible(false)
    setOverlayVisible(true)
    // Only an explicit false for both hidden and animate sizes the frame to availableHeight at
    // once with no fade; every other combination, null included, fades it in over 1000 ms.
    // Example: hidden=false with animate=true fades, and hidden=true fades whatever animate is.
    if (popupWebViewModel.hidden == false) {
      if (popupWebViewModel.animationIn == false) {
        setOverlayVisible(false)
        setFrameHeight(popupWebViewModel.availableHeight)
      } else {
        postShowPopup(true, 1000L)
      }
    } else {
      postShowPopup(true, 1000L)
    }
    // A null URL loads nothing, leaving the frame and progress bar as the steps above set them.
    loadPopupUrl(popupWebViewModel.webViewUrl)
  }

  override fun onLoadFailed() {
    // Skips the view update once the activity is closing; only the progress bar is hidden, and the
    // frame stays as it was.
    if (!isFinishing) {
      setOverlayVisible(false)
    }
  }

  override fun onLoadStarted() {
    //do nothing
  }

  override fun onPageLoaded(url: String?) {
    //do nothing
  }

  fun postShowPopup(animate: Boolean, animationDuration: Long) {
    // runOnUiThread runs the block at once when called on the main thread, as it is from onCreate,
    // and posts it otherwise.
    this.runOnUiThread {
      showPopup(animate, animationDuration)
    }
  }

  fun setOverlayVisible(visible: Boolean) {
    binding.progressBar.visibility = if (visible) VISIBLE else INVISIBLE
  }

  fun setFrameVisible(visible: Boolean) {
    binding.webViewContainer.visibility = if (visible) VISIBLE else INVISIBLE
  }

  fun setRootSize(width: Int, height: Int) {
    binding.root.updateLayoutParams {
      this.width = width
      this.height = height
    }
  }

  fun setFrameSize(width: Int, height: Int) {
    binding.webViewContainer.updateLayoutParams {
      this.width = width
      this.height = height
    }
  }

  fun setFrameHeight(height: Int) {
    binding.webViewContainer.updateLayoutParams {
      this.height = height
    }
    // Unlike setFrameSize, this also makes the frame visible.
    binding.webViewContainer.visibility = VISIBLE
  }

  fun showFullscreen(marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int) {
    binding.webViewContainer.updateLayoutParams<FrameLayout.LayoutParams> {
      height = ViewGroup.LayoutParams.MATCH_PARENT
      width = ViewGroup.LayoutParams.MATCH_PARENT
      setMargins(marginLeft, marginTop, marginRight, marginBottom)
    }
    binding.webViewContainer.visibility = VISIBLE
  }

  fun showAnimated(marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int) {
    // The listener is added before the layout change below so that it catches the next layout
    // pass; it removes itself first, so the fade runs only once, after the frame has its full-size
    // layout.
    binding.webViewContainer.viewTreeObserver.addOnGlobalLayoutListener(
      object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
          binding.webViewContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
          binding.webViewContainer.visibility = VISIBLE
          // Despite its name, this animation changes only alpha, from 0 to 1.
          val sizeAnimation = ObjectAnimator.ofFloat(
            binding.webViewContainer,
            View.ALPHA,
            0f,
            1f
          ).setDuration(animationDuration)
          sizeAnimation.start()
        }
      }
    )

    binding.webViewContainer.updateLayoutParams<FrameLayout.LayoutParams> {
      height = ViewGroup.LayoutParams.MATCH_PARENT
      width = ViewGroup.LayoutParams.MATCH_PARENT
      setMargins(marginLeft, marginTop, marginRight, marginBottom)
    }
  }

  /**
   * Both branches hide the progress bar and stretch the frame to fill the root inside the model's
   * margins; animate only adds the fade-in.
   */
  private fun showPopup(animate: Boolean, animationDuration: Long) {
    this.animationDuration = animationDuration
    if (animate) {
      setOverlayVisible(false)
      showAnimated(
        popupWebViewModel.leftMargin,
        popupWebViewModel.topMargin,
        popupWebViewModel.rightMargin,
        popupWebViewModel.bottomMargin
      )
    } else {
      setOverlayVisible(false)
      showFullscreen(
        popupWebViewModel.leftMargin,
        popupWebViewModel.topMargin,
        popupWebViewModel.rightMargin,
        popupWebViewModel.bottomMargin
      )
    }
  }

  fun loadPopupUrl(url: String?) {
    url?.let {
      ErrorLogger.setCustomKey("popup_url", it)
      binding.webView.loadUrl(it)
    }
  }

  override fun onAgreement(agreementStatus: String?) {
    Logger.forTag(logTag).debug("agreementCallback agreementStatus=($agreementStatus)")
    val intent = Intent()
    // The caller reads the status from the result intent's "input" extra; a null status is still
    // sent with RESULT_OK.
    intent.putExtra("input", agreementStatus)
    setResult(Activity.RESULT_OK, intent)

    finish()
  }

  private fun handleJsAlert(message: String?, result: JsResult?) {
    Logger.forTag(logTag)
      .debug("handleJsAlert handleJsAlert=${message} result=${result}")
    // A null result is ignored; otherwise the alert is confirmed, so the page's script continues
    // past it.
    result?.confirm()
  }

  class AlertWebChromeClient(webViewActivity: PopupWebViewActivity) : WebChromeClient() {

    private val activity: PopupWebViewActivity = webViewActivity
    override fun onJsAlert(
      view: WebView?,
      url: String?,
      message: String?,
      result: JsResult?
    ): Boolean {
      activity.handleJsAlert(message, result)
      // Returning true means the WebView shows no dialog of its own. The alert is logged and then
      // confirmed.
      return true
    }
  }

  override fun finish() {
    try {
      // Hides the soft keyboard from whichever view has focus before closing; with no focused view
      // nothing is hidden, and any exception is swallowed so the activity still finishes.
      val manager = this@PopupWebViewActivity.getSystemService(
        INPUT_METHOD_SERVICE
      ) as InputMethodManager
      val view = this@PopupWebViewActivity.window.currentFocus
      if (view != null) {
        manager.hideSoftInputFromWindow(view.windowToken, 0)
      }
    } catch (e: Exception) {
      //finish anyway when the keyboard cannot be hidden
    }

    super.finish()

    // The transition is overridden after super.finish so that it applies to this exit; an enter
    // animation of 0 means the screen behind appears without one.
    if(animateExit != null && animateExit == true)
      overridePendingTransition(0, R.anim.anim_activity_fade_out)
    else
      overridePendingTransition(0, 0)
  }

  override fun onBackPressed() {
    // Back first walks the WebView's own history; the popup closes only when there is no page left
    // to go back to.
    if (binding.webView.canGoBack()) {
      binding.webView.goBack()
    } else {
      finish()
      super.onBackPressed()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    // screenName is fixed to PageName.NO_NAME below, so that is the page name recorded here.
    playbackTelemetry.recordAppStartUp(
      this.screenName.pageName,
      "popup_webview"
    )
    updateOrientation()
    initialize()
  }

  override fun onDestroy() {
    // The WebView is detached from its parent before it is destroyed.
    val parent = binding.webView.parent as ViewGroup?
    parent?.removeView(binding.webView)
    binding.webView.destroyWebView()
    super.onDestroy()
  }

  override val screenName get() = PageName.NO_NAME

  override fun onResume() {
    super.onResume()
    profileViewModel.resetSessionIfExpired(
      trackViewModel
    )
  }

  private fun updateOrientation() {
    // On API level 26 exactly, the current orientation request is left unchanged; every other
    // level locks to sensor landscape on tablets and to sensor portrait elsewhere.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      // Do nothing
    } else {
      requestedOrientation =
        if (this.isTablet()) {
          ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
          ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }
  }

  fun initPopupModel() {
    val windowManager = this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val displaySize = Point()
    windowManager.defaultDisplay.getSize(displaySize)
    val deviceWidthPx = displaySize.x

    val smallScreen =
      R.dimen.popup_small_screen_width // minimum screen size for small/wide layout
    val smallPopupWidth = R.dimen.small_popup_width
    val popupWidth = R.dimen.default_popup_width

    // The popup gets the default width when the display is wider than popup_small_screen_width,
    // and the small width otherwise, including when the two are equal. Example: a 1080 px display
    // against a 600 px threshold picks default_popup_width.
    val deviceWidth = (if (deviceWidthPx > resources.getDimensionPixelSize(smallScreen))
      resources.getDimensionPixelSize(popupWidth)
    else
      resources.getDimensionPixelSize(
        smallPopupWidth
      ))
    // The height is fixed at 420 dp converted to pixels, whatever the display's height.
    val deviceHeight = AnimationHelper.dipToPx(420, this)
    val deviceWidthPercent = 0.8
    val deviceHeightPercent = .3
    val defaultWidthPercent = 0.9
    val defaultHeightPercent = 0.6

    val intent = this.intent
    val urlFromIntent: String? = intent?.getStringExtra("webview.url")
    // A null intent leaves hidden and animationIn null, which initialize handles the same way as
    // true, so the popup fades in.
    val hidden = intent?.getBooleanExtra("webview.hidden", false)
    val animationIn = intent?.getBooleanExtra("webview.animate", false)

    popupWebViewModel = PopupWebViewModel(
      urlFromIntent,
      0,
      0,
      0,
      0,
      deviceWidth,
      deviceHeight,
      deviceWidthPercent,
      deviceHeightPercent,
      defaultWidthPercent,
      defaultHeightPercent,
      hidden,
      animationIn
    )
  }

  class PopupIntentBuilder : ActivityNavigator<PopupIntentBuilder>() {

    companion object

    private var url: String? = null
    private var hidden: Boolean? = null
    private var animate: Boolean? = null

    override fun getTargetClass(): Class<*> {
      return PopupWebViewActivity::class.java
    }

    /**
     * These keys must match the ones read in initPopupModel; a null url gives a popup that loads
     * nothing.
     */
    override fun configureIntent(intent: Intent) {
      intent.putExtra("webview.url", url)
      intent.putExtra("webview.hidden", hidden)
      intent.putExtra("webview.animate", animate)
    }

    /**
     * Each setter returns the builder, so calls can be chained.
     */
    fun setUrl(url: String?): PopupIntentBuilder {
      this.url = url
      return this
    }

    fun setHidden(hidden: Boolean?): PopupIntentBuilder {
      this.hidden = hidden
      return this
    }

    fun setAnimate(animate: Boolean?): PopupIntentBuilder {
      this.animate = animate
      return this
    }
  }

  companion object {

    fun newIntentBuilder(): PopupIntentBuilder {
      return PopupIntentBuilder()
    }
  }
}
