/*
 * A popup impression log event built with PopupImpressionEventBuilder. build hands the builder to
 * the private constructor, which copies six values and the builder's extra map. getMandatory
 * writes them into a reused map next to three constants: domain "discover", and "impression" for
 * both logCategory and logType. getId and getVersion return fixed strings. Nothing checks the
 * builder, so @NonNull fields that were never set arrive as null.
 */
package app.video.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PopupImpressionEvent implements EventData {

    /**
     * One map per event; each getMandatory call rewrites and returns it, so a returned reference
     * reflects later calls.
     */
    private final Map<String, Object> mandatoryParams = new HashMap<>();
    /**
     * getExtra hands out this map directly; it holds a copy of the builder's entries taken at
     * construction.
     */
    private final Map<String, Object> extraParams = new HashMap<>();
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
    /**
     * The only nullable field; when unset, HashMap keeps the popupText entry with a null value.
     */
    @Nullable
    private String popupText;

    /**
     * Private, so build() is the only way in; the accessor calls made through the instance resolve
     * statically.
     */
    private PopupImpressionEvent(final PopupImpressionEventBuilder builder) {
        pageName = builder.getPageName(builder);

        eventName = builder.getEventName(builder);

        accountId = builder.getAccountId(builder);

        profileId = builder.getProfileId(builder);

        profileType = builder.getProfileType(builder);

        popupText = builder.getPopupText(builder);

        extraParams.putAll(builder.getExtraParams(builder));
    }

    @Override
    public String getId() {
        return "10108";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Nine entries per call; the three leading constants are the same for every popup
        // impression.
        mandatoryParams.put("domain", "discover");
        mandatoryParams.put("logCategory", "impression");
        mandatoryParams.put("logType", "impression");
        mandatoryParams.put("pageName", pageName);
        mandatoryParams.put("eventName", eventName);
        mandatoryParams.put("accountId", accountId);
        mandatoryParams.put("profileId", profileId);
        mandatoryParams.put("profileType", profileType);
        // Stored even when null, so this key is always present in the returned map.
        mandatoryParams.put("popupText", popupText);
        return mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extraParams;
    }

    public static PopupImpressionEventBuilder newBuilder() {
        return new PopupImpressionEventBuilder();
    }

    /**
     * Chained setters return this same mutable builder, and nothing is reset after build.
     */
    public static final class PopupImpressionEventBuilder {

        private String pageName;

        private String eventName;

        private String accountId;

        private String profileId;

        private String profileType;

        private String popupText;

        private Map<String, Object> extraParams = new HashMap<>();

        public PopupImpressionEventBuilder setPageName(@NonNull final String pageName) {
            this.pageName = pageName;
            return this;
        }

        public PopupImpressionEventBuilder setEventName(@NonNull final String eventName) {
            this.eventName = eventName;
            return this;
        }

        public PopupImpressionEventBuilder setAccountId(@NonNull final String accountId) {
            this.accountId = accountId;
            return this;
        }

        public PopupImpressionEventBuilder setProfileId(@NonNull final String profileId) {
            this.profileId = profileId;
            return this;
        }

        public PopupImpressionEventBuilder setProfileType(@NonNull final String profileType) {
            this.profileType = profileType;
            return this;
        }

        public PopupImpressionEventBuilder setPopupText(@Nullable final String popupText) {
            this.popupText = popupText;
            return this;
        }

        static String getPageName(final PopupImpressionEventBuilder b) {
            return b.pageName;
        }

        static String getEventName(final PopupImpressionEventBuilder b) {
            return b.eventName;
        }

        static String getAccountId(final PopupImpressionEventBuilder b) {
            return b.accountId;
        }

        static String getProfileId(final PopupImpressionEventBuilder b) {
            return b.profileId;
        }

        static String getProfileType(final PopupImpressionEventBuilder b) {
            return b.profileType;
        }

        static String getPopupText(final PopupImpressionEventBuilder b) {
            return b.popupText;
        }

        /**
         * Raw Map return, read by the constructor through putAll.
         */
        static Map getExtraParams(final PopupImpressionEventBuilder b) {
            return b.extraParams;
        }

        /**
         * Each call creates a new event from the builder's current values.
         */
        public PopupImpressionEvent build() {
            return new PopupImpressionEvent(this);
        }
    }
}
