/*
 * Epoxy model that builds a FeedGridView in code and feeds it several settings: a nested list of
 * child models, a row exposure tracker, a span count, padding, fixed-size and a visible-count or
 * prefetch setting. Its chainable setters call onMutation. The setters for alternative attributes
 * also mark their own setFields bit and clear and reset the other members of their group, so only
 * one padding kind and one count kind stay active. addTo registers the model and then requires
 * that models() was called. On rebind, the two-argument bind diffs against a previous model of the
 * same class and calls only the setters whose values changed, while equals and hashCode cover
 * every field.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle.GridFeedRowExposureTracker;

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

public class GarneRelGridViewModel extends EpoxyModel<FeedGridView> implements GeneratedModel<FeedGridView> {
    // Remembers which of the mutually exclusive attributes were set explicitly.
    private final BitSet setFields = new BitSet(9);
    /**
     * Tracker passed to the view. Only whether it is null matters to equals, hashCode and diff
     * binding.
     */
    private GridFeedRowExposureTracker scrollListener = null;
    /**
     * Has no setFields bit, so its default 0 is bound whenever spanCount() was not called.
     */
    private int spanCount = 0;
    private boolean hasFixedSize = false;
    /**
     * Uses bit 3. Its setter clears bit 4 and zeroes initialPrefetchItemCount, so the two never
     * both count as set.
     */
    private float numViewsToShowOnScreen = 0;
    private int initialPrefetchItemCount = 0;
    /**
     * Padding alternatives use bits 5, 6 and 7. Bind prefers paddingRes, then paddingDp, then the
     * Padding object.
     */
    @DimenRes
    private int paddingRes = 0;

    /**
     * The default -1 is what bind applies when no padding bit is set.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;

    @Nullable
    private Carousel.Padding padding = null;

    /**
     * Null until models() sets it together with bit 8, which addTo requires.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    /**
     * Returns totalSpanCount whatever the position, so this row always takes the full width of the
     * grid it sits in.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Applies every attribute in a fixed order: tracker, padding, fixed size, count, span count,
     * and the child list last.
     */
    @Override
    public void bind(FeedGridView view) {
        super.bind(view);
        view.setScrollListener(this.scrollListener);
        // Chooses padding by bit: 5 for paddingRes, 6 for paddingDp, 7 for the Padding object.
        // With none set, the default paddingDp of -1 goes to the view.
        if (this.setFields.get(5)) {
            view.setPaddingRes(this.paddingRes);
        } else if (this.setFields.get(6)) {
            view.setPaddingDp(this.paddingDp);
        } else if (this.setFields.get(7)) {
            view.setPadding(this.padding);
        } else {
            view.setPaddingDp(this.paddingDp);
        }
        view.setHasFixedSize(this.hasFixedSize);
        // Calls exactly one count setter. It is initialPrefetchItemCount only when bit 4 is set,
        // and numViewsToShowOnScreen otherwise, whose default is 0.
        if (this.setFields.get(3)) {
            view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if (this.setFields.get(4)) {
            view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        view.setSpanCount(this.spanCount);
        view.setModels(this.models);
    }

    /**
     * Binds only the attributes that differ from the previously bound model.
     */
    @Override
    public void bind(FeedGridView view, EpoxyModel<?> model) {
        // Diffing needs a previous model of the same class. Any other model falls through to a
        // full bind.
        if (model instanceof GarneRelGridViewModel) {
            super.bind(view);
            GarneRelGridViewModel that = (GarneRelGridViewModel) model;

            // Runs only when the tracker goes from null to non-null or back. A different non-null
            // tracker does not reach the view here.
            if ((this.scrollListener == null) != (that.scrollListener == null)) {
                view.setScrollListener(this.scrollListener);
            }
            if (this.setFields.get(5)) {
                if (this.paddingRes != that.paddingRes) {
                    view.setPaddingRes(this.paddingRes);
                }
            } else if (this.setFields.get(6)) {
                if (this.paddingDp != that.paddingDp) {
                    view.setPaddingDp(this.paddingDp);
                }
            } else if (this.setFields.get(7)) {
                // When the previous model used paddingRes, paddingDp or the default, the Padding
                // object is applied unconditionally, even if both Padding fields are null.
                if (!that.setFields.get(7)) {
                    view.setPadding(this.padding);
                } else if (!(this.padding != null ? this.padding.equals(that.padding) : that.padding == null)) {
                    view.setPadding(this.padding);
                }
            } else if (that.setFields.get(5) || that.setFields.get(6) || that.setFields.get(7)) {
                // This model has no explicit padding, but the previous one had, so the view is
                // reset to this model's paddingDp. Example: previous bit 5 with paddingDp 8, now
                // no bit, so setPaddingDp(-1).
                view.setPaddingDp(this.paddingDp);
            }
            if (this.hasFixedSize != that.hasFixedSize) {
                view.setHasFixedSize(this.hasFixedSize);
            }
            if (this.setFields.get(3)) {
                // Float.compare keeps this check in line with equals: NaN matches NaN, and 0.0f
                // differs from -0.0f.
                if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                    view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
                }
            } else if (this.setFields.get(4)) {
                if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                    view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
                }
            } else if (that.setFields.get(3)|| that.setFields.get(4)) {
                // The previous model chose a count explicitly and this one did not, so the default
                // visible count replaces it on the view.
                view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }
            // Span count has no alternatives, so a plain value comparison decides the rebind.
            if (this.spanCount != that.spanCount) {
                view.setSpanCount(this.spanCount);
            }
            // The list is compared by equals, so a new but equal list does not trigger setModels.
            if (!(this.models != null ? this.models.equals(that.models) : that.models == null)) {
                view.setModels(this.models);
            }
        } else {
            bind(view);
        }
    }

    @Override
    public FeedGridView buildView(ViewGroup parent) {
        FeedGridView v = new FeedGridView(parent.getContext());
        // The view fills the parent's width and wraps its content height.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return v;
    }

    /**
     * Notifies the bound listener, then checks that the model was not changed while binding.
     */
    @Override
    public void handlePostBind(FeedGridView object, int position) {
        // The listener runs first, so the check below also catches changes the listener makes to
        // the model.
        if (this.boundListener != null) {
            this.boundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Sets the listener invoked after this model is bound to a view.
     *
     * @param boundListener null to remove the listener.
     */
    public GarneRelGridViewModel setBoundListener( OnModelBoundListener<GarneRelGridViewModel, FeedGridView>boundListener) {
        // onMutation runs before the new listener is stored, letting Epoxy flag edits made after
        // the model was added.
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public void onVisibilityChanged( float percentVisibleHeight,  float percentVisibleWidth,  int visibleHeight,  int visibleWidth, FeedGridView view) {
        // The visibility-changed callback is held in detachListener. It runs before the base class
        // handling.
        if (this.detachListener != null) {
            this.detachListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged( int visibilityState, FeedGridView view) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Notifies the unbound listener and clears the view for recycling.
     */
    @Override
    public void unbind(FeedGridView object) {
        // The unbound listener runs on the view before clear() is called on it.
        super.unbind(object);
        if (this.visibilityListener != null) {
            this.visibilityListener.onModelUnbound(this, object);
        }
        object.clear();
    }

    /**
     * These covariant overrides of the base builder methods keep chaining on this type.
     */
    @Override
    public GarneRelGridViewModel id( long id) {
        super.id(id);
        return this;
    }

    @Override
    public GarneRelGridViewModel id( @Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GarneRelGridViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public GarneRelGridViewModel show( boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Null is allowed and no setFields bit is touched.
     */
    public GarneRelGridViewModel scrollListener( GridFeedRowExposureTracker scrollListener) {
        onMutation();
        this.scrollListener = scrollListener;
        return this;

    }

    /**
     * Any int is stored as given. No range check happens here.
     */
    public GarneRelGridViewModel spanCount( int spanCount) {
        onMutation();
        this.spanCount = spanCount;
        return this;

    }

    /**
     * Plain flag, diffed directly in the two-argument bind.
     */
    public GarneRelGridViewModel hasFixedSize( boolean hasFixedSize) {
        onMutation();
        this.hasFixedSize = hasFixedSize;
        return this;

    }

    /**
     * Worked case: if initialPrefetchItemCount was chosen before (bit 4), this call clears bit 4
     * and zeroes the count. Bind, equals and hashCode then see only the visible count.
     */
    public GarneRelGridViewModel numViewsToShowOnScreen( float numViewsToShowOnScreen) {
        this.setFields.set(3);
        this.setFields.clear(4);
        initialPrefetchItemCount = 0;
        onMutation();
        this.numViewsToShowOnScreen = numViewsToShowOnScreen;
        return this;

    }

    /**
     * Clears both other padding bits and restores their defaults, paddingRes 0 and paddingDp -1,
     * so a stale value can neither win in bind nor differ in equals. A null Padding still marks
     * bit 7, so bind passes null to setPadding.
     */
    public GarneRelGridViewModel padding( @Nullable Carousel.Padding padding) {
        this.setFields.set(7);
        this.setFields.clear(5);
        paddingRes = 0;
        this.setFields.clear(6);
        paddingDp = -1;
        onMutation();
        this.padding = padding;
        return this;

    }

    /**
     * The null check happens before any state change. Bit 8 is what addTo tests.
     */
    public GarneRelGridViewModel models( @NonNull List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        this.setFields.set(8);
        onMutation();
        this.models = models;
        return this;

    }

    @Override
    @LayoutRes
    protected  int getDefaultLayout() {
        // The view is always built by buildView, never inflated, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo( EpoxyController controller) {
        // The required-list check comes after registration and debug validation, so a model
        // without models() throws once it has already been added.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFields.get(8)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FeedGridView object, int position) {
        // Fails the bind if the model changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GarneRelGridViewModel)) {
            return false;
        }
        // Base model state is compared first. The fields below are only checked when it matches.
        if (!super.equals(o)) {
            return false;
        }
        GarneRelGridViewModel that = (GarneRelGridViewModel) o;
        // Listeners count only by presence, so swapping one listener instance for another leaves
        // two models equal.
        if ((boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((detachListener == null) != (that.detachListener == null)) {
            return false;
        }
        if ((scrollListener == null) != (that.scrollListener == null)) {
            return false;
        }
        if (spanCount != that.spanCount) {
            return false;
        }
        if (hasFixedSize != that.hasFixedSize) {
            return false;
        }
        if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
            return false;
        }
        if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
            return false;
        }
        if (paddingRes != that.paddingRes) {
            return false;
        }
        if (paddingDp != that.paddingDp) {
            return false;
        }
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
            return false;
        }
        if (models != null ? !models.equals(that.models) : that.models != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (scrollListener != null ? 1 : 0);
        result = 31 * result + spanCount;
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // 0.0f and -0.0f both contribute 0, since they compare equal with !=. Any other value, NaN
        // included, contributes its canonical bits, which stays consistent with Float.compare in
        // equals.
        result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
        result = 31 * result + initialPrefetchItemCount;
        result = 31 * result + paddingRes;
        result = 31 * result + paddingDp;
        result = 31 * result + (padding != null ? padding.hashCode() : 0);
        result = 31 * result + (models != null ? models.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The debug string lists this model's fields first, then appends the base description.
        return "GarneRelGridViewModel_{"
          + "scrollListener_GridListOnScrollListener=" + scrollListener
          + ", spanCount_Int=" + spanCount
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

    /**
     * Each listener is read only where its callback fires. visibilityListener serves unbind and
     * detachListener serves onVisibilityChanged.
     */
    private OnModelBoundListener<GarneRelGridViewModel, FeedGridView> boundListener;
    private OnModelUnboundListener<GarneRelGridViewModel, FeedGridView> visibilityListener;
    private OnModelVisibilityStateChangedListener<GarneRelGridViewModel, FeedGridView> visibilityStateListener;
    private OnModelVisibilityChangedListener<GarneRelGridViewModel, FeedGridView> detachListener;
    
}
