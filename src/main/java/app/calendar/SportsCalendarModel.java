/*
 * Epoxy model that hands a SportsCalendar, a LifecycleListenerRegister and a LiveItemListener to a
 * SportsCalendarView, which it builds in code at full width. Each setter calls onMutation() before
 * storing its value, so Epoxy can reject changes made after the model was added. A full bind
 * pushes all three values; a rebind over an earlier SportsCalendarModel pushes only the fields
 * whose null-ness changed. Equality and hashing also look only at null-ness, so two models with
 * equal base state but different non-null data compare equal. After each bind and its validation,
 * the view's onBind() runs.
 */
package app.calendar;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.content3.LiveItemListener;
import app.lifecycle.LifecycleListenerRegister;
import app.model.SportsCalendar;

public class SportsCalendarModel extends com.airbnb.epoxy.EpoxyModel<SportsCalendarView> implements com.airbnb.epoxy.GeneratedModel<SportsCalendarView> {
    private OnModelBoundListener<SportsCalendarModel, SportsCalendarView> bindListener;
    private OnModelUnboundListener<SportsCalendarModel, SportsCalendarView> unbindListener;
    /**
     * Despite the name, this field holds the OnModelVisibilityChangedListener and is the one
     * called from onVisibilityChanged; visibilityChangedListener below holds the state listener.
     */
    private OnModelVisibilityChangedListener<SportsCalendarModel, SportsCalendarView> visibilityStateListener;
    private OnModelVisibilityStateChangedListener<SportsCalendarModel, SportsCalendarView> visibilityChangedListener;
    
    /**
     * All three bound values start as null and no setter is required, so bind may push null into
     * the view.
     */
    private LiveItemListener callback = null;
    private SportsCalendar data = null;
    private LifecycleListenerRegister lifeCycleListenerRegister = null;

    @Override
    public void bind(SportsCalendarView sportsCalendarView) {
        super.bind(sportsCalendarView);
        // Pushes every value regardless of content, including nulls, in the order data, register,
        // callback.
        sportsCalendarView.setData(data);
        sportsCalendarView.setLifeCycleListenerRegister(lifeCycleListenerRegister);
        sportsCalendarView.setCallback(callback);
    }

    @Override
    public void bind(SportsCalendarView sportsCalendarView, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof SportsCalendarModel)) {
            bind(sportsCalendarView);
            return;
        }

        SportsCalendarModel that = (SportsCalendarModel) previousModel;
        super.bind(sportsCalendarView);

        // Only a switch between null and non-null reaches the view here. Replacing one non-null
        // SportsCalendar with another leaves the view's data untouched on this path.
        if ((data == null) != (that.data == null)) {
            sportsCalendarView.setData(data);
        }
        if ((lifeCycleListenerRegister == null) != (that.lifeCycleListenerRegister == null)) {
            sportsCalendarView.setLifeCycleListenerRegister(lifeCycleListenerRegister);
        }
        if ((callback == null) != (that.callback == null)) {
            sportsCalendarView.setCallback(callback);
        }
    }

    @Override
    public SportsCalendarView buildView(ViewGroup parent) {
        SportsCalendarView v = new SportsCalendarView(parent.getContext());
        // Width MATCH_PARENT, height WRAP_CONTENT. MarginLayoutParams leaves room for margins set
        // later.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(SportsCalendarView sportsCalendarView, int position) {
        // The bound listener runs before validation, so a model change made inside the listener is
        // caught by the check that follows.
        if (bindListener != null) {
            bindListener.onModelBound(this, sportsCalendarView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view's own hook runs last, only after validation has passed.
        sportsCalendarView.onBind();}

    

    public SportsCalendarModel setCallback(LiveItemListener callback) {
        // onMutation runs before the field changes, so a model that Epoxy refuses to mutate keeps
        // its old value.
        onMutation();
        this.callback = callback;
        return this;
    }

    public SportsCalendarModel setData(SportsCalendar data) {
        onMutation();
        this.data = data;
        return this;
    }

    public SportsCalendarModel setLifeCycleListenerRegister(LifecycleListenerRegister lifeCycleListenerRegister) {
        onMutation();
        this.lifeCycleListenerRegister = lifeCycleListenerRegister;
        return this;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, SportsCalendarView sportsCalendarView) {
        // The registered listener is told first, then the base class.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityChanged(this, sportsCalendarView, xvel, yvel, totalWidth, totalHeight);
        }
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, sportsCalendarView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SportsCalendarView sportsCalendarView) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, sportsCalendarView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, sportsCalendarView);
    }

    @Override
    public void unbind(SportsCalendarView sportsCalendarView) {
        // Base unbind happens before the listener is notified.
        super.unbind(sportsCalendarView);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, sportsCalendarView);
        }
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Records the state at add time that the later validateStateHasNotChangedSinceAdded calls
        // compare against.
        addWithDebugValidation(modelCollector);
    }
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof SportsCalendarModel)) {
            return false;
        }
        // The base comparison covers state such as the id; after it, each field is compared only
        // as null versus non-null.
        if (!super.equals(o)) {
            return false;
        }
        SportsCalendarModel that = (SportsCalendarModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
         if ((callback == null) != (that.callback == null)) {
            return false;
        }
         if ((data == null) != (that.data == null)) {
            return false;
        }
         if ((lifeCycleListenerRegister == null) != (that.lifeCycleListenerRegister == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds 1 when non-null, which keeps the hash consistent with the
        // null-ness-based equals. With base hash h and only data set, the result is 31^7*h + 31.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (callback != null ? 1 : 0);
        result = 31 * result + (data != null ? 1 : 0);
        result = 31 * result + (lifeCycleListenerRegister != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the three bound values through their own toString, then appends the base model's
        // description.
        return "SportsCalendarViewModel_{"
            + "callback_LiveItemCallback=" + callback
            + ", data_SportsCalendar=" + data
            + ", lifeCycleListenerRegister_LifeCycleListenerRegister=" + lifeCycleListenerRegister
            + "}"
            + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so asking for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    @Override
    public SportsCalendarModel id(long id) {
        // The id overrides narrow the return type so chained setter calls keep returning
        // SportsCalendarModel.
        super.id(id);
        return this;
    }

    @Override
    public SportsCalendarModel id(@Nullable CharSequence spanSizeOverride) {
        super.id(spanSizeOverride);
        return this;
    }

    @Override
    public SportsCalendarModel show(boolean shouldDetach) {
        super.show(shouldDetach);
        return this;
    }

    @Override
    public SportsCalendarModel reset() {
        super.reset();
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SportsCalendarView sportsCalendarView, int position) {
        // Catches mutation between addTo and binding; the check in handlePostBind covers mutation
        // during binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int position, int spanCount, int totalSpanCount) {
        return position;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
