/*
 * Opens an episode search screen for one content item. createIntent packs the content, next live
 * episode id, season formats and an availability flag into intent extras, and onNewIntent reads
 * them back and shows an EpisodeSearchFragment built from them. onCreate routes a first launch
 * through onNewIntent. If the content extra is missing, an error is shown and logged and the
 * activity finishes.
 */
package com.telvilia.mobile.video.features.contentdetail.episode

import app.content3.PageName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.ErrorLogger
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.core.errors.ErrorInfo
import com.telvilia.mobile.video.databinding.ActivityEpisodeSearchBinding
import app.model.Content
import app.model.SeasonEpisode
import viewbinding.ViewBindingUtils

class EpisodeSearchActivity() : EpisodeSearchActivityBase() {
    companion object {
        fun createIntent(
            context: Context,
            content: Content,
            nextLiveEpisodeId: String?,
            seasonStringFormats: SeasonEpisode? = null,
            isContentAvailable: Boolean = true
        ): Intent {
            // These extra keys must match the keys read in onNewIntent, or the values arrive there
            // as null or as defaults.
            return Intent(context, EpisodeSearchActivity::class.java)
                .putExtra("X_CONTENT", content)
                .putExtra("X_NEXT_LIVE_EPISODE_ID", nextLiveEpisodeId)
                .putExtra("X_SEASON_STRING_FORMATS", seasonStringFormats)
                .putExtra("X_IS_CONTENTS_AVAILABLE", isContentAvailable)
        }
    }

    private val binding by ViewBindingDelegates.viewBinding(
        this,
        ActivityEpisodeSearchBinding::class.java,
        ViewBindingMode.INFLATE,
        ViewBindingUtils.getNoOpCallback()
    )

    override val screenName: PageName
        get() = PageName.NO_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Runs only on a fresh start; when the activity is recreated with saved state, onNewIntent
        // is not called again, so the fragment is not replaced a second time.
        if (savedInstanceState == null) {
            onNewIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val content = intent?.run {
            // From API 33 the typed getParcelableExtra overload is used; older versions fall back
            // to the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("X_CONTENT", Content::class.java)
            } else {
                getParcelableExtra<Content?>("X_CONTENT")
            }
        }

        // Content is null when the intent is null or has no content extra; the method returns
        // before any fragment is built.
        if (content == null) {
            handleError(
                ErrorInfo(
                    "AN-APP-LIFECYCLE",
                    getString(R.string.error_status)
                )
            )
            ErrorLogger.logError(IllegalArgumentException("Cannot start Episode Search Activity without content!!"))
            finish()
            return
        }

        val nextLiveEpisodeId = intent?.getStringExtra("X_NEXT_LIVE_EPISODE_ID")

        val seasonStringFormats = intent?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("X_SEASON_STRING_FORMATS", SeasonEpisode::class.java)
            } else {
                getParcelableExtra<SeasonEpisode?>("X_SEASON_STRING_FORMATS")
            }
        }

        // Defaults to true when the extra or the intent is missing, which matches the default in
        // createIntent.
        val isContentAvailable = intent?.getBooleanExtra("X_IS_CONTENTS_AVAILABLE", true) ?: true
        // Only the season field of SeasonEpisode is passed on, so it is null when that extra was
        // not supplied.
        replaceFragment(
            EpisodeSearchFragment.newInstance(
                content,
                nextLiveEpisodeId,
                seasonStringFormats?.season,
                isContentAvailable
            ), true, false
        )
    }

}
