package app.analytics5;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Processing log. Unlike the other logs here, the domain comes from the caller instead of being
 * fixed.
 */
public final class ProcessingEventLog implements EventData {

    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    @NonNull
    private String domain;

    @NonNull
    private String pageName;

    @NonNull
    private String eventName;

    @NonNull
    private String profileId;

    @NonNull
    private String accountId;

    @NonNull
    private String profileType;

    @NonNull
    private String sortBy;

    /**
     * Constructor of ProcessingEventLog
     * @param builder builder
     */
    private ProcessingEventLog(ProcessingEventLogBuilder builder) {
        this.domain = builder.getDomain(builder);
        this.pageName = builder.getPageName(builder);
        this.eventName = builder.getEventName(builder);
        this.profileId = builder.getProfileId(builder);
        this.accountId = builder.getAccountId(builder);
        this.profileType = builder.getProfileType(builder);
        this.sortBy = builder.getSortBy(builder);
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
        // Fills and returns the same map on every call. Repeated calls overwrite the same keys;
        // logCategory and logType are fixed.
        mandatoryParams.put("domain", domain);
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "processing");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("accountId", accountId);
        // Spelled "profiletype" in lowercase here, while the other logs send "profileType". Sort
        // order goes under "sort_by".
        mandatoryParams.put("profiletype", profileType);
        mandatoryParams.put("sort_by", sortBy);
        return mandatoryParams;
    }

    /**
     * Create ProcessingEventLog Builder
     * @return ProcessingEventLog Builder
     */
    public static ProcessingEventLogBuilder builder() {
        return new ProcessingEventLogBuilder();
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
        return "7356";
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
    public static final class ProcessingEventLogBuilder {
        /**
         * Setters do not check for null. A field left unset, including domain, reaches the
         * mandatory map as null.
         */
        private String domain;
        private String pageName;
        private String eventName;
        private String profileId;
        private String accountId;
        private String profileType;
        private String sortBy;
        private Map<String, Object> extraParams = new HashMap<>();

        static Map<String, Object> getExtraParams(ProcessingEventLogBuilder builder) {
            return builder.extraParams;
        }

        static String getAccountId(ProcessingEventLogBuilder builder) {
            return builder.accountId;
        }

        static String getDomain(ProcessingEventLogBuilder builder) {
            return builder.domain;
        }

        static String getEventName(ProcessingEventLogBuilder builder) {
            return builder.eventName;
        }

        static String getPageName(ProcessingEventLogBuilder builder) {
            return builder.pageName;
        }

        static String getProfileId(ProcessingEventLogBuilder builder) {
            return builder.profileId;
        }

        static String getProfileType(ProcessingEventLogBuilder builder) {
            return builder.profileType;
        }

        static String getSortBy(ProcessingEventLogBuilder builder) {
            return builder.sortBy;
        }

        /**
         * 도메인 명
         * @param domain 도메인 명
         * @return this
         */
        public ProcessingEventLogBuilder setDomain(@NonNull String domain) {
            this.domain = domain;
            return this;
        }

        /**
         * 페이지 명
         * @param pageName 페이지 명
         * @return this
         */
        public ProcessingEventLogBuilder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * 이벤트 명
         * @param eventName 이벤트 명
         * @return this
         */
        public ProcessingEventLogBuilder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * 프로필 아이디
         * @param profileId 프로필 아이디
         * @return this
         */
        public ProcessingEventLogBuilder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * 어카운트 아이디
         * @param accountId 어카운트 아이디
         * @return this
         */
        public ProcessingEventLogBuilder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * 프로필 타입
         * @param profileType 프로필 타입
         * @return this
         */
        public ProcessingEventLogBuilder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        /**
         * 정렬 기준
         * @param sortBy 정렬 기준 로깅 파라미터
         * @return this
         */
        public ProcessingEventLogBuilder setSortBy(@NonNull String sortBy) {
            this.sortBy = sortBy;
            return this;
        }

        /**
         * ProcessingEventLog 를 빌드 합니다.
         */
        public ProcessingEventLog build() {
            // Each build creates a new log with its own extra map.
            return new ProcessingEventLog(this);
        }
    }
}
