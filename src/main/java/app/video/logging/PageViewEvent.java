/*
 * A page view log event assembled through PageViewEventBuilder. The setters fill the builder, and
 * build passes it to the private constructor, which copies each value and the builder's extra map
 * into the event. getMandatory turns the fields into a map under fixed keys and adds the constants
 * logCategory "view" and logType "page"; getId and getVersion return fixed strings. The
 * constructor performs no checks, so a field marked @NonNull whose setter was never called is
 * stored and reported as null.
 */
package app.video.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Event is page view log. 페이지뷰 로그
 */
public final class PageViewEvent implements EventData {

    /**
     * Every getMandatory call writes into this same map and returns it, so a reference returned
     * earlier sees later writes.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    /**
     * Filled once in the constructor; getExtra returns this map itself, so callers can change the
     * event's extras.
     */
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String domain;
    @NonNull
    private String pageName;
    @Nullable
    private String eventName;
    @NonNull
    private String profileId;
    @NonNull
    private String accountId;
    @NonNull
    private String profileType;
    @NonNull
    private String pvAction;
    /**
     * A boxed Long, so an unset duration reaches the map as null rather than zero.
     */
    @Nullable
    private Long durationSeconds;
    @Nullable
    private String sourceType;
    @Nullable
    private String rowId;
    @Nullable
    private String assetId;
    @Nullable
    private String assetType;
    @Nullable
    private String isSignup;
    @Nullable
    private String pageTab;
    @Nullable
    private String sourcePage;
    @Nullable
    private String sourceTab;
    @Nullable
    private String sourceModule;

    /**
     * Reachable only through build(). The static accessors are called through the builder
     * instance; Java resolves them by type, so the argument is what gets read.
     */
    private PageViewEvent(final PageViewEventBuilder builder) {
        domain = builder.getDomain(builder);

        pageName = builder.getPageName(builder);

        eventName = builder.getEventName(builder);

        profileId = builder.getProfileId(builder);

        accountId = builder.getAccountId(builder);

        profileType = builder.getProfileType(builder);

        pvAction = builder.getPvAction(builder);

        durationSeconds = builder.getDurationSeconds(builder);

        sourceType = builder.getSourceType(builder);

        rowId = builder.getRowId(builder);

        assetId = builder.getAssetId(builder);

        assetType = builder.getAssetType(builder);

        isSignup = builder.getIsSignup(builder);

        pageTab = builder.getPageTab(builder);

        // The last three values are read straight from the builder's private fields, which the
        // enclosing class may access; they have no static accessor.
        sourcePage = builder.sourcePage;

        sourceTab = builder.sourceTab;

        sourceModule = builder.sourceModule;

        // putAll copies the entries at build time, so later changes to the builder's map do not
        // reach this event.
        extraParams.putAll(builder.getExtraParams(builder));
    }

    @Override
    public String getId() {
        // The same identifier is returned for every instance, paired with the equally constant
        // getVersion.
        return "6927";
    }

    @Override
    public String getVersion() {
        return "7";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Each call puts all nineteen entries again and overwrites earlier values; HashMap stores
        // nulls for optional fields that were never set.
        mandatoryParams.put("domain", domain);
        mandatoryParams.put("logCategory", "view");
        mandatoryParams.put("logType", "page");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("profileType", profileType);
        // The keys pv_action and durationseconds differ from their field names, so renaming the
        // fields must leave these strings alone.
        mandatoryParams.put("pv_action", pvAction);
        mandatoryParams.put("durationseconds", durationSeconds);
        mandatoryParams.put("sourceType", sourceType);
        mandatoryParams.put("rowId", rowId);
        mandatoryParams.put("assetId", assetId);
        mandatoryParams.put("assetType", assetType);
        mandatoryParams.put("isSignup", isSignup);
        mandatoryParams.put("pageTab", pageTab);
        mandatoryParams.put("sourcePage", sourcePage);
        mandatoryParams.put("sourceTab", sourceTab);
        mandatoryParams.put("sourceModule", sourceModule);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    /**
     * Starts from an empty builder in which every field is null.
     */
    public static PageViewEventBuilder newBuilder() {
        return new PageViewEventBuilder();
    }

    /**
     * Mutable and unsynchronized. Each setter returns this builder for chaining, and build can be
     * called more than once, each call giving a separate event from the current state.
     */
    public static final class PageViewEventBuilder {

        private String domain;

        private String pageName;

        private String eventName;

        private String profileId;

        private String accountId;

        private String profileType;

        private String pvAction;

        private Long durationSeconds;

        private String sourceType;

        private String rowId;

        private String assetId;

        private String assetType;

        private String isSignup;

        private String pageTab;

        private String sourcePage;

        private String sourceTab;

        private String sourceModule;


        private Map<String, Object> extraParams = new HashMap<>();

        public PageViewEventBuilder setDomain(@NonNull final String domain) {
            this.domain = domain;
            return this;
        }

        public PageViewEventBuilder setPageName(@NonNull final String pageName) {
            this.pageName = pageName;
            return this;
        }

        public PageViewEventBuilder setEventName(@Nullable final String eventName) {
            this.eventName = eventName;
            return this;
        }

        public PageViewEventBuilder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;
            return this;
        }

        public PageViewEventBuilder setAccountId(@NonNull final String accountId) {
            this.accountId = accountId;
            return this;
        }

        public PageViewEventBuilder setProfileType(@NonNull final String profileType) {
            this.profileType = profileType;
            return this;
        }

        public PageViewEventBuilder setPvAction(@NonNull final String pvAction) {
            this.pvAction = pvAction;
            return this;
        }

        public PageViewEventBuilder setDurationSeconds(@Nullable final Long durationSeconds) {
            this.durationSeconds = durationSeconds;
            return this;
        }

        public PageViewEventBuilder setSourceType(@Nullable final String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public PageViewEventBuilder setRowId(@Nullable final String rowId) {
            this.rowId = rowId;
            return this;
        }

        public PageViewEventBuilder setAssetId(@Nullable final String assetId) {
            this.assetId = assetId;
            return this;
        }

        public PageViewEventBuilder setAssetType(@Nullable final String assetType) {
            this.assetType = assetType;
            return this;
        }

        public PageViewEventBuilder setIsSignup(@Nullable final String isSignup) {
            this.isSignup = isSignup;
            return this;
        }

        public PageViewEventBuilder setPageTab(@Nullable final String pageTab) {
            this.pageTab = pageTab;
            return this;
        }

        public PageViewEventBuilder setSourcePage(@Nullable final String sourcePage) {
            this.sourcePage = sourcePage;
            return this;
        }

        public PageViewEventBuilder setSourceTab(@Nullable final String sourceTab) {
            this.sourceTab = sourceTab;
            return this;
        }

        public PageViewEventBuilder setSourceModule(@Nullable final String sourceModule) {
            this.sourceModule = sourceModule;
            return this;
        }

        /**
         * Package-private static accessors that the event constructor reads through; each one just
         * returns the field.
         */
        static String getDomain(final PageViewEventBuilder b) {
            return b.domain;
        }

        static String getPageName(final PageViewEventBuilder b) {
            return b.pageName;
        }

        static String getEventName(final PageViewEventBuilder b) {
            return b.eventName;
        }

        static String getProfileId(final PageViewEventBuilder b) {
            return b.profileId;
        }

        static String getAccountId(final PageViewEventBuilder b) {
            return b.accountId;
        }

        static String getProfileType(final PageViewEventBuilder b) {
            return b.profileType;
        }

        static String getPvAction(final PageViewEventBuilder b) {
            return b.pvAction;
        }

        static Long getDurationSeconds(final PageViewEventBuilder b) {
            return b.durationSeconds;
        }

        static String getSourceType(final PageViewEventBuilder b) {
            return b.sourceType;
        }

        static String getRowId(final PageViewEventBuilder b) {
            return b.rowId;
        }

        static String getAssetId(final PageViewEventBuilder b) {
            return b.assetId;
        }

        static String getAssetType(final PageViewEventBuilder b) {
            return b.assetType;
        }

        static String getIsSignup(final PageViewEventBuilder b) {
            return b.isSignup;
        }

        static String getPageTab(final PageViewEventBuilder b) {
            return b.pageTab;
        }

        /**
         * Returns a raw Map, which drops the String-to-Object typing on its way to putAll.
         */
        static Map getExtraParams(final PageViewEventBuilder b) {
            return b.extraParams;
        }

        /**
         * Does not reset the builder, so reusing it after build carries every earlier value into
         * the next event.
         */
        public PageViewEvent build() {
            return new PageViewEvent(this);
        }
    }
}
