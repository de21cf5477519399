/*
 * Builds a tab click record in the discover area. The Builder collects profile, account, page,
 * tab-name and league values, and build() copies them into the event. getMandatory() writes them
 * next to fixed domain, category, type and event-name values. getExtra() returns the entries
 * copied from the builder's extra map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class TabClickEvent implements EventData {
    @Override public String getId() {
        return "11851";
    }

    @Override public String getVersion() {
        return "1";
    }

    /**
     * Allocated once; each getMandatory() call overwrites the same keys in this instance and
     * returns it.
     */
    private final Map<String, Object> mandatory = new HashMap<>();
    private final Map<String, Object> extra = new HashMap<>();

    @NonNull
    private String profileId;

    @NonNull
    private String profileType;

    @NonNull
    private String accountId;

    @NonNull
    private String pageName;

    @NonNull
    private String tabName;

    @NonNull
    private String leagueId;

    private TabClickEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.pageName = builder.pageName;
        this.tabName = builder.tabName;
        this.leagueId = builder.leagueId;
        // Copies the builder's extra entries at construction, so later builder edits do not leak
        // into this event.
        this.extra.putAll(builder.extra);
    }

    /**
     * Writes ten keys, with eventName fixed to the literal tab_click. tabName is stored with its
     * case unchanged, whereas LeagueTabClickEvent lowercases its pageTab. Unset fields are stored
     * as null values.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);
        mandatory.put("eventName", "tab_click");
        mandatory.put("pageName", pageName);
        mandatory.put("tabName", tabName);
        mandatory.put("leagueId", leagueId);
        return mandatory;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    public static final class Builder {
        private String profileId;

        private String profileType;

        private String accountId;

        private String pageName;

        private String tabName;

        private String leagueId;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * Returns a new event per call, built from the builder's values at that moment.
         */
        public TabClickEvent build() {
            return new TabClickEvent(this);
        }

        public Builder setProfileId(@NonNull String profileId) {
            this.profileId = profileId;
            return this;
        }

        public Builder setProfileType(@NonNull String profileType) {
            this.profileType = profileType;
            return this;
        }

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setPageName(@NonNull String pageName) {
            this.pageName = pageName;
            return this;
        }

        public Builder setTabName(@NonNull String tabName) {
            this.tabName = tabName;
            return this;
        }

        public Builder setLeagueId(@NonNull String leagueId) {
            this.leagueId = leagueId;
            return this;
        }
    }
}
