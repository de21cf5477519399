/*
 * Represents one analytics event as an EventData, with a fixed id and version, a map of required
 * fields and a map of extra fields. Callers get a Builder from builder(), set the page name,
 * activation id and login type, then call build(). build() copies those values into a new event.
 * getMandatory merges them with fixed domain, category, log type and event name strings.
 */
package analytics3;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ActivationPrepareEvent implements EventData {
    /**
     * Refilled on every getMandatory call and returned as is, so every caller shares this one map
     * with the event.
     */
    private final Map<String, Object> mandatory = new HashMap();
    /**
     * Filled once in the constructor from the builder's map and handed out directly by getExtra.
     */
    private final Map<String, Object> extra = new HashMap();
    @NonNull
    private String pageName;
    @NonNull
    private String activationId;
    @NonNull
    private String loginType;

    /**
     * Values are read once through the builder's static accessors, so later setter calls on the
     * builder do not affect this event. putAll copies the extra entries into the event's own map
     * instead of sharing the builder's.
     */
    private ActivationPrepareEvent(Builder builder) {
        this.pageName = Builder.getPageName(builder);
        this.activationId = Builder.getActivationId(builder);
        this.loginType = Builder.getLoginType(builder);
        this.extra.putAll(Builder.getExtra(builder));
    }

    @Override
    public String getId() {
        return "4439";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Each put overwrites the same seven keys, so repeated calls keep the map at seven
        // entries. A field never set on the builder goes in as null, because the @NonNull marks
        // are not checked at run time.
        this.mandatory.put("domain", "user");
        this.mandatory.put("logCategory", "event");
        this.mandatory.put("logType", "click");
        this.mandatory.put("pageName", this.pageName);
        this.mandatory.put("eventName", "activation_prepare");
        this.mandatory.put("activationID", this.activationId);
        this.mandatory.put("loginType", this.loginType);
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
        private String activationId;
        private String loginType;
        private String pageName;

        public Builder() {
            this.extra = new HashMap();
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setActivationId(@NonNull String activationId) {
            this.activationId = activationId;
            return this;
        }

        public Builder setLoginType(@NonNull String loginType) {
            this.loginType = loginType;
            return this;
        }

        /**
         * Each call builds a new event from the builder's current values, so one builder can
         * produce several independent events.
         */
        public ActivationPrepareEvent build() {
            return new ActivationPrepareEvent(this);
        }

        /**
         * The event's private constructor reads the builder through these accessors.
         */
        static Map getExtra(Builder builder) {
            return builder.extra;
        }

        static String getActivationId(Builder builder) {
            return builder.activationId;
        }

        static String getLoginType(Builder builder) {
            return builder.loginType;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }
    }
}
