/*
 * Builds a click record for a league tab in the discover area. The Builder collects profile,
 * account, page, event-name, tab and league values, and build() copies them into the event.
 * getMandatory() writes them with fixed domain, category and type values, and normalizes the tab
 * value to lowercase on the way out. getExtra() returns the entries copied from the builder's
 * extra map.
 */
package app.discover.events;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.tracking2.EventData;

public final class LeagueTabClickEvent implements EventData {
    @Override public String getId() {
        return "11849";
    }

    @Override public String getVersion() {
        return "1";
    }

    /**
     * Reused by every getMandatory() call, which overwrites the same ten keys in this single
     * instance.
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
    private String eventName;

    /**
     * Stored exactly as passed in; only the copy written into the mandatory map is lowercased, so
     * the field itself keeps its original case.
     */
    @NonNull
    private String pageTab;

    @NonNull
    private String leagueId;

    private LeagueTabClickEvent(Builder builder) {
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.pageName = builder.pageName;
        this.eventName = builder.eventName;
        this.pageTab = builder.pageTab;
        this.leagueId = builder.leagueId;
        // putAll copies the builder's extra entries, so later builder changes do not affect this
        // event.
        this.extra.putAll(builder.extra);
    }

    /**
     * Writes ten keys. Only pageTab is transformed; every other field is stored as given, and
     * eventName comes from the builder rather than a literal.
     */
    @Override
    public Map<String, Object> getMandatory() {
        mandatory.put("domain", "discover");
        mandatory.put("logCategory", "event");
        mandatory.put("logType", "click");
        mandatory.put("profileId", profileId);
        mandatory.put("profileType", profileType);
        mandatory.put("accountId", accountId);
        mandatory.put("eventName", eventName);
        mandatory.put("pageName", pageName);
        // Lowercased with Locale.ENGLISH, so "Ranking" is logged as "ranking". An unset
        // pageTab throws NullPointerException here.
        mandatory.put("pageTab", pageTab.toLowerCase(Locale.ENGLISH));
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

        private String eventName;

        private String pageTab;

        private String leagueId;

        private Map<String, Object> extra = new HashMap<>();

        /**
         * Each call creates a new event from the builder's current values.
         */
        public LeagueTabClickEvent build() {
            return new LeagueTabClickEvent(this);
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

        public Builder setEventName(@NonNull String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * No case change happens here; lowercasing is deferred until getMandatory() runs.
         */
        public Builder setPageTab(@NonNull String pageTab) {
            this.pageTab = pageTab;
            return this;
        }

        public Builder setLeagueId(@NonNull String leagueId) {
            this.leagueId = leagueId;
            return this;
        }
    }
}
