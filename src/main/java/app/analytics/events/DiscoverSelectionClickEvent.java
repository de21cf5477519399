/*
 * Builds a click event that records the page, event and identity strings, the title ids of a
 * result, and an optional selection value. Setters on Builder fill fields in any order, and
 * build() passes the builder to the private constructor, which copies every field plus the
 * builder's extra entries. getMandatory() writes three fixed values and all seven fields into one
 * reused map, and getId() with getVersion() identify this event kind with constants.
 */
package app.analytics.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

/**
 * Log Type : Click
 */
public final class DiscoverSelectionClickEvent implements EventData {
    //Mandatory Property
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
    private String resultTitleIds;

    //Optional Property
    @Nullable
    private String selectionValue;

    /**
     * Refilled and returned as the same instance by each getMandatory() call, so the returned map
     * is shared between callers.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    private DiscoverSelectionClickEvent(final Builder builder) {
        this.pageName = builder.pageName;
        this.eventName = builder.eventName;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.resultTitleIds = builder.resultTitleIds;
        this.selectionValue = builder.selectionValue;
        // Copies entries out of the builder's map, so the built event doesn't see later changes to
        // it.
        this.extra.putAll(builder.extra);
    }

    @Override
    public String getId() {
        return "8410";
    }

    @Override
    public String getVersion() {
        // The version string is fixed per class. This one is "2", while the other event classes
        // here return "1".
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", pageName);
        mandatory.put("eventName", eventName);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);
        // The keys keep their own spelling, resulttitleIds and selection_value, which differs from
        // the field names. Renaming a field leaves the map unchanged, while changing a key changes
        // what users of the map see.
        mandatory.put("resulttitleIds", resultTitleIds);
        mandatory.put("selection_value", selectionValue);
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
        private String profileId;
        private String profileType;
        private String accountId;
        private String resultTitleIds;
        /**
         * Optional: build() works without it and leaves the event's field null.
         */
        private String selectionValue;
        private Map<String, Object> extra = new HashMap<>();

        public DiscoverSelectionClickEvent build() {
            return new DiscoverSelectionClickEvent(this);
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
         * 사용자가 선택한 선택값
         * @param   selectionValue    문자열
         * @return Builder
         */
        public Builder setSelectionValue(@Nullable final String selectionValue) {
            this.selectionValue = selectionValue;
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
    }
}
