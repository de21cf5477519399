package app.analytics5;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Rating impression log. It has the same fixed domain, category and type as ImpressionEventLog,
 * plus rating count, rating and rate status.
 */
public final class RatingImpressionLog implements EventData {

    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    @NonNull
    private String pageName;

    @NonNull
    private String eventName;

    @NonNull
    private String profileId;

    @NonNull
    private String profileType;

    @NonNull
    private String accountId;

    @NonNull
    private String titleId;

    /**
     * Kept as a Long and logged as that object, the only non-string mandatory value in these logs.
     */
    @NonNull
    private Long ratingCount;

    @NonNull
    private String rating;

    @NonNull
    private String rateStatus;

    /**
     * Constructor of RatingImpressionLog
     * @param builder builder
     */
    private RatingImpressionLog(RatingImpressionLogBuilder builder) {
        this.pageName = builder.getPageName(builder);
        this.eventName = builder.getEventName(builder);
        this.profileId = builder.getProfileId(builder);
        this.profileType = builder.getProfileType(builder);
        this.accountId = builder.getAccountId(builder);
        this.titleId = builder.getTitleId(builder);
        this.ratingCount = builder.getRatingCount(builder);
        this.rating = builder.getRating(builder);
        this.rateStatus = builder.getRateStatus(builder);
        // Copies the builder's extra entries, so later changes to the builder's map do not reach
        // this log.
        extraParams.putAll(builder.getExtraParams(builder));
    }

    /**
     * 로그 출력 시 필수 파라미터를 반환합니다.
     * @return 로그 출력 시 필수 파라미터
     */
    @NonNull
    @Override
    public Map<String, Object> getMandatory() {
        // Fills and returns the same map on every call. Repeated calls overwrite the same keys
        // instead of building a new map.
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "impression");
        mandatoryParams.put("logType", "impression");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        // Keys are sent exactly as spelled: "titleid" in lowercase, then "rating_cnt", "rating"
        // and "rate_status".
        mandatoryParams.put("titleid", titleId);
        mandatoryParams.put("rating_cnt", ratingCount);
        mandatoryParams.put("rating", rating);
        mandatoryParams.put("rate_status", rateStatus);
        return mandatoryParams;
    }

    /**
     * Create RatingImpressionLog Builder
     * @return RatingImpressionLog Builder
     */
    public static RatingImpressionLogBuilder builder() {
        return new RatingImpressionLogBuilder();
    }

    /**
     * 로그 출력 시 추가 파라미터를 반환합니다.
     * @return 로그 출력 시 추가 파라미터
     */
    @NonNull
    @Override
    public Map<String, Object> getExtra() {
        // Returns the internal map itself, not a copy, so caller edits change this log.
        return extraParams;
    }

    /**
     * 로깅 타입 구별 아이디를 반환합니다.
     * @return 로깅 타입 구별 아이디 (ex. 1000)
     */
    @NonNull
    @Override
    public String getId() {
        // Fixed identifier for this log type; each log class returns its own.
        return "8652";
    }

    /**
     * 스키마 버전 정보를 반환합니다.
     * @return 스키마 버전 정보 (ex. "1")
     */
    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Event Builder Class
     */
    public static final class RatingImpressionLogBuilder {
        /**
         * Setters do not check for null. A field left unset, including ratingCount, reaches the
         * mandatory map as null.
         */
        private String pageName;
        private String eventName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String titleId;
        private Long ratingCount;
        private String rating;
        private String rateStatus;
        private Map<String, Object> extraParams = new HashMap<>();

        static Map<String, Object> getExtraParams(RatingImpressionLogBuilder builder) {
            return builder.extraParams;
        }

        static String getAccountId(RatingImpressionLogBuilder builder) {
            return builder.accountId;
        }

        static String getEventName(RatingImpressionLogBuilder builder) {
            return builder.eventName;
        }

        static String getPageName(RatingImpressionLogBuilder builder) {
            return builder.pageName;
        }

        static String getProfileId(RatingImpressionLogBuilder builder) {
            return builder.profileId;
        }

        static String getProfileType(RatingImpressionLogBuilder builder) {
            return builder.profileType;
        }

        static String getRateStatus(RatingImpressionLogBuilder builder) {
            return builder.rateStatus;
        }

        static String getRating(RatingImpressionLogBuilder builder) {
            return builder.rating;
        }

        static Long getRatingCount(RatingImpressionLogBuilder builder) {
            return builder.ratingCount;
        }

        static String getTitleId(RatingImpressionLogBuilder builder) {
            return builder.titleId;
        }

        /**
         * 페이지 명
         * @param pageName 페이지 명
         * @return this
         */
        public RatingImpressionLogBuilder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * 이벤트 명
         * @param eventName 이벤트 명
         * @return this
         */
        public RatingImpressionLogBuilder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * 프로필 아이디
         * @param profileId 프로필 아이디
         * @return this
         */
        public RatingImpressionLogBuilder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * 프로필 타입
         * @param profileType 프로필 타입
         * @return this
         */
        public RatingImpressionLogBuilder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        /**
         * 어카운트 아이디
         * @param accountId 어카운트 아이디
         * @return this
         */
        public RatingImpressionLogBuilder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * 콘텐츠 아이디
         * @param titleId 콘텐츠 아이디
         * @return this
         */
        public RatingImpressionLogBuilder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * 평가자 수
         * @param ratingCount 평가자 수
         * @return this
         */
        public RatingImpressionLogBuilder setRatingCount(@NonNull Long ratingCount) {
            this.ratingCount = ratingCount;
            return this;
        }

        /**
         * 별점
         * @param rating 별점
         * @return this
         */
        public RatingImpressionLogBuilder setRating(@NonNull String rating) {
            this.rating = rating;
            return this;
        }

        /**
         * 별점 이력 상태
         * @param rateStatus 별점 이력 상태 로깅 파라미터
         * @return this
         */
        public RatingImpressionLogBuilder setRateStatus(@NonNull String rateStatus) {
            this.rateStatus = rateStatus;
            return this;
        }

        /**
         * RatingImpressionLog 를 빌드 합니다.
         */
        public RatingImpressionLog build() {
            // Each build creates a new log with its own extra map.
            return new RatingImpressionLog(this);
        }
    }
}
