/*
 * Connects a ChannelEntryView built in code to Epoxy's recycling lifecycle. buildView creates the
 * view. One of the two bind methods pushes channelName and the click callback into it, and
 * handlePostBind then finishes with bindEntry. The two-argument bind sends only the fields that
 * differ from a previous model of this class, using the same tests as equals and hashCode: value
 * for channelName, and null or not for the callback and listeners. Setters call onMutation and
 * record the required name in a BitSet that addTo checks, while the hooks forward bound, unbound
 * and visibility events to any listener that is set.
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

import kotlin.jvm.functions.Function0;

import java.util.BitSet;

import kotlin.Unit;

/**
 * Epoxy model for a ChannelEntryView that is built in code rather than inflated. setChannelName
 * must be called before the model is added to a controller, or addTo throws.
 */
public class ChannelCDPBottomEntryViewModel extends EpoxyModel<ChannelEntryView>
        implements GeneratedModel<ChannelEntryView> {

    /**
     * Each listener is called, with this model, by its matching hook below only when it is
     * non-null, and equals and hashCode look only at whether it is set.
     */
    private OnModelBoundListener<ChannelCDPBottomEntryViewModel, ChannelEntryView> onModelBoundListener;
    private OnModelUnboundListener<ChannelCDPBottomEntryViewModel, ChannelEntryView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<ChannelCDPBottomEntryViewModel, ChannelEntryView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<ChannelCDPBottomEntryViewModel, ChannelEntryView> onModelVisibilityChangedListener;

    /**
     * Holds the last value accepted by setChannelName and stays null until then. equals and the
     * two-argument bind compare it by value.
     */
    private String channelName;

    // Bit 0 marks that the required channelName has been set.
    private final BitSet assignedAttributes = new BitSet(2);

    /**
     * This stays null until setOnChannelEntryClicked is called. bind passes it to the view as it is,
     * even when it is null.
     */
    private Function0<Unit> onChannelEntryClicked = null;

    /**
     * Returns the first argument unchanged. Epoxy passes the total span count there, so in a grid
     * this entry takes a whole row; with 3 spans it returns 3.
     */
    @Override
    public int getSpanSize(final int width, final int height, final int size) {
        return width;
    }

    /**
     * This override keeps the view type from coming from getLayout, which would reach
     * getDefaultLayout below and throw.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * The view comes from buildView, so any path that asks this model for a layout resource fails
     * here.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public ChannelEntryView buildView(ViewGroup parent) {
        final ChannelEntryView view = new ChannelEntryView(parent.getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the entry fills its parent's width and
        // takes its height from its content.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    @Override
    public void bind(final ChannelEntryView channelEntryView) {
        // The full bind sets both values with no checks, so a recycled view keeps nothing from the
        // model that used it before. bindEntry is left to handlePostBind.
        super.bind(channelEntryView);
        channelEntryView.setChannelName(channelName);
        channelEntryView.setOnChannelEntryClicked(onChannelEntryClicked);
    }

    @Override
    public void bind(final ChannelEntryView channelEntryView, EpoxyModel previousModel) {
        // Per-field checks need a previous model of this same class. Any other previous model,
        // including null, gets the full bind(channelEntryView).
        if (!(previousModel instanceof ChannelCDPBottomEntryViewModel)) {
            bind(channelEntryView);
            return;
        }

        ChannelCDPBottomEntryViewModel that = (ChannelCDPBottomEntryViewModel) previousModel;
        // super.bind runs before any field check. Each setter below then runs only when its field
        // differs from the previous model by the same test that equals uses.
        super.bind(channelEntryView);
        if (channelName != null ? !channelName.equals(that.channelName) : that.channelName != null) {
            channelEntryView.setChannelName(channelName);
        }
        // The callback is compared only by whether it is null, so passing one non-null lambda
        // after another does not call the setter here.
        if ((onChannelEntryClicked == null) != (that.onChannelEntryClicked == null)) {
            channelEntryView.setOnChannelEntryClicked(onChannelEntryClicked);
        }
    }

    @Override
    public void handlePostBind(final ChannelEntryView channelEntryView, final int position) {
        // Runs after either bind. The bound listener goes first and the mutation check follows, so
        // the check also catches changes the listener made to the model.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, channelEntryView, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs last, after every view setter from either bind has been applied.
        channelEntryView.bindEntry();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final ChannelEntryView channelEntryView, final int position) {
        // Before binding, this throws if the model's state no longer matches what it held when it
        // was added to the controller.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int width, final int height, final ChannelEntryView channelEntryView) {
        // The registered listener, if any, sees the event before the base class does, and
        // onVisibilityStateChanged keeps the same order.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, channelEntryView, x, y, width, height);
        }
        super.onVisibilityChanged(x, y, width, height, channelEntryView);
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState, final ChannelEntryView channelEntryView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, channelEntryView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, channelEntryView);
    }

    @Override
    public void unbind(final ChannelEntryView channelEntryView) {
        // This is the reverse of the visibility hooks: the base unbind runs first, then the
        // listener.
        super.unbind(channelEntryView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, channelEntryView);
        }
    }

    public ChannelCDPBottomEntryViewModel setChannelName(String channelName) {
        // A null name is rejected before bit 0 is set. After this exception, addTo still treats the
        // name as missing.
        if (channelName == null) {
            throw new IllegalArgumentException("channelName cannot be null");
        }
        this.assignedAttributes.set(0);
        // onMutation gives Epoxy's debug validation a chance to reject a change to a model that
        // has already been added to a controller.
        this.onMutation();
        this.channelName = channelName;
        return this;
    }

    /**
     * Null is accepted. Going from a callback to null is a change in nullness, so the two-argument
     * bind passes the null on to the view.
     */
    public ChannelCDPBottomEntryViewModel setOnChannelEntryClicked(Function0<Unit> onChannelEntryClicked) {
        this.onMutation();
        this.onChannelEntryClicked = onChannelEntryClicked;
        return this;
    }

    @Override
    public ChannelCDPBottomEntryViewModel reset() {
        // Only narrows the return type so that chained calls keep this class, with the base doing
        // the work. The id and show overrides below do the same.
        super.reset();
        return this;
    }

    @Override
    public ChannelCDPBottomEntryViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ChannelCDPBottomEntryViewModel id(@Nullable CharSequence value) {
        super.id(value);
        return this;
    }

    @Override
    public ChannelCDPBottomEntryViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void addTo(EpoxyController st) {
        // After super.addTo and addWithDebugValidation have run, this throws if setChannelName never completed.
        super.addTo(st);
        this.addWithDebugValidation(st);
        if (!this.assignedAttributes.get(0)) {
            throw new IllegalStateException("A value is required for setChannelName");
        }
    }

    @Override
    public boolean equals(Object o) {
        // super.equals is checked before any field here. The listeners and the click callback
        // match by presence only, and channelName matches by value.
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChannelCDPBottomEntryViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ChannelCDPBottomEntryViewModel that = (ChannelCDPBottomEntryViewModel) o;
        if ((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if ((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
            return false;
        }
        if (channelName != null ? !channelName.equals(that.channelName) : that.channelName != null) {
            return false;
        }
        return (onChannelEntryClicked == null) == (that.onChannelEntryClicked == null);
    }

    @Override
    public int hashCode() {
        // Each listener and the click callback add 1 when set and 0 when not, and channelName adds
        // its own hash, mirroring equals. If super.hashCode() were 0 and only onChannelEntryClicked
        // were set, the result would be 1. With only channelName set, it would be 31 times the
        // name's hash.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        result = 31 * result + (onChannelEntryClicked != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only channelName is listed, followed by the base class's own text.
        return "ChannelCDPBottomEntryViewModel_{"
                + "channelName_String=" + channelName
                + "}"
                + super.toString();
    }
}
