/*
 * A toast impression log event whose builder collects page, profile, account and type values.
 * build hands the builder to the private constructor, which copies those values and the builder's
 * extra entries. getMandatory returns a reused map of nine entries: five from fields, plus the
 * constants domain "discover", "impression" for logCategory and logType, and eventName "im_toast".
 * getId and getVersion are constant strings.
 */
package app.video.logging;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ToastImpressionEvent implements EventData {

    /**
     * Written by every getMandatory call and returned itself, never as a fresh map.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    /**
     * Holds the builder's extra entries as they stood at construction; getExtra exposes it
     * directly.
     */
    private final Map<String, Object> extraParams = new HashMap<>();
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String type;

    /**
     * Reads each builder value once, so later setter calls on the builder do not affect this
     * event.
     */
    private ToastImpressionEvent(final ToastImpressionEventBuilder builder) {
        pageName = builder.getPageName(builder);

        profileId = builder.getProfileId(builder);

        profileType = builder.getProfileType(builder);

        accountId = builder.getAccountId(builder);

        type = builder.getType(builder);

        extraParams.putAll(builder.getExtraParams(builder));
    }

    @Override
    public String getId() {
        return "6125";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "impression");
        mandatoryParams.put("logType", "impression");
        mandatoryParams.put("pageName", pageName);
        // Fixed for every instance; the builder has no setter that could change it.
        mandatoryParams.put("eventName", "im_toast");
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        mandatoryParams.put("accountId", accountId);
        // Null if setType was never called, since nothing in the builder checks required values.
        mandatoryParams.put("type", type);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    public static ToastImpressionEventBuilder newBuilder() {
        return new ToastImpressionEventBuilder();
    }


    /**
     * Mutable and reusable: each setter returns this builder, and build leaves its state in place.
     */
    public static final class ToastImpressionEventBuilder {
        private String pageName;

        private String profileId;

        private String profileType;

        private String accountId;

        private String type;

        private Map<String, Object> extraParams = new HashMap<>();

        public ToastImpressionEventBuilder setPageName(@NonNull final String pageName) {
            this.pageName = pageName;
            return this;
        }


        public ToastImpressionEventBuilder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;
            return this;
        }

        public ToastImpressionEventBuilder setProfileType(@NonNull final String profileType) {
            this.profileType = profileType;
            return this;
        }

        public ToastImpressionEventBuilder setAccountId(@NonNull final String accountId) {
            this.accountId = accountId;
            return this;
        }

        public ToastImpressionEventBuilder setType(@NonNull final String type) {
            this.type = type;
            return this;
        }

        static String getPageName(final ToastImpressionEventBuilder b) {
            return b.pageName;
        }

        static String getProfileId(final ToastImpressionEventBuilder b) {
            return b.profileId;
        }

        static String getProfileType(final ToastImpressionEventBuilder b) {
            return b.profileType;
        }

        static String getAccountId(final ToastImpressionEventBuilder b) {
            return b.accountId;
        }

        static String getType(final ToastImpressionEventBuilder b) {
            return b.type;
        }

        /**
         * Raw Map return, used by the constructor's putAll.
         */
        static Map getExtraParams(final ToastImpressionEventBuilder b) {
            return b.extraParams;
        }

        /**
         * Every call builds a separate event from the current values.
         */
        public ToastImpressionEvent build() {
            return new ToastImpressionEvent(this);
        }
    }
}
