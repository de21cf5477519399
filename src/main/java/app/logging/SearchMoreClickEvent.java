/*
 * Describes a search-more click as an EventData with a fixed id and version. A Builder collects
 * six strings, and build copies them, together with the builder's extras map, into the event.
 * getMandatory writes the field values, plus a constant category, type and event name, into one
 * reused map and returns it. getExtra returns the extras copied at construction.
 */
package app.logging;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class SearchMoreClickEvent implements EventData {
    private final Map<String, Object> extraParams = new HashMap();
    /**
     * Reused across calls: each getMandatory overwrites the same nine keys, so callers get the
     * same map object every time.
     */
    private final Map<String, Object> mandatoryParams = new HashMap();
    @NonNull
    private String accountId;
    @NonNull
    private String domain;
    @NonNull
    private String pageName;
    @NonNull
    private String pillType;
    @NonNull
    private String profileId;
    @NonNull
    private String profileType;

    public static final class Builder {
        private String accountId;
        private String domain;
        private Map<String, Object> extras = new HashMap();
        private String pageName;
        private String pillType;
        private String profileId;
        private String profileType;

        /**
         * build performs no checks, so any setter left uncalled leaves that field null in the
         * event despite the NonNull markers.
         */
        public SearchMoreClickEvent build() {
            return new SearchMoreClickEvent(this);
        }

        public Builder setDomain(@NonNull String domain) {
            this.domain = domain;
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

        public Builder setAccountId(@NonNull String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder setPillType(@NonNull String pillType) {
            this.pillType = pillType;
            return this;
        }
    }

    private SearchMoreClickEvent(Builder builder) {
        this.domain = builder.domain;
        this.pageName = builder.pageName;
        this.profileId = builder.profileId;
        this.profileType = builder.profileType;
        this.accountId = builder.accountId;
        this.pillType = builder.pillType;
        // putAll copies the entries, so later changes to the builder's map do not reach this
        // event.
        this.extraParams.putAll(builder.extras);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String getId() {
        return "7433";
    }

    @Override
    public String getVersion() {
        return "1";
    }

    @Override
    public Map<String, Object> getMandatory() {
        // Here domain comes from the builder, whereas ShareAppEvent and ShareEvent put a constant.
        this.mandatoryParams.put("domain", this.domain);
        this.mandatoryParams.put("logCategory", "event");
        this.mandatoryParams.put("logType", "click");
        this.mandatoryParams.put("pageName", this.pageName);
        this.mandatoryParams.put("eventName", "search_more_click");
        this.mandatoryParams.put("profileId", this.profileId);
        this.mandatoryParams.put("profileType", this.profileType);
        this.mandatoryParams.put("accountId", this.accountId);
        this.mandatoryParams.put("pillType", this.pillType);
        return this.mandatoryParams;
    }

    @Override
    public Map<String, Object> getExtra() {
        // Returns the internal map itself, so changes a caller makes show up in later calls.
        return this.extraParams;
    }
}
