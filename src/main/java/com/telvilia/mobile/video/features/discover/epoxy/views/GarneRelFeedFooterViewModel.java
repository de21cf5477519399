/*
 * Epoxy model that creates a GarneRelFeedFooterView in code and binds a source type, a feed row,
 * two nullable Boolean flags and an action handler to it. The source type is kept in a
 * StringAttributeData and resolved to a String with the view's Context when bound. The other
 * attributes are plain fields that may stay null. A bind writes the values to the view, and
 * handlePostBind() then calls bindView() so the view works from the complete set.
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

import app.model.FeedSection;

import java.util.BitSet;

/**
 * Epoxy model that builds and binds a GarneRelFeedFooterView in code. sourceType is the only
 * required attribute; every other attribute may stay null.
 */
public class GarneRelFeedFooterViewModel extends EpoxyModel<GarneRelFeedFooterView> implements GeneratedModel<GarneRelFeedFooterView> {
    /**
     * These four Epoxy callbacks run on bind, unbind and visibility events when non-null.
     */
    private OnModelBoundListener<GarneRelFeedFooterViewModel, GarneRelFeedFooterView> onModelBoundListener;
    private OnModelUnboundListener<GarneRelFeedFooterViewModel, GarneRelFeedFooterView> onModelUnboundListener;
    private OnModelVisibilityStateChangedListener<GarneRelFeedFooterViewModel, GarneRelFeedFooterView> onModelVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<GarneRelFeedFooterViewModel, GarneRelFeedFooterView> onModelVisibilityChangedListener;
    /**
     * Only bit 4 is used. It records that sourceType was set, so addTo() can reject a model added
     * without it.
     */
    private final BitSet setAttributes = new BitSet(5);
    private DiscoverActionHandler feedCallback = null;
    private FeedSection feedRow = null;
    /**
     * Boxed, so null is a legal value that bind passes to the view unchanged, and equals compares
     * it by value.
     */
    private Boolean displayCreateRoomText = null;
    private Boolean feedRailRevampEnabled = null;
    /**
     * Starts as an empty holder rather than null, so the toString(context) call in bind never
     * meets a null field.
     */
    private StringAttributeData sourceType = new StringAttributeData();

    @Override
    public void bind(GarneRelFeedFooterView garneRelFeedFooterView) {
        super.bind(garneRelFeedFooterView);
        // sourceType is written straight into the view's field, with no setter, after resolving
        // the text with the view's Context.
        garneRelFeedFooterView.sourceType = this.sourceType.toString(garneRelFeedFooterView.getContext());
        garneRelFeedFooterView.setFeedRailRevampEnabled(this.feedRailRevampEnabled);
        garneRelFeedFooterView.setFeedRow(this.feedRow);
        garneRelFeedFooterView.setDisplayCreateRoomText(this.displayCreateRoomText);
        // Every attribute reaches the view here, before handlePostBind() calls bindView().
        garneRelFeedFooterView.setFeedCallback(this.feedCallback);
    }

    /**
     * Partial bind, used when the view last showed a model of this same class. Apart from
     * sourceType and the two Boolean flags, a setter runs only when its attribute flips between
     * null and non-null. For example, one non-null row replacing another does not reach the view.
     */
    @Override
    public void bind(GarneRelFeedFooterView garneRelFeedFooterView, EpoxyModel previousModel) {
        if (previousModel instanceof GarneRelFeedFooterViewModel) {
            GarneRelFeedFooterViewModel garneRelFeedFooterViewModel = (GarneRelFeedFooterViewModel) previousModel;
            super.bind(garneRelFeedFooterView);
            // sourceType is compared by value, so new text always reaches the view.
            if (this.sourceType != null ? !this.sourceType.equals(garneRelFeedFooterViewModel.sourceType) : garneRelFeedFooterViewModel.sourceType != null) {
                garneRelFeedFooterView.sourceType = this.sourceType.toString(garneRelFeedFooterView.getContext());
            }
            // The flags are compared by value including null: TRUE followed by null calls
            // setFeedRailRevampEnabled(null), while TRUE followed by TRUE calls nothing.
            if (this.feedRailRevampEnabled != null ? !this.feedRailRevampEnabled.equals(garneRelFeedFooterViewModel.feedRailRevampEnabled) : garneRelFeedFooterViewModel.feedRailRevampEnabled != null) {
                garneRelFeedFooterView.setFeedRailRevampEnabled(this.feedRailRevampEnabled);
            }
            if ((this.feedRow == null) != (garneRelFeedFooterViewModel.feedRow == null)) {
                garneRelFeedFooterView.setFeedRow(this.feedRow);
            }
            if (this.displayCreateRoomText != null ? !this.displayCreateRoomText.equals(garneRelFeedFooterViewModel.displayCreateRoomText) : garneRelFeedFooterViewModel.displayCreateRoomText != null) {
                garneRelFeedFooterView.setDisplayCreateRoomText(this.displayCreateRoomText);
            }
            if ((this.feedCallback == null) != (garneRelFeedFooterViewModel.feedCallback == null)) {
                garneRelFeedFooterView.setFeedCallback(this.feedCallback);
                // Both branches end the partial bind; only a null previous model or one of another
                // class falls through to the full bind.
                return;
            }
            return;
        }
        bind(garneRelFeedFooterView);
    }

    @Override
    public GarneRelFeedFooterView buildView(ViewGroup parent) {
        GarneRelFeedFooterView garneRelFeedFooterView = new GarneRelFeedFooterView(parent.getContext());
        // MATCH_PARENT width (-1) with WRAP_CONTENT height (-2).
        garneRelFeedFooterView.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return garneRelFeedFooterView;
    }

    public GarneRelFeedFooterViewModel displayCreateRoomText(Boolean displayCreateRoomText) {
        // onMutation() precedes each write so Epoxy can reject changes made after the model was
        // added to a controller.
        onMutation();
        this.displayCreateRoomText = displayCreateRoomText;
        return this;
    }

    public GarneRelFeedFooterViewModel feedCallback(DiscoverActionHandler feedCallback) {
        onMutation();
        this.feedCallback = feedCallback;
        return this;
    }

    public GarneRelFeedFooterViewModel feedRailRevampEnabled(Boolean feedRailRevampEnabled) {
        onMutation();
        this.feedRailRevampEnabled = feedRailRevampEnabled;
        return this;
    }

    public GarneRelFeedFooterViewModel feedRow(FeedSection feedRow) {
        onMutation();
        this.feedRow = feedRow;
        return this;
    }

    @Override
    public void handlePostBind(GarneRelFeedFooterView garneRelFeedFooterView, int position) {
        if (this.onModelBoundListener != null) {
            this.onModelBoundListener.onModelBound(this, garneRelFeedFooterView, position);
        }
        // Validation follows the listener, so a listener that changes the model is caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindView() runs after every setter and the listener.
        garneRelFeedFooterView.bindView();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GarneRelFeedFooterView garneRelFeedFooterView) {
        if (this.onModelVisibilityChangedListener != null) {
            // The listener is told first, then the base class handles the visibility change.
            this.onModelVisibilityChangedListener.onVisibilityChanged(this, garneRelFeedFooterView, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, garneRelFeedFooterView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GarneRelFeedFooterView garneRelFeedFooterView) {
        if (this.onModelVisibilityStateChangedListener != null) {
            this.onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, garneRelFeedFooterView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, garneRelFeedFooterView);
    }

    public GarneRelFeedFooterViewModel sourceType(@NonNull CharSequence sourceType) {
        onMutation();
        // Bit 4 is what addTo() reads to confirm sourceType was supplied.
        this.setAttributes.set(4);
        // @NonNull is not enforced at runtime, so the explicit check turns a null into
        // IllegalArgumentException.
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        // The text is stored in the existing holder rather than replacing the holder.
        this.sourceType.setValue(sourceType);
        return this;
    }

    @Override
    public void unbind(GarneRelFeedFooterView garneRelFeedFooterView) {
        // The base unbind runs before the unbound listener.
        super.unbind(garneRelFeedFooterView);
        if (this.onModelUnboundListener != null) {
            this.onModelUnboundListener.onModelUnbound(this, garneRelFeedFooterView);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base add and debug validation run first, then the required-attribute check.
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Adding a model without a sourceType() call throws IllegalStateException.
        if (!this.setAttributes.get(4)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    /**
     * Listeners, callback and row count only by whether they are null; sourceType and the two
     * Boolean flags are compared by value. Two models holding different non-null rows are therefore
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GarneRelFeedFooterViewModel)) {
            return false;
        }
        // The base check covers the shared Epoxy state, such as the id, first.
        if (!super.equals(o)) {
            return false;
        }
        GarneRelFeedFooterViewModel that = (GarneRelFeedFooterViewModel) o;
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
        if ((this.feedRow == null) != (that.feedRow == null)) {
            return false;
        }
        if (this.displayCreateRoomText != null ? !this.displayCreateRoomText.equals(that.displayCreateRoomText) : that.displayCreateRoomText != null) {
            return false;
        }
        if (this.feedRailRevampEnabled != null ? !this.feedRailRevampEnabled.equals(that.feedRailRevampEnabled) : that.feedRailRevampEnabled != null) {
            return false;
        }
        // The sourceType result is returned directly as the last comparison.
        if (this.sourceType == null ? that.sourceType == null : this.sourceType.equals(that.sourceType)) {
            return true;
        }
        return false;
    }

    /**
     * Mirrors equals. Each nullable field adds 1 or 0 before the next multiply by 31, so the hash
     * moves only on null/non-null flips and on the values of the two flags and sourceType.
     */
    @Override
    public int hashCode() {
        // The flags add their Boolean hash: TRUE adds 1231, FALSE adds 1237 and null adds 0 at
        // their step, so flipping one flag changes the hash.
        int i = ((((((((super.hashCode() * 31 + (this.onModelBoundListener != null ? 1 : 0)) * 31
                + (this.onModelUnboundListener != null ? 1 : 0)) * 31
                + (this.onModelVisibilityStateChangedListener != null ? 1 : 0)) * 31
                + (this.onModelVisibilityChangedListener != null ? 1 : 0)) * 31
                + (this.feedCallback != null ? 1 : 0)) * 31
                + (this.feedRow != null ? 1 : 0)) * 31
                + (this.displayCreateRoomText != null ? this.displayCreateRoomText.hashCode() : 0)) * 31
                + (this.feedRailRevampEnabled == null ? 0 : this.feedRailRevampEnabled.hashCode())) * 31;
        // sourceType's hash is added last, after the final multiply by 31.
        return i + (this.sourceType != null ? this.sourceType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists the stored attributes, then appends the base model's text.
        return "GarneRelFeedFooterViewModel_{feedCallback_FeedCallback=" + this.feedCallback + ", feedRow_FeedRow=" + this.feedRow + ", displayCreateRoomText_Boolean=" + this.displayCreateRoomText + ", feedRailRevampEnabled_Boolean=" + this.feedRailRevampEnabled + ", sourceType_StringAttributeData=" + this.sourceType + "}" + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, GarneRelFeedFooterView garneRelFeedFooterView, int position) {
        // Catches changes made between addTo() and the first bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GarneRelFeedFooterViewModel reset() {
        // Only base state is reset; the covariant return keeps fluent chains typed as this class,
        // as in id() and show().
        super.reset();
        return this;
    }

    @Override
    public GarneRelFeedFooterViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GarneRelFeedFooterViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GarneRelFeedFooterViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view is built in buildView(), so no layout resource applies.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so the footer fills a whole grid row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        // Zero means no layout id, so Epoxy derives the view type from the model class.
        return 0;
    }
}
