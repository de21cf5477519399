/*
 * Pairs one genre with its list of feed items.
 */
package feed.onboarding

import app.onboarding.BaseContent

data class OnboardingFeed(
    val genre: BaseContent,
    val data: List<FeedListItem>
)
