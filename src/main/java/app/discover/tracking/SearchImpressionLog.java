/*
 * Builds an impression event that records what a discover search showed: a search id, asset ids,
 * asset types and the keyword, plus profile, account and page. A Builder collects the eight
 * strings, and build() passes it to the private constructor, which copies them into final fields.
 * getMandatory() adds a fixed domain, an event name, and an impression category and type. getId(),
 * getVersion() and getExtra() return constants and the extras copied from the builder.
 */
package app.discover.tracking;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class SearchImpressionLog implements EventData {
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
	/**
	 * Stored and sent exactly as the caller passed it; nothing here splits, joins or checks the
	 * text.
	 */
	@NonNull
	private final String assetIds;
	@NonNull
	private final String keyword;
	@NonNull
	private final String assetTypes;


	/**
	 * Shared across calls: getMandatory() puts twelve keys into this map again each time and
	 * returns the map itself, not a copy.
	 */
	private final Map<String, Object> mandatoryParams = new HashMap<>();
	private final Map<String, Object> extraParams = new HashMap<>();



	/**
	 * Copying the extras here keeps the event unaffected by later edits to the builder's map.
	 */
	private SearchImpressionLog(final Builder builder) {
		profileId = Builder.getProfileId(builder);
		profileType = Builder.getProfileType(builder);
		accountId = Builder.getAccountId(builder);
		pageName = Builder.getPageName(builder);
		searchId = Builder.getSearchId(builder);
		assetIds = Builder.getAssetIds(builder);
		keyword = Builder.getKeyword(builder);
		assetTypes = Builder.getAssetTypes(builder);
		extraParams.putAll(Builder.getExtraParams(builder));
	}

	@Override
	public String getId() {
		return "4491";
	}

	@Override
	public String getVersion() {
		return "4";
	}



	@Override
	public Map<String, Object> getMandatory() {
		mandatoryParams.put("domain", "discover");
		mandatoryParams.put("logCategory", "impression");
		mandatoryParams.put("logType", "impression");
		mandatoryParams.put("profileId", profileId);
		mandatoryParams.put("profileType", profileType);
		mandatoryParams.put("accountId", accountId);
		mandatoryParams.put("eventName", "search_impression_log");
		mandatoryParams.put("pageName", pageName);
		// These three keys are spelled in lowercase (searchid, assetids, assettypes), unlike the
		// camel-case field names; map lookups are case-sensitive, so readers of the map must use
		// these exact spellings.
		mandatoryParams.put("searchid", searchId);
		mandatoryParams.put("assetids", assetIds);
		mandatoryParams.put("keyword", keyword);
		mandatoryParams.put("assettypes", assetTypes);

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
		private String assetIds;
		private String keyword;
		private String assetTypes;
		private Map<String, Object> extraParams = new HashMap<>();

		public Builder() {
		}

		static Map<String, Object> getExtraParams(final Builder builder) {
			return builder.extraParams;
		}

		static String getAccountId(final Builder builder) {
			return builder.accountId;
		}

		static String getAssetIds(final Builder builder) {
			return builder.assetIds;
		}

		static String getAssetTypes(final Builder builder) {
			return builder.assetTypes;
		}

		static String getKeyword(final Builder builder) {
			return builder.keyword;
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

		public Builder setAssetIds(@NonNull final String assetIds) {
			this.assetIds = assetIds;
			return this;
		}

		public Builder setKeyword(@NonNull final String keyword) {
			this.keyword = keyword;
			return this;
		}

		public Builder setAssetTypes(@NonNull final String assetTypes) {
			this.assetTypes = assetTypes;
			return this;
		}



		/**
		 * Creates a new event each time from the builder's current state, so later setter calls do
		 * not change events already built.
		 */
		public SearchImpressionLog build() {
			return new SearchImpressionLog(this);
		}
	}

	public static Builder builder() {
		return new Builder();
	}
}
