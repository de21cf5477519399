/*
 * Records a tab click on a discover page as an EventData record with fixed event name "tab_click".
 * A caller sets profile, account, page name, page tab and tab name on the Builder and calls
 * build(), which hands the builder to the private constructor. The constructor copies each value
 * through static getters and copies the builder's extras. getMandatory later puts the fixed tags
 * and stored values into one map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class TabClickEvent2 implements EventData {

    /**
     * The same instance is returned on every getMandatory call. Its ten keys are overwritten each
     * time, and any key a caller adds remains.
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
    /**
     * pageTab and tabName are separate values, each sent under its own key; nothing links or
     * compares them.
     */
    @NonNull
    private String pageTab;
    @NonNull
    private String tabName;

    /**
     * No field is checked; a builder left empty gives an event whose six caller-supplied keys map
     * to null.
     */
    private TabClickEvent2(Builder builder){

        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.pageName = Builder.getPageName(builder);
        this.pageTab = Builder.getPageTab(builder);
        this.tabName = Builder.getTabName(builder);
        // Copies the builder's extra entries rather than sharing the map.
        this.extra.putAll(Builder.getExtra24(builder));

    }

    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("eventName", "tab_click");
        mandatory.put("pageName", this.pageName);
        mandatory.put("pageTab", this.pageTab);
        mandatory.put("tabName", this.tabName);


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
     * The id and version are fixed and unaffected by builder values.
     */
    @Override
    public String getId() {
        return "10710";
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

        private String tabName;

        private Map<String,Object> extra = new HashMap<>();


        public TabClickEvent2 build(){
            return new TabClickEvent2(this);
        }

        /**
         * Returns this so setters chain; if a setter is called twice, the later value replaces the
         * earlier one.
         */
        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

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

        /**
         * Stored unchanged; for example, "Live" keeps its case under "tabName".
         */
        public Builder setTabName(@NonNull String tabName) {
            this.tabName = tabName;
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

        static String getTabName(Builder builder){
            return builder.tabName;
        }

        /**
         * Returns the builder's own map, which the constructor copies with putAll.
         */
        static Map getExtra24(Builder builder){
            return builder.extra;
        }

    }
}
