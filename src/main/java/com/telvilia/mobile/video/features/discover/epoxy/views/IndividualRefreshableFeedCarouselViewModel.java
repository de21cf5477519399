/*
 * Builds one horizontally scrolling carousel row for an Epoxy list, fed by both a fixed list of
 * child models and a Flow of model lists, together with padding, margin, sizing and feed settings.
 * A controller sets these through chained setters, and addTo refuses the model unless both
 * models() and modelsFlow() were called. On bind, the model pushes every setting into an
 * IndividualRefreshableFeedCarouselView, choosing one padding option and one sizing option by
 * which setFields bits are marked. On rebind over an earlier model of the same class, it pushes
 * only what differs. After binding, handlePostBind tells the view to bind the flow, and unbind
 * ends with clear() on the view.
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
import app.model.FeedSection;
import app.lifecycle.FeedRowExposureTracker;
import kotlinx.coroutines.flow.Flow;

/**
 * IndividualRefreshableFeedCarouselViewModel_ 모델입니다.
 * 개별 갱신 지원 가로 스크롤 카드 모델입니다.
 */
public class IndividualRefreshableFeedCarouselViewModel extends EpoxyModel<IndividualRefreshableFeedCarouselView> implements GeneratedModel<IndividualRefreshableFeedCarouselView> {
    // Indexes of attributes that were explicitly assigned.
    private final BitSet setFields = new BitSet(16);
    /**
     * Listeners for binding, unbinding and visibility; equals and hashCode count each one only by
     * null-ness. onBind() is the shown setter for the bound listener.
     */
    private OnModelBoundListener<IndividualRefreshableFeedCarouselViewModel, IndividualRefreshableFeedCarouselView> onBoundListener;
    private OnModelUnboundListener<IndividualRefreshableFeedCarouselViewModel, IndividualRefreshableFeedCarouselView> onUnboundListener;
    private OnModelVisibilityStateChangedListener<IndividualRefreshableFeedCarouselViewModel, IndividualRefreshableFeedCarouselView> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<IndividualRefreshableFeedCarouselViewModel, IndividualRefreshableFeedCarouselView> onVisibilityChangedListener;
    /**
     * Reference attributes that start as null; equals and the diffing bind compare them only by
     * whether they are null.
     */
    private DiscoverActionHandler feedCallback_FeedCallback = null;
    private FeedSection contentFeedRow_FeedRow = null;
    private FeedRowExposureTracker scrollListener_CarouselListOnScrollListener = null;
    /**
     * Plain flags that default to false, and are compared by value on rebind.
     */
    private boolean disableHorizontalOffset_Boolean = false;
    /**
     * The margin resource ids are nullable Integers, so null passes "no extra margin" to the view.
     * They are compared only by null-ness.
     */
    private Integer extraTopMarginResId_Integer = null;
    /**
     * Fixed child list. It is declared non-null but has no value until models() runs, and addTo
     * then requires bit 15.
     */
    private @NonNull List<? extends EpoxyModel<?>> models_List;
    private Integer extraLeftMarginResId_Integer = null;
    /**
     * Flow of child lists. It must be set through modelsFlow(), which marks bit 6, and it is bound
     * to the view in handlePostBind.
     */
    private Flow<? extends List<? extends EpoxyModel<?>>> modelsFlow_Flow;
    /**
     * Three-state flag where null, true and false are all passed to the view as they are; equals
     * looks only at whether it is null.
     */
    private Boolean exclusiveCollection_Boolean = null;
    private boolean blurCovered_Boolean = false;
    private boolean hasFixedSize_Boolean = false;
    /**
     * Sizing options kept as alternatives. bind uses numViewsToShowOnScreen if bit 10 is set,
     * otherwise initialPrefetchItemCount if bit 11 is set, and otherwise numViewsToShowOnScreen
     * with its default of 0.
     */
    private float numViewsToShowOnScreen_Float = 0;
    private int initialPrefetchItemCount_Int = 0;
    /**
     * Padding options kept as alternatives and picked in this order: a dimension resource (bit
     * 12), a value in dp (bit 13), then a Carousel.Padding object (bit 14). With no bit set,
     * paddingDp with its default of -1 is used.
     */
    @DimenRes
    private int paddingRes_Int = 0;
    @Dimension(unit = Dimension.DP)
    private int paddingDp_Int = -1;
    @Nullable
    private Carousel.Padding padding_Padding = null;

    public IndividualRefreshableFeedCarouselViewModel() {
    }

    /**
     * Adds the model, then throws IllegalStateException if modelsFlow() or models() was never
     * called; both are required for every carousel.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFields.get(6)) {
            throw new IllegalStateException("A value is required for setModelsFlow");
        }
        if (!setFields.get(15)) {
            throw new IllegalStateException("A value is required for setModels");
        }

    }

    /**
     * Runs before binding and throws if the model's state differs from when it was added to the
     * controller.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder dataBindingHolder, final IndividualRefreshableFeedCarouselView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind for a fresh view or a view from another model class; it applies every attribute
     * once, sending the child list last, after the flow has been set.
     */
    @Override
    public void bind(final IndividualRefreshableFeedCarouselView object) {
        super.bind(object);
        object.setExtraLeftMarginResId(extraLeftMarginResId_Integer);
        // Only one padding setter runs. For example, with bits 12 and 14 both set, only
        // setPaddingRes is called and the Padding object is ignored.
        if (setFields.get(12)) {
            object.setPaddingRes(paddingRes_Int);
        } else if(setFields.get(13)) {
            object.setPaddingDp(paddingDp_Int);
        } else if(setFields.get(14)) {
            object.setPadding(padding_Padding);
        } else {
            object.setPaddingDp(paddingDp_Int);
        }
        object.setDisableHorizontalOffset(disableHorizontalOffset_Boolean);
        object.setBlurCovered(blurCovered_Boolean);
        // Only one sizing setter runs, with numViewsToShowOnScreen taking priority over the
        // prefetch count.
        if (setFields.get(10)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        } else if(setFields.get(11)) {
            object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
        } else {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        object.setContentFeedRow(contentFeedRow_FeedRow);
        object.setFeedCallback(feedCallback_FeedCallback);
        object.setExclusiveCollection(exclusiveCollection_Boolean);
        object.setScrollListener(scrollListener_CarouselListOnScrollListener);
        object.setExtraTopMarginResId(extraTopMarginResId_Integer);
        object.setHasFixedSize(hasFixedSize_Boolean);
        object.setModelsFlow(modelsFlow_Flow);
        object.setModels(models_List);
    }

    /**
     * Diffing bind that re-applies only the attributes that differ from the previous model.
     */
    @Override
    public void bind(final IndividualRefreshableFeedCarouselView object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare, so the full bind runs.
        if (!(previousModel instanceof IndividualRefreshableFeedCarouselViewModel)) {
            bind(object);
            return;
        }
        IndividualRefreshableFeedCarouselViewModel that = (IndividualRefreshableFeedCarouselViewModel) previousModel;
        super.bind(object);
        if ((extraLeftMarginResId_Integer == null) != (that.extraLeftMarginResId_Integer == null)) {
            object.setExtraLeftMarginResId(extraLeftMarginResId_Integer);
        }
        // Compares the padding only when this model uses the same option as before. A Padding
        // object always applies if the previous model used another option.
        if (setFields.get(12)) {
            if (paddingRes_Int != that.paddingRes_Int) {
                object.setPaddingRes(paddingRes_Int);
            }
        } else if(setFields.get(13)) {
            if (paddingDp_Int != that.paddingDp_Int) {
                object.setPaddingDp(paddingDp_Int);
            }
        } else if(setFields.get(14)) {
            if(that.setFields.get(14)) {
                if ((padding_Padding != null) ? !padding_Padding.equals(that.padding_Padding) : (that.padding_Padding != null)) {
                    object.setPadding(padding_Padding);
                }
            } else {
                object.setPadding(padding_Padding);
            }
        } else if(that.setFields.get(12) || that.setFields.get(13) || that.setFields.get(14)) {
            object.setPaddingDp(paddingDp_Int);
        }
        if (disableHorizontalOffset_Boolean != that.disableHorizontalOffset_Boolean) {
            object.setDisableHorizontalOffset(disableHorizontalOffset_Boolean);
        }
        if (blurCovered_Boolean != that.blurCovered_Boolean) {
            object.setBlurCovered(blurCovered_Boolean);
        }
        // The same scheme is used for sizing. If neither option is set now but one was before,
        // numViewsToShowOnScreen (0 by default) is sent again to reset it.
        if (setFields.get(10)) {
            // Float.compare is used rather than ==, so NaN matches NaN while 0.0 and -0.0 count as
            // different values.
            if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
                object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
            }
        } else if(setFields.get(11)) {
            if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
                object.setInitialPrefetchItemCount(initialPrefetchItemCount_Int);
            }
        } else if(that.setFields.get(10) || that.setFields.get(11)) {
            object.setNumViewsToShowOnScreen(numViewsToShowOnScreen_Float);
        }
        // These references use the same null-ness test as equals, so their setters run only when
        // one side is null and the other is not.
        if ((contentFeedRow_FeedRow == null) != (that.contentFeedRow_FeedRow == null)) {
            object.setContentFeedRow(contentFeedRow_FeedRow);
        }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) {
            object.setFeedCallback(feedCallback_FeedCallback);
        }
        if ((exclusiveCollection_Boolean == null) != (that.exclusiveCollection_Boolean == null)) {
            object.setExclusiveCollection(exclusiveCollection_Boolean);
        }
        if ((scrollListener_CarouselListOnScrollListener == null) != (that.scrollListener_CarouselListOnScrollListener == null)) {
            object.setScrollListener(scrollListener_CarouselListOnScrollListener);
        }
        if ((extraTopMarginResId_Integer == null) != (that.extraTopMarginResId_Integer == null)) {
            object.setExtraTopMarginResId(extraTopMarginResId_Integer);
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            object.setHasFixedSize(hasFixedSize_Boolean);
        }
        if ((modelsFlow_Flow == null) != (that.modelsFlow_Flow == null)) {
            object.setModelsFlow(modelsFlow_Flow);
        }
        // The child list is compared with List.equals, element by element, so setModels runs only
        // when the contents differ, not merely when a new list object is passed.
        if ((models_List != null) ? !models_List.equals(that.models_List) : (that.models_List != null)) {
            object.setModels(models_List);
        }
    }

    /**
     * The unbound listener runs before clear(), so it still sees the view as it was bound; clear()
     * then resets the view for reuse.
     */
    @Override
    public void unbind(IndividualRefreshableFeedCarouselView object) {
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }
        object.clear();
    }

    /**
     * Forwards the visibility numbers to the listener first, then to the base class.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, IndividualRefreshableFeedCarouselView object) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, IndividualRefreshableFeedCarouselView object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Models are equal when every listener and reference attribute matches in null-ness and every
     * value attribute matches. Floats use Float.compare, and padding and the child list use
     * equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof IndividualRefreshableFeedCarouselViewModel)) return false;
        if (!super.equals(o)) return false;
        IndividualRefreshableFeedCarouselViewModel that = (IndividualRefreshableFeedCarouselViewModel) o;
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) {
            return false;
        }
        if ((contentFeedRow_FeedRow == null) != (that.contentFeedRow_FeedRow == null)) {
            return false;
        }
        if ((scrollListener_CarouselListOnScrollListener == null) != (that.scrollListener_CarouselListOnScrollListener == null)) {
            return false;
        }
        if ((extraTopMarginResId_Integer == null) != (that.extraTopMarginResId_Integer == null)) {
            return false;
        }
        if ((extraLeftMarginResId_Integer == null) != (that.extraLeftMarginResId_Integer == null)) {
            return false;
        }
        if ((modelsFlow_Flow == null) != (that.modelsFlow_Flow == null)) {
            return false;
        }
        if ((exclusiveCollection_Boolean == null) != (that.exclusiveCollection_Boolean == null)) {
            return false;
        }
        if (disableHorizontalOffset_Boolean != that.disableHorizontalOffset_Boolean) {
            return false;
        }
        if (blurCovered_Boolean != that.blurCovered_Boolean) {
            return false;
        }
        if (hasFixedSize_Boolean != that.hasFixedSize_Boolean) {
            return false;
        }
        if (Float.compare(that.numViewsToShowOnScreen_Float, numViewsToShowOnScreen_Float) != 0) {
            return false;
        }
        if (initialPrefetchItemCount_Int != that.initialPrefetchItemCount_Int) {
            return false;
        }
        if (paddingRes_Int != that.paddingRes_Int) {
            return false;
        }
        if (paddingDp_Int != that.paddingDp_Int) {
            return false;
        }
        if ((padding_Padding != null) ? !padding_Padding.equals(that.padding_Padding) : (that.padding_Padding != null)) {
            return false;
        }
        if ((models_List != null) ? !models_List.equals(that.models_List) : (that.models_List != null)) {
            return false;
        }
        return true;
    }

    /**
     * Follows equals field by field: references add 1 or 0, ints add their value, and padding and
     * the list add their hash. The float adds 0 when it compares equal to +0.0f (so -0.0f adds 0
     * too) and its raw bits otherwise, so models that are equal always hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (feedCallback_FeedCallback != null ? 1 : 0);
        result = 31 * result + (contentFeedRow_FeedRow != null ? 1 : 0);
        result = 31 * result + (scrollListener_CarouselListOnScrollListener != null ? 1 : 0);
        result = 31 * result + (extraTopMarginResId_Integer != null ? 1 : 0);
        result = 31 * result + (extraLeftMarginResId_Integer != null ? 1 : 0);
        result = 31 * result + (modelsFlow_Flow != null ? 1 : 0);
        result = 31 * result + (exclusiveCollection_Boolean != null ? 1 : 0);
        result = 31 * result + (disableHorizontalOffset_Boolean ? 1 : 0);
        result = 31 * result + (blurCovered_Boolean ? 1 : 0);
        result = 31 * result + (hasFixedSize_Boolean ? 1 : 0);
        result = 31 * result + (numViewsToShowOnScreen_Float != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen_Float) : 0);
        result = 31 * result + initialPrefetchItemCount_Int;
        result = 31 * result + paddingRes_Int;
        result = 31 * result + paddingDp_Int;
        result = 31 * result + (padding_Padding != null ? padding_Padding.hashCode() : 0);
        result = 31 * result + (models_List != null ? models_List.hashCode() : 0);
        return result;
    }

    /**
     * Lists every attribute value but no listeners, then appends the base model's text.
     */
    @Override
    public String toString() {
        return "IndividualRefreshableFeedCarouselViewModel_{"
                + "feedCallback_FeedCallback=" + feedCallback_FeedCallback
                + ", contentFeedRow_FeedRow=" + contentFeedRow_FeedRow
                + ", scrollListener_CarouselListOnScrollListener=" + scrollListener_CarouselListOnScrollListener
                + ", disableHorizontalOffset_Boolean=" + disableHorizontalOffset_Boolean
                + ", extraTopMarginResId_Integer=" + extraTopMarginResId_Integer
                + ", extraLeftMarginResId_Integer=" + extraLeftMarginResId_Integer
                + ", modelsFlow_Flow=" + modelsFlow_Flow
                + ", exclusiveCollection_Boolean=" + exclusiveCollection_Boolean
                + ", blurCovered_Boolean=" + blurCovered_Boolean
                + ", hasFixedSize_Boolean=" + hasFixedSize_Boolean
                + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen_Float
                + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount_Int
                + ", paddingRes_Int=" + paddingRes_Int
                + ", paddingDp_Int=" + paddingDp_Int
                + ", padding_Padding=" + padding_Padding
                + ", models_List=" + models_List
                + "}"
                + super.toString();
    }

    /**
     * Creates the carousel view in code with full parent width and content height, since no layout
     * resource backs this model.
     */
    @Override
    public IndividualRefreshableFeedCarouselView buildView(ViewGroup parent) {
        IndividualRefreshableFeedCarouselView v = new IndividualRefreshableFeedCarouselView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Calls the bound listener, checks that nothing changed during the bind, and only then calls
     * bindModelsFlow, when bind has already put the current flow on the view.
     */
    @Override
    public void handlePostBind(final IndividualRefreshableFeedCarouselView object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.bindModelsFlow();
    }

    /**
     * Stores the listener that handlePostBind calls with the view and the adapter position after
     * each bind.
     */
    public IndividualRefreshableFeedCarouselViewModel onBind(OnModelBoundListener<IndividualRefreshableFeedCarouselViewModel, IndividualRefreshableFeedCarouselView> listener) {
        onMutation();
        this.onBoundListener = listener;
        return this;
    }

    public IndividualRefreshableFeedCarouselViewModel feedCallback(DiscoverActionHandler feedCallback) {
        onMutation();
        this.feedCallback_FeedCallback = feedCallback;
        return this;
    }

    public IndividualRefreshableFeedCarouselViewModel contentFeedRow(FeedSection contentFeedRow) {
        onMutation();
        this.contentFeedRow_FeedRow = contentFeedRow;
        return this;
    }

    /**
     * Throws IllegalArgumentException on null before onMutation and before marking bit 6, so a
     * rejected call leaves the model unchanged.
     */
    public IndividualRefreshableFeedCarouselViewModel modelsFlow(Flow<? extends List<? extends EpoxyModel<?>>> modelsFlow) {
        if (modelsFlow == null) {
            throw new IllegalArgumentException("modelsFlow cannot be null");
        }
        setFields.set(6);
        onMutation();
        this.modelsFlow_Flow = modelsFlow;
        return this;
    }

    /**
     * Same order as modelsFlow(): a null list throws before any state changes, and a valid list
     * marks bit 15, which addTo requires.
     */
    public IndividualRefreshableFeedCarouselViewModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        setFields.set(15);
        onMutation();
        this.models_List = models;
        return this;
    }

    /**
     * Returns the span count it is given, so the carousel always fills the whole row, for example
     * 2 of 2 columns.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int totalSpanCount) {
        return spanCount;
    }

    /**
     * Returns 0 instead of a layout id, because the view is created in buildView.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Always throws; this model builds its view only in code.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The id, show and hide overrides return this type, so chains can go on to this model's own
     * setters.
     */
    @Override
    public IndividualRefreshableFeedCarouselViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public IndividualRefreshableFeedCarouselViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public IndividualRefreshableFeedCarouselViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public IndividualRefreshableFeedCarouselViewModel hide() {
        super.hide();
        return this;
    }

}
