package app.auth

import app.bindingadapters.BuildVariant
import app.config.DeviceStore
import app.config.EnvironmentStore
import app.dao.PreLoginLandingConfigDao
import app.download.PreLoginLandingConfigEntity
import app.zenlevel.Language
import logging.Logger
import app.model.AppVersionInfoContainer
import app.model.CastConfig
import app.model.CountryRankingEntry
import app.model.Environment
import app.model.FeedbackOption
import app.model.FeedbackSubjectEntry
import app.model.ContentCategoryIdConfig
import app.model.GarneRelHeroPreInformation
import app.model.LegalInfoConfig
import app.model.LocalizedUrl
import app.model.PlaybackBufferConfig
import app.model.PlayerIssue
import app.model.PreLoginLandingConfig
import app.model.SSLCertificateConfig
import app.model.SearchKeyInDebounce
import app.model.WatchNextDramaTag
import com.telvilia.mobile.video.commons.helpers.AppVersion
import com.telvilia.mobile.video.commons.helpers.JsonParser
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.gson.reflect.TypeToken
import java.util.Locale

/**
 * RemoteConfig 데이터 접근을 담당하는 Repository 클래스.
 */
class RemoteConfigRepository(
    private val remoteConfigService: FirebaseRemoteConfig,
    private val deviceManager: DeviceStore,
    private val environmentManager: EnvironmentStore,
    private val remoteConfigDao: PreLoginLandingConfigDao,
) {

    companion object {
        private const val KEY_APP_VERSION_MIN = "app_version_min_json"
        private const val KEY_PLAYBACK_BUFFER_CONFIG = "buffer_config_json"
        private const val KEY_APPLE_SUPPORT_FOR_REFUND_EN = "apple_support_for_refund_en"
        private const val KEY_APPLE_SUPPORT_FOR_REFUND_KO = "apple_support_for_refund_ko"
        private const val KEY_CUSTOMER_SERVICE_NUMBER = "customer_service_number"
        private const val KEY_CONTENT_CATEGORY_IDS = "content_category_ids_json"
        private const val KEY_CAST_CONFIG = "cast_config_json"
        private const val KEY_FEED_LEGAL_INFO = "feed_legal_info_json"
        private const val KEY_PRIVACY_URL = "privacy_url_json"
        private const val KEY_COUNTRY_RANKING_URL = "country_ranking_url_json"
        private const val KEY_TERMS_URL = "terms_url_json"
        private const val KEY_SSL_CERTIFICATE = "ssl_certificate_json"
        private const val KEY_SEARCH_KEY_IN_DEBOUNCE = "search_key_in_debounce"
        private const val KEY_WOW_MEMBER_LINK = "wow_member_link"
        private const val KEY_WOW_MEMBER_URL = "wow_member_url"
        private const val KEY_MAIN_APP_VERSION_MIN = "coupang_app_version_min_num"
        private const val KEY_WATCHNEXT_DRAMA_TAG = "watchnext_drama_tag_json"
        private const val KEY_FEEDBACK_CHAR_LIMIT = "feedback_char_limit"
        private const val KEY_FEEDBACK_SUBJECT = "feedback_subject_json"
        private const val KEY_GROUP_WATCH_HERO = "group_watch_hero"
        private const val KEY_GROUP_WATCH_HERO_DEV = "group_watch_hero_dev"
        private const val KEY_GROUP_WATCH_HERO_STAG = "group_watch_hero_stag"
        private const val KEY_TICKET_ROLLING_GIF_URL = "ticket_rolling_gif_url"
        private const val KEY_TICKET_EVENT_LOGO_URL = "ticket_event_logo_url"
        private const val KEY_PROFILE_COUNT_MAX = "profile_count_max_num"
        private const val KEY_PLAYER_PREROLL_ENABLED = "player_preroll_enabled"
        private const val KEY_MULTI_DECODER_SUPPORTED = "multi_decoder_supported"
        private const val KEY_VIDEO_SIZE_LABEL = "video_size_label"
        private const val KEY_PLAYER_PREROLL_URL = "player_preroll_url"
        private const val KEY_PLAYER_PREROLL_KIDS_URL = "player_preroll_kids_url"
        private const val KEY_PLAYER_FALLBACK_CONFIG = "player_fallback_config_json"
        private const val KEY_PLAYER_GLOBAL_CONFIG = "player_global_config_json"
        private const val KEY_PLAYER_ISSUES = "player_issues_json"
        private const val KEY_HELP_CENTER_SECTION_IDS = "help_center_section_ids_json"
        private const val KEY_PLAYBACK_CHECKPOINT_THRESHOLD = "playback_checkpoint_threshold"
        private const val KEY_WOW_GIFT_ANIMATION_FILE = "wow_gift_animation_file"
        private const val KEY_FEEDFLIX_HEART_BEAT_INTERVAL = "heartbeat_update_interval_sec_num"
        private const val KEY_USE_WATCHLIST_CACHE_EXPIRY = "watched_list_cache_expiry"
        private const val KEY_USE_GROUP_WATCH_FEED_REFRESH_INTERVAL = "group_watch_feed_refresh_interval"
        private const val KEY_USE_GROUP_WATCH_HERO_REFRESH_INTERVAL = "group_watch_hero_refresh_interval"
        private const val KEY_PRE_LOGIN_LANDING_IMAGE = "prelogin_landing_image"
        private const val KEY_LIVE_CHAT_UNMASK_NICKNAME_ENABLED = "live_chat_unmask_nickname_enabled"
    }

    /**
     * 앱 버전 업데이트 필요 여부 확인.
     *
     * @param appVer 현재 앱 버전 (예: "1.0.0")
     */
    fun isUpdateRequired(appVer: String): Boolean {
        // The update check only fails closed to false. It stays false when the key is not remote,
        // when the JSON is unparsable, when the array is empty, or when the entry for this device
        // type is missing.
        return getRemoteValue(KEY_APP_VERSION_MIN)
            ?.let { value ->
                JsonParser.fromJson(value.asString(), Array<AppVersionInfoContainer>::class.java)
                    ?.toList()
                    ?.firstOrNull()
                    ?.let { container ->
                        val appVersion = if (deviceManager.deviceType == "tv") container.androidTv else container.androidMobile
                        appVersion?.let { info ->
                            val minimumVersion = AppVersion.parse(info.version)
                            val currentVersion = AppVersion.parse(appVer)
                            Logger.log("appVersion=(${currentVersion.major}) minor=(${currentVersion.minor} patch=(${currentVersion.patch}) preRelease=(${currentVersion.preRelease})")
                            Logger.log("minVersion=(${minimumVersion.major}) minor=(${minimumVersion.minor} patch=(${minimumVersion.patch}) preRelease=(${minimumVersion.preRelease})")
                            // The update is required only when the current version is strictly
                            // below the minimum. With a minimum of 1.3.0, a current 1.2.9 gives
                            // true, while 1.3.0 or 1.4.0 gives false.
                            currentVersion < minimumVersion
                        }
                    }
            } ?: false
    }

    /**
     * 재생 설정 정보 조회.
     */
    fun getPlaybackBufferConfig(): PlaybackBufferConfig? {
        return getRemoteValue(KEY_PLAYBACK_BUFFER_CONFIG)
            ?.let { value -> JsonParser.fromJson(value.asString(), PlaybackBufferConfig::class.java) as PlaybackBufferConfig }
    }

    /**
     * 환불 관련 Apple 지원 안내 조회.
     *
     * @param language 언어 (영어면 en 설정, 그 외에는 ko 설정 사용)
     */
    fun getAppleSupportForRefundUrl(language: String): String {
        // Any language other than English, including an unknown one, gets the Korean support link.
        return if (language == Language.ENGLISH.code) {
            remoteConfigService.getString(KEY_APPLE_SUPPORT_FOR_REFUND_EN)
        } else {
            remoteConfigService.getString(KEY_APPLE_SUPPORT_FOR_REFUND_KO)
        }
    }

    /**
     * 고객센터 연락처 조회.
     */
    fun getCustomerServiceNumber(): String = remoteConfigService.getString(KEY_CUSTOMER_SERVICE_NUMBER)

    /**
     * 환경에 따른 카테고리 ID 조회.
     *
     * @return 카테고리 ID (개발 환경이면 dev 값, 그 외에는 prod 값), 설정이 비어 있으면 null
     */
    fun getContentCategoryIds(): String? {
        val value = remoteConfigService.getString(KEY_CONTENT_CATEGORY_IDS)
        // An empty string means the key has no value. It returns null without parsing.
        return if (value.isNotEmpty()) {
            (JsonParser.fromJson(value, ContentCategoryIdConfig::class.java) as ContentCategoryIdConfig)
                .let {
                    // Only the development environment id selects the dev category. Staging and
                    // every other id use the prod value.
                    val isDev = environmentManager.discoverEnvId == Environment.DEVELOPMENT.value
                    if (isDev) it.top20CategoryIdDev else it.top20CategoryIdProd
                }
        } else null
    }

    /**
     * 환경에 따른 Cast 설정 정보 조회.
     */
    fun getCastConfig(): CastConfig? {
        return getRemoteValue(KEY_CAST_CONFIG)
            ?.let {
                val castConfigInternal =
                    JsonParser.fromJson(it.asString(), CastConfig.CastConfigInternal::class.java)
                        ?: return null
                // Only the install guide URL depends on the environment. The discovery timeout is
                // the same for all environments.
                val isDev = environmentManager.discoverEnvId == Environment.DEVELOPMENT.value
                CastConfig(
                    appInstallGuideUrl = if (isDev) castConfigInternal.appInstallGuideUrlDev else castConfigInternal.appInstallGuideUrl,
                    discoveryTimeoutDurationInMs = castConfigInternal.discoveryTimeoutDurationInMs,
                )
            }
    }

    /**
     * 피드 전용 피드 약관 법적정보문구 설정 조회.
     *
     * @param locale 언어 코드
     */
    fun getFeedLegalInfo(locale: String): LegalInfoConfig? {
        val value = remoteConfigService.getString(KEY_FEED_LEGAL_INFO)
        // The language match ignores case by lowercasing both sides. The first matching entry
        // wins.
        return JsonParser.fromJson(value, Array<LegalInfoConfig>::class.java)
            ?.toList()
            ?.firstOrNull { config -> config.lang.lowercase(Locale.getDefault()) == locale.lowercase(Locale.getDefault()) }
    }

    /**
     * 개인정보 처리방침 URL 조회.
     *
     * @param language 언어 코드
     * @return 개인정보 처리방침 URL (해당 언어가 없으면 마지막 항목의 URL)
     */
    fun getPrivacyUrl(language: String): String {
        val value = getRemoteValue(KEY_PRIVACY_URL) ?: return ""
        val localizedUrls = JsonParser.fromJson(value.asString(), Array<LocalizedUrl>::class.java)
            ?.toList()
            ?: return ""
        // If two entries share a language, associateBy keeps the later one. When the requested
        // language is absent, the URL of the last array entry is used.
        return localizedUrls.associateBy { it.lang }[language]?.url ?: localizedUrls.lastOrNull()?.url ?: ""
    }

    /**
     * 국가별 랭킹 URL 조회.
     *
     * @param locale 국가 코드
     */
    fun getCountryRankingUrl(locale: String): String? {
        val value = remoteConfigService.getString(KEY_COUNTRY_RANKING_URL)
        return JsonParser.fromJson(value, Array<CountryRankingEntry>::class.java)
            ?.toList()
            ?.firstOrNull { entry -> entry.country.lowercase(Locale.getDefault()) == locale.lowercase(Locale.getDefault()) }
            ?.url
    }

    /**
     * 이용 약관 URL 조회.
     *
     * @param locale 국가 코드
     */
    fun getTermsUrl(locale: String): String? {
        val value = remoteConfigService.getString(KEY_TERMS_URL)
        // Terms URLs share the country/url entry shape used for country ranking. The match is on
        // the country field, ignoring case.
        return JsonParser.fromJson(value, Array<CountryRankingEntry>::class.java)
            ?.toList()
            ?.firstOrNull { entry -> entry.country.lowercase(Locale.getDefault()) == locale.lowercase(Locale.getDefault()) }
            ?.url
    }

    /**
     * SSL 인증서 설정 조회.
     */
    fun getSslCertificateConfig(): SSLCertificateConfig? {
        return getRemoteValue(KEY_SSL_CERTIFICATE)
            ?.let { JsonParser.fromJson(it.asString(), SSLCertificateConfig::class.java) as SSLCertificateConfig }
    }

    /**
     * 검색 디바운스 시간 조회.
     *
     * @return 디바운스 시간 (밀리초, 기본값 300ms)
     */
    fun getSearchKeyDebounceMs(): Long {
        // The default of 300 ms applies when the key is not remote, or when debounceConfig or
        // debounceMs is null.
        return getRemoteValue(KEY_SEARCH_KEY_IN_DEBOUNCE)?.let { JsonParser.fromJson(it.asString(), SearchKeyInDebounce::class.java) as SearchKeyInDebounce }?.debounceConfig?.debounceMs
            ?: 300L
    }

    /**
     * WOW 멤버쉽 가입 링크 조회.
     */
    fun getWowMemberLink(): String = remoteConfigService.getString(KEY_WOW_MEMBER_LINK)

    /**
     * WOW 멤버쉽 정보 페이지 URL 조회.
     */
    fun getWowMemberUrl(): String = remoteConfigService.getString(KEY_WOW_MEMBER_URL)

    /**
     * 최소 메인 앱 버전 조회.
     */
    fun getMainAppVersionMin(): Int = remoteConfigService.getLong(KEY_MAIN_APP_VERSION_MIN).toInt()

    /**
     * WatchNext 드라마 태그 조회.
     *
     * @param locale 태그 코드
     */
    fun getWatchNextDramaTag(locale: String): WatchNextDramaTag? {
        // An empty string is turned into null before parsing, so an unset key is not parsed as
        // JSON.
        val value = remoteConfigService.getString(KEY_WATCHNEXT_DRAMA_TAG).takeIf { it.isNotEmpty() }
        return JsonParser.fromJson(value, Array<WatchNextDramaTag>::class.java)
            ?.toList()
            ?.firstOrNull { it.tag.equals(locale, ignoreCase = true) }
    }

    /**
     * 피드백 최대 글자수 조회.
     */
    fun getFeedbackCharLimit(): Int = remoteConfigService.getLong(KEY_FEEDBACK_CHAR_LIMIT).toInt()

    /**
     * 그룹시청 피드 새로고침 주기 조회.
     */
    fun getGarneRelFeedRefreshInterval(): String = remoteConfigService.getString(KEY_USE_GROUP_WATCH_FEED_REFRESH_INTERVAL)

    /**
     * 그룹시청 히어로 새로고침 주기 조회.
     */
    fun getGarneRelHeroRefreshInterval(): String = remoteConfigService.getString(KEY_USE_GROUP_WATCH_HERO_REFRESH_INTERVAL)

    /**
     * 피드백 주제 조회.
     *
     * @param language 언어 코드
     */
    fun getFeedbackSubjects(language: String): List<FeedbackOption> {
        return getRemoteValue(KEY_FEEDBACK_SUBJECT)
            ?.let { value ->
                JsonParser.fromJson(value.asString(), Array<FeedbackSubjectEntry>::class.java)
                    ?.toList()
                    ?.let { entries -> entries.associateBy { it.language }[language]?.options ?: entries.lastOrNull()?.options }
            } ?: emptyList()
    }

    /**
     * 그룹 시청 히어로 배너 정보 조회.
     */
    fun getGarneRelHero(): GarneRelHeroPreInformation? {
        // Per-environment hero keys are read only in QA builds. Release builds always read the
        // main key, whatever the environment id.
        val remoteValue = if (BuildVariant.isQaBuild()) {
            when (environmentManager.discoverEnvId) {
                Environment.STAGING.value -> getRemoteValue(KEY_GROUP_WATCH_HERO_STAG)
                Environment.DEVELOPMENT.value -> getRemoteValue(KEY_GROUP_WATCH_HERO_DEV)
                else -> getRemoteValue(KEY_GROUP_WATCH_HERO)
            }
        } else {
            getRemoteValue(KEY_GROUP_WATCH_HERO)
        }
        return JsonParser.fromJson(remoteValue?.asString(), GarneRelHeroPreInformation::class.java)
    }

    /**
     * 티켓 rolling gif 이미지 Url 조회.
     */
    fun getTicketRollingGifUrl(): String = remoteConfigService.getString(KEY_TICKET_ROLLING_GIF_URL)

    /**
     * 티켓 이벤트 로고 이미지 Url 조회.
     */
    fun getTicketEventLogoUrl(): String = remoteConfigService.getString(KEY_TICKET_EVENT_LOGO_URL)

    /**
     * 프로필 최대 수 조회.
     */
    fun getProfileCountMax(): Int = remoteConfigService.getLong(KEY_PROFILE_COUNT_MAX).toInt()

    /**
     * 프리롤 사용 여부 조회.
     */
    fun isPlayerPrerollEnabled(): Boolean = remoteConfigService.getBoolean(KEY_PLAYER_PREROLL_ENABLED)

    /**
     * 라이브 채팅 닉네임 마스킹 해제 여부 조회.
     */
    fun isLiveChatUnmaskNicknameEnabled(): Boolean = remoteConfigService.getBoolean(KEY_LIVE_CHAT_UNMASK_NICKNAME_ENABLED)

    /** Whether the remote config lets the player run more than one decoder. */
    val isMultiDecoderSupported: Boolean
        get() = remoteConfigService.getBoolean(KEY_MULTI_DECODER_SUPPORTED)

    /** The label shown for the video size option. */
    val videoSizeLabel: String
        get() = remoteConfigService.getString(KEY_VIDEO_SIZE_LABEL)

    /**
     * 프리롤 Url 조회.
     */
    fun getPlayerPrerollUrl(): String? = remoteConfigService.getString(KEY_PLAYER_PREROLL_URL)

    /**
     * 키즈 프리롤 Url 조회.
     */
    fun getPlayerPrerollKidsUrl(): String? = remoteConfigService.getString(KEY_PLAYER_PREROLL_KIDS_URL)

    /**
     * 미디어 폴백 정보 조회.
     */
    fun getPlayerFallbackConfig(): String = remoteConfigService.getString(KEY_PLAYER_FALLBACK_CONFIG)

    /**
     * 도움말 센터 ID 조회.
     */
    fun getHelpCenterSectionIds(): List<Long> {
        return getRemoteValue(KEY_HELP_CENTER_SECTION_IDS)
            ?.let { values ->
                JsonParser.fromJson(values.asString(), Array<Long>::class.java)
                    ?.toList()
            } ?: emptyList()
    }

    /**
     * 재생 이슈 정보 조회.
     *
     * @param locale 언어 코드
     */
    fun getPlayerIssues(locale: String): PlayerIssue? {
        return JsonParser
            .fromJson(remoteConfigService.getString(KEY_PLAYER_ISSUES), Array<PlayerIssue>::class.java)
            ?.toList()
            ?.firstOrNull { it.language.lowercase(Locale.getDefault()) == locale.lowercase(Locale.getDefault()) }
    }

    /**
     * 플레이어 글로벌 설정 조회.
     */
    fun getPlayerGlobalConfig(): Map<String, Any>? {
        // The cast is unchecked. The map's values are whatever Gson produces for untyped JSON.
        return JsonParser
            .fromJson<Any>(
                remoteConfigService.getString(KEY_PLAYER_GLOBAL_CONFIG),
                StringObjectMapType().type,
            ) as Map<String, Any>?
    }

    /**
     * 재생 체크포인트 임계값 조회.
     */
    fun getPlaybackCheckpointThreshold(): Int = remoteConfigService.getLong(KEY_PLAYBACK_CHECKPOINT_THRESHOLD).toInt()

    /**
     * 와우 선물 애니메이션 파일 URL 조회.
     */
    fun getWowGiftAnimationFile(): String = remoteConfigService.getString(KEY_WOW_GIFT_ANIMATION_FILE)

    /**
     * Heartbeat 업데이트 간격(초) 조회.
     */
    fun getHeartbeatUpdateIntervalSec(): Long = remoteConfigService.getLong(KEY_FEEDFLIX_HEART_BEAT_INTERVAL)

    /**
     * 시청 목록 캐시 유효시간을 ms 단위로 반환 (서버 설정은 초 단위).
     */
    fun getWatchedListCacheExpiryMs(): Long = remoteConfigService.getLong(KEY_USE_WATCHLIST_CACHE_EXPIRY) * 1000

    /**
     * 프리로그인 랜딩 이미지 설정 조회.
     */
    fun getPreLoginLandingConfig(): PreLoginLandingConfig? {
        val remoteValue = getRemoteValue(KEY_PRE_LOGIN_LANDING_IMAGE)
        return remoteValue?.let { JsonParser.fromJson(it.asString(), PreLoginLandingConfig::class.java) as PreLoginLandingConfig }
    }

    /**
     * RemoteConfig를 서버에서 가져와 활성화 (원격 설정 동기화).
     */
    fun fetchRemoteConfig(): Task<Boolean> {
        // The Task result is true only when newly fetched values were activated. Values read
        // before it completes come from the previously active config.
        return remoteConfigService.fetchAndActivate()
    }

    /**
     * RemoteConfig 원격 설정 조회.
     *
     * @param key 설정 키
     * @return 서버에서 받은 값이면 반환, 아니면 null
     */
    private fun getRemoteValue(key: String): FirebaseRemoteConfigValue? {
        // Only values that came from the server count. In-app defaults and static values are
        // treated as absent, so each caller falls back to its own default, such as false, null,
        // 300 or an empty list.
        val value = remoteConfigService.getValue(key)
        // Methods that call getString or getLong directly skip this check. They return the in-app
        // default or static value instead of null.
        return if (value.source == FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) value else null
    }

    /**
     * localDB에 저장된 프리로그인 랜딩 이미지 설정을 조회하는 함수.
     *
     * @return 저장된 설정
     */
    suspend fun loadStoredConfig(): PreLoginLandingConfigEntity? {
        return remoteConfigDao.getLatest()
    }

    /**
     * 프리로그인 랜딩 이미지를 localDB에 저장하는 함수.
     *
     * @param config 프리로그인 랜딩 이미지 설정
     */
    suspend fun savePreLoginLanding(config: PreLoginLandingConfig) {
        remoteConfigDao.insert(PreLoginLandingConfigEntity.fromConfig(config))
    }

    /**
     * 프리로그인 랜딩 이미지를 localDB에 덮어쓰기하는 함수.
     *
     * @param config 프리로그인 랜딩 이미지 설정
     */
    suspend fun clearAndThenSavePreLoginLanding(config: PreLoginLandingConfig) {
        // Deleting first ensures the inserted config is not stored alongside older rows. The two
        // calls are not wrapped in a transaction here.
        remoteConfigDao.deleteAll()
        remoteConfigDao.insert(PreLoginLandingConfigEntity.fromConfig(config))
    }

    /**
     * Subclassing TypeToken captures the generic type Map<String, Any>. Without it, Gson would
     * lose that type to erasure at runtime.
     */
    private class StringObjectMapType : TypeToken<Map<String, Any>>() // 플레이어 GlobalConfig Json 데이터 파싱을 위한 헬퍼 클래스
}
