/*
 * Describes one quick-link tile for an Epoxy feed, a FeedQuickLinkView that wraps its content in
 * both directions. Two string attributes, rowType and sourceType, are required: their setters mark
 * bits 6 and 5 of assignedFlags, and addTo throws if either is missing. The link data, feed row,
 * callback and kidsMode flag are optional. Binding writes the two strings into the view's fields
 * after converting them with its context and passes the rest through the view's setters. The diff
 * bind repeats this only for values that differ under the tests equals uses. reset returns every
 * field, flag and listener to its default, so a reused model needs both strings set again before
 * it can be added.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyViewHolder;

import java.util.BitSet;

import app.deeplink.DiscoverActionHandler;
import app.model.DataResponse;
import app.model.FeedSection;
import app.model.QuickLink;

public class QuickLinkItemViewModel extends com.airbnb.epoxy.EpoxyModel<FeedQuickLinkView> implements com.airbnb.epoxy.GeneratedModel<FeedQuickLinkView> {
    /**
     * Bit 6 marks rowType as set and bit 5 marks sourceType. No other bit is used in this class.
     */
    private final BitSet assignedFlags = new BitSet(7);
    @Nullable
    private DataResponse quickLinkInfo = null;
    @Nullable
    private DiscoverActionHandler feedCallback = null;
    /**
     * kidsMode is a primitive, so unlike the object fields it is compared by value in bind, equals
     * and hashCode.
     */
    private boolean kidsMode = false;
    @Nullable
    private FeedSection feedRow = null;
    @Nullable
    private QuickLink data = null;
    /**
     * Both strings start empty, are filled through setValue, and are replaced only by reset.
     */
    private com.airbnb.epoxy.StringAttributeData sourceType = new com.airbnb.epoxy.StringAttributeData();
    private com.airbnb.epoxy.StringAttributeData rowType = new com.airbnb.epoxy.StringAttributeData();

    @Nullable
    private com.airbnb.epoxy.OnModelBoundListener<QuickLinkItemViewModel, FeedQuickLinkView> boundListener;
    @Nullable
    private com.airbnb.epoxy.OnModelUnboundListener<QuickLinkItemViewModel, FeedQuickLinkView> unboundListener;
    @Nullable
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<QuickLinkItemViewModel, FeedQuickLinkView> visibilityStateChangedListener;
    @Nullable
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<QuickLinkItemViewModel, FeedQuickLinkView> visibilityChangedListener;

    public void bind(FeedQuickLinkView feedQuickLinkView) {
        super.bind(feedQuickLinkView);
        // Values reach the view in a fixed order: rowType, data, sourceType, row, callback,
        // quickLinkInfo and finally kidsMode.
        feedQuickLinkView.rowType = rowType.toString(feedQuickLinkView.getContext());
        feedQuickLinkView.setData(data);
        feedQuickLinkView.sourceType = sourceType.toString(feedQuickLinkView.getContext());
        feedQuickLinkView.setFeedRow(feedRow);
        feedQuickLinkView.setFeedCallback(feedCallback);
        feedQuickLinkView.setQuickLinkInfo(quickLinkInfo);
        feedQuickLinkView.setKidsMode(kidsMode);
    }

    @Override
    public void bind(FeedQuickLinkView feedQuickLinkView, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another class gives nothing to compare, so the full bind runs
        // instead.
        if (!(previousModel instanceof QuickLinkItemViewModel)) {
            bind(feedQuickLinkView);
            return;
        }

        QuickLinkItemViewModel that = (QuickLinkItemViewModel) previousModel;
        super.bind(feedQuickLinkView);
        // rowType is compared by content, so a value unchanged from the previous model is not
        // rewritten.
        if (rowType != null ? !rowType.equals(that.rowType) : that.rowType != null) {
            feedQuickLinkView.rowType = rowType.toString(feedQuickLinkView.getContext());
        }
        // Object values are only compared by whether they are set.
        if ((data == null) != (that.data == null)) {
            feedQuickLinkView.setData(data);
        }
        if (sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null) {
            feedQuickLinkView.sourceType = sourceType.toString(feedQuickLinkView.getContext());
        }
        if ((feedRow == null) != (that.feedRow == null)) {
            feedQuickLinkView.setFeedRow(feedRow);
        }
        if ((feedCallback == null) != (that.feedCallback == null)) {
            feedQuickLinkView.setFeedCallback(feedCallback);
        }
        if ((quickLinkInfo == null) != (that.quickLinkInfo == null)) {
            feedQuickLinkView.setQuickLinkInfo(quickLinkInfo);
        }
        // Example: previous false and this true calls setKidsMode(true), while both true makes no
        // call.
        if (kidsMode != that.kidsMode) {
            feedQuickLinkView.setKidsMode(kidsMode);
        }
    }

    @Override
    public FeedQuickLinkView buildView(ViewGroup viewGroup) {
        FeedQuickLinkView feedQuickLinkView = new FeedQuickLinkView(viewGroup.getContext());
        // -2 on both sides is WRAP_CONTENT, so unlike the full-width empty-state models this tile
        // takes only the space its content needs.
        feedQuickLinkView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return feedQuickLinkView;
    }

    /**
     * Accepts null. onMutation runs before the write, so changing data after the model was added
     * is reported rather than silently kept.
     */
    public QuickLinkItemViewModel setData(QuickLink quickLink) {
        this.onMutation();
        this.data = quickLink;
        return this;
    }

    public QuickLinkItemViewModel setFeedCallback(DiscoverActionHandler actionHandler) {
        this.onMutation();
        this.feedCallback = actionHandler;
        return this;
    }

    public QuickLinkItemViewModel setFeedRow(FeedSection feedSection) {
        this.onMutation();
        this.feedRow = feedSection;
        return this;
    }

    @Override
    public void handlePostBind(FeedQuickLinkView feedQuickLinkView, int position) {
        com.airbnb.epoxy.OnModelBoundListener<QuickLinkItemViewModel, FeedQuickLinkView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, feedQuickLinkView, position);
        }

        // Placed after the bound listener so that a listener which changes this model fails the
        // check.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Unlike the object setters, this value is diffed by value, so any flip rebinds the view.
     */
    public QuickLinkItemViewModel setKidsMode(boolean z) {
        this.onMutation();
        this.kidsMode = z;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FeedQuickLinkView feedQuickLinkView) {
        com.airbnb.epoxy.OnModelVisibilityChangedListener<QuickLinkItemViewModel, FeedQuickLinkView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, feedQuickLinkView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, feedQuickLinkView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FeedQuickLinkView feedQuickLinkView) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<QuickLinkItemViewModel, FeedQuickLinkView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, feedQuickLinkView, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, feedQuickLinkView);
    }

    /**
     * A null argument is turned away with IllegalArgumentException because the NonNull annotation
     * does not enforce anything at run time.
     */
    public QuickLinkItemViewModel setRowType(@NonNull CharSequence charSequence) {
        this.onMutation();
        this.assignedFlags.set(6);
        if (charSequence == null) {
            throw new IllegalArgumentException("rowType cannot be null");
        } else {
            rowType.setValue(charSequence);
            return this;
        }
    }

    public QuickLinkItemViewModel setSourceType(@NonNull CharSequence charSequence) {
        this.onMutation();
        this.assignedFlags.set(5);
        if (charSequence == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        } else {
            sourceType.setValue(charSequence);
            return this;
        }
    }

    public void unbind(FeedQuickLinkView feedQuickLinkView) {
        super.unbind(feedQuickLinkView);
        com.airbnb.epoxy.OnModelUnboundListener<QuickLinkItemViewModel, FeedQuickLinkView> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, feedQuickLinkView);
        }
    }

    public void addTo(@NonNull com.airbnb.epoxy.EpoxyController epoxyModelBuilderHelper) {
        super.addTo(epoxyModelBuilderHelper);
        this.addWithDebugValidation(epoxyModelBuilderHelper);
        // rowType is checked before sourceType, so a model missing both reports rowType. Both
        // checks run only after super.addTo and addWithDebugValidation.
        if (!this.assignedFlags.get(6)) {
            throw new IllegalStateException("A value is required for rowType");
        } else if (!this.assignedFlags.get(5)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof QuickLinkItemViewModel)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            // Compares the listeners and object fields by presence, kidsMode by value, and then
            // both strings by content. The first mismatch returns false.
            QuickLinkItemViewModel that = (QuickLinkItemViewModel) object;
            if ((this.boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
                return false;
            } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
                return false;
            } else if ((this.quickLinkInfo == null) != (that.quickLinkInfo == null)) {
                return false;
            } else if ((this.feedCallback == null) != (that.feedCallback == null)) {
                return false;
            } else if (this.kidsMode != that.kidsMode) {
                return false;
            } else if ((this.feedRow == null) != (that.feedRow == null)) {
                return false;
            } else if ((this.data == null) != (that.data == null)) {
                return false;
            } else {
                if (this.sourceType != null ? !this.sourceType.equals(that.sourceType) : that.sourceType != null) {
                    return false;
                } else if (this.rowType != null ? !this.rowType.equals(that.rowType) : that.rowType != null) {
                    return false;
                }
                return true;
            }
        }
    }

    public int hashCode() {
        // Example with super hash h, no listeners, kidsMode true, all object fields null and
        // string hashes s and r: the kidsMode step gives 31^7*h+1, the next two null steps give
        // 31^9*h+961, and the strings end it at 31^11*h+923521+31*s+r, with int overflow wrapping.
        int result = super.hashCode();
        result = 31 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result + (this.unboundListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.quickLinkInfo != null ? 1 : 0);
        result = 31 * result + (this.feedCallback != null ? 1 : 0);
        result = 31 * result + (this.kidsMode ? 1 : 0);
        result = 31 * result + (this.feedRow != null ? 1 : 0);
        result = 31 * result + (this.data != null ? 1 : 0);
        // Both strings are never assigned null, so their own hashes are always used.
        result = 31 * result + (this.sourceType != null ? this.sourceType.hashCode() : 0);
        result = 31 * result + (this.rowType != null ? this.rowType.hashCode() : 0);
        return result;
    }

    public String toString() {
        // Lists every data field, printing the object fields through their own toString, then
        // appends the base model's description.
        return "QuickLinkItemViewModel_{quickLinkInfo_QuickLinkFeedRow=" + this.quickLinkInfo + ", feedCallback_FeedCallback=" + this.feedCallback + ", kidsMode_Boolean=" + this.kidsMode + ", feedRow_FeedRow=" + this.feedRow + ", data_QuickLink=" + this.data + ", sourceType_StringAttributeData=" + this.sourceType + ", rowType_StringAttributeData=" + this.rowType + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, FeedQuickLinkView feedQuickLinkView, int position) {
        // Fails if any setter ran between addTo and this bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public QuickLinkItemViewModel reset() {
        // Clears the listeners and flags and puts every field back to its declared default before
        // super.reset. Fresh StringAttributeData objects mean no earlier text carries over, and
        // cleared flags mean addTo throws until both strings are set again.
        boundListener = null;
        unboundListener = null;
        visibilityStateChangedListener = null;
        visibilityChangedListener = null;
        assignedFlags.clear();
        this.quickLinkInfo = null;
        this.feedCallback = null;
        this.kidsMode = false;
        this.feedRow = null;
        this.data = null;
        this.sourceType = new com.airbnb.epoxy.StringAttributeData();
        this.rowType = new com.airbnb.epoxy.StringAttributeData();
        super.reset();
        return this;
    }

    @Override
    public QuickLinkItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public QuickLinkItemViewModel id(@Nullable CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public QuickLinkItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the total span count, so the tile spans a whole grid row.
        return totalSpanCount;
    }

    protected int getViewType() {
        // With no layout id available, the view type is a fixed 0.
        return 0;
    }
}
