/*
 * Describes one horizontal rail of a feed as an Epoxy model. It builds a HorizontalRailView in
 * code and pushes onto it the nested models, feed row, callback, scroll listener, padding and
 * item-count settings. Fluent setters record values, each calling onMutation first, and setModels
 * also marks bit 9 of setPropertyFlags, which addTo requires. When a view is reused, bind(object,
 * previousModel) applies only the properties that differ from the previous model, and equals and
 * hashCode decide whether the model changed at all. handlePreBind and handlePostBind check that
 * nothing changed the model between adding, binding and the bound listener, and unbind clears the
 * view.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

import app.deeplink.DiscoverActionHandler;
import app.lifecycle.FeedRowExposureTracker;
import app.model.FeedSection;

public class FeedPromotionCarouselModel
        extends EpoxyModel<HorizontalRailView>
        implements GeneratedModel<HorizontalRailView> {
    /**
     * Invoked from onVisibilityChanged, before the superclass handling of the same event.
     */
    private OnModelVisibilityChangedListener<FeedPromotionCarouselModel, HorizontalRailView> onVisibilityStateListener_epoxyGeneratedModel;
    private OnModelBoundListener<FeedPromotionCarouselModel, HorizontalRailView> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<FeedPromotionCarouselModel, HorizontalRailView> onUnbindListener_epoxyGeneratedModel;
    /**
     * Invoked from onVisibilityStateChanged, before the superclass handling of the same event.
     */
    private OnModelVisibilityStateChangedListener<FeedPromotionCarouselModel, HorizontalRailView> onVisibilityListener_epoxyGeneratedModel;
    /**
     * Records which properties were explicitly chosen. setModels sets bit 9, which addTo requires.
     * In bind, bits 4 and 5 pick the item-count option and bits 6, 7 and 8 pick the padding
     * option. reset clears every bit.
     */
    private final BitSet setPropertyFlags = new BitSet(10);
    @NonNull
    private List<? extends EpoxyModel<?>> models;
    private DiscoverActionHandler feedCallback = null;
    private FeedSection contentFeedRow = null;
    private FeedRowExposureTracker scrollListener = null;
    private boolean hasFixedSize = false;
    /**
     * The default 0 is also what bind applies when neither item-count option is chosen.
     */
    private float numViewsToShowOnScreen = 0;
    private int initialPrefetchItemCount = 0;
    @DimenRes
    private int paddingRes = 0;
    /**
     * -1 is the value passed to setPaddingDp when no padding option is chosen, and reset restores
     * it.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;
    @Nullable
    private Carousel.Padding padding = null;

    /**
     * Full bind, used for a fresh view or when the previous model was of another type. Every
     * property is pushed, and the flags select exactly one padding setter and one count setter.
     */
    @Override
    public void bind(final HorizontalRailView object) {
        super.bind(object);
        object.setScrollListener(scrollListener);
        // Padding precedence: bit 6 uses paddingRes, otherwise bit 7 uses paddingDp, otherwise bit
        // 8 uses the Padding object. With none of them set, paddingDp is applied, which is -1
        // unless changed.
        if (setPropertyFlags.get(6)) {
            object.setPaddingRes(paddingRes);
        } else if (setPropertyFlags.get(7)) {
            object.setPaddingDp(paddingDp);
        } else if (setPropertyFlags.get(8)) {
            object.setPadding(padding);
        } else {
            object.setPaddingDp(paddingDp);
        }
        object.setHasFixedSize(hasFixedSize);
        // Bit 4 wins over bit 5, so numViewsToShowOnScreen and initialPrefetchItemCount are never
        // both applied in one bind. With neither bit set, numViewsToShowOnScreen is applied.
        if (setPropertyFlags.get(4)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (setPropertyFlags.get(5)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        object.setContentFeedRow(contentFeedRow);
        object.setModels(models);
        object.setFeedCallback(feedCallback);
    }

    /**
     * Diff bind: when the previous model is of this class, only properties that differ are pushed,
     * so a reused view keeps the settings that did not change.
     */
    @Override
    public void bind(final HorizontalRailView object, final EpoxyModel previousModel) {
        // A previous model of another type gives nothing to diff against, so every property is
        // applied through bind(object).
        if (!(previousModel instanceof FeedPromotionCarouselModel)) {
            bind(object);
            return;
        }
        FeedPromotionCarouselModel feedPromotionCarouselModel = (FeedPromotionCarouselModel) previousModel;
        super.bind(object);
        // Only a switch between null and non-null counts as a change here, so replacing one
        // non-null listener with another is not pushed to the view. contentFeedRow and
        // feedCallback below follow the same rule.
        if ((this.scrollListener == null) != (feedPromotionCarouselModel.scrollListener == null)) {
            object.setScrollListener(scrollListener);
        }
        if (setPropertyFlags.get(6)) {
            if (paddingRes != feedPromotionCarouselModel.paddingRes) {
                object.setPaddingRes(paddingRes);
            }
        } else if (setPropertyFlags.get(7)) {
            if (paddingDp != feedPromotionCarouselModel.paddingDp) {
                object.setPaddingDp(paddingDp);
            }
        } else if (setPropertyFlags.get(8)) {
            // If the previous model also chose a Padding object, the two are compared with equals.
            // If it chose another padding option, the Padding is always applied.
            if (feedPromotionCarouselModel.setPropertyFlags.get(8)) {
                if (padding != null ? !padding.equals(feedPromotionCarouselModel.padding)
                        : feedPromotionCarouselModel.padding != null) {
                    object.setPadding(padding);
                }
            } else {
                object.setPadding(padding);
            }
        } else if (feedPromotionCarouselModel.setPropertyFlags.get(6) || feedPromotionCarouselModel.setPropertyFlags.get(7)
                || feedPromotionCarouselModel.setPropertyFlags.get(8)) {
            // This model chose no padding option but the previous one did, so paddingDp (-1 by
            // default) is applied to replace the old padding. If neither model chose one, nothing
            // is set.
            object.setPaddingDp(paddingDp);
        }
        if (hasFixedSize != feedPromotionCarouselModel.hasFixedSize) {
            object.setHasFixedSize(hasFixedSize);
        }
        if (setPropertyFlags.get(4)) {
            if (Float.compare(feedPromotionCarouselModel.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (setPropertyFlags.get(5)) {
            if (initialPrefetchItemCount != feedPromotionCarouselModel.initialPrefetchItemCount) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (feedPromotionCarouselModel.setPropertyFlags.get(4) || feedPromotionCarouselModel.setPropertyFlags
                .get(5)) {
            // Same rule for counts: the default numViewsToShowOnScreen is pushed only when the
            // previous model had chosen a count option.
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        if ((this.contentFeedRow == null) != (feedPromotionCarouselModel.contentFeedRow == null)) {
            object.setContentFeedRow(contentFeedRow);
        }
        // Lists are compared with equals, so a new list holding equal elements in the same order
        // does not trigger setModels.
        if (models != null ? !models.equals(feedPromotionCarouselModel.models)
                : feedPromotionCarouselModel.models != null) {
            object.setModels(models);
        }
        if ((this.feedCallback == null) != (feedPromotionCarouselModel.feedCallback == null)) {
            object.setFeedCallback(feedCallback);
        }
    }

    /**
     * The view is created in code with full-width, wrap-content MarginLayoutParams.
     */
    @Override
    public HorizontalRailView buildView(ViewGroup viewGroup) {
        HorizontalRailView carouselView = new HorizontalRailView(viewGroup.getContext());
        carouselView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return carouselView;
    }

    /**
     * Each setter calls onMutation before writing, which lets Epoxy detect changes made after the
     * model was added to a controller.
     */
    public FeedPromotionCarouselModel setContentFeedRow(FeedSection feedSection) {
        onMutation();
        this.contentFeedRow = feedSection;
        return this;
    }

    public FeedPromotionCarouselModel setFeedCallback(DiscoverActionHandler feedCallback) {
        onMutation();
        this.feedCallback = feedCallback;
        return this;
    }

    /**
     * Runs after the view is bound. The bound listener runs first, then a check that neither
     * binding nor the listener changed the model, and finally the rail's scroll position is reset.
     */
    @Override
    public void handlePostBind(final HorizontalRailView object, final int n) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, n);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", n);
        object.resetScroll();
    }

    /**
     * Null is rejected before bit 9 or the field is touched, so a failed call leaves the model
     * unchanged.
     */
    public FeedPromotionCarouselModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        setPropertyFlags.set(9);
        onMutation();
        this.models = models;
        return this;
    }

    public FeedPromotionCarouselModel setOnModelBoundListener(OnModelBoundListener<FeedPromotionCarouselModel, HorizontalRailView> listener) {
        onMutation();
        this.onModelBoundListener_epoxyGeneratedModel = listener;
        return this;
    }

    /**
     * The registered listener sees each visibility change before the superclass handles it.
     */
    @Override
    public void onVisibilityChanged(final float n, final float n2, final int n3, final int n4, final HorizontalRailView object) {
        if (onVisibilityStateListener_epoxyGeneratedModel != null) {
            onVisibilityStateListener_epoxyGeneratedModel.onVisibilityChanged(this, object, n, n2, n3, n4);
        }
        super.onVisibilityChanged(n, n2, n3, n4, object);
    }

    @Override
    public void onVisibilityStateChanged(final int n, final HorizontalRailView object) {
        if (onVisibilityListener_epoxyGeneratedModel != null) {
            onVisibilityListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, n);
        }
        super.onVisibilityStateChanged(n, object);
    }

    public FeedPromotionCarouselModel setScrollListener(FeedRowExposureTracker scrollListener) {
        onMutation();
        this.scrollListener = scrollListener;
        return this;
    }

    /**
     * The unbound listener runs after super.unbind and before the view is cleared.
     */
    @Override
    public void unbind(final HorizontalRailView object) {
        super.unbind(object);
        if (onUnbindListener_epoxyGeneratedModel != null) {
            onUnbindListener_epoxyGeneratedModel.onModelUnbound(this, object);
        }
        object.clear();
    }

    /**
     * There is no layout resource. The view comes only from buildView, so any request for a layout id
     * throws.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException(
                "Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The required-property check runs after the model is handed to the controller. A model whose
     * setModels was never called fails here with IllegalStateException.
     */
    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setPropertyFlags.get(9)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    /**
     * Callbacks, feed row, scroll listener and listeners are compared only by being null or
     * non-null. Every other field is compared by value, with the float count compared through
     * Float.compare.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeedPromotionCarouselModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        final FeedPromotionCarouselModel feedPromotionCarouselModel = (FeedPromotionCarouselModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (feedPromotionCarouselModel.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onUnbindListener_epoxyGeneratedModel == null) != (feedPromotionCarouselModel.onUnbindListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityListener_epoxyGeneratedModel == null) != (feedPromotionCarouselModel.onVisibilityListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onVisibilityStateListener_epoxyGeneratedModel == null) != (feedPromotionCarouselModel.onVisibilityStateListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((feedCallback == null) != (feedPromotionCarouselModel.feedCallback == null)) {
            return false;
        }
        if ((contentFeedRow == null) != (feedPromotionCarouselModel.contentFeedRow == null)) {
            return false;
        }
        if ((scrollListener == null) != (feedPromotionCarouselModel.scrollListener == null)) {
            return false;
        }
        if (hasFixedSize != feedPromotionCarouselModel.hasFixedSize) {
            return false;
        }
        if (Float.compare(feedPromotionCarouselModel.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != feedPromotionCarouselModel.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != feedPromotionCarouselModel.paddingRes) {
            return false;
        }
        if (paddingDp != feedPromotionCarouselModel.paddingDp) {
            return false;
        }
        if (padding != null ? !padding.equals(feedPromotionCarouselModel.padding)
                : feedPromotionCarouselModel.padding != null) {
            return false;
        }
        if (models != null ? !models.equals(feedPromotionCarouselModel.models)
                : feedPromotionCarouselModel.models != null) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: each reference field compared only by nullness adds 1 or 0 before the
     * multiply by 31. As a result, two models with different non-null callbacks hash the same.
     */
    @Override
    public int hashCode() {
        int n = ((((((((super.hashCode() * 31 + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (onUnbindListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (onVisibilityListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (onVisibilityStateListener_epoxyGeneratedModel != null ? 1 : 0)) * 31
                + (feedCallback != null ? 1 : 0)) * 31
                + (contentFeedRow != null ? 1 : 0)) * 31
                + (scrollListener != null ? 1 : 0)) * 31
                + (hasFixedSize ? 1 : 0)) * 31;
        // A zero count, including -0.0f, adds 0 here rather than its bit pattern.
        n = ((((n + (numViewsToShowOnScreen != 0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0)) * 31
                + initialPrefetchItemCount) * 31
                + paddingRes) * 31
                + paddingDp) * 31;
        int n2;
        if (padding != null) {
            n2 = padding.hashCode();
        } else {
            n2 = 0;
        }
        return (n + n2) * 31 + (models != null ? models.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "FeedPromotionCarouselViewModel_{feedCallback_FeedCallback=" + feedCallback + ", contentFeedRow_FeedRow=" + contentFeedRow + ", scrollListener_CarouselListOnScrollListener=" + scrollListener + ", hasFixedSize_Boolean=" + hasFixedSize + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount + ", paddingRes_Int=" + paddingRes + ", paddingDp_Int=" + paddingDp + ", padding_Padding=" + padding + ", models_List=" + models + "}" + super.toString();
    }

    /**
     * Before binding, checks that the model was not changed after it was added to the controller.
     */
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final HorizontalRailView horizontalRailView, final int n) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", n);
    }

    /**
     * Returns every field to its declared default and clears all flags, so the model needs
     * setModels again before addTo will pass.
     */
    @Override
    public FeedPromotionCarouselModel reset() {
        onModelBoundListener_epoxyGeneratedModel = null;
        onUnbindListener_epoxyGeneratedModel = null;
        onVisibilityListener_epoxyGeneratedModel = null;
        onVisibilityStateListener_epoxyGeneratedModel = null;
        setPropertyFlags.clear();
        this.models = null;
        this.feedCallback = null;
        this.contentFeedRow = null;
        this.scrollListener = null;
        this.hasFixedSize = false;
        this.numViewsToShowOnScreen = 0;
        this.initialPrefetchItemCount = 0;
        this.paddingRes = 0;
        this.paddingDp = -1;
        this.padding = null;
        super.reset();
        return this;
    }

    /**
     * id and show are overridden only to return this class, so setter chains keep their type.
     */
    @Override
    public FeedPromotionCarouselModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FeedPromotionCarouselModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public FeedPromotionCarouselModel show(boolean hidden) {
        super.show(hidden);
        return this;
    }

    /**
     * Returns a fixed view type of 0, so type lookup never asks for a layout id, which
     * getDefaultLayout cannot give.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Returns the first argument, the total span count, so the rail always spans a full grid row.
     */
    @Override
    public int getSpanSize(final int n, final int n2, final int n3) {
        return n;
    }
}
