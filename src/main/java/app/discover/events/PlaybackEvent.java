/*
 * Carries a discover click as an EventData record whose event name and page name both come from
 * the caller rather than being fixed. A Builder collects nine values, among them asset id and
 * type, a Long vertical position and button text. build() passes it to the private constructor,
 * which copies each value and the builder's extras. getMandatory adds the fixed tags domain
 * "discover", logCategory "event" and logType "click" to those values.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackEvent implements EventData {

    /**
     * Reused by every getMandatory call, which writes twelve keys and returns this instance.
     */
    private final Map<String,Object> mandatory = new HashMap<>();
    private final Map<String,Object> extra = new HashMap<>();




    @NonNull
    private String pageName;
    /**
     * Supplied by the caller, so this one class can log differently named events. An unset name is
     * emitted as a null "eventName" value.
     */
    @NonNull
    private String eventName;
    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String assetId;
    @NonNull
    private String assetType;
    /**
     * A boxed Long; if left unset it stays null rather than 0.
     */
    @NonNull
    private Long verticalOrder;
    @NonNull
    private String buttonText;

    /**
     * Copies each builder value without checks, so any value that was never set stays null.
     */
    private PlaybackEvent(Builder builder){

        this.pageName = Builder.getPageName(builder);
        this.eventName = Builder.getEventName(builder);
        this.accountId = Builder.getAccountId(builder);
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.assetId = Builder.getAssetId(builder);
        this.assetType = Builder.getAssetType(builder);
        this.verticalOrder = Builder.getVerticalOrder(builder);
        this.buttonText = Builder.getButtonText(builder);
        // putAll makes a shallow copy of the builder's extras in this event's map.
        this.extra.putAll(Builder.getExtra28(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", this.pageName);
        // Unlike the fixed eventName in the other event classes here, this value varies per
        // instance. Two PlaybackEvents built with "a" and "b" report different names under the
        // same id.
        mandatory.put("eventName", this.eventName);
        mandatory.put("accountId", this.accountId);
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("assetId", this.assetId);
        mandatory.put("assetType", this.assetType);
        mandatory.put("verticalOrder", this.verticalOrder);
        mandatory.put("buttonText", this.buttonText);

        return mandatory;
    }

    public static Builder builder(){
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return this.extra;
    }

    /**
     * The id "12579" and version "1" stay the same whatever eventName holds.
     */
    @Override
    public String getId() {
        return "12579";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {

        private String pageName;

        private String eventName;

        private String accountId;

        private String profileId;

        private String profileType;

        private String assetId;

        private String assetType;

        private Long verticalOrder;

        private String buttonText;

        private Map<String,Object> extra = new HashMap<>();


        public PlaybackEvent build(){
            return new PlaybackEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAssetId(@NonNull String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setButtonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Any string is accepted and passed through unchanged to the "eventName" key.
         */
        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * Stored unchanged. Unlike in PlayButtonClickEvent, the page name is not fixed here.
         */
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

        /**
         * A boxed parameter. setVerticalOrder(0L) records position 0, which differs from never
         * calling it and leaving null.
         */
        public Builder setVerticalOrder(@NonNull Long verticalOrder) {
            this.verticalOrder = verticalOrder;
            return this;
        }

        static String getPageName(Builder builder){
            return builder.pageName;
        }

        static String getEventName(Builder builder){
            return builder.eventName;
        }

        static String getAccountId(Builder builder){
            return builder.accountId;
        }

        static String getProfileId(Builder builder){
            return builder.profileId;
        }

        static String getProfileType(Builder builder){
            return builder.profileType;
        }

        static String getAssetId(Builder builder){
            return builder.assetId;
        }

        static String getAssetType(Builder builder){
            return builder.assetType;
        }

        static Long getVerticalOrder(Builder builder){
            return builder.verticalOrder;
        }

        static String getButtonText(Builder builder){
            return builder.buttonText;
        }

        /**
         * Gives the constructor the builder's map to copy.
         */
        static Map getExtra28(Builder builder){
            return builder.extra;
        }

    }
}
