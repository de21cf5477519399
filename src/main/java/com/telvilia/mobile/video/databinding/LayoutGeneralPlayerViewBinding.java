/*
 * Binds the views of the layout_general_player_view layout to typed, final fields so that callers
 * can reach each control directly. Both inflate methods inflate that layout and pass its root to
 * bind. bind looks up every required child id in a fixed order, casts each result to its field's
 * declared type, and builds the nested LayoutPlayerErrorBinding from the errorContainer view.
 * Instances are created only through bind, because the constructor is private; after that the
 * fields never change, and getRoot returns the root that bind received. If a child is missing,
 * binding stops with a NullPointerException that names the first absent id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.mediacontroller.BrightcoveControlBar;
import com.brightcove.player.mediacontroller.BrightcovePreviewSeekBar;
import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.DurationProgressView;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;
import com.telvilia.mobile.video.features.player.views.MidrollAdsView;
import com.telvilia.mobile.video.features.player.views.MobileDataUsageWarningView;
import com.telvilia.mobile.video.features.player.views.PlaybackSpeedView;
import com.telvilia.mobile.video.features.player.views.QualityView;
import com.telvilia.mobile.video.features.player.views.RatingLevelView;
import com.telvilia.mobile.video.features.player.views.SmallRatingLevelView;

/**
 * Holds one reference for each required child view of the layout, plus the root. Every field is
 * final and is set once in the private constructor, so an instance describes exactly one inflated
 * view tree and stays tied to it. ViewBinding only requires getRoot, so the root is reached
 * through that method, while each child is a public field that code reads directly.
 */
public final class LayoutGeneralPlayerViewBinding implements ViewBinding {
    /**
     * The view that was passed to bind, cast to ConstraintLayout, and exposed only through
     * getRoot. bind casts without checking the class first, so a layout whose root has some other
     * class fails with a ClassCastException, and only after all child lookups have already
     * succeeded.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under the id bottomControlButtonContainer, which is the first id bind checks. A view
     * tree that lacks it therefore reports this id even when other ids are missing too. The
     * element must be a LinearLayout or a subclass, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout bottomControlButtonContainer;

    /**
     * Looked up under brightcoveControlBarView, not under an id that matches this field's name.
     * Renaming the layout id means changing the lookup in bind, while renaming the field alone
     * leaves the lookup untouched. The element must be a BrightcoveControlBar or a subclass.
     */
    @NonNull
    public final BrightcoveControlBar brightcoveControlBar;

    /**
     * The third lookup, under brightcoveVideoView; the element must be a
     * BrightcoveExoPlayerVideoView. The binding only stores this reference: nothing in this class
     * starts, stops or configures playback on it.
     */
    @NonNull
    public final BrightcoveExoPlayerVideoView brightcoveVideoView;

    /**
     * Typed as a plain View, so any view class in the layout satisfies the lookup; only its
     * presence under brightnessControlArea is required.
     */
    @NonNull
    public final View brightnessControlArea;

    /**
     * A ConstraintLayout found under brightnessControlContainerWrapper, fifth in the lookup order.
     * Each lookup searches the whole tree below the root, so this field and brightnessControlArea
     * are found no matter how the two are nested in the layout.
     */
    @NonNull
    public final ConstraintLayout brightnessControlContainerWrapper;

    /**
     * Declared as AppCompatTextView, not ImageView, so the element under buttonChat must be an
     * AppCompatTextView or a subclass for bind to succeed. Code that handles the ImageView buttons
     * cannot take this field without a cast.
     */
    @NonNull
    public final AppCompatTextView buttonChat;

    /**
     * An ImageView under buttonForward. Its lookup comes right after buttonChat's, so when both
     * are absent the exception names buttonChat.
     */
    @NonNull
    public final ImageView buttonForward;

    /**
     * An ImageView under buttonFullscreen. Like every field here it is final, so pointing it at a
     * different view at runtime takes a new binding from bind.
     */
    @NonNull
    public final ImageView buttonFullscreen;

    /**
     * An AppCompatTextView under buttonLock. Its counterpart buttonUnlock is declared as
     * DurationProgressView, so the two fields have different types and cannot be passed to the
     * same typed parameter.
     */
    @NonNull
    public final AppCompatTextView buttonLock;

    /**
     * An ImageView under buttonMuteUnmute. This class keeps no state for it beyond the reference,
     * so any mute state has to be tracked by whoever uses the binding.
     */
    @NonNull
    public final ImageView buttonMuteUnmute;

    /**
     * An ImageView under buttonPlayPause, eleventh in bind's lookup order.
     */
    @NonNull
    public final ImageView buttonPlayPause;

    /**
     * An AppCompatTextView under buttonPlayerSpeed, checked right after buttonPlayPause. The ids
     * are tried in ASCII order of their names, and the capital P in PlayPause sorts before the
     * lowercase e in Player.
     */
    @NonNull
    public final AppCompatTextView buttonPlayerSpeed;

    /**
     * An AppCompatTextView under buttonQuality. It is a separate element from playbackQualityView,
     * which bind looks up much later under its own id and which must be a QualityView.
     */
    @NonNull
    public final AppCompatTextView buttonQuality;

    /**
     * An ImageView under buttonRewind, fourteenth in the lookup order. It has the same declared
     * type as buttonForward, so either can go where an ImageView is expected.
     */
    @NonNull
    public final ImageView buttonRewind;

    /**
     * An AppCompatTextView under buttonSubs. Once bind has returned, this field is final and
     * non-null, so it can be used without null checks for as long as the binding is held.
     */
    @NonNull
    public final AppCompatTextView buttonSubs;

    /**
     * Declared as DurationProgressView, so the element under buttonUnlock must be that class or a
     * subclass. A plain button or image under this id makes bind throw ClassCastException, not the
     * NullPointerException that bind uses for absent ids.
     */
    @NonNull
    public final DurationProgressView buttonUnlock;

    /**
     * A ConstraintLayout Group under closeButtonGroup. A Group is itself a view in the tree, so it
     * is found like any other child. Changing its visibility applies to whichever ids the layout
     * lists as its members.
     */
    @NonNull
    public final Group closeButtonGroup;

    /**
     * A ConstraintLayout under containerPlayerControlWrapper. Each ConstraintLayout field is
     * looked up by its own id, so their nesting in the layout can change without touching this
     * class, as long as each id stays present.
     */
    @NonNull
    public final ConstraintLayout containerPlayerControlWrapper;

    /**
     * A ConstraintLayout under controlLayout. Its id is a prefix of controlLayoutGradient's id, so
     * in the ASCII ordering the two are checked one after the other.
     */
    @NonNull
    public final ConstraintLayout controlLayout;

    /**
     * A plain View under controlLayoutGradient, so any view class placed there satisfies the
     * lookup.
     */
    @NonNull
    public final View controlLayoutGradient;

    /**
     * Declared as ConstraintLayout, so the element under doubleTapController must be a
     * ConstraintLayout or a subclass. This class attaches no listeners to it; any touch handling
     * is set up by code that uses the binding.
     */
    @NonNull
    public final ConstraintLayout doubleTapController;

    /**
     * A Group under durationGroupAboveSeekbar. It and durationGroupBesideSeekbar must both be in
     * the layout for bind to succeed, whatever visibility either has, because a lookup by id also
     * finds views that are GONE.
     */
    @NonNull
    public final Group durationGroupAboveSeekbar;

    /**
     * A Group under durationGroupBesideSeekbar, the last id checked before the nested error
     * binding is built.
     */
    @NonNull
    public final Group durationGroupBesideSeekbar;

    /**
     * A nested LayoutPlayerErrorBinding rather than a view. bind finds the view under
     * errorContainer and passes it to LayoutPlayerErrorBinding.bind, so the children of that view
     * are reached through this field and not through fields of this class.
     */
    @NonNull
    public final LayoutPlayerErrorBinding errorContainer;

    /**
     * A Guideline under guidelineBottom. A Guideline is never drawn and serves only as an anchor
     * for constraints; holding it lets code move that anchor at runtime, for example with
     * setGuidelinePercent.
     */
    @NonNull
    public final Guideline guidelineBottom;

    /**
     * A Guideline under guidelineLeft. The four guidelines are checked in ASCII order of their
     * suffixes (Bottom, Left, Right, Top), not in the order of their positions on screen.
     */
    @NonNull
    public final Guideline guidelineLeft;

    /**
     * A Guideline under guidelineRight, twenty-seventh in the lookup order.
     */
    @NonNull
    public final Guideline guidelineRight;

    /**
     * A Guideline under guidelineTop, the last of the four guidelines to be checked.
     */
    @NonNull
    public final Guideline guidelineTop;

    /**
     * A plain View under headerGradient, separate from controlLayoutGradient. Both are typed as
     * View, so the layout can change the class of either without any change here.
     */
    @NonNull
    public final View headerGradient;

    /**
     * A CpgCastButton under iconCast. bind stores the button exactly as found and does no setup on
     * it, so anything it needs before use must happen in the view itself or in the caller.
     */
    @NonNull
    public final CpgCastButton iconCast;

    /**
     * An ImageView under iconClose. tappableButtonClose is a separate plain View found under its
     * own id; the two references are independent of each other.
     */
    @NonNull
    public final ImageView iconClose;

    /**
     * An ImageView under iconPip. tappableButtonPip is a separate plain View found under its own
     * id.
     */
    @NonNull
    public final ImageView iconPip;

    /**
     * An ImageView under iconScaleToFit, looked up after iconPip because S sorts after P.
     */
    @NonNull
    public final ImageView iconScaleToFit;

    /**
     * An ImageView under imageBreaktime. viewBreakOverlay is a separate plain View, found near the
     * end of the lookup order.
     */
    @NonNull
    public final ImageView imageBreaktime;

    /**
     * A ConstraintLayout under loadingContainer. The progress bars viewLoading and
     * viewLoadingSmall have fields of their own, so code can reach them without walking this
     * container.
     */
    @NonNull
    public final ConstraintLayout loadingContainer;

    /**
     * A MidrollAdsView under midrollAdsView. The element must be that class or a subclass, or bind
     * throws ClassCastException when it assigns the result.
     */
    @NonNull
    public final MidrollAdsView midrollAdsView;

    /**
     * A MobileDataUsageWarningView under mobileDataUsageWarningView, checked after midrollAdsView
     * because "mi" sorts before "mo".
     */
    @NonNull
    public final MobileDataUsageWarningView mobileDataUsageWarningView;

    /**
     * A Group under playControlGroup, checked before playbackQualityView because the uppercase C
     * sorts before the lowercase b in ASCII order.
     */
    @NonNull
    public final Group playControlGroup;

    /**
     * A QualityView under playbackQualityView, separate from the text view buttonQuality.
     */
    @NonNull
    public final QualityView playbackQualityView;

    /**
     * A PlaybackSpeedView under playbackSpeedView, separate from the text view buttonPlayerSpeed.
     */
    @NonNull
    public final PlaybackSpeedView playbackSpeedView;

    /**
     * A RatingLevelView under ratingLevelWarningView. The variant smallRatingLevelWarningView is
     * declared with its own class, SmallRatingLevelView, so neither field can hold the other's
     * view.
     */
    @NonNull
    public final RatingLevelView ratingLevelWarningView;

    /**
     * A BrightcovePreviewSeekBar found under seek_bar, the only id here written with an
     * underscore. Renaming this field does not change the lookup, but renaming the layout id means
     * changing the lookup in bind as well.
     */
    @NonNull
    public final BrightcovePreviewSeekBar seekBar;

    /**
     * An ImageView under shutterView, forty-third in the lookup order.
     */
    @NonNull
    public final ImageView shutterView;

    /**
     * A Group under smallPlayerSoundAndScreenToggleGroup. Like the other Groups, it is found even
     * when it or its members are GONE, because a lookup by id ignores visibility.
     */
    @NonNull
    public final Group smallPlayerSoundAndScreenToggleGroup;

    /**
     * A SmallRatingLevelView under smallRatingLevelWarningView. The element must be exactly that
     * class or a subclass; a RatingLevelView there would fail the cast.
     */
    @NonNull
    public final SmallRatingLevelView smallRatingLevelWarningView;

    /**
     * A plain View under tappableButtonClose, so any view class may sit there. It is held
     * independently of iconClose.
     */
    @NonNull
    public final View tappableButtonClose;

    /**
     * A plain View under tappableButtonPip, held independently of iconPip; bind requires both ids
     * to be present.
     */
    @NonNull
    public final View tappableButtonPip;

    /**
     * An AppCompatTextView under textDurationDivider. The divider, remaining and total texts each
     * exist twice, once more with the AboveSeekbar suffix, and bind requires all six.
     */
    @NonNull
    public final AppCompatTextView textDurationDivider;

    /**
     * An AppCompatTextView under textDurationDividerAboveSeekbar. It is checked right after
     * textDurationDivider, because an id that is a prefix of another sorts first.
     */
    @NonNull
    public final AppCompatTextView textDurationDividerAboveSeekbar;

    /**
     * An AppCompatTextView under textEpisodeName. This field and textTitle are separate elements,
     * each with its own id.
     */
    @NonNull
    public final AppCompatTextView textEpisodeName;

    /**
     * An AppCompatTextView under textRemainingDuration. Its AboveSeekbar twin is the next id
     * checked.
     */
    @NonNull
    public final AppCompatTextView textRemainingDuration;

    /**
     * An AppCompatTextView under textRemainingDurationAboveSeekbar. It is a distinct element from
     * textRemainingDuration, so code that updates one has to update the other itself if both
     * should match.
     */
    @NonNull
    public final AppCompatTextView textRemainingDurationAboveSeekbar;

    /**
     * An AppCompatTextView under textTitle, checked before textTotalDuration because "Ti" sorts
     * before "To".
     */
    @NonNull
    public final AppCompatTextView textTitle;

    /**
     * An AppCompatTextView under textTotalDuration, the plain counterpart of
     * textTotalDurationAboveSeekbar.
     */
    @NonNull
    public final AppCompatTextView textTotalDuration;

    /**
     * An AppCompatTextView under textTotalDurationAboveSeekbar, the last of the six duration
     * texts.
     */
    @NonNull
    public final AppCompatTextView textTotalDurationAboveSeekbar;

    /**
     * A Group under topControlGroup, checked after all the text ids because "to" sorts after "te".
     */
    @NonNull
    public final Group topControlGroup;

    /**
     * A plain View under viewBreakOverlay, separate from the ImageView imageBreaktime.
     */
    @NonNull
    public final View viewBreakOverlay;

    /**
     * A LiveIndicatorView under viewLiveBadge. The element must be that class or a subclass for
     * bind to succeed.
     */
    @NonNull
    public final LiveIndicatorView viewLiveBadge;

    /**
     * A plain View under viewLiveSeekBar. It is not the seekBar field, which is a
     * BrightcovePreviewSeekBar found under seek_bar.
     */
    @NonNull
    public final View viewLiveSeekBar;

    /**
     * A ProgressBar under viewLoading, checked before viewLoadingSmall because its id is a prefix
     * of that one.
     */
    @NonNull
    public final ProgressBar viewLoading;

    /**
     * A ProgressBar under viewLoadingSmall. It is an element of its own, separate from
     * viewLoading, and is also required.
     */
    @NonNull
    public final ProgressBar viewLoadingSmall;

    /**
     * A plain View under volumeControlArea, the counterpart of brightnessControlArea; any view
     * class satisfies the lookup.
     */
    @NonNull
    public final View volumeControlArea;

    /**
     * A ConstraintLayout under volumeControlContainerWrapper, the last id bind checks. Once it is
     * found, every required child is present.
     */
    @NonNull
    public final ConstraintLayout volumeControlContainerWrapper;

    /**
     * Private, so instances come only from bind. The constructor copies each argument into the
     * field of the same name without checking it, and relies on bind having already rejected
     * nulls. The argument order in bind's return statement must match this parameter list exactly.
     * Many parameters share a type, such as the AppCompatTextView ones, so swapping two of the
     * same type still compiles and silently binds the wrong view.
     */
    private LayoutGeneralPlayerViewBinding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull LinearLayout bottomControlButtonContainer,
                                          @NonNull BrightcoveControlBar brightcoveControlBar,
                                          @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView,
                                          @NonNull View brightnessControlArea,
                                          @NonNull ConstraintLayout brightnessControlContainerWrapper,
                                          @NonNull AppCompatTextView buttonChat,
                                          @NonNull ImageView buttonForward,
                                          @NonNull ImageView buttonFullscreen,
                                          @NonNull AppCompatTextView buttonLock,
                                          @NonNull ImageView buttonMuteUnmute,
                                          @NonNull ImageView buttonPlayPause,
                                          @NonNull AppCompatTextView buttonPlayerSpeed,
                                          @NonNull AppCompatTextView buttonQuality,
                                          @NonNull ImageView buttonRewind,
                                          @NonNull AppCompatTextView buttonSubs,
                                          @NonNull DurationProgressView buttonUnlock,
                                          @NonNull Group closeButtonGroup,
                                          @NonNull ConstraintLayout containerPlayerControlWrapper,
                                          @NonNull ConstraintLayout controlLayout,
                                          @NonNull View controlLayoutGradient,
                                          @NonNull ConstraintLayout doubleTapController,
                                          @NonNull Group durationGroupAboveSeekbar,
                                          @NonNull Group durationGroupBesideSeekbar,
                                          @NonNull LayoutPlayerErrorBinding errorContainer,
                                          @NonNull Guideline guidelineBottom,
                                          @NonNull Guideline guidelineLeft,
                                          @NonNull Guideline guidelineRight,
                                          @NonNull Guideline guidelineTop,
                                          @NonNull View headerGradient,
                                          @NonNull CpgCastButton iconCast,
                                          @NonNull ImageView iconClose,
                                          @NonNull ImageView iconPip,
                                          @NonNull ImageView iconScaleToFit,
                                          @NonNull ImageView imageBreaktime,
                                          @NonNull ConstraintLayout loadingContainer,
                                          @NonNull MidrollAdsView midrollAdsView,
                                          @NonNull MobileDataUsageWarningView mobileDataUsageWarningView,
                                          @NonNull Group playControlGroup,
                                          @NonNull QualityView playbackQualityView,
                                          @NonNull PlaybackSpeedView playbackSpeedView,
                                          @NonNull RatingLevelView ratingLevelWarningView,
                                          @NonNull BrightcovePreviewSeekBar seekBar,
                                          @NonNull ImageView shutterView,
                                          @NonNull Group smallPlayerSoundAndScreenToggleGroup,
                                          @NonNull SmallRatingLevelView smallRatingLevelWarningView,
                                          @NonNull View tappableButtonClose,
                                          @NonNull View tappableButtonPip,
                                          @NonNull AppCompatTextView textDurationDivider,
                                          @NonNull AppCompatTextView textDurationDividerAboveSeekbar,
                                          @NonNull AppCompatTextView textEpisodeName,
                                          @NonNull AppCompatTextView textRemainingDuration,
                                          @NonNull AppCompatTextView textRemainingDurationAboveSeekbar,
                                          @NonNull AppCompatTextView textTitle,
                                          @NonNull AppCompatTextView textTotalDuration,
                                          @NonNull AppCompatTextView textTotalDurationAboveSeekbar,
                                          @NonNull Group topControlGroup,
                                          @NonNull View viewBreakOverlay,
                                          @NonNull LiveIndicatorView viewLiveBadge,
                                          @NonNull View viewLiveSeekBar,
                                          @NonNull ProgressBar viewLoading,
                                          @NonNull ProgressBar viewLoadingSmall,
                                          @NonNull View volumeControlArea,
                                          @NonNull ConstraintLayout volumeControlContainerWrapper) {
        // The assignments follow the parameter order. Each field is final, so this is the only
        // place where it gets a value.
        this.rootLayout = rootLayout;
        this.bottomControlButtonContainer = bottomControlButtonContainer;
        this.brightcoveControlBar = brightcoveControlBar;
        this.brightcoveVideoView = brightcoveVideoView;
        this.brightnessControlArea = brightnessControlArea;
        this.brightnessControlContainerWrapper = brightnessControlContainerWrapper;
        this.buttonChat = buttonChat;
        this.buttonForward = buttonForward;
        this.buttonFullscreen = buttonFullscreen;
        this.buttonLock = buttonLock;
        this.buttonMuteUnmute = buttonMuteUnmute;
        this.buttonPlayPause = buttonPlayPause;
        this.buttonPlayerSpeed = buttonPlayerSpeed;
        this.buttonQuality = buttonQuality;
        this.buttonRewind = buttonRewind;
        this.buttonSubs = buttonSubs;
        this.buttonUnlock = buttonUnlock;
        this.closeButtonGroup = closeButtonGroup;
        this.containerPlayerControlWrapper = containerPlayerControlWrapper;
        this.controlLayout = controlLayout;
        this.controlLayoutGradient = controlLayoutGradient;
        this.doubleTapController = doubleTapController;
        this.durationGroupAboveSeekbar = durationGroupAboveSeekbar;
        this.durationGroupBesideSeekbar = durationGroupBesideSeekbar;
        // Stores the nested binding that bind already built, not the raw container view.
        this.errorContainer = errorContainer;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.headerGradient = headerGradient;
        this.iconCast = iconCast;
        this.iconClose = iconClose;
        this.iconPip = iconPip;
        this.iconScaleToFit = iconScaleToFit;
        this.imageBreaktime = imageBreaktime;
        this.loadingContainer = loadingContainer;
        this.midrollAdsView = midrollAdsView;
        this.mobileDataUsageWarningView = mobileDataUsageWarningView;
        this.playControlGroup = playControlGroup;
        this.playbackQualityView = playbackQualityView;
        this.playbackSpeedView = playbackSpeedView;
        this.ratingLevelWarningView = ratingLevelWarningView;
        this.seekBar = seekBar;
        this.shutterView = shutterView;
        this.smallPlayerSoundAndScreenToggleGroup = smallPlayerSoundAndScreenToggleGroup;
        this.smallRatingLevelWarningView = smallRatingLevelWarningView;
        this.tappableButtonClose = tappableButtonClose;
        this.tappableButtonPip = tappableButtonPip;
        this.textDurationDivider = textDurationDivider;
        this.textDurationDividerAboveSeekbar = textDurationDividerAboveSeekbar;
        this.textEpisodeName = textEpisodeName;
        this.textRemainingDuration = textRemainingDuration;
        this.textRemainingDurationAboveSeekbar = textRemainingDurationAboveSeekbar;
        this.textTitle = textTitle;
        this.textTotalDuration = textTotalDuration;
        this.textTotalDurationAboveSeekbar = textTotalDurationAboveSeekbar;
        this.topControlGroup = topControlGroup;
        this.viewBreakOverlay = viewBreakOverlay;
        this.viewLiveBadge = viewLiveBadge;
        this.viewLiveSeekBar = viewLiveSeekBar;
        this.viewLoading = viewLoading;
        this.viewLoadingSmall = viewLoadingSmall;
        this.volumeControlArea = volumeControlArea;
        this.volumeControlContainerWrapper = volumeControlContainerWrapper;
    }

    /**
     * Returns the root passed to bind, typed as ConstraintLayout through a covariant override of
     * getRoot, so callers get the narrower type without a cast. The value never changes for this
     * binding.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Looks up each required child id in turn, with one nested if per result, and calls the
     * constructor only when every lookup is non-null. The first null falls out of all the ifs to
     * the throw at the end. view must be the layout's own root and not a parent of it, because the
     * lookups search below view and the return casts view itself to ConstraintLayout.
     */
    @NonNull
    public static LayoutGeneralPlayerViewBinding bind(@NonNull View view) {
        // Shared by every step and read only at the throw. Each id is stored here before its
        // lookup, so after a failed check it still holds the id that was missing. For example, a
        // tree that lacks only buttonSubs reaches the throw with this set to buttonSubs.
        int id;
        // The ids are tried in ASCII order of their names, so when several are missing, the one
        // that sorts first is the one reported. A new view added to the layout needs its own
        // lookup and null check here, or it gets no field.
        id = R.id.bottomControlButtonContainer;
        // findChildViewById searches below view for a matching id and yields null when nothing
        // matches. Views that are GONE are still found. If two elements share an id, the first one
        // the search reaches is returned.
        LinearLayout bottomControlButtonContainer = ViewBindings.findChildViewById(view, id);
        // Each null check guards every later lookup. If this one fails, the rest are skipped and
        // the throw reports bottomControlButtonContainer.
        if (bottomControlButtonContainer != null) {
            // The lookup id is brightcoveControlBarView while the field is brightcoveControlBar,
            // so the mismatch between the two names is handled entirely here.
            id = R.id.brightcoveControlBarView;
            BrightcoveControlBar brightcoveControlBar = ViewBindings.findChildViewById(view, id);
            if (brightcoveControlBar != null) {
                id = R.id.brightcoveVideoView;
                // The generic result is cast to the local variable's declared type. An element of
                // another class under this id throws ClassCastException at this point, not the
                // NullPointerException at the end.
                BrightcoveExoPlayerVideoView brightcoveVideoView = ViewBindings.findChildViewById(view, id);
                if (brightcoveVideoView != null) {
                    id = R.id.brightnessControlArea;
                    View brightnessControlArea = ViewBindings.findChildViewById(view, id);
                    if (brightnessControlArea != null) {
                        id = R.id.brightnessControlContainerWrapper;
                        ConstraintLayout brightnessControlContainerWrapper = ViewBindings.findChildViewById(view, id);
                        if (brightnessControlContainerWrapper != null) {
                            id = R.id.buttonChat;
                            AppCompatTextView buttonChat = ViewBindings.findChildViewById(view, id);
                            if (buttonChat != null) {
                                id = R.id.buttonForward;
                                ImageView buttonForward = ViewBindings.findChildViewById(view, id);
                                if (buttonForward != null) {
                                    id = R.id.buttonFullscreen;
                                    ImageView buttonFullscreen = ViewBindings.findChildViewById(view, id);
                                    if (buttonFullscreen != null) {
                                        id = R.id.buttonLock;
                                        AppCompatTextView buttonLock = ViewBindings.findChildViewById(view, id);
                                        if (buttonLock != null) {
                                            id = R.id.buttonMuteUnmute;
                                            ImageView buttonMuteUnmute = ViewBindings.findChildViewById(view, id);
                                            if (buttonMuteUnmute != null) {
                                                id = R.id.buttonPlayPause;
                                                ImageView buttonPlayPause = ViewBindings.findChildViewById(view, id);
                                                if (buttonPlayPause != null) {
                                                    id = R.id.buttonPlayerSpeed;
                                                    AppCompatTextView buttonPlayerSpeed = ViewBindings.findChildViewById(view, id);
                                                    if (buttonPlayerSpeed != null) {
                                                        id = R.id.buttonQuality;
                                                        AppCompatTextView buttonQuality = ViewBindings.findChildViewById(view, id);
                                                        if (buttonQuality != null) {
                                                            id = R.id.buttonRewind;
                                                            ImageView buttonRewind = ViewBindings.findChildViewById(view, id);
                                                            if (buttonRewind != null) {
                                                                id = R.id.buttonSubs;
                                                                AppCompatTextView buttonSubs = ViewBindings.findChildViewById(view, id);
                                                                if (buttonSubs != null) {
                                                                    id = R.id.buttonUnlock;
                                                                    // This cast requires a DurationProgressView, so the
                                                                    // unlock element in the layout cannot be swapped for
                                                                    // an ordinary button class without changing the
                                                                    // field type too.
                                                                    DurationProgressView buttonUnlock = ViewBindings.findChildViewById(view, id);
                                                                    if (buttonUnlock != null) {
                                                                        id = R.id.closeButtonGroup;
                                                                        // Groups are looked up and null-checked like any
                                                                        // other view, so a Group removed from the layout
                                                                        // breaks binding even though it draws nothing.
                                                                        Group closeButtonGroup = ViewBindings.findChildViewById(view, id);
                                                                        if (closeButtonGroup != null) {
                                                                            id = R.id.containerPlayerControlWrapper;
                                                                            ConstraintLayout containerPlayerControlWrapper = ViewBindings.findChildViewById(view, id);
                                                                            if (containerPlayerControlWrapper != null) {
                                                                                id = R.id.controlLayout;
                                                                                ConstraintLayout controlLayout = ViewBindings.findChildViewById(view, id);
                                                                                if (controlLayout != null) {
                                                                                    id = R.id.controlLayoutGradient;
                                                                                    View controlLayoutGradient = ViewBindings.findChildViewById(view, id);
                                                                                    if (controlLayoutGradient != null) {
                                                                                        id = R.id.doubleTapController;
                                                                                        ConstraintLayout doubleTapController = ViewBindings.findChildViewById(view, id);
                                                                                        if (doubleTapController != null) {
                                                                                            id = R.id.durationGroupAboveSeekbar;
                                                                                            Group durationGroupAboveSeekbar = ViewBindings.findChildViewById(view, id);
                                                                                            if (durationGroupAboveSeekbar != null) {
                                                                                                id = R.id.durationGroupBesideSeekbar;
                                                                                                Group durationGroupBesideSeekbar = ViewBindings.findChildViewById(view, id);
                                                                                                if (durationGroupBesideSeekbar != null) {
                                                                                                    id = R.id.errorContainer;
                                                                                                    // Fetched as a plain View, because it becomes the
                                                                                                    // input to the nested binding rather than a field of
                                                                                                    // this class.
                                                                                                    View errorContainerView = ViewBindings.findChildViewById(view, id);
                                                                                                    if (errorContainerView != null) {
                                                                                                        // Built before the guideline lookups. If this nested
                                                                                                        // bind throws, that exception leaves this method
                                                                                                        // directly and the remaining ids are never checked.
                                                                                                        // The nested binding itself gets no null check.
                                                                                                        LayoutPlayerErrorBinding errorContainerBinding = LayoutPlayerErrorBinding.bind(errorContainerView);
                                                                                                        // Lookups resume with the same id variable. Once
                                                                                                        // errorContainer has been found, its id is
                                                                                                        // overwritten here, so a later miss reports the new
                                                                                                        // id.
                                                                                                        id = R.id.guidelineBottom;
                                                                                                        Guideline guidelineBottom = ViewBindings.findChildViewById(view, id);
                                                                                                        if (guidelineBottom != null) {
                                                                                                            id = R.id.guidelineLeft;
                                                                                                            Guideline guidelineLeft = ViewBindings.findChildViewById(view, id);
                                                                                                            if (guidelineLeft != null) {
                                                                                                                id = R.id.guidelineRight;
                                                                                                                Guideline guidelineRight = ViewBindings.findChildViewById(view, id);
                                                                                                                if (guidelineRight != null) {
                                                                                                                    id = R.id.guidelineTop;
                                                                                                                    Guideline guidelineTop = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (guidelineTop != null) {
                                                                                                                        id = R.id.headerGradient;
                                                                                                                        View headerGradient = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (headerGradient != null) {
                                                                                                                            id = R.id.iconCast;
                                                                                                                            CpgCastButton iconCast = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (iconCast != null) {
                                                                                                                                id = R.id.iconClose;
                                                                                                                                ImageView iconClose = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (iconClose != null) {
                                                                                                                                    id = R.id.iconPip;
                                                                                                                                    ImageView iconPip = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (iconPip != null) {
                                                                                                                                        id = R.id.iconScaleToFit;
                                                                                                                                        ImageView iconScaleToFit = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (iconScaleToFit != null) {
                                                                                                                                            id = R.id.imageBreaktime;
                                                                                                                                            ImageView imageBreaktime = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (imageBreaktime != null) {
                                                                                                                                                id = R.id.loadingContainer;
                                                                                                                                                ConstraintLayout loadingContainer = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (loadingContainer != null) {
                                                                                                                                                    id = R.id.midrollAdsView;
                                                                                                                                                    MidrollAdsView midrollAdsView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (midrollAdsView != null) {
                                                                                                                                                        id = R.id.mobileDataUsageWarningView;
                                                                                                                                                        MobileDataUsageWarningView mobileDataUsageWarningView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (mobileDataUsageWarningView != null) {
                                                                                                                                                            id = R.id.playControlGroup;
                                                                                                                                                            Group playControlGroup = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (playControlGroup != null) {
                                                                                                                                                                id = R.id.playbackQualityView;
                                                                                                                                                                QualityView playbackQualityView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (playbackQualityView != null) {
                                                                                                                                                                    id = R.id.playbackSpeedView;
                                                                                                                                                                    PlaybackSpeedView playbackSpeedView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (playbackSpeedView != null) {
                                                                                                                                                                        id = R.id.ratingLevelWarningView;
                                                                                                                                                                        RatingLevelView ratingLevelWarningView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (ratingLevelWarningView != null) {
                                                                                                                                                                            // The only id here spelled with an underscore,
                                                                                                                                                                            // matching the layout's seek_bar; the local variable
                                                                                                                                                                            // and the field are still named seekBar.
                                                                                                                                                                            id = R.id.seek_bar;
                                                                                                                                                                            BrightcovePreviewSeekBar seekBar = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (seekBar != null) {
                                                                                                                                                                                id = R.id.shutterView;
                                                                                                                                                                                ImageView shutterView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (shutterView != null) {
                                                                                                                                                                                    id = R.id.smallPlayerSoundAndScreenToggleGroup;
                                                                                                                                                                                    Group smallPlayerSoundAndScreenToggleGroup = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (smallPlayerSoundAndScreenToggleGroup != null) {
                                                                                                                                                                                        id = R.id.smallRatingLevelWarningView;
                                                                                                                                                                                        SmallRatingLevelView smallRatingLevelWarningView = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (smallRatingLevelWarningView != null) {
                                                                                                                                                                                            id = R.id.tappableButtonClose;
                                                                                                                                                                                            View tappableButtonClose = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (tappableButtonClose != null) {
                                                                                                                                                                                                id = R.id.tappableButtonPip;
                                                                                                                                                                                                View tappableButtonPip = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (tappableButtonPip != null) {
                                                                                                                                                                                                    id = R.id.textDurationDivider;
                                                                                                                                                                                                    AppCompatTextView textDurationDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (textDurationDivider != null) {
                                                                                                                                                                                                        id = R.id.textDurationDividerAboveSeekbar;
                                                                                                                                                                                                        AppCompatTextView textDurationDividerAboveSeekbar = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (textDurationDividerAboveSeekbar != null) {
                                                                                                                                                                                                            id = R.id.textEpisodeName;
                                                                                                                                                                                                            AppCompatTextView textEpisodeName = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (textEpisodeName != null) {
                                                                                                                                                                                                                id = R.id.textRemainingDuration;
                                                                                                                                                                                                                AppCompatTextView textRemainingDuration = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (textRemainingDuration != null) {
                                                                                                                                                                                                                    id = R.id.textRemainingDurationAboveSeekbar;
                                                                                                                                                                                                                    AppCompatTextView textRemainingDurationAboveSeekbar = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (textRemainingDurationAboveSeekbar != null) {
                                                                                                                                                                                                                        id = R.id.textTitle;
                                                                                                                                                                                                                        AppCompatTextView textTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (textTitle != null) {
                                                                                                                                                                                                                            id = R.id.textTotalDuration;
                                                                                                                                                                                                                            AppCompatTextView textTotalDuration = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (textTotalDuration != null) {
                                                                                                                                                                                                                                id = R.id.textTotalDurationAboveSeekbar;
                                                                                                                                                                                                                                AppCompatTextView textTotalDurationAboveSeekbar = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (textTotalDurationAboveSeekbar != null) {
                                                                                                                                                                                                                                    id = R.id.topControlGroup;
                                                                                                                                                                                                                                    Group topControlGroup = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                    if (topControlGroup != null) {
                                                                                                                                                                                                                                        id = R.id.viewBreakOverlay;
                                                                                                                                                                                                                                        View viewBreakOverlay = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                        if (viewBreakOverlay != null) {
                                                                                                                                                                                                                                            id = R.id.viewLiveBadge;
                                                                                                                                                                                                                                            LiveIndicatorView viewLiveBadge = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                            if (viewLiveBadge != null) {
                                                                                                                                                                                                                                                id = R.id.viewLiveSeekBar;
                                                                                                                                                                                                                                                View viewLiveSeekBar = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                if (viewLiveSeekBar != null) {
                                                                                                                                                                                                                                                    id = R.id.viewLoading;
                                                                                                                                                                                                                                                    ProgressBar viewLoading = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                    if (viewLoading != null) {
                                                                                                                                                                                                                                                        id = R.id.viewLoadingSmall;
                                                                                                                                                                                                                                                        ProgressBar viewLoadingSmall = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                        if (viewLoadingSmall != null) {
                                                                                                                                                                                                                                                            id = R.id.volumeControlArea;
                                                                                                                                                                                                                                                            View volumeControlArea = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                            if (volumeControlArea != null) {
                                                                                                                                                                                                                                                                id = R.id.volumeControlContainerWrapper;
                                                                                                                                                                                                                                                                ConstraintLayout volumeControlContainerWrapper = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                                                if (volumeControlContainerWrapper != null) {
                                                                                                                                                                                                                                                                    // Reached only when all lookups succeeded. The cast
                                                                                                                                                                                                                                                                    // of view to ConstraintLayout happens here, after
                                                                                                                                                                                                                                                                    // every child has been found. Each argument must
                                                                                                                                                                                                                                                                    // line up one-for-one with the constructor's
                                                                                                                                                                                                                                                                    // parameters, and errorContainerBinding goes where
                                                                                                                                                                                                                                                                    // the nested binding parameter sits, not
                                                                                                                                                                                                                                                                    // errorContainerView.
                                                                                                                                                                                                                                                                    return new LayoutGeneralPlayerViewBinding((ConstraintLayout) view,
                                                                                                                                                                                                                                                                            bottomControlButtonContainer,
                                                                                                                                                                                                                                                                            brightcoveControlBar,
                                                                                                                                                                                                                                                                            brightcoveVideoView,
                                                                                                                                                                                                                                                                            brightnessControlArea,
                                                                                                                                                                                                                                                                            brightnessControlContainerWrapper,
                                                                                                                                                                                                                                                                            buttonChat,
                                                                                                                                                                                                                                                                            buttonForward,
                                                                                                                                                                                                                                                                            buttonFullscreen,
                                                                                                                                                                                                                                                                            buttonLock,
                                                                                                                                                                                                                                                                            buttonMuteUnmute,
                                                                                                                                                                                                                                                                            buttonPlayPause,
                                                                                                                                                                                                                                                                            buttonPlayerSpeed,
                                                                                                                                                                                                                                                                            buttonQuality,
                                                                                                                                                                                                                                                                            buttonRewind,
                                                                                                                                                                                                                                                                            buttonSubs,
                                                                                                                                                                                                                                                                            buttonUnlock,
                                                                                                                                                                                                                                                                            closeButtonGroup,
                                                                                                                                                                                                                                                                            containerPlayerControlWrapper,
                                                                                                                                                                                                                                                                            controlLayout,
                                                                                                                                                                                                                                                                            controlLayoutGradient,
                                                                                                                                                                                                                                                                            doubleTapController,
                                                                                                                                                                                                                                                                            durationGroupAboveSeekbar,
                                                                                                                                                                                                                                                                            durationGroupBesideSeekbar,
                                                                                                                                                                                                                                                                            errorContainerBinding,
                                                                                                                                                                                                                                                                            guidelineBottom,
                                                                                                                                                                                                                                                                            guidelineLeft,
                                                                                                                                                                                                                                                                            guidelineRight,
                                                                                                                                                                                                                                                                            guidelineTop,
                                                                                                                                                                                                                                                                            headerGradient,
                                                                                                                                                                                                                                                                            iconCast,
                                                                                                                                                                                                                                                                            iconClose,
                                                                                                                                                                                                                                                                            iconPip,
                                                                                                                                                                                                                                                                            iconScaleToFit,
                                                                                                                                                                                                                                                                            imageBreaktime,
                                                                                                                                                                                                                                                                            loadingContainer,
                                                                                                                                                                                                                                                                            midrollAdsView,
                                                                                                                                                                                                                                                                            mobileDataUsageWarningView,
                                                                                                                                                                                                                                                                            playControlGroup,
                                                                                                                                                                                                                                                                            playbackQualityView,
                                                                                                                                                                                                                                                                            playbackSpeedView,
                                                                                                                                                                                                                                                                            ratingLevelWarningView,
                                                                                                                                                                                                                                                                            seekBar,
                                                                                                                                                                                                                                                                            shutterView,
                                                                                                                                                                                                                                                                            smallPlayerSoundAndScreenToggleGroup,
                                                                                                                                                                                                                                                                            smallRatingLevelWarningView,
                                                                                                                                                                                                                                                                            tappableButtonClose,
                                                                                                                                                                                                                                                                            tappableButtonPip,
                                                                                                                                                                                                                                                                            textDurationDivider,
                                                                                                                                                                                                                                                                            textDurationDividerAboveSeekbar,
                                                                                                                                                                                                                                                                            textEpisodeName,
                                                                                                                                                                                                                                                                            textRemainingDuration,
                                                                                                                                                                                                                                                                            textRemainingDurationAboveSeekbar,
                                                                                                                                                                                                                                                                            textTitle,
                                                                                                                                                                                                                                                                            textTotalDuration,
                                                                                                                                                                                                                                                                            textTotalDurationAboveSeekbar,
                                                                                                                                                                                                                                                                            topControlGroup,
                                                                                                                                                                                                                                                                            viewBreakOverlay,
                                                                                                                                                                                                                                                                            viewLiveBadge,
                                                                                                                                                                                                                                                                            viewLiveSeekBar,
                                                                                                                                                                                                                                                                            viewLoading,
                                                                                                                                                                                                                                                                            viewLoadingSmall,
                                                                                                                                                                                                                                                                            volumeControlArea,
                                                                                                                                                                                                                                                                            volumeControlContainerWrapper);
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached from any failed check, with id holding the missing id. getResourceName turns it
        // into a full name of the form package:type/entry; for example, a layout without textTitle
        // yields a message ending in id/textTitle. The NullPointerException is thrown explicitly
        // and not from dereferencing the null result.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent and without attaching. Without a parent the inflater does not apply
     * the root element's layout_ attributes, and the caller must add the root to a hierarchy
     * itself.
     */
    @NonNull
    public static LayoutGeneralPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the addView branch in the
        // other overload is never taken here.
        return inflate(inflater, null, false);
    }

    /**
     * Builds the binding from a freshly inflated copy of the layout. When attachToParent is true,
     * parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static LayoutGeneralPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The root is inflated with attachToRoot false even when the caller asked to attach. With
        // true, the inflater would return parent instead of the layout's own root, and bind needs
        // that root. parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.layout_general_player_view, parent, false);
        // Attaching is done by hand after inflation, so root stays the layout's own root whichever
        // way the flag is set.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind runs after any attaching, so if a required child is missing, the exception comes
        // after the root has already been added to parent.
        return bind(root);
    }
}
