/*
 * Builds and binds a header view for an Epoxy list, sized to its parent's width, from a row, a
 * callback and a sourceType text. Setters store values on the model and return it for chaining,
 * and addTo fails if setSourceType was never called. The one-argument bind copies the row,
 * callback and resolved sourceType onto the view, while the two-argument bind copies only the
 * values that differ from the model last bound to that view. Row, callback and listeners take part
 * in equals, hashCode and that diff only by nullness, while sourceType is compared by value.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.deeplink.DiscoverActionHandler;
import app.model.FeedSection;

import java.util.BitSet;

/**
 * Model for a GarneRelFeedHeaderView that is created in code. It carries feedRow and
 * feedCallback and requires sourceType.
 */
public class GarneRelFeedHeaderViewModel extends EpoxyModel<GarneRelFeedHeaderView> implements GeneratedModel<GarneRelFeedHeaderView> {
    /**
     * Tracks required attributes. The argument only sizes the set, and bit 2, for sourceType, is
     * the only bit set or read here.
     */
    private final BitSet assignedBits = new BitSet(3);
    /**
     * Row and callback start as null and are passed to the view as they are, null included.
     */
    private DiscoverActionHandler feedCallback_FeedCallback = null;
   private FeedSection feedRow_FeedRow = null;
   /**
    * Created empty so bind can call toString on it before any setSourceType, and setSourceType
    * updates this object in place.
    */
   private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

    /**
     * Each listener fires only when non-null, and its nullness also feeds equals and hashCode.
     */
    private OnModelBoundListener<GarneRelFeedHeaderViewModel, GarneRelFeedHeaderView> boundListener;

   private OnModelUnboundListener<GarneRelFeedHeaderViewModel, GarneRelFeedHeaderView> unbindListener;

    private OnModelVisibilityStateChangedListener<GarneRelFeedHeaderViewModel, GarneRelFeedHeaderView> visibilityStateListener;

    private OnModelVisibilityChangedListener<GarneRelFeedHeaderViewModel, GarneRelFeedHeaderView> visibilityListener;

    @Override
    public void bind(GarneRelFeedHeaderView object) {
        super.bind(object);
        // sourceType is resolved to text with the view's context and assigned directly to the
        // view's field, then the row and the callback go through setters.
        object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
object.setFeedRow(feedRow_FeedRow);
       object.setFeedCallback(feedCallback_FeedCallback);
    }

    @Override
    public void bind(GarneRelFeedHeaderView object, EpoxyModel previousModel) {
        // With no previous header model to compare against, the whole view is rebound.
        if (!(previousModel instanceof GarneRelFeedHeaderViewModel)) {
            bind(object);
            return;
        }
        GarneRelFeedHeaderViewModel that = (GarneRelFeedHeaderViewModel) previousModel;
        super.bind(object);
        // A sourceType that is equal to the previous one is not resolved or written again.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { object.sourceType = sourceType_StringAttributeData.toString(object.getContext()); }
// Row and callback are compared by nullness only. Swapping one non-null row for another non-null
// row skips setFeedRow, while a change from null to non-null calls it.
if ((feedRow_FeedRow == null) != (that.feedRow_FeedRow == null)) { object.setFeedRow(feedRow_FeedRow); }
      if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { object.setFeedCallback(feedCallback_FeedCallback); }
    }

    @Override
    public GarneRelFeedHeaderView buildView(ViewGroup parent) {
        // The header is as wide as its parent and only as tall as its content, and it is built in
        // code from the parent's context.
        GarneRelFeedHeaderView v = new GarneRelFeedHeaderView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, not a layout resource, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always uses the full span count, so with 2 spans the header covers both and takes a row
        // of its own.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    public GarneRelFeedHeaderViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
        // Setters call onMutation before storing and return this for chaining, and a null argument
        // is stored and clears the attribute.
        onMutation();
        this.feedCallback_FeedCallback = feedCallback;
        return this;
    }

   public GarneRelFeedHeaderViewModel setFeedRow(FeedSection feedRow) {
        onMutation();
        this.feedRow_FeedRow = feedRow;
        return this;
    }

   @Override
    public void handlePostBind(GarneRelFeedHeaderView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Validation follows the listener call, so a model change made inside the listener is
        // covered by the check too.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GarneRelFeedHeaderView object) {
        if (visibilityListener != null) {
            // Listener first, then the superclass, and the visibility-state handler below follows
            // the same order.
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, GarneRelFeedHeaderView object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public GarneRelFeedHeaderViewModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        // Marks sourceType as supplied; addTo(...) throws IllegalStateException while this bit is
        // unset.
        this.assignedBits.set(2);
        // Because the bit was set first, a null argument still marks sourceType as given, and the
        // IllegalArgumentException then leaves the stored text untouched.
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        // Writes into the existing attribute object, and bind resolves it to text later.
        this.sourceType_StringAttributeData.setValue(sourceType);
        return this;
    }

   @Override
    public void unbind(GarneRelFeedHeaderView object) {
        // The superclass handles unbinding before the listener is told, the opposite order to
        // onVisibilityChanged and onVisibilityStateChanged.
        super.unbind(object);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public GarneRelFeedHeaderViewModel id(@Nullable CharSequence key) {
        // These overrides pass straight to the superclass and only return the narrower type, so
        // chains keep access to the setters above.
        super.id(key);
        return this;
    }

   @Override
    public GarneRelFeedHeaderViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public GarneRelFeedHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public GarneRelFeedHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
      // This check runs after super.addTo and addWithDebugValidation(controller), so the model fails as soon as it is added
      // without setSourceType.
      if (!assignedBits.get(2)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

 @Override
    public void handlePreBind(EpoxyViewHolder helper, GarneRelFeedHeaderView object, int position) {
        // Checks before bind that the model's state still matches what it was when added, with a
        // message naming that span.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

 @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof GarneRelFeedHeaderViewModel)) { return false; }
        // The base model state must match before the fields of this class are compared.
        if (!super.equals(o)) { return false; }
        GarneRelFeedHeaderViewModel that = (GarneRelFeedHeaderViewModel) o;
        // Listeners, callback and row count only by nullness. Two headers with different non-null
        // rows but equal sourceType and base state compare equal.
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        if ((unbindListener == null) != (that.unbindListener == null)) { return false; }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) { return false; }
        if ((visibilityListener == null) != (that.visibilityListener == null)) { return false; }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { return false; }
        if ((feedRow_FeedRow == null) != (that.feedRow_FeedRow == null)) { return false; }
       // sourceType alone is compared by value.
       if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { return false; }
        return true;
    }

   @Override
    public int hashCode() {
        // Follows equals. Each nullable reference adds 1 if set, and sourceType adds its own hash.
        // From base hash h with only unbindListener set, the first step gives 31*h and the second
        // gives 31*(31*h) + 1.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (feedCallback_FeedCallback != null ? 1 : 0);
       result = 31 * result + (feedRow_FeedRow != null ? 1 : 0);
        result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
       return result;
    }
 @Override
    public String toString() {
        // Listeners are omitted, and the base model's text follows the closing brace.
        return "GarneRelFeedHeaderViewModel_{" +
                "feedCallback_FeedCallback=" + feedCallback_FeedCallback +
                ", feedRow_FeedRow=" + feedRow_FeedRow +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" + super.toString();
   }
}
