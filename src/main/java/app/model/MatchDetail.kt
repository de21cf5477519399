package app.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * 경기정보 상세
 */
@Parcelize
data class MatchDetail(
        @SerializedName("id") val id: String?,

        /** 시작일시 */
        @SerializedName("startsAt") val startAt: Date?,

        /** 종료일시 */
        @SerializedName("endsAt") val endAt: Date?,

        /** 참가팀 */
        @SerializedName("participants") val teams: List<Participant>?,

        /** 점수 */
        @SerializedName("score") val scores: List<Int>?,

        /** 점수 문자열 */
        @SerializedName("scoreString") private val scoreString: List<String>?,

        /** 매치 하이라이트 */
        @SerializedName("highlights") val data: List<LiveContent>?,

        /** 리마인더 설정 여부 */
        var isReminderEnabled: Boolean
) : Parcelable
