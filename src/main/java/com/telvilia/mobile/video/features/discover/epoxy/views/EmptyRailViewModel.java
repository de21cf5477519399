/*
 * Describes a single full-width FixedHeightView row for an Epoxy list, where viewHeightRes is the
 * only data. The controller creates the view in code through buildView and then binds it. A full
 * bind always pushes the height value. A diff bind against a previous EmptyRailViewModel pushes it
 * only when it differs. handlePostBind then runs the bound listener and the state check before
 * calling applyViewHeight. setViewHeightRes calls onMutation before writing, and equals and
 * hashCode include viewHeightRes, so the value takes part in Epoxy's diffing and in the checks
 * that a model is not changed after being added.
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

public class EmptyRailViewModel extends EpoxyModel<FixedHeightView> implements GeneratedModel<FixedHeightView> {
    @Nullable
    private OnModelBoundListener<EmptyRailViewModel, FixedHeightView> boundListener;
    @Nullable
    private OnModelUnboundListener<EmptyRailViewModel, FixedHeightView> unboundListener;
    @Nullable
    private OnModelVisibilityStateChangedListener<EmptyRailViewModel, FixedHeightView> visibilityStateChangedListener;
    @Nullable
    private OnModelVisibilityChangedListener<EmptyRailViewModel, FixedHeightView> visibilityChangedListener;
    /**
     * Defaults to 0 and is passed to the view unchanged on every full bind.
     */
    private int viewHeightRes = 0;

    public void bind(FixedHeightView fixedHeightView) {
        super.bind(fixedHeightView);
        fixedHeightView.setViewHeightRes(this.viewHeightRes);
    }

    @Override
    public void bind(FixedHeightView fixedHeightView, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare against, so this falls back
        // to the full bind.
        if (!(previousModel instanceof EmptyRailViewModel)) {
            bind(fixedHeightView);
        } else {
            EmptyRailViewModel that = (EmptyRailViewModel) previousModel;
            super.bind(fixedHeightView);
            // Example: previous viewHeightRes 5 and this one 5 means no setter call, while this
            // one 8 calls setViewHeightRes(8).
            if (this.viewHeightRes != that.viewHeightRes) {
                fixedHeightView.setViewHeightRes(this.viewHeightRes);
            }

        }
    }

    @Override
    public FixedHeightView buildView(ViewGroup parent) {
        FixedHeightView view = new FixedHeightView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void handlePostBind(FixedHeightView object, int position) {
        OnModelBoundListener<EmptyRailViewModel, FixedHeightView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }

        // The check runs after the bound listener, so a listener that mutates this model makes it
        // fail. applyViewHeight comes last, after bind has already handed the value to the view.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        object.applyViewHeight();
    }

    @Override
    public void onVisibilityChanged(float xVel, float yVel, int leftOffset, int topOffset, FixedHeightView object) {
        OnModelVisibilityChangedListener<EmptyRailViewModel, FixedHeightView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, object, xVel, yVel, leftOffset, topOffset);
        }

        super.onVisibilityChanged(xVel, yVel, leftOffset, topOffset, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FixedHeightView object) {
        OnModelVisibilityStateChangedListener<EmptyRailViewModel, FixedHeightView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    public EmptyRailViewModel setViewHeightRes(int viewHeightRes) {
        this.onMutation();
        this.viewHeightRes = viewHeightRes;
        return this;
    }

    public void unbind(FixedHeightView object) {
        super.unbind(object);
        OnModelUnboundListener<EmptyRailViewModel, FixedHeightView> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }

    }

    public void addTo(EpoxyController collector) {
        super.addTo(collector);
        this.addWithDebugValidation(collector);
    }

    /**
     * Each listener counts only by whether it is present, so two models with different non-null
     * listeners still compare equal. viewHeightRes is compared by value.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof EmptyRailViewModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            EmptyRailViewModel that = (EmptyRailViewModel) o;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else {
                return this.viewHeightRes == that.viewHeightRes;
            }
        }
    }

    public int hashCode() {
        // Follows equals field for field, so equal models hash alike. Example with super hash h,
        // no listeners and viewHeightRes 7: four steps of 31*result+0 give h*31^4, and the last
        // gives h*31^5+7, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + this.viewHeightRes;
        return result;
    }

    public String toString() {
        return "EmptyRailViewModel_{viewHeightRes_Int=" + this.viewHeightRes + "}" + super.toString();
    }


    @Override
    public void handlePreBind(EpoxyViewHolder holder, FixedHeightView object, int position) {
        // Runs before binding, so it catches a setter called after addTo but before the view is
        // bound.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public EmptyRailViewModel reset() {
        super.reset();
        return this;
    }

    @Override
    public EmptyRailViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmptyRailViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public EmptyRailViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return, and any request
        // for one gets this exception.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getSpanSize(int widthSpec, int heightSpec, int position) {
        // Returns its first argument, which Epoxy passes as the total span count, so in a grid
        // this item fills a whole row.
        return widthSpec;
    }

    protected int getViewType() {
        // With no layout id available, the view type is a fixed 0.
        return 0;
    }
}
