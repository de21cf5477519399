/*
 * Describes a play-button click on the discover feed as an EventData record. The Builder gathers
 * account, profile, button text and tab values. build() passes it to the private constructor,
 * which copies them and the builder's extras. getMandatory then writes those values together with
 * fixed tags, among them pageName "page_discover_feed" and eventName "playbutton_click". As a
 * result, the caller cannot set the page name.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class PlayButtonClickEvent implements EventData {

    /**
     * getMandatory fills this map and returns it directly, not a copy; repeated calls overwrite
     * the same ten keys.
     */
    private final Map<String,Object> mandatory = new HashMap<>();
    private final Map<String,Object> extra = new HashMap<>();

    @NonNull
    private String accountId;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;
    @NonNull
    private String buttonText;
    @NonNull
    private String pageTab;

    private PlayButtonClickEvent(Builder builder){

        this.accountId = Builder.getAccountId(builder);
        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.buttonText = Builder.getButtonText(builder);
        this.pageTab = Builder.getPageTab(builder);
        // Copies the extra entries, so afterwards the event and the builder hold separate maps.
        this.extra.putAll(Builder.getExtra22(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("pageName", "page_discover_feed");
        mandatory.put("eventName", "playbutton_click");
        mandatory.put("accountId", this.accountId);
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("buttonText", this.buttonText);
        mandatory.put("pageTab", this.pageTab);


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
     * The id and version are fixed, the same for every instance.
     */
    @Override
    public String getId() {
        return "12042";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    public static final class Builder {

        private String accountId;

        private String profileId;

        private String profileType;

        private String buttonText;

        private String pageTab;

        private Map<String,Object> extra = new HashMap<>();


        public PlayButtonClickEvent build(){
            return new PlayButtonClickEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        /**
         * Returns this so setters chain, e.g. builder().setButtonText(t).setPageTab(p).build().
         */
        public Builder setButtonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        /**
         * Stored as given, with no lowercasing, and written under "pageTab" by getMandatory.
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

        static String getProfileId(Builder builder){
            return builder.profileId;
        }

        static String getProfileType(Builder builder){
            return builder.profileType;
        }

        static String getButtonText(Builder builder){
            return builder.buttonText;
        }

        static String getAccountId(Builder builder){
            return builder.accountId;
        }

        static String getPageTab(Builder builder){
            return builder.pageTab;
        }

        /**
         * Static accessor the constructor uses to read the builder's private extra map.
         */
        static Map getExtra22(Builder builder){
            return builder.extra;
        }
    }
}
