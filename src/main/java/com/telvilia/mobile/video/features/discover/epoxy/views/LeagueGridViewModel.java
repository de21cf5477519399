/*
 * Binds a LeaguePillsView to a list of nested Epoxy models plus padding, sizing, prefetch and
 * scroll-listener props. The fields hold each prop, and setFlags records which member of two
 * alternative groups was chosen: one of paddingRes, paddingDp or padding, and one of
 * numViewsToShowOnScreen or initialPrefetchItemCount. bind applies the chosen member of each
 * group, falling back to paddingDp and numViewsToShowOnScreen. The two-argument bind makes the
 * same choice but calls a setter only when its value differs from the previous model's. setModels
 * must be called before addTo succeeds, and unbind clears the view.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle.GridFeedRowExposureTracker;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class LeagueGridViewModel extends EpoxyModel<LeaguePillsView> implements GeneratedModel<LeaguePillsView> {

  private OnModelBoundListener<LeagueGridViewModel, LeaguePillsView> boundListener;
  private OnModelUnboundListener<LeagueGridViewModel, LeaguePillsView> unboundListener;
  private OnModelVisibilityStateChangedListener<LeagueGridViewModel, LeaguePillsView> visibilityStateListener;
  private OnModelVisibilityChangedListener<LeagueGridViewModel, LeaguePillsView> visibilityChangedListener;
  /**
   * setModels rejects null, but reset sets this field to null. A reset model therefore needs
   * setModels again before addTo will pass.
   */
  @NonNull
  private List<? extends EpoxyModel<?>> models;

  // bits 2-6 select which of the alternative props is applied; bit 7 marks models as set
  private final BitSet setFlags = new BitSet(8);
  /**
   * The defaults below are what bind uses when no flag bit is set.
   */
  private GridFeedRowExposureTracker scrollListener = null;
  private boolean hasFixedSize = false;
  private float numViewsToShowOnScreen = 0;
  private int initialPrefetchItemCount = 0;

  @DimenRes
  private int paddingRes = 0;

  /**
   * The default -1 is passed to setPaddingDp unchanged whenever no padding bit is set.
   */
  @Dimension(
    unit = Dimension.DP
  )
  private int paddingDp = -1;
  @Nullable
  private Carousel.Padding padding = null;

  @Override
  public void bind(LeaguePillsView view) {
    super.bind(view);
    view.setScrollListener(this.scrollListener);

    // Padding bits are checked in the order 4, 5, 6. If several were set, paddingRes wins over
    // paddingDp, which wins over padding.
    if (this.setFlags.get(4)) {
      view.setPaddingRes(this.paddingRes);
    } else if (this.setFlags.get(5)) {
      view.setPaddingDp(this.paddingDp);
    } else if (this.setFlags.get(6)) {
      view.setPadding(this.padding);
    } else {
      view.setPaddingDp(this.paddingDp);
    }

    view.setHasFixedSize(this.hasFixedSize);
    // Sizing uses the same priority: bit 2 before bit 3, with numViewsToShowOnScreen (default 0)
    // as the fallback. Only one prop of the pair reaches the view on each bind.
    if (this.setFlags.get(2)) {
      view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
    } else if (this.setFlags.get(3)) {
      view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
    } else {
      view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
    }

    // The models are handed to the view after the layout props, in both bind paths.
    view.setModels(this.models);
  }

  @Override
  public void bind(LeaguePillsView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof LeagueGridViewModel)) {
      this.bind(view);
    } else {
      LeagueGridViewModel that = (LeagueGridViewModel)previousModel;
      super.bind(view);

      // Compared by nullness only, as in equals and hashCode.
      if (this.scrollListener == null != (that.scrollListener == null)) {
        view.setScrollListener(this.scrollListener);
      }

      // The choice follows this model's bits. For bits 4 and 5 only the field values are compared
      // with the previous model's; for example, paddingRes 0 against 0 sets nothing.
      if (this.setFlags.get(4)) {
        if (this.paddingRes != that.paddingRes) {
          view.setPaddingRes(this.paddingRes);
        }
      } else if (this.setFlags.get(5)) {
        if (this.paddingDp != that.paddingDp) {
          view.setPaddingDp(this.paddingDp);
        }
      } else if (this.setFlags.get(6)) {
        // Padding objects are compared only when the previous model also used bit 6. Otherwise
        // setPadding is called every time, even with null.
        if (that.setFlags.get(6)) {
          if (this.padding != null) {
            if (!this.padding.equals(that.padding)) {
              view.setPadding(this.padding);
            }
          } else if (that.padding != null) {
            view.setPadding(this.padding);
          }
        } else {
          view.setPadding(this.padding);
        }
      } else if (that.setFlags.get(4) || that.setFlags.get(5) || that.setFlags.get(6)) {
        view.setPaddingDp(this.paddingDp);
      }

      if (this.hasFixedSize != that.hasFixedSize) {
        view.setHasFixedSize(this.hasFixedSize);
      }

      if (this.setFlags.get(2)) {
        // Float.compare treats NaN as equal to itself and treats 0.0 and -0.0 as different, the
        // same rule equals uses.
        if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
          view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }
      } else if (this.setFlags.get(3)) {
        if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
          view.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        }
      } else if (that.setFlags.get(2) || that.setFlags.get(3)) {
        view.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
      }

      // The lists are compared with List.equals, element by element, so a new list holding equal
      // models skips setModels.
      if (this.models != null ? !this.models.equals(that.models) : that.models != null) {
        view.setModels(this.models);
      }
    }
  }

  @Override
  public LeaguePillsView buildView(ViewGroup parent) {
    LeaguePillsView v = new LeaguePillsView(parent.getContext());
    // MATCH_PARENT width and WRAP_CONTENT height, so the row spans the parent's width.
    v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
    return v;
  }

  @Override
  public void handlePostBind(LeaguePillsView object, int position) {
    if (this.boundListener != null) {
      this.boundListener.onModelBound(this, object, position);
    }
    // The check runs after the bound listener, so any change that listener makes to the model
    // fails here.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public LeagueGridViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    // Null is rejected before onMutation runs or the flag bit is set, so a failed call leaves the
    // model unchanged.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    } else {
      // Bit 7 is the only record that setModels ran; addTo checks it.
      this.setFlags.set(7);
      this.onMutation();
      this.models = models;
      return this;
    }
  }

  public LeagueGridViewModel setBoundListener(OnModelBoundListener<LeagueGridViewModel, LeaguePillsView> boundListener) {
    this.onMutation();
    this.boundListener = boundListener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, LeaguePillsView view) {
    if (this.visibilityChangedListener != null) {
      this.visibilityChangedListener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, LeaguePillsView view) {
    if (this.visibilityStateListener != null) {
      this.visibilityStateListener.onVisibilityStateChanged(this, view, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, view);
  }

  public LeagueGridViewModel setScrollListener(GridFeedRowExposureTracker scrollListener) {
    this.onMutation();
    this.scrollListener = scrollListener;
    return this;
  }

  @Override
  public void unbind(LeaguePillsView object) {
    super.unbind(object);
    if (this.unboundListener != null) {
      this.unboundListener.onModelUnbound(this, object);
    }
    // Runs after the unbound listener, so that listener still gets the view before clear.
    object.clear();
  }

  @Override
  public void addTo(EpoxyController modelCollector) {
    super.addTo(modelCollector);
    this.addWithDebugValidation(modelCollector);
    // The check runs after the model has been added, so a model that never had setModels called
    // throws from addTo. reset clears bit 7 again.
    if (!this.setFlags.get(7)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (!(o instanceof LeagueGridViewModel)) {
      return false;
    } else if (!super.equals(o)) {
      return false;
    } else {
      LeagueGridViewModel that = (LeagueGridViewModel)o;
      if ((this.boundListener == null) != (that.boundListener == null)) {
        return false;
      } else if ((this.unboundListener == null) != (that.unboundListener == null)) {
        return false;
      } else if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
        return false;
      } else if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
        return false;
      } else if ((this.scrollListener == null) != (that.scrollListener == null)) {
        return false;
      } else if (this.hasFixedSize != that.hasFixedSize) {
        return false;
      } else if (Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
        return false;
      } else if (this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
        return false;
      } else if (this.paddingRes != that.paddingRes) {
        return false;
      } else if (this.paddingDp != that.paddingDp) {
        return false;
      } else {
        if (this.padding != null) {
          if (!this.padding.equals(that.padding)) {
            return false;
          }
        } else if (that.padding != null) {
          return false;
        }

        if (this.models != null) {
          return this.models.equals(that.models);
        } else {
          return that.models == null;
        }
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
    result = 31 * result + (this.scrollListener != null ? 1 : 0);
    result = 31 * result + (this.hasFixedSize ? 1 : 0);
    // 0.0F hashes to 0, and so does -0.0F, even though equals tells the two apart. That only costs
    // a shared hash, never a mismatch.
    result = 31 * result + (this.numViewsToShowOnScreen != 0.0F ? Float.floatToIntBits(this.numViewsToShowOnScreen) : 0);
    result = 31 * result + this.initialPrefetchItemCount;
    result = 31 * result + this.paddingRes;
    result = 31 * result + this.paddingDp;
    result = 31 * result + (this.padding != null ? this.padding.hashCode() : 0);
    result = 31 * result + (this.models != null ? this.models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    //noinspection StringConcatenationMissingWhitespace
    return ""
        + "LeagueGridViewModel_"
        + "{"
        + "scrollListener_GridListOnScrollListener=" + this.scrollListener
        + ", hasFixedSize_Boolean=" + this.hasFixedSize
        + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen
        + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount
        + ", paddingRes_Int=" + this.paddingRes
        + ", paddingDp_Int=" + this.paddingDp
        + ", padding_Padding=" + this.padding
        + ", models_List=" + this.models
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, LeaguePillsView view, int position) {
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns every field to its declared default and clears every flag bit, including bit 7, before
   * the base reset runs.
   */
  @Override
  public LeagueGridViewModel reset() {
    this.boundListener = null;
    this.unboundListener = null;
    this.visibilityStateListener = null;
    this.visibilityChangedListener = null;
    this.setFlags.clear();
    this.models = null;
    this.scrollListener = null;
    this.hasFixedSize = false;
    this.numViewsToShowOnScreen = 0;
    this.initialPrefetchItemCount = 0;
    this.paddingRes = 0;
    this.paddingDp = -1;
    this.padding = null;
    super.reset();
    return this;
  }

  @Override
  public LeagueGridViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LeagueGridViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public LeagueGridViewModel show(boolean shown) {
    super.show(shown);
    return this;
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Takes every span, so the row fills the full width of a grid.
    return totalSpanCount;
  }

  @Override
  protected int getViewType() {
    // Returning 0 keeps view-type lookup away from getDefaultLayout, which throws.
    return 0;
  }


}
