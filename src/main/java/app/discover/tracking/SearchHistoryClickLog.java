/*
 * Builds a tracking event for tapping a saved search-history entry, carrying the profile, the
 * account and the chosen history value. Unlike the other search events here, the page name is a
 * fixed literal, so the Builder has no page setter. build() copies the builder's four strings into
 * final fields. getMandatory() merges them with a constant domain, category, click type, page and
 * event name.
 */
package app.discover.tracking;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class SearchHistoryClickLog implements EventData {
	@NonNull
	private final String profileId;
	@NonNull
	private final String profileType;
	@NonNull
	private final String accountId;
	@NonNull
	private final String searchHistoryValue;


	/**
	 * Filled by getMandatory(), which overwrites the same nine keys on each call and returns this
	 * map rather than a copy.
	 */
	private final Map<String, Object> mandatoryParams = new HashMap<>();
	private final Map<String, Object> extraParams = new HashMap<>();



	/**
	 * The extra entries are copied here, so the event does not share its map with the builder that
	 * made it.
	 */
	private SearchHistoryClickLog(final Builder builder) {
		profileId = Builder.getProfileId(builder);
		profileType = Builder.getProfileType(builder);
		accountId = Builder.getAccountId(builder);
		searchHistoryValue = Builder.getSearchHistoryValue(builder);
		extraParams.putAll(Builder.getExtraParams(builder));
	}

	@Override
	public String getId() {
		return "7937";
	}

	@Override
	public String getVersion() {
		return "1";
	}



	@Override
	public Map<String, Object> getMandatory() {
		mandatoryParams.put("domain", "discover");
		mandatoryParams.put("logCategory", "event");
		mandatoryParams.put("logType", "click");
		mandatoryParams.put("pageName", "page_search_all");
		mandatoryParams.put("eventName", "search_history_click");
		mandatoryParams.put("profileId", profileId);
		mandatoryParams.put("profileType", profileType);
		mandatoryParams.put("accountId", accountId);
		// An unset history value is stored as null; the @NonNull marks on fields and setters are
		// not enforced at runtime.
		mandatoryParams.put("searchHistoryValue", searchHistoryValue);

		return mandatoryParams;
	}

	@Override
	public Map<String, Object> getExtra() {
		return extraParams;
	}

	public static final class Builder {
		private String profileId;
		private String profileType;
		private String accountId;
		private String searchHistoryValue;
		private Map<String, Object> extraParams = new HashMap<>();

		public Builder() {
		}

		static Map<String, Object> getExtraParams(final Builder builder) {
			return builder.extraParams;
		}

		static String getAccountId(final Builder builder) {
			return builder.accountId;
		}

		static String getProfileId(final Builder builder) {
			return builder.profileId;
		}

		static String getProfileType(final Builder builder) {
			return builder.profileType;
		}

		static String getSearchHistoryValue(final Builder builder) {
			return builder.searchHistoryValue;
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

		/**
		 * Returns this builder so that calls chain; calling it again replaces the earlier value,
		 * and build() uses whatever is set at that moment.
		 */
		public Builder setSearchHistoryValue(@NonNull final String searchHistoryValue) {
			this.searchHistoryValue = searchHistoryValue;
			return this;
		}



		public SearchHistoryClickLog build() {
			return new SearchHistoryClickLog(this);
		}
	}

	public static Builder builder() {
		return new Builder();
	}
}
