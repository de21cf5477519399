/*
 * Reports an impression on the onboarding selection page, with the title ids of a result and the
 * caller's event name and identity strings. build() passes the Builder to the private constructor,
 * which copies the five values and the builder's extra entries. getMandatory() pairs them with a
 * fixed domain, impression category and type, and a fixed page name, all in one reused map.
 */
package app.analytics.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Log Type :  Impression
 */
public final class OnboardingSelectionImpression implements EventData {
    //Mandatory Property
    @NonNull
    private String eventName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String resultTitleIds;

    /**
     * The same instance is refilled and returned by each getMandatory() call.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    private OnboardingSelectionImpression(final Builder builder) {
        this.eventName = builder.eventName;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.resultTitleIds = builder.resultTitleIds;
        // Copies entries, so later changes to the builder's extra map don't reach this event.
        this.extra.putAll(builder.extra);
    }

    @Override
    public String getId() {
        // Constant per class, and a different identifier from every other event class in this
        // package.
        return "8422";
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
        // The page name is a constant and Builder has no page setter, while the event name is left
        // to the caller.
        mandatory.put("pageName", "page_onboarding_selection");
        mandatory.put("eventName", eventName);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);
        // Spelled resulttitleIds, the same key DiscoverSelectionClickEvent uses, rather than the
        // field name's camel case.
        mandatory.put("resulttitleIds", resultTitleIds);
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
        private String eventName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String resultTitleIds;
        private Map<String, Object> extra = new HashMap<>();

        /**
         * Runs no validation: any setter not called leaves a null value under its key in
         * getMandatory().
         */
        public OnboardingSelectionImpression build() {
            return new OnboardingSelectionImpression(this);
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
         * 사용자 식별 정보
         * @param   profileId    문자열
         * @return Builder
         */
        public Builder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * 해당 사용자가 추천으로 선택한 타이틀 아이디
         * @param   resultTitleIds    문자열
         * @return Builder
         */
        public Builder setResultTitleIds(@NonNull final String resultTitleIds) {
            this.resultTitleIds = resultTitleIds;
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
