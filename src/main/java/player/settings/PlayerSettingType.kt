/*
 * Defines the player settings menus for playback speed, video quality, audio language and
 * subtitles. Each menu turns SelectableAttributes into a list of SettingPlayerItem rows and sends
 * a clicked row's value back to a CpHandler. A screen calls buildSettingItems and getTitle to fill
 * a menu, then applySelection with the clicked item's value and SDH flag. Each subclass parses
 * that value in the same form its own items wrote it. The types hold no state, so parceling writes
 * only an int marker, which the creator maps back to a fresh instance of the matching subclass.
 */
package player.settings

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.content2.SelectableAttributes
import app.content2.VideoQuality
import app.provider.CpHandler
import com.telvilia.mobile.play.R
import java.util.Locale

/**
 * The base returns no items and an empty title, and ignores selections. It is also what an unknown
 * parcel marker rebuilds.
 */
open class PlayerSettingType @JvmOverloads constructor() : Parcelable {
    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<PlayerSettingType> = PlayerSettingTypeCreator()
    }

    open fun buildSettingItems(context: Context, attr: SelectableAttributes): List<SettingPlayerItem> {
        return emptyList()
    }

    open fun getTitle(context: Context): String = ""

    open fun applySelection(handler: CpHandler?, clickedValue: String, isSDH: Boolean) {}

    override fun describeContents(): Int = 0

    /**
     * Writes a single int naming the concrete type, which createFromParcel reads back to rebuild
     * the same type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nested classes are final, so each check matches exactly one subclass. These numbers must
        // match the cases in createFromParcel, or a parceled type comes back as a different one or
        // as the base.
        out.writeInt(
            when (this) {
                is PlaybackSpeedType -> 2
                is VideoQualityType -> 3
                is AudioLanguageType -> 4
                is SubtitleType -> 5
                else -> 1
            }
        )
    }

    class PlaybackSpeedType @JvmOverloads constructor() : PlayerSettingType() {
        /**
         * 1.0 gets the localized normal label plus "(1.0x)"; other speeds print the Float, so 1.5
         * shows "1.5x" and 2 shows "2.0x".
         */
        private fun formatSpeedLabel(context: Context, value: Float): String {
            return when (value) {
                1f -> "${context.getString(R.string.normalSpeed)} (1.0x)"
                else -> "${value}x"
            }
        }

        /**
         * Each item's value is the option's own string form, which applySelection parses with
         * toFloat. Only the option equal to speeds.selected is checked.
         */
        override fun buildSettingItems(context: Context, attr: SelectableAttributes): List<SettingPlayerItem> {
            val playbackSpeedOptions = attr.speeds.options

            return playbackSpeedOptions.map {
                SettingPlayerItem(
                    displayText = formatSpeedLabel(context, it.toFloat()),
                    value = it.toString(),
                    isChecked = attr.speeds.selected == it
                )
            }
        }

        override fun getTitle(context: Context): String = context.getString(R.string.player_video_speed)

        override fun applySelection(handler: CpHandler?, clickedValue: String, isSDH: Boolean) {
            // A null handler makes the call do nothing, as in the other subclasses.
            handler?.setPlaybackSpeedValue(clickedValue.toFloat())
        }
    }

    class VideoQualityType @JvmOverloads constructor() : PlayerSettingType() {
        /**
         * The AUTO option shows the autoQuality label with autoSubtext beneath it. Any other
         * option shows its maxHeight, so a 720 option reads "720" with no subtext. The value is
         * the maxHeight string for every option, AUTO included.
         */
        private fun createVideoQualityItem(context: Context, option: VideoQuality, selected: VideoQuality): SettingPlayerItem {
            val displayText = if (option == VideoQuality.AUTO) {
                context.getString(R.string.autoQuality)
            } else {
                option.maxHeight.toString()
            }
            val displaySubText = if (option == VideoQuality.AUTO) {
                context.getString(R.string.autoSubtext)
            } else {
                ""
            }
            return SettingPlayerItem(
                displayText = displayText,
                displaySubText = displaySubText,
                value = option.maxHeight.toString(),
                isChecked = (selected == option)
            )
        }

        /**
         * Options keep their given order; unlike audio and subtitles, no sorting is applied.
         */
        override fun buildSettingItems(context: Context, attr: SelectableAttributes): List<SettingPlayerItem> {
            val videoAttribute = attr.videos

            return videoAttribute.options.map { option ->
                createVideoQualityItem(context, option, videoAttribute.selected)
            }
        }

        override fun getTitle(context: Context): String = context.getString(R.string.player_video_quality)

        override fun applySelection(handler: CpHandler?, clickedValue: String, isSDH: Boolean) {
            // The value was built from option.maxHeight.toString(), so it reads back as that height.
            handler?.setVideoQualityValue(VideoQuality.fromMaxHeight(clickedValue.toInt()))
        }
    }

    class AudioLanguageType @JvmOverloads constructor() : PlayerSettingType() {
        /**
         * The label comes from getLocalizedLabel without the SDH suffix, while the raw code stays
         * as the value passed back on click.
         */
        private fun createAudioItem(context: Context, option: String, attr: SelectableAttributes): SettingPlayerItem {
            val displayText = getLocalizedLabel(context::getString, option)
            return SettingPlayerItem(
                displayText = displayText,
                value = option,
                isChecked = option == attr.audios.selected
            )
        }

        /**
         * Uses contains rather than equality, so the first row whose label includes the Korean
         * label moves to index 0 and the rest keep their sorted order. With no match the list
         * comes back unchanged.
         */
        private fun prioritizeKoreanAudio(
            items: MutableList<SettingPlayerItem>,
            context: Context
        ): MutableList<SettingPlayerItem> {
            val koreanText = getLocalizedLabel(context::getString, Locale.KOREAN.language)

            items.find { it.displayText.contains(koreanText) }?.let { koreanOption ->
                items.remove(koreanOption)
                items.add(0, koreanOption)
            }
            return items
        }

        /**
         * Rows are sorted by localized label, not by code, and then Korean is pulled to the front.
         * For example, ja, ko and en come out as Korean first, then English and Japanese in
         * whatever order their labels sort.
         */
        override fun buildSettingItems(context: Context, attr: SelectableAttributes): List<SettingPlayerItem> {
            val items = attr.audios.options
                .map { createAudioItem(context, it, attr) }
                .sortedBy { it.displayText }
                .toMutableList()

            return prioritizeKoreanAudio(items, context)
        }

        override fun getTitle(context: Context): String = context.getString(R.string.player_audio_language)

        override fun applySelection(handler: CpHandler?, clickedValue: String, isSDH: Boolean) {
            handler?.setAudioLanguageValue(clickedValue)
        }
    }

    class SubtitleType @JvmOverloads constructor() : PlayerSettingType() {

        private fun getLanguageLabel(context: Context, language: String, isSDH: Boolean) =
            getLocalizedLabel(context::getString, language, isSDH)

        /**
         * A row is checked only when both the language and the SDH flag match the selection, so a
         * plain and an SDH track of the same language are never checked together. Both rows carry
         * the same value and differ only in isSdh.
         */
        private fun createSubtitleItem(
            context: Context, option: SubtitleSettingInfo,
            selectedValue: String, isSDH: Boolean
        ) =
            SettingPlayerItem(
                displayText = getLanguageLabel(context, option.language, option.isSDH),
                value = option.language,
                isChecked = selectedValue == option.language && (isSDH == option.isSDH),
                isSdh = option.isSDH
            )

        /**
         * Moves the Korean SDH subtitle and then the plain Korean subtitle to the top of the list,
         * so plain Korean comes first and Korean SDH second, while the rest stays alphabetically ordered.
         */
        private fun prioritizeKoreanItems(
            items: MutableList<SettingPlayerItem>,
            context: Context
        ): MutableList<SettingPlayerItem> {
            val koreanText = getLanguageLabel(context, Locale.KOREAN.language, true)
            // The SDH label is matched ignoring case, while the plain label below must match
            // exactly. A label with no matching row just skips its move.
            items.find { it.displayText.equals(koreanText, ignoreCase = true) }
                ?.let { koreanItem ->
                    items.remove(koreanItem)
                    items.add(0, koreanItem)
                }

            val koreanPlainText = getLocalizedLabel(context::getString, Locale.KOREAN.language)
            items.find { it.displayText == koreanPlainText }?.let { koreanPlainItem ->
                items.remove(koreanPlainItem)
                items.add(0, koreanPlainItem)
            }
            return items
        }

        /**
         * Must run after prioritizeKoreanItems, since it inserts the none row at index 0. The
         * final order is none, Korean, Korean SDH, then the rest sorted.
         */
        private fun addNoneOption(
            items: MutableList<SettingPlayerItem>,
            context: Context,
            selectedValue: String
        ): MutableList<SettingPlayerItem> {
            val nonSelected = selectedValue == ""
            val noneOption =
                SettingPlayerItem(context.getString(R.string.player_none), value = "", isChecked = nonSelected)
            items.add(0, noneOption)
            return items
        }

        override fun buildSettingItems(context: Context, attr: SelectableAttributes): List<SettingPlayerItem> {
            // Because the SDH suffix is part of the label, sorting places a language's SDH row
            // right after its plain row.
            val items = attr.subtitles.options
                .map { createSubtitleItem(context, it, attr.subtitles.selected, attr.subtitles.isSelectedSdh) }
                .sortedBy { it.displayText }
                .toMutableList()

            return addNoneOption(prioritizeKoreanItems(items, context), context, attr.subtitles.selected)
        }

        override fun getTitle(context: Context): String = context.getString(R.string.player_subtitles)

        override fun applySelection(handler: CpHandler?, clickedValue: String, isSDH: Boolean) {
            // The SDH flag comes from the clicked row's isSdh, which tells apart two rows sharing
            // one language value.
            handler?.setSubtitleValue(clickedValue, isSDH)
        }
    }

    class PlayerSettingTypeCreator : Parcelable.Creator<PlayerSettingType> {
        /**
         * Returns the type named by the marker written by writeToParcel, or the base type if unknown.
         */
        override fun createFromParcel(parcel: Parcel): PlayerSettingType {
            // Reads the single int that writeToParcel wrote. Marker 1 and any unknown number both
            // give the base type.
            return when (parcel.readInt()) {
                2 -> PlaybackSpeedType()
                3 -> VideoQualityType()
                4 -> AudioLanguageType()
                5 -> SubtitleType()
                else -> PlayerSettingType()
            }
        }

        override fun newArray(size: Int): Array<PlayerSettingType?> {
            return arrayOfNulls(size)
        }
    }
}
