/*
 * Turns each paged OnboardingFeed entry into one Epoxy model. An entry with data becomes a
 * BralaRenGroup built from the feed, the app language and both listeners. A null entry, an entry
 * with empty data, or one whose genre matches the placeholder id becomes an EmptyRailViewModel
 * instead.
 */
package com.telvilia.mobile.video.features.onboarding.v2.epoxy

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import bralaren.BralaRenGroup
import feed.onboarding.FeedItemListener
import feed.onboarding.OnboardingActionListener
import feed.onboarding.OnboardingFeed
import com.telvilia.mobile.video.features.discover.epoxy.views.EmptyRailViewModel

class BralaRenController(private val appLanguage: String, private val itemListener: FeedItemListener, private val lifeCycleListenerRegister: OnboardingActionListener? = null) : PagedListEpoxyController<OnboardingFeed>() {

    /**
     * Epoxy calls this once per position. Empty rows take the position into their id, so empty
     * rows at positions 3 and 7 get the distinct ids empty_row_3 and empty_row_7.
     */
    override fun buildItemModel(currentPosition: Int, item: OnboardingFeed?): EpoxyModel<*> {

        return if (item != null && item.data.isNotEmpty()) {
            // A genre with the all-zero placeholder id is rendered as an empty row
            if (item.genre.contentId == "00000000-0000-0000-0000-000000000000") {
                EmptyRailViewModel().id("empty_row_$currentPosition")
            } else {
                // lifeCycleListenerRegister is passed through as is, so it is null when the
                // controller was built without it.
                BralaRenGroup(item, appLanguage, itemListener, lifeCycleListenerRegister)
            }
        } else {
            EmptyRailViewModel().id("empty_row_$currentPosition")
        }
    }
}
