/*
 * Lets the user pick an audio track and a subtitle track from two lists, and reports the choice
 * when the done button is pressed. The caller fills the lists with setAudioTracks and
 * setSubtitleTracks, and each of these also records a baseline selection. show makes the panel
 * visible. notifyCloseAndHide compares each adapter's current selection against its baseline,
 * hides the panel and passes only the values that changed to onCloseListener, with null for the
 * unchanged ones. A styled attribute chooses between the cast layout and the playback layout.
 */
package com.telvilia.mobile.video.features.player.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.player.list.QualityAdapter
import com.telvilia.mobile.play.R
import java.util.Locale
import app.util.hide
import app.util.show

/**
 *
 * 오디오 트랙 자막 설정 변경을 위한 view
 * */
class AudioSubtitleView : ConstraintLayout {

    var onShowListener: (() -> Unit)? = null
    var onCloseListener: ((String?, String?) -> Unit)? = null

    private val audioAdapter = QualityAdapter()
    private val subtitleAdapter = QualityAdapter()

    private var selectedAudioCode: String? = null
    private var selectedSubtitleCode: String? = null

    /**
     * Read once from the first attribute of the EpisodeSubtitleView styleable, it picks the
     * layout, the background colour and whether list rows show check boxes.
     */
    private var castMode = false

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attributeSet, defStyleAttr) {
        if (attributeSet != null) {
            val ta = context.obtainStyledAttributes(attributeSet, R.styleable.EpisodeSubtitleView)
            castMode = ta.getBoolean(0, castMode)
            ta.recycle()
        }

        isClickable = true

        if (castMode) {
            inflate(context, R.layout.layout_cast_audio_subtitle, this)
            setBackgroundColor(ContextCompat.getColor(context, R.color.black))
        } else {
            inflate(context, R.layout.layout_playback_audio_subtitle, this)
            setBackgroundColor(ContextCompat.getColor(context, R.color.overlay_dark_90))
        }

        audioAdapter.showCheckBox(!castMode)
        subtitleAdapter.showCheckBox(!castMode)

        findViewById<RecyclerView>(R.id.spinnerAudioTrack).apply {
            adapter = audioAdapter
            layoutManager = LinearLayoutManager(context)
        }

        findViewById<RecyclerView>(R.id.spinnerSubtitles).apply {
            adapter = subtitleAdapter
            layoutManager = LinearLayoutManager(context)
        }

        findViewById<View>(R.id.buttonAudioSubsDone).setOnClickListener {
            notifyCloseAndHide()
        }
    }

    fun notifyCloseAndHide() {
        // Closing a panel that is already hidden does nothing, so the listener cannot fire twice
        // for one display.
        if (visibility != View.VISIBLE) return

        // Each stays null unless its selection differs from the recorded baseline; the baseline is
        // then moved, so a later close with no new change reports nothing.
        var audioChanged: String? = null
        var subtitleChanged: String? = null

        if (selectedAudioCode != audioAdapter.getSelectedValue()) {
            audioChanged = audioAdapter.getSelectedValue()
            selectedAudioCode = audioChanged
        }

        if (selectedSubtitleCode != subtitleAdapter.getSelectedValue()) {
            subtitleChanged = subtitleAdapter.getSelectedValue()
            selectedSubtitleCode = subtitleChanged
        }

        this.hide()

        onCloseListener?.invoke(audioChanged, subtitleChanged)
    }

    private fun toDisplayLanguage(langCode: String): String {
        return Locale.forLanguageTag(langCode).displayLanguage
    }

    fun setAudioTracks(keys: List<String>, defaultAudioCode: String?) {
        var selectedIndex = 0

        // This baseline stays in place when no key equals defaultAudioCode, and the list then
        // starts at index 0.
        selectedAudioCode = "NONE"

        // Only the text before the first space is treated as a language tag, so a key such as "en
        // 5.1" is labelled with the display name for "en"; when several keys equal the default,
        // the last one wins.
        val displayLanguages = keys
            .map {
                toDisplayLanguage(it.substringBefore(' '))
            }
            .mapIndexed { index, value ->
                        if (keys[index] == defaultAudioCode){
                            run { selectedAudioCode = defaultAudioCode
                                selectedIndex=index}
                    }
                    value
            }
        audioAdapter.setItems(keys, displayLanguages, selectedIndex)

    }
    
    fun setSubtitleTracks(subtitles: List<String>?, defaultSubtitleCode: String?) {
        var selectedIndex = 0
        var i = 0

        selectedSubtitleCode = "NONE"

        // A synthetic "NONE" entry goes first, so keys and labels stay aligned by index and a null
        // subtitle list still leaves one choice.
        val keys = ArrayList<String>(subtitles ?: emptyList())
        keys.add(0, "NONE")

        val displayLanguages = ArrayList<String>()
        displayLanguages.add(resources.getString(R.string.player_none))
        subtitles?.forEach {
            // Incremented before use because index 0 belongs to the none entry: for subtitles ko
            // and en with default en, keys become NONE, ko, en and the selected index is 2.
            i++
            displayLanguages.add(toDisplayLanguage(it))
            if (it == defaultSubtitleCode) {
                selectedSubtitleCode = it
                selectedIndex = i
            }
        }
        subtitleAdapter.setItems(keys, displayLanguages, selectedIndex)
    }

    fun show() {
        // This makes onShowListener fire only on a transition to visible.
        if (visibility == View.VISIBLE) return

        visibility = View.VISIBLE
        onShowListener?.invoke()
    }

    fun release() {
        onShowListener = null
        onCloseListener = null
    }
}
