/*
 * Hosts one WebViewFragment screen, configured through intent extras under "webview." keys.
 * IntentBuilder collects options from chained setters, and configureIntent writes them into an
 * intent as extras. On first creation, onCreate copies those extras into the fragment's argument
 * Bundle and fills in defaults for any that are missing. The page URL is either the "url" query
 * parameter of a scheme string or a direct URL extra, and the scheme wins. Back presses go to the
 * fragment, finish picks its exit animation from the direction extra, and each resume resets the
 * session if it has expired.
 */
package com.telvilia.mobile.video.features.web.views

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ActivityNavigator
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.features.profile.ProfileViewModel
import com.telvilia.mobile.video.features.track.TrackViewModel
import app.content3.PageName
import app.bindingadapters.getQueryParameter

open class WebViewActivity : WebViewActivityBase() {

    companion object {
        /**
         * Returns a new IntentBuilder on every call, so options set for one launch never carry
         * over to the next.
         */
        fun builder(): IntentBuilder {
            return IntentBuilder()
        }
    }

    /**
     * Used only as the prefix of the breadcrumb logged when the debugging call fails.
     */
    private val logTag = WebViewActivity::class.simpleName
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Both view models are scoped to this activity by viewModels(). trackViewModel is only handed
     * to resetSessionIfExpired.
     */
    private val trackViewModel: TrackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_webview)
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so web form fields can
        // stay visible above it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Any failure here is caught so the screen still opens. Only exceptions whose message
        // mentions "webview" are logged, as a breadcrumb rather than an error report.
        try {
            // This is a static WebView setting, so it turns off content debugging for every
            // WebView in the process, not just this screen's.
            WebView.setWebContentsDebuggingEnabled(false)
        } catch (exception: Exception) {
            if (exception.message?.contains("webview", ignoreCase = true) == true) {
                ErrorLogger.log("[$logTag] $exception")
            }
        }

        // savedInstanceState is null only on first creation. After recreation the fragment manager
        // restores the existing fragment, and adding another here would stack a duplicate.
        intent?.let { intent ->
            if (savedInstanceState == null) {
                val bundle = createArguments(intent)
                val fragmentContainerView = WebViewFragment.newInstance(bundle)
                replaceFragment(fragmentContainerView)
            }
        }
    }

    /**
     * Copies each extra into the argument Bundle under the same key. Missing primitives get
     * defaults: receiveTitle and showActionBarDivider default to true, the other booleans to
     * false, both colour ints to -1, titleColor to black and titleGravity to center.
     */
    private fun createArguments(intent: Intent): Bundle {
        val args = Bundle()
        // The URL is resolved before it is stored, so the fragment always reads one URL key
        // whichever extra supplied it. The scheme extra itself is not passed on.
        args.putCharSequence("webview.encodeurl", resolveEncodeUrl(intent))
        args.putBoolean("webview.receiveTitle", intent.getBooleanExtra("webview.receiveTitle", true))
        args.putString("webview.domain", intent.getStringExtra("webview.domain"))
        args.putString("webview.displayTitle", intent.getStringExtra("webview.displayTitle"))
        args.putString("webview.primaryCallbackUrl", intent.getStringExtra("webview.primaryCallbackUrl"))
        args.putString("webview.secondaryCallbackUrl", intent.getStringExtra("webview.secondaryCallbackUrl"))
        // The builder stores the headers as a HashMap, which is Serializable, so they pass through
        // unchanged as a Serializable extra.
        args.putSerializable("webview.additionalHeaders", intent.getSerializableExtra("webview.additionalHeaders"))
        args.putBoolean("webview.hideNavBar", intent.getBooleanExtra("webview.hideNavBar", false))
        args.putBoolean("webview.showActionBarDivider", intent.getBooleanExtra("webview.showActionBarDivider", true))
        args.putBoolean("webview.disableBackStack", intent.getBooleanExtra("webview.disableBackStack", false))
        args.putString("webview.tag", intent.getStringExtra("webview.tag"))
        args.putBoolean("webview.showBackButton", intent.getBooleanExtra("webview.showBackButton", false))
        args.putInt("webview.backButtonColor", intent.getIntExtra("webview.backButtonColor", -1))
        args.putInt("webview.actionbarBackgroundColor", intent.getIntExtra("webview.actionbarBackgroundColor", -1))
        args.putInt("webview.titleColor", intent.getIntExtra("webview.titleColor", Color.BLACK))
        args.putInt("webview.titleGravity", intent.getIntExtra("webview.titleGravity", Gravity.CENTER))
        args.putBoolean("webview.enableProgressIndicator", intent.getBooleanExtra("webview.enableProgressIndicator", false))

        return args
    }

    /**
     * Checks the scheme first: when the scheme extra is non-empty, its "url" query parameter is
     * returned even if "webview.encodeurl" is also set. TextUtils.isEmpty treats null and ""
     * alike, so an empty scheme falls through to the direct URL. If both are empty, the result is
     * null.
     */
    private fun resolveEncodeUrl(intent: Intent): String? {
        val scheme: String? = intent.getStringExtra("webview.scheme")
        val encodeUrl: String? = intent.getStringExtra("webview.encodeurl")
        return when {
            !TextUtils.isEmpty(scheme) -> {
                getQueryParameter(scheme, "url")
            }
            !TextUtils.isEmpty(encodeUrl) -> {
                encodeUrl
            }
            else -> null
        }
    }

    override fun finish() {
        // overridePendingTransition only affects this activity's exit when it runs right after
        // finish(), so super.finish() must come first.
        super.finish()
        intent?.getStringExtra("webview.direction")?.let { direction ->
            when (direction) {
                "modal" -> {
                    overridePendingTransition(0, R.anim.anim_activity_bottom_slide_out_action)
                }
                "push" -> {
                    overridePendingTransition(
                        R.anim.anim_activity_right_open_action,
                        R.anim.anim_activity_right_close_action,
                    )
                }
            }
        }
    }

    /**
     * When the container holds a WebViewFragment, the fragment handles back entirely and the
     * default behaviour is not run here. Any other fragment, or none, falls back to the default
     * behaviour.
     */
    override fun onBackPressed() {
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
        if (fragment is WebViewFragment) {
            fragment.handleBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so an expired session
        // is reset before the user continues.
        profileViewModel.resetSessionIfExpired(trackViewModel)
    }

    override val screenName: PageName get() {
        return PageName.NO_NAME
    }

    /**
     * Each field holds an option until configureIntent runs. Every setter returns this so calls
     * can be chained.
     */
    open class IntentBuilder : ActivityNavigator<IntentBuilder>() {
        companion object BuilderCompanion

        private var encodeUrl: String? = null
        private var scheme: String? = null
        private var direction: String? = null
        private var receiveTitle: Boolean? = null
        private var domain: String? = null
        private var displayTitle: String? = null
        private var primaryCallbackUrl: String? = null
        private var secondaryCallbackUrl: String? = null
        private var additionalHeaders: HashMap<String, String>? = null
        private var hideNavBar: Boolean = false
        private var tag: String? = null
        private var showBackButton: Boolean = false
        private var backButtonColor: Int = -1
        private var disableBackStack: Boolean = false
        /**
         * These stay null unless the matching setter is called.
         */
        private var actionbarBackgroundColor: Int? = null
        private var titleColor: Int? = null
        private var titleGravity: Int? = null
        private var showActionBarDivider: Boolean = true
        private var enableProgressIndicator: Boolean = false

        override fun getTargetClass(): Class<*> {
            return WebViewActivity::class.java
        }

        /**
         * Every field is written, including nulls and defaults, under the exact key that
         * createArguments reads back. Renaming a key on one side without the other silently drops
         * that option.
         */
        override fun configureIntent(intent: Intent) {
            intent.putExtra("webview.scheme", scheme)
            intent.putExtra("webview.encodeurl", encodeUrl)
            intent.putExtra("webview.direction", direction)
            intent.putExtra("webview.receiveTitle", receiveTitle)
            intent.putExtra("webview.domain", domain)
            intent.putExtra("webview.displayTitle", displayTitle)
            intent.putExtra("webview.primaryCallbackUrl", primaryCallbackUrl)
            intent.putExtra("webview.secondaryCallbackUrl", secondaryCallbackUrl)
            intent.putExtra("webview.additionalHeaders", additionalHeaders)
            intent.putExtra("webview.hideNavBar", hideNavBar)
            intent.putExtra("webview.showActionBarDivider", showActionBarDivider)
            intent.putExtra("webview.tag", tag)
            intent.putExtra("webview.showBackButton", showBackButton)
            intent.putExtra("webview.backButtonColor", backButtonColor)
            intent.putExtra("webview.disableBackStack", disableBackStack)
            intent.putExtra("webview.actionbarBackgroundColor", actionbarBackgroundColor)
            intent.putExtra("webview.titleColor", titleColor)
            intent.putExtra("webview.titleGravity", titleGravity)
            intent.putExtra("webview.enableProgressIndicator", enableProgressIndicator)
        }

        fun setEncodeUrl(url: String?): IntentBuilder {
            encodeUrl = url
            return this
        }

        fun setReceiveTitle(receiveTitle: Boolean): IntentBuilder {
            this.receiveTitle = receiveTitle
            return this
        }

        fun setHideNavBar(hideNavBar: Boolean): IntentBuilder {
            this.hideNavBar = hideNavBar
            return this
        }

        fun setPrimaryCallbackUrl(primaryCallbackUrl: String?): IntentBuilder {
            this.primaryCallbackUrl = primaryCallbackUrl
            return this
        }

        fun setSecondaryCallbackUrl(secondaryCallbackUrl: String?): IntentBuilder {
            this.secondaryCallbackUrl = secondaryCallbackUrl
            return this
        }

        fun setAdditionalHeaders(additionalHeaders: HashMap<String, String>?): IntentBuilder {
            this.additionalHeaders = additionalHeaders
            return this
        }

        fun setShowBackButton(showBackButton: Boolean): IntentBuilder {
            this.showBackButton = showBackButton
            return this
        }

        fun setBackButtonColor(backButtonColor: Int): IntentBuilder {
            this.backButtonColor = backButtonColor
            return this
        }

        fun setDisableBackStack(disableBackStack: Boolean): IntentBuilder {
            this.disableBackStack = disableBackStack
            return this
        }

        fun setActionbarBackgroundColor(actionbarBackgroundColor: Int): IntentBuilder {
            this.actionbarBackgroundColor = actionbarBackgroundColor
            return this
        }

        fun setDisplayTitle(displayTitle: String?): IntentBuilder {
            this.displayTitle = displayTitle
            return this
        }

        fun setTitleColor(titleColor: Int): IntentBuilder {
            this.titleColor = titleColor
            return this
        }

        fun setTitleGravity(titleGravity: Int): IntentBuilder {
            this.titleGravity = titleGravity
            return this
        }

        fun setShowActionBarDivider(showActionBarDivider: Boolean): IntentBuilder {
            this.showActionBarDivider = showActionBarDivider
            return this
        }

        fun setEnableProgressIndicator(enableProgressIndicator: Boolean): IntentBuilder {
            this.enableProgressIndicator = enableProgressIndicator
            return this
        }
    }
}
