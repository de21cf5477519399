/*
 * Binds the content detail fragment layout. Its CoordinatorLayout root holds a scroll container, a
 * toolbar, episode, clip and more-like-this lists, season, sorting and search chips, a rating
 * review view and three included sub-layouts. inflate parses the layout and bind resolves each
 * bound view by id in one pass. Most views are required and abort binding when missing, while the
 * refresh button, error container and error message text are looked up without a check and may be
 * null. The detail, general toolbar and shimmer includes are wrapped in their own binding types,
 * so callers reach their children through nested bindings.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayNestedScrollView;
import com.telvilia.mobile.video.features.review.views.ReviewRatingView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class FragmentContentDetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Null when the inflated layout has no buttonRefresh view, because bind never checks this
     * lookup; callers must null-check it before use.
     */
    @Nullable
    public final MaterialButton refreshButton;

    @NonNull
    public final Chip chipSeason;

    /**
     * bind passes the root view for both this field and rootLayout, so this field and getRoot()
     * return the same CoordinatorLayout.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Holds a nested binding built from the view found under the detailContainer id, not that view
     * itself. Children of that include are reached through this binding's own fields.
     */
    @NonNull
    public final LayoutContentDetailBinding detailContainer;

    @NonNull
    public final ConstraintLayout episodeListContainer;

    /**
     * May be null, because the layoutErrorContainer lookup in bind is not checked.
     */
    @Nullable
    public final ConstraintLayout errorContainer;

    /**
     * Nested binding for the included general toolbar layout, built from the view found under
     * layoutGeneralToolbar.
     */
    @NonNull
    public final LayoutGeneralToolbarBinding generalToolbar;

    @NonNull
    public final RecyclerView clipList;

    @NonNull
    public final RecyclerView episodeList;

    @NonNull
    public final RecyclerView moreLikeThisList;

    /**
     * A ConstraintLayout Group helper. Changing its visibility applies to every view it
     * references, so those views are shown or hidden together.
     */
    @NonNull
    public final Group newEpisodeChipGroup;

    @NonNull
    public final Group oldEpisodeChipGroup;

    @NonNull
    public final ReviewRatingView ratingReviewList;

    @NonNull
    public final PlayNestedScrollView scrollContainer;

    @NonNull
    public final Chip searchChip;

    /**
     * A separate view from chipSeason. The two fields are bound from the distinct ids seasonChip
     * and chipSeason.
     */
    @NonNull
    public final Chip seasonChip;

    /**
     * Nested binding for the included shimmer layout, built the same way as detailContainer.
     */
    @NonNull
    public final ShimmerLayoutContentDetailBinding shimmerContainer;

    @NonNull
    public final Chip sortingChip;

    /**
     * May be null, because the textErrorMessage lookup in bind is not checked.
     */
    @Nullable
    public final AppCompatTextView errorMessageText;

    @NonNull
    public final AppCompatTextView seasonText;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Only stores references, because every presence check happens in bind. The constructor is
     * private, and in this class only bind calls it.
     */
    private FragmentContentDetailBinding(@NonNull CoordinatorLayout rootLayout,
            @Nullable MaterialButton refreshButton,
            @NonNull Chip chipSeason,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LayoutContentDetailBinding detailContainer,
            @NonNull ConstraintLayout episodeListContainer,
            @Nullable ConstraintLayout errorContainer,
            @NonNull LayoutGeneralToolbarBinding generalToolbar,
            @NonNull RecyclerView clipList,
            @NonNull RecyclerView episodeList,
            @NonNull RecyclerView moreLikeThisList,
            @NonNull Group newEpisodeChipGroup,
            @NonNull Group oldEpisodeChipGroup,
            @NonNull ReviewRatingView ratingReviewList,
            @NonNull PlayNestedScrollView scrollContainer,
            @NonNull Chip searchChip,
            @NonNull Chip seasonChip,
            @NonNull ShimmerLayoutContentDetailBinding shimmerContainer,
            @NonNull Chip sortingChip,
            @Nullable AppCompatTextView errorMessageText,
            @NonNull AppCompatTextView seasonText,
            @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.refreshButton = refreshButton;
        this.chipSeason = chipSeason;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.detailContainer = detailContainer;
        this.episodeListContainer = episodeListContainer;
        this.errorContainer = errorContainer;
        this.generalToolbar = generalToolbar;
        this.clipList = clipList;
        this.episodeList = episodeList;
        this.moreLikeThisList = moreLikeThisList;
        this.newEpisodeChipGroup = newEpisodeChipGroup;
        this.oldEpisodeChipGroup = oldEpisodeChipGroup;
        this.ratingReviewList = ratingReviewList;
        this.scrollContainer = scrollContainer;
        this.searchChip = searchChip;
        this.seasonChip = seasonChip;
        this.shimmerContainer = shimmerContainer;
        this.sortingChip = sortingChip;
        this.errorMessageText = errorMessageText;
        this.seasonText = seasonText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates the layout unattached so the parent only supplies layout params. The view is
        // then added by hand, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_content_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup breaks out of this block on null, leaving id set to the failing
        // resource. The optional lookups also reassign id but never break.
        missingId: {
            // Optional view: it is looked up but not null-checked, so a layout without
            // buttonRefresh still binds and refreshButton is left null.
            id = R.id.buttonRefresh;
            MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
            id = R.id.chipSeason;
            Chip chipSeason = ViewBindings.findChildViewById(rootView, id);
            if (chipSeason == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.detailContainer;
            // The include's root is found as a plain View and then passed to the nested binding's
            // bind, which resolves the include's own children.
            View detailContainerView = ViewBindings.findChildViewById(rootView, id);
            if (detailContainerView == null) {
                break missingId;
            }
            LayoutContentDetailBinding detailContainer = LayoutContentDetailBinding.bind(detailContainerView);

            id = R.id.episodeListContainer;
            ConstraintLayout episodeListContainer = ViewBindings.findChildViewById(rootView, id);
            if (episodeListContainer == null) {
                break missingId;
            }

            // Optional like buttonRefresh: there is no check, so errorContainer may be null.
            id = R.id.layoutErrorContainer;
            ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);

            id = R.id.layoutGeneralToolbar;
            View generalToolbarView = ViewBindings.findChildViewById(rootView, id);
            if (generalToolbarView == null) {
                break missingId;
            }
            LayoutGeneralToolbarBinding generalToolbar = LayoutGeneralToolbarBinding.bind(generalToolbarView);

            id = R.id.listClip;
            RecyclerView clipList = ViewBindings.findChildViewById(rootView, id);
            if (clipList == null) {
                break missingId;
            }

            id = R.id.listEpisode;
            RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
            if (episodeList == null) {
                break missingId;
            }

            id = R.id.listMoreLikeThis;
            RecyclerView moreLikeThisList = ViewBindings.findChildViewById(rootView, id);
            if (moreLikeThisList == null) {
                break missingId;
            }

            id = R.id.newEpisodeChipGroup;
            Group newEpisodeChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (newEpisodeChipGroup == null) {
                break missingId;
            }

            id = R.id.oldEpisodeChipGroup;
            Group oldEpisodeChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (oldEpisodeChipGroup == null) {
                break missingId;
            }

            id = R.id.ratingReviewList;
            ReviewRatingView ratingReviewList = ViewBindings.findChildViewById(rootView, id);
            if (ratingReviewList == null) {
                break missingId;
            }

            id = R.id.scrollContainerView;
            // The local name differs from the field; this view is stored as scrollContainer.
            PlayNestedScrollView scrollContainerView = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainerView == null) {
                break missingId;
            }

            id = R.id.searchChip;
            Chip searchChip = ViewBindings.findChildViewById(rootView, id);
            if (searchChip == null) {
                break missingId;
            }

            id = R.id.seasonChip;
            Chip seasonChip = ViewBindings.findChildViewById(rootView, id);
            if (seasonChip == null) {
                break missingId;
            }

            id = R.id.shimmerContainer;
            View shimmerContainerView = ViewBindings.findChildViewById(rootView, id);
            if (shimmerContainerView == null) {
                break missingId;
            }
            ShimmerLayoutContentDetailBinding shimmerContainer = ShimmerLayoutContentDetailBinding.bind(shimmerContainerView);

            id = R.id.sortingChip;
            Chip sortingChip = ViewBindings.findChildViewById(rootView, id);
            if (sortingChip == null) {
                break missingId;
            }

            // Optional: there is no check, so errorMessageText may be null.
            id = R.id.textErrorMessage;
            AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);

            id = R.id.textSeason;
            AppCompatTextView textSeason = ViewBindings.findChildViewById(rootView, id);
            if (textSeason == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is passed twice, as rootLayout and as coordinatorLayout, and the cast
            // requires the layout root to be a CoordinatorLayout. The argument order must match
            // the constructor exactly, because neighbouring parameters share types. For example,
            // swapping two of the Chip arguments or two of the RecyclerView arguments would still
            // compile but bind the wrong views.
            return new FragmentContentDetailBinding((CoordinatorLayout) rootView,
                    refreshButton,
                    chipSeason,
                    (CoordinatorLayout) rootView,
                    contentLayout,
                    detailContainer,
                    episodeListContainer,
                    errorContainer,
                    generalToolbar,
                    clipList,
                    episodeList,
                    moreLikeThisList,
                    newEpisodeChipGroup,
                    oldEpisodeChipGroup,
                    ratingReviewList,
                    scrollContainerView,
                    searchChip,
                    seasonChip,
                    shimmerContainer,
                    sortingChip,
                    textErrorMessage,
                    textSeason,
                    toolbar);
        }
        // id holds the last required lookup attempted. For example, if every view through
        // listEpisode is present but listMoreLikeThis is absent, the message names
        // listMoreLikeThis. A missing optional view never leads here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
