/*
 * Describes one full-width GarneRelEmptyView for an Epoxy feed, carrying a required sourceType
 * string plus an optional feed row and action handler. Setters call onMutation first, and
 * setSourceType records in assignedFlags that the required value was given. addTo hands the model
 * to the controller and then throws if sourceType was never set. Binding converts sourceType to a
 * String with the view's context and pushes it, the row and the callback onto the view. The diff
 * bind pushes only values that differ by the same tests equals uses.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import app.deeplink.DiscoverActionHandler;
import app.model.FeedSection;

/**
 * Epoxy model for a GarneRelEmptyView built in code. sourceType must be set before the model is
 * added; feedRow and feedCallback may stay null.
 */
public class GarneRelFeedEmptyViewModel extends com.airbnb.epoxy.EpoxyModel<GarneRelEmptyView> implements com.airbnb.epoxy.GeneratedModel<GarneRelEmptyView> {
    /**
     * Only bit 2, standing for sourceType, is set or read in this class.
     */
    private final BitSet assignedFlags = new BitSet(3);
    @Nullable
    private DiscoverActionHandler feedCallback = null;
    @Nullable
    private FeedSection feedRow = null;
    /**
     * Starts empty and is filled through setValue. bind turns it into a String with the view's
     * context.
     */
    private com.airbnb.epoxy.StringAttributeData sourceType = new com.airbnb.epoxy.StringAttributeData();

    @Nullable
    private com.airbnb.epoxy.OnModelBoundListener<GarneRelFeedEmptyViewModel, GarneRelEmptyView> boundListener;
    @Nullable
    private com.airbnb.epoxy.OnModelUnboundListener<GarneRelFeedEmptyViewModel, GarneRelEmptyView> unboundListener;
    @Nullable
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<GarneRelFeedEmptyViewModel, GarneRelEmptyView> visibilityStateChangedListener;
    @Nullable
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<GarneRelFeedEmptyViewModel, GarneRelEmptyView> visibilityChangedListener;

    public void bind(GarneRelEmptyView garneRelEmptyView) {
        super.bind(garneRelEmptyView);
        // sourceType is written straight into the view's field, while the row and the callback go
        // through the view's setters.
        garneRelEmptyView.sourceType = sourceType.toString(garneRelEmptyView.getContext());
        garneRelEmptyView.setFeedRow(feedRow);
        garneRelEmptyView.setFeedCallback(feedCallback);
    }

    @Override
    public void bind(GarneRelEmptyView garneRelEmptyView, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof GarneRelFeedEmptyViewModel)) {
            bind(garneRelEmptyView);
            return;
        }

        GarneRelFeedEmptyViewModel that = (GarneRelFeedEmptyViewModel) previousModel;
        super.bind(garneRelEmptyView);
        // sourceType is compared by content, so identical text on both models skips the write.
        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
            garneRelEmptyView.sourceType = sourceType.toString(garneRelEmptyView.getContext());
        }
        // Row and callback are only compared by whether they are set.
        if ((feedRow == null) != (that.feedRow == null)) {
            garneRelEmptyView.setFeedRow(feedRow);
        }
        if ((feedCallback == null) != (that.feedCallback == null)) {
            garneRelEmptyView.setFeedCallback(feedCallback);
        }
    }

    @Override
    public GarneRelEmptyView buildView(ViewGroup viewGroup) {
        GarneRelEmptyView garneRelEmptyView = new GarneRelEmptyView(viewGroup.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the view spans the parent's width and
        // takes the height its content needs.
        garneRelEmptyView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return garneRelEmptyView;
    }

    /**
     * Accepts null, which clears the handler. Like every setter here, it calls onMutation before
     * the write so a change after adding is reported.
     */
    public GarneRelFeedEmptyViewModel setFeedCallback(DiscoverActionHandler actionHandler) {
        this.onMutation();
        this.feedCallback = actionHandler;
        return this;
    }

    public GarneRelFeedEmptyViewModel setFeedRow(FeedSection feedSection) {
        this.onMutation();
        this.feedRow = feedSection;
        return this;
    }

    @Override
    public void handlePostBind(GarneRelEmptyView garneRelEmptyView, int position) {
        com.airbnb.epoxy.OnModelBoundListener<GarneRelFeedEmptyViewModel, GarneRelEmptyView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, garneRelEmptyView, position);
        }

        // The check follows the bound listener so that a listener which changes the model is
        // caught.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GarneRelEmptyView garneRelEmptyView) {
        com.airbnb.epoxy.OnModelVisibilityChangedListener<GarneRelFeedEmptyViewModel, GarneRelEmptyView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, garneRelEmptyView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, garneRelEmptyView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GarneRelEmptyView garneRelEmptyView) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<GarneRelFeedEmptyViewModel, GarneRelEmptyView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, garneRelEmptyView, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, garneRelEmptyView);
    }

    public GarneRelFeedEmptyViewModel setSourceType(@NonNull CharSequence charSequence) {
        this.onMutation();
        this.assignedFlags.set(2);
        // Null is rejected at run time because the NonNull annotation alone does not stop a null
        // argument.
        if (charSequence == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        } else {
            sourceType.setValue(charSequence);
            return this;
        }
    }

    public void unbind(GarneRelEmptyView garneRelEmptyView) {
        super.unbind(garneRelEmptyView);
        com.airbnb.epoxy.OnModelUnboundListener<GarneRelFeedEmptyViewModel, GarneRelEmptyView> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, garneRelEmptyView);
        }
    }

    public void addTo(@NonNull com.airbnb.epoxy.EpoxyController epoxyModelBuilderHelper) {
        super.addTo(epoxyModelBuilderHelper);
        this.addWithDebugValidation(epoxyModelBuilderHelper);
        // This check runs after super.addTo and addWithDebugValidation have already been called,
        // and the IllegalStateException only follows them.
        if (!this.assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof GarneRelFeedEmptyViewModel)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            // Listeners, feedCallback and feedRow are compared only by presence, and sourceType is
            // the one field compared by content. Example: two models with different non-null rows
            // and the same sourceType are equal.
            GarneRelFeedEmptyViewModel that = (GarneRelFeedEmptyViewModel) object;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else if ((this.feedCallback == null) != (that.feedCallback == null)) {
                return false;
            } else if ((this.feedRow == null) != (that.feedRow == null)) {
                return false;
            } else {
                if (this.sourceType != null ? !this.sourceType.equals(that.sourceType) : that.sourceType != null) {
                    return false;
                }
                return true;
            }
        }
    }

    public int hashCode() {
        // Each presence test adds 0 or 1 after multiplying by 31, and the sourceType hash is added
        // last. This keeps equal models at equal hashes.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.feedCallback != null ? 1 : 0);
        result = 31 * result + (this.feedRow != null ? 1 : 0);
        result = 31 * result + (this.sourceType != null ? this.sourceType.hashCode() : 0);
        return result;
    }

    public String toString() {
        // Prints the row and the callback through their own toString, then appends the base
        // model's description.
        return "GarneRelFeedEmptyViewModel_{feedCallback_FeedCallback=" + this.feedCallback + ", feedRow_FeedRow=" + this.feedRow + ", sourceType_StringAttributeData=" + this.sourceType + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GarneRelEmptyView garneRelEmptyView, int position) {
        // Fails if any setter ran between addTo and this bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public GarneRelFeedEmptyViewModel reset() {
        super.reset();
        return this;
    }

    @Override
    public GarneRelFeedEmptyViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GarneRelFeedEmptyViewModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public GarneRelFeedEmptyViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @LayoutRes
    protected int getDefaultLayout() {
        // The view is built in buildView, so no layout resource exists.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the total span count, so the item fills a whole grid row.
        return totalSpanCount;
    }

    protected int getViewType() {
        // With no layout id available, the view type is a fixed 0.
        return 0;
    }
}
