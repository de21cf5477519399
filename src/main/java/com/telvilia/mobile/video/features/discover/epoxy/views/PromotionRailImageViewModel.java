package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.z_2;

import app.model.RowMeta;

/**
 * Drives a PromotionImageView from one RowMeta. equals and hashCode look at whether data and each
 * listener are set, not at their values.
 */
public class PromotionRailImageViewModel extends com.airbnb.epoxy.t_2<PromotionImageView> implements z_2<PromotionImageView> {

  private com.airbnb.epoxy.l0<PromotionRailImageViewModel, PromotionImageView> boundListener;
  private n0_2<PromotionRailImageViewModel, PromotionImageView> detachListener;
  private p0<PromotionRailImageViewModel, PromotionImageView> visibilityChangedListener;
  private o0<PromotionRailImageViewModel, PromotionImageView> visibilityStateChangedListener;
  private RowMeta data;

  public PromotionRailImageViewModel() {
    this.data = null;
  }

  @Override
  public void g(PromotionImageView view) {
    super.g(view);
    view.setData(data);
  }

  @Override
  public void h(PromotionImageView view, com.airbnb.epoxy.t_2 previousModel) {
    // A previous model of another type takes the full g path, which pushes data to the view
    // unconditionally.
    if (!(previousModel instanceof PromotionRailImageViewModel)) {
      g(view);
      return;
    }

    PromotionRailImageViewModel that = (PromotionRailImageViewModel) previousModel;
    // super.g runs on every rebind, whichever of data's branches follows.
    super.g(view);
    // Only a change in nullness triggers a rebind.
    if ((data == null) != (that.data == null)) {
      view.setData(data);
    }
  }

  @Override
  protected PromotionImageView j(ViewGroup parent) {
    PromotionImageView v = new PromotionImageView(parent.getContext());
    // The view is built in code rather than inflated, so its width fills the parent and its height
    // wraps content here.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return v;
  }

  public PromotionRailImageViewModel setData(RowMeta data) {
    // y() runs before the field changes, the same order every setter in these models keeps.
    y();
    this.data = data;
    return this;
  }

  @Override
  public void a(PromotionImageView object, int position) {
    if (boundListener != null) {
      boundListener.a(this, object, position);
    }
    super.I("The model was changed during the bind call.", position);
    object.loadImage();
  }

  @Override
  public void B(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, PromotionImageView object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth,  visibleHeight, visibleWidth);
    }
    super.B(percentVisibleHeight,percentVisibleWidth,visibleHeight,visibleWidth,object);
  }

  @Override
  public void C(int state, PromotionImageView view) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.a(this, view, state);
    }
    super.C(state, view);
  }

  @Override
  public void H(PromotionImageView view) {
    // Unlike the visibility callbacks, the detach listener runs after the super call rather than
    // before it.
    super.H(view);
    if (detachListener != null) {
      detachListener.a(this, view);
    }
  }

  @Override
  public void e(o_2 holder) {
    super.e(holder);
    f(holder);
  }

  @Override
  public void b(w_2 modelCache, PromotionImageView object, int position) {
    I("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PromotionRailImageViewModel q() {
    super.q();
    return this;
  }

  @Override
  public PromotionRailImageViewModel s(long id) {
    super.s(id);
    return this;
  }

  @Override
  public PromotionRailImageViewModel t(@Nullable CharSequence key) {
    super.t(key);
    return this;
  }

  @Override
  public PromotionRailImageViewModel E(boolean show) {
    super.E(show);
    return this;
  }

  @Override
  @LayoutRes
  protected int k() {
    // Views come only from j, so asking for a layout resource always throws.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int n(int totalSpanCount, int position, int itemCount) {
    // Always takes every span, for example 4 of 4 in a four-span grid.
    return totalSpanCount;
  }

  @Override
  protected int o() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PromotionRailImageViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PromotionRailImageViewModel that = (PromotionRailImageViewModel) o;
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((detachListener == null) != (that.detachListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((data == null) != (that.data == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step folds in a 0 or 1 presence flag. With super hash h, no listeners and data set, the
    // result is 31^5*h + 1 = 28629151*h + 1.
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (detachListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (data != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PromotionRailImageViewModel_{"
        + "data_RowMeta=" + data
        + "}"
        + super.toString();
  }
}
