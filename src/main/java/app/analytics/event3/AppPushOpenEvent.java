/*
 * Builds the analytics event for opening an app push, carrying profile, account, page,
 * notification and message identifiers plus an optional deeplink. A Builder collects the values,
 * and build() copies them into a new event that the tracking layer reads through EventData.
 * getMandatory() merges fixed classification keys with those values into one map owned and reused
 * by the event. getExtra() returns a separate copy of the builder's extras. No value is validated,
 * so unset fields surface as nulls.
 */
package app.analytics.event3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class AppPushOpenEvent implements EventData {
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String notificationId;
    @NonNull
    private String messageId;
    /**
     * The only field meant to be absent. It is still written to the mandatory map, so consumers
     * see the key with a null value rather than no key.
     */
    @Nullable
    private String deeplink;
    /**
     * Filled on each getMandatory() call and returned as the same instance every time, so a caller
     * holding the map shares it with this event.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    private final Map<String, Object> extraParams = new HashMap<>();

    /**
     * Copies the builder's current values once, so later setter calls on a reused builder do not
     * reach this event. putAll copies entries, so the event's extras are fixed at this point.
     */
    private AppPushOpenEvent(Builder builder) {
        this.pageName = Builder.getPageName(builder);
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.notificationId = Builder.getNotificationId(builder);
        this.messageId = Builder.getMessageId(builder);
        this.deeplink = Builder.getDeeplink(builder);

        this.extraParams.putAll(Builder.getExtras(builder));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "5872";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Every call re-puts all eleven keys, so repeated calls give the same content even if a
        // caller removed keys in between. HashMap accepts the null values that unset fields
        // produce.
        mandatoryParams.put("domain", "user");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", "apppush_open");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("notificationId", notificationId);
        mandatoryParams.put("messageId", messageId);
        // With setDeeplink never called, the key "deeplink" maps to null. With setDeeplink("x") it
        // maps to "x"; in both cases the map has eleven keys.
        mandatoryParams.put("deeplink", deeplink);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    /**
     * Mutable and reusable: build() can be called repeatedly, and each call snapshots the fields
     * as they are then. The static getters are package-private readers used by the event's
     * constructor.
     */
    public static final class Builder {
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String notificationId;
        private String messageId;
        private String deeplink;
        private Map<String, Object> extras = new HashMap<>();

        public Builder() {
        }

        static Map<String, Object> getExtras(Builder builder) {
            return builder.extras;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getDeeplink(Builder builder) {
            return builder.deeplink;
        }

        static String getMessageId(Builder builder) {
            return builder.messageId;
        }

        static String getNotificationId(Builder builder) {
            return builder.notificationId;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }

        static String getProfileId(Builder builder) {
            return builder.profileId;
        }

        static String getProfileType(Builder builder) {
            return builder.profileType;
        }

        public AppPushOpenEvent build() {
            return new AppPushOpenEvent(this);
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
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

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setNotificationId(@NonNull String notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder setMessageId(@NonNull String messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Accepts null explicitly; passing null after an earlier value clears it for events built
         * afterwards.
         */
        public Builder setDeeplink(@Nullable String deeplink) {
            this.deeplink = deeplink;
            return this;
        }
    }
}
