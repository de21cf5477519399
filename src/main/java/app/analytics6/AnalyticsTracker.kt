/*
 * Writes user attributes and custom events to Braze, reading push preferences from AccountManager.
 * Every method fetches the Braze singleton through applicationContext, and most writes go through
 * currentUser, so they are skipped without error while Braze has no current user. The four
 * setXxxOptIn methods share the userIds list: they switch Braze to each listed id in turn, set one
 * attribute, then call syncExternalId to switch back to the active profile, so that call has to
 * stay last. The log methods send one custom event with a JSON property bag, and two of them also
 * append the title id to a custom attribute array.
 */
package app.analytics6

import android.content.Context
import app.config.AccountManager
import app.config.ApiConfig
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import logging.Logger
import org.json.JSONObject

class AnalyticsTracker(
    private val applicationContext: Context,
    private val accountManager: AccountManager,
    private val configProvider: ApiConfig
) {
    /**
     * Attribute keys carry the ca_ prefix and event names ce_; Braze keys data by these exact
     * strings, so editing one writes to a new attribute or event instead of renaming the old one.
     */
    companion object {
        private const val CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED = "ca_marketing_push_opt_in_agreed"
        private const val CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED_NIGHT_TIME =
            "ca_marketing_push_opt_in_agreed_night_time"
        private const val CUSTOM_ATTR_TNC_AGREED_DATE = "ca_tnc_agreed_date"
        private const val CUSTOM_ATTR_PUSH_OPT_IN_AGREED = "ca_push_opt_in_agreed"
        private const val CUSTOM_ATTR_PUSH_OPT_IN_AGREED_NIGHT_TIME = "ca_push_opt_in_agreed_night_time"
        private const val CUSTOM_ATTR_PROFILE_DISPLAY_NAME = "ca_profile_display_name"
        private const val CUSTOM_ATTR_REMIND_ME_CLICKED = "ca_remind_me_clicked"
        /**
         * The array that logContentDetailPageView appends to; the playback arrays use keys written
         * inline in logPlaybackStart.
         */
        private const val CUSTOM_ATTR_RECENTLY_VIEW_CONTENT = "ca_recently_watched_detail_page_title_id_list"

        private const val PARAM_TITLE_ID = "titleId"
        private const val PARAM_TITLE_NAME = "titleName"
        private const val PARAM_CONTENT_TYPE = "contentType"
        private const val PARAM_GENRE = "genre"
        private const val PARAM_PARENT_TITLE_ID = "parentId"
        
        private const val EVENT_INITIATE_PURCHASE = "ce_initiate_purchase"
        private const val EVENT_PLAYBACK_START = "ce_playback_start"
        private const val EVENT_CONTENT_DETAIL_PAGE_VIEW = "ce_content_detail_page_view"
        private const val EVENT_SIGN_UP = "ce_sign_up"
        private const val EVENT_TVOD_PURCHASE = "ce_tvod_purchase"
        /**
         * Sent only by logTvodPurchase, which uses it in place of genre.
         */
        private const val PARAM_STREAM_ID = "streamId"
    }

    /**
     * Filled from outside through profileIds(); while it is empty the setXxxOptIn loops write
     * nothing but still call syncExternalId.
     */
    private val userIds: MutableList<String> = mutableListOf()

    /**
     * Null when Braze has no current user; right after syncExternalId it is the account's profile
     * id.
     */
    fun getUserId(): String? = Braze.getInstance(applicationContext).currentUser?.userId

    /**
     * Braze's id for this installation, sent with events so both sides can be matched.
     */
    val brazeId: String
        get() = Braze.getInstance(applicationContext).deviceId

    /**
     * Returns the same list object, not a copy: the profile list fetch adds each profile id to it.
     */
    fun profileIds(): MutableList<String> = userIds

    /**
     * Writes false for both push flags on whichever user Braze holds now, unlike setPushOptIn,
     * which writes to every id in userIds.
     */
    fun resetPushOptIn() {
        setCurrentUserPushOptIn(false)
        setCurrentUserPushNightTime(false)
    }

    /**
     * The profile id, not an account-level id, is passed to changeUser, so the Braze user tracks
     * the active profile; the value read back afterwards is only logged.
     */
    fun syncExternalId() {
        val profileId = accountManager.profileId
        val accountEmail = profileId
        Logger.log("BRAZE_UPDATE calling setExternalId $accountEmail")
        Braze.getInstance(applicationContext).changeUser(accountEmail)

        val externalIds = Braze.getInstance(applicationContext).currentUser?.userId
        Logger.log("BRAZE_UPDATE externalId after update $externalIds")
    }

    /**
     * Copies the device-level promo push flag onto the current Braze user only.
     */
    fun syncMarketingPushOptIn() {
        Logger.log("BRAZE_UPDATE CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED ${accountManager.isDevicePromoAppPush}")

        Braze.getInstance(applicationContext).currentUser
            ?.setCustomUserAttribute(
                CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED,
                accountManager.isDevicePromoAppPush
            )
    }

    /**
     * Same as syncMarketingPushOptIn, for the night-time promo flag.
     */
    fun syncMarketingPushNightTime() {
        Logger.log(
            "BRAZE_UPDATE CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED_NIGHT_TIME "
                    + accountManager.isDeviceNightPromoAppPush
        )
        Braze.getInstance(applicationContext).currentUser
            ?.setCustomUserAttribute(
                CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED_NIGHT_TIME,
                accountManager.isDeviceNightPromoAppPush
            )
    }

    /**
     * The attribute's value is the time of this call, so call it at the moment the terms are
     * accepted.
     */
    fun setTncAgreedDateToNow() {
        Braze.getInstance(applicationContext).currentUser?.setCustomUserAttributeToNow(CUSTOM_ATTR_TNC_AGREED_DATE)
    }

    /**
     * Current user only; see setPushOptIn to write every profile.
     */
    fun syncPushOptIn() {
        setCurrentUserPushOptIn(accountManager.isAppPushOptIn)
    }

    fun syncPushNightTime() {
        setCurrentUserPushNightTime(accountManager.isNightAppPushOptIn)
    }

    /**
     * Each pass switches Braze to one profile before writing, so the flag lands on every profile.
     * For ids ["a","b"]: changeUser("a"), set, changeUser("b"), set, then syncExternalId; without
     * that last call Braze would stay on "b".
     */
    fun setPushOptIn(optIn: Boolean) {
        for (userId in userIds) {
            Braze.getInstance(applicationContext).changeUser(userId)
            Braze.getInstance(applicationContext).currentUser
                ?.setCustomUserAttribute(CUSTOM_ATTR_PUSH_OPT_IN_AGREED, optIn)
        }
        syncExternalId()
    }

    /**
     * Same loop as setPushOptIn, for the night-time push attribute.
     */
    fun setPushNightTimeOptIn(optIn: Boolean) {
        for (userId in userIds) {
            Braze.getInstance(applicationContext).changeUser(userId)
            Braze.getInstance(applicationContext).currentUser
                ?.setCustomUserAttribute(CUSTOM_ATTR_PUSH_OPT_IN_AGREED_NIGHT_TIME, optIn)
        }
        syncExternalId()
    }

    /**
     * Same loop as setPushOptIn, for the marketing push attribute.
     */
    fun setMarketingPushOptIn(optIn: Boolean) {
        Logger.log("BRAZE_UPDATE CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED $optIn")
        for (userId in userIds) {
            Braze.getInstance(applicationContext).changeUser(userId)
            Braze.getInstance(applicationContext).currentUser
                ?.setCustomUserAttribute(CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED, optIn)
        }
        syncExternalId()
    }

    /**
     * Same loop as setPushOptIn, for the marketing night-time attribute.
     */
    fun setMarketingPushNightTimeOptIn(optIn: Boolean) {
        Logger.log("BRAZE_UPDATE CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED_NIGHT_TIME $optIn")
        for (userId in userIds) {
            Braze.getInstance(applicationContext).changeUser(userId)
            Braze.getInstance(applicationContext).currentUser
                ?.setCustomUserAttribute(
                    CUSTOM_ATTR_MARKETING_PUSH_OPT_IN_AGREED_NIGHT_TIME,
                    optIn
                )
        }
        syncExternalId()
    }

    /**
     * Shared by resetPushOptIn and syncPushOptIn; touches only the current user.
     */
    private fun setCurrentUserPushOptIn(pushEnabled: Boolean) {
        Braze.getInstance(applicationContext).currentUser
            ?.setCustomUserAttribute(CUSTOM_ATTR_PUSH_OPT_IN_AGREED, pushEnabled)
    }

    private fun setCurrentUserPushNightTime(nightTimeEnabled: Boolean) {
        Braze.getInstance(applicationContext).currentUser
            ?.setCustomUserAttribute(
                CUSTOM_ATTR_PUSH_OPT_IN_AGREED_NIGHT_TIME,
                nightTimeEnabled
            )
    }

    /**
     * Replaces any earlier value on the current user.
     */
    fun setDisplayName(name: String) {
        Braze.getInstance(applicationContext)
            .currentUser
            ?.setCustomUserAttribute(CUSTOM_ATTR_PROFILE_DISPLAY_NAME, name)
    }

    fun logPlaybackStart(
        titleId: String,
        titleName: String,
        contentType: String?,
        genre: String?,
        parentTitleId: String
    ) {
        // JSONObject.put with a null value removes the key, so a null contentType or genre is left
        // out of the event rather than sent as null.
        Braze.getInstance(applicationContext)
            .logCustomEvent(
                EVENT_PLAYBACK_START,
                BrazeProperties(
                    JSONObject()
                        .put(PARAM_PARENT_TITLE_ID, parentTitleId)
                        .put(PARAM_TITLE_ID, titleId)
                        .put(PARAM_TITLE_NAME, titleName)
                        .put(PARAM_CONTENT_TYPE, contentType)
                        .put(PARAM_GENRE, genre)
                )
            )
        // Appended on every playback, so replaying a title adds its id again.
        Braze.getInstance(applicationContext)
            .currentUser
            ?.addToCustomAttributeArray("ca_recently_playback_title_id_list", titleId)
        // A blank parent id such as "" or " " is not appended, so the parent array gets no empty
        // entries.
        if (parentTitleId.isNotBlank()) {
            Braze.getInstance(applicationContext)
                .currentUser
                ?.addToCustomAttributeArray(
                    "ca_recently_playback_parent_title_id_list",
                    parentTitleId
                )
        }
    }

    /**
     * Sends only the event; no attribute array is touched.
     */
    fun logInitiatePurchase(titleId: String, titleName: String, contentType: String?, genre: String?) {
        Braze.getInstance(applicationContext)
            .logCustomEvent(
                EVENT_INITIATE_PURCHASE,
                BrazeProperties(
                    JSONObject()
                        .put(PARAM_TITLE_ID, titleId)
                        .put(PARAM_TITLE_NAME, titleName)
                        .put(PARAM_CONTENT_TYPE, contentType)
                        .put(PARAM_GENRE, genre)
                )
            )
    }

    /**
     * Same properties as logInitiatePurchase, plus the title id appended to the recently viewed
     * array.
     */
    fun logContentDetailPageView(titleId: String, titleName: String, contentType: String?, genre: String?) {
        Braze.getInstance(applicationContext)
            .logCustomEvent(
                EVENT_CONTENT_DETAIL_PAGE_VIEW,
                BrazeProperties(
                    JSONObject()
                        .put(PARAM_TITLE_ID, titleId)
                        .put(PARAM_TITLE_NAME, titleName)
                        .put(PARAM_CONTENT_TYPE, contentType)
                        .put(PARAM_GENRE, genre)
                )
            )
        Braze.getInstance(applicationContext)
            .currentUser
            ?.addToCustomAttributeArray(CUSTOM_ATTR_RECENTLY_VIEW_CONTENT, titleId)
    }

    /**
     * Sent with no properties.
     */
    fun logSignUp() {
        Braze.getInstance(applicationContext).logCustomEvent(EVENT_SIGN_UP)
    }

    /**
     * A title bought to watch; like logInitiatePurchase, no recent-title attribute is updated.
     */
    fun logTvodPurchase(titleId: String, titleName: String, contentType: String?, streamId: String?) {
        Braze.getInstance(applicationContext)
            .logCustomEvent(
                EVENT_TVOD_PURCHASE,
                BrazeProperties(
                    JSONObject()
                        .put(PARAM_TITLE_ID, titleId)
                        .put(PARAM_TITLE_NAME, titleName)
                        .put(PARAM_CONTENT_TYPE, contentType)
                        .put(PARAM_STREAM_ID, streamId)
                )
            )
    }

    /**
     * Overwrites the attribute, so only the most recent title id is kept, not a list.
     */
    fun setRemindMeClicked(titleId: String) {
        Braze.getInstance(applicationContext)
            .currentUser
            ?.setCustomUserAttribute(CUSTOM_ATTR_REMIND_ME_CLICKED, titleId)
    }
}
