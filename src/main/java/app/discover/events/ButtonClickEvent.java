/*
 * Records a click on a labelled button within a discover page tab as an EventData record. A caller
 * gets a Builder from builder(), calls its setters in any order, then calls build(). The private
 * constructor reads each value back through the Builder's static getters and copies the builder's
 * extra entries. getMandatory later merges fixed tags (domain "discover", logCategory "event",
 * logType "click", eventName "button_click") with the stored profile, account, page, tab and
 * button text values.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ButtonClickEvent implements EventData {

    /**
     * Reused across calls: getMandatory writes into this same instance and returns it. Entries a
     * caller adds to the returned map stay visible on later calls, while the ten keys it writes
     * are rewritten each time.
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
    private String buttonText;

    /**
     * Nothing here checks that a setter was called. Any value left unset stays null and is later
     * put into the mandatory map as a null value, which HashMap accepts.
     */
    private ButtonClickEvent(Builder builder){

        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.pageName = Builder.getPageName(builder);
        this.pageTab = Builder.getPageTab(builder);
        this.buttonText = Builder.getButtonText(builder);
        // putAll copies the entries, so changes made to the builder's map after build() do not
        // reach this event.
        this.extra.putAll(Builder.getExtra21(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain","discover");
        mandatory.put("logCategory","event");
        mandatory.put("logType","click");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("eventName", "button_click");
        mandatory.put("pageName",this.pageName);
        mandatory.put("pageTab",this.pageTab);
        mandatory.put("buttonText",this.buttonText);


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
     * Fixed for the class and independent of builder state: every ButtonClickEvent reports the
     * same id, and version "1".
     */
    @Override
    public String getId() {
        return "10726";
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

        private String buttonText;

        private Map<String,Object> extra = new HashMap<>();


        public ButtonClickEvent build(){
            return new ButtonClickEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setButtonText(@NonNull String buttonText) {
            this.buttonText = buttonText;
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

        static String getPageName(Builder builder){
            return builder.pageName;
        }

        static String getPageTab(Builder builder){
            return builder.pageTab;
        }

        /**
         * Returns a raw Map; the constructor's putAll copies its entries into the event.
         */
        static Map getExtra21(Builder builder){
            return builder.extra;
        }
    }
}
