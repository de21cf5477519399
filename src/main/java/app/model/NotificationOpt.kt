/*
 * Gson-mapped set of eight notification flags for push and email, covering night and promo
 * variants and consent states. Every flag defaults to false, which also gives Gson a no-arg
 * constructor to use.
 */
package app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationOpt(
	@SerializedName("appPush")val appPush: Boolean=false,
	@SerializedName("nightAppPush")val nightAppPush : Boolean=false,
	@SerializedName("email")val email :Boolean=false,
	@SerializedName("nightEmail") val nightEmail:Boolean=false,
	@SerializedName("hasConsentedAppPush")val hasConsentedAppPush:Boolean =false,
	@SerializedName("hasConsentedEmail")val hasConsentedEmail:Boolean=false,
	@SerializedName("promoAppPush") val promoAppPush:Boolean = false,
	@SerializedName("nightPromoAppPush") val nightPromoAppPush:Boolean=false
)
