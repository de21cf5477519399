/*
 * Epoxy model for one horizontal carousel row in search results, pushing its settings onto a
 * SearchRowCarousel view. Fluent setters call onMutation before storing a value, and setModels
 * also marks a bit in assignedFlags. bind copies every value to a view, while bind with a previous
 * model copies only what differs. equals and hashCode cover the same fields, so Epoxy can diff
 * models and catch changes made after a model was added. reset returns all fields and flags to
 * their defaults, and addTo refuses a model whose models list was never set.
 */
package com.telvilia.mobile.video.features.search.view;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.content5.SearchGroup;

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

public class SearchCarouselViewModel extends EpoxyModel<SearchRowCarousel> implements GeneratedModel<SearchRowCarousel> {

  // Marks which attributes were set; bits 4-5 and 6-8 each pick one of several exclusive attributes, bit 9 is models.
  private final BitSet assignedFlags = new BitSet(10);
  private OnModelBoundListener<SearchCarouselViewModel, SearchRowCarousel> boundListener;
  private OnModelUnboundListener<SearchCarouselViewModel, SearchRowCarousel> unboundListener;
  private OnModelVisibilityStateChangedListener<SearchCarouselViewModel, SearchRowCarousel> visibilityStateChangedListener;
  private OnModelVisibilityChangedListener<SearchCarouselViewModel, SearchRowCarousel> visibilityChangedListener;
  private SearchGroup searchRowGroup = null;
  private SearchRowScrollListener scrollListener = null;
  /**
   * Null means no extra margin resource; the value is passed to the view unchanged, null included.
   */
  private Integer extraHorizontalMarginDimenResId = null;
  private boolean hasFixedSize = false;
  /**
   * Two alternative sizing options; bind sends only one of them to the view, chosen by bits 4 and
   * 5.
   */
  private float numViewsToShowOnScreen = 0f;
  private int initialPrefetchItemCount = 0;
  /**
   * Three alternative ways to give padding; bind applies only one, picked by bits 6, 7 and 8, and
   * sends paddingDp's default of -1 when none is marked.
   */
  @DimenRes private int paddingRes = 0;
  @Dimension(
      unit = Dimension.DP
  )
  private int paddingDp = -1;
  @Nullable
  private Carousel.Padding padding = null;
  /**
   * Annotated non-null but starts null; addTo throws unless setModels has stored a list.
   */
  @NonNull
  private List<? extends EpoxyModel<?>> models;

  @Override
  public void bind(SearchRowCarousel object) {
    super.bind(object);
    object.setSearchRowGroup(searchRowGroup);
    object.setScrollListener(scrollListener);
    // Padding precedence is bit 6 (resource), then 7 (dp), then 8 (Padding object); with none set,
    // paddingDp's default -1 is sent.
    if (assignedFlags.get(6)) {
      object.setPaddingRes(paddingRes);
    } else if (assignedFlags.get(7)) {
      object.setPaddingDp(paddingDp);
    } else if (assignedFlags.get(8)) {
      object.setPadding(padding);
    } else {
      object.setPaddingDp(paddingDp);
    }
    object.setHasFixedSize(hasFixedSize);
    // Bit 4 picks the views-on-screen count and bit 5 the prefetch count; with neither, the
    // default 0f views-on-screen value is sent.
    if (assignedFlags.get(4)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    } else if (assignedFlags.get(5)) {
      object.setInitialPrefetchItemCount(initialPrefetchItemCount);
    } else {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    object.setModels(models);
    object.setExtraHorizontalMarginDimenResId(extraHorizontalMarginDimenResId);
  }

  @Override
  public void bind(SearchRowCarousel object, EpoxyModel previousModel) {
    // A model of another type gives nothing to diff against, so every field is bound in full.
    if (!(previousModel instanceof SearchCarouselViewModel)) {
      bind(object);
      return;
    }
    SearchCarouselViewModel that = (SearchCarouselViewModel) previousModel;
    super.bind(object);
    // Only a switch between null and non-null counts as a change for the group and scroll
    // listener, the same test equals() uses for them.
    if ((searchRowGroup == null) != (that.searchRowGroup == null)) {
      object.setSearchRowGroup(searchRowGroup);
    }
    if ((scrollListener == null) != (that.scrollListener == null)) {
      object.setScrollListener(scrollListener);
    }
    if (assignedFlags.get(6)) {
      if (paddingRes != that.paddingRes) {
        object.setPaddingRes(paddingRes);
      }
    } else if (assignedFlags.get(7)) {
      if (paddingDp != that.paddingDp) {
        object.setPaddingDp(paddingDp);
      }
    } else if (assignedFlags.get(8)) {
      // A Padding object is compared only when the previous model also used one; otherwise the
      // view may hold res or dp padding, so it is always set.
      if (that.assignedFlags.get(8)) {
        if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
          object.setPadding(padding);
        }
      } else {
        object.setPadding(padding);
      }
    } else if (that.assignedFlags.get(6) || that.assignedFlags.get(7) || that.assignedFlags.get(8)) {
      object.setPaddingDp(paddingDp);
    }
    if (hasFixedSize != that.hasFixedSize) {
      object.setHasFixedSize(hasFixedSize);
    }
    if (assignedFlags.get(4)) {
      // Float.compare keeps this test consistent with equals(), which uses the same comparison.
      if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
        object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
      }
    } else if (assignedFlags.get(5)) {
      if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
        object.setInitialPrefetchItemCount(initialPrefetchItemCount);
      }
    } else if (that.assignedFlags.get(4) || that.assignedFlags.get(5)) {
      object.setNumViewsToShowOnScreen(numViewsToShowOnScreen);
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      object.setModels(models);
    }
    if (extraHorizontalMarginDimenResId != null ? !extraHorizontalMarginDimenResId.equals(that.extraHorizontalMarginDimenResId) : that.extraHorizontalMarginDimenResId != null) {
      object.setExtraHorizontalMarginDimenResId(extraHorizontalMarginDimenResId);
    }
  }

  @Override
  public SearchRowCarousel buildView(ViewGroup parent) {
    // Built in code rather than inflated; it fills the parent's width and wraps its content's
    // height.
    SearchRowCarousel view = new SearchRowCarousel(parent.getContext());
    view.setLayoutParams(
        new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
            .WRAP_CONTENT));
    return view;
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the whole row; in a 3-span grid it returns 3.
    return totalSpanCount;
  }

  @Override
  public void handlePostBind(SearchRowCarousel object, int position) {
    if (boundListener != null) {
      boundListener.onModelBound(this, object, position);
    }
    // Runs after the bound listener, so a listener that changes the model is caught here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Runs after bind has set extraHorizontalMarginDimenResId, so the margin uses the current
    // value.
    object.applyExtraMargin();
  }

  @Override
  protected int getViewType() {
    // Returns 0 instead of a layout id because the view comes from buildView and getDefaultLayout
    // throws.
    return 0;
  }

  public SearchCarouselViewModel setModels(@NonNull List<? extends EpoxyModel<?>> models) {
    // Rejects null explicitly, since the annotation alone does not stop a null at run time.
    if (models == null) {
      throw new IllegalArgumentException("models cannot be null");
    }
    // Bit 9 records that models were supplied; addTo checks it.
    assignedFlags.set(9);
    // onMutation runs before each field write so the base model can detect a change to a model
    // already added to a controller.
    onMutation();
    this.models = models;
    return this;
  }

  public SearchCarouselViewModel setBoundListener(
      OnModelBoundListener<SearchCarouselViewModel, SearchRowCarousel> listener) {
    onMutation();
    this.boundListener = listener;
    return this;
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
      int visibleWidth, SearchRowCarousel object) {
    if (visibilityChangedListener != null) {
      visibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, SearchRowCarousel object) {
    if (visibilityStateChangedListener != null) {
      visibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public SearchCarouselViewModel setScrollListener(SearchRowScrollListener scrollListener) {
    onMutation();
    this.scrollListener = scrollListener;
    return this;
  }

  public SearchCarouselViewModel setSearchRowGroup(SearchGroup searchRowGroup) {
    onMutation();
    this.searchRowGroup = searchRowGroup;
    return this;
  }

  public SearchCarouselViewModel setExtraHorizontalMarginDimenResId(
      Integer extraHorizontalMarginDimenResId) {
    onMutation();
    this.extraHorizontalMarginDimenResId = extraHorizontalMarginDimenResId;
    return this;
  }

  @Override
  public void unbind(SearchRowCarousel object) {
    super.unbind(object);
    if (unboundListener != null) {
      unboundListener.onModelUnbound(this, object);
    }
    // clear() runs last, after the unbound listener has seen the view still holding its bound
    // state.
    object.clear();
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // A carousel cannot be added without models; this throws if setModels was never called,
    // including after reset() cleared the flags.
    if (!assignedFlags.get(9)) {
      throw new IllegalStateException("A value is required for setModels");
    }
  }

  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof SearchCarouselViewModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SearchCarouselViewModel that = (SearchCarouselViewModel) o;
    // Listeners, group and scroll listener are compared only by null-ness, so models differing
    // only in which instance they hold are equal.
    if ((boundListener == null) != (that.boundListener == null)) {
      return false;
    }
    if ((unboundListener == null) != (that.unboundListener == null)) {
      return false;
    }
    if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
      return false;
    }
    if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
      return false;
    }
    if ((searchRowGroup == null) != (that.searchRowGroup == null)) {
      return false;
    }
    if ((scrollListener == null) != (that.scrollListener == null)) {
      return false;
    }
    if (extraHorizontalMarginDimenResId != null ? !extraHorizontalMarginDimenResId.equals(that.extraHorizontalMarginDimenResId) : that.extraHorizontalMarginDimenResId != null) {
      return false;
    }
    if (hasFixedSize != that.hasFixedSize) {
      return false;
    }
    // Uses Float.compare, so 0.0f and -0.0f differ here and NaN equals itself.
    if (Float.compare(that.numViewsToShowOnScreen, numViewsToShowOnScreen) != 0) {
      return false;
    }
    if (initialPrefetchItemCount != that.initialPrefetchItemCount) {
      return false;
    }
    // All three padding fields are compared whether or not their flag is set.
    if (paddingRes != that.paddingRes) {
      return false;
    }
    if (paddingDp != that.paddingDp) {
      return false;
    }
    if (padding != null ? !padding.equals(that.padding) : that.padding != null) {
      return false;
    }
    if (models != null ? !models.equals(that.models) : that.models != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals(): each field compared by null-ness adds only 1 or 0.
    int result = super.hashCode();
    result = 31 * result + (boundListener != null ? 1 : 0);
    result = 31 * result + (unboundListener != null ? 1 : 0);
    result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
    result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
    result = 31 * result + (searchRowGroup != null ? 1 : 0);
    result = 31 * result + (scrollListener != null ? 1 : 0);
    result = 31 * result + (extraHorizontalMarginDimenResId != null ? extraHorizontalMarginDimenResId.hashCode() : 0);
    result = 31 * result + (hasFixedSize ? 1 : 0);
    // Both +0.0f and -0.0f add 0 here, since they compare equal with !=; any other value adds its
    // raw int bits.
    result = 31 * result + (numViewsToShowOnScreen != +0.0f ? Float.floatToIntBits(numViewsToShowOnScreen) : 0);
    result = 31 * result + initialPrefetchItemCount;
    result = 31 * result + paddingRes;
    result = 31 * result + paddingDp;
    result = 31 * result + (padding != null ? padding.hashCode() : 0);
    result = 31 * result + (models != null ? models.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchCarouselViewModel_{"
        + "searchRowGroup_SearchGroup=" + searchRowGroup
        + ", scrollListener_HorizontalGroupOnScrollListener=" + scrollListener
        + ", extraHorizontalMarginDimenResId_Integer=" + extraHorizontalMarginDimenResId
        + ", hasFixedSize_Boolean=" + hasFixedSize
        + ", numViewsToShowOnScreen_Float=" + numViewsToShowOnScreen
        + ", initialPrefetchItemCount_Int=" + initialPrefetchItemCount
        + ", paddingRes_Int=" + paddingRes
        + ", paddingDp_Int=" + paddingDp
        + ", padding_Padding=" + padding
        + ", models_List=" + models
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SearchRowCarousel object, int position) {
    // Checks the model's state against what was recorded when it was added, so a setter call in
    // between throws here.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SearchCarouselViewModel reset() {
    boundListener = null;
    unboundListener = null;
    visibilityStateChangedListener = null;
    visibilityChangedListener = null;
    // Clears every flag, including bit 9, so setModels must be called again before addTo.
    assignedFlags.clear();
    this.searchRowGroup = null;
    this.scrollListener = null;
    this.extraHorizontalMarginDimenResId = null;
    this.hasFixedSize = false;
    this.numViewsToShowOnScreen = 0f;
    this.initialPrefetchItemCount = 0;
    this.paddingRes = 0;
    // Back to -1, the dp value sent when no padding flag is set.
    this.paddingDp = -1;
    this.padding = null;
    this.models = null;
    // super.reset runs after this model's own fields are cleared.
    super.reset();
    return this;
  }

  /**
   * The id and show overrides only narrow the return type so calls chain with the setters.
   */
  @Override
  public SearchCarouselViewModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchCarouselViewModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchCarouselViewModel show(boolean show) {
    super.show(show);
    return this;
  }
}
