/*
 * Reports that a discover feed was shown, as an EventData impression record with version "8". A
 * caller stages ten values on the Builder, then calls build(), which hands the builder to the
 * private constructor. These values include the feed rank as a Long, and the title ids and poster
 * image URLs, each held as a single String. The constructor copies each value and the builder's
 * extras. getMandatory later writes them with fixed tags, among them pageName "discover_feed",
 * into the reused mandatory map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class FeedImpressionEvent implements EventData {

    /**
     * Returned by getMandatory on every call. Each call puts the same fifteen keys again, so the
     * map's fixed entries always reflect the current field values.
     */
    private final Map<String,Object> mandatory = new HashMap<>();
    private final Map<String,Object> extra = new HashMap<>();



    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @NonNull
    private String feedId;
    /**
     * Stored and sent as one String; nothing here splits or joins the ids, so the list format is
     * up to the caller.
     */
    @NonNull
    private String resultTitleIds;
    @NonNull
    private String resultPosterImageUrls;
    @NonNull
    private String feedType;
    /**
     * A boxed Long, so an unset rank stays null rather than defaulting to 0 and is emitted as a
     * null "feedrank" value.
     */
    @NonNull
    private Long feedRank;
    @NonNull
    private String category;
    @NonNull
    private String assetType;

    /**
     * No field is validated. A builder with nothing set yields an event whose mandatory map holds
     * null for all ten caller-supplied keys.
     */
    private FeedImpressionEvent(Builder builder){

        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.feedId = Builder.getFeedId(builder);
        this.resultTitleIds = Builder.getResultTitleIds(builder);
        this.resultPosterImageUrls = Builder.getResultPosterImageUrls(builder);
        this.feedType = Builder.getFeedType(builder);
        this.feedRank = Builder.getFeedRank(builder);
        this.category = Builder.getCategory(builder);
        this.assetType = Builder.getAssetType(builder);
        this.extra.putAll(Builder.getExtra20(builder));
    }

    /**
     * The key strings differ in case from the field names; for example, field feedId goes under
     * "feedid". Renaming a field therefore does not change the key consumers see.
     */
    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "impression");
        mandatory.put("logType", "impression");
        mandatory.put("pageName", "discover_feed");
        mandatory.put("eventName", "feed_impression_log");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("feedid", this.feedId);
        mandatory.put("resulttitleIds", this.resultTitleIds);
        mandatory.put("resultPosterImageUrls", this.resultPosterImageUrls);
        mandatory.put("feedtype", this.feedType);
        mandatory.put("feedrank", this.feedRank);
        mandatory.put("category", this.category);
        mandatory.put("assettype", this.assetType);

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
     * Both id and version are constants, so two events built from different values still report
     * "4470" and "8".
     */
    @Override
    public String getId() {
        return "4470";
    }

    @Override
    public String getVersion() {
        return "8";
    }

    public static final class Builder {

        private String profileId;

        private String profileType;

        private String accountId;

        private String feedId;

        private String resultTitleIds;

        private String resultPosterImageUrls;

        private String feedType;

        private Long feedRank;

        private String category;

        private String assetType;

        private Map<String,Object> extra = new HashMap<>();


        public FeedImpressionEvent build(){
            return new FeedImpressionEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType = assetType;
            return this;
        }

        public Builder setCategory(@NonNull String category) {
            this.category = category;
            return this;
        }

        public Builder setFeedId(@NonNull String feedId) {
            this.feedId = feedId;
            return this;
        }

        /**
         * Takes a boxed Long. A primitive argument autoboxes, e.g. setFeedRank(3L), and that value
         * reaches the "feedrank" key.
         */
        public Builder setFeedRank(@NonNull Long feedRank) {
            this.feedRank = feedRank;
            return this;
        }

        public Builder setFeedType(@NonNull String feedType) {
            this.feedType = feedType;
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
         * Stores the value unchanged; no URL parsing or encoding happens before it is put in the
         * map.
         */
        public Builder setResultPosterImageUrls(@NonNull String resultPosterImageUrls) {
            this.resultPosterImageUrls = resultPosterImageUrls;
            return this;
        }

        public Builder setResultTitleIds(@NonNull String resultTitleIds) {
            this.resultTitleIds = resultTitleIds;
            return this;
        }

        static String getAccountId(Builder builder){
            return builder.accountId;
        }

        static String getAssetType(Builder builder){
            return builder.assetType;
        }

        static String getCategory(Builder builder){
            return builder.category;
        }

        static String getFeedId(Builder builder){
            return builder.feedId;
        }

        static Long getFeedRank(Builder builder){
            return builder.feedRank;
        }

        static String getFeedType(Builder builder){
            return builder.feedType;
        }

        static String getProfileId(Builder builder){
            return builder.profileId;
        }

        static String getProfileType(Builder builder){
            return builder.profileType;
        }

        static String getResultPosterImageUrls(Builder builder){
            return builder.resultPosterImageUrls;
        }

        static String getResultTitleIds(Builder builder){
            return builder.resultTitleIds;
        }

        /**
         * Read by the constructor's putAll, which copies these entries into the event.
         */
        static Map getExtra20(Builder builder){
            return builder.extra;
        }

    }
}
