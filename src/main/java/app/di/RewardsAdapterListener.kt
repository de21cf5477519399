/*
 * Receives reward card and button taps, along with the marketing flag, the content, an optional
 * deeplink and the button name.
 */
package app.di

import app.model.ContentV2

interface RewardsAdapterListener {
    fun onRewardAction(
        isMarketing: Boolean,
        content: ContentV2,
        deeplink: String?,
        treatmentWinningType: String?,
        buttonName: String
    )
}
