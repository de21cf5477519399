/*
 * Adapts a PromotionRailInfoView built in code to Epoxy. buildView creates a view that fills its
 * parent. bind copies data, source type, feed callback and banner callback into it, either all of
 * them or only those that changed since a previous model of this class, and handlePostBind then
 * calls bindContent. The source type stays a StringAttributeData until bind converts it with the
 * view's Context. Setters call onMutation, and setSourceType marks bit 3 of a BitSet that addTo
 * requires. equals and hashCode match callbacks, listeners and data by presence and sourceType by
 * value.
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

import app.deeplink.LinkClickListener;
import app.deeplink.DiscoverActionHandler;

import app.model.FeedSection;

import java.util.BitSet;

/**
 * Epoxy model for a PromotionRailInfoView that is built in code. setSourceType must be called
 * before the model is added to a controller, or addTo throws.
 */
public class PromotionRailInfoViewModel extends EpoxyModel<PromotionRailInfoView>
        implements GeneratedModel<PromotionRailInfoView> {
    /**
     * Passed to the view through setBannerCallback in bind. equals, hashCode and the two-argument
     * bind compare it only by presence.
     */
    private LinkClickListener bannerCallback = null;
    private DiscoverActionHandler feedCallback = null;
    /**
     * Stays null until setData is called. The two-argument bind calls setData again only when this
     * field switches between null and non-null.
     */
    private FeedSection data = null;
    /**
     * Starts as an empty StringAttributeData that setSourceType fills. It is compared and hashed
     * with its own equals and hashCode.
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
        // Returns the total span count that Epoxy passes first; with 2 spans it returns 2, so the
        // rail info takes a full row.
        return widthSpec;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public PromotionRailInfoView buildView(final ViewGroup parent) {
        PromotionRailInfoView v = new PromotionRailInfoView(parent.getContext());
        // -1 for both dimensions is MATCH_PARENT, so unlike a wrap-content row this view fills its
        // parent in height as well as in width.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -1));
        return v;
    }

    @Override
    public void bind(PromotionRailInfoView v, final EpoxyModel previousModel) {
        // When the previous model is a PromotionRailInfoViewModel, this runs super.bind and then
        // only the setters whose fields differ. Any other previous model, including null, gets the
        // full bind below.
        if ((previousModel instanceof PromotionRailInfoViewModel)) {
            PromotionRailInfoViewModel other = (PromotionRailInfoViewModel) previousModel;
            super.bind(v);
            if ((this.data == null) != (other.data == null)) {
                v.setData(this.data);
            }
            // A differing sourceType is resolved to text with the view's Context, so the view
            // always receives a String.
            if(sourceType != null ? !sourceType.equals(other.sourceType) : other.sourceType != null) {
                v.sourceType = sourceType.toString(v.getContext());
            }
            if ((this.feedCallback == null) != (other.feedCallback == null)) {
                v.setFeedCallback(this.feedCallback);
            }
            // A banner callback is sent only when it switches between null and non-null, which is
            // the same test equals and hashCode use.
            if ((this.bannerCallback == null) != (other.bannerCallback == null)) {
                v.setBannerCallback(this.bannerCallback);
            }
            return;
        }
        this.bind(v);
    }

    @Override
    public void bind(PromotionRailInfoView v) {
        // The full bind sets all four values after super.bind, with no checks, so a recycled view
        // is fully overwritten before bindContent runs in handlePostBind.
        super.bind(v);
        v.setData(this.data);
        v.sourceType = sourceType.toString(v.getContext());
        v.setFeedCallback(this.feedCallback);
        v.setBannerCallback(this.bannerCallback);
    }

    @Override
    public void handlePostBind(final PromotionRailInfoView promotionRailInfoView, final int position) {
        // The bound listener, if set, runs first, and then the model is checked for changes made
        // while it was being bound.
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, promotionRailInfoView, position);
        }
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindContent runs last, after the listener and the check, so it sees every value that either
        // bind applied.
        promotionRailInfoView.bindContent();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final PromotionRailInfoView promotionRailInfoView, final int position) {
        // Before binding, this throws if the model has changed since it was added to the
        // controller.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int width, final int height, final PromotionRailInfoView promotionRailInfoView) {
        // The listener is notified before the base class, and onVisibilityStateChanged uses the
        // same order.
        if (this.onModelVisibilityChangedListener != null) {
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, promotionRailInfoView, x, y, width, height);
        }
        super.onVisibilityChanged(x, y, width, height, promotionRailInfoView);
    }

    @Override
    public void onVisibilityStateChanged(final int visibilityState, final PromotionRailInfoView promotionRailInfoView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, promotionRailInfoView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, promotionRailInfoView);
    }

    @Override
    public void unbind(final PromotionRailInfoView promotionRailInfoView) {
        // The base unbind runs before the unbound listener.
        super.unbind(promotionRailInfoView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, promotionRailInfoView);
        }
    }

    /**
     * The hooks above call these only when they are non-null. equals and hashCode count them by
     * presence, not by identity.
     */
    private com.airbnb.epoxy.OnModelBoundListener<PromotionRailInfoViewModel, PromotionRailInfoView> onModelBoundListener;
    private com.airbnb.epoxy.OnModelVisibilityChangedListener<PromotionRailInfoViewModel, PromotionRailInfoView> onModelVisibilityChangedListener;
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener<PromotionRailInfoViewModel, PromotionRailInfoView> onModelVisibilityStateChangedListener;
    private com.airbnb.epoxy.OnModelUnboundListener<PromotionRailInfoViewModel, PromotionRailInfoView> onModelUnboundListener;
    // Bit 3 marks that the required sourceType has been set.
    private final BitSet assignedAttributes = new BitSet(4);

    public PromotionRailInfoViewModel setBannerCallback(LinkClickListener bannerCallback) {
        // Each setter calls onMutation before it stores anything, so Epoxy's debug validation can
        // reject a change to a model that has already been added to a controller.
        this.onMutation();
        this.bannerCallback = bannerCallback;
        return this;
    }

    public PromotionRailInfoViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
        this.onMutation();
        this.feedCallback = feedCallback;
        return this;
    }

    public PromotionRailInfoViewModel setData(FeedSection data) {
        this.onMutation();
        this.data = data;
        return this;
    }

    public PromotionRailInfoViewModel setSourceType(@NonNull CharSequence pageName) {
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
    public PromotionRailInfoViewModel reset() {
        // Narrows the return type so that chained calls keep this class. The id and show overrides
        // below do the same.
        super.reset();
        return this;
    }

    @Override
    public PromotionRailInfoViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PromotionRailInfoViewModel id(@Nullable CharSequence spanSizeOverride) {
        super.id(spanSizeOverride);
        return this;
    }

    @Override
    public PromotionRailInfoViewModel show(boolean show) {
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
        // super.equals decides first. After that, the two callbacks, the listeners and data match
        // by presence, and sourceType by value.
        if (o == this) {
            return true;
        }
        if (!(o instanceof PromotionRailInfoViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PromotionRailInfoViewModel that = (PromotionRailInfoViewModel) o;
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
        if ((this.bannerCallback == null) != (that.bannerCallback == null)) {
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
        // Example: with super.hashCode() at 0, bannerCallback and data set, and a sourceType hash
        // of h, the listeners leave 0, bannerCallback makes it 1, feedCallback makes it 31, data
        // makes it 962, and the result is 29822 + h.
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelUnboundListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (this.bannerCallback != null ? 1 : 0);
        result = 31 * result + (this.feedCallback != null ? 1 : 0);
        result = 31 * result + (this.data != null ? 1 : 0);
        result = 31 * result + (this.sourceType != null ? this.sourceType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the two callbacks, data and sourceType, then appends the base class's text.
        return "PromotionRailInfoViewModel_{bannerCallback_BannerCallback=" + this.bannerCallback + ", feedCallback_FeedCallback=" + this.feedCallback + ", data_FeedRow=" + this.data + ", sourceType_StringAttributeData=" + this.sourceType + "}" + super.toString();
    }
}
