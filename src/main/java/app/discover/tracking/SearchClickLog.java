/*
 * Builds a tracking event for a click on a discover search result, identified by a search id and a
 * title id. A Builder collects profile, account, page, search and title strings, and build() hands
 * the builder to the private constructor, which copies them into final fields. getMandatory()
 * merges those fields with a fixed domain, category, click type and event name in one map.
 * getId(), getVersion() and getExtra() supply constants and the extras copied from the builder.
 */
package app.discover.tracking;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class SearchClickLog implements EventData {
	@NonNull
	private final String profileId;
	@NonNull
	private final String profileType;
	@NonNull
	private final String accountId;
	@NonNull
	private final String pageName;
	@NonNull
	private final String searchId;
	@NonNull
	private final String titleId;


	/**
	 * One map per instance: getMandatory() writes ten keys into it on every call and returns it
	 * directly, so every call hands back the same object with the same ten entries.
	 */
	private final Map<String, Object> mandatoryParams = new HashMap<>();
	private final Map<String, Object> extraParams = new HashMap<>();



	/**
	 * Extras are copied entry by entry at build time, so the event keeps its own map, separate
	 * from the builder's.
	 */
	private SearchClickLog(final Builder builder) {
		profileId = Builder.getProfileId(builder);
		profileType = Builder.getProfileType(builder);
		accountId = Builder.getAccountId(builder);
		pageName = Builder.getPageName(builder);
		searchId = Builder.getSearchId(builder);
		titleId = Builder.getTitleId(builder);
		extraParams.putAll(Builder.getExtraParams(builder));
	}

	@Override
	public String getId() {
		return "4431";
	}

	@Override
	public String getVersion() {
		return "5";
	}



	@Override
	public Map<String, Object> getMandatory() {
		mandatoryParams.put("domain", "discover");
		mandatoryParams.put("logCategory", "event");
		mandatoryParams.put("logType", "click");
		mandatoryParams.put("profileId", profileId);
		mandatoryParams.put("profileType", profileType);
		mandatoryParams.put("accountId", accountId);
		mandatoryParams.put("eventName", "search_click");
		mandatoryParams.put("pageName", pageName);
		// A search id or title id left unset on the builder is written as a null value, which
		// HashMap accepts.
		mandatoryParams.put("searchId", searchId);
		mandatoryParams.put("titleId", titleId);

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
		private String pageName;
		private String searchId;
		private String titleId;
		private Map<String, Object> extraParams = new HashMap<>();

		public Builder() {
		}

		static Map<String, Object> getExtraParams(final Builder builder) {
			return builder.extraParams;
		}

		static String getAccountId(final Builder builder) {
			return builder.accountId;
		}

		static String getPageName(final Builder builder) {
			return builder.pageName;
		}

		static String getProfileId(final Builder builder) {
			return builder.profileId;
		}

		static String getProfileType(final Builder builder) {
			return builder.profileType;
		}

		static String getSearchId(final Builder builder) {
			return builder.searchId;
		}

		static String getTitleId(final Builder builder) {
			return builder.titleId;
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

		public Builder setPageName(@NonNull final String pageName) {
			this.pageName = pageName;
			return this;
		}

		public Builder setSearchId(@NonNull final String searchId) {
			this.searchId = searchId;
			return this;
		}

		public Builder setTitleId(@NonNull final String titleId) {
			this.titleId = titleId;
			return this;
		}



		/**
		 * Each call creates a new event from the builder's current values, so one builder can
		 * produce several events.
		 */
		public SearchClickLog build() {
			return new SearchClickLog(this);
		}
	}

	public static Builder builder() {
		return new Builder();
	}
}
