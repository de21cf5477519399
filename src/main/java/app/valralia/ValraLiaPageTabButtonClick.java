/*
 * Describes a button click on a page with tabs for tracking. The Builder holds six strings, build
 * hands them to the private constructor, and getMandatory merges them with fixed domain, category,
 * type and event name values. pageTab is the only @Nullable field, but no step checks the others,
 * so any setter left uncalled leaves null under its key.
 */
package app.valralia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ValraLiaPageTabButtonClick implements EventData {
    @NonNull
    private String pageName;
    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @Nullable
    private String pageTab;
    @NonNull
    private String buttonText;

    /**
     * The single map getMandatory fills and returns; callers share this instance across calls.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    /**
     * Copies the builder's six fields and its extra entries into this event's own map.
     */
    private ValraLiaPageTabButtonClick(Builder builder) {
        pageName = builder.getPageName();
        accountId = builder.getAccountId();
        profileId = builder.getProfileId();
        profileType = builder.getProfileType();
        pageTab = builder.getPageTab();
        buttonText = builder.getButtonText();

        extra.putAll(builder.getExtra());
    }

    @Override
    public String getId() {
        // Fixed id string, distinct from every other event class in this package.
        return "12051";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Ten keys per call, four constants plus the six builder values; re-putting them each call
     * keeps the result the same however often it is read.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", pageName);
        mandatory.put("eventName", "button_click");
        mandatory.put("accountId", accountId);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        // A null pageTab still yields the key, mapped to null, since HashMap allows null values.
        mandatory.put("pageTab", pageTab);
        mandatory.put("buttonText", buttonText);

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
        private String accountId;
        private String profileId;
        private String profileType;
        private String pageTab;
        private String buttonText;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * The page name is caller-supplied here, unlike ValraLiaBrowseTabClick and
         * ValraLiaDetailButtonClick where it is constant.
         */
        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        public Builder setPageTab(@Nullable String pageTab) {
            this.pageTab = pageTab;
            return this;
        }

        public Builder setButtonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Creates a new event each call; the builder keeps its values.
         */
        public ValraLiaPageTabButtonClick build() {
            return new ValraLiaPageTabButtonClick(this);
        }

        private String getPageName() {
            return pageName;
        }

        private String getAccountId() {
            return accountId;
        }

        private String getProfileId() {
            return profileId;
        }

        private String getProfileType() {
            return profileType;
        }

        private String getPageTab() {
            return pageTab;
        }

        private String getButtonText() {
            return buttonText;
        }

        private Map<String, Object> getExtra() {
            return extra;
        }
    }
}
