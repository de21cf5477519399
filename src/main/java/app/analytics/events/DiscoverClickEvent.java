/*
 * Carries one click event as two string-keyed maps for the EventData interface. A caller chains
 * the Builder's setters and calls build(), which hands the builder to the private constructor.
 * That constructor copies the five identifying strings and the builder's extra entries.
 * getMandatory() then merges three fixed values (domain, logCategory, logType) with those five
 * strings, and getId() and getVersion() return constants for this event kind.
 */
package app.analytics.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Log Type : Click
 */
public final class DiscoverClickEvent implements EventData {
    //Mandatory Property
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;
    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;

    /**
     * Reused across calls: getMandatory() refills this same instance every time and returns it. A
     * value a caller puts under one of its keys is overwritten on the next call, while keys the
     * caller adds stay.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    private DiscoverClickEvent(final Builder builder) {
        this.pageName = builder.pageName;
        this.eventName = builder.eventName;
        this.accountId = builder.accountId;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        // putAll copies the entries into this event's own map, so entries later put into the
        // builder's map don't show up here.
        this.extra.putAll(builder.extra);
    }

    @Override
    public String getId() {
        // Same string for every instance, and different from the one each other event class in
        // this package returns.
        return "10394";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        // Nothing checks the @NonNull fields at runtime. If a setter was never called before
        // build(), the value stored here is null, which HashMap accepts.
        mandatory.put("pageName", pageName);
        mandatory.put("eventName", eventName);
        mandatory.put("accountId", accountId);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        return mandatory;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String pageName;
        private String eventName;
        private String accountId;
        private String profileId;
        private String profileType;
        private Map<String, Object> extra = new HashMap<>();

        public DiscoverClickEvent build() {
            return new DiscoverClickEvent(this);
        }

        /**
         * 페이지의 식별자 키
         * @param   pageName    문자열
         * @return Builder
         */
        public Builder setPageName(@NonNull final String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * 해당 페이지의 이벤트 식별자 키
         * @param   eventName    문자열
         * @return Builder
         */
        public Builder setEventName(@NonNull final String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * 계정 식별자
         * @param   accountId    문자열
         * @return Builder
         */
        public Builder setAccountId(@NonNull final String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * 사용자 식별 정보
         * @param   profileId    문자열
         * @return Builder
         */
        public Builder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * 프로필타입
         * @param   profileType    문자열
         * @return Builder
         */
        public Builder setProfileType(@NonNull final String profileType) {
            this.profileType = profileType;
            return this;
        }
    }
}
