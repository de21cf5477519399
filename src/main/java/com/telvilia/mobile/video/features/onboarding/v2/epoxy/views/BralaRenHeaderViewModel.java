/*
 * Describes a BralaRenHeaderView for an Epoxy controller. language(...) and data(...) store
 * values, and bind pushes them onto the view. handlePostBind then calls bindData() on the view
 * once both values are in place. The two-argument bind sets only the values that differ from the
 * previous model. equals and hashCode compare language, data and whether each listener is set,
 * which Epoxy's diffing uses to find changed rows. Bit 0 of assignedAttributes records that
 * language was given.
 */
package com.telvilia.mobile.video.features.onboarding.v2.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import app.onboarding.BaseContent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;

/**
 * Epoxy model for a BralaRenHeaderView. language is required and checked in addTo. data is
 * optional and may be null.
 */
public class BralaRenHeaderViewModel extends EpoxyModel<BralaRenHeaderView> implements GeneratedModel<BralaRenHeaderView>
 {
    /**
     * Optional callbacks: equals and hashCode count each one only by whether it is set.
     */
    private OnModelBoundListener<BralaRenHeaderViewModel, BralaRenHeaderView> onModelBoundListener;

    private OnModelUnboundListener<BralaRenHeaderViewModel, BralaRenHeaderView> onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<BralaRenHeaderViewModel, BralaRenHeaderView> onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<BralaRenHeaderViewModel, BralaRenHeaderView> onModelVisibilityChangedListener;

    private String language;

    private BaseContent data = null;

    /**
     * language(...) sets bit 0 and addTo checks it. data has no bit, since it may stay null.
     */
    private final BitSet assignedAttributes = new BitSet(2);

    public BralaRenHeaderViewModel() {
    }

    @Override
    public void bind(BralaRenHeaderView object) {
        super.bind(object);
        // Both values are set on every full bind, null data included.
        object.setData(data);
        object.setLanguage(language);
    }

    @Override
    public void bind(BralaRenHeaderView object, EpoxyModel<?> previousModel) {
        // A model of another type gives no values to compare, so everything is bound.
        if(!(previousModel instanceof BralaRenHeaderViewModel)) {
            this.bind(object);
        } else {
            BralaRenHeaderViewModel that = (BralaRenHeaderViewModel)previousModel;
            super.bind(object);

            // setData is called whenever the content differs from the previous model.
            if((this.data != null) ? !this.data.equals(that.data) : (that.data != null)) {
                object.setData(data);
            }

            // Same rule for language: any different value is pushed to the view.
            if((this.language != null) ? !this.language.equals(that.language) : (that.language != null)) {
                object.setLanguage(language);
            }

        }
    }

    @Override
    public BralaRenHeaderView buildView(ViewGroup parent) {
        BralaRenHeaderView view = new BralaRenHeaderView(parent.getContext());
        // Full parent width (MATCH_PARENT, -1) and a height that wraps the content (WRAP_CONTENT,
        // -2).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public BralaRenHeaderViewModel data(BaseContent data) {
        // onMutation runs before the field changes. Passing null clears the data and is allowed.
        this.onMutation();
        this.data = data;
        return this;
    }

     @Override
     public void handlePostBind(BralaRenHeaderView object, int position) {
         if(onModelBoundListener != null) {
             onModelBoundListener.onModelBound(this, object, position);
         }

         // Runs after the bound listener, so a change made to the model during binding, including
         // one made by the listener, is reported for this position.
         validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
         // bindData runs after every bind, even when the diffing bind called neither setter. In
         // that case the view works from the data and language it already holds.
         object.bindData();
     }

    public BralaRenHeaderViewModel language(String language) {
        // Null is rejected before any state changes, so bit 0 is never set for a null language.
        if(language == null) {
            throw new IllegalArgumentException("language cannot be null");
        } else {
            assignedAttributes.set(0);
            onMutation();
            this.language = language;
            return this;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BralaRenHeaderView object) {
        if(onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        // The listener sees the event before the base class handles it.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BralaRenHeaderView object) {
        if(onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(BralaRenHeaderView object) {
        // Unbinding only notifies the listener; the view keeps its data and language.
        super.unbind(object);
        if(onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }

    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        this.addWithDebugValidation(controller);

        // Checked after the model is added to the controller, so omitting language(...) fails at
        // addTo. For example, a model given only data(...) and id(...) throws here.
        if(!assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setLanguage");
        }
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof BralaRenHeaderViewModel)) {
            return false;
        } else if(!super.equals(o)) {
            return false;
        } else {
            // Listeners count only by presence, while language and data are compared by value.
            BralaRenHeaderViewModel that = (BralaRenHeaderViewModel)o;
            if((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else if((this.language != null) ? !this.language.equals(that.language) : (that.language != null)) {
                return false;
            } else {
                // data is compared last, with two nulls counting as equal.
                return (this.data != null) ? this.data.equals(that.data) : (that.data == null);
            }
        }
    }

    @Override
    public int hashCode() {
        // Mirrors equals: listeners add only 1 or 0, language and data add their own hash.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null?1:0);
        result = 31 * result + (this.onModelUnboundListener != null?1:0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null?1:0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null?1:0);
        result = 31 * result + (this.language != null?this.language.hashCode():0);
        // A null language or null data adds 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (this.data != null?this.data.hashCode():0);
        return result;
    }

    @Override
    public String toString() {
        return "BralaRenHeaderViewModel_{language_String=" + this.language + ", data_Genre=" + this.data + "}" + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePreBind(EpoxyViewHolder item, BralaRenHeaderView object, int position) {
        // Catches changes made to the model after it was added to the controller and before this
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes all spanCount columns, so the header fills the whole row of a grid.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public BralaRenHeaderViewModel reset() {
        // Drops all four listeners as well as the bits and values, so every field of this class is
        // back to its initial value before the base class resets.
        onModelBoundListener = null;
        onModelUnboundListener = null;
        onModelVisibilityStateChangedListener = null;
        onModelVisibilityChangedListener = null;
        assignedAttributes.clear();
        this.language = null;
        this.data = null;
        super.reset();
        return this;
    }

    @Override
    public BralaRenHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BralaRenHeaderViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BralaRenHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }


}
