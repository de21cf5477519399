/*
 * Describes an impression of the push-option banner on the onboarding title-selection page,
 * carrying only the account, profile and profile-type strings. Builder sets those three, and
 * build() hands it to the private constructor, which copies them and the builder's extra entries.
 * getMandatory() adds a fixed domain, impression category and type, page name and event name.
 */
package app.analytics.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Log Type :  Impression
 * Event Name : push_option_banner
 */
public final class PushOptionBannerImpression implements EventData {
    //Mandatory Property
    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;

    /**
     * Refilled and returned as the same instance on every getMandatory() call.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    private PushOptionBannerImpression(final Builder builder) {
        this.accountId = builder.accountId;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;

        // Copies entries rather than sharing the builder's map.
        this.extra.putAll(builder.extra);
    }

    @Override
    public String getId() {
        return "10471";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "impression");
        mandatory.put("logType", "impression");
        // The same fixed page name OnboardingSaveEvent uses. Neither the page name nor the event
        // name can be set through Builder.
        mandatory.put("pageName", "page_onboarding_title_selection");
        mandatory.put("eventName", "push_option_banner");
        // If a setter was skipped before build(), the value stored here is null.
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
        private String accountId;
        private String profileId;
        private String profileType;
        private Map<String, Object> extra = new HashMap<>();

        /**
         * build() checks nothing, so the three fields may still be null.
         */
        public PushOptionBannerImpression build() {
            return new PushOptionBannerImpression(this);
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
