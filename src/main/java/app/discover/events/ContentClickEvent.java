/*
 * Builds a click record for content in the discover area, with six required values and five
 * optional ones. The Builder collects the values and build() copies them into the event.
 * getMandatory() lays out the fixed domain, category and type values plus all eleven fields as one
 * keyed map. getExtra() returns the entries taken from the builder's extra map at build time.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class ContentClickEvent implements EventData {
    @Override public String getId() {
        return "12544";
    }

    @Override public String getVersion() {
        return "2";
    }

    /**
     * Reused across calls. Every getMandatory() call rewrites the same fourteen keys in this
     * instance instead of allocating a new map.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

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

    @NonNull
    private String buttonText;

    @Nullable
    private String streamId;

    @Nullable
    private String pageTab;

    @Nullable
    private String titleId;

    @Nullable
    private String sourceType;

    @Nullable
    private String selectionValue;

    private ContentClickEvent(Builder builder) {
        this.pageName = builder.pageName;
        this.eventName = builder.eventName;
        this.accountId = builder.accountId;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.buttonText = builder.buttonText;
        this.streamId = builder.streamId;
        this.pageTab = builder.pageTab;
        this.titleId = builder.titleId;
        this.sourceType = builder.sourceType;
        this.selectionValue = builder.selectionValue;
        // putAll copies the builder's extra entries. Changes to the builder map after build() do
        // not affect this event.
        this.extra.putAll(builder.extra);
    }

    /**
     * Fourteen keys are written every time, so the key set is the same for every event of this
     * type. For example, a click with only titleId among the optional fields gives streamId,
     * pageTab, sourceType and selectionValue each as a key mapped to null.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", pageName);
        mandatory.put("eventName", eventName);
        mandatory.put("accountId", accountId);
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("buttonText", buttonText);
        mandatory.put("streamId", streamId);
        mandatory.put("pageTab", pageTab);
        mandatory.put("titleId", titleId);
        mandatory.put("sourceType", sourceType);
        mandatory.put("selectionValue", selectionValue);
        return mandatory;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static final class Builder {
        private String pageName;

        private String eventName;

        private String accountId;

        private String profileId;

        private String profileType;

        private String buttonText;

        private String streamId;

        private String pageTab;

        private String titleId;

        private String sourceType;

        private String selectionValue;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * Each call creates a new event. The same builder can be reused, and each event takes a
         * snapshot of the current values.
         */
        public ContentClickEvent build() {
            return new ContentClickEvent(this);
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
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

        public Builder setButtonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Accepts null, so passing null clears a value set earlier on the same builder; the same
         * holds for the other four optional setters.
         */
        public Builder setStreamId(@Nullable String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder setPageTab(@Nullable String pageTab) {
            this.pageTab = pageTab;
            return this;
        }

        public Builder setTitleId(@Nullable String titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder setSourceType(@Nullable String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public Builder setSelectionValue(@Nullable String selectionValue) {
            this.selectionValue = selectionValue;
            return this;
        }
    }
}
