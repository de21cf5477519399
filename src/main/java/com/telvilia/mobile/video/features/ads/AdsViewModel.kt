/*
 * Fetches one banner ad and reports its tracking events. getBannerAds builds a request from the
 * placement info, the account's member id, the device UUID, the tablet flag and the host's first
 * non-loopback IPv4 address. It posts that request through the ads repository in viewModelScope,
 * and handleAdsResponse turns the first image of the first ad into a CmgAdBanner published on
 * bannerAds. Set tablet before calling getBannerAds, because it is read when the request is built.
 * The three logging methods each post a given URL through the logging repository.
 */
package com.telvilia.mobile.video.features.ads

import androidx.lifecycle.viewModelScope
import ads.repository.AdsRepository
import ads.repository.LoggingRepository
import app.banner2.BannerAdsInfo
import app.banner2.BannerAdsReq
import app.banner2.BannerAdsRes
import app.banner2.CmgAdBanner
import app.banner2.Placement
import app.banner2.PlacementGrpInfo
import app.base.BaseViewModel
import app.config.AccountManager
import app.config.DeviceStore
import app.config.ExpirableCache
import kotlinx.coroutines.launch
import event.LiveEvent
import logging.Logger
import app.zenlevel.Result
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import java.util.UUID

class AdsViewModel(
    private val accountManager:AccountManager,
    private val deviceManager: DeviceStore,
    private val serverUrl:String,
    private val cmgAdsRepository: AdsRepository,
    private val cmgLoggingRepository: LoggingRepository,
    private val expirableCache: ExpirableCache
): BaseViewModel() {
    /**
     * Read inside buildAdsRequest, where true sends deviceType "TABLET" and false sends "APP".
     */
    var tablet = false
    /**
     * Filled with postValue, so results produced on any coroutine thread reach observers on the
     * main thread.
     */
    val bannerAds = LiveEvent<CmgAdBanner>()

    /**
     * Walks the interfaces and their addresses in enumeration order and returns the first
     * non-loopback address of the requested family. The result is uppercased, which only changes
     * IPv6 hex letters. It returns an empty string when nothing matches or when the enumeration
     * throws.
     */
    private fun getHostIpAddress(useIPv4: Boolean): String {
        try {
            val interfaces: List<NetworkInterface> = Collections.list(NetworkInterface.getNetworkInterfaces())
            for (intf in interfaces) {
                val addrs: List<InetAddress> = Collections.list(intf.getInetAddresses())
                for (addr in addrs) {
                    if (!addr.isLoopbackAddress) {
                        val hostAddress: String = addr.getHostAddress().uppercase(Locale.ENGLISH)
                        val isIPv4 = addr is Inet4Address
                        if (useIPv4) {
                            if (isIPv4) return hostAddress
                        } else {
                            if (!isIPv4) {
                                // For example, "FE80::1%WLAN0" becomes "FE80::1", and an address
                                // without '%' is returned unchanged.
                                val delim = hostAddress.indexOf('%') // drop ip6 zone suffix
                                return if (delim < 0) hostAddress else hostAddress.substring(0 , delim)
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.log("Exception "+Unit)
        }
        return ""
    }

    /**
     * Builds one placement group holding a single placement that asks for count 1, with the info's
     * single zone id and ad type. Each call gets a fresh "play_"-prefixed random UUID as its
     * request id.
     */
    private fun buildAdsRequest(bannerAdsInfo: BannerAdsInfo): BannerAdsReq {
        val placementName = bannerAdsInfo.name
        val ranges = listOf<Int>(bannerAdsInfo.zoneId)
        val adTypes = listOf<Int>(bannerAdsInfo.adType)
        val siteId = bannerAdsInfo.siteId
        val placement = Placement(
            adTypes = adTypes, count = 1, name = placementName, siteId = siteId, zoneIds = ranges)
        val placementGrpInfos = ArrayList<PlacementGrpInfo>()
        placementGrpInfos.add(PlacementGrpInfo(listOf(placement)))

        val ipAddress = getHostIpAddress(true)
        Logger.log("IP addr=${ipAddress}")
        val memberSrl = accountManager.memberSrl
        val applicationId = if (tablet) "TABLET" else "APP"
        val deviceUUID = deviceManager.deviceUuid
        val requestId = "play_${UUID.randomUUID()}"
        return BannerAdsReq(deviceType = applicationId, ip = ipAddress, requestId=requestId,
            pcid =  deviceUUID, memberSrl = memberSrl, placementGroupInfo = placementGrpInfos)

    }

    /**
     * Follows only the first element at each level (group, ad, content, image). If any level is
     * null or empty, nothing is posted. A null first ad or content entry throws at !!, and that
     * exception is caught and logged like any other.
     */
    fun handleAdsResponse(adsResponse: BannerAdsRes) {
        try {
            // A null placementGroups is treated as size 0, so it is skipped.
            if (adsResponse.placementGroups?.size?:0 > 0) {
                val adEntries = adsResponse.placementGroups?.get(0)?.ads
                if (adEntries != null && adEntries.size > 0) {
                    val adContent = adEntries[0]!!.banner
                    val contents = adContent.contents
                    if (contents != null && contents.size > 0) {
                        val creative = contents[0]!!.creative
                        val images = creative.images
                        if (images != null && images.size > 0) {
                            bannerAds.postValue(
                                CmgAdBanner(
                                    imageUrl = images[0], destinationUrl = creative.destinationUrl,
                                    impressionUrl = adContent.impressionEventUrl, clickUrl = adContent.clickEventUrl,
                                    viewImpressionUrl = adContent.viewEventUrl, adId = adContent.adId.toString())
                            )
                        }

                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Logger.log("Exception "+Unit)
        }
    }

    /**
     * Returns false when the cache holds null under this key, and otherwise returns the stored
     * Boolean.
     */
    fun hasCachedFlag():Boolean {
        val flag = expirableCache.get(8) as Boolean?
        return flag?:false
    }

    /**
     * The request is built inside the coroutine, so the IP lookup runs there. A null repository
     * response posts nothing.
     */
    fun getBannerAds(bannerAdsInfo: BannerAdsInfo) {
        viewModelScope.launch {
            val adsRequest = buildAdsRequest(bannerAdsInfo)
            Logger.tag("fetchBannerAds").log("adsRequest=($adsRequest)")
            val response = cmgAdsRepository.postBannerFetch(adsRequest)
            if (response != null) {
                Logger.tag("fetchBannerAds")
                    .log("bannerAds info =($response)")
                handleAdsResponse(response)
            }
        }
    }

    /**
     * Posts the click tracking URL, usually clickUrl from the posted banner.
     */
    fun shotBannerClickLogging(loggingUrl: String) {
        viewModelScope.launch {
            val result = cmgLoggingRepository.postBannerClickLogging(loggingUrl)
            if (result is Result.Success) {
                val result = result.data
            }
        }
    }

    /**
     * Posts the impression tracking URL, usually impressionUrl from the banner.
     */
    fun shotBannerImpressionLogging(loggingUrl: String) {
        viewModelScope.launch {
            val result = cmgLoggingRepository.postBannerImpressionLogging(loggingUrl)
            if (result is Result.Success) {
                val result = result.data
            }
        }
    }

    /**
     * Posts the viewable-impression tracking URL, usually viewImpressionUrl from the banner.
     */
    fun shotBannerViewableImpressionLogging(loggingUrl: String) {
        viewModelScope.launch {
            val result = cmgLoggingRepository.postBannerViewableImpressionLogging(loggingUrl)
            if (result is Result.Success) {
                val result = result.data
            }
        }
    }
}
