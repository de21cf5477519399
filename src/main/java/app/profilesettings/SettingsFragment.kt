/*
 * Settings screen that binds switches and rows to the settings, devices and download view models
 * and to profileSettings, and opens sub-screens through addFragment. The three createViewModelLazy
 * delegates live in the activity's ViewModelStore, while ABTestViewModel belongs to this fragment.
 * onViewCreated attaches listeners once per view. onResume reloads settings and pushes stored
 * values into the switches each time the screen returns. The device count arrives through LiveData
 * observed from onCreate. Row taps pass through ViewClickObservable with a 500 ms throttleFirst,
 * so only the first tap in each window acts.
 */
package app.profilesettings

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.viewModels
import com.telvilia.mobile.video.features.abtest.ABTestViewModel
import androidx.lifecycle.Observer
import app.bindingadapters.AnimationHelper
import app.bindingadapters.BuildVariant
import app.content3.PageName
import app.notification.NotificationSettingsFragment
import app.profile.edit.ProfileShowPinFragment
import rx.functions.Action1
import app.util.gone
import com.telvilia.mobile.play.R
import com.telvilia.mobile.video.commons.helpers.DialogHelper
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingDelegates2
import com.telvilia.mobile.video.commons.helpers.viewbinding.ViewBindingMode
import com.telvilia.mobile.video.databinding.FragmentSettingsBinding
import com.telvilia.mobile.video.features.cast.views.CpgCastButton
import com.telvilia.mobile.video.features.devices.RegisteredDevicesViewModel
import com.telvilia.mobile.video.features.download.DownloadViewModel
import com.telvilia.mobile.video.features.settings.SettingsViewModel
import devices.DeviceListState
import devices.RegisteredDevicesFragment
import java.util.concurrent.TimeUnit
import ui.clicks.ViewClickObservable
import viewbinding.ViewBindingUtils
import app.util.show

class SettingsFragment : BaseProfileFragment(R.layout.fragment_settings) {

    /**
     * Backs the binding property used by every setup method and by onResume.
     */
    private val bindingDelegate = ViewBindingDelegates2.viewBinding(
        this,
        FragmentSettingsBinding::class.java,
        ViewBindingMode.BIND,
        ViewBindingUtils.getNoOpCallback()
    )

    private val binding: FragmentSettingsBinding by bindingDelegate

    /**
     * This and the two delegates below resolve from the activity's store and default factory, so
     * requireActivity must succeed on first access.
     */
    private val downloadViewModelDelegate = createViewModelLazy(
        DownloadViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val settingsViewModelDelegate = createViewModelLazy(
        SettingsViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val devicesViewModelDelegate = createViewModelLazy(
        RegisteredDevicesViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private val downloadViewModel by downloadViewModelDelegate
    /**
     * Scoped to this fragment, unlike the three activity-scoped models.
     */
    private val abTestViewModel: ABTestViewModel by viewModels()
    private val settings by settingsViewModelDelegate
    private val devices by devicesViewModelDelegate

    /**
     * A Loaded state with totalDevices 3 shows "3"; every other DeviceListState shows "...".
     */
    private fun updateDeviceCount(state: DeviceListState) {
        val deviceCount = when (state) {
            is DeviceListState.Loaded -> state.totalDevices.toString()
            else -> "..."
        }

        binding.textTotalRegisteredDevices.text = deviceCount
    }

    /**
     * Also passed as profile.source when the PIN screen is opened.
     */
    override val screenName = PageName.SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Owned by the fragment, not viewLifecycleOwner, so it is registered once per fragment
        // instance; null states are skipped.
        devices.getStateLiveData().observe(this, Observer { state ->
            state?.let { updateDeviceCount(it) }
        })
    }

    /**
     * Runs after onViewCreated. Assigning isChecked below fires the listeners set there whenever a
     * loaded value differs from the switch's current state, so the value is written back through
     * the matching setter.
     */
    override fun onResume() {
        super.onResume()
        devices.refreshDeviceList()
        // loadSettings is called before the getters below read their values.
        settings.loadSettings()
        // switchDownloadWifiOnly is fed by isSearchHistoryEnabled, matching its
        // toggleSearchHistory listener.
        binding.switchDownloadWifiOnly.isChecked = settings.isSearchHistoryEnabled()
        showHideAllowedRating()
        binding.switchAutoplay.isChecked = settings.isAutoPlay()
        // Paired with the setAutoNext listener in setupDownloadToggles.
        binding.switchPlayOnWifi.isChecked = settings.isAutoNext()
        binding.switchSearchHistory.isChecked = settings.loadSearchHistory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(view)
        setupDownloadToggles()
        setupAutoplay()
        setupSettingsRows()
        setupKidsModePin()

        // Tied to viewLifecycleOwner so these observers end with the view; a null value keeps the
        // previous text.
        settings.getSelectedLanguage().observe(viewLifecycleOwner, Observer { language ->
            if (language != null) {
                binding.textSelectedLanguage.text = language
            }
        })

        settings.getSelectedQuality().observe(viewLifecycleOwner, Observer { quality ->
            if (quality != null) {
                binding.textSelectedVideoQuality.text = quality
            }
        })
    }

    /**
     * Toolbar views come from view.findViewById, not the binding. The back button is made visible
     * and triggers the activity's onBackPressed.
     */
    private fun setupToolbar(view: View) {
        view.findViewById<AppCompatTextView>(R.id.textTitle).text =
            resources.getString(R.string.menu_settings)

        view.findViewById<ImageView>(R.id.buttonLeft).also {
            it.visibility = View.VISIBLE
            ViewClickObservable.clicks(it)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(Action1<Void> { requireActivity().onBackPressed() })
        }

        setupCastButton(view.findViewById<CpgCastButton>(R.id.iconCast))
    }

    /**
     * Tapping a row's label flips its switch, which runs that switch's listener, so label and
     * switch share one write path.
     */
    private fun setupDownloadToggles() = with(binding) {
        switchDownloadWifiOnly.setOnCheckedChangeListener { _, isChecked -> settings.toggleSearchHistory(isChecked) }
        switchPlayOnWifi.setOnCheckedChangeListener { _, isChecked -> settings.setAutoNext(isChecked) }
        // Writes to profileSettings, not the settings view model; showHideAllowedRating sets its
        // initial state.
        switchHideMatchResult.setOnCheckedChangeListener { _, isChecked -> profileSettings.setHideMatchResult(isChecked) }

        ViewClickObservable.clicks(textDownloadWifiOnly)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(Action1<Void> { switchDownloadWifiOnly.isChecked = !switchDownloadWifiOnly.isChecked })
        ViewClickObservable.clicks(textPlayOnWifi)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(Action1<Void> { switchPlayOnWifi.isChecked = !switchPlayOnWifi.isChecked })
        // Only opens a confirmation dialog; nothing is deleted from this tap itself.
        ViewClickObservable.clicks(textDeleteAllDownloads)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(Action1<Void> { showDeleteAllDialog() })
    }

    /**
     * When isAutoPlayRemovalConfigDisabled is true, the autoplay row is hidden and autoplay is
     * forced on. Otherwise the switch and its label write through setAutoPlay.
     */
    private fun setupAutoplay() = with(binding) {
        // Quality options are loaded before the quality row can open SelectionFragment.
        settings.loadQualityOptions()

        if (abTestViewModel.isAutoPlayRemovalConfigDisabled()) {

            switchAutoplay.gone()
            textAutoplay.gone()
            autoPlayDivider.gone()
            // No listener is attached in this branch, so onResume's isChecked assignment on the
            // hidden switch writes nothing back.
            settings.setAutoPlay(true)
        }
        else {
            switchAutoplay.setOnCheckedChangeListener { _, isChecked -> settings.setAutoPlay(isChecked) }

            ViewClickObservable.clicks(textAutoplay)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(Action1<Void> { switchAutoplay.isChecked = !switchAutoplay.isChecked })

        }


        ViewClickObservable.clicks(textDefaultVideoQuality)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(Action1<Void> {
                addFragment(SelectionFragment.newInstance("VIDEO_QUALITY"))
            })
    }

    /**
     * Passes screenName as profile.source and false as profile.isLaunch to the PIN screen.
     */
    private fun setupKidsModePin() = with(binding) {
        ViewClickObservable.clicks(textKidsModePin)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(Action1<Void> {
                val bundle = bundleOf(
                    "profile.source" to screenName,
                    "profile.isLaunch" to false
                )
                addFragment(ProfileShowPinFragment.newInstance(bundle))
            })
    }

    /**
     * The language row works only in QA builds, where both string arrays go to setLanguageOptions
     * before the row is clickable. Other builds hide textLanguage, textSelectedLanguage and
     * textAppRelated.
     */
    private fun setupSettingsRows() = with(binding) {
        // Language options
        if (BuildVariant.isQaBuild()) {
            val languageIso2 = resources.getStringArray(R.array.languageOptionIso2)
            val languagesName = resources.getStringArray(R.array.languageOption)
            settings.setLanguageOptions(
                languageOptionIso2 = languageIso2,
                languageOption = languagesName
            )
            ViewClickObservable.clicks(binding.textLanguage)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(Action1<Void> {
                    addFragment(SelectionFragment.newInstance("APP_LANGUAGE"))
                })
        } else {
            AnimationHelper.hideViews(
                binding.textLanguage,
                binding.textSelectedLanguage,
                binding.textAppRelated
            )
        }

        // Registered devices
        ViewClickObservable.clicks(binding.textRegisteredDevices)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(Action1<Void> {
                // Taps do nothing while getDevices() is empty, so the devices screen opens only
                // with at least one device.
                if (devices.getDevices().isNotEmpty()) {
                    addFragment(RegisteredDevicesFragment())
                }
            })

        // Notifications
        ViewClickObservable.clicks(binding.textNotifications)
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe(Action1<Void> {
                addFragment(NotificationSettingsFragment())
            })

        // Listener only; onResume sets the initial state from loadSearchHistory.
        switchSearchHistory.setOnCheckedChangeListener { _, isChecked ->
            settings.saveSearchHistory(isChecked)
        }
    }

    /**
     * The dialog's action Runnable is the only place here that calls deleteAllDownloads.
     */
    private fun showDeleteAllDialog() {
        DialogHelper.createInfoDialog(
            DialogHelper.DialogInfo(
                activity = requireActivity(),
                title = resources.getText(R.string.settings_dialog_delete_all_downloads_title)
                    .toString(),
                content = resources.getText(R.string.settings_dialog_delete_all_downloads_message)
                    .toString(),
                imgTopRes = R.drawable.ic_delete,
                action = resources.getText(R.string.settings_delete_all_downloads)
                    .toString(),
                actionRunnable = Runnable { downloadViewModel.deleteAllDownloads() }
            )
        )
    }

    /**
     * Always shows the match-result row and reloads its switch from profileSettings on every
     * onResume.
     */
    private fun showHideAllowedRating() = with(binding) {
        dividerHideMatchResult.show()
        switchHideMatchResult.show()
        textHideMatchResult.show()
        switchHideMatchResult.isChecked = profileSettings.isHideMatchResult()
    }

    companion object {
        /**
         * Builds the fragment with no arguments Bundle.
         */
        fun newInstance(): SettingsFragment = SettingsFragment()
    }
}
