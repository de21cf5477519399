/*
 * Builds a tracking event for a click on a search pill, recording the pill type along with the
 * profile and account. Unlike the other discover search events, both the domain and the page name
 * come from the Builder instead of being fixed. build() copies the builder's six strings into
 * final fields. getMandatory() merges them with a constant category, click type and event name.
 */
package app.discover.tracking;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class SearchPillClickLog implements EventData {
	/**
	 * Set by the caller, so the event's domain is whatever was passed to the builder, or null if
	 * setDomain was never called.
	 */
	@NonNull
	private final String domain;
	@NonNull
	private final String pageName;
	@NonNull
	private final String profileId;
	@NonNull
	private final String profileType;
	@NonNull
	private final String accountId;
	@NonNull
	private final String pillType;


	/**
	 * Reused on each getMandatory() call, which rewrites the same nine keys and returns this map
	 * directly.
	 */
	private final Map<String, Object> mandatoryParams = new HashMap<>();
	private final Map<String, Object> extraParams = new HashMap<>();



	/**
	 * Extras are copied into this event's own map, so changes made to the builder afterwards leave
	 * the built event unchanged.
	 */
	private SearchPillClickLog(final Builder builder) {
		domain = Builder.getDomain(builder);
		pageName = Builder.getPageName(builder);
		profileId = Builder.getProfileId(builder);
		profileType = Builder.getProfileType(builder);
		accountId = Builder.getAccountId(builder);
		pillType = Builder.getPillType(builder);
		extraParams.putAll(Builder.getExtraParams(builder));
	}

	@Override
	public String getId() {
		return "7432";
	}

	@Override
	public String getVersion() {
		return "2";
	}



	@Override
	public Map<String, Object> getMandatory() {
		mandatoryParams.put("domain", domain);
		mandatoryParams.put("logCategory", "event");
		mandatoryParams.put("logType", "click");
		mandatoryParams.put("pageName", pageName);
		mandatoryParams.put("eventName", "search_pill_click");
		mandatoryParams.put("profileId", profileId);
		mandatoryParams.put("profileType", profileType);
		mandatoryParams.put("accountId", accountId);
		mandatoryParams.put("pillType", pillType);

		return mandatoryParams;
	}

	@Override
	public Map<String, Object> getExtra() {
		return extraParams;
	}

	/**
	 * Setters may be called in any order and return the builder; calling one twice keeps the later
	 * value.
	 */
	public static final class Builder {
		private String domain;
		private String pageName;
		private String profileId;
		private String profileType;
		private String accountId;
		private String pillType;
		private Map<String, Object> extraParams = new HashMap<>();

		public Builder() {
		}

		static Map<String, Object> getExtraParams(final Builder builder) {
			return builder.extraParams;
		}

		static String getAccountId(final Builder builder) {
			return builder.accountId;
		}

		static String getDomain(final Builder builder) {
			return builder.domain;
		}

		static String getPageName(final Builder builder) {
			return builder.pageName;
		}

		static String getPillType(final Builder builder) {
			return builder.pillType;
		}

		static String getProfileId(final Builder builder) {
			return builder.profileId;
		}

		static String getProfileType(final Builder builder) {
			return builder.profileType;
		}

		public Builder setDomain(@NonNull final String domain) {
			this.domain = domain;
			return this;
		}

		public Builder setPageName(@NonNull final String pageName) {
			this.pageName = pageName;
			return this;
		}

		public Builder setProfileId(@NonNull final String profileId) {
			this.profileId = profileId;
			return this;
		}

		public Builder setProfileType(@NonNull final String profileType) {
			this.profileType = profileType;
			return this;
		}

		public Builder setAccountId(@NonNull final String accountId) {
			this.accountId = accountId;
			return this;
		}

		public Builder setPillType(@NonNull final String pillType) {
			this.pillType = pillType;
			return this;
		}



		/**
		 * Each call yields a separate event built from the builder's values at that moment.
		 */
		public SearchPillClickLog build() {
			return new SearchPillClickLog(this);
		}
	}

	public static Builder builder() {
		return new Builder();
	}
}
