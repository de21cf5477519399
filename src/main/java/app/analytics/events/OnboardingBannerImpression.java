/*
 * Describes an impression of an onboarding entry banner, with the page name and three identity
 * strings supplied through Builder. build() hands the builder to the private constructor, which
 * copies those strings and the builder's extra entries. getMandatory() adds fixed domain,
 * category, type and event-name values, so callers cannot set the event name.
 */
package app.analytics.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Log Type :  Impression
 * Event Name : onboarding_entry_banner
 */
public final class OnboardingBannerImpression implements EventData {
    //Mandatory Property
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String accountId;
    @NonNull
    private String profileType;

    /**
     * One map reused by every getMandatory() call; it is overwritten key by key, not recreated.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    private OnboardingBannerImpression(final Builder builder) {
        this.pageName = builder.pageName;
        this.profileId = builder.profileId;
        this.accountId = builder.accountId;
        this.profileType = builder.profileType;

        // Copies the builder's extra entries instead of keeping the builder's map.
        this.extra.putAll(builder.extra);
    }

    @Override
    public String getId() {
        // Constant identifier for this event kind, distinct from those of the other event classes
        // in this package.
        return "10472";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        // Unlike the click events, both logCategory and logType are "impression".
        mandatory.put("logCategory", "impression");
        mandatory.put("logType", "impression");
        mandatory.put("pageName", pageName);
        // Fixed here rather than taken from Builder, which has no event-name setter.
        mandatory.put("eventName", "onboarding_entry_banner");
        mandatory.put("profileId", profileId);
        // Nothing enforces @NonNull at runtime. A setter not called before build() leaves a null
        // value under its key here.
        mandatory.put("accountId", accountId);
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
        private String profileId;
        private String accountId;
        private String profileType;
        private Map<String, Object> extra = new HashMap<>();

        public OnboardingBannerImpression build() {
            return new OnboardingBannerImpression(this);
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
         * 사용자 식별 정보
         * @param   profileId    문자열
         * @return Builder
         */
        public Builder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;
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
