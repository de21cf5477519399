/*
 * Persists the signed-in account's identity, profile, notification and consent settings as
 * separate keys in one SharedPreferences file obtained from SecurePreferences, exposing each
 * through an AccountManager property or setter. Every getter rereads the file with a fixed
 * default, so the object itself caches nothing. Most writes commit synchronously, while kid mode,
 * TnC agreement and clear() apply in the background. getValidAccountId() and clear() tie the
 * stored account id to sign-out handling: the first reports a missing id on the EventBus, the
 * second wipes most keys in a single edit.
 */
package app.config

import androidx.core.content.edit
import com.telvilia.mobile.video.commons.helpers.JsonParser
import org.greenrobot.eventbus.EventBus
import app.model.ProfileData
import app.model.SignOutEvent
import app.auth.storage.SecurePreferences
import java.util.Date

class AccountPreferences(
    securePreferences: SecurePreferences
) : AccountManager {
    /**
     * Every property below shares this one file name, and only the key constants in the companion
     * tell the values apart, so renaming a constant leaves data already stored under the old key
     * unread.
     */
    private val prefs = securePreferences.getSharedPreferences("prefs.accountmanager")

    companion object {

        private const val KEY_ACCOUNT_ID = "accountId"
        private const val KEY_MEMBERSRL = "memberSrl"
        private const val KEY_HASH_MEMBERSRL = "hashedMemberSrl"
        private const val KEY_EMAIL = "email"
        private const val KEY_PROFILE_ID = "profileId"
        private const val KEY_ACTIVE_PROFILE = "activeProfile"
        private const val KEY_KID_MODE = "kidMode"
        private const val KEY_COUNTRY = "country"
        private const val KEY_FCM = "firebaseDbUrl"

        private const val KEY_MASTER_PIN = "masterPin"
        private const val KEY_APP_PUSH_OPT_IN = "appPushOptIn"
        private const val KEY_APP_NIGHT_PUSH_OPT_IN = "nightAppPushOptIn"
        private const val KEY_NOTIF_EMAIL_OPT_IN = "notifEmailOptIn"
        private const val KEY_NOTIF_NIGHT_EMAIL_OPT_IN = "notifNightEmailOptIn"
        private const val KEY_LAST_JOIN = "lastJoinDate"
        private const val KEY_FIRST_JOIN = "firstJoinDate"
        private const val KEY_PIN_ENABLED = "pinEnabled"

        private const val KEY_SHOW_GAMIFICATION_REWARD = "showGamificationReward"
        private const val KEY_SHOW_DOWNLOAD_TOOLTIP = "showDownloadToolTip"
        private const val KEY_USER_DOWNLOAD_PROMO_TICKET = "userDownloadTicket"
        private const val KEY_USER_PURCHASE_PROMO_TICKET = "userPurchaseTicket"

        private const val KEY_TNC_CONSENTED = "userConsentedTnc"

        private const val KEY_COLLECTION_AND_USAGE = "userConsentedCollectionAndUsage"
        private const val KEY_MARKETING = "userConsentedMarketing"

        private const val KEY_DEVICE_NIGHT_PUSH = "deviceNightPromoAppPush"

        private const val KEY_DEVICE_APP_PUSH = "devicePromoAppPush"

        private const val KEY_PUSH_REGO_ID = "pushId"
        private const val KEY_LAST_WOW_PRICE_DATE = "lastWowPriceDate"
        private const val KEY_TNC_VERSION = "tncV2Version"
        private const val KEY_TNC_SHOWN_IN_CURRENT_SESSION = "isTncShownInCurrentLoginSession"
        private const val KEY_TNC_AGREED = "tncAgreed"
        private const val KEY_TNC_SHOWN_ON_PROFILE = "isTncShownOnProfile"

        private const val KEY_EMAIL_CONSENTED = "hasConsentedEmail"
        private const val KEY_APP_PUSH_CONSENTED = "hasConsentedAppPush"

        // Maps the kid-mode flag to the profile type string: true gives "kid" and false gives
        // "standard". profileType calls this with the stored flag.
        fun describeKidMode(isKidMode: Boolean): String {
            return if (isKidMode) "kid" else "standard"
        }
    }

    /**
     * String values default to an empty string when the key is absent, and the elvis fallback
     * covers getString's nullable platform return, so callers never see null. The write uses
     * commit = true, which blocks until the value is written to disk.
     */
    override var accountId: String
        get() = prefs.getString(KEY_ACCOUNT_ID, "") ?: ""
        set(accountId) {
            prefs.edit(commit = true) { putString(KEY_ACCOUNT_ID, accountId) }
        }

    override var memberSrl: String
        get() = prefs.getString(KEY_MEMBERSRL, "") ?: ""
        set(memberSrl) {
            prefs.edit(commit = true) {
                putString(KEY_MEMBERSRL, memberSrl)
            }
        }

    override var hashedMemberSrl: String
        get() = prefs.getString(KEY_HASH_MEMBERSRL, "") ?: ""
        set(hashedMemberSrl) {
            prefs.edit(commit = true) { putString(KEY_HASH_MEMBERSRL, hashedMemberSrl) }
        }

    override var profileId: String
        get() = prefs.getString(KEY_PROFILE_ID, "") ?: ""
        set(profileId) {
            prefs.edit(commit = true) { putString(KEY_PROFILE_ID, profileId) }
        }

    /**
     * The profile is stored as a JSON string built by JsonParser.toJson and read back into
     * ProfileData with JsonParser.fromJson. When the key is missing, null is handed to fromJson.
     */
    override var activeProfile: ProfileData?
        get() = JsonParser
            .fromJson(prefs.getString(KEY_ACTIVE_PROFILE, null), ProfileData::class.java)
        set(activeProfile) {
            val json = JsonParser.toJson(activeProfile)
            prefs.edit(commit = true) { putString(KEY_ACTIVE_PROFILE, json) }
        }

    override var isKidMode: Boolean
        get() = prefs.getBoolean(KEY_KID_MODE, false)
        set(kidMode) {
            // Unlike most setters here, this uses the default edit, which applies: the in-memory
            // value changes at once but the disk write happens in the background.
            prefs.edit { putBoolean(KEY_KID_MODE, kidMode) }
        }

    /**
     * Country is the only string with a non-empty default. When nothing is stored, including after
     * clear() removes it, the getter returns "KR".
     */
    override var country: String
        get() = prefs.getString(KEY_COUNTRY, "KR") ?: "KR"
        set(country) {
            prefs.edit(commit = true) { putString(KEY_COUNTRY, country) }
        }

    /**
     * Derived, not stored: it is recomputed from isKidMode on each read, so it follows kid-mode
     * changes without a key of its own.
     */
    override val profileType: String
        get() = describeKidMode(isKidMode)

    override var firebaseDbUrl: String
        get() = prefs.getString(KEY_FCM, "") ?: ""
        set(firebase) {
            prefs.edit(commit = true) { putString(KEY_FCM, firebase) }
        }

    override var tncV2Version: String
        get() = prefs.getString(KEY_TNC_VERSION, "") ?: ""
        set(firebase) {
            prefs.edit(commit = true) { putString(KEY_TNC_VERSION, firebase) }
        }

    override var isTncShownInLoginSession: Boolean
        get() = prefs.getBoolean(KEY_TNC_SHOWN_IN_CURRENT_SESSION, false)
        set(value) {
            prefs.edit(commit = true) { putBoolean(KEY_TNC_SHOWN_IN_CURRENT_SESSION, value) }
        }

    /**
     * Defaults to true, so the reward shows until false is stored. clear() removes the key, which
     * brings back the true default.
     */
    override var isShowGamificationReward: Boolean
        get() = prefs.getBoolean(KEY_SHOW_GAMIFICATION_REWARD, true)
        set(have) {
            prefs.edit(commit = true) { putBoolean(KEY_SHOW_GAMIFICATION_REWARD, have) }
        }

    override var hasPurchaseTicket: Boolean
        get() = prefs.getBoolean(KEY_USER_PURCHASE_PROMO_TICKET, false)
        set(have) {
            prefs.edit(commit = true) { putBoolean(KEY_USER_PURCHASE_PROMO_TICKET, have) }
        }

    override var email: String
        get() = prefs.getString(KEY_EMAIL, "") ?: ""
        set(email) {
            prefs.edit(commit = true) { putString(KEY_EMAIL, email) }
        }

    override var lastJoinDate: Date?
        get() {
            // A missing key reads as 0, so the getter never returns null and yields Date(0), the
            // epoch. The setter stores 0 for null, so writing null and reading it back also gives
            // Date(0).
            return Date(prefs.getLong(KEY_LAST_JOIN, 0))
        }
        set(value) {
            prefs.edit(commit = true) { putLong(KEY_LAST_JOIN, value?.time ?: 0) }
        }

    override var firstJoinDate: Date?
        get() {
            // Uses the same encoding as lastJoinDate: milliseconds since the epoch, with 0 for
            // null or missing.
            return Date(prefs.getLong(KEY_FIRST_JOIN, 0))
        }
        set(value) {
            prefs.edit(commit = true) { putLong(KEY_FIRST_JOIN, value?.time ?: 0) }
        }

    override var lastWowPriceDate: Date
        get() {
            return Date(prefs.getLong(KEY_LAST_WOW_PRICE_DATE, 0))
        }
        set(value) {
            // The type is non-null, so value.time is stored directly. A value that was never set
            // reads back as Date(0).
            prefs.edit(commit = true) { putLong(KEY_LAST_WOW_PRICE_DATE, value.time) }
        }

    override var pushId: String
        get() = prefs.getString(KEY_PUSH_REGO_ID, "") ?: ""
        set(pushId) {
            prefs.edit(commit = true) { putString(KEY_PUSH_REGO_ID, pushId) }
        }

    override var isAppPushOptIn: Boolean
        get() = prefs.getBoolean(KEY_APP_PUSH_OPT_IN, false)
        set(optIn) {
            prefs.edit(commit = true) { putBoolean(KEY_APP_PUSH_OPT_IN, optIn) }
        }

    override var isDeviceNightPromoAppPush: Boolean
        get() = prefs.getBoolean(KEY_DEVICE_NIGHT_PUSH, false)
        set(setOrUnsetDeviceNightPromoAppPush) {
            prefs.edit(commit = true) {
                putBoolean(
                    KEY_DEVICE_NIGHT_PUSH,
                    setOrUnsetDeviceNightPromoAppPush
                )
            }
        }

    override var isDevicePromoAppPush: Boolean
        get() = prefs.getBoolean(KEY_DEVICE_APP_PUSH, false)
        set(setOrUnsetDeviceAppPush) {
            prefs.edit(commit = true) { putBoolean(KEY_DEVICE_APP_PUSH, setOrUnsetDeviceAppPush) }
        }

    override var isNightAppPushOptIn: Boolean
        get() = prefs.getBoolean(KEY_APP_NIGHT_PUSH_OPT_IN, false)
        set(optIn) {
            prefs.edit(commit = true) { putBoolean(KEY_APP_NIGHT_PUSH_OPT_IN, optIn) }
        }

    override var isNotifEmailOptIn: Boolean
        get() = prefs.getBoolean(KEY_NOTIF_EMAIL_OPT_IN, false)
        set(optIn) {
            prefs.edit(commit = true) { putBoolean(KEY_NOTIF_EMAIL_OPT_IN, optIn) }
        }

    override var isNotifNightEmailOptIn: Boolean
        get() = prefs.getBoolean(KEY_NOTIF_NIGHT_EMAIL_OPT_IN, false)
        set(optIn) {
            prefs.edit(commit = true) { putBoolean(KEY_NOTIF_NIGHT_EMAIL_OPT_IN, optIn) }
        }

    override var isPinEnabled: Boolean
        get() = prefs.getBoolean(KEY_PIN_ENABLED, false)
        set(optIn) {
            prefs.edit(commit = true) { putBoolean(KEY_PIN_ENABLED, optIn) }
        }

    override fun setUserDownloadTicket(have: Boolean) {
        prefs.edit(commit = true) { putBoolean(KEY_USER_DOWNLOAD_PROMO_TICKET, have) }
    }

    override var isEmailConsented: Boolean
        get() = prefs.getBoolean(KEY_EMAIL_CONSENTED, false)
        set(have) {
            prefs.edit(commit = true) { putBoolean(KEY_EMAIL_CONSENTED, have) }
        }


    override var isAppPushConsented: Boolean
        get() = prefs.getBoolean(KEY_APP_PUSH_CONSENTED, false)
        set(have) {
            prefs.edit(commit = true) { putBoolean(KEY_APP_PUSH_CONSENTED, have) }
        }

    override var isTncAgreed: Boolean
        get() = prefs.getBoolean(KEY_TNC_AGREED, false)
        set(setOrUnsetTnc) {
            // Like isKidMode, this is written with apply rather than commit.
            prefs.edit { putBoolean(KEY_TNC_AGREED, setOrUnsetTnc) }
        }

    override var isTncShownOnProfile: Boolean
        get() = prefs.getBoolean(KEY_TNC_SHOWN_ON_PROFILE, false)
        set(value) {
            prefs.edit(commit = true) { putBoolean(KEY_TNC_SHOWN_ON_PROFILE, value) }
        }

    /*
        USER CONSENT V2
     */
    override fun setTncConsented(setOrUnsetTncV2: Boolean) {
        prefs.edit(commit = true) { putBoolean(KEY_TNC_CONSENTED, setOrUnsetTncV2) }
    }

    override fun setCollectionAndUsageConsented(setOrUnsetTncV2: Boolean) {
        prefs.edit(commit = true) { putBoolean(KEY_COLLECTION_AND_USAGE, setOrUnsetTncV2) }
    }

    override var isMarketingConsented: Boolean
        get() = prefs.getBoolean(KEY_MARKETING, false)
        set(setOrUnsetTncV2) {
            prefs.edit(commit = true) { putBoolean(KEY_MARKETING, setOrUnsetTncV2) }
        }

    /**
     * Returns the stored account id unchanged. When it is empty, a SignOutEvent carrying false and
     * "SIGNOUT-0002" is posted on the default EventBus first, and the empty string is still
     * returned, so callers must cope with it. Each call made while no id is stored posts another
     * event.
     */
    override fun getValidAccountId(): String {
        val savedId = accountId
        if (savedId.isEmpty()) {
            EventBus.getDefault().post(
                SignOutEvent(
                    false,
                    "SIGNOUT-0002"
                )
            )
        }
        return savedId
    }

    override fun clear() {
        // Removes the keys in one apply-style edit, so afterwards each getter for a removed key
        // falls back to its default. Keys not listed here survive: pushId, both join dates,
        // lastWowPriceDate, the TnC version, the TnC agreed and shown-on-profile flags, and the
        // email and app-push consent flags. A key must be added here if it is to be wiped with the
        // account.
        prefs.edit {
            remove(KEY_ACCOUNT_ID)
            remove(KEY_EMAIL)
            remove(KEY_MEMBERSRL)
            remove(KEY_HASH_MEMBERSRL)
            remove(KEY_PROFILE_ID)
            remove(KEY_ACTIVE_PROFILE)
            remove(KEY_KID_MODE)
            remove(KEY_COUNTRY)
            remove(KEY_MASTER_PIN)
            remove(KEY_APP_PUSH_OPT_IN)
            remove(KEY_APP_NIGHT_PUSH_OPT_IN)
            remove(KEY_NOTIF_EMAIL_OPT_IN)
            remove(KEY_NOTIF_NIGHT_EMAIL_OPT_IN)
            remove(KEY_PIN_ENABLED)
            remove(KEY_FCM)
            remove(KEY_SHOW_GAMIFICATION_REWARD)
            remove(KEY_SHOW_DOWNLOAD_TOOLTIP)
            remove(KEY_USER_DOWNLOAD_PROMO_TICKET)
            remove(KEY_USER_PURCHASE_PROMO_TICKET)
            remove(KEY_TNC_CONSENTED)
            remove(KEY_COLLECTION_AND_USAGE)
            remove(KEY_MARKETING)
            remove(KEY_DEVICE_APP_PUSH)
            remove(KEY_DEVICE_NIGHT_PUSH)
            remove(KEY_TNC_SHOWN_IN_CURRENT_SESSION)
        }
    }

}
