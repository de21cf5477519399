/*
 * Supplies one full-width BrinoFenView row to an Epoxy list and moves its three attributes (feed
 * row position, event data, callback) from a chained builder into the view. Each setter stores a
 * value after calling onMutation. When the row is bound, Epoxy calls one of the two bind forms to
 * push values into the view, then calls handlePostBind, which fires the bound listener, re-checks
 * that the model is unchanged and refreshes the view. equals and hashCode let Epoxy's diffing
 * decide whether a row must be rebound, and the same unchanged-state check runs both before and
 * after binding.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.content3.LiveItemListener;

import app.model.EventData;

/**
 * Epoxy model for one BrinoFenView row. The view is built in code, so it has no layout
 * resource, and every attribute reaches the view only through the two bind forms.
 */
public class BrinoFenViewModel extends EpoxyModel<BrinoFenView> implements GeneratedModel<BrinoFenView> {

    /**
     * Passed to the view by reference, and the diffing bind compares it by identity, so only a
     * different instance triggers setCallback.
     */
    private LiveItemListener callback = null;

    /**
     * Compared with equals in both the diffing bind and equals, so an equal but distinct EventData
     * instance leaves the view alone.
     */
    private EventData data = null;

    /**
     * Boxed, so null is a legal unset value, and the full bind still pushes that null to the view.
     */
    private Integer feedRowPosition = null;

    /**
     * Each listener below is called only when non-null, and equals and hashCode see only whether
     * it is set.
     */
    private OnModelBoundListener<BrinoFenViewModel, BrinoFenView> boundListener;

    private OnModelUnboundListener<BrinoFenViewModel, BrinoFenView> unboundListener;

    private OnModelVisibilityStateChangedListener<BrinoFenViewModel, BrinoFenView> visibilityStateChangedListener;

    private OnModelVisibilityChangedListener<BrinoFenViewModel, BrinoFenView> visibilityChangedListener;

    @Override
    public void bind(BrinoFenView view) {
        super.bind(view);
        // The setter order here (position, data, callback) matches the order used in
        // the bind that compares with the previous model.
        view.setFeedRowPosition(feedRowPosition);
        view.setData(data);
        view.setCallback(callback);
    }

    @Override
    public void bind(BrinoFenView view, EpoxyModel<?> previousModel) {
        // A previous model of another class has no comparable fields, so every attribute is pushed
        // through the full bind.
        if (!(previousModel instanceof BrinoFenViewModel)) {
            bind(view);
            return;
        }
        BrinoFenViewModel that = (BrinoFenViewModel) previousModel;
        // super.bind also runs on the diffing path, so the base-class bind step is not skipped.
        super.bind(view);
        // Each attribute is compared with the previous model's value. The view setter runs only
        // when the value differs.
        if (feedRowPosition != null ? !feedRowPosition.equals(that.feedRowPosition) : that.feedRowPosition != null) {
            view.setFeedRowPosition(feedRowPosition);
        }
        if (data != null ? !data.equals(that.data) : that.data != null) {
            view.setData(data);
        }
        if (callback != that.callback) {
            view.setCallback(callback);
        }
    }

    @Override
    public BrinoFenView buildView(ViewGroup parent) {
        BrinoFenView view = new BrinoFenView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans the parent's width and
        // takes its content's height.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    /**
     * Each setter calls onMutation before writing, so Epoxy can reject a change made after the
     * model was added to a controller, and each returns this for chaining.
     */
    public BrinoFenViewModel setCallback(LiveItemListener callback) {
        onMutation();

        this.callback = callback;
        return this;
    }

    public BrinoFenViewModel setData(EventData data) {
        onMutation();

        this.data = data;
        return this;
    }

    public BrinoFenViewModel setFeedRowPosition(Integer feedRowPosition) {
        onMutation();

        this.feedRowPosition = feedRowPosition;
        return this;
    }

    /**
     * Runs after either bind form. The listener fires before the state check, so a listener that
     * changes the model makes the check throw before refresh runs.
     */
    @Override
    public void handlePostBind(final BrinoFenView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

        // refresh runs last, once all attributes from the bind are already in the view.
        object.refresh();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                                    int visibleHeight, int visibleWidth, BrinoFenView view) {
        // The listener is told before the base class handles the visibility change.
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight,
                    percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
                visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BrinoFenView view) {
        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(BrinoFenView object) {
        // The base unbind runs first, and then the unbound listener receives the released view.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // addWithDebugValidation records the model's state at add time, and the pre-bind and
        // post-bind checks compare against that record.
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BrinoFenViewModel)) return false;
        if (!super.equals(o)) return false;
        BrinoFenViewModel that = (BrinoFenViewModel) o;
        // Listeners and the callback count only by null-ness; data and position count by value.
        // hashCode hashes null flags, so equal models always hash alike.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) return false;
        if ((callback == null) != (that.callback == null)) return false;
        if (data != null ? !data.equals(that.data) : that.data != null) return false;
        if (feedRowPosition != null ? !feedRowPosition.equals(that.feedRowPosition) : that.feedRowPosition != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (callback != null ? 1 : 0);
        // For example, rows at positions 3 and 7 each add 1 here, so rows that differ only in
        // position or data share a hash value.
        result = 31 * result + (data != null ? 1 : 0);
        result = 31 * result + (feedRowPosition != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BrinoFenViewModel_{" +
                "callback_LiveItemCallback=" + callback +
                ", data_BrinoFen=" + data +
                ", feedRowPosition_Integer=" + feedRowPosition +
                "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BrinoFenView view, int position) {
        // This check catches a setter call made between adding the model and binding it, before
        // any value reaches the view.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // There is no layout to inflate, because buildView creates the view in code.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public BrinoFenViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public BrinoFenViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BrinoFenViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BrinoFenViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the row fill a whole grid row, for example 3 of 3
        // spans.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // A fixed 0 is returned instead of a layout id, because getDefaultLayout throws.
        return 0;
    }
}
