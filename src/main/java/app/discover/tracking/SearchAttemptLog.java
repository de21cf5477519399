/*
 * Builds a tracking event for a discover search attempt. Callers fill a Builder with profile,
 * account, page and keyword strings, and build() copies them into final fields. getMandatory()
 * combines those fields with fixed domain, category, click type and event-name values in one
 * key-value map. getId() and getVersion() return constants, and getExtra() returns the extras
 * copied from the builder.
 */
package app.discover.tracking;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.tracking2.EventData;

public final class SearchAttemptLog implements EventData {
	@NonNull
	private final String profileId;
	@NonNull
	private final String profileType;
	@NonNull
	private final String accountId;
	@NonNull
	private final String pageName;
	@NonNull
	private final String keyword;


	/**
	 * Reused across calls: each getMandatory() call puts the same nine keys into this one map
	 * again and returns the map itself, so a value a caller edits is overwritten on the next call.
	 */
	private final Map<String, Object> mandatoryParams = new HashMap<>();
	private final Map<String, Object> extraParams = new HashMap<>();



	/**
	 * Reads the builder through its static accessors; the extras are copied into this instance's
	 * own map, so later changes to the builder's map do not reach the event.
	 */
	private SearchAttemptLog(final Builder builder) {
		profileId = Builder.getProfileId(builder);
		profileType = Builder.getProfileType(builder);
		accountId = Builder.getAccountId(builder);
		pageName = Builder.getPageName(builder);
		keyword = Builder.getKeyword(builder);
		extraParams.putAll(Builder.getExtraParams(builder));
	}

	@Override
	public String getId() {
		return "4430";
	}

	@Override
	public String getVersion() {
		return "3";
	}



	@Override
	public Map<String, Object> getMandatory() {
		mandatoryParams.put("domain", "discover");
		mandatoryParams.put("logCategory", "event");
		mandatoryParams.put("logType", "click");
		// A builder field that was never set stays null and is stored as a null value, because
		// @NonNull is not checked at runtime.
		mandatoryParams.put("profileId", profileId);
		mandatoryParams.put("profileType", profileType);
		mandatoryParams.put("accountId", accountId);
		mandatoryParams.put("eventName", "search_attempt");
		mandatoryParams.put("pageName", pageName);
		mandatoryParams.put("keyword", keyword);

		return mandatoryParams;
	}

	@Override
	public Map<String, Object> getExtra() {
		return extraParams;
	}

	/**
	 * Setters return the builder for chaining and may be called in any order; calling a setter
	 * twice keeps the last value.
	 */
	public static final class Builder {
		private String profileId;
		private String profileType;
		private String accountId;
		private String pageName;
		private String keyword;
		private Map<String, Object> extraParams = new HashMap<>();

		public Builder() {
		}

		static Map<String, Object> getExtraParams(final Builder builder) {
			return builder.extraParams;
		}

		static String getAccountId(final Builder builder) {
			return builder.accountId;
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

		public Builder setKeyword(@NonNull final String keyword) {
			this.keyword = keyword;
			return this;
		}



		public SearchAttemptLog build() {
			return new SearchAttemptLog(this);
		}
	}

	public static Builder builder() {
		return new Builder();
	}
}
