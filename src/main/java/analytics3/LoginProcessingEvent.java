/*
 * Represents a login-processing analytics event as an EventData, with a fixed id and version.
 * Unlike events with a fixed event name, the caller supplies the event name together with the page
 * name and login status. Account id, error code and refer are optional. The Builder collects these
 * values and build() copies them into a new event. getMandatory returns them beside fixed domain,
 * category and a "processing" log type.
 */
package analytics3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class LoginProcessingEvent implements EventData {
    /**
     * Refilled on every getMandatory call and returned as is, so callers share this one map with
     * the event.
     */
    private final Map<String, Object> mandatory = new HashMap();
    /**
     * Copied from the builder in the constructor and returned directly by getExtra.
     */
    private final Map<String, Object> extra = new HashMap();
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;
    @Nullable
    private String accountId;
    @NonNull
    private String loginStatus;
    @Nullable
    private String errorCode;
    @Nullable
    private String refer;

    /**
     * Each value is read once from the builder, so builder changes made after build() do not reach
     * this event. putAll gives the event its own copy of the extra entries.
     */
    private LoginProcessingEvent(Builder builder) {
        this.pageName = Builder.getPageName(builder);
        this.eventName = Builder.getEventName(builder);
        this.accountId = Builder.getAccountId(builder);
        this.loginStatus = Builder.getLoginStatus(builder);
        this.errorCode = Builder.getErrorCode(builder);
        this.refer = Builder.getRefer(builder);
        this.extra.putAll(Builder.getExtra(builder));
    }

    @Override
    public String getId() {
        return "9629";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Nine keys are written on every call, overwriting the previous values, so the map never
        // grows beyond nine entries. Optional fields left unset appear as keys with null values
        // rather than being left out.
        this.mandatory.put("domain", "user");
        this.mandatory.put("logCategory", "event");
        this.mandatory.put("logType", "processing");
        this.mandatory.put("pageName", this.pageName);
        this.mandatory.put("eventName", this.eventName);
        this.mandatory.put("accountId", this.accountId);
        // The status and error keys use underscores, while accountId and pageName use camel case.
        // Readers of the map must match these exact spellings.
        this.mandatory.put("login_status", this.loginStatus);
        this.mandatory.put("error_code", this.errorCode);
        this.mandatory.put("refer", this.refer);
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
        /**
         * Initialised at declaration, so the empty constructor below still leaves a usable map.
         */
        private Map<String, Object> extra = new HashMap();
        private String pageName;
        private String accountId;
        private String eventName;
        private String errorCode;
        private String refer;
        private String loginStatus;

        public Builder() {
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setRefer(@Nullable String refer) {
            this.refer = refer;
            return this;
        }

        public Builder setAccountId(@Nullable String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setErrorCode(@Nullable String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder setLoginStatus(@NonNull String loginStatus) {
            this.loginStatus = loginStatus;
            return this;
        }

        /**
         * May be called repeatedly; each call snapshots the builder's current values into a new
         * event.
         */
        public LoginProcessingEvent build() {
            return new LoginProcessingEvent(this);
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

        static String getRefer(Builder builder) {
            return builder.refer;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getErrorCode(Builder builder) {
            return builder.errorCode;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }

        static String getLoginStatus(Builder builder) {
            return builder.loginStatus;
        }
    }
}
