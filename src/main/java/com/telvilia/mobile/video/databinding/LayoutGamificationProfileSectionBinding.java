/*
 * Binds the views of a profile-section layout into typed final fields so callers reach each view
 * without repeated id lookups. The fields cover three numbered profile slots (first, second,
 * third), each with background, image, kids, text and group views, plus name, rank, score, reward
 * and switch-profile views, two barriers and a section overlay. inflate attaches the layout's
 * views straight into the caller's parent and then passes that same parent to bind, so the parent
 * becomes the binding's root. bind resolves all 33 child views in a fixed order and builds the
 * binding only if every one is found. Otherwise it throws, naming the first absent id. After
 * construction the binding holds only these references and changes nothing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

import java.util.Objects;

public final class LayoutGamificationProfileSectionBinding implements ViewBinding {
    /**
     * Holds the view given to bind. When the binding comes from inflate, this is the caller's
     * parent rather than a view created by inflation. It is typed as plain View because bind
     * applies no cast.
     */
    @NonNull
    private final View rootView;

    /**
     * A ConstraintLayout found by id beneath the root. It is a separate object from rootView,
     * which the lookups never match themselves.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final LinearLayout myRewardContainer;

    @NonNull
    public final TextView myRewardTextView;

    @NonNull
    public final View profileFirstBGView;

    /**
     * A ConstraintLayout Group: a visibility or elevation set on it applies to every view it
     * references in the layout, so one call can show or hide a slot's views. The second and third
     * slots have the same kind of field.
     */
    @NonNull
    public final Group profileFirstGroup;

    @NonNull
    public final ImageView profileFirstImageView;

    @NonNull
    public final ImageView profileFirstKidsView;

    @NonNull
    public final TextView profileFirstTextView;

    @NonNull
    public final TextView profileNamePlusTextView;

    @NonNull
    public final TextView profileNameTextView;

    @NonNull
    public final TextView profileOtherTextView;

    @NonNull
    public final View profileSecondBGView;

    @NonNull
    public final Group profileSecondGroup;

    @NonNull
    public final ImageView profileSecondImageView;

    @NonNull
    public final ImageView profileSecondKidsView;

    /**
     * Only the second and third slots carry an overlay view; the first slot has none, so code that
     * treats the three slots alike cannot reach a first-slot overlay.
     */
    @NonNull
    public final View profileSecondOverlayView;

    @NonNull
    public final TextView profileSecondTextView;

    @NonNull
    public final View profileSectionOverlayView;

    @NonNull
    public final View profileThirdBGView;

    @NonNull
    public final Group profileThirdGroup;

    @NonNull
    public final ImageView profileThirdImageView;

    @NonNull
    public final ImageView profileThirdKidsView;

    @NonNull
    public final View profileThirdOverlayView;

    @NonNull
    public final TextView profileThirdTextView;

    /**
     * A Barrier takes its position from the edges of the views it references. bind fills this
     * field from the id spelled profilesBottonBarrier, so renaming the field or the id must keep
     * the two paired.
     */
    @NonNull
    public final Barrier profilesBottomBarrier;

    @NonNull
    public final Barrier profilesEndBarrier;

    @NonNull
    public final LinearLayout rankContainer;

    @NonNull
    public final TextView rankTextView;

    @NonNull
    public final ImageView scoreBadgeImageView;

    @NonNull
    public final LinearLayout scoreContainer;

    @NonNull
    public final TextView scoreTextView;

    @NonNull
    public final TextView switchProfileTextView;

    /**
     * Private, so instances come only from bind, which passes views already checked for null. The
     * arguments are positional and many share a type (ten are TextViews), so the order here and in
     * the call in bind must match exactly; a swap would still compile.
     */
    private LayoutGamificationProfileSectionBinding(@NonNull View rootView,
            @NonNull ConstraintLayout container, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout myRewardContainer, @NonNull TextView myRewardTextView,
            @NonNull View profileFirstBGView, @NonNull Group profileFirstGroup,
            @NonNull ImageView profileFirstImageView, @NonNull ImageView profileFirstKidsView,
            @NonNull TextView profileFirstTextView, @NonNull TextView profileNamePlusTextView,
            @NonNull TextView profileNameTextView, @NonNull TextView profileOtherTextView,
            @NonNull View profileSecondBGView, @NonNull Group profileSecondGroup,
            @NonNull ImageView profileSecondImageView, @NonNull ImageView profileSecondKidsView,
            @NonNull View profileSecondOverlayView, @NonNull TextView profileSecondTextView,
            @NonNull View profileSectionOverlayView, @NonNull View profileThirdBGView,
            @NonNull Group profileThirdGroup, @NonNull ImageView profileThirdImageView,
            @NonNull ImageView profileThirdKidsView, @NonNull View profileThirdOverlayView,
            @NonNull TextView profileThirdTextView, @NonNull Barrier profilesBottomBarrier,
            @NonNull Barrier profilesEndBarrier, @NonNull LinearLayout rankContainer,
            @NonNull TextView rankTextView, @NonNull ImageView scoreBadgeImageView,
            @NonNull LinearLayout scoreContainer, @NonNull TextView scoreTextView,
            @NonNull TextView switchProfileTextView) {
        this.rootView = rootView;
        this.container = container;
        this.linearLayout = linearLayout;
        this.myRewardContainer = myRewardContainer;
        this.myRewardTextView = myRewardTextView;
        this.profileFirstBGView = profileFirstBGView;
        this.profileFirstGroup = profileFirstGroup;
        this.profileFirstImageView = profileFirstImageView;
        this.profileFirstKidsView = profileFirstKidsView;
        this.profileFirstTextView = profileFirstTextView;
        this.profileNamePlusTextView = profileNamePlusTextView;
        this.profileNameTextView = profileNameTextView;
        this.profileOtherTextView = profileOtherTextView;
        this.profileSecondBGView = profileSecondBGView;
        this.profileSecondGroup = profileSecondGroup;
        this.profileSecondImageView = profileSecondImageView;
        this.profileSecondKidsView = profileSecondKidsView;
        this.profileSecondOverlayView = profileSecondOverlayView;
        this.profileSecondTextView = profileSecondTextView;
        this.profileSectionOverlayView = profileSectionOverlayView;
        this.profileThirdBGView = profileThirdBGView;
        this.profileThirdGroup = profileThirdGroup;
        this.profileThirdImageView = profileThirdImageView;
        this.profileThirdKidsView = profileThirdKidsView;
        this.profileThirdOverlayView = profileThirdOverlayView;
        this.profileThirdTextView = profileThirdTextView;
        this.profilesBottomBarrier = profilesBottomBarrier;
        this.profilesEndBarrier = profilesEndBarrier;
        this.rankContainer = rankContainer;
        this.rankTextView = rankTextView;
        this.scoreBadgeImageView = scoreBadgeImageView;
        this.scoreContainer = scoreContainer;
        this.scoreTextView = scoreTextView;
        this.switchProfileTextView = switchProfileTextView;
    }

    /**
     * Returns the stored root without any lookup; for a binding built by inflate this is the
     * parent that was passed in.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no form that leaves the views detached: parent is required and the layout is always
     * attached to it. Calling this twice on one parent adds the views twice, and the lookups then
     * return whichever matching child comes first among the parent's children.
     */
    @NonNull
    public static LayoutGamificationProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Checked before inflating because parent is both the attach target and the root handed to
        // bind. With a null root, inflate would instead return an unattached view that nothing
        // here keeps.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches to a non-null root and returns that root, so its
        // result is not needed; parent is already the root used by bind.
        inflater.inflate(com.telvilia.mobile.play.R.layout.layout_gamification_profile_section, parent);
        return bind(parent);
    }

    /**
     * Accepts any View and does not cast it, unlike the toolbar bindings that require a
     * ConstraintLayout root. ViewBindings.findChildViewById searches only the descendants of
     * rootView and returns null when rootView is not a ViewGroup. So passing a leaf view reports
     * the first id, container, as missing.
     */
    @NonNull
    public static LayoutGamificationProfileSectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // This id is taken from the imported R class, while every later lookup names
            // com.telvilia.mobile.play.R explicitly. Both must resolve to the id used in the
            // layout.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first null. When several views are absent
            // only the earliest is reported: if both linearLayout and rankContainer are missing,
            // the message names linearLayout.
            id = com.telvilia.mobile.play.R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.myRewardContainer;
            LinearLayout myRewardContainer = ViewBindings.findChildViewById(rootView, id);
            if (myRewardContainer == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.myRewardTextView;
            TextView myRewardTextView = ViewBindings.findChildViewById(rootView, id);
            if (myRewardTextView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileFirstBGView;
            View profileFirstBGView = ViewBindings.findChildViewById(rootView, id);
            if (profileFirstBGView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileFirstGroup;
            Group profileFirstGroup = ViewBindings.findChildViewById(rootView, id);
            if (profileFirstGroup == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileFirstImageView;
            ImageView profileFirstImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileFirstImageView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileFirstKidsView;
            ImageView profileFirstKidsView = ViewBindings.findChildViewById(rootView, id);
            if (profileFirstKidsView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileFirstTextView;
            TextView profileFirstTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileFirstTextView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileNamePlusTextView;
            TextView profileNamePlusTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileNamePlusTextView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileNameTextView;
            TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileNameTextView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileOtherTextView;
            TextView profileOtherTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileOtherTextView == null) {
                break missingId;
            }

            // The second slot's lookups add an overlay view that the first slot's sequence does
            // not have; the third slot below repeats the second's pattern.
            id = com.telvilia.mobile.play.R.id.profileSecondBGView;
            View profileSecondBGView = ViewBindings.findChildViewById(rootView, id);
            if (profileSecondBGView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileSecondGroup;
            Group profileSecondGroup = ViewBindings.findChildViewById(rootView, id);
            if (profileSecondGroup == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileSecondImageView;
            ImageView profileSecondImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileSecondImageView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileSecondKidsView;
            ImageView profileSecondKidsView = ViewBindings.findChildViewById(rootView, id);
            if (profileSecondKidsView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileSecondOverlayView;
            View profileSecondOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (profileSecondOverlayView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileSecondTextView;
            TextView profileSecondTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileSecondTextView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileSectionOverlayView;
            View profileSectionOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (profileSectionOverlayView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileThirdBGView;
            View profileThirdBGView = ViewBindings.findChildViewById(rootView, id);
            if (profileThirdBGView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileThirdGroup;
            Group profileThirdGroup = ViewBindings.findChildViewById(rootView, id);
            if (profileThirdGroup == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileThirdImageView;
            ImageView profileThirdImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileThirdImageView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileThirdKidsView;
            ImageView profileThirdKidsView = ViewBindings.findChildViewById(rootView, id);
            if (profileThirdKidsView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileThirdOverlayView;
            View profileThirdOverlayView = ViewBindings.findChildViewById(rootView, id);
            if (profileThirdOverlayView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profileThirdTextView;
            TextView profileThirdTextView = ViewBindings.findChildViewById(rootView, id);
            if (profileThirdTextView == null) {
                break missingId;
            }

            // The id is spelled profilesBottonBarrier while the local and field are
            // profilesBottomBarrier. The layout must define the id under this spelling or binding
            // stops at this step.
            id = com.telvilia.mobile.play.R.id.profilesBottonBarrier;
            Barrier profilesBottomBarrier = ViewBindings.findChildViewById(rootView, id);
            if (profilesBottomBarrier == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.profilesEndBarrier;
            Barrier profilesEndBarrier = ViewBindings.findChildViewById(rootView, id);
            if (profilesEndBarrier == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.rankContainer;
            LinearLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
            if (rankContainer == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.rankTextView;
            TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
            if (rankTextView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.scoreBadgeImageView;
            ImageView scoreBadgeImageView = ViewBindings.findChildViewById(rootView, id);
            if (scoreBadgeImageView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.scoreContainer;
            LinearLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
            if (scoreContainer == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.scoreTextView;
            TextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
            if (scoreTextView == null) {
                break missingId;
            }

            id = com.telvilia.mobile.play.R.id.switchProfileTextView;
            TextView switchProfileTextView = ViewBindings.findChildViewById(rootView, id);
            if (switchProfileTextView == null) {
                break missingId;
            }

            // Reached only when all 33 lookups returned non-null, so every @NonNull field really
            // holds a view. The root is stored exactly as given.
            return new LayoutGamificationProfileSectionBinding(rootView, container, linearLayout,
                    myRewardContainer, myRewardTextView, profileFirstBGView, profileFirstGroup,
                    profileFirstImageView, profileFirstKidsView, profileFirstTextView,
                    profileNamePlusTextView, profileNameTextView, profileOtherTextView,
                    profileSecondBGView, profileSecondGroup, profileSecondImageView,
                    profileSecondKidsView, profileSecondOverlayView, profileSecondTextView,
                    profileSectionOverlayView, profileThirdBGView, profileThirdGroup,
                    profileThirdImageView, profileThirdKidsView, profileThirdOverlayView,
                    profileThirdTextView, profilesBottomBarrier, profilesEndBarrier, rankContainer,
                    rankTextView, scoreBadgeImageView, scoreContainer, scoreTextView,
                    switchProfileTextView);
        }
        // Reached only through a break, so id still holds the last id assigned, which is the
        // lookup that returned null. getResourceName turns that int into a readable
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception with no partial result: no binding object exists when it is
        // thrown, so a caller cannot use the views that were found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
