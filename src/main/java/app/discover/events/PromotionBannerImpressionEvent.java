/*
 * Builds an impression record for the promotion rail banner on the discover feed page. The record
 * carries only the profile type, profile id and account id supplied by the caller. The Builder
 * gathers those three values, build() copies them through a private constructor, and
 * getMandatory() adds five fixed labels to them in one reused map. getExtra() returns the extras
 * copied from the builder.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PromotionBannerImpressionEvent implements EventData {
    private final Map<String, Object> extr;
    private final Map<String, Object> mand;
    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;

    /**
     * Reads the three builder fields and copies the extras into this event's own map, so changes
     * to the builder after build() do not affect it.
     */
    private PromotionBannerImpressionEvent(Builder builder) {
        this.mand = new HashMap<>();
        this.extr = new HashMap<>();
        this.profileType = Builder.getProfileType(builder);
        this.profileId = Builder.getProfileId(builder);
        this.accountId = Builder.getAccountId(builder);
        this.extr.putAll(Builder.getExtraParams(builder));
    }

    @Override
    public String getId() {
        return "11073";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    /**
     * Each call rewrites the same eight keys in the shared map and returns that map; five of them
     * are fixed, and unset fields appear as null values.
     */
    @Override
    public Map<String, Object> getMandatory() {
        this.mand.put("domain", "discover");
        this.mand.put("logCategory", "impression");
        this.mand.put("logType", "impression");
        this.mand.put("pageName", "page_discover_feed");
        this.mand.put("eventName", "promotion_rail_banner");
        // The key here is profiletype in lowercase, while profileId and accountId keep camel case;
        // lookups are case-sensitive, so readers must use this spelling.
        this.mand.put("profiletype", this.profileType);
        this.mand.put("profileId", this.profileId);
        this.mand.put("accountId",this.accountId);
        return mand;
    }

    @Override
    public Map<String, Object> getExtra() {
        return this.extr;
    }

    /**
     * Chainable holder for the three values; nothing checks that they were set before build().
     */
    public static final class Builder {
        private Map<String, Object> extraParams;
        private String profileType;
        private String profileId;
        private String accountId;

        public Builder(){
            extraParams = new HashMap<>();
        }


        public PromotionBannerImpressionEvent build() {
            return new PromotionBannerImpressionEvent(this);
        }
        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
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

        static Map getExtraParams(Builder builder) {
            return builder.extraParams;
        }

        static String getAccountId(Builder builder) {
            return builder.accountId;
        }

        static String getProfileId(Builder builder) {
            return builder.profileId;
        }

        static String getProfileType(Builder builder) {
            return builder.profileType;
        }
    }

    /**
     * Returns an independent builder with an empty extras map.
     */
    public static Builder newBuilder() {
        return  new Builder();
    }
}
