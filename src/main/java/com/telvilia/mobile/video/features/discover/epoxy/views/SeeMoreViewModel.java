/*
 * Describes a card for an Epoxy list and applies it to a SeeMoreCardView built in code. The card
 * carries a feed row, a search group, two callbacks, a tvodFeedCard flag and a sourceType text
 * that must be given before addTo succeeds. The one-argument bind copies all of them onto the
 * view, and the two-argument bind copies only those that differ from the model previously bound
 * there. After binding, handlePostBind runs the listener and a state check and then asks the view
 * to update its layout size. References count in equals, hashCode and the bind diff only by
 * nullness, while the flag and sourceType are compared by value.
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

import app.content5.SearchGroup;
import app.deeplink.DiscoverActionHandler;
import app.listener.StringListener;
import app.model.FeedSection;

import java.util.BitSet;

public class SeeMoreViewModel extends EpoxyModel<SeeMoreCardView> implements GeneratedModel<SeeMoreCardView> {
    /**
     * Marks required attributes. The argument only sizes the set, and bit 5, for sourceType, is
     * the only bit set or read here.
     */
    private final BitSet assignedBits = new BitSet(6);
    /**
     * The reference attributes start as null and are handed to the view as they are, null
     * included.
     */
    private DiscoverActionHandler feedCallback_FeedCallback = null;
   private StringListener seeMoreCallback_SeeMoreCallback = null;
   private FeedSection rowData_FeedRow = null;
    private SearchGroup searchRowGroup_SearchGroup = null;
   /**
    * A primitive, so it starts false and, unlike the reference fields, is compared by value in the
    * bind diff and in equals.
    */
   private boolean tvodFeedCard_Boolean = false;
   /**
    * Created empty so bind can call toString on it at any time, and setSourceType fills this
    * object in place.
    */
   private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

    /**
     * Each listener is called only when non-null, and its nullness also feeds equals and hashCode.
     */
    private OnModelBoundListener<SeeMoreViewModel, SeeMoreCardView> boundListener;

   private OnModelUnboundListener<SeeMoreViewModel, SeeMoreCardView> unbindListener;

    private OnModelVisibilityStateChangedListener<SeeMoreViewModel, SeeMoreCardView> visibilityStateListener;

    private OnModelVisibilityChangedListener<SeeMoreViewModel, SeeMoreCardView> visibilityListener;

    @Override
    public void bind(SeeMoreCardView object) {
        super.bind(object);
        // A full bind pushes all six attributes onto the view, null values included, with the row
        // data set last.
        object.setSearchRowGroup(searchRowGroup_SearchGroup);
       object.setSeeMoreCallback(seeMoreCallback_SeeMoreCallback);
       // sourceType is resolved to text with the view's context and assigned straight to the
       // view's field.
       object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
object.setFeedCallback(feedCallback_FeedCallback);
       object.setTvodFeedCard(tvodFeedCard_Boolean);
       object.setRowData(rowData_FeedRow);
    }

    @Override
    public void bind(SeeMoreCardView object, EpoxyModel previousModel) {
        // A previous model of another type cannot be diffed, so every attribute is copied.
        if (!(previousModel instanceof SeeMoreViewModel)) {
            bind(object);
            return;
        }
        SeeMoreViewModel that = (SeeMoreViewModel) previousModel;
        super.bind(object);
        // Search group, callbacks and row data are compared only by nullness. Replacing one
        // non-null search group with a different non-null one skips the setter, while null to
        // non-null calls it.
        if ((searchRowGroup_SearchGroup == null) != (that.searchRowGroup_SearchGroup == null)) { object.setSearchRowGroup(searchRowGroup_SearchGroup); }
      if ((seeMoreCallback_SeeMoreCallback == null) != (that.seeMoreCallback_SeeMoreCallback == null)) { object.setSeeMoreCallback(seeMoreCallback_SeeMoreCallback); }
      // sourceType is compared with equals, so an equal text is not resolved or written again.
      if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { object.sourceType = sourceType_StringAttributeData.toString(object.getContext()); }
if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { object.setFeedCallback(feedCallback_FeedCallback); }
      // The flag is compared by value, so a change from false to true calls setTvodFeedCard(true).
      if (tvodFeedCard_Boolean != that.tvodFeedCard_Boolean) { object.setTvodFeedCard(tvodFeedCard_Boolean); }
      if ((rowData_FeedRow == null) != (that.rowData_FeedRow == null)) { object.setRowData(rowData_FeedRow); }
    }

    @Override
    public SeeMoreCardView buildView(ViewGroup parent) {
        SeeMoreCardView v = new SeeMoreCardView(parent.getContext());
        // Created in code from the parent's context and wraps its content in both directions.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // The view is created in code by buildView, so there is no layout resource to return; any call
        // here throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Fills every span of the row, so with totalSpanCount 4 the card takes all 4 and sits
        // alone on its row.
        return totalSpanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    public SeeMoreViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
        // Each setter calls onMutation before storing the value and returns this for chaining, and
        // a null reference is stored as given.
        onMutation();
        this.feedCallback_FeedCallback = feedCallback;
        return this;
    }

   public SeeMoreViewModel setRowData(FeedSection rowData) {
        onMutation();
        this.rowData_FeedRow = rowData;
        return this;
    }

   public SeeMoreViewModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        // Marks sourceType as supplied. addTo(...) throws IllegalStateException when this bit is
        // unset.
        this.assignedBits.set(5);
        // The bit is set before this check, so a null argument still counts as supplied, then
        // throws IllegalArgumentException and keeps the earlier text.
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        // The text goes into the existing attribute object, and bind later resolves it with the
        // view's context.
        this.sourceType_StringAttributeData.setValue(sourceType);
        return this;
    }

   public SeeMoreViewModel setTvodFeedCard(boolean tvodFeedCard) {
        onMutation();
        this.tvodFeedCard_Boolean = tvodFeedCard;
        return this;
    }

   @Override
    public void handlePostBind(SeeMoreCardView object, int position) {
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Validation comes after the listener, so a model change the listener makes is checked as
        // well.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // The view recomputes its size last, after the listener and the state check, as the only
        // view call in this hook.
        object.updateLayoutSize();
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SeeMoreCardView object) {
        // The listener is told before the superclass handler runs, and the visibility-state
        // handler keeps the same order.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SeeMoreCardView object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(SeeMoreCardView object) {
        // Here the superclass unbinds first and the listener is told second, the reverse of the
        // two visibility handlers.
        super.unbind(object);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, object);
        }
    }

    @Override
    public SeeMoreViewModel id(@Nullable CharSequence key) {
        // The id, hide and show overrides only delegate to the superclass and narrow the return
        // type for chaining.
        super.id(key);
        return this;
    }

   @Override
    public SeeMoreViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public SeeMoreViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SeeMoreViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
      // This check runs after super.addTo and addWithDebugValidation(controller). A model that reaches a controller without
      // setSourceType fails here.
      if (!assignedBits.get(5)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

 @Override
    public void handlePreBind(EpoxyViewHolder helper, SeeMoreCardView object, int position) {
        // Checks, before bind, that the model's state has not changed since it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

 @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof SeeMoreViewModel)) { return false; }
        // The base model state must match before the fields of this class are compared.
        if (!super.equals(o)) { return false; }
        SeeMoreViewModel that = (SeeMoreViewModel) o;
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        if ((unbindListener == null) != (that.unbindListener == null)) { return false; }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) { return false; }
        if ((visibilityListener == null) != (that.visibilityListener == null)) { return false; }
        // Callbacks, row data and search group count only by nullness, so two cards with different
        // non-null rows can still compare equal.
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { return false; }
        if ((seeMoreCallback_SeeMoreCallback == null) != (that.seeMoreCallback_SeeMoreCallback == null)) { return false; }
        if ((rowData_FeedRow == null) != (that.rowData_FeedRow == null)) { return false; }
        if ((searchRowGroup_SearchGroup == null) != (that.searchRowGroup_SearchGroup == null)) { return false; }
        // The flag and sourceType are the only attributes compared by value.
        if (tvodFeedCard_Boolean != that.tvodFeedCard_Boolean) { return false; }
       if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { return false; }
        return true;
    }

   @Override
    public int hashCode() {
        // Follows equals. Each reference adds 1 when set, the flag adds 1 when true, and
        // sourceType adds its hash. From base hash h with only the flag true and an empty
        // sourceType hash s, the result is (31^9*h + 31)*31 + s.
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (feedCallback_FeedCallback != null ? 1 : 0);
       result = 31 * result + (seeMoreCallback_SeeMoreCallback != null ? 1 : 0);
       result = 31 * result + (rowData_FeedRow != null ? 1 : 0);
        result = 31 * result + (searchRowGroup_SearchGroup != null ? 1 : 0);
        result = 31 * result + (tvodFeedCard_Boolean ? 1 : 0);
       result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
       return result;
    }
 @Override
    public String toString() {
        // The flag and all attributes appear in the text but the listeners do not, and the base
        // model's toString follows the closing brace.
        return "SeeMoreViewModel_{" +
                "feedCallback_FeedCallback=" + feedCallback_FeedCallback +
                ", seeMoreCallback_SeeMoreCallback=" + seeMoreCallback_SeeMoreCallback +
                ", rowData_FeedRow=" + rowData_FeedRow +
                ", searchRowGroup_SearchGroup=" + searchRowGroup_SearchGroup +
                ", tvodFeedCard_Boolean=" + tvodFeedCard_Boolean +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" + super.toString();
   }
}
