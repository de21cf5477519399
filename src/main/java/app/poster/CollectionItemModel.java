/*
 * Epoxy model that holds the attributes of one landscape card, hands them to a LandscapePosterView
 * on every bind, and compares them in equals and hashCode so Epoxy can tell whether a card needs
 * rebinding. Each setter records the change through onMutation and returns the model, so
 * attributes are set in a chain before the model is added to a controller. Because bind always
 * pushes every attribute, a rebound view never keeps values from an earlier card.
 */
package app.poster;

import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyModel;

import app.content3.ClickEvent;
import app.content3.ItemClickListener;
import app.model.Content;

import java.util.Objects;

/**
 * Model for {@link LandscapePosterView}, the landscape card of the feed rails that are not in the
 * revamped style (continue watching and landscape collections). The view is built in code and
 * every attribute is pushed to it on bind; updateViews runs once all of them are set.
 */
public class CollectionItemModel extends EpoxyModel<LandscapePosterView> {

  private ItemClickListener contentCallback = null;
  private ClickEvent titleClickEvent = null;
  private boolean continueWatch = false;
  private boolean hideTitle = false;
  private Content data = null;
  private CharSequence pageSource = null;
  private CharSequence sourceType = "";

  @Override
  public void bind(@NonNull LandscapePosterView view) {
    super.bind(view);
    view.setContentCallback(contentCallback);
    view.setTitleClickEvent(titleClickEvent);
    view.setContinueWatch(continueWatch);
    view.setHideTitle(hideTitle);
    view.setData(data);
    view.setPageSource(pageSource);
    // Written straight to the view's field, not through a setter, and it must be set before
    // updateViews reads the state.
    view.trackingTitle = sourceType;
    // Must stay last: it renders from the attributes set above, so moving a setter below it would
    // show stale values.
    view.updateViews();
  }

  @Override
  public LandscapePosterView buildView(@NonNull ViewGroup parent) {
    LandscapePosterView view = new LandscapePosterView(parent.getContext());
    // Margin-aware params let the parent rail apply item spacing to the card.
    view.setLayoutParams(new MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    return view;
  }

  public CollectionItemModel setContentCallback(ItemClickListener contentCallback) {
    // Called before the assignment so Epoxy can reject a change to a model already added to a
    // controller.
    onMutation();
    this.contentCallback = contentCallback;
    return this;
  }

  public CollectionItemModel setTitleClickEvent(ClickEvent titleClickEvent) {
    onMutation();
    this.titleClickEvent = titleClickEvent;
    return this;
  }

  public CollectionItemModel setContinueWatch(boolean continueWatch) {
    onMutation();
    this.continueWatch = continueWatch;
    return this;
  }

  public CollectionItemModel setHideTitle(boolean hideTitle) {
    onMutation();
    this.hideTitle = hideTitle;
    return this;
  }

  public CollectionItemModel setData(Content data) {
    onMutation();
    this.data = data;
    return this;
  }

  public CollectionItemModel setPageSource(CharSequence pageSource) {
    onMutation();
    this.pageSource = pageSource;
    return this;
  }

  public CollectionItemModel setSourceType(@NonNull CharSequence sourceType) {
    onMutation();
    this.sourceType = sourceType;
    return this;
  }

  @Override
  public CollectionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CollectionItemModel id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CollectionItemModel) || !super.equals(o)) return false;
    CollectionItemModel that = (CollectionItemModel) o;
    // The callbacks are compared with equals, so unless their classes define it, a new listener
    // instance makes two models unequal and forces a rebind.
    return continueWatch == that.continueWatch
        && hideTitle == that.hideTitle
        && Objects.equals(contentCallback, that.contentCallback)
        && Objects.equals(titleClickEvent, that.titleClickEvent)
        && Objects.equals(data, that.data)
        && Objects.equals(pageSource, that.pageSource)
        && Objects.equals(sourceType, that.sourceType);
  }

  @Override
  public int hashCode() {
    // Follows the same seven fields as equals, so equal models hash alike. Each term is followed
    // by one multiply by 31 per later term: hideTrue alone, with every object field hashing to 0,
    // adds 31^3.
    int result = super.hashCode();
    result = 31 * result + Objects.hashCode(contentCallback);
    result = 31 * result + Objects.hashCode(titleClickEvent);
    result = 31 * result + (continueWatch ? 1 : 0);
    result = 31 * result + (hideTitle ? 1 : 0);
    result = 31 * result + Objects.hashCode(data);
    result = 31 * result + Objects.hashCode(pageSource);
    result = 31 * result + Objects.hashCode(sourceType);
    return result;
  }

  /**
   * The view is always built in buildView, so no layout resource exists to return.
   */
  @Override
  @LayoutRes
  protected int getDefaultLayout() {
    throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
  }

  @Override
  public int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // The card always takes the whole row, whatever the grid's span count.
    return totalSpanCount;
  }

  /**
   * 0 lets Epoxy give the model a view type of its own class, as no layout id exists.
   */
  @Override
  protected int getViewType() {
    return 0;
  }
}
