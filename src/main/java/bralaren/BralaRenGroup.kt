/*
 * Builds an Epoxy model group for one onboarding feed: a genre header followed by a carousel
 * holding one title selection model per feed entry, laid out by the genre feed group layout. The
 * constructor passes the companion's buildItems result straight to EpoxyModelGroup, so the models
 * are fixed once the group exists. An empty feed yields a group with no models.
 */
package bralaren

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelGroup
import com.telvilia.mobile.play.R
import feed.onboarding.FeedItemListener
import feed.onboarding.OnboardingActionListener
import feed.onboarding.OnboardingFeed
import app.poster.PortraitTitleSelectionViewModel

class BralaRenGroup(
    feed: OnboardingFeed,
    appLanguage: String,
    itemListener : FeedItemListener,
    lifeCycleListenerRegister : OnboardingActionListener?
) : EpoxyModelGroup(
    R.layout.layout_genre_feed_group,
    buildItems(feed, appLanguage, itemListener, lifeCycleListenerRegister)
) {

    companion object {
        /**
         * Kept in the companion because it runs while the superclass constructor arguments are
         * evaluated, before any instance exists.
         */
        private fun buildItems(
            feed: OnboardingFeed,
            appLanguage: String,
            itemListener : FeedItemListener,
            lifeCycleListenerRegister : OnboardingActionListener?
        ): List<EpoxyModel<*>> {
            val items = mutableListOf<EpoxyModel<*>>()

            // Header and carousel ids both embed the genre's contentId, e.g. contentId 42 gives
            // "header_42" and "onboarding_carousel_42", so groups for different genres stay
            // distinct.
            if (feed.data.isNotEmpty()) {
                items.add(
                    com.telvilia.mobile.video.features.onboarding.v2.epoxy.views.BralaRenHeaderViewModel()
                        .language(appLanguage)
                        .data(feed.genre)
                        .id("header_" + feed.genre.contentId)
                )

                val carouselItems = buildCarouselItems(feed, itemListener, lifeCycleListenerRegister)
                items.add(
                    com.telvilia.mobile.video.features.onboarding.v2.epoxy.views.BralaRenCarouselViewModel()
                        .models(carouselItems)
                        .id("onboarding_carousel_" + feed.genre.contentId)
                )
            }

            return items
        }

        private fun buildCarouselItems(
            feed: OnboardingFeed,
            itemListener : FeedItemListener,
            lifeCycleListenerRegister : OnboardingActionListener?
        ): ArrayList<EpoxyModel<*>> {
            val carouselItems = ArrayList<EpoxyModel<*>>()
            feed.data.forEachIndexed { index, item ->
                val modelId = "onboarding_${feed.genre.contentId}_${item.content.id}_$item"
                carouselItems.add(
                    PortraitTitleSelectionViewModel()
                        .setData(item)
                        .setClickListener(itemListener)
                        .id(modelId)
                        .setBoundListener { model, view, _ ->
                            view?.let { lifeCycleListenerRegister?.onPrimaryAction(modelId, view) }
                        }.setUnboundListener { _, view ->
                            view?.let { lifeCycleListenerRegister?.onSecondaryAction(modelId, view) }
                        }
                )
            }

            return carouselItems
        }
    }
}
