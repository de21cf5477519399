/*
 * Describes one step of a title purchase as an analytics event. The Builder collects the required
 * profile, account, page, event name, action and title, plus an optional payment method, price and
 * failure reason. build copies all of them through the private constructor. getMandatory writes
 * constant play domain, event category and click type entries, together with every copied value,
 * into one reused map, and getId with getVersion give its schema.
 */
package feed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

/**
 * A step of a title purchase (TVOD): the action, and payment details or a failure reason when known.
 * The schema id is assigned in this tree: no id for this event is named elsewhere in the code.
 */
public final class TvodActionEvent implements EventData {
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String pageName;
    @NonNull
    private String eventName;
    @NonNull
    private String action;
    @NonNull
    private String titleId;
    /**
     * These three trailing fields are the only nullable ones here. A step with no payment or
     * failure leaves them null.
     */
    @Nullable
    private String paymentMethod;
    /**
     * The price is held and logged as a String, not a number, exactly as the caller passed it.
     */
    @Nullable
    private String price;
    @Nullable
    private String failReason;

    private TvodActionEvent(Builder builder) {
        profileId = builder.profileId;
        profileType = builder.profileType;
        accountId = builder.accountId;
        pageName = builder.pageName;
        eventName = builder.eventName;
        action = builder.action;
        titleId = builder.titleId;
        paymentMethod = builder.paymentMethod;
        price = builder.price;
        failReason = builder.failReason;
        // Copies the extra entries into this event's own map, so the builder's map can change
        // later without affecting this event.
        extraParams.putAll(builder.extraParams);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "20011";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Refills and returns the same map on each call. Nullable fields keep their key with a null
     * value.
     */
    @Override
    public Map<String, Object> getMandatory() {
        // The play domain sets this event apart from the others here, which all log under
        // discover.
        mandatoryParams.put("domain", "play");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("pageName", pageName);
        // The event name comes from the builder, while action records which purchase step this
        // was. Both go in under separate keys.
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("action", action);
        mandatoryParams.put("titleId", titleId);
        mandatoryParams.put("paymentMethod", paymentMethod);
        mandatoryParams.put("price", price);
        mandatoryParams.put("failReason", failReason);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    /**
     * Required and optional setters look the same, and a nullable setter may be called with null
     * to clear a value set earlier.
     */
    public static final class Builder {
        private String profileId;
        private String profileType;
        private String accountId;
        private String pageName;
        private String eventName;
        private String action;
        private String titleId;
        private String paymentMethod;
        private String price;
        private String failReason;
        private final Map<String, Object> extraParams = new HashMap<>();

        public Builder() {
        }

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setAction(@NonNull String action) {
            this.action = action;
            return this;
        }

        public Builder setTitleId(@NonNull String titleId) {
            this.titleId = titleId;
            return this;
        }

        /**
         * Accepts null, which replaces any payment method set before.
         */
        public Builder setPaymentMethod(@Nullable String paymentMethod) {
            this.paymentMethod = paymentMethod;
            return this;
        }

        public Builder setPrice(@Nullable String price) {
            this.price = price;
            return this;
        }

        /**
         * Set when a step failed. A later call, including one with null, replaces the earlier
         * reason.
         */
        public Builder setFailReason(@Nullable String failReason) {
            this.failReason = failReason;
            return this;
        }

        /**
         * Each call makes a new event; later setter calls don't change events already built.
         */
        public TvodActionEvent build() {
            return new TvodActionEvent(this);
        }
    }
}
