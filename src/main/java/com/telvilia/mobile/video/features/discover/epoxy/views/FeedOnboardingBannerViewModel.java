/*
 * Binds an OnboardingBannerView2 row to two props for Epoxy: a banner listener and an A/B test
 * Category. Each setter stores its prop after onMutation. The one-argument bind pushes both props
 * into the view, and the two-argument bind pushes only what changed against a previous model of
 * the same class. Epoxy calls handlePreBind, then bind, then handlePostBind; the pre and post
 * hooks check that the model was not changed in between. equals and hashCode feed Epoxy's diffing,
 * so they must compare the props the same way the partial bind does.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import abtest2.ABTestInfo.Category;

import onboarding.OnboardingBannerListener;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class FeedOnboardingBannerViewModel extends EpoxyModel<OnboardingBannerView2> implements GeneratedModel<OnboardingBannerView2> {

  /**
   * Epoxy lifecycle hooks. Each one is called from its matching callback below when it is
   * non-null, and equals and hashCode count it only by whether it is null.
   */
  private OnModelBoundListener<FeedOnboardingBannerViewModel, OnboardingBannerView2> boundListener;
  private OnModelUnboundListener<FeedOnboardingBannerViewModel, OnboardingBannerView2> unboundListener;
  private OnModelVisibilityStateChangedListener<FeedOnboardingBannerViewModel, OnboardingBannerView2> visibilityStateListener;
  private OnModelVisibilityChangedListener<FeedOnboardingBannerViewModel, OnboardingBannerView2> visibilityChangedListener;

  /**
   * Both banner props start as null, and bind passes null through to the view unchanged.
   */
  private OnboardingBannerListener listener = null;
  private Category testGroup = null;

  @Override
  public void bind(OnboardingBannerView2 view) {
    super.bind(view);
    view.setListener(this.listener);
    view.setTestGroup(this.testGroup);
  }

  @Override
  public void bind(OnboardingBannerView2 view, EpoxyModel previousModel) {
    // A previous model of another class, or null, has no state to compare against, so the full
    // bind runs instead.
    if (!(previousModel instanceof FeedOnboardingBannerViewModel)) {
      this.bind(view);
    } else {
      FeedOnboardingBannerViewModel that = (FeedOnboardingBannerViewModel) previousModel;
      super.bind(view);
      // The listener is compared only by nullness, as in equals. Replacing one non-null listener
      // with another therefore calls nothing here.
      if (this.listener == null != (that.listener == null)) {
        view.setListener(this.listener);
      }
      // Null-safe inequality. For example, if this group is null and the previous one is non-null,
      // the test is true, so setTestGroup(null) replaces the view's group.
      if (this.testGroup != null ? !this.testGroup.equals(that.testGroup) : that.testGroup != null) {
        view.setTestGroup(this.testGroup);
      }
    }
  }

  @Override
  public OnboardingBannerView2 buildView(ViewGroup parent) {
    OnboardingBannerView2 v = new OnboardingBannerView2(parent.getContext());
    // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the banner spans the row's width and its
    // height follows its content.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return v;
  }

  @Override
  public void handlePostBind(OnboardingBannerView2 object, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, object, position);
    }
    // This check runs after the bound listener, so a listener that mutates the model fails here
    // with this message.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // bindState runs after the prop setters of either bind path, so the view already holds the
    // final listener and test group.
    object.bindState();
  }

  public FeedOnboardingBannerViewModel setListener(OnboardingBannerListener listener) {
    // onMutation runs before the write, so Epoxy can reject a change to a model already added to a
    // controller before any field changes.
    this.onMutation();
    this.listener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, OnboardingBannerView2 view) {
    if (this.visibilityChangedListener != null) {
      this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, OnboardingBannerView2 view) {
    if (this.visibilityStateListener != null) {
      this.visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public FeedOnboardingBannerViewModel setTestGroup(Category testGroup) {
    this.onMutation();
    this.testGroup = testGroup;
    return this;
  }

  @Override
  public void unbind(OnboardingBannerView2 object) {
    super.unbind(object);
    if (this.unboundListener != null) {
      this.unboundListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    // Records the model's state at add time. handlePreBind and handlePostBind later validate the
    // model against that record.
    this.addWithDebugValidation(modelCollector);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof FeedOnboardingBannerViewModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      FeedOnboardingBannerViewModel that = (FeedOnboardingBannerViewModel) o;
      if ((this.boundListener == null) != (that.boundListener == null)) {
        return false;
      } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
        return false;
      } else if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
        return false;
      } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
        return false;
      } else if ((this.listener == null) != (that.listener == null)) {
        return false;
      } else {
        return this.testGroup != null ? this.testGroup.equals(that.testGroup) : that.testGroup == null;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (this.boundListener != null ? 1 : 0);
    result = 31 * result + (this.unboundListener != null ? 1 : 0);
    result = 31 * result + (this.visibilityStateListener != null ? 1 : 0);
    result = 31 * result + (this.visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (this.listener != null ? 1 : 0);
    // testGroup adds only its nullness to the hash, while equals compares its value. Equal models
    // still get equal hashes, because two equal groups are both non-null.
    result = 31 * result + (this.testGroup != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    //noinspection StringConcatenationMissingWhitespace
    return ""
        + "FeedOnboardingBannerViewModel_"
        + "{"
        + "listener_OnboardingBannerListener=" + this.listener
        + ", testGroup_Value=" + this.testGroup
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, OnboardingBannerView2 view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FeedOnboardingBannerViewModel reset() {
    super.reset();
    return this;
  }

  @Override
  public FeedOnboardingBannerViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FeedOnboardingBannerViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public FeedOnboardingBannerViewModel show(boolean shown) {
    super.show(shown);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    // No layout resource backs this model; buildView creates the view in code instead.
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so in a grid the banner fills a whole row.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returning 0 replaces the layout-based view type, which would otherwise reach
    // getDefaultLayout and throw.
    return 0;
  }
}
