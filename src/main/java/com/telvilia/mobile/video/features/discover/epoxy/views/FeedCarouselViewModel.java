/*
 * Binds one full-width FeedCarouselView, a horizontal list of child Epoxy models, along with its
 * feed row data, callbacks, margins, padding and sizing options. A chained builder stores each
 * value after calling onMutation and sets a bit in setFieldFlags for some attributes, and addTo
 * refuses a model whose child models were never set. At bind time, the full bind pushes every
 * value, while the diffing bind pushes only the values that differ from the previous model. In
 * both, the flag bits choose which padding form and which sizing form reach the view.
 * handlePostBind then fires the bound listener, re-checks the state and calls bindDecorations, and
 * unbind ends with clear.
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

import app.deeplink.DiscoverActionHandler;

import app.lifecycle.FeedRowExposureTracker;

import app.model.FeedSection;

import java.util.BitSet;
import java.util.List;

/**
 * equals compares the child models by value, so a changed child in the carousel makes this row
 * unequal in Epoxy's diff.
 */
public class FeedCarouselViewModel extends EpoxyModel<FeedCarouselView> implements GeneratedModel<FeedCarouselView> {

    // Records which attributes were set explicitly; chooses among alternative setters and marks required ones.
    private final BitSet setFieldFlags = new BitSet(15);

    /**
     * feedCallback, contentFeedRow and scrollListener count only by null-ness in equals, hashCode
     * and the diffing bind. One non-null instance replacing another is not pushed by the diffing
     * bind.
     */
    private DiscoverActionHandler feedCallback = null;

    private FeedSection contentFeedRow = null;

    private FeedRowExposureTracker scrollListener = null;

    /**
     * Primitive with a default of false, compared and hashed by value.
     */
    private boolean disableHorizontalOffset = false;

    /**
     * Both margin resource ids count only by null-ness. Switching from one non-null id to another
     * is not a change for equals, and the diffing bind does not push it.
     */
    private Integer extraTopMarginResId = null;

    private Integer extraLeftMarginResId = null;

    /**
     * Has three states (null, TRUE, FALSE), all compared with equals and hashed by value, so null
     * and FALSE are different models.
     */
    private Boolean exclusiveCollection = null;

    private boolean blurCovered = false;

    private boolean hasFixedSize = false;

    /**
     * numViewsToShowOnScreen and initialPrefetchItemCount are alternatives. Bind passes only one
     * of them, chosen by bits 9 and 10, and falls back to numViewsToShowOnScreen.
     */
    private float numViewsToShowOnScreen = 0.0f;

    private int initialPrefetchItemCount = 0;

    /**
     * paddingRes, paddingDp and padding are alternatives chosen by bits 11, 12 and 13 in that
     * priority. With no bit set, paddingDp's default of -1 is passed.
     */
    @DimenRes
    private int paddingRes = 0;

    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;

    @Nullable
    private Carousel.Padding padding = null;

    private OnModelBoundListener<FeedCarouselViewModel, FeedCarouselView> boundListener;

    private OnModelUnboundListener<FeedCarouselViewModel, FeedCarouselView> unboundListener;

    private OnModelVisibilityStateChangedListener<FeedCarouselViewModel, FeedCarouselView> visibilityStateChangedListener;

    private OnModelVisibilityChangedListener<FeedCarouselViewModel, FeedCarouselView> visibilityChangedListener;

    /**
     * Required: setModels rejects null, and addTo rejects a model whose bit 14 was never set.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    @Override
    public void bind(FeedCarouselView view) {
        super.bind(view);
        view.setExtraLeftMarginResId(extraLeftMarginResId);
        view.setScrollListener(scrollListener);
        // Priority example: if bits 11 and 13 are both set, only setPaddingRes runs and padding is
        // ignored.
        if (setFieldFlags.get(11)) {
            view.setPaddingRes(paddingRes);
        } else if (setFieldFlags.get(12)) {
            view.setPaddingDp(paddingDp);
        } else if (setFieldFlags.get(13)) {
            view.setPadding(padding);
        } else {
            view.setPaddingDp(paddingDp);
        }
        view.setExtraTopMarginResId(extraTopMarginResId);
        view.setDisableHorizontalOffset(disableHorizontalOffset);
        view.setHasFixedSize(hasFixedSize);
        view.setBlurCovered(blurCovered);
        // The sizing choice follows the same pattern, with bit 9 beating bit 10. With neither set,
        // the default 0.0f for numViewsToShowOnScreen is passed.
        if (setFieldFlags.get(9)) {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        } else if (setFieldFlags.get(10)) {
            view.setInitialPrefetchItemCount(initialPrefetchItemCount);
        } else {
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        view.setContentFeedRow(contentFeedRow);
        view.setModels(models);
        view.setFeedCallback(feedCallback);
        view.setExclusiveCollection(exclusiveCollection);
    }

    @Override
    public void bind(FeedCarouselView view, EpoxyModel<?> previousModel) {
        // A previous model of another class gives nothing to compare, so the full bind pushes
        // everything.
        if (!(previousModel instanceof FeedCarouselViewModel)) {
            bind(view);
            return;
        }
        FeedCarouselViewModel that = (FeedCarouselViewModel) previousModel;
        super.bind(view);
        // Nullable attributes are compared only by null-ness. Primitives, exclusiveCollection and
        // the models list are compared by value.
        if ((extraLeftMarginResId == null) != (that.extraLeftMarginResId == null)) {
            view.setExtraLeftMarginResId(extraLeftMarginResId);
        }
        if ((scrollListener == null) != (that.scrollListener == null)) {
            view.setScrollListener(scrollListener);
        }
        if (setFieldFlags.get(11)) {
            // When both models use paddingRes, the view is touched only if the two resource ids
            // differ.
            if (paddingRes != that.paddingRes) {
                view.setPaddingRes(paddingRes);
            }
        } else if (setFieldFlags.get(12)) {
            if (paddingDp != that.paddingDp) {
                view.setPaddingDp(paddingDp);
            }
        } else if (setFieldFlags.get(13)) {
            // Switching into the Padding form from another form always calls setPadding, even if
            // the object equals the previous padding, because the view last received a different
            // form.
            if (!that.setFieldFlags.get(13)) {
                view.setPadding(padding);
            } else if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
                view.setPadding(padding);
            }
        } else if (that.setFieldFlags.get(11) || that.setFieldFlags.get(12) || that.setFieldFlags.get(13)) {
            // This model set no padding form but the previous one did, so the view still holds
            // that form and the default paddingDp is pushed back. When neither model set a form,
            // nothing is called.
            view.setPaddingDp(paddingDp);
        }
        if ((extraTopMarginResId == null) != (that.extraTopMarginResId == null)) {
            view.setExtraTopMarginResId(extraTopMarginResId);
        }
        if (disableHorizontalOffset != that.disableHorizontalOffset) {
            view.setDisableHorizontalOffset(disableHorizontalOffset);
        }
        if (hasFixedSize != that.hasFixedSize) {
            view.setHasFixedSize(hasFixedSize);
        }
        if (blurCovered != that.blurCovered) {
            view.setBlurCovered(blurCovered);
        }
        if (setFieldFlags.get(9)) {
            // Float.compare treats -0.0f and 0.0f as different and two NaN values as equal,
            // matching equals.
            if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
                view.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
            }
        } else if (setFieldFlags.get(10)) {
            if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
                view.setInitialPrefetchItemCount(initialPrefetchItemCount);
            }
        } else if (that.setFieldFlags.get(9) || that.setFieldFlags.get(10)) {
            // As with padding, the default numViewsToShowOnScreen is restored only when the
            // previous model had chosen a sizing form.
            view.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
        }
        if ((contentFeedRow == null) != (that.contentFeedRow == null)) {
            view.setContentFeedRow(contentFeedRow);
        }
        // List.equals compares the children pairwise with each EpoxyModel's equals, so one changed
        // child pushes the whole list again.
        if (models != null ? !models.equals(that.models) : that.models != null) {
            view.setModels(models);
        }
        if ((feedCallback == null) != (that.feedCallback == null)) {
            view.setFeedCallback(feedCallback);
        }
        if (exclusiveCollection != null ? !exclusiveCollection.equals(that.exclusiveCollection) : that.exclusiveCollection != null) {
            view.setExclusiveCollection(exclusiveCollection);
        }
    }

    /**
     * Like the other plain setters, this calls onMutation before writing and returns this. Unlike
     * setModels, it sets no flag bit.
     */
    public FeedCarouselViewModel setBlurCovered(boolean blurCovered) {
        onMutation();
        this.blurCovered = blurCovered;
        return this;
    }

    @Override
    public FeedCarouselView buildView(ViewGroup parent) {
        FeedCarouselView view = new FeedCarouselView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's width and
        // takes its content's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public FeedCarouselViewModel setContentFeedRow(FeedSection contentFeedRow) {
        onMutation();

        this.contentFeedRow = contentFeedRow;
        return this;
    }

    public FeedCarouselViewModel setDisableHorizontalOffset(boolean disableHorizontalOffset) {
        onMutation();
        this.disableHorizontalOffset = disableHorizontalOffset;
        return this;
    }

    public FeedCarouselViewModel setExclusiveCollection(Boolean exclusiveCollection) {
        onMutation();

        this.exclusiveCollection = exclusiveCollection;
        return this;
    }

    public FeedCarouselViewModel setExtraLeftMarginResId(Integer extraLeftMarginResId) {
        onMutation();

        this.extraLeftMarginResId = extraLeftMarginResId;
        return this;
    }

    public FeedCarouselViewModel setExtraTopMarginResId(Integer extraTopMarginResId) {
        onMutation();

        this.extraTopMarginResId = extraTopMarginResId;
        return this;
    }

    public FeedCarouselViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
        onMutation();

        this.feedCallback = feedCallback;
        return this;
    }

    @Override
    public void handlePostBind(final FeedCarouselView object, int position) {
        // The bound listener runs before the state check, so a listener that mutates the model
        // makes the check throw.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

        // bindDecorations runs only after the state has been confirmed unchanged by the bind.
        object.bindDecorations();
    }

    public FeedCarouselViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
        // The null check comes before the flag and onMutation, so a rejected call leaves the model
        // untouched.
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        // Bit 14 is the flag that addTo checks.
        setFieldFlags.set(14);
        onMutation();
        this.models = models;
        return this;
    }

    public FeedCarouselViewModel setBoundListener(
            OnModelBoundListener<FeedCarouselViewModel, FeedCarouselView> boundListener) {
        // Goes through onMutation like the attribute setters, and the null-ness of the listener
        // feeds equals and hashCode.
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, FeedCarouselView view) {
        // The listener is told before the base class handles the visibility change.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FeedCarouselView view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    public FeedCarouselViewModel setScrollListener(FeedRowExposureTracker scrollListener) {
        onMutation();

        this.scrollListener = scrollListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // A model with no setModels call fails at add time rather than later during bind.
        if (!setFieldFlags.get(14)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void unbind(FeedCarouselView object) {
        // The base unbind runs before the unbound listener and before clear.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
        // clear runs after the listener, once Epoxy has released the view.
        object.clear();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FeedCarouselViewModel)) return false;
        if (!super.equals(o)) return false;
        FeedCarouselViewModel that = (FeedCarouselViewModel) o;
        // Listeners and nullable attributes count only by null-ness. Numbers, exclusiveCollection,
        // padding and models count by value.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if ((feedCallback == null) != (that.feedCallback == null)) return false;
        if ((contentFeedRow == null) != (that.contentFeedRow == null)) return false;
        if ((scrollListener == null) != (that.scrollListener == null)) return false;
        if ((extraTopMarginResId == null) != (that.extraTopMarginResId == null)) return false;
        if ((extraLeftMarginResId == null) != (that.extraLeftMarginResId == null)) return false;
        if (exclusiveCollection != null ? !exclusiveCollection.equals(that.exclusiveCollection) : that.exclusiveCollection != null) return false;
        if (hasFixedSize != that.hasFixedSize) return false;
        if (disableHorizontalOffset != that.disableHorizontalOffset) return false;
        if (blurCovered != that.blurCovered) return false;
        // Float.compare keeps -0.0f and 0.0f apart and treats NaN as equal to itself.
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) return false;
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) return false;
        if (paddingRes != that.paddingRes) return false;
        if (paddingDp != that.paddingDp) return false;
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) return false;
        if (models != null ? !models.equals(that.models) : that.models != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (feedCallback != null ? 1 : 0);
        result = 31 * result + (contentFeedRow != null ? 1 : 0);
        result = 31 * result + (scrollListener != null ? 1 : 0);
        result = 31 * result + (extraTopMarginResId != null ? 1 : 0);
        result = 31 * result + (extraLeftMarginResId != null ? 1 : 0);
        result = 31 * result + (exclusiveCollection != null ? exclusiveCollection.hashCode() : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        result = 31 * result + (disableHorizontalOffset ? 1 : 0);
        result = 31 * result + (blurCovered ? 1 : 0);
        // -0.0f != +0.0f is false, so -0.0f hashes to 0 just like 0.0f. Equal models still hash
        // alike. Every NaN hashes to the single canonical floatToIntBits value, matching
        // Float.compare.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        // Ints are added directly, so the default paddingDp of -1 adds -1 at this step.
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        // List.hashCode combines each child's hashCode, so mutating a child after adding this
        // model changes this hash and fails the state checks.
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FeedCarouselViewModel_{" +
                "feedCallback_FeedCallback=" + feedCallback +
                ", contentFeedRow_FeedRow=" + contentFeedRow +
                ", scrollListener_CarouselListOnScrollListener=" + scrollListener +
                ", disableHorizontalOffset_Boolean=" + disableHorizontalOffset +
                ", extraTopMarginResId_Integer=" + extraTopMarginResId +
                ", extraLeftMarginResId_Integer=" + extraLeftMarginResId +
                ", exclusiveCollection_Boolean=" + exclusiveCollection +
                ", blurCovered_Boolean=" + blurCovered +
                ", hasFixedSize_Boolean=" + hasFixedSize +
                ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen +
                ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount +
                ", paddingRes_Int=" + paddingRes +
                ", paddingDp_Int=" + paddingDp +
                ", padding_Padding=" + padding +
                ", models_List=" + models +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FeedCarouselView view, int position) {
        // Catches a setter call made between adding the model and binding it, before any value
        // reaches the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // There is no layout to inflate, because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public FeedCarouselViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public FeedCarouselViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FeedCarouselViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FeedCarouselViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the carousel fill a whole grid row, for example 2 of
        // 2 spans.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // A fixed 0 is returned instead of a layout id, because getDefaultLayout throws.
        return 0;
    }
}
