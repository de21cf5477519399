package app.config

import app.model.ProfileData
import java.util.Date

/**
 * Account settings kept across launches. Each setter persists its value at once, so there is no
 * separate save step.
 */
interface AccountManager {

    /** account id **/
    var accountId: String

    /** membersrl **/
    var memberSrl: String

    /** hashed membersrl **/
    var hashedMemberSrl: String

    /** profile id **/
    var profileId: String

    /** active profile **/
    var activeProfile: ProfileData?

    /** is kid mode **/
    var isKidMode: Boolean

    /** country code **/
    var country: String

    /** email address **/
    var email: String

    /** lastJoinDate **/
    var lastJoinDate: Date?

    /** firstJoinDate **/
    var firstJoinDate: Date?

    /** pinEnabled state **/
    var isPinEnabled: Boolean

    /** Push Id **/
    var pushId: String

    /** APP PUSH opt-in **/
    var isAppPushOptIn: Boolean

    /** NIGHT APP PUSH opt-in **/
    var isNightAppPushOptIn: Boolean

    /** EMAIL notification opt-in **/
    var isNotifEmailOptIn: Boolean

    /** NIGHT EMAIL notification opt-in **/
    var isNotifNightEmailOptIn: Boolean

    /**
     * Defaults to true until set, while the other flags default to false.
     */
    var isShowGamificationReward: Boolean

    var isTncAgreed: Boolean

    /** "kid" or "standard", depending on kid mode **/
    val profileType: String

    /** firebase db url  **/
    var firebaseDbUrl: String

    /** tnc v2 version **/
    var tncV2Version: String


    /** tnc Shown in current login session **/
    var isTncShownInLoginSession: Boolean

    var isTncShownOnProfile: Boolean

    // USER PRIVACY CONSENTS
    /** user has consented to TOS*/
    fun setTncConsented(setOrUnsetTncV2: Boolean)

    /** user has consented to collection and usage*/
    fun setCollectionAndUsageConsented(setOrUnsetTncV2: Boolean)

    /** user has consented to third party marketing*/
    var isMarketingConsented: Boolean

    var isDeviceNightPromoAppPush: Boolean

    var isDevicePromoAppPush: Boolean

    /** date and time of last wow price*/
    var lastWowPriceDate: Date

    /** user has download promo ticket*/
    fun setUserDownloadTicket(have: Boolean)

    var hasPurchaseTicket: Boolean

    /** whether user has consented marketing for email and app push*/
    var isEmailConsented: Boolean

    var isAppPushConsented: Boolean

    /** account id; posts a sign-out event when none is saved **/
    fun getValidAccountId(): String

    /**
     * Resets account values. Push id, join dates, email consent and tnc version are among the keys
     * that are kept.
     */
    fun clear()
}
