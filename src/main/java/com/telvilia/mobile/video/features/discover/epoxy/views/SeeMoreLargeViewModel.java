/*
 * Epoxy model that builds a BigPosterCardView in code and binds a source type, a feed row, a
 * search group, two callbacks and a TVOD flag to it. The setters call onMutation() and then store
 * the value. sourceType() also sets a BitSet bit that addTo() requires, so a model without a
 * source type fails when added. After a bind, handlePostBind() notifies any listener, validates
 * the model and calls updateLayoutSize() on the card. reset() returns every field to its start
 * value and clears the bit, so a reused model must be given a source type again.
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
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import app.deeplink.DiscoverActionHandler;

import app.listener.StringListener;

import app.content5.SearchGroup;

import app.model.FeedSection;

import java.util.BitSet;

public class SeeMoreLargeViewModel extends EpoxyModel<BigPosterCardView> implements GeneratedModel<BigPosterCardView> {
    /**
     * These four Epoxy callbacks run on bind, unbind and visibility events when non-null; equals
     * and hashCode see only whether each is set.
     */
    private OnModelBoundListener<SeeMoreLargeViewModel, BigPosterCardView> onModelBoundListener;
    private OnModelUnboundListener<SeeMoreLargeViewModel, BigPosterCardView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<SeeMoreLargeViewModel, BigPosterCardView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<SeeMoreLargeViewModel, BigPosterCardView> onModelVisibilityChangedListener;
    /**
     * Only bit 0 is used. It marks that sourceType was set, and addTo() checks it.
     */
    private final BitSet setAttributes = new BitSet(6);
    /**
     * Kept as a non-null holder so bind can always resolve it with the view's Context.
     */
    private StringAttributeData sourceType = new StringAttributeData();
    private DiscoverActionHandler feedCallback = null;
    private StringListener seeMoreCallback = null;
    private FeedSection rowData = null;
    private SearchGroup searchRowGroup = null;
    private boolean tvodFeedCard = false;

    @Override
    public void bind(BigPosterCardView bigPosterCardView) {
        super.bind(bigPosterCardView);
        // searchRowGroup is set first and rowData last in the full bind.
        bigPosterCardView.setSearchRowGroup(this.searchRowGroup);
        bigPosterCardView.sourceType = this.sourceType.toString(bigPosterCardView.getContext());
        bigPosterCardView.setSeeMoreCallback(this.seeMoreCallback);
        bigPosterCardView.setFeedCallback(this.feedCallback);
        bigPosterCardView.setTvodFeedCard(this.tvodFeedCard);
        bigPosterCardView.setRowData(this.rowData);
    }

    @Override
    public void bind(BigPosterCardView bigPosterCardView, EpoxyModel previousModel) {
        // A previous model of this class means only differing values are pushed to the reused
        // card.
        if (previousModel instanceof SeeMoreLargeViewModel) {
            SeeMoreLargeViewModel seeMoreLargeViewModel = (SeeMoreLargeViewModel) previousModel;
            super.bind(bigPosterCardView);
            // Object attributes are compared by null-ness alone: one non-null search group
            // replacing another calls no setter.
            if ((this.searchRowGroup == null) != (seeMoreLargeViewModel.searchRowGroup == null)) {
                bigPosterCardView.setSearchRowGroup(this.searchRowGroup);
            }
            // sourceType and tvodFeedCard are compared by value, so changed text or a flipped flag
            // always reaches the card.
            if (this.sourceType != null ? !this.sourceType.equals(seeMoreLargeViewModel.sourceType) : seeMoreLargeViewModel.sourceType != null) {
                bigPosterCardView.sourceType = this.sourceType.toString(bigPosterCardView.getContext());
            }
            if ((this.seeMoreCallback == null) != (seeMoreLargeViewModel.seeMoreCallback == null)) {
                bigPosterCardView.setSeeMoreCallback(this.seeMoreCallback);
            }
            if ((this.feedCallback == null) != (seeMoreLargeViewModel.feedCallback == null)) {
                bigPosterCardView.setFeedCallback(this.feedCallback);
            }
            if (this.tvodFeedCard != seeMoreLargeViewModel.tvodFeedCard) {
                bigPosterCardView.setTvodFeedCard(this.tvodFeedCard);
            }
            if ((this.rowData == null) != (seeMoreLargeViewModel.rowData == null)) {
                // Both branches return; the full bind below covers a null previous model or one of
                // another class.
                bigPosterCardView.setRowData(this.rowData);
                return;
            }
            return;
        }
        // Any other previous model gets every value.
        bind(bigPosterCardView);
    }

    @Override
    public BigPosterCardView buildView(ViewGroup parent) {
        BigPosterCardView bigPosterCardView = new BigPosterCardView(parent.getContext());
        // Both dimensions are WRAP_CONTENT (-2), so the card sizes itself in both directions.
        bigPosterCardView.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return bigPosterCardView;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The card comes from buildView(), so there is no layout resource.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected int getViewType() {
        // Zero gives no layout id, so Epoxy derives the view type from the model class.
        return 0;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returns the whole span count, so in a grid the card takes a full row.
        return totalSpanCount;
    }

    public SeeMoreLargeViewModel feedCallback(DiscoverActionHandler feedCallback) {
        // onMutation() precedes every write so Epoxy can reject changes made after the model was
        // added.
        onMutation();
        this.feedCallback = feedCallback;
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BigPosterCardView bigPosterCardView, int position) {
        // Catches changes made between addTo() and the first bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(BigPosterCardView bigPosterCardView, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, bigPosterCardView, position);
        }
        // Validation follows the listener, so a listener that mutates the model is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The card resizes only after all setters and the listener have run.
        bigPosterCardView.updateLayoutSize();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BigPosterCardView bigPosterCardView) {
        if (this.onModelVisibilityChangedListener != null) {
            // The listener is told before the base class handles the event.
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, bigPosterCardView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bigPosterCardView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BigPosterCardView bigPosterCardView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, bigPosterCardView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, bigPosterCardView);
    }

    public SeeMoreLargeViewModel rowData(FeedSection rowData) {
        onMutation();
        this.rowData = rowData;
        return this;
    }

    public SeeMoreLargeViewModel sourceType(@NonNull CharSequence sourceType) {
        onMutation();
        // Bit 0 is the one addTo() checks.
        this.setAttributes.set(0);
        // @NonNull is not enforced at runtime, so a null is turned into IllegalArgumentException
        // here.
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType.setValue(sourceType);
        return this;
    }

    public SeeMoreLargeViewModel tvodFeedCard(boolean tvodFeedCard) {
        onMutation();
        this.tvodFeedCard = tvodFeedCard;
        return this;
    }

    @Override
    public void unbind(BigPosterCardView bigPosterCardView) {
        // The base unbind runs before the unbound listener.
        super.unbind(bigPosterCardView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, bigPosterCardView);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base add and debug validation run first, then the required-attribute check.
        addWithDebugValidation(controller);
        // A model added without a sourceType() call throws IllegalStateException.
        if (!this.setAttributes.get(0)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SeeMoreLargeViewModel)) {
            return false;
        }
        // The base check covers the shared Epoxy state, such as the id, before attributes are
        // compared.
        if (!super.equals(o)) {
            return false;
        }
        SeeMoreLargeViewModel that = (SeeMoreLargeViewModel) o;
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
        // sourceType is compared by value, while callbacks, row data and search group only by
        // null-ness.
        if (this.sourceType == null ? that.sourceType != null : !this.sourceType.equals(that.sourceType)) {
            return false;
        }
        if ((this.feedCallback == null) != (that.feedCallback == null)) {
            return false;
        }
        if ((this.seeMoreCallback == null) != (that.seeMoreCallback == null)) {
            return false;
        }
        if ((this.rowData == null) != (that.rowData == null)) {
            return false;
        }
        if ((this.searchRowGroup == null) != (that.searchRowGroup == null)) {
            return false;
        }
        if (this.tvodFeedCard != that.tvodFeedCard) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The listener null-ness bits are folded first, and sourceType's hash is added next. For
        // example, if that running total were 0, with only feedCallback set and tvodFeedCard true,
        // the steps give 1, 31, 961, 29791 and finally 923522.
        int i = ((((super.hashCode() * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31
                + (this.onModelUnboundListener != null ? 1 : 0)) * 31
                + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31
                + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31;
        return (((((i + (this.sourceType != null ? this.sourceType.hashCode() : 0)) * 31
                + (this.feedCallback != null ? 1 : 0)) * 31
                + (this.seeMoreCallback != null ? 1 : 0)) * 31
                + (this.rowData != null ? 1 : 0)) * 31
                + (this.searchRowGroup == null ? 0 : 1)) * 31
                + (this.tvodFeedCard ? 1 : 0);
    }

    @Override
    public String toString() {
        // Lists the stored attributes, then appends the base model's text.
        return "SeeMoreLargeViewModel_{sourceType_StringAttributeData=" + this.sourceType + ", feedCallback_FeedCallback=" + this.feedCallback + ", seeMoreCallback_SeeMoreCallback=" + this.seeMoreCallback + ", rowData_FeedRow=" + this.rowData + ", searchRowGroup_SearchGroup=" + this.searchRowGroup + ", tvodFeedCard_Boolean=" + this.tvodFeedCard + "}" + super.toString();
    }

    @Override
    public SeeMoreLargeViewModel reset() {
        this.onModelBoundListener = null;
        this.onModelUnboundListener = null;
        this.onModelVisibilityStateChangedListener = null;
        this.onModelVisibilityChangedListener = null;
        // Clearing the bits means addTo() fails again until sourceType() is called.
        this.setAttributes.clear();
        // A fresh holder drops the previous text instead of editing the old holder.
        this.sourceType = new StringAttributeData();
        this.feedCallback = null;
        this.seeMoreCallback = null;
        this.rowData = null;
        this.searchRowGroup = null;
        this.tvodFeedCard = false;
        // The base reset runs after every field here is back at its start value.
        super.reset();
        return this;
    }

    @Override
    public SeeMoreLargeViewModel id(long id) {
        // Returns this class so chained setter calls keep working after id() or show().
        super.id(id);
        return this;
    }

    @Override
    public SeeMoreLargeViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SeeMoreLargeViewModel show(boolean show) {
        super.show(show);
        return this;
    }
}
