package app.analytics5;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Impression log. It has the same keys as ClickEventLog minus "review_actions", with logCategory
 * and logType both "impression".
 */
public final class ImpressionEventLog implements EventData {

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

    @NonNull
    private String reviewId;

    /**
     * Constructor of ImpressionEventLog
     * @param builder builder
     */
    private ImpressionEventLog(ImpressionEventLogBuilder builder) {
        this.pageName = builder.getPageName(builder);
        this.eventName = builder.getEventName(builder);
        this.profileId = builder.getProfileId(builder);
        this.profileType = builder.getProfileType(builder);
        this.accountId = builder.getAccountId(builder);
        this.titleId = builder.getTitleId(builder);
        this.reviewId = builder.getReviewId(builder);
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
        // Keys are sent exactly as spelled: "titleid" is lowercase and "review_id" uses an
        // underscore.
        mandatoryParams.put("titleid", titleId);
        mandatoryParams.put("review_id", reviewId);
        return mandatoryParams;
    }

    /**
     * Create ImpressionEventLog Builder
     * @return ImpressionEventLog Builder
     */
    public static ImpressionEventLogBuilder builder() {
        return new ImpressionEventLogBuilder();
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
        return "8653";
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
    public static final class ImpressionEventLogBuilder {
        /**
         * Setters do not check for null. A field left unset reaches the mandatory map as null.
         */
        private String pageName;
        private String eventName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String titleId;
        private String reviewId;
        private Map<String, Object> extraParams = new HashMap<>();

        static Map<String, Object> getExtraParams(ImpressionEventLogBuilder builder) {
            return builder.extraParams;
        }

        static String getAccountId(ImpressionEventLogBuilder builder) {
            return builder.accountId;
        }

        static String getEventName(ImpressionEventLogBuilder builder) {
            return builder.eventName;
        }

        static String getPageName(ImpressionEventLogBuilder builder) {
            return builder.pageName;
        }

        static String getProfileId(ImpressionEventLogBuilder builder) {
            return builder.profileId;
        }

        static String getProfileType(ImpressionEventLogBuilder builder) {
            return builder.profileType;
        }

        static String getReviewId(ImpressionEventLogBuilder builder) {
            return builder.reviewId;
        }

        static String getTitleId(ImpressionEventLogBuilder builder) {
            return builder.titleId;
        }

        /**
         * 페이지 명
         * @param pageName 페이지 명
         * @return this
         */
        public ImpressionEventLogBuilder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * 이벤트 명
         * @param eventName 이벤트 명
         * @return this
         */
        public ImpressionEventLogBuilder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * 프로필 아이디
         * @param profileId 프로필 아이디
         * @return this
         */
        public ImpressionEventLogBuilder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * 프로필 타입
         * @param profileType 프로필 타입
         * @return this
         */
        public ImpressionEventLogBuilder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        /**
         * 어카운트 아이디
         * @param accountId 어카운트 아이디
         * @return this
         */
        public ImpressionEventLogBuilder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * 콘텐츠 아이디
         * @param titleId 콘텐츠 아이디
         * @return this
         */
        public ImpressionEventLogBuilder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * 리뷰 아이디
         * @param reviewId 리뷰 아이디
         * @return this
         */
        public ImpressionEventLogBuilder setReviewId(@NonNull String reviewId) {
            this.reviewId = reviewId;
            return this;
        }

        /**
         * ImpressionEventLog 를 빌드 합니다.
         */
        public ImpressionEventLog build() {
            // Each build creates a new log with its own extra map.
            return new ImpressionEventLog(this);
        }
    }
}
