/*
 * Holds a sports item's league map, team list and several league, venue, colour and icon strings,
 * read from JSON and passed through Android parcels. The parcel holds the map size and its
 * key/value pairs, then the team count and each TeamMeta's own parcel data, then seven strings.
 * createFromParcel reads these back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SportsMeta(
  @SerializedName("leagueInfo") val leagueInfo: HashMap<String, String> = HashMap(),
  @SerializedName("teamInfo") val teamInfo: List<TeamMeta> = emptyList(),
  @SerializedName("round") val round: String? = null,
  @SerializedName("venue") val venue: String = "",
  @SerializedName("league") val league: String = "",
  @SerializedName("league_id") val leagueId: String? = null,
  @SerializedName("league_canonical") val leagueCanonical: String = "",
  @SerializedName("color") val color: String? = null,
  @SerializedName("icon") val icon: String? = null,
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The size prefix tells the reader how many key/value string pairs follow. An empty map writes
    // only 0.
    parcel.writeInt(leagueInfo.size)

    for ((key, value) in leagueInfo) {
      parcel.writeString(key)
      parcel.writeString(value)
    }

    parcel.writeInt(teamInfo.size)
    // Each TeamMeta writes its fields inline, so the reader must call TeamMeta.CREATOR exactly
    // teamInfo.size times to stay aligned.
    teamInfo.forEach { teamMeta ->
      teamMeta.writeToParcel(parcel, flags)
    }

    parcel.writeString(round)
    parcel.writeString(venue)
    parcel.writeString(league)
    parcel.writeString(leagueId)
    parcel.writeString(leagueCanonical)
    parcel.writeString(color)
    parcel.writeString(icon)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SportsMeta> = object : Parcelable.Creator<SportsMeta> {

      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(parcel: Parcel): SportsMeta {
        // For example, a size of 2 makes the loop below read four strings in the order key, value,
        // key, value.
        val leagueInfoSize = parcel.readInt()
        // Entries are copied as read, null keys or values included
        val leagueInfo = HashMap<String?, String?>(leagueInfoSize)

        for (index in 0 until leagueInfoSize) {
          leagueInfo[parcel.readString()] = parcel.readString()
        }

        val teamInfoSize = parcel.readInt()
        val teamInfo = ArrayList<TeamMeta>(teamInfoSize)

        for (index in 0 until teamInfoSize) {
          teamInfo.add(TeamMeta.CREATOR.createFromParcel(parcel))
        }

        // Named arguments are evaluated in the order they are written here, which matches the
        // write order from round to icon. venue, league and leagueCanonical throw through !! if
        // the parcel holds null.
        return SportsMeta(
          leagueInfo = leagueInfo as HashMap<String, String>,
          teamInfo = teamInfo,
          round = parcel.readString(),
          venue = parcel.readString()!!,
          league = parcel.readString()!!,
          leagueId = parcel.readString(),
          leagueCanonical = parcel.readString()!!,
          color = parcel.readString(),
          icon = parcel.readString()
        )
      }

      override fun newArray(size: Int): Array<SportsMeta?> {
        return arrayOfNulls(size)
      }
    }
  }
}
