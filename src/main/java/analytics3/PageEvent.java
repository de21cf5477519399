/*
 * Represents a generic click analytics event as an EventData, with a fixed id and version. Only a
 * page name and an event name are supplied, both through the Builder. build() copies them into a
 * new event. getMandatory returns the two values beside fixed domain, category and log type
 * strings.
 */
package analytics3;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PageEvent implements EventData {
    /**
     * Refilled on every getMandatory call and returned as is, so callers share this one map with
     * the event.
     */
    private final Map<String, Object> mandatory = new HashMap();
    private final Map<String, Object> extra = new HashMap();
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;

    /**
     * Values are read once, so later builder changes do not affect this event. putAll gives the
     * event its own copy of the extra entries.
     */
    private PageEvent(Builder builder) {
        this.pageName = Builder.getPageName(builder);
        this.eventName = Builder.getEventName(builder);
        this.extra.putAll(Builder.getExtra(builder));
    }

    @Override
    public String getId() {
        return "9590";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Five keys are overwritten on each call, so the map stays at five entries. Unset names go
        // in as null, since @NonNull is not checked at run time.
        this.mandatory.put("domain", "user");
        this.mandatory.put("logCategory", "event");
        this.mandatory.put("logType", "click");
        this.mandatory.put("pageName", this.pageName);
        this.mandatory.put("eventName", this.eventName);
        return this.mandatory;
    }

    @Override
    public Map<String, Object> getExtra() {
        return this.extra;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Map<String, Object> extra;
        private String eventName;
        private String pageName;

        public Builder() {
            this.extra = new HashMap();
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * Each call makes a new event from the builder's current values.
         */
        public PageEvent build() {
            return new PageEvent(this);
        }

        /**
         * The event's private constructor reads the builder through these accessors.
         */
        static Map getExtra(Builder builder) {
            return builder.extra;
        }

        static String getEventName(Builder builder) {
            return builder.eventName;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }
    }
}
