/*
 * Wraps a typed content payload with optional side data from the same JSON body: feature flags,
 * marketing event and banner details, poll details, meta and extra; every field is nullable, so
 * each may be absent.
 */
package app.content

import app.model.Extra
import app.model.PollDetails
import com.google.gson.annotations.SerializedName
import marketing.event.MarketingEventDetails

data class ContentResponse<T>(
  @SerializedName("data")
  val data: T?,
  @SerializedName("featureFlags")
  val featureFlags: ContentFlags?,
  @SerializedName("marketingEventDetails")
  val marketingEventDetails: MarketingEventDetails?,
  @SerializedName("pollDetails")
  val pollDetails: PollDetails?,
  @SerializedName("marketingBannerDetails")
  val marketingBannerDetails: ContentMarketingBanner?,
  @SerializedName("meta")
  val meta: ResponseMeta?,
  @SerializedName("extra")
  val extra: Extra?
)
