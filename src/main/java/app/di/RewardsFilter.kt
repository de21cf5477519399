/*
 * A fixed set of reward list filters, each a singleton object carrying a lowercase name string.
 */
package app.di

sealed class RewardsFilter(val name: String) {
    object AllFilter : RewardsFilter("all")
    object OngoingFilter : RewardsFilter("ongoing")
    object UpcomingFilter : RewardsFilter("upcoming")
    object RedeemedFilter : RewardsFilter("redeemed")
    object PastFilter : RewardsFilter("past")
}
