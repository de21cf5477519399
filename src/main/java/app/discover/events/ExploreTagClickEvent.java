/*
 * Describes a click on an explore tag as an EventData record carrying profile, account, page name
 * and tag label. Values are staged on the nested Builder, whose build() passes itself to the
 * private constructor. The constructor pulls them out through package-level static getters and
 * copies the builder's extra map. getMandatory combines those values with fixed tags, including
 * event name "click_exploretags", into one map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import app.tracking2.EventData;

import java.util.HashMap;
import java.util.Map;

public final class ExploreTagClickEvent implements EventData {


    /**
     * Shared between calls to getMandatory, which refills the same nine keys and returns this
     * instance rather than a new map.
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
    private String tagLabel;
    /**
     * The constructor takes each field as it is. A field never set on the builder arrives here as
     * null and is emitted as a null entry.
     */
    private ExploreTagClickEvent(Builder builder){

        this.profileId = Builder.getProfileId(builder);
        this.profileType = Builder.getProfileType(builder);
        this.accountId = Builder.getAccountId(builder);
        this.pageName = Builder.getPageName(builder);
        this.tagLabel = Builder.getTagLabel(builder);
        // Entries are copied, so from this point the event's extra map is its own HashMap.
        this.extra.putAll(Builder.getExtra27(builder));
    }

    @Override
    public Map<String, Object> getMandatory() {

        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("profileId", this.profileId);
        mandatory.put("profileType", this.profileType);
        mandatory.put("accountId", this.accountId);
        mandatory.put("eventName", "click_exploretags");
        mandatory.put("pageName", this.pageName);
        mandatory.put("tagLabel", this.tagLabel);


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
     * The id and version are constants and do not depend on any builder value.
     */
    @Override
    public String getId() {
        return "4493";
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

        private String tagLabel;

        private Map<String,Object> extra = new HashMap<>();


        public ExploreTagClickEvent build(){
            return new ExploreTagClickEvent(this);
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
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

        public Builder setTagLabel(@NonNull String tagLabel) {
            this.tagLabel = tagLabel;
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

        static String getTagLabel(Builder builder){
            return builder.tagLabel;
        }

        /**
         * Package-private and static; the constructor above uses it to read the builder's map.
         */
        static Map getExtra27(Builder builder){
            return builder.extra;
        }

    }
}
