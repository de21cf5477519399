/*
 * Holds the loaded state of a sports event detail screen and flattens it into an Android Parcel
 * and back. writeToParcel emits the fields in a fixed sequence, and CREATOR.createFromParcel reads
 * them back in that same sequence, so the two must change together. The embedded
 * StatefulContentDetail is written by its own writeToParcel rather than as a tagged parcelable, so
 * it is rebuilt by calling its CREATOR directly.
 */
package eventdetail

import android.annotation.SuppressLint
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

@SuppressLint("ParcelClassLoader")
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
    val selectedTabIndex : Int = -1,
    val chat: String? = "chat Module"

) : ContentRequest(), Parcelable {

    /**
     * True when at least one of the general, lineup, next-game, previous-game or highlights
     * sections is non-null; an empty list still counts as present.
     */
    fun hasDetailTabs() : Boolean = generalTab != null || lineupTab != null ||  nextGameDetail != null || highlightsDetail != null || prevGameDetail != null
    override fun writeToParcel(out: Parcel, flags: Int) {
        basicDetail.writeToParcel(out, flags)
        out.writeParcelable(eventHeaderData, flags)
        out.writeParcelable(scoreValue, flags)
        out.writeParcelable(tabs, flags)
        out.writeParcelable(generalTab, flags)
        out.writeParcelable(teamStats, flags)
        out.writeParcelable(lineupTab, flags)

        // Lists are encoded as a flag (0 for null, 1 for present), then the size, then each
        // element; e.g. an empty list writes 1, 0 and reads back as an empty list, not null.
        if (nextGameDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(nextGameDetail.size)
            nextGameDetail.forEach { out.writeParcelable(it, flags) }
        }

        if (prevGameDetail == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(prevGameDetail.size)
            prevGameDetail.forEach { out.writeParcelable(it, flags) }
        }

        out.writeParcelable(highlightsDetail, flags)
        // Written as a raw int, so the -1 default survives the round trip unchanged.
        out.writeInt(selectedTabIndex)
        out.writeString(chat)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SportsDetailLoadedState> {
        override fun createFromParcel(parcel: Parcel): SportsDetailLoadedState {

            val classLoader = SportsDetailLoadedState::class.java.classLoader

            // Arguments follow the write order; the header and tab metadata are non-null fields,
            // so a null read for either throws at the !! here.
            return SportsDetailLoadedState(
                StatefulContentDetail.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(classLoader)!!,
                parcel.readParcelable(classLoader),
                parcel.readParcelable(classLoader)!!,
                parcel.readParcelable(classLoader),
                parcel.readParcelable(classLoader),
                parcel.readParcelable(classLoader),
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readParcelable<TeamMatches>(classLoader)!! },
                if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcel.readParcelable<TeamMatches>(classLoader)!! },
                parcel.readParcelable(classLoader),
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<SportsDetailLoadedState?> {
            return arrayOfNulls(size)
        }
    }
}
