package app.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * JSON keys map onto these properties, some under other names: "tnc" fills ssoTnc,
 * "notificationOptIn" fills notificationOpt and the loyalty join dates fill firstJoinDate and
 * lastJoinDate. Only segments and talraRioPriceAgreement have defaults.
 */
data class Account(
        @SerializedName("accountId")
        val accountId: String,
        @SerializedName("email")
        val email: String?,
        @SerializedName("memberSrl")
        val memberSrl: String,
        @SerializedName("hashedMemberSrl")
        val hashedMemberSrl: String?,
        @SerializedName("country")
        val country: String,
        @SerializedName("tnc")
        val ssoTnc: SsoTnc2?,
        @SerializedName("tncV2")
        val tncV2: List<SsoTnc>?,
        @SerializedName("pushId")
        val pushId: String?,
        @SerializedName("tncV2Version")
        val tncV2Version: String?,
        @SerializedName("notificationOptIn")
        val notificationOpt: NotificationOpt?,
        @SerializedName("pinEnabled")
        val pinEnabled: Boolean,
        @SerializedName("firebaseDbUrl")
        val firebaseDbUrl: String?,
        @SerializedName("loyaltyMembershipFirstJoinDate")
        val firstJoinDate: Date?,
        @SerializedName("loyaltyMembershipLastJoinDate")
        val lastJoinDate: Date?,
        @SerializedName("segments")
        val segments: Segments? = null,
        @SerializedName("talraRioPriceAgreement")
        val talraRioPriceAgreement: TalraRioPriceAgreement? = null
)
