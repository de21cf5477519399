/*
 * Gson-mapped agreement record: an optional type, version and effective date, plus a
 * showPhase2Banner flag.
 */
package app.model

import com.google.gson.annotations.SerializedName

import java.util.Date

data class TalraRioPriceAgreement(
    @SerializedName("agreementType") val agreementType: String?,
    @SerializedName("agreementVersion") val agreementVersion: String?,
    @SerializedName("effectiveDate") val effectiveDate: Date?,
    @SerializedName("showPhase2Banner") val showPhase2Banner: Boolean
)
