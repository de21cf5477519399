/*
 * A toast click log event. ToastClickEventBuilder gathers five values, and build passes the
 * builder to the private constructor. getMandatory then emits the values under fixed keys, with
 * domain "discover", logCategory "event", logType "click" and eventName "ec_toast" hard-coded.
 * getId and getVersion return constant strings, and the extra map is copied from the builder once,
 * at construction.
 */
package app.video.logging;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ToastClickEvent implements EventData {

    /**
     * The same map instance serves every getMandatory call; each call overwrites its nine entries
     * and returns it.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    /**
     * Returned as it is by getExtra, so changes made through that reference alter this event.
     */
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
    private String type;

    private ToastClickEvent(final ToastClickEventBuilder builder) {
        profileId = builder.getProfileId(builder);

        profileType = builder.getProfileType(builder);

        accountId = builder.getAccountId(builder);

        pageName = builder.getPageName(builder);

        type = builder.getType(builder);

        // Copies the entries, so the builder's map and this one are separate after construction.
        extraParams.putAll(builder.getExtraParams(builder));
    }

    @Override
    public String getId() {
        return "5311";
    }

    @Override
    public String getVersion() {
        return "3";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "event");
        mandatoryParams.put("logType", "click");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        // eventName is fixed here rather than taken from the builder, so every instance reports
        // the same value.
        mandatoryParams.put("eventName", "ec_toast");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("type", type);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    public static ToastClickEventBuilder newBuilder() {
        return new ToastClickEventBuilder();
    }


    /**
     * A mutable builder; its setters chain by returning this, and build may be called repeatedly.
     */
    public static final class ToastClickEventBuilder {
        private String profileId;

        private String profileType;

        private String accountId;

        private String pageName;

        private String type;

        private Map<String, Object> extraParams = new HashMap<>();

        public ToastClickEventBuilder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;
            return this;
        }

        public ToastClickEventBuilder setProfileType(@NonNull final String profileType) {
            this.profileType = profileType;
            return this;
        }

        public ToastClickEventBuilder setAccountId(@NonNull final String accountId) {
            this.accountId = accountId;
            return this;
        }

        public ToastClickEventBuilder setPageName(@NonNull final String pageName) {
            this.pageName = pageName;
            return this;
        }

        public ToastClickEventBuilder setType(@NonNull final String type) {
            this.type = type;
            return this;
        }

        static String getProfileId(final ToastClickEventBuilder b) {
            return b.profileId;
        }

        static String getProfileType(final ToastClickEventBuilder b) {
            return b.profileType;
        }

        static String getAccountId(final ToastClickEventBuilder b) {
            return b.accountId;
        }

        static String getPageName(final ToastClickEventBuilder b) {
            return b.pageName;
        }

        static String getType(final ToastClickEventBuilder b) {
            return b.type;
        }

        /**
         * Raw Map, so the constructor's putAll accepts it without generics.
         */
        static Map getExtraParams(final ToastClickEventBuilder b) {
            return b.extraParams;
        }

        public ToastClickEvent build() {
            return new ToastClickEvent(this);
        }
    }
}
