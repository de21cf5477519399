/*
 * Describes a tab-page button click for tracking. Callers fill a Builder through chained setters,
 * build copies the six strings into a new event, and getMandatory merges them with fixed domain,
 * category, type and event name values before returning one reused map. Only pageTab is @Nullable,
 * though nothing checks the others, so an unset field appears under its key as null.
 */
package app.valralia;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * Click event with eventName fixed to button_click. Its key set and values match
 * ValraLiaPageTabButtonClick, so only getId tells the two apart.
 */
public final class ValraLiaTabButtonClick implements EventData {
    @NonNull
    private String pageName;
    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String buttonText;
    @Nullable
    private String pageTab;

    // dynamic data map
    private final Map<String, Object> mandatory = new HashMap<>();
    /**
     * Gets a copy of the builder's extra entries in the constructor and is returned as is by
     * getExtra.
     */
    private final Map<String, Object> extra = new HashMap<>();

    /**
     * Copies the six fields by getter and the builder's extra entries; later builder changes do
     * not reach the event.
     */
    private ValraLiaTabButtonClick(Builder builder) {
        pageName = builder.getPageName();
        accountId = builder.getAccountId();
        profileId = builder.getProfileId();
        profileType = builder.getProfileType();
        buttonText = builder.getButtonText();
        pageTab = builder.getPageTab();


        extra.putAll(builder.getExtra());
    }

    @Override
    public String getId() {
        // Fixed id string, distinct from every other event class in this package.
        return "12047";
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
        mandatory.put("pageName", pageName);
        mandatory.put("eventName", "button_click");
        mandatory.put("accountId", accountId);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("buttonText", buttonText);
        // A null pageTab is stored as a null value, so the key is always present.
        mandatory.put("pageTab", pageTab);

        return mandatory;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Declaration order differs from the event's fields; values pass by named getters, so the
     * order does not matter.
     */
    public static final class Builder {
        private String pageName;
        private String accountId;
        private String pageTab;
        private String profileType;
        private String buttonText;
        private String profileId;


        private Map<String, Object> extra = new HashMap<>();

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

        public Builder setPageTab(@Nullable String pageTab) {
            this.pageTab = pageTab;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        public Builder setButtonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Creates a new event on each call without resetting the builder.
         */
        public ValraLiaTabButtonClick build() {
            return new ValraLiaTabButtonClick(this);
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

        private String getPageTab() {
            return pageTab;
        }

        private String getProfileType() {
            return profileType;
        }

        private String getButtonText() {
            return buttonText;
        }

        private Map<String, Object> getExtra() {
            return extra;
        }
    }
}
