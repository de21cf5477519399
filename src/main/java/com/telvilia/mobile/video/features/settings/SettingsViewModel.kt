/*
 * Holds the state of a settings screen: three on/off flags, a search-history flag, a language
 * choice and a video-quality choice, all read from and written to AppPreferences. The language and
 * quality lists are rebuilt as SelectionItem rows whenever the choice changes, and the chosen
 * label is pushed to LiveData for the view. Call setLanguageOptions and loadQualityOptions before
 * any select or isLanguageSelected call, because they fill the arrays and maps those methods index
 * into.
 */
package com.telvilia.mobile.video.features.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics6.PlaybackTelemetry
import app.auth.AppPreferences
import app.base.BaseViewModel
import app.content3.VideoQuality
import app.selection.ui.SelectionItem
import com.telvilia.mobile.video.commons.helpers.DrmInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class SettingsViewModel(
    private val settingsRepository: AppPreferences,
    private val newrelicTracker: PlaybackTelemetry
) : BaseViewModel() {

    /**
     * Display labels of the current choices, exposed read-only through getSelectedLanguage and
     * getSelectedQuality.
     */
    private val selectedLanguageLabel = MutableLiveData<String>()
    private val selectedQualityLabel = MutableLiveData<String>()

    private var isSearchHistoryEnabled = true
    private var isAutoPlay = true
    private var isAutoNext = true

    private var query = ""
    private var selectedLanguage = ""
    private var languageOption = arrayOf<String>()
    private val languageOptionMap = HashMap<String, String>()
    private val languageOptionRes: MutableList<SelectionItem> = ArrayList()

    /**
     * Starting quality before loadQualityOptions replaces it with the stored value: Q_720P's id
     * when DrmInfo.securityLevel is "L1", otherwise Q_480P's id.
     */
    private var qualityValue = if (DrmInfo.securityLevel == "L1") {
        VideoQuality.Q_720P.id
    } else {
        VideoQuality.Q_480P.id
    }
    private val qualityOptionMap = HashMap<Int, String>()
    private val qualityOptionRes: MutableList<SelectionItem> = ArrayList()

    /**
     * Flags are loaded at construction. The DrmInfo callback only reports telemetry and does not
     * change any state held here.
     */
    init {
        loadSettings()

        DrmInfo.checkGetDrmInfo {
            newrelicTracker.logWidevineInfo()
        }
    }

    /**
     * Each cached flag mirrors one repository getter: the search-history flag comes from
     * isDarkModeEnabled, auto-play from isSubscribed and auto-next from isFirstRun.
     */
    fun loadSettings() {
        setSearchHistoryEnabled(settingsRepository.isDarkModeEnabled())
        isAutoPlay = settingsRepository.isSubscribed()
        isAutoNext = settingsRepository.isFirstRun
    }

    /**
     * Returning early when the value is unchanged avoids a repository write on repeated toggle
     * events.
     */
    fun setAutoPlay(isChecked: Boolean) {
        if (isAutoPlay == isChecked) return
        isAutoPlay = isChecked
        settingsRepository.setNotificationsEnabled(isChecked)
    }

    fun setAutoNext(isChecked: Boolean) {
        if (isAutoNext == isChecked) return
        isAutoNext = isChecked
        settingsRepository.setAdultContentAllowed(isChecked)
    }

    /**
     * Last known search-history value, set both by loadSearchHistory and optimistically by
     * saveSearchHistory.
     */
    private var searchHistoryResult = true

    // Blocks the caller until the stored value has been read
    fun loadSearchHistory() : Boolean {
        runBlocking(Dispatchers.IO) {
            searchHistoryResult = settingsRepository.fetchSearchHistory()
        }
        return searchHistoryResult
    }

    /**
     * The cache is updated before the launched store has run, so an immediate loadSearchHistory
     * can read the old stored value back over it.
     */
    fun saveSearchHistory(isChecked: Boolean) {
        viewModelScope.launch {
            settingsRepository.storeSearchHistory(isChecked)
        }
        searchHistoryResult = isChecked
    }

    fun setSearchHistoryEnabled(isChecked: Boolean) {
        settingsRepository.setSubscribed(isChecked)
        isSearchHistoryEnabled = isChecked
    }

    fun toggleSearchHistory(isChecked: Boolean) {
        // Compares against the repository's current value, not the cached field, so a change made
        // elsewhere is still detected.
        if (isSearchHistoryEnabled() == isChecked) return
        setSearchHistoryEnabled(isChecked)
    }

    fun isSearchHistoryEnabled(): Boolean {
        return settingsRepository.isDarkModeEnabled()
    }

    fun isAutoNext() = isAutoNext
    fun isAutoPlay() = isAutoPlay

    fun getQuery() = query

    fun setQuery(query: String) {
        this.query = query
    }

    fun getSelectedLanguageCode(): String = selectedLanguage

    /**
     * Pairs the two arrays by index, so the label array must be at least as long as the code
     * array. For example, codes ["en","id"] and labels ["English","Indonesia"] give the map
     * en→English, id→Indonesia.
     */
    fun setLanguageOptions(languageOptionIso2: Array<String>, languageOption: Array<String>) {
        this.languageOption = languageOptionIso2
        var idx = 0
        languageOptionIso2.forEach {
            languageOptionMap[it] = languageOption[idx]
            ++idx
        }

        // If the stored code is not among the codes, no row is marked selected and the label
        // LiveData receives null.
        selectedLanguage = settingsRepository.getDeviceName()

        refreshLanguageOptionRes()
        selectedLanguageLabel.value = languageOptionMap[selectedLanguage]
    }

    /**
     * Q_720P and Q_1080 are offered only on "L1" devices, and Q_UNKNOWN is never offered. This
     * rule is repeated in refreshQualityOptionRes and must be kept the same in both places.
     */
    fun loadQualityOptions() {
        VideoQuality.values().forEach {
            if ((it == VideoQuality.Q_720P || it == VideoQuality.Q_1080) && DrmInfo.securityLevel != "L1") {
                return@forEach
            }

            if (it != VideoQuality.Q_UNKNOWN) {
                qualityOptionMap[it.id] = it.label
            }
        }

        qualityValue = settingsRepository.getRegionSettings().id

        refreshQualityOptionRes()
        selectedQualityLabel.value = qualityOptionMap[qualityValue]
    }

    fun getLanguageOptionRes(): MutableList<SelectionItem> = languageOptionRes

    private fun refreshLanguageOptionRes() {
        languageOptionRes.clear()
        languageOption.forEach {
            // A code with no label still yields a row, with an empty label.
            val label = languageOptionMap[it] ?: ""
            getLanguageOptionRes().add(SelectionItem(label = label, selected = (it == getSelectedLanguageCode())))
        }
    }

    fun getQualityOptionRes(): MutableList<SelectionItem> = qualityOptionRes

    private fun refreshQualityOptionRes() {
        qualityOptionRes.clear()
        VideoQuality.values().forEach {
            if ((it == VideoQuality.Q_720P || it == VideoQuality.Q_1080) && DrmInfo.securityLevel != "L1") {
                return@forEach
            }

            if (it != VideoQuality.Q_UNKNOWN) {
                getQualityOptionRes().add(
                    SelectionItem(
                    label = it.label,
                    selected = (qualityValue == it.id)
                    )
                )
            }
        }
    }

    fun isLanguageSelected(position: Int): Boolean {
        return selectedLanguage == languageOption[position]
    }

    fun selectLanguage(position: Int) {
        if (selectedLanguage == languageOption[position]) return

        settingsRepository.setLastSearchQuery(languageOption[position])
        selectedLanguage = languageOption[position]

        refreshLanguageOptionRes()
        selectedLanguageLabel.value = languageOptionMap[selectedLanguage]
    }

    fun selectQuality(position: Int) {
        // The position is resolved against the full VideoQuality.values() list, including entries
        // that the shown rows leave out.
        if (qualityValue == VideoQuality.values()[position].id) return

        settingsRepository.setRetryCount(VideoQuality.values()[position].id)
        qualityValue = VideoQuality.values()[position].id

        refreshQualityOptionRes()
        selectedQualityLabel.value = qualityOptionMap[qualityValue]
    }

    fun getSelectedLanguage(): LiveData<String> = selectedLanguageLabel
    fun getSelectedQuality(): LiveData<String> = selectedQualityLabel
}
