/*
 * Records an impression of live recommended matches as an EventData record. It uses the fixed
 * event name "live_reco_matches_impression" and feed type "live_reco_matches". The Builder
 * collects account, profile, page, category and a horizontal position. build() passes it to the
 * private constructor, which copies each value and the builder's extras. Category is lowercased
 * when set on the Builder, so getMandatory writes it unchanged.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LiveRecoImpressionEvent implements EventData {

    /**
     * The same map is returned by every getMandatory call; its eleven keys are rewritten each
     * time.
     */
    private final Map<String,Object> mandatory = new HashMap<>();
    private final Map<String,Object> extra = new HashMap<>();

    @NonNull
    private String accountId;
    @NonNull
    private String category;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String pageName;
    /**
     * A boxed Long, so an unset position arrives as null in "horizontalOrder" instead of 0.
     */
    @NonNull
    private Long horizontalOrder;

    /**
     * No value is checked; the event keeps whatever the builder holds, null included.
     */
    private LiveRecoImpressionEvent(Builder builder){

        this.accountId = Builder.getAccountId(builder);
        this.category = Builder.getCategory(builder);
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.pageName = Builder.getPageName(builder);
        this.horizontalOrder = Builder.getHorizontalOrder(builder);
        this.extra.putAll(Builder.getExtra23(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "impression");
        mandatory.put("logType", "impression");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("eventName", "live_reco_matches_impression");
        mandatory.put("pageName", this.pageName);
        // Already lowercase from setCategory, so no case handling happens here, unlike in
        // LeagueFeedImpressionEvent's getMandatory.
        mandatory.put("category", this.category);
        mandatory.put("horizontalOrder", this.horizontalOrder);
        mandatory.put("feedtype", "live_reco_matches");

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
     * These are constants per class; version "2" does not vary with the builder.
     */
    @Override
    public String getId() {
        return "10511";
    }

    @Override
    public String getVersion() {
        return "2";
    }

    public static final class Builder {

        private String profileId;

        private String profileType;

        private String accountId;

        private String pageName;

        private String category;

        private Long horizontalOrder;

        private Map<String,Object> extra = new HashMap<>();


        public LiveRecoImpressionEvent build(){
            return new LiveRecoImpressionEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Lowercased at set time with Locale.ENGLISH, so a device locale such as Turkish cannot
         * turn "I" into a dotless ı; "LIVE" becomes "live". A null argument throws
         * NullPointerException here, before build().
         */
        public Builder setCategory(@NonNull String category) {
            this.category = category.toLowerCase(Locale.ENGLISH);
            return this;
        }

        /**
         * Accepts a boxed Long; a primitive argument such as setHorizontalOrder(2L) autoboxes.
         */
        public Builder setHorizontalOrder(@NonNull Long horizontalOrder) {
            this.horizontalOrder = horizontalOrder;
            return this;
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

        static String getProfileId(Builder builder){
            return builder.profileId;
        }

        static String getProfileType(Builder builder){
            return builder.profileType;
        }

        static String getAccountId(Builder builder){
            return builder.accountId;
        }

        static String getPageName(Builder builder){
            return builder.pageName;
        }

        static String getCategory(Builder builder){
            return builder.category;
        }

        static Long getHorizontalOrder(Builder builder){
            return builder.horizontalOrder;
        }
        /**
         * Hands back the builder's own map for the constructor to copy.
         */
        static Map getExtra23(Builder builder){
            return builder.extra;
        }
    }
}
