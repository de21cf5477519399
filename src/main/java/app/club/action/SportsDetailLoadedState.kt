/*
 * Holds the loaded detail of a sports event and writes and reads itself to and from a Parcel by
 * hand. The detail is made of the base content detail, a header, tab metadata, optional per-tab
 * data, the selected tab index and a chat string. writeToParcel and
 * SportsDetailLoadedStateCreator.createFromParcel must handle the fields in the same order. The
 * nested StatefulContentDetail is written inline and read back through its own CREATOR.
 */
package app.club.action

import android.os.Parcel
import android.os.Parcelable
import app.model.EventDetailHeader
import app.model.EventDetailTabMeta
import app.model.GeneralTab
import app.model.HighlightsItems
import app.model.LineupTab
import app.model.Score
import app.model.TeamMatches
import app.model.TeamStats

/**
 * 스포츠 중계에 대한 상세 정보를 담고 있다.
 */
data class SportsDetailLoadedState(
    val basicDetail: StatefulContentDetail,
    val eventHeaderData: EventDetailHeader,
    val scoreValue: Score? = null,
    val tabs: EventDetailTabMeta,
    val generalTab: GeneralTab? = null,
    val teamStats: TeamStats? = null,
    val lineupTab: LineupTab? = null,
    val nextGameDetail: List<TeamMatches>? = null,
    val prevGameDetail: List<TeamMatches>? = null,
    val highlightsDetail: HighlightsItems? = null,
    val selectedTabIndex: Int =-1,
    val chat:String? = "chat Module"
) : ScreenEventAction(), Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SportsDetailLoadedState> = SportsDetailLoadedStateCreator()
    }

    /**
     * 해당 탭의 정보가 하나라도 있는지
     */
    fun hasAnyDetail(): Boolean = generalTab != null || lineupTab != null || nextGameDetail != null || highlightsDetail != null || prevGameDetail != null

    /**
     * The order of the writes here is the parcel layout, and createFromParcel reads the same
     * sequence, so any reordered or added field needs a matching change on both sides. basicDetail
     * is written without its class name, unlike the fields passed to writeParcelable.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        basicDetail.writeToParcel(out, flags)
        out.writeParcelable(eventHeaderData, flags)
        out.writeParcelable(scoreValue, flags)
        out.writeParcelable(tabs, flags)
        out.writeParcelable(generalTab, flags)
        out.writeParcelable(teamStats, flags)
        out.writeParcelable(lineupTab, flags)
        // A leading 0 marks a null list. Otherwise the code writes 1, the size, then each item, so
        // a two-item list writes 1, 2, item, item and an empty list writes 1, 0, which keeps null
        // and empty apart.
        if (nextGameDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextGameDetail.size)
            nextGameDetail.forEach { item -> out.writeParcelable(item, flags) }
        }
        if (prevGameDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prevGameDetail.size)
            prevGameDetail.forEach { item -> out.writeParcelable(item, flags) }
        }
        out.writeParcelable(highlightsDetail, flags)
        out.writeInt(selectedTabIndex)
        // chat may be null, and writeString and readString carry a null through unchanged.
        out.writeString(chat)
    }

    override fun describeContents(): Int {
        return 0
    }

    class SportsDetailLoadedStateCreator : Parcelable.Creator<SportsDetailLoadedState> {
        override fun createFromParcel(parcel: Parcel): SportsDetailLoadedState {
            // eventHeaderData and tabs get !! because the constructor needs them non-null, while
            // the other single parcelables may come back null.
            return SportsDetailLoadedState(
                StatefulContentDetail.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader)!!,
                parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader),
                parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader)!!,
                parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader),
                parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader),
                parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader),
                if (parcel.readInt() == 0) null else {
                    // This size sets both the ArrayList capacity and the loop count, and each
                    // element read is asserted non-null.
                    val size = parcel.readInt()
                    ArrayList<TeamMatches>(size).apply {
                        repeat(size) {
                            add(parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader)!!)
                        }
                    }
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<TeamMatches>(size).apply {
                        repeat(size) {
                            add(parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader)!!)
                        }
                    }
                },
                parcel.readParcelable(SportsDetailLoadedState::class.java.classLoader),
                parcel.readInt(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<SportsDetailLoadedState?> = arrayOfNulls(size)
    }
}
