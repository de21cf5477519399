package app.analytics5;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Click log. Domain, category and type are fixed, and the caller-supplied fields go into the
 * mandatory map.
 */
public final class ClickEventLog implements EventData {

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
     * The only field allowed to be null. It is still put into the mandatory map under "review_id",
     * since HashMap accepts null values.
     */
    @Nullable
    private String reviewId;

    @NonNull
    private String reviewActions;

    /**
     * Constructor of ClickEventLog
     * @param builder builder
     */
    private ClickEventLog(ClickEventLogBuilder builder) {
        this.pageName = builder.getPageName(builder);
        this.eventName = builder.getEventName(builder);
        this.profileId = builder.getProfileId(builder);
        this.profileType = builder.getProfileType(builder);
        this.accountId = builder.getAccountId(builder);
        this.titleId = builder.getTitleId(builder);
        this.reviewId = builder.getReviewId(builder);
        this.reviewActions = builder.getReviewActions(builder);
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
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        // Keys are sent exactly as spelled here. "titleid" is all lowercase and the review keys
        // use underscores, unlike the field names.
        mandatoryParams.put("titleid", titleId);
        mandatoryParams.put("review_id", reviewId);
        mandatoryParams.put("review_actions", reviewActions);
        return mandatoryParams;
    }

    /**
     * Create ClickEventLog Builder
     * @return ClickEventLog Builder
     */
    public static ClickEventLogBuilder builder() {
        return new ClickEventLogBuilder();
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
        return "8674";
    }

    /**
     * 스키마 버전 정보를 반환합니다.
     * @return 스키마 버전 정보 (ex. "1")
     */
    @Nullable
    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Event Builder Class
     */
    public static final class ClickEventLogBuilder {
        private String pageName;
        private String eventName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String titleId;
        private String reviewId;
        private String reviewActions;
        private Map<String, Object> extraParams = new HashMap<>();

        static Map<String, Object> getExtraParams(ClickEventLogBuilder builder) {
            return builder.extraParams;
        }

        static String getAccountId(ClickEventLogBuilder builder) {
            return builder.accountId;
        }

        static String getEventName(ClickEventLogBuilder builder) {
            return builder.eventName;
        }

        static String getPageName(ClickEventLogBuilder builder) {
            return builder.pageName;
        }

        static String getProfileId(ClickEventLogBuilder builder) {
            return builder.profileId;
        }

        static String getProfileType(ClickEventLogBuilder builder) {
            return builder.profileType;
        }

        static String getReviewActions(ClickEventLogBuilder builder) {
            return builder.reviewActions;
        }

        static String getReviewId(ClickEventLogBuilder builder) {
            return builder.reviewId;
        }

        static String getTitleId(ClickEventLogBuilder builder) {
            return builder.titleId;
        }

        /**
         * 페이지 명
         * @param pageName 페이지 명
         * @return this
         */
        public ClickEventLogBuilder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * 이벤트 명
         * @param eventName 이벤트 명
         * @return this
         */
        public ClickEventLogBuilder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * 프로필 아이디
         * @param profileId 프로필 아이디
         * @return this
         */
        public ClickEventLogBuilder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * 프로필 타입
         * @param profileType 프로필 타입
         * @return this
         */
        public ClickEventLogBuilder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        /**
         * 어카운트 아이디
         * @param accountId 어카운트 아이디
         * @return this
         */
        public ClickEventLogBuilder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * 콘텐츠 아이디
         * @param titleId 콘텐츠 아이디
         * @return this
         */
        public ClickEventLogBuilder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * 리뷰 아이디
         * @param reviewId 리뷰 아이디
         * @return this
         */
        public ClickEventLogBuilder setReviewId(@Nullable String reviewId) {
            this.reviewId = reviewId;
            return this;
        }

        /**
         * 리뷰 액션
         * @param reviewActions 리뷰 액션 로깅 파라미터
         * @return this
         */
        public ClickEventLogBuilder setReviewActions(@NonNull String reviewActions) {
            this.reviewActions = reviewActions;
            return this;
        }

        /**
         * ClickEventLog 를 빌드 합니다.
         */
        public ClickEventLog build() {
            // Each build creates a new log with its own extra map.
            return new ClickEventLog(this);
        }
    }
}
