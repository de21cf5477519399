/*
 * Records the save action on the onboarding title-selection page: four identity strings and five
 * optional choices (age, genre, title, gender, push). Builder collects them through chained
 * setters in any order. build() passes the builder to the private constructor, which copies each
 * value and the builder's extra entries. getMandatory() fixes the domain to user and the page and
 * event names to constants, and writes the optional choices into the same map as the required
 * values.
 */
package app.analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Log Type : Click
 * Page : 온보딩 타이틀 선택
 * Event Name : onboarding_save
 */

public final class OnboardingSaveEvent implements EventData {
    //Mandatory Property
    @NonNull
    private String profileId;
    @NonNull
    private String profileText;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;


    //Optional Property
    @Nullable
    private String ageSelection;
    @Nullable
    private String genreSelect;
    @Nullable
    private String titleSelect;
    @Nullable
    private String genderSelection;
    @Nullable
    private String pushSelect;

    /**
     * Shared result of getMandatory(): the same instance is refilled and returned on each call.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    private OnboardingSaveEvent(final Builder builder) {
        //Mandatory
        this.profileId = builder.profileId;
        this.profileText = builder.profileText;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        //Optional
        this.ageSelection = builder.ageSelection;
        this.genreSelect = builder.genreSelect;
        this.titleSelect = builder.titleSelect;
        this.genderSelection = builder.genderSelection;
        this.pushSelect = builder.pushSelect;

        // Entries are copied, so the event keeps its own extra map, independent of the builder's.
        this.extra.putAll(builder.extra);
    }

    @Override
    public String getId() {
        // Constant identifier returned for every instance of this event kind.
        return "10460";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // The only event class here whose domain is "user" instead of "discover".
        mandatory.put("domain", "user");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        // Page and event names are constants, and Builder offers no setter for either.
        mandatory.put("pageName", "page_onboarding_title_selection");
        mandatory.put("eventName", "onboarding_save");
        mandatory.put("profileId", profileId);
        mandatory.put("profileText", profileText);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);

        // optional
        mandatory.put("age_selection", ageSelection);
        mandatory.put("genre_select", genreSelect);
        mandatory.put("title_select", titleSelect);
        mandatory.put("gender_selection", genderSelection);
        mandatory.put("push_select", pushSelect);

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
        private String profileId;
        private String profileText;
        private String profileType;
        private String accountId;

        /**
         * Optional values, all left null until their setters are called.
         */
        private String ageSelection;
        private String genreSelect;
        private String titleSelect;
        private String genderSelection;
        private String pushSelect;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * Performs no checks, so an unset required field reaches getMandatory() as null.
         */
        public OnboardingSaveEvent build() {
            return new OnboardingSaveEvent(this);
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
         * 콘텐츠 기반 타이틀 선택
         * @param   titleSelect    STRING
         * @return Builder
         */
        public Builder setTitleSelect(@Nullable final String titleSelect) {
            this.titleSelect = titleSelect;
            return this;
        }

        /**
         * 프로필 아이디
         * @param   profileId    문자열
         * @return Builder
         */
        public Builder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * 프로필텍스트
         * @param   profileText    문자열
         * @return Builder
         */
        public Builder setProfileText(@NonNull final String profileText) {
            this.profileText = profileText;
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

        /**
         * age_selection
         * @param   ageSelection    문자열
         * @return Builder
         */
        public Builder setAgeSelection(@Nullable final String ageSelection) {
            this.ageSelection = ageSelection;
            return this;
        }

        /**
         * gender_selection
         * @param   genderSelection    문자열
         * @return Builder
         */
        public Builder setGenderSelection(@Nullable final String genderSelection) {
            this.genderSelection = genderSelection;
            return this;
        }

        /**
         * genre_select
         * @param   genreSelect    문자열
         * @return Builder
         */
        public Builder setGenreSelect(@Nullable final String genreSelect) {
            this.genreSelect = genreSelect;
            return this;
        }

        /**
         * push_select
         * @param   pushSelect    문자열
         * @return Builder
         */
        public Builder setPushSelect(@Nullable final String pushSelect) {
            this.pushSelect = pushSelect;
            return this;
        }
    }
}
