/*
 * Epoxy model that builds a TrendingGridView in code and pushes several settings onto it: a nested
 * list of child models, a row exposure tracker, padding, fixed-size and a visible-count or
 * prefetch setting. Its setters call onMutation and return this, so calls can be chained. addTo
 * registers the model and then rejects it if models() was never called. When Epoxy rebinds a view
 * whose last model was also a FeedGridViewModel, the two-argument bind compares the fields and
 * calls only the setters whose values changed. Within each group of alternative attributes, the
 * setFields bits choose the one the view receives, and equals and hashCode cover every field.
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

public class FeedGridViewModel extends EpoxyModel<TrendingGridView> implements GeneratedModel<TrendingGridView> {
    // Remembers which of the mutually exclusive attributes were set explicitly.
    private final BitSet setFields = new BitSet(8);
    /**
     * Row exposure tracker handed to the view. Equals, hashCode and diff binding look only at
     * whether it is null, never at which instance it is.
     */
    private GridFeedRowExposureTracker scrollListener = null;
    private boolean hasFixedSize = false;
    /**
     * Alternative to initialPrefetchItemCount, chosen by bits 2 and 3. When neither bit is set,
     * bind still passes this value, so its default 0 reaches the view.
     */
    private float numViewsToShowOnScreen = 0;
    private int initialPrefetchItemCount = 0;
    /**
     * First of three padding alternatives, chosen by bits 4, 5 and 6. In bind, paddingRes wins
     * over paddingDp, and paddingDp wins over the Padding object.
     */
    @DimenRes
    private int paddingRes = 0;

    /**
     * The default -1 is what bind passes to setPaddingDp when no padding bit is set.
     */
    @Dimension(unit = Dimension.DP)
    private int paddingDp = -1;

    @Nullable
    private Carousel.Padding padding = null;

    /**
     * Null until models() is called. addTo throws if bit 7 was never set, and equals and hashCode
     * still handle the null case.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    /**
     * Returns its first argument unchanged. Epoxy passes the total span count first, so this row
     * spans the whole grid width.
     */
    @Override
    public int getSpanSize(int position, int spanCount, int maxSpanCount) {
        return position;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * A full bind applies every attribute in a fixed order: tracker, padding, fixed size, visible
     * or prefetch count, and the child list last.
     */
    @Override
    public void bind(TrendingGridView view) {
        super.bind(view);
        view.setScrollListener(this.scrollListener);
        // Padding priority: paddingRes under bit 4, else paddingDp under bit 5, else the Padding
        // object under bit 6. With no bit set, paddingDp's default -1 is applied.
        if (this.setFields.get(4)) {
            view.setPaddingRes(this.paddingRes);
        } else if (this.setFields.get(5)) {
            view.setPaddingDp(this.paddingDp);
        } else if (this.setFields.get(6)) {
            view.setPadding(this.padding);
        } else {
            view.setPaddingDp(this.paddingDp);
        }
        view.setHasFixedSize(this.hasFixedSize);
        // Exactly one count setter is called. It is initialPrefetchItemCount only under bit 3, and
        // numViewsToShowOnScreen otherwise.
        if (this.setFields.get(2)) {
            view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if (this.setFields.get(3)) {
            view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
        view.setModels(this.models);
    }

    /**
     * Binds only the attributes that differ from the previously bound model.
     */
    @Override
    public void bind(TrendingGridView view, EpoxyModel<?> model) {
        // A previous model of another class gives nothing to compare against, so the else branch
        // falls back to a full bind.
        if (model instanceof FeedGridViewModel) {
            super.bind(view);
            FeedGridViewModel that = (FeedGridViewModel) model;

            // Only a switch between null and non-null calls setScrollListener. Replacing one
            // tracker with another leaves the view holding the earlier one.
            if ((this.scrollListener == null) != (that.scrollListener == null)) {
                view.setScrollListener(this.scrollListener);
            }
            if (this.setFields.get(4)) {
                if (this.paddingRes != that.paddingRes) {
                    view.setPaddingRes(this.paddingRes);
                }
            } else if (this.setFields.get(5)) {
                if (this.paddingDp != that.paddingDp) {
                    view.setPaddingDp(this.paddingDp);
                }
            } else if (this.setFields.get(6)) {
                // If the previous model used another kind of padding, the Padding object is
                // applied even when both values are equal or null. The view's current padding came
                // from a different setter.
                if (!that.setFields.get(6)) {
                    view.setPadding(this.padding);
                } else if (!(this.padding != null ? this.padding.equals(that.padding) : that.padding == null)) {
                    view.setPadding(this.padding);
                }
            } else if (that.setFields.get(4) || that.setFields.get(5) || that.setFields.get(6)) {
                // This model uses the default padding, and it is re-applied only when the previous
                // model had chosen an explicit padding. Example: the previous model set a Padding
                // object and this one set none, so setPaddingDp(-1) runs.
                view.setPaddingDp(this.paddingDp);
            }
            if (this.hasFixedSize != that.hasFixedSize) {
                view.setHasFixedSize(this.hasFixedSize);
            }
            if (this.setFields.get(2)) {
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // == does not.
                if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                    view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
                }
            } else if (this.setFields.get(3)) {
                if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                    view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
                }
            } else if (that.setFields.get(2) || that.setFields.get(3)) {
                // Same reset rule as padding: an explicit count or prefetch from the previous
                // model is replaced by this model's default visible count.
                view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }
            // Null-safe list equality. An equal list, even a different instance, skips setModels.
            if (!(this.models != null ? this.models.equals(that.models) : that.models == null)) {
                view.setModels(this.models);
            }
        } else {
            bind(view);
        }
    }

    @Override
    public TrendingGridView buildView(ViewGroup parent) {
        TrendingGridView v = new TrendingGridView(parent.getContext());
        // The view fills the parent's width and wraps its content height.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        v.setLayoutParams(lp);
        return v;
    }

    /**
     * Notifies the bound listener, then checks that the model was not changed while binding.
     */
    @Override
    public void handlePostBind(TrendingGridView object, int position) {
        // The listener runs before the validation, so a change the listener makes to the model is
        // also caught.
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
    public FeedGridViewModel setBoundListener( OnModelBoundListener<FeedGridViewModel, TrendingGridView>boundListener) {
        // onMutation lets Epoxy flag a change made after this model was added to a controller.
        onMutation();
        this.boundListener = boundListener;
        return this;
    }

    @Override
    public void onVisibilityChanged( float percentVisibleHeight,  float percentVisibleWidth,  int visibleHeight,  int visibleWidth, TrendingGridView view) {
        // The listener is told first, then the base class handles the visibility change.
        if (this.detachListener != null) {
            this.detachListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged( int visibilityState, TrendingGridView view) {
        if (this.visibilityStateListener != null) {
            this.visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * Notifies the unbound listener and clears the view for recycling.
     */
    @Override
    public void unbind(TrendingGridView object) {
        // The unbound listener sees the view before clear() runs on it.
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
    public FeedGridViewModel id( long id) {
        super.id(id);
        return this;
    }

    @Override
    public FeedGridViewModel id( @Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FeedGridViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public FeedGridViewModel show( boolean show) {
        super.show(show);
        return this;
    }

    /**
     * Sets no setFields bit, since the tracker has no alternatives. Null is accepted and is bound
     * as null.
     */
    public FeedGridViewModel scrollListener( GridFeedRowExposureTracker scrollListener) {
        onMutation();
        this.scrollListener = scrollListener;
        return this;

    }

    /**
     * Null is rejected before any state changes. The bit set here is the one addTo checks.
     */
    public FeedGridViewModel models( @NonNull List<? extends EpoxyModel<?>> models) {
        if (models == null) {
            throw new IllegalArgumentException("models cannot be null");
        }
        this.setFields.set(7);
        onMutation();
        this.models = models;
        return this;

    }

    @Override
    @LayoutRes
    protected  int getDefaultLayout() {
        // Views come only from buildView, so asking for a layout resource is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void addTo( EpoxyController controller) {
        // The model is added and debug-validated before the models check, so a missing list throws
        // after it has been registered.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!this.setFields.get(7)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, TrendingGridView object, int position) {
        // Fails the bind if the model was changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public boolean equals( Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeedGridViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FeedGridViewModel that = (FeedGridViewModel) o;
        // Listeners are compared only by presence, so two models that differ only in listener
        // instances count as equal for Epoxy's diffing.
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
        // Listeners fold in as 1 or 0 for presence, matching how equals compares them.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (detachListener != null ? 1 : 0);
        result = 31 * result + (scrollListener != null ? 1 : 0);
        result = 31 * result + (hasFixedSize ? 1 : 0);
        // Both 0.0f and -0.0f hash to 0, because -0.0f != +0.0f is false. Every other value, NaN
        // included, hashes its canonical bit pattern, so models that are equal under Float.compare
        // always hash alike.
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
        return "FeedGridViewModel_{"
          + "scrollListener_GridListOnScrollListener=" + scrollListener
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
     * visibilityListener holds the unbound callback used in unbind, and detachListener holds the
     * visibility-changed callback used in onVisibilityChanged.
     */
    private OnModelBoundListener<FeedGridViewModel, TrendingGridView> boundListener;
    private OnModelUnboundListener<FeedGridViewModel, TrendingGridView> visibilityListener;
    private OnModelVisibilityStateChangedListener<FeedGridViewModel, TrendingGridView> visibilityStateListener;
    private OnModelVisibilityChangedListener<FeedGridViewModel, TrendingGridView> detachListener;
    
}
