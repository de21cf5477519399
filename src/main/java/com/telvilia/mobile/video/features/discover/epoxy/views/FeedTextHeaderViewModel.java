/*
 * Adapts a FeedCollectionHeaderView built in code to Epoxy. buildView creates the view, and bind
 * copies data, source type, title resource and feed callback into it. It copies all four at once,
 * or, when the previous model is of this class, only those that differ. The source type is kept as
 * a StringAttributeData and turned into a String with the view's Context at bind time. Setters
 * call onMutation, and setSourceType marks bit 3 of a BitSet that addTo requires. equals and
 * hashCode compare the callback, listeners and data by presence and sourceType by value, and the
 * hooks forward bound, unbound and visibility events to any listener that is set.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import app.deeplink.DiscoverActionHandler;

import app.model.FeedSection;

import java.util.BitSet;

/**
 * Epoxy model for a FeedCollectionHeaderView that is built in code. setSourceType must be called
 * before the model is added to a controller, or addTo throws.
 */
public class FeedTextHeaderViewModel extends EpoxyModel<FeedCollectionHeaderView>
        implements GeneratedModel<FeedCollectionHeaderView> {
    /**
     * Handed to the view in bind. equals, hashCode and the two-argument bind look only at whether
     * it is null.
     */
    private DiscoverActionHandler feedCallback = null;
    /**
     * Stays null until setData is called. The two-argument bind calls setData only when this field
     * switches between null and non-null, which is the same test equals uses.
     */
    private FeedSection data = null;
    /**
     * This is 0 until setTitleTextRes is called, and bind passes that 0 to the view.
     */
    private int titleTextRes = 0;
    /**
     * Starts as an empty StringAttributeData and is filled by setSourceType. equals and hashCode
     * use its own equality and hash.
     */
    private StringAttributeData sourceType = new StringAttributeData();

    /**
     * This override keeps the view type from coming from getLayout, which would reach the throwing
     * getDefaultLayout below.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int widthSpec, int heightSpec, int i) {
        // Returns the total span count that Epoxy passes first, so the header spans the full width
        // of the grid.
        return widthSpec;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public FeedCollectionHeaderView buildView(final ViewGroup parent) {
        FeedCollectionHeaderView v = new FeedCollectionHeaderView(parent.getContext());
        // MATCH_PARENT width and WRAP_CONTENT height, so the header is as wide as its parent and
        // as tall as its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void bind(FeedCollectionHeaderView v, final EpoxyModel previousModel) {
        // When the previous model is a FeedTextHeaderViewModel, this runs super.bind and then only
        // the setters whose fields differ. Any other previous model, including null, falls through
        // to the full bind below.
        if ((previousModel instanceof FeedTextHeaderViewModel)) {
            FeedTextHeaderViewModel other = (FeedTextHeaderViewModel) previousModel;
            super.bind(v);
            if ((this.data == null) != (other.data == null)) {
                v.setData(this.data);
            }
            // sourceType is compared with StringAttributeData.equals. When it differs, it is
            // turned into text with the view's Context before being assigned.
            if(sourceType != null ? !sourceType.equals(other.sourceType) : other.sourceType != null) {
                v.sourceType = sourceType.toString(v.getContext());
            }
            // titleTextRes is compared by value, so a change from one resource id to another calls
            // setTitleTextRes again.
            if (this.titleTextRes != other.titleTextRes) {
                v.setTitleTextRes(this.titleTextRes);
            }
            if ((this.feedCallback == null) != (other.feedCallback == null)) {
                v.setFeedCallback(this.feedCallback);
            }
            return;
        }
        this.bind(v);
    }

    @Override
    public void bind(FeedCollectionHeaderView v) {
        // The full bind sets all four view values in this order after super.bind and overwrites
        // whatever a recycled view held. No view method runs after them in handlePostBind.
        super.bind(v);
        v.setData(this.data);
        v.sourceType = sourceType.toString(v.getContext());
        v.setTitleTextRes(this.titleTextRes);
        v.setFeedCallback(this.feedCallback);
    }

    @Override
    public void handlePostBind(final FeedCollectionHeaderView feedCollectionHeaderView, final int position) {
        // Calls the bound listener if one is set, then throws if the model was changed during
        // binding.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, feedCollectionHeaderView, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final FeedCollectionHeaderView feedCollectionHeaderView, final int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int width, final int height, final FeedCollectionHeaderView feedCollectionHeaderView) {
        // The listener sees the event before the base class does, and onVisibilityStateChanged
        // follows the same order.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, feedCollectionHeaderView, x, y, width, height);
        }
        super.onVisibilityChanged(x, y, width, height, feedCollectionHeaderView);
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState, final FeedCollectionHeaderView feedCollectionHeaderView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, feedCollectionHeaderView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, feedCollectionHeaderView);
    }

    @Override
    public void unbind(final FeedCollectionHeaderView feedCollectionHeaderView) {
        // The base unbind runs before the unbound listener.
        super.unbind(feedCollectionHeaderView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, feedCollectionHeaderView);
        }
    }

    /**
     * Each hook above reads these only when they are non-null. equals and hashCode count them by
     * presence.
     */
    private com.airbnb.epoxy.OnModelBoundListener<FeedTextHeaderViewModel, FeedCollectionHeaderView> onModelBoundListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<FeedTextHeaderViewModel, FeedCollectionHeaderView> onModelVisibilityChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FeedTextHeaderViewModel, FeedCollectionHeaderView> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelUnboundListener<FeedTextHeaderViewModel, FeedCollectionHeaderView> onModelUnboundListener;
    // Bit 3 marks that the required sourceType has been set.
    private final BitSet assignedAttributes = new BitSet(4);

    public FeedTextHeaderViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
        // Each setter calls onMutation before it stores anything, so Epoxy's debug validation can
        // reject a change to a model that has already been added to a controller.
        this.onMutation();
        this.feedCallback = feedCallback;
        return this;
    }

    public FeedTextHeaderViewModel setData(FeedSection data) {
        this.onMutation();
        this.data = data;
        return this;
    }

    public FeedTextHeaderViewModel setTitleTextRes(int titleTextRes) {
        this.onMutation();
        this.titleTextRes = titleTextRes;
        return this;
    }

    public FeedTextHeaderViewModel setSourceType(@NonNull CharSequence pageName) {
        this.onMutation();
        this.assignedAttributes.set(3);
        if (pageName == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        } else {
            // Only the raw value is stored here. Conversion to a String waits until either bind has the
            // view's Context.
            this.sourceType.setValue(pageName);
            return this;
        }
    }

    @Override
    public FeedTextHeaderViewModel reset() {
        // Narrows the return type so that chained calls keep this class. The id and show overrides
        // below do the same.
        super.reset();
        return this;
    }

    @Override
    public FeedTextHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FeedTextHeaderViewModel id(@Nullable CharSequence spanSizeOverride) {
        super.id(spanSizeOverride);
        return this;
    }

    @Override
    public FeedTextHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void addTo(EpoxyController st) {
        // After super.addTo and addWithDebugValidation have run, this throws if setSourceType was never called.
        super.addTo(st);
        this.addWithDebugValidation(st);
        if (!this.assignedAttributes.get(3)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public boolean equals(Object o) {
        // super.equals decides first. After that, the callback, listeners and data match by
        // presence, and sourceType by value.
        if (o == this) {
            return true;
        }
        if (!(o instanceof FeedTextHeaderViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        FeedTextHeaderViewModel that = (FeedTextHeaderViewModel) o;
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
        if ((this.feedCallback == null) != (that.feedCallback == null)) {
            return false;
        }
        if ((this.data == null) != (that.data == null)) {
            return false;
        }
        return this.sourceType != null ? this.sourceType.equals(that.sourceType) : that.sourceType == null;
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() at 0, only data set and a sourceType hash of h, the four
        // listener steps and feedCallback leave 0, data makes it 1, and the last step gives 31 +
        // h.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.feedCallback != null ? 1 : 0);
        result = 31 * result + (this.data != null ? 1 : 0);
        result = 31 * result + (this.sourceType != null ? this.sourceType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints all four fields, titleTextRes included, then appends the base class's text.
        return "FeedTextHeaderViewModel_{feedCallback_FeedCallback=" + this.feedCallback + ", data_FeedRow=" + this.data + ", titleTextRes_Int=" + this.titleTextRes + ", sourceType_StringAttributeData=" + this.sourceType + "}" + super.toString();
    }
}
