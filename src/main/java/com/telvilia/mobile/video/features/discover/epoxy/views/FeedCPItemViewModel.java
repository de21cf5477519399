/*
 * Describes one feed item for an Epoxy list and applies it to a CpFeedItemView that it builds in
 * code. Callers chain the setters and setSourceType, then add the model to an EpoxyController,
 * where addTo rejects a model whose sourceType was never given. The one-argument bind copies the
 * item, row, callback and resolved sourceType text onto the view. The two-argument bind copies
 * only what differs from the model previously bound to that view. equals and hashCode compare the
 * item, row, callback and listeners only by whether they are null, but compare sourceType by
 * value, and the pre- and post-bind hooks check that the model was not changed after it was added.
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
import app.model.FeedCPItem;
import app.model.FeedSection;

import java.util.BitSet;

public class FeedCPItemViewModel extends EpoxyModel<CpFeedItemView> implements GeneratedModel<CpFeedItemView> {
    /**
     * Records which required attributes have been given. The constructor argument is only a size
     * hint, and bit 3, for sourceType, is the only bit set or read here.
     */
    private final BitSet assignedBits = new BitSet(4);
    /**
     * The reference attributes start as null and keep that value until their setter is called, and
     * bind hands a null on to the view as it is.
     */
    private DiscoverActionHandler feedCallback_FeedCallback = null;
   private FeedSection feedRow_FeedRow = null;
   private FeedCPItem data_FeedCPItem = null;
   /**
    * Starts as an empty StringAttributeData rather than null, so bind can always call toString on
    * it, and setSourceType fills this same object instead of replacing it.
    */
   private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

    /**
     * Each listener is called only when it is non-null, and whether it is null counts in equals
     * and hashCode.
     */
    private OnModelBoundListener<FeedCPItemViewModel, CpFeedItemView> boundListener;

   private OnModelUnboundListener<FeedCPItemViewModel, CpFeedItemView> unbindListener;

    private OnModelVisibilityStateChangedListener<FeedCPItemViewModel, CpFeedItemView> visibilityStateListener;

    private OnModelVisibilityChangedListener<FeedCPItemViewModel, CpFeedItemView> visibilityListener;

    @Override
    public void bind(CpFeedItemView object) {
        super.bind(object);
        // A full bind copies every attribute onto the view, nulls included.
        object.setData(data_FeedCPItem);
       // sourceType is turned into text with the view's own context and assigned straight to a
       // field on the view, not through a setter.
       object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
object.setFeedRow(feedRow_FeedRow);
       object.setFeedCallback(feedCallback_FeedCallback);
    }

    @Override
    public void bind(CpFeedItemView object, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to diff against, so the view is fully
        // rebound.
        if (!(previousModel instanceof FeedCPItemViewModel)) {
            bind(object);
            return;
        }
        FeedCPItemViewModel that = (FeedCPItemViewModel) previousModel;
        super.bind(object);
        // Item, row and callback are compared only by nullness, so replacing one non-null item
        // with a different non-null item does not call setData, while going from null to non-null
        // or back does.
        if ((data_FeedCPItem == null) != (that.data_FeedCPItem == null)) { object.setData(data_FeedCPItem); }
      // sourceType is compared with equals, so only a changed text is resolved against the view's
      // context and written again.
      if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { object.sourceType = sourceType_StringAttributeData.toString(object.getContext()); }
if ((feedRow_FeedRow == null) != (that.feedRow_FeedRow == null)) { object.setFeedRow(feedRow_FeedRow); }
      if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { object.setFeedCallback(feedCallback_FeedCallback); }
    }

    @Override
    public CpFeedItemView buildView(ViewGroup parent) {
        // The view is created in code from the parent's context and wraps its content in both
        // width and height.
        CpFeedItemView v = new CpFeedItemView(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // There is no layout resource because buildView builds the view in code, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span of the row, so in a grid with totalSpanCount 3 this item fills all 3
        // and sits alone on its row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    public FeedCPItemViewModel setData(FeedCPItem data) {
        // Each setter calls onMutation before storing the value and returns this so calls can be
        // chained, and a null argument is stored and clears the attribute.
        onMutation();
        this.data_FeedCPItem = data;
        return this;
    }

   public FeedCPItemViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
        onMutation();
        this.feedCallback_FeedCallback = feedCallback;
        return this;
    }

   public FeedCPItemViewModel setFeedRow(FeedSection feedRow) {
        onMutation();
        this.feedRow_FeedRow = feedRow;
        return this;
    }

   @Override
    public void handlePostBind(CpFeedItemView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // The check runs after the bound listener, so it also covers any change that listener
        // makes to this model.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, CpFeedItemView object) {
        // The listener hears about the change before the superclass handler runs, and
        // onVisibilityStateChanged keeps the same order.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, CpFeedItemView object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public FeedCPItemViewModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        // Marks sourceType as supplied. addTo(...) throws IllegalStateException if this bit was never
        // set.
        this.assignedBits.set(3);
        // The bit is already set when this check runs, so a null argument still counts as
        // supplied, throws IllegalArgumentException and leaves the earlier text unchanged.
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        // The text is stored in the existing attribute object, and bind later resolves it with a
        // Context.
        this.sourceType_StringAttributeData.setValue(sourceType);
        return this;
    }

   @Override
    public void unbind(CpFeedItemView object) {
        // The superclass runs first and the unbind listener second, the reverse of onVisibilityChanged and onVisibilityStateChanged.
        super.unbind(object);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public FeedCPItemViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

   @Override
    public FeedCPItemViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public FeedCPItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FeedCPItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
      // This check runs after super.addTo and addWithDebugValidation(controller). Adding the model to a controller without
      // setSourceType throws here.
      if (!assignedBits.get(3)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

 @Override
    public void handlePreBind(EpoxyViewHolder helper, CpFeedItemView object, int position) {
        // Runs the same state check as handlePostBind, here before bind, and its message names the
        // span from add to bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

 @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof FeedCPItemViewModel)) { return false; }
        // super.equals compares the base model state before any attribute of this class is looked
        // at.
        if (!super.equals(o)) { return false; }
        FeedCPItemViewModel that = (FeedCPItemViewModel) o;
        // Listeners, item, row and callback count only by nullness. Two models holding different
        // non-null items, with equal sourceType and equal base state, are therefore equal.
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        if ((unbindListener == null) != (that.unbindListener == null)) { return false; }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) { return false; }
        if ((visibilityListener == null) != (that.visibilityListener == null)) { return false; }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { return false; }
        if ((feedRow_FeedRow == null) != (that.feedRow_FeedRow == null)) { return false; }
       if ((data_FeedCPItem == null) != (that.data_FeedCPItem == null)) { return false; }
       // sourceType is the only attribute compared by value.
       if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { return false; }
        return true;
    }

   @Override
    public int hashCode() {
        // Mirrors equals. Each nullable reference adds 1 when set and 0 otherwise, and sourceType
        // adds its own hash. From base hash h with only boundListener set, the first step gives
        // 31*h + 1, and each later step multiplies the running value by 31.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (feedCallback_FeedCallback != null ? 1 : 0);
       result = 31 * result + (feedRow_FeedRow != null ? 1 : 0);
        result = 31 * result + (data_FeedCPItem != null ? 1 : 0);
       result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
       return result;
    }
 @Override
    public String toString() {
        // Listeners are left out of the text, and the base model's toString is appended after the
        // closing brace.
        return "FeedCPItemViewModel_{" +
                "feedCallback_FeedCallback=" + feedCallback_FeedCallback +
                ", feedRow_FeedRow=" + feedRow_FeedRow +
                ", data_FeedCPItem=" + data_FeedCPItem +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" + super.toString();
   }
}
