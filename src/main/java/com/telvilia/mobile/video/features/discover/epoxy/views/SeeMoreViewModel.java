package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.l0;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.q0_2;
import com.airbnb.epoxy.t_2;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.z_2;

import app.content5.SearchGroup;
import app.deeplink.DiscoverActionHandler;
import app.listener.StringListener;
import app.model.FeedSection;

import java.util.BitSet;

/**
 * Model for a SeeMoreCardView that is built in code rather than inflated from a layout. It pushes
 * its property values into the view one field at a time on each bind.
 */
public class SeeMoreViewModel extends com.airbnb.epoxy.t_2<SeeMoreCardView> implements z_2<SeeMoreCardView> {
    /**
     * Only bit 5 is ever set or read, and it records whether setSourceType was called. The
     * constructor argument 6 is only an initial capacity.
     */
    private final BitSet assignedBits = new BitSet(6);
    private DiscoverActionHandler feedCallback_FeedCallback = null;
   private StringListener seeMoreCallback_SeeMoreCallback = null;
   private FeedSection rowData_FeedRow = null;
    private SearchGroup searchRowGroup_SearchGroup = null;
   private boolean tvodFeedCard_Boolean = false;
   private q0_2 sourceType_StringAttributeData = new q0_2();

    private l0<SeeMoreViewModel, SeeMoreCardView> boundListener;

   private n0_2<SeeMoreViewModel, SeeMoreCardView> unbindListener;

    private p0<SeeMoreViewModel, SeeMoreCardView> visibilityStateListener;

    private o0<SeeMoreViewModel, SeeMoreCardView> visibilityListener;

    @Override
    public void g(SeeMoreCardView object) {
        super.g(object);
        object.setSearchRowGroup(searchRowGroup_SearchGroup);
       object.setSeeMoreCallback(seeMoreCallback_SeeMoreCallback);
       // sourceType is resolved against the view's own Context on every bind; the model never
       // holds the resolved text.
       object.sourceType = sourceType_StringAttributeData.b(object.getContext());
object.setFeedCallback(feedCallback_FeedCallback);
       object.setTvodFeedCard(tvodFeedCard_Boolean);
       object.setRowData(rowData_FeedRow);
    }

    @Override
    public void h(SeeMoreCardView object, t_2 previousModel) {
        // A previous model of another type gives nothing to diff against, so every property is
        // pushed as in a full bind.
        if (!(previousModel instanceof SeeMoreViewModel)) {
            g(object);
            return;
        }
        SeeMoreViewModel that = (SeeMoreViewModel) previousModel;
        super.g(object);
        // Object-valued properties are pushed again only when exactly one of the two models holds
        // null. Two different non-null values count as unchanged, which matches how equals
        // compares them.
        if ((searchRowGroup_SearchGroup == null) != (that.searchRowGroup_SearchGroup == null)) { object.setSearchRowGroup(searchRowGroup_SearchGroup); }
      if ((seeMoreCallback_SeeMoreCallback == null) != (that.seeMoreCallback_SeeMoreCallback == null)) { object.setSeeMoreCallback(seeMoreCallback_SeeMoreCallback); }
      // sourceType is compared by value instead, so any change to its text resolves it again
      // against the view's Context.
      if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { object.sourceType = sourceType_StringAttributeData.b(object.getContext()); }
if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { object.setFeedCallback(feedCallback_FeedCallback); }
      if (tvodFeedCard_Boolean != that.tvodFeedCard_Boolean) { object.setTvodFeedCard(tvodFeedCard_Boolean); }
      if ((rowData_FeedRow == null) != (that.rowData_FeedRow == null)) { object.setRowData(rowData_FeedRow); }
    }

    @Override
    protected SeeMoreCardView j(ViewGroup parent) {
        SeeMoreCardView v = new SeeMoreCardView(parent.getContext());
        // The view is wrap-content in both dimensions, so its size comes from its own measuring.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @LayoutRes
    @Override
    protected int k() {
        // The view is created in code by j, so there is no layout resource to return; any call
        // here throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int n(int totalSpanCount, int position, int itemCount) {
        // The item always takes every span. For example, a 2-span grid gives 2, whatever the
        // position or item count.
        return totalSpanCount;
    }

    @Override
    protected int o() {
        return 0;
    }

    public SeeMoreViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
        y();
        this.feedCallback_FeedCallback = feedCallback;
        return this;
    }

   public SeeMoreViewModel setRowData(FeedSection rowData) {
        y();
        this.rowData_FeedRow = rowData;
        return this;
    }

   public SeeMoreViewModel setSourceType(@NonNull CharSequence sourceType) {
        y();
        // Marks sourceType as supplied. e(...) throws IllegalStateException when this bit is
        // unset.
        this.assignedBits.set(5);
        // @NonNull is only an annotation, so null still has to be rejected explicitly at runtime.
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType_StringAttributeData.a(sourceType);
        return this;
    }

   public SeeMoreViewModel setTvodFeedCard(boolean tvodFeedCard) {
        y();
        this.tvodFeedCard_Boolean = tvodFeedCard;
        return this;
    }

   @Override
    public void a(SeeMoreCardView object, int position) {
        // Order matters here: the bound listener runs first, then the call carrying the "changed
        // during the bind call" message, and only then updateLayoutSize.
        if (boundListener != null) {
            boundListener.a(this, object, position);
        }
        I("The model was changed during the bind call.", position);
        object.updateLayoutSize();
    }

    @Override
    public void B(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SeeMoreCardView object) {
        // The listener is notified before the superclass handles the event. H does the reverse and
        // calls super first.
        if (visibilityListener != null) {
            visibilityListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.B(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void C(int visibilityState, SeeMoreCardView object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.a(this, object, visibilityState);
        }
        super.C(visibilityState, object);
    }

    @Override
    public void H(SeeMoreCardView object) {
        super.H(object);
        if (unbindListener != null) {
            unbindListener.a(this, object);
        }
    }

    @Override
    public SeeMoreViewModel t(@Nullable CharSequence key) {
        super.t(key);
        return this;
    }

   @Override
    public SeeMoreViewModel q() {
        super.q();
        return this;
    }

    @Override
    public SeeMoreViewModel s(long id) {
        super.s(id);
        return this;
    }

    @Override
    public SeeMoreViewModel E(boolean show) {
        super.E(show);
        return this;
    }

    @Override
    public void e(o_2 controller) {
        super.e(controller);
        f(controller);
      // This check runs after super.e and f(controller). A model that reaches a controller without
      // setSourceType fails here.
      if (!assignedBits.get(5)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

 @Override
    public void b(w_2 helper, SeeMoreCardView object, int position) {
        I("The model was changed between being added to the controller and being bound.", position);
    }

 @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof SeeMoreViewModel)) { return false; }
        if (!super.equals(o)) { return false; }
        SeeMoreViewModel that = (SeeMoreViewModel) o;
        // Listeners and object-valued properties are compared only by whether they are null;
        // sourceType is compared by value.
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        if ((unbindListener == null) != (that.unbindListener == null)) { return false; }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) { return false; }
        if ((visibilityListener == null) != (that.visibilityListener == null)) { return false; }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { return false; }
        if ((seeMoreCallback_SeeMoreCallback == null) != (that.seeMoreCallback_SeeMoreCallback == null)) { return false; }
        if ((rowData_FeedRow == null) != (that.rowData_FeedRow == null)) { return false; }
        if ((searchRowGroup_SearchGroup == null) != (that.searchRowGroup_SearchGroup == null)) { return false; }
       if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { return false; }
        return true;
    }

   @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each nullable field adds 1 or 0, mirroring equals, so equal models hash alike. For
        // example, from a running result r, a set listener gives 31*r+1 and an unset one gives
        // 31*r.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (feedCallback_FeedCallback != null ? 1 : 0);
       result = 31 * result + (seeMoreCallback_SeeMoreCallback != null ? 1 : 0);
       result = 31 * result + (rowData_FeedRow != null ? 1 : 0);
        result = 31 * result + (searchRowGroup_SearchGroup != null ? 1 : 0);
       result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
       return result;
    }
 @Override
    public String toString() {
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
