/*
 * Hilt component contract with one inject overload per fragment type; HiltFragment.inject()
 * chooses the overload.
 */
package app.hilt.fragment;

import features.contentdetail.ticketing.ContentDetailTicketingFragment;

public interface FragmentInjector {
    void inject(ContentDetailReviewsFragment contentDetailReviewsFragment);

    void inject(ContentDetailTicketingFragment contentDetailTicketingFragment);
}
