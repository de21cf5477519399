/*
 * Holds mutable feature flags mapped from JSON by Gson, plus a gnb map from string keys to
 * MenuInfo. Every flag except showKidsBanner is a nullable Boolean that defaults to null, so an
 * unset flag can be told apart from false. showKidsBanner defaults to false instead.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class FeatureFlags(@SerializedName("gnb") var gnb: HashMap<String, MenuInfo>? = null,
                        @SerializedName("showKidsBanner") var showKidsBanner: Boolean =
                            false,
                        @SerializedName("showBannerAds") var showBannerAds: Boolean? = null,
                        @SerializedName("showUpcomingFeed") var showUpcomingFeed: Boolean? = null,
                        @SerializedName("showKidsBannerOnFeed") var showKidsBannerFeed: Boolean? = null,
                        @SerializedName("showNewsFeed") var showNewsFeed: Boolean? = null,
                        @SerializedName("showNewIconOnNewsFeed") var showNewIconNewsMenu: Boolean? = null,
                        @SerializedName("showNewIconOnTVOD") var showNewIconOnTVOD: Boolean? = null,
                        @SerializedName("notificationsEnabled") var notificationsEnabled: Boolean? = null,
                        @SerializedName("marketingOptIn") var marketingOptIn: Boolean? = null,
                        @SerializedName("dataSaverEnabled") var dataSaverEnabled: Boolean? = null,
                        @SerializedName("showIntro") var showIntro: Boolean? = null)
