/*
 * Captures an impression of a league feed as an EventData record. The record holds profile,
 * account, page, tab, category and result league ids. The caller fills a Builder and calls
 * build(); the private constructor pulls each value through the Builder's static getters and
 * copies its extras. getMandatory copies most fields as they are, but lowercases pageTab and
 * category when writing them; it uses event name "league_feed_impression".
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class LeagueFeedImpressionEvent implements EventData {

    /**
     * There is one map per event. It is filled again on each getMandatory call and returned
     * directly, so callers share it and can alter it.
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
    private String pageName;
    @NonNull
    private String pageTab;
    @NonNull
    private String category;
    /**
     * Kept as a single String; the ids are passed through to "resultLeagueIds" without parsing.
     */
    @NonNull
    private String resultLeagueIds;

    /**
     * No defaults or checks are applied, so an unset field stays null.
     */
    private LeagueFeedImpressionEvent(Builder builder){

        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.pageName = Builder.getPageName(builder);
        this.pageTab = Builder.getPageTab(builder);
        this.category = Builder.getCategory(builder);
        this.resultLeagueIds = Builder.getResultLeagueIds(builder);
        // putAll copies the builder's extras into this event's own map at construction time.
        this.extra.putAll(Builder.getExtra26(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "impression");
        mandatory.put("logType", "impression");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("eventName", "league_feed_impression");
        mandatory.put("pageName", this.pageName);
        // Lowercased with Locale.ENGLISH, as in LiveRecoImpressionEvent, so the device locale does
        // not change the result; "Football" gives "football".
        mandatory.put("pageTab", this.pageTab.toLowerCase(Locale.ENGLISH));
        // Because toLowerCase is called on the field, a null category or pageTab makes
        // getMandatory throw NullPointerException. Null values of the other fields are simply
        // stored.
        mandatory.put("category", this.category.toLowerCase(Locale.ENGLISH));
        mandatory.put("resultLeagueIds", this.resultLeagueIds);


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
     * The id and version are constants shared by every instance.
     */
    @Override
    public String getId() {
        return "11848";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {

        private String profileId;

        private String profileType;

        private String accountId;

        private String pageName;

        private String pageTab;

        private String category;

        private String resultLeagueIds;

        private Map<String,Object> extra = new HashMap<>();


        public LeagueFeedImpressionEvent build(){
            return new LeagueFeedImpressionEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Stored unchanged here and lowercased later in getMandatory. By contrast, setCategory in
         * LiveRecoImpressionEvent lowercases on entry.
         */
        public Builder setCategory(@NonNull String category) {
            this.category = category;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        /**
         * The tab is stored as given; its case changes only when getMandatory writes it. For
         * example, "Cricket" is kept here and becomes "cricket" only in the mandatory map.
         */
        public Builder setPageTab(@NonNull String pageTab) {
            this.pageTab = pageTab;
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

        public Builder setResultLeagueIds(@NonNull String resultLeagueIds) {
            this.resultLeagueIds = resultLeagueIds;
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

        static String getPageTab(Builder builder){
            return builder.pageTab;
        }

        static String getCategory(Builder builder){
            return builder.category;
        }

        static String getResultLeagueIds(Builder builder){
            return builder.resultLeagueIds;
        }

        /**
         * Returns the builder's map itself; the constructor's putAll is what makes the event's
         * copy.
         */
        static Map getExtra26(Builder builder){
            return builder.extra;
        }

    }
}
