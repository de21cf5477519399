/*
 * Records a click on a promotion rail banner of the discover feed as an EventData record. Only
 * profile id, profile type and account id come from the caller, through the Builder. build() hands
 * the builder to the private constructor, which copies them and the builder's extras. getMandatory
 * pairs them with fixed tags, including pageName "page_discover_feed" and eventName
 * "promotion_rail_banner".
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PromotionBannerClickEvent implements EventData {

    /**
     * getMandatory refills and returns this same map, so entries a caller adds persist across
     * calls.
     */
    private final Map<String,Object> mandatory = new HashMap<>();
    private final Map<String,Object> extra = new HashMap<>();



    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;

    /**
     * Unset builder values come through as null; nothing here checks them.
     */
    private PromotionBannerClickEvent(Builder builder){

        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.extra.putAll(Builder.getExtra25(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", "page_discover_feed");
        mandatory.put("eventName", "promotion_rail_banner");
        mandatory.put("profileId", this.profileId);
        // The key is written "profiletype" in lowercase, so consumers of this map must look it up
        // by that exact string.
        mandatory.put("profiletype", this.profileType);
        mandatory.put("accountId", this.accountId);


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
     * The id and version are constant for every instance.
     */
    @Override
    public String getId() {
        return "11074";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {

        private String profileId;

        private String profileType;

        private String accountId;

        private Map<String,Object> extra = new HashMap<>();


        public PromotionBannerClickEvent build(){
            return new PromotionBannerClickEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * Stores the type unchanged and returns the builder for chaining.
         */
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

        static Map getExtra25(Builder builder){
            return builder.extra;
        }

    }
}
