/*
 * Represents a view of the title detail page as an EventData record. The Builder collects
 * identifiers, source type, title id and text, track id and an order number. It is the only
 * builder here with putExtra, which adds free-form entries that the constructor copies into the
 * event's extra map. getMandatory combines the fields with fixed domain, log and page values into
 * one reused map, using lowercase keys for the title-related values.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class TitleDetailViewEvent implements EventData {

    /**
     * Filled by each getMandatory call with the same twelve keys and returned as the same instance
     * every time.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String sourceType;
    @NonNull
    private String titleId;
    @NonNull
    private String titleText;
    @NonNull
    private String trackId;
    /**
     * Stored as a boxed Long and put into the map as is; nothing checks it for null or range.
     */
    @NonNull
    private Long order;

    private TitleDetailViewEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.sourceType = builder.sourceType;
        this.titleId = builder.titleId;
        this.titleText = builder.titleText;
        this.trackId = builder.trackId;
        this.order = builder.order;
        // Copies every entry added through putExtra at build time. A putExtra call made after
        // build changes only the builder, not this event.
        this.extra.putAll(builder.extra);
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "view");
        mandatory.put("logType", "page");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("pageName", "discover_title_detail");
        // These keys are lowercase ("sourcetype", "titleid", "titletext", "trackid") and do not
        // match the camelCase field names.
        mandatory.put("sourcetype", this.sourceType);
        mandatory.put("titleid", this.titleId);
        mandatory.put("titletext", this.titleText);
        mandatory.put("trackid", this.trackId);
        mandatory.put("order", this.order);
        return mandatory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the event's own extra map rather than a copy.
        return this.extra;
    }

    @Override
    public String getId() {
        return "4435";
    }

    @Override
    public String getVersion() {
        return "5";
    }

    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String sourceType;
        private String titleId;
        private String titleText;
        private String trackId;
        private Long order;
        private Map<String, Object> extra = new HashMap<>();

        /**
         * No field is validated. Each call creates a separate event with its own copy of the
         * extras gathered so far.
         */
        public TitleDetailViewEvent build() {
            return new TitleDetailViewEvent(this);
        }

        public Builder setAccountId(@NonNull String val) {
            accountId = val;
            return this;
        }

        public Builder setOrder(@NonNull Long val) {
            order = val;
            return this;
        }

        public Builder setProfileId(@NonNull String val) {
            profileId = val;
            return this;
        }

        public Builder setProfileType(@NonNull String val) {
            profileType = val;
            return this;
        }

        public Builder setSourceType(@NonNull String val) {
            sourceType = val;
            return this;
        }

        public Builder setTitleId(@NonNull String val) {
            titleId = val;
            return this;
        }

        public Builder setTitleText(@NonNull String val) {
            titleText = val;
            return this;
        }

        public Builder setTrackId(@NonNull String val) {
            trackId = val;
            return this;
        }

        /**
         * A repeated key replaces the earlier value. Because the backing map is a HashMap, a null
         * key or a null value is accepted.
         */
        public Builder putExtra(String key, Object val) {
            this.extra.put(key, val);
            return this;
        }
    }
}
