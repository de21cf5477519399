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

import app.deeplink.DiscoverActionHandler;
import app.model.FeedSection;

import java.util.BitSet;

/**
 * Model for a GarneRelFeedHeaderView that is created in code. It carries feedRow and
 * feedCallback and requires sourceType.
 */
public class GarneRelFeedHeaderViewModel extends t_2<GarneRelFeedHeaderView> implements z_2<GarneRelFeedHeaderView> {
    /**
     * Only bit 2 is used, and it records whether setSourceType was called. The 3 is just an
     * initial capacity.
     */
    private final BitSet assignedBits = new BitSet(3);
    private DiscoverActionHandler feedCallback_FeedCallback = null;
   private FeedSection feedRow_FeedRow = null;
   private q0_2 sourceType_StringAttributeData = new q0_2();

    private l0<GarneRelFeedHeaderViewModel, GarneRelFeedHeaderView> boundListener;

   private n0_2<GarneRelFeedHeaderViewModel, GarneRelFeedHeaderView> unbindListener;

    private p0<GarneRelFeedHeaderViewModel, GarneRelFeedHeaderView> visibilityStateListener;

    private o0<GarneRelFeedHeaderViewModel, GarneRelFeedHeaderView> visibilityListener;

    @Override
    public void g(GarneRelFeedHeaderView object) {
        super.g(object);
        // sourceType is resolved against the view's Context each time the view is bound.
        object.sourceType = sourceType_StringAttributeData.b(object.getContext());
object.setFeedRow(feedRow_FeedRow);
       object.setFeedCallback(feedCallback_FeedCallback);
    }

    @Override
    public void h(GarneRelFeedHeaderView object, t_2 previousModel) {
        // A previous model of another type is not diffed, so every property is set as in a full
        // bind.
        if (!(previousModel instanceof GarneRelFeedHeaderViewModel)) {
            g(object);
            return;
        }
        GarneRelFeedHeaderViewModel that = (GarneRelFeedHeaderViewModel) previousModel;
        super.g(object);
        // sourceType is compared by value. feedRow and feedCallback are pushed again only when
        // exactly one of the two is null, matching equals.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { object.sourceType = sourceType_StringAttributeData.b(object.getContext()); }
if ((feedRow_FeedRow == null) != (that.feedRow_FeedRow == null)) { object.setFeedRow(feedRow_FeedRow); }
      if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { object.setFeedCallback(feedCallback_FeedCallback); }
    }

    @Override
    protected GarneRelFeedHeaderView j(ViewGroup parent) {
        GarneRelFeedHeaderView v = new GarneRelFeedHeaderView(parent.getContext());
        // The width matches the parent, unlike the item models in this package, so the header
        // stretches across the parent.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @LayoutRes
    @Override
    protected int k() {
        // The view comes from j, not a layout resource, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int n(int totalSpanCount, int position, int itemCount) {
        // The header always takes the full row. For example, a 3-span grid returns 3 for any
        // position.
        return totalSpanCount;
    }

    @Override
    protected int o() {
        return 0;
    }

    public GarneRelFeedHeaderViewModel setFeedCallback(DiscoverActionHandler feedCallback) {
        y();
        this.feedCallback_FeedCallback = feedCallback;
        return this;
    }

   public GarneRelFeedHeaderViewModel setFeedRow(FeedSection feedRow) {
        y();
        this.feedRow_FeedRow = feedRow;
        return this;
    }

   @Override
    public void a(GarneRelFeedHeaderView object, int position) {
        // The bound listener fires before the call carrying the "changed during the bind call"
        // message.
        if (boundListener != null) {
            boundListener.a(this, object, position);
        }
        I("The model was changed during the bind call.", position);
    }

    @Override
    public void B(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, GarneRelFeedHeaderView object) {
        if (visibilityListener != null) {
            visibilityListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.B(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void C(int visibilityState, GarneRelFeedHeaderView object) {
        if (visibilityStateListener != null) {
            visibilityStateListener.a(this, object, visibilityState);
        }
        super.C(visibilityState, object);
    }

    public GarneRelFeedHeaderViewModel setSourceType(@NonNull CharSequence sourceType) {
        y();
        // Marks sourceType as supplied; e(...) throws IllegalStateException while this bit is
        // unset.
        this.assignedBits.set(2);
        // null is rejected at runtime because @NonNull alone does not enforce it.
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType_StringAttributeData.a(sourceType);
        return this;
    }

   @Override
    public void H(GarneRelFeedHeaderView object) {
        // The superclass handles unbinding before the listener is told, the opposite order to B
        // and C.
        super.H(object);
        if (unbindListener != null) {
            unbindListener.a(this, object);
        }
    }

    @Override
    public GarneRelFeedHeaderViewModel t(@Nullable CharSequence key) {
        super.t(key);
        return this;
    }

   @Override
    public GarneRelFeedHeaderViewModel q() {
        super.q();
        return this;
    }

    @Override
    public GarneRelFeedHeaderViewModel s(long id) {
        super.s(id);
        return this;
    }

    @Override
    public GarneRelFeedHeaderViewModel E(boolean show) {
        super.E(show);
        return this;
    }

    @Override
    public void e(o_2 controller) {
        super.e(controller);
        f(controller);
      // This check runs after super.e and f(controller), so the model fails as soon as it is added
      // without setSourceType.
      if (!assignedBits.get(2)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

 @Override
    public void b(w_2 helper, GarneRelFeedHeaderView object, int position) {
        I("The model was changed between being added to the controller and being bound.", position);
    }

 @Override
    public boolean equals(Object o) {
        if (o == this) { return true; }
        if (!(o instanceof GarneRelFeedHeaderViewModel)) { return false; }
        if (!super.equals(o)) { return false; }
        GarneRelFeedHeaderViewModel that = (GarneRelFeedHeaderViewModel) o;
        // Listeners, feedCallback and feedRow match whenever their null-ness matches; sourceType
        // must be equal by value.
        if ((boundListener == null) != (that.boundListener == null)) { return false; }
        if ((unbindListener == null) != (that.unbindListener == null)) { return false; }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) { return false; }
        if ((visibilityListener == null) != (that.visibilityListener == null)) { return false; }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) { return false; }
        if ((feedRow_FeedRow == null) != (that.feedRow_FeedRow == null)) { return false; }
       if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) { return false; }
        return true;
    }

   @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each nullable field adds 1 or 0 in step with equals. For example, a running result r
        // becomes 31*r+1 with a listener set and 31*r without one.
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
        return "GarneRelFeedHeaderViewModel_{" +
                "feedCallback_FeedCallback=" + feedCallback_FeedCallback +
                ", feedRow_FeedRow=" + feedRow_FeedRow +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" + super.toString();
   }
}
