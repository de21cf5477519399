/*
 * Builds a two-level settings panel in code inside one FrameLayout: the main page and an option
 * page are inflated into it in turn. openedType records which page is showing, with null for the
 * main page. onViewCreated collects the CpHandler's selectableAttributes for the view's lifetime
 * and redraws the current page on each non-null value. The entries on the main page come from the
 * arguments set by newInstance. Option rows pass the picked value to the setting type's
 * applySelection, with the handler as found at that moment.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.content2.SelectableAttributes
import app.provider.CpHandler
import com.telvilia.couplayplayer.databinding.LayoutCpplayerSettingBinding
import com.telvilia.couplayplayer.databinding.LayoutCpplayerSettingOptionsBinding
import com.telvilia.couplayplayer.view.BackPressHandler
import com.telvilia.couplayplayer.view.gone
import com.telvilia.couplayplayer.view.visible
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import player.settings.PlayerSettingType
import player.settings.SettingDetailAdapter

/**
 * The player's settings drawer. Its first page lists one entry per setting (speed, quality, audio
 * language, subtitles) with the option now selected; tapping an entry opens that setting's option
 * list, and back returns to the first page. Options are read from, and selections sent to, the
 * CpHandler of the screen that hosts the player.
 */
class PlayerSettingsFragment : Fragment(), BackPressHandler {

    /**
     * Stored in the arguments by name and read back with valueOf.
     */
    enum class PlayType { LIVE, VOD }

    enum class PlayerSize { Full, Small }

    companion object {
        /**
         * Argument keys; newInstance writes them and the getters and settingTypes read them.
         */
        private const val ARG_PLAY_TYPE = "player_settings.play_type"
        private const val ARG_PLAYER_SIZE = "player_settings.player_size"
        private const val ARG_SHOW_AUDIO = "player_settings.show_audio"
        private const val ARG_SHOW_SUBTITLES = "player_settings.show_subtitles"

        /**
         * Live playback has no speed setting. showAudio and showSubtitles list the audio language
         * and subtitle settings.
         */
        fun newInstance(
            playType: PlayType,
            playerSize: PlayerSize,
            showAudio: Boolean = true,
            showSubtitles: Boolean = true
        ) = PlayerSettingsFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PLAY_TYPE, playType.name)
                putString(ARG_PLAYER_SIZE, playerSize.name)
                putBoolean(ARG_SHOW_AUDIO, showAudio)
                putBoolean(ARG_SHOW_SUBTITLES, showSubtitles)
            }
        }
    }

    /**
     * The root made in onCreateView; it is null after onDestroyView, and both page methods then
     * return without drawing.
     */
    private var container: FrameLayout? = null
    /**
     * Set by each page method as it draws, so the collector knows which page to redraw.
     */
    private var openedType: PlayerSettingType? = null
    /**
     * Cancelled in onDestroyView, though the view lifecycle scope ends the job then as well.
     */
    private var attributesJob: Job? = null

    /**
     * With no arguments this is VOD; a stored string that is not a PlayType name makes valueOf
     * throw.
     */
    val playType: PlayType
        get() = arguments?.getString(ARG_PLAY_TYPE)?.let { PlayType.valueOf(it) } ?: PlayType.VOD

    val playerSize: PlayerSize
        get() = arguments?.getString(ARG_PLAYER_SIZE)?.let { PlayerSize.valueOf(it) } ?: PlayerSize.Full

    /**
     * Looked up again on every read, and requireContext throws if the fragment is not attached.
     */
    private val handler: CpHandler?
        get() = CpHandler.findController(requireContext(), parentFragmentManager, this)

    /**
     * Example: LIVE with both flags true gives quality, audio and subtitles, 3 entries; VOD with
     * showAudio false gives speed, quality and subtitles, also 3.
     */
    private fun settingTypes(): List<PlayerSettingType> {
        val args = arguments
        val types = ArrayList<PlayerSettingType>()
        if (playType != PlayType.LIVE) types.add(PlayerSettingType.PlaybackSpeedType())
        types.add(PlayerSettingType.VideoQualityType())
        // A missing argument counts as true; only an explicit false drops the entry.
        if (args?.getBoolean(ARG_SHOW_AUDIO, true) != false) types.add(PlayerSettingType.AudioLanguageType())
        if (args?.getBoolean(ARG_SHOW_SUBTITLES, true) != false) types.add(PlayerSettingType.SubtitleType())
        return types
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Built in code rather than inflated; it stays empty until the first non-null attributes
        // arrive.
        return FrameLayout(inflater.context).also { this.container = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new set of attributes redraws the page on screen, so the checked options follow the
        // player.
        val attributes = handler?.selectableAttributes ?: return
        // When the handler or its attributes are null, nothing is collected and the panel stays
        // empty.
        attributesJob = viewLifecycleOwner.lifecycleScope.launch {
            attributes.filterNotNull().collect { attr ->
                val type = openedType
                // openedType is read as each value arrives, so an open option list stays open and
                // is redrawn with the new checked state.
                if (type == null) showMainPage(attr) else showOptionsPage(type, attr)
            }
        }
    }

    override fun onDestroyView() {
        attributesJob?.cancel()
        attributesJob = null
        container = null
        super.onDestroyView()
    }

    /**
     * The latest value of the same flow, read when a page is opened by a tap or by back.
     */
    private fun currentAttributes(): SelectableAttributes? = handler?.selectableAttributes?.value

    private fun showMainPage(attr: SelectableAttributes) {
        val parent = container ?: return
        openedType = null
        parent.removeAllViews()
        // attachToRoot is true, so the inflated page becomes the container's only child, after
        // removeAllViews.
        val binding = LayoutCpplayerSettingBinding.inflate(layoutInflater, parent, true)
        // Eight fixed slots; settingTypes yields at most four entries, so every slot past the
        // entry count is hidden.
        val items = listOf(
            binding.firstSubjectItem, binding.secondSubjectItem, binding.thirdSubjectItem,
            binding.fourthSubjectItem, binding.fifthSubjectItem, binding.sixthSubjectItem,
            binding.seventhSubjectItem, binding.eighthSubjectItem
        )
        val types = settingTypes()
        items.forEachIndexed { index, item ->
            val type = types.getOrNull(index)
            if (type == null) {
                item.gone()
                return@forEachIndexed
            }
            // The option rows are built here only to find the checked one to show beside the
            // title.
            val options = type.buildSettingItems(requireContext(), attr)
            item.visible()
            item.binding.subjectDescription.text = type.getTitle(requireContext())
            // When no option is checked, the row shows an empty string.
            item.setSelectedText(options.firstOrNull { it.isChecked }?.displayText ?: "")
            // Uses the latest attributes at tap time, and falls back to the ones this page was
            // drawn with when the flow holds none.
            item.setOnClickListener { showOptionsPage(type, currentAttributes() ?: attr) }
        }
    }

    private fun showOptionsPage(type: PlayerSettingType, attr: SelectableAttributes) {
        val parent = container ?: return
        // Set before drawing, so a value collected while this list is open redraws this same list.
        openedType = type
        parent.removeAllViews()
        val binding = LayoutCpplayerSettingOptionsBinding.inflate(layoutInflater, parent, true)
        binding.headerText.text = type.getTitle(requireContext())
        binding.headerBackButton.setOnClickListener { handleBackPress() }
        // The handler is looked up each time a row is picked; it may be null at that point.
        val adapter = SettingDetailAdapter { value, isSdh -> type.applySelection(handler, value, isSdh) }
        binding.optionList.adapter = adapter
        adapter.submitList(type.buildSettingItems(requireContext(), attr))
    }

    /**
     * From an option list, back returns to the first page and is consumed; on the first page it is
     * left to the host.
     */
    override fun handleBackPress(): Boolean {
        // On the main page, false leaves back to the host and nothing changes here.
        if (openedType == null) return false
        val attr = currentAttributes()
        // Without current attributes only openedType is cleared; the option list stays on screen
        // until the next value draws the main page.
        if (attr != null) showMainPage(attr) else openedType = null
        return true
    }
}
