/*
 * Describes one full-width carousel row for an Epoxy list. Setters fill fields and mark required
 * ones in a bit set, and addTo rejects a model missing its content list, feed type, page source or
 * nested models. bind copies the fields onto a SpotLightCarouselSnappingPlayerView; when the view
 * last showed another instance of this class, the two-argument bind compares field by field and
 * calls only the view setters whose values differ. equals and hashCode drive that diffing and
 * compare listeners and callbacks only by whether they are null. handlePreBind and handlePostBind
 * reject mutation after adding, and unbind clears the view.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.deeplink.DiscoverActionHandler;
import app.lifecycle.FeedRowExposureTracker;
import app.model.ContentV2;

import com.airbnb.epoxy.Carousel.Padding;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import java.util.BitSet;
import java.util.List;

public class SpotlightCarouselModel extends EpoxyModel<SpotLightCarouselSnappingPlayerView>
        implements GeneratedModel<SpotLightCarouselSnappingPlayerView> {
    @NonNull private List<? extends EpoxyModel<?>> models;
    private OnModelBoundListener<SpotlightCarouselModel, SpotLightCarouselSnappingPlayerView> onBindListener;
    private OnModelUnboundListener<SpotlightCarouselModel, SpotLightCarouselSnappingPlayerView> onUnbindListener;
    private OnModelVisibilityStateChangedListener<SpotlightCarouselModel, SpotLightCarouselSnappingPlayerView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SpotlightCarouselModel, SpotLightCarouselSnappingPlayerView> onVisibilityChangedListener;
    private List<ContentV2> contentList;
    // Each bit marks an attribute that was explicitly assigned
    private final BitSet assignedAttributes = new BitSet(14);
    private DiscoverActionHandler feedCallback = null;
    private FeedRowExposureTracker scrollListener = null;
    private int initialFocusIndex = 0;
    private boolean newHeroExperience = false;
    /**
     * Text kept as StringAttributeData and turned into a String with the view's Context only at
     * bind time, so equality compares the stored data, not resolved text.
     */
    private StringAttributeData pageSource = new StringAttributeData();
    private StringAttributeData feedType = new StringAttributeData();
    private boolean hasFixedSize = false;
    /**
     * numViewsToShowOnScreen and initialPrefetchItemCount are alternatives: bind passes only one
     * of them to the view, chosen by bits 8 and 9.
     */
    private float numViewsToShowOnScreen = 0;
    private int initialPrefetchItemCount = 0;

    /**
     * Three padding sources with bits 10, 11 and 12; bind applies the first one set in that order,
     * else falls back to paddingDp, whose default is -1.
     */
    @DimenRes private int paddingRes = 0;
    @Dimension(unit = Dimension.DP) private int paddingDp = -1;
    @Nullable private Padding padding = null;

    @Override
    public void bind(SpotLightCarouselSnappingPlayerView player) {
        // Base bind runs first, then every attribute is pushed; feedType and pageSource are
        // written straight to view fields after conversion with the view's Context.
        super.bind(player);
        player.setNewHeroExperience(newHeroExperience);
        player.setScrollListener(scrollListener);

        if (this.assignedAttributes.get(10)) { //paddingRes
            player.setPaddingRes(paddingRes);
        } else if (this.assignedAttributes.get(11)) { //paddingDp
            player.setPaddingDp(paddingDp);
        } else if (this.assignedAttributes.get(12)) { //padding
            player.setPadding(padding);
        } else { //dp is default
            player.setPaddingDp(paddingDp);
        }

        player.setInitialFocusIndex(initialFocusIndex);
        player.setContentList(contentList);
        player.setHasFixedSize(hasFixedSize);
        player.feedType = feedType.toString(player.getContext());

        // Bit 8 wins over bit 9; with neither set the view still gets numViewsToShowOnScreen, 0
        // unless assigned, and initialPrefetchItemCount is not passed.
        if(this.assignedAttributes.get(8)){
            player.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }else if(this.assignedAttributes.get(9)){
            player.setInitialPrefetchItemCount(initialPrefetchItemCount);
        }else{
            player.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }

        player.pageSource = pageSource.toString(player.getContext());
        player.setModels(models);
        player.setFeedCallback(feedCallback);
    }

    @Override
    public void bind(SpotLightCarouselSnappingPlayerView player, EpoxyModel<?> previousModel) {

        // Without a previous instance of this class there is nothing to diff against, so the full
        // bind applies every attribute.
        if (!(previousModel instanceof SpotlightCarouselModel)) {
            bind(player);
            return;
        }
        SpotlightCarouselModel that = (SpotlightCarouselModel) previousModel;

        super.bind(player);
        if (this.newHeroExperience != that.newHeroExperience) {
            player.setNewHeroExperience(newHeroExperience);
        }

        // Compared only by nullness, matching equals: replacing one non-null scrollListener with
        // another does not reach the view here.
        if ((null == this.scrollListener) != (null == that.scrollListener)) {
            player.setScrollListener(scrollListener);
        }

        // Only this model's padding kind decides the branch: if this uses paddingRes 8 and the
        // previous used paddingDp, its paddingRes is still 0, 8 != 0, and setPaddingRes runs.
        if (this.assignedAttributes.get(10)) { //paddingRes
            int paddingRes = this.paddingRes;
            if (paddingRes != that.paddingRes) {
                player.setPaddingRes(paddingRes);
            }
        } else if (this.assignedAttributes.get(11)) { //paddingDp
            int paddingDp = this.paddingDp;
            if (paddingDp != that.paddingDp) {
                player.setPaddingDp(paddingDp);
            }
        } else if (this.assignedAttributes.get(12)) { //padding
            // When the previous model also used a Padding object, setPadding runs only if the
            // objects differ; otherwise the view's padding came from another source and is always
            // replaced.
            if (that.assignedAttributes.get(12)) {
                if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                    player.setPadding(padding);
                }
            } else {
                player.setPadding(padding);
            }
        } else if (that.assignedAttributes.get(10) || that.assignedAttributes.get(11) || that.assignedAttributes.get(12)) { //dp is default
            player.setPaddingDp(paddingDp);
        }

        if (this.initialFocusIndex != that.initialFocusIndex) {
            player.setInitialFocusIndex(initialFocusIndex);
        }
        if (contentList != null ? !contentList.equals(that.contentList) : that.contentList != null) {
            player.setContentList(contentList);
        }
        if (hasFixedSize != that.hasFixedSize) {
            player.setHasFixedSize(hasFixedSize);
        }
        if (feedType != null ? !feedType.equals(that.feedType) : that.feedType != null) {
            player.feedType = feedType.toString(player.getContext());
        }
        if(this.assignedAttributes.get(8)){
            // Float.compare treats 0.0f and -0.0f as different and NaN as equal to itself, unlike
            // ==, and matches the check in equals.
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                player.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        }else if(this.assignedAttributes.get(9)){
            if(initialPrefetchItemCount != that.initialPrefetchItemCount){
                player.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        }else{
            // Mirrors the padding default: only when the previous model chose one of the two
            // explicitly is the view reset to numViewsToShowOnScreen.
            if (that.assignedAttributes.get(8) || that.assignedAttributes.get(9)) { //default
                player.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        }

        if (pageSource != null ? !pageSource.equals(that.pageSource) : that.pageSource != null) {
            player.pageSource = this.pageSource.toString(player.getContext());
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            player.setModels(models);
        }
        if ((null == this.feedCallback) != (null == that.feedCallback)) {
            player.setFeedCallback(this.feedCallback);
        }
    }

    @Override
    public SpotLightCarouselSnappingPlayerView buildView(ViewGroup parent) {
        // Built in code rather than inflated; full parent width and content height, with
        // margin-capable layout params.
        SpotLightCarouselSnappingPlayerView spotLightCarouselSnappingPlayerView =new SpotLightCarouselSnappingPlayerView(parent.getContext());
        spotLightCarouselSnappingPlayerView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return spotLightCarouselSnappingPlayerView;
    }

    /**
     * Required: addTo throws unless bit 3 is set. onMutation lets Epoxy reject changes made after
     * the model was added to a controller.
     */
    public SpotlightCarouselModel setContentList(List<ContentV2> contentList) {
        if (contentList == null) {
            throw new IllegalArgumentException("contentList cannot be null");
        }
        this.assignedAttributes.set(3);
        onMutation();
        this.contentList = contentList;
        return this;
    }

    /**
     * Required attribute, checked through bit 6 in addTo; the value is stored into the existing
     * StringAttributeData rather than replacing it.
     */
    public SpotlightCarouselModel setFeedType(@NonNull CharSequence feedType) {
        onMutation();
        assignedAttributes.set(6);
        if (feedType == null) {
            throw new IllegalArgumentException("feedType cannot be null");
        }
        this.feedType.setValue(feedType);
        return this;
    }

    @Override
    public void handlePostBind(SpotLightCarouselSnappingPlayerView player, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, player, position);
        }
        // Checks the model against the state recorded when it was added, so a change made by the
        // bound listener or during binding is reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Not tracked in the bit set; full bind always passes it and the diff compares it by value.
     */
    public SpotlightCarouselModel setInitialFocusIndex(int initialFocusIndex) {
        onMutation();
        this.initialFocusIndex = initialFocusIndex;
        return this;
    }

    public SpotlightCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        this.assignedAttributes.set(13);
        onMutation();
        this.models = models;
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole span count, so in a grid of 3 spans the carousel uses all 3 and fills
        // its row.
        return totalSpanCount;
    }

    public SpotlightCarouselModel setNewHeroExperience(boolean newHeroExperience) {
        onMutation();
        this.newHeroExperience = newHeroExperience;
        return this;
    }

    /**
     * Selects this over initialPrefetchItemCount: sets bit 8, clears bit 9 and zeroes the count so
     * equals and hashCode no longer see the old value.
     */
    public SpotlightCarouselModel setNumViewsToShowOnScreen(float numViewsToShowOnScreen) {
        assignedAttributes.set(8);
        assignedAttributes.clear(9);
        initialPrefetchItemCount = 0;
        onMutation();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;
    }

    public SpotlightCarouselModel setOnBindListener(OnModelBoundListener<SpotlightCarouselModel, SpotLightCarouselSnappingPlayerView> onBindListener) {
        onMutation();
        this.onBindListener = onBindListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SpotLightCarouselSnappingPlayerView player) {
        // The custom listener is called before the base implementation.
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener
                    .onVisibilityChanged(this, player, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, player);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SpotLightCarouselSnappingPlayerView player) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, player, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, player);
    }

    /**
     * Makes the Padding object the padding source: the other two bits are cleared and their fields
     * restored to 0 and -1, so stale values do not affect equals. Unlike the required setters,
     * null is accepted.
     */
    public SpotlightCarouselModel setPadding(@Nullable Padding padding) {
        this.assignedAttributes.set(12);
        this.assignedAttributes.clear(10);
        this.paddingRes = 0;
        this.assignedAttributes.clear(11);
        this.paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;
    }

    public SpotlightCarouselModel setPageSource(@NonNull CharSequence pageSource) {
        onMutation();
        assignedAttributes.set(5);
        if (pageSource == null) {
            throw new IllegalArgumentException("pageSource cannot be null");
        }
        this.pageSource.setValue(pageSource);
        return this;
    }

    @Override
    protected int getViewType() {
        // Fixed view type; getDefaultLayout throws, so views come only from buildView.
        return 0;
    }

    public SpotlightCarouselModel setScrollListener(FeedRowExposureTracker scrollListener) {
        onMutation();
        this.scrollListener = scrollListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        // Required attributes are checked after super.addTo and debug validation, so a missing one
        // throws only once the model has been handed to the controller.
        super.addTo(holder);
        addWithDebugValidation(holder);
        if (!assignedAttributes.get(3)) {
            throw new IllegalStateException("A value is required for setContentList");
        }
        if (!assignedAttributes.get(6)) {
            throw new IllegalStateException("A value is required for feedType");
        }
        if (!assignedAttributes.get(5)) {
            throw new IllegalStateException("A value is required for pageSource");
        }
        if (!assignedAttributes.get(13)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void unbind(SpotLightCarouselSnappingPlayerView player) {
        super.unbind(player);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, player);
        }
        // The unbind listener sees the view before clear is called.
        player.clear();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SpotLightCarouselSnappingPlayerView view, int previousState) {
        // Runs before bind and throws if a setter changed this model after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                previousState);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SpotlightCarouselModel)) return false;
        // super.equals compares base-model state such as id before the attribute checks.
        if (!super.equals(o)) return false;
        SpotlightCarouselModel that = (SpotlightCarouselModel) o;
        // Listeners and callbacks count only by presence, so two models differing just in which
        // non-null handler they hold are equal.
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((feedCallback == null) != (that.feedCallback == null)) {
            return false;
        }
        if ((scrollListener == null) != (that.scrollListener == null)) {
            return false;
        }
        if (contentList != null ? !contentList.equals(that.contentList) : that.contentList != null) {
            return false;
        }
        if (initialFocusIndex != that.initialFocusIndex) return false;
        if (newHeroExperience != that.newHeroExperience) return false;
        if (pageSource != null ? !pageSource.equals(that.pageSource) : that.pageSource != null) return false;
        if (feedType != null ? !feedType.equals(that.feedType) : that.feedType != null) return false;
        if (hasFixedSize != that.hasFixedSize) return false;
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) return false;
        if(initialPrefetchItemCount != that.initialPrefetchItemCount) return false;
        if (paddingRes != that.paddingRes) return false;
        if (paddingDp != that.paddingDp) return false;
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) return false;
        if (models != null ? !models.equals(that.models) : that.models != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listeners add only 1 or 0, matching their null-only comparison in equals.
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (feedCallback != null ? 1 : 0);
        result = 31 * result + (scrollListener != null ? 1 : 0);
        result = 31 * result + (contentList != null ? contentList.hashCode() : 0);
        result = 31 * result + initialFocusIndex;
        result = 31 * result + (newHeroExperience ? 1 : 0);
        result = 31 * result + (pageSource != null ? pageSource.hashCode() : 0);
        result = 31 * result + (feedType != null ? feedType.hashCode() : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Zero adds 0; -0.0f also maps to 0 because -0.0f != +0.0f is false, so the hash groups
        // values Float.compare separates but never splits equal models.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        // Lists the bound attributes, not the four model listeners, followed by the base model's
        // description.
        return "SpotLightCarouselSnappingPlayerViewModel_{"
                + "feedCallback_FeedCallback=" + feedCallback
                + ", scrollListener_CarouselListOnScrollListener=" + scrollListener
                + ", initialFocusIndex_Int=" + initialFocusIndex
                + ", contentList_List=" + contentList
                + ", newHeroExperience_Boolean=" + newHeroExperience
                + ", pageSource_StringAttributeData=" + pageSource
                + ", feedType_StringAttributeData=" + feedType
                + ", hasFixedSize_Boolean=" + hasFixedSize
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
                + ", paddingRes_Int=" + paddingRes
                + ", paddingDp_Int=" + paddingDp
                + ", padding_Padding=" + padding
                + ", models_List=" + models
                + "}"
                + super.toString();
    }

    @Override
    public SpotlightCarouselModel reset() {
        onBindListener = null;
        onUnbindListener = null;
        onVisibilityStateChangedListener = null;
        onVisibilityChangedListener = null;
        assignedAttributes.clear();
        this.contentList = null;
        this.feedCallback = null;
        this.scrollListener = null;
        this.initialFocusIndex = 0;
        this.newHeroExperience = false;
        this.pageSource = new StringAttributeData();
        this.feedType = new StringAttributeData();
        this.hasFixedSize = false;
        this.numViewsToShowOnScreen = 0;
        this.initialPrefetchItemCount = 0;
        this.paddingRes = 0;
        this.paddingDp = -1;
        this.padding = null;
        this.models = null;
        super.reset();
        return this;
    }

    /**
     * Overridden only to narrow the return type, so chained calls keep SpotlightCarouselModel.
     */
    @Override public SpotlightCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override public SpotlightCarouselModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override public SpotlightCarouselModel show(boolean displayed) {
        super.show(displayed);
        return this;
    }

    @LayoutRes
    @Override protected int getDefaultLayout() {
        // Always throws; the view is built by buildView, never inflated from a layout.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
