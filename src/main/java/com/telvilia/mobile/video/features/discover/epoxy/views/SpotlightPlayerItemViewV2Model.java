/*
 * Describes one hero row of the discover screen for Epoxy. It carries display flags, sizes, rating
 * thresholds, content, callbacks and three text attributes to a DiscoverHeroView built in code.
 * Callers fill it through the setters and must supply sourceType, pageSource and feedType, or
 * addTo() throws. Epoxy then calls handlePreBind, one of the two bind methods and handlePostBind,
 * which ends with the view's own bind(). The partial bind, equals() and hashCode() apply the same
 * rule to each field, so a field is pushed again only when equals() would see it change. Listener
 * fields are called around bind, unbind and visibility events.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.BitSet;

import analytics4.AnalyticsEventDispatcher;
import app.analytics6.PlaybackTelemetry;
import app.config.ProfileSettings;
import app.content3.ClickEvent;
import app.content3.HeroListener;
import app.content3.ItemClickListener;
import app.content3.ViewEventListener;
import app.model.Content;

/**
 * Model for one DiscoverHeroView row. Every setter calls onMutation() before it stores a value and returns
 * this, so calls can be chained. The view is built in code in buildView(), not from a layout.
 */
public class SpotlightPlayerItemViewV2Model extends EpoxyModel<DiscoverHeroView> implements GeneratedModel<DiscoverHeroView> {


    /**
     * Records which required text setters ran: setSourceType sets bit 19, setPageSource bit 20 and
     * setFeedType bit 21. addTo() reads only those three bits, and no other index is set in this
     * class.
     */
    private final BitSet assignedFlags = new BitSet(22);

    /**
     * Booleans such as this one default to false and are compared by value in the partial bind,
     * equals() and hashCode(), each adding 1 or 0 to the hash; flipping one re-pushes only that
     * flag.
     */
    private boolean showKidsBanner = false;

    /**
     * References such as this callback count in comparisons only by null-ness, so replacing one
     * non-null callback with another neither re-pushes it to a bound view nor makes the models
     * unequal.
     */
    private ItemClickListener contentCallback = null;

    private HeroListener heroCallback = null;

    private HeroKidsBannerView.BannerCallback heroKidsBannerCallback = null;

    private ClickEvent titleClickEvent = null;

    /**
     * Content shown by the hero. In the partial bind setData runs only when null-ness differs from
     * the previous model, so a second non-null Content alone does not cause setData to be called.
     */
    private Content data = null;

    private boolean showCtaButton = false;

    private boolean showAgeRatingAtMetaData = false;

    private AnalyticsEventDispatcher playbackAnalytic = null;

    /**
     * Passed to the view as given and added directly into hashCode(); 0 until set.
     */
    private int heroHeight = 0;

    private int heroWidth = 0;

    /**
     * Held by the model and handed to the view; only whether it is null takes part in comparisons.
     */
    private Activity activity = null;

    private PlaybackTelemetry newrelicTracker = null;

    private ViewEventListener heroImpressionCallback = null;

    private boolean newHeroExperience = false;

    private boolean showRatingAndMetadata = false;

    /**
     * Compared with Double.compare, so two NaN values count as equal while 0.0 and -0.0 differ,
     * matching the doubleToLongBits term in hashCode().
     */
    private double minRatingThreshold = 0D;

    /**
     * Integer threshold passed unchanged to the view and compared by value, like the sizes.
     */
    private int minUserRatingThreshold = 0;

    private ProfileSettings settingsManager = null;

    /**
     * The three text attributes start as empty StringAttributeData objects and are never
     * reassigned in this class. Their setters fill them with setValue, so the null branches of
     * their comparisons are not reached.
     */
    private StringAttributeData sourceType = new StringAttributeData();

    private StringAttributeData pageSource = new StringAttributeData();

    private StringAttributeData feedType = new StringAttributeData();

    private OnModelBoundListener<SpotlightPlayerItemViewV2Model, DiscoverHeroView> bindListener;

    /**
     * Holds the OnModelUnboundListener, which unbind() invokes after super.unbind().
     */
    private OnModelUnboundListener<SpotlightPlayerItemViewV2Model, DiscoverHeroView> visibilityStateListener;

    /**
     * Holds the OnModelVisibilityStateChangedListener, which onVisibilityStateChanged invokes
     * before the base class.
     */
    private OnModelVisibilityStateChangedListener<SpotlightPlayerItemViewV2Model, DiscoverHeroView> visibilityChangedListener;

    /**
     * Holds the OnModelVisibilityChangedListener, which onVisibilityChanged invokes before the
     * base class.
     */
    private OnModelVisibilityChangedListener<SpotlightPlayerItemViewV2Model, DiscoverHeroView> visibilityStateChangedListener;


    public SpotlightPlayerItemViewV2Model setActivity(Activity activity) {

        // onMutation() lets Epoxy flag a change made after the model was added to a controller.
        onMutation();
        this.activity = activity;
        return this;
    }


    /**
     * Full bind: every field is pushed to the view, whatever the view held before. The three StringAttributeData
     * fields are not passed on as they are. Each one's toString(Context) is called with the view's context, and
     * the result is assigned straight to the view's public field.
     */
    @Override
    public void bind(DiscoverHeroView object) {

        super.bind(object);
        object.setNewHeroExperience(newHeroExperience);
        object.setMinUserRatingThreshold(minUserRatingThreshold);
        // Unlike the partial bind, this pushes data whatever Content the view held, including
        // null.
        object.setData(data);
        object.setHeroKidsBannerCallback(heroKidsBannerCallback);
        object.setPlaybackAnalytic(playbackAnalytic);
        object.setActivity(activity);
        object.setMinRatingThreshold(minRatingThreshold);
        object.setHeroHeight(heroHeight);
        object.setTitleClickEvent(titleClickEvent);
        object.setShowRatingAndMetadata(showRatingAndMetadata);

        // toString(Context) turns the stored attribute into the text given to setSourceType, and
        // the result is written to the view's public field instead of going through a setter.
        object.sourceType = sourceType.toString(object.getContext());
        object.setContentCallback(contentCallback);

        object.feedType = feedType.toString(object.getContext());
        object.setHeroCallback(heroCallback);
        object.setShowAgeRatingAtMetaData(showAgeRatingAtMetaData);

        object.pageSource = pageSource.toString(object.getContext());
        object.setShowKidsBanner(showKidsBanner);
        object.setHeroWidth(heroWidth);

        object.setNewrelicTracker(newrelicTracker);
        object.setHeroImpressionCallback(heroImpressionCallback);
        object.setShowCtaButton(showCtaButton);

        // The view's own bind() is not called here; handlePostBind calls it once all fields are
        // set.
        object.setSettingsManager(settingsManager);
    }

    /**
     * Partial bind against the model that last filled this view. If the previous model is of
     * another type, nothing can be compared, so this falls back to the full bind in bind(view).
     */
    @Override
    public void bind(DiscoverHeroView object, EpoxyModel previousModel) {

        // Epoxy passes the model that last bound this view; a model of another class offers no
        // fields to compare.
        if (!(previousModel instanceof SpotlightPlayerItemViewV2Model)) {
            bind(object);
            return;
        }
        SpotlightPlayerItemViewV2Model that = (SpotlightPlayerItemViewV2Model) previousModel;
        // Called here and not above, because the fallback path already gets it inside
        // bind(object).
        super.bind(object);
        if (newHeroExperience != that.newHeroExperience) {
            object.setNewHeroExperience(newHeroExperience);
        }
        if (minUserRatingThreshold != that.minUserRatingThreshold) {
            object.setMinUserRatingThreshold(minUserRatingThreshold);
        }
        // Only a switch between null and non-null calls setData; two different non-null Content
        // objects count as unchanged here, as they do in equals().
        if ((data == null) != (that.data == null)) {
            object.setData(data);
        }
        if ((heroKidsBannerCallback == null) != (that.heroKidsBannerCallback == null)) {
            object.setHeroKidsBannerCallback(heroKidsBannerCallback);
        }
        if ((playbackAnalytic == null) != (that.playbackAnalytic == null)) {
            object.setPlaybackAnalytic(playbackAnalytic);
        }
        if ((activity == null) != (that.activity == null)) {
            object.setActivity(activity);
        }
        // Argument order does not matter: Double.compare is non-zero exactly when the two values
        // differ, with NaN equal to NaN.
        if (Double.compare(that.minRatingThreshold, minRatingThreshold) != 0) {
            object.setMinRatingThreshold(minRatingThreshold);
        }
        if (heroHeight != that.heroHeight) {
            object.setHeroHeight(heroHeight);
        }
        if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
            object.setTitleClickEvent(titleClickEvent);
        }
        if (showRatingAndMetadata != that.showRatingAndMetadata) {
            object.setShowRatingAndMetadata(showRatingAndMetadata);
        }
        // The StringAttributeData fields are compared with equals(), so any change in their content reaches the
        // view, not only a change in null-ness.
        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
            // The attribute is resolved again with the view's context only when its text changed.
            object.sourceType = sourceType.toString(object.getContext());
        }
        if ((contentCallback == null) != (that.contentCallback == null)) {
            object.setContentCallback(contentCallback);
        }
        if (feedType != null ? !feedType.equals(that.feedType) : that.feedType != null) {
            object.feedType = feedType.toString(object.getContext());
        }
        if ((heroCallback == null) != (that.heroCallback == null)) {
            object.setHeroCallback(heroCallback);
        }
        if (showAgeRatingAtMetaData != that.showAgeRatingAtMetaData) {
            object.setShowAgeRatingAtMetaData(showAgeRatingAtMetaData);
        }
        if (pageSource != null ? !pageSource.equals(that.pageSource) : that.pageSource != null) {
            object.pageSource = pageSource.toString(object.getContext());
        }
        if (showKidsBanner != that.showKidsBanner) {
            object.setShowKidsBanner(showKidsBanner);
        }
        if (heroWidth != that.heroWidth) {
            object.setHeroWidth(heroWidth);
        }
        if ((newrelicTracker == null) != (that.newrelicTracker == null)) {
            object.setNewrelicTracker(newrelicTracker);
        }
        if ((heroImpressionCallback == null) != (that.heroImpressionCallback == null)) {
            object.setHeroImpressionCallback(heroImpressionCallback);
        }
        if (showCtaButton != that.showCtaButton) {
            object.setShowCtaButton(showCtaButton);
        }
        // Fields that match the previous model keep whatever the view already holds, since this
        // same view was last bound to that model.
        if ((settingsManager == null) != (that.settingsManager == null)) {
            object.setSettingsManager(settingsManager);
        }
    }

    /**
     * Width fills the parent and height wraps the content. getDefaultLayout() throws, because no layout id exists
     * for a view built this way.
     */
    @Override
    public DiscoverHeroView buildView(ViewGroup parent) {
        DiscoverHeroView view = new DiscoverHeroView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }


    public SpotlightPlayerItemViewV2Model setContentCallback(ItemClickListener contentCallback) {

        onMutation();
        this.contentCallback = contentCallback;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setData(Content data) {

        onMutation();
        this.data = data;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setFeedType(@NonNull CharSequence feedType) {

        onMutation();
        // Bit 21 tells addTo() that feedType was supplied.
        assignedFlags.set(21);
        if (feedType == null) {
            throw new IllegalArgumentException("feedType cannot be null");
        }
        this.feedType.setValue(feedType);
        return this;
    }


    @Override
    public void handlePostBind(DiscoverHeroView object, int position) {

        // The listener sees the view after the bind methods have pushed every changed field.
        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
        // Comes after the listener, so a listener that mutates the model shows up as a hashCode
        // that differs from the one recorded in addTo().
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view's own bind() runs last, after the field setters, the listener and the state
        // check, on both full and partial binds.
        object.bind();
    }


    public SpotlightPlayerItemViewV2Model setHeroCallback(HeroListener heroCallback) {

        onMutation();
        this.heroCallback = heroCallback;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setHeroHeight(int heroHeight) {

        onMutation();
        this.heroHeight = heroHeight;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setHeroImpressionCallback(ViewEventListener heroImpressionCallback) {

        onMutation();
        this.heroImpressionCallback = heroImpressionCallback;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setHeroKidsBannerCallback(HeroKidsBannerView.BannerCallback heroKidsBannerCallback) {

        onMutation();
        this.heroKidsBannerCallback = heroKidsBannerCallback;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setHeroWidth(int heroWidth) {

        onMutation();
        this.heroWidth = heroWidth;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setMinRatingThreshold(double minRatingThreshold) {

        onMutation();
        this.minRatingThreshold = minRatingThreshold;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setMinUserRatingThreshold(int minUserRatingThreshold) {

        onMutation();
        this.minUserRatingThreshold = minUserRatingThreshold;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setNewHeroExperience(boolean newHeroExperience) {

        onMutation();
        this.newHeroExperience = newHeroExperience;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setNewrelicTracker(PlaybackTelemetry newrelicTracker) {

        onMutation();
        this.newrelicTracker = newrelicTracker;
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {

        // super.addTo adds the model to the controller before any check in this method runs.
        super.addTo(holder);
        // Records the current hashCode for the later state checks in handlePreBind and
        // handlePostBind.
        addWithDebugValidation(holder);
        // Required fields are checked in the order sourceType, feedType, pageSource. If only
        // setSourceType and setPageSource were called, the message names feedType; if none was
        // called, it names sourceType.
        if (!assignedFlags.get(19)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
        if (!assignedFlags.get(21)) {
            throw new IllegalStateException("A value is required for feedType");
        }
        if (!assignedFlags.get(20)) {
            throw new IllegalStateException("A value is required for pageSource");
        }
    }

    /**
     * The state-changed listener runs before super.onVisibilityChanged. In unbind() the order is reversed: super.unbind runs
     * first, then the listener.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DiscoverHeroView object) {

        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    /**
     * Mirrors the comparison rules of bind(). Listeners, callbacks and other references count only by
     * null-ness, primitives by value, and the StringAttributeData fields by equals(). Two models holding
     * different non-null Content objects but otherwise equal compare equal.
     */
    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        // instanceof also admits subclasses of this model.
        if (!(o instanceof SpotlightPlayerItemViewV2Model)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SpotlightPlayerItemViewV2Model that = (SpotlightPlayerItemViewV2Model) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((contentCallback == null) != (that.contentCallback == null)) {
            return false;
        }
        if ((heroCallback == null) != (that.heroCallback == null)) {
            return false;
        }
        if ((heroKidsBannerCallback == null) != (that.heroKidsBannerCallback == null)) {
            return false;
        }
        if ((titleClickEvent == null) != (that.titleClickEvent == null)) {
            return false;
        }
        if ((data == null) != (that.data == null)) {
            return false;
        }
        if (showKidsBanner != that.showKidsBanner) {
            return false;
        }
        if (showCtaButton != that.showCtaButton) {
            return false;
        }
        if (showAgeRatingAtMetaData != that.showAgeRatingAtMetaData) {
            return false;
        }
        if ((playbackAnalytic == null) != (that.playbackAnalytic == null)) {
            return false;
        }
        // Sizes and thresholds compare by value: models with heroHeight 300 and 301 are unequal,
        // and the partial bind calls setHeroHeight(301).
        if (heroHeight != that.heroHeight) {
            return false;
        }
        if (heroWidth != that.heroWidth) {
            return false;
        }
        if ((activity == null) != (that.activity == null)) {
            return false;
        }
        if ((newrelicTracker == null) != (that.newrelicTracker == null)) {
            return false;
        }
        if ((heroImpressionCallback == null) != (that.heroImpressionCallback == null)) {
            return false;
        }
        if (newHeroExperience != that.newHeroExperience) {
            return false;
        }
        if (showRatingAndMetadata != that.showRatingAndMetadata) {
            return false;
        }
        if (Double.compare(that.minRatingThreshold, minRatingThreshold) != 0) {
            return false;
        }
        if (minUserRatingThreshold != that.minUserRatingThreshold) {
            return false;
        }
        if ((settingsManager == null) != (that.settingsManager == null)) {
            return false;
        }
        // The text attributes come last and are compared by content through
        // StringAttributeData.equals.
        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
            return false;
        }
        if (pageSource != null ? !pageSource.equals(that.pageSource) : that.pageSource != null) {
            return false;
        }
        return feedType != null ? feedType.equals(that.feedType) : that.feedType == null;
    }

    @Override
    public void onVisibilityStateChanged(int position, DiscoverHeroView object) {

        if (visibilityChangedListener != null) {
            // The int received is forwarded unchanged before the base class handles it.
            visibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }


    public SpotlightPlayerItemViewV2Model setPageSource(@NonNull CharSequence pageSource) {

        onMutation();
        // Bit 20 marks pageSource as supplied; otherwise this setter follows setFeedType,
        // including the IllegalArgumentException on null.
        assignedFlags.set(20);
        if (pageSource == null) {
            throw new IllegalArgumentException("pageSource cannot be null");
        }
        this.pageSource.setValue(pageSource);
        return this;
    }


    public SpotlightPlayerItemViewV2Model setPlaybackAnalytic(AnalyticsEventDispatcher playbackAnalytic) {

        onMutation();
        this.playbackAnalytic = playbackAnalytic;
        return this;
    }

    @Override
    public int hashCode() {
        // Each term mirrors one check in equals(): null-ness and booleans add 1 or 0, ints add
        // their value and text attributes their own hash, so models that equals() accepts hash
        // alike.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (contentCallback != null ? 1 : 0);
        result = 31 * result + (heroCallback != null ? 1 : 0);
        result = 31 * result + (heroKidsBannerCallback != null ? 1 : 0);
        result = 31 * result + (titleClickEvent != null ? 1 : 0);
        result = 31 * result + (data != null ? 1 : 0);
        result = 31 * result + (showKidsBanner ? 1 : 0);
        result = 31 * result + (showCtaButton ? 1 : 0);
        result = 31 * result + (showAgeRatingAtMetaData ? 1 : 0);
        result = 31 * result + (playbackAnalytic != null ? 1 : 0);
        // Ints are added unchanged: heroHeight 300 contributes 300 after the running result is
        // multiplied by 31.
        result = 31 * result + heroHeight;
        result = 31 * result + heroWidth;
        result = 31 * result + (activity != null ? 1 : 0);
        result = 31 * result + (newrelicTracker != null ? 1 : 0);
        result = 31 * result + (heroImpressionCallback != null ? 1 : 0);
        result = 31 * result + (newHeroExperience ? 1 : 0);
        result = 31 * result + (showRatingAndMetadata ? 1 : 0);
        long temp = Double.doubleToLongBits(minRatingThreshold);
        // Folds the 64-bit pattern into 32 bits by XOR of its halves. For 1.0 the bits are
        // 0x3FF0000000000000, which gives 0x3FF00000, or 1072693248.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + minUserRatingThreshold;
        result = 31 * result + (settingsManager != null ? 1 : 0);
        result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
        result = 31 * result + (pageSource != null ? pageSource.hashCode() : 0);
        result = 31 * result + (feedType != null ? feedType.hashCode() : 0);
        return result;
    }


    public SpotlightPlayerItemViewV2Model setSettingsManager(ProfileSettings settingsManager) {

        onMutation();
        this.settingsManager = settingsManager;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setShowAgeRatingAtMetaData(boolean showAgeRatingAtMetaData) {

        onMutation();
        this.showAgeRatingAtMetaData = showAgeRatingAtMetaData;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setShowCtaButton(boolean showCtaButton) {

        onMutation();
        this.showCtaButton = showCtaButton;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setShowKidsBanner(boolean showKidsBanner) {

        onMutation();
        this.showKidsBanner = showKidsBanner;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setShowRatingAndMetadata(boolean showRatingAndMetadata) {

        onMutation();
        this.showRatingAndMetadata = showRatingAndMetadata;
        return this;
    }


    public SpotlightPlayerItemViewV2Model setSourceType(@NonNull CharSequence sourceType) {

        onMutation();
        // Bit 19 marks sourceType as supplied for addTo(); the rest follows setFeedType.
        assignedFlags.set(19);
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType.setValue(sourceType);
        return this;
    }


    public SpotlightPlayerItemViewV2Model setTitleClickEvent(ClickEvent titleClickEvent) {

        onMutation();
        this.titleClickEvent = titleClickEvent;
        return this;
    }

    @Override
    public void unbind(DiscoverHeroView object) {

        super.unbind(object);
        if (visibilityStateListener != null) {
            visibilityStateListener.onModelUnbound(this, object);
        }
    }

    @Override
    public String toString() {
        // super.toString() is appended after the closing brace, so the base model's fields follow
        // this model's.
        return "SpotlightPlayerItemViewV2Model_{" +
                "showKidsBanner_Boolean=" + showKidsBanner +
                ", contentCallback_ContentCallback=" + contentCallback +
                ", heroCallback_HeroCallback=" + heroCallback +
                ", heroKidsBannerCallback_Callback=" + heroKidsBannerCallback +
                ", titleClickEvent_TitleClickEvent=" + titleClickEvent +
                ", data_Content=" + data +
                ", showCtaButton_Boolean=" + showCtaButton +
                ", showAgeRatingAtMetaData_Boolean=" + showAgeRatingAtMetaData +
                ", playbackAnalytic_PlaybackAnalytic=" + playbackAnalytic +
                ", heroHeight_Int=" + heroHeight +
                ", heroWidth_Int=" + heroWidth +
                ", activity_Activity=" + activity +
                ", newrelicTracker_NewrelicTracker=" + newrelicTracker +
                ", heroImpressionCallback_HeroImpressionCallback=" + heroImpressionCallback +
                ", newHeroExperience_Boolean=" + newHeroExperience +
                ", showRatingAndMetadata_Boolean=" + showRatingAndMetadata +
                ", minRatingThreshold_Double=" + minRatingThreshold +
                ", minUserRatingThreshold_Int=" + minUserRatingThreshold +
                ", settingsManager_SettingsManager=" + settingsManager +
                ", sourceType_StringAttributeData=" + sourceType +
                ", pageSource_StringAttributeData=" + pageSource +
                ", feedType_StringAttributeData=" + feedType +
                "}" + super.toString();
    }

    /**
     * A layout id is never available for this model, so any call to getDefaultLayout() throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanSize, int position, int totalSpanCount) {
        // Keeps the span size the layout manager proposes.
        return spanSize;
    }


    @Override
    public boolean shouldSaveViewState() {
        // True lets Epoxy save the view's state when it is unbound and restore it on a later bind
        // of a model with the same id.
        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, DiscoverHeroView object, int position) {
        // Runs before either bind method; a setter that changes a compared field between addTo()
        // and binding alters the hashCode and triggers this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * This and the next three overrides only narrow the return type, so hide, id and show chain
     * with the setters.
     */
    @Override
    public SpotlightPlayerItemViewV2Model hide() {
        super.hide();
        return this;
    }

    @Override
    public SpotlightPlayerItemViewV2Model id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpotlightPlayerItemViewV2Model id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SpotlightPlayerItemViewV2Model show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    protected int getViewType() {
        // No layout id exists to serve as the view type, so 0 is returned rather than a value from
        // getDefaultLayout(), which throws.
        return 0;
    }
}
