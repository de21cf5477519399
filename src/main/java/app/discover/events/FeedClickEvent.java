/*
 * Builds a click record for an item in a discover feed. It carries the page, profile, account, the
 * clicked asset, its row and its horizontal and vertical position, its category, feed type and
 * poster image. The Builder collects values, and build() hands them to a private constructor that
 * copies them once. getMandatory() combines four fixed labels with thirteen caller values into one
 * reused map. getExtra() exposes the extras copied from the builder.
 */
package app.discover.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class FeedClickEvent implements EventData {
    /**
     * Filled once from the builder's extras and returned by getExtra() as the live map, not a
     * copy.
     */
    private final Map<String, Object> extr;
    /**
     * Reused map that getMandatory() refills on each call.
     */
    private final Map<String, Object> mand;
    @NonNull
    private String pageName;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String accountId;
    @Nullable
    private String feedId;
    @NonNull
    private String assetId;
    @NonNull
    private String assetType;
    @NonNull
    private String rowId;
    /**
     * Boxed Long, so an order that was never set stays null instead of defaulting to zero, and it
     * is put into the map as a Long rather than as text.
     */
    @NonNull
    private Long horizontalOrder;
    @NonNull
    private Long verticalOrder;
    @NonNull
    private String category;
    @NonNull
    private String feedType;
    @NonNull
    private String posterImageUrl;

    /**
     * Copies every builder field at build time, so reusing or changing the builder afterwards
     * leaves this event unchanged; putAll copies the extra entries into this event's own map.
     */
    private FeedClickEvent(Builder builder) {
        this.mand = new HashMap<>();
        this.extr = new HashMap<>();
        this.pageName = Builder.getPageName(builder);
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.feedId = Builder.getFeedId(builder);
        this.assetId = Builder.getAssetId(builder);
        this.assetType = Builder.getAssetType(builder);
        this.rowId = Builder.getRowId(builder);
        this.horizontalOrder = Builder.getHorizontalOrder(builder);
        this.verticalOrder = Builder.getVerticalOrder(builder);
        this.category = Builder.getCategory(builder);
        this.feedType = Builder.getFeedType(builder);
        this.posterImageUrl = Builder.getPosterImageUrl(builder);
        this.extr.putAll(Builder.getExtraParams(builder));
    }

    /**
     * Fixed identifier string; it does not depend on any builder value.
     */
    @Override
    public String getId() {
        return "4794";
    }

    @Override
    public String getVersion() {
        return "7";
    }

    /**
     * Each call overwrites the same seventeen keys in the shared map and returns that map itself.
     * Four values are fixed (domain, logCategory, logType, eventName). The other thirteen come
     * from fields, and the page name is supplied by the caller rather than fixed. HashMap accepts
     * nulls, so unset fields appear as null values.
     */
    @Override
    public Map<String, Object> getMandatory() {
        this.mand.put("domain", "discover");
        this.mand.put("logCategory", "event");
        this.mand.put("logType", "click");
        this.mand.put("pageName", this.pageName);
        this.mand.put("eventName", "feed_click");
        this.mand.put("profileId", this.profileId);
        this.mand.put("profileType", this.profileType);
        this.mand.put("accountId",this.accountId);
        // Key spellings are not derived from the field names: feedId is stored as feedid,
        // horizontalOrder as horizontalorder, and so on, while posterImageUrl keeps its camel
        // case. HashMap lookups are case-sensitive, so readers of this map must use these exact
        // spellings.
        this.mand.put("feedid",this.feedId);
        this.mand.put("assetid",this.assetId);
        this.mand.put("assettype",this.assetType);
        this.mand.put("rowid",this.rowId);
        this.mand.put("horizontalorder",this.horizontalOrder);
        this.mand.put("verticalorder",this.verticalOrder);
        this.mand.put("category",this.category);
        this.mand.put("feedtype",this.feedType);
        this.mand.put("posterImageUrl",this.posterImageUrl);
        return mand;
    }

    @Override
    public Map<String, Object> getExtra() {
        return this.extr;
    }

    /**
     * Chainable, mutable holder for the event's values. The annotations do not enforce anything,
     * so build() succeeds even when required values were never set.
     */
    public static final class Builder {
        private Map<String, Object> extraParams;
        private String pageName;
        private String profileId;
        private String profileType;
        private String accountId;
        private String feedId;
        private String assetId;
        private String assetType;
        private String rowId;
        private Long horizontalOrder;
        private Long verticalOrder;
        private String category;
        private String feedType;
        private String posterImageUrl;

        public Builder(){
            extraParams = new HashMap<>();
        }


        public FeedClickEvent build() {
            return new FeedClickEvent(this);
        }
        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setAssetType(@NonNull String assetType) {
            this.assetType =assetType;
            return this;
        }

        public Builder setAssetId(@NonNull String assetId) {
            this.assetId = assetId;
            return this;
        }

        public Builder setCategory(@NonNull String category) {
            this.category = category;
            return this;
        }

        public Builder setFeedId(@Nullable String feedId) {
            this.feedId = feedId;
            return this;
        }

        public Builder setFeedType(@NonNull String feedType) {
            this.feedType = feedType;
            return this;
        }

        /**
         * Takes a boxed Long; an int literal such as 3 must be written 3L, because an int does not
         * autobox to Long.
         */
        public Builder setHorizontalOrder(@NonNull Long horizontalOrder) {
            this.horizontalOrder = horizontalOrder;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setPosterImageUrl(@NonNull String posterImageUrl) {
            this.posterImageUrl = posterImageUrl;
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

        public Builder setRowId(@NonNull String rowId) {
            this.rowId = rowId;
            return this;
        }

        public Builder setVerticalOrder(@NonNull Long verticalOrder) {
            this.verticalOrder = verticalOrder;
            return this;
        }

        /**
         * Static readers the outer constructor uses to pull each private builder field;
         * getExtraParams returns the raw map, whose entries are then copied.
         */
        static Map getExtraParams(Builder builder) {
            return builder.extraParams;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getAssetId(Builder builder) {
            return builder.assetId;
        }

        static String getAssetType(Builder builder) {
            return builder.assetType;
        }

        static String getCategory(Builder builder) {
            return builder.category;
        }

        static String getFeedId(Builder builder) {
            return builder.feedId;
        }

        static String getFeedType(Builder builder) {
            return builder.feedType;
        }

        static Long getHorizontalOrder(Builder builder) {
            return builder.horizontalOrder;
        }

        static String getPageName(Builder builder) {
            return builder.pageName;
        }

        static String getPosterImageUrl(Builder builder) {
            return builder.posterImageUrl;
        }

        static String getProfileId(Builder builder) {
            return builder.profileId;
        }

        static String getProfileType(Builder builder) {
            return builder.profileType;
        }

        static String getRowId(Builder builder) {
            return builder.rowId;
        }

        static Long getVerticalOrder(Builder builder) {
            return builder.verticalOrder;
        }
    }

    /**
     * Returns a fresh builder with an empty extras map, the same as calling the public
     * constructor.
     */
    public static Builder newBuilder() {
        return  new Builder();
    }
}
