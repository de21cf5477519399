/*
 * Describes one full-width search result row for an Epoxy list, whose view is a SearchTvodView
 * built in code rather than from a layout. Callers set attributes through chained setters, of
 * which only sourceType is required, and then call addTo, which throws if sourceType was never
 * set. Binding pushes every attribute onto the view. Rebinding over a previous model of this class
 * pushes only the attributes judged to differ. After each bind, any bound listener runs, the model
 * is checked for changes made during the bind, and the view's layout params are updated. equals
 * and hashCode follow the same per-field rules.
 */
package com.telvilia.mobile.video.features.search.view;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.StringAttributeData;

import app.content3.ClickEvent;
import app.content3.ItemClickListener;
import app.content5.ContentItem;

import java.util.BitSet;

public class SearchTvodItemViewModel extends EpoxyModel<SearchTvodView> implements GeneratedModel<SearchTvodView> {

    /**
     * Called from handlePostBind with the model, view and position, only when non-null.
     */
    private OnModelBoundListener<SearchTvodItemViewModel, SearchTvodView> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Called from unbind, after the superclass unbind has run.
     */
    private OnModelUnboundListener<SearchTvodItemViewModel, SearchTvodView> onModelUnboundListener_epoxyGeneratedModel;
    /**
     * Called in onVisibilityStateChanged before the superclass handler.
     */
    private OnModelVisibilityStateChangedListener<SearchTvodItemViewModel, SearchTvodView> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Called in onVisibilityChanged before the superclass handler.
     */
    private OnModelVisibilityChangedListener<SearchTvodItemViewModel, SearchTvodView> onModelVisibilityChangedListener_epoxyGeneratedModel;
    /**
     * Only bit 6 is used. It records that setSourceType was called, and addTo() throws if it is still
     * clear.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(7);
    /**
     * Reference attributes like this one count only by whether they are null, both in the rebind
     * diff and in equals and hashCode.
     */
    private ItemClickListener contentCallback_ContentCallback = null;
    private ClickEvent titleClickEvent_TitleClickEvent = null;
    private ContentItem data_SearchContent = null;
    private CharSequence pageSource_CharSequence = null;
    /**
     * Compared with Double.compare, so 0.0 and -0.0 count as different and two NaN values count as
     * equal.
     */
    private double minRatingThreshold_Double = 0.0D;
    private int minUserRatingThreshold_Int = 0;
    /**
     * Starts empty and must be given a value through setSourceType before addTo. Bind resolves it
     * with the view's context into the view's title field.
     */
    private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

    @Override
    public void handlePreBind(EpoxyViewHolder dataBindingHolder, SearchTvodView boundObject, int position) {
        // Fails before binding if a setter changed the model after it was added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void bind(SearchTvodView SearchTvodViewModel_) {
        // super.bind runs first, and then every attribute is set, so a newly built view gets the
        // full state.
        super.bind(SearchTvodViewModel_);
        SearchTvodViewModel_.setMinUserRatingThreshold(minUserRatingThreshold_Int);
        SearchTvodViewModel_.setPageSource(pageSource_CharSequence);
        SearchTvodViewModel_.setTitleClickEvent(titleClickEvent_TitleClickEvent);
        SearchTvodViewModel_.setData(data_SearchContent);
        // title is written directly as a field, not through a setter, after the text is resolved
        // against the view's context.
        SearchTvodViewModel_.title = sourceType_StringAttributeData.toString(SearchTvodViewModel_.getContext());
        SearchTvodViewModel_.setContentCallback(contentCallback_ContentCallback);
        SearchTvodViewModel_.setMinRatingThreshold(minRatingThreshold_Double);
    }

    @Override
    public void bind(SearchTvodView SearchTvodViewModel_, EpoxyModel previousModel) {
        // With no previous model of this class there is nothing to compare against, so the full
        // bind runs instead.
        if (!(previousModel instanceof SearchTvodItemViewModel)) {
            bind(SearchTvodViewModel_);
            return;
        }

        SearchTvodItemViewModel that = (SearchTvodItemViewModel) previousModel;

        // This calls super.bind rather than bind(view), so only the attributes that differ from the previous
        // model are set below.
        super.bind(SearchTvodViewModel_);
        if (minUserRatingThreshold_Int != that.minUserRatingThreshold_Int) {
            SearchTvodViewModel_.setMinUserRatingThreshold(minUserRatingThreshold_Int);
        }
        // This counts as a change only when exactly one side is null. Two different non-null
        // values are treated alike and the view keeps its current value.
        if ((pageSource_CharSequence == null) != (that.pageSource_CharSequence == null)) {
            SearchTvodViewModel_.setPageSource(pageSource_CharSequence);
        }
        if ((titleClickEvent_TitleClickEvent == null) != (that.titleClickEvent_TitleClickEvent == null)) {
            SearchTvodViewModel_.setTitleClickEvent(titleClickEvent_TitleClickEvent);
        }
        if ((data_SearchContent == null) != (that.data_SearchContent == null)) {
            SearchTvodViewModel_.setData(data_SearchContent);
        }
        // sourceType is the only object here compared by value, through
        // StringAttributeData.equals.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            SearchTvodViewModel_.title = sourceType_StringAttributeData.toString(SearchTvodViewModel_.getContext());
        }
        if ((contentCallback_ContentCallback == null) != (that.contentCallback_ContentCallback == null)) {
            SearchTvodViewModel_.setContentCallback(contentCallback_ContentCallback);
        }
        // Uses the same Double.compare rule as equals, so 0.0 against -0.0 triggers a set and NaN
        // against NaN does not.
        if (Double.compare(that.minRatingThreshold_Double, minRatingThreshold_Double) != 0) {
            SearchTvodViewModel_.setMinRatingThreshold(minRatingThreshold_Double);
        }
    }

    @Override
    public void handlePostBind(SearchTvodView SearchTvodViewModel_, int position) {
        OnModelBoundListener<SearchTvodItemViewModel, SearchTvodView> listener = onModelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            // The listener sees the bound view before the mutation check and before
            // updateLayoutParams.
            listener.onModelBound(this, SearchTvodViewModel_, position);
        }
        // Catches setters called during bind or from the bound listener above.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);

        // Runs last, once every attribute is already on the view.
        SearchTvodViewModel_.updateLayoutParams();
    }

    @Override
    public SearchTvodView buildView(ViewGroup parent) {
        SearchTvodView view = new SearchTvodView(parent.getContext());
        // -2 is WRAP_CONTENT, so the view starts wrapping its content in both width and height,
        // with margin support.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return view;
    }

    public SearchTvodItemViewModel setContentCallback(ItemClickListener contentCallback) {
        // onMutation runs before the field changes, which lets EpoxyModel check for changes made
        // to a model that was already added.
        onMutation();
        this.contentCallback_ContentCallback = contentCallback;
        return this;
    }

    public SearchTvodItemViewModel setTitleClickEvent(ClickEvent titleClickEvent) {
        onMutation();
        this.titleClickEvent_TitleClickEvent = titleClickEvent;
        return this;
    }

    public SearchTvodItemViewModel setData(ContentItem data) {
        onMutation();
        this.data_SearchContent = data;
        return this;
    }

    /**
     * Marks bit 6 as assigned, rejects null with IllegalArgumentException, and stores the text in
     * the StringAttributeData that bind resolves later.
     */
    public SearchTvodItemViewModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        this.assignedAttributes_epoxyGeneratedModel.set(6);
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        sourceType_StringAttributeData.setValue(sourceType);
        return this;
    }

    public SearchTvodItemViewModel setMinRatingThreshold(double minRatingThreshold) {
        onMutation();
        this.minRatingThreshold_Double = minRatingThreshold;
        return this;
    }

    public SearchTvodItemViewModel setMinUserRatingThreshold(int minUserRatingThreshold) {
        onMutation();
        this.minUserRatingThreshold_Int = minUserRatingThreshold;
        return this;
    }

    @Override
    public SearchTvodItemViewModel reset() {
        super.reset();
        return this;
    }

    @Override
    public SearchTvodItemViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SearchTvodItemViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SearchTvodItemViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come only from buildView, so there is no layout resource to supply.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes every span, so in a 3-span grid this row fills all 3 columns.
        return totalSpanCount;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchTvodView view) {
        OnModelVisibilityChangedListener<SearchTvodItemViewModel, SearchTvodView> listener = onModelVisibilityChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchTvodView view) {
        OnModelVisibilityStateChangedListener<SearchTvodItemViewModel, SearchTvodView> listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    @Override
    public void unbind(SearchTvodView view) {
        super.unbind(view);
        OnModelUnboundListener<SearchTvodItemViewModel, SearchTvodView> listener = onModelUnboundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The required-attribute check runs only after the model has been added to the controller,
        // so a missing sourceType throws at that point.
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!assignedAttributes_epoxyGeneratedModel.get(6)) {
            throw new IllegalStateException("A value is required for sourceType");
        } else {
            return;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchTvodItemViewModel)) return false;
        // Listeners and reference attributes count only by whether they are set. The numbers and
        // sourceType compare by value.
        if (!super.equals(o)) return false;

        SearchTvodItemViewModel that = (SearchTvodItemViewModel) o;

        // Each listener counts only by presence, and hashCode matches this by adding 1 or 0 for
        // each one.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelVisibilityChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((contentCallback_ContentCallback == null) != (that.contentCallback_ContentCallback == null)) {
            return false;
        }

        if ((titleClickEvent_TitleClickEvent == null) != (that.titleClickEvent_TitleClickEvent == null)) {
            return false;
        }
        if ((data_SearchContent == null) != (that.data_SearchContent == null)) {
            return false;
        }
        if ((pageSource_CharSequence == null) != (that.pageSource_CharSequence == null)) {
            return false;
        }
        if (Double.compare(that.minRatingThreshold_Double, minRatingThreshold_Double) != 0) {
            return false;
        }
        if (minUserRatingThreshold_Int != that.minUserRatingThreshold_Int) {
            return false;
        }
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Follows equals field by field, so models that are equal produce the same hash.
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (contentCallback_ContentCallback != null ? 1 : 0);
        result = 31 * result + (titleClickEvent_TitleClickEvent != null ? 1 : 0);
        result = 31 * result + (data_SearchContent != null ? 1 : 0);
        result = 31 * result + (pageSource_CharSequence != null ? 1 : 0);
        // Folds the 64 bits to 32 by XOR of the high and low halves. 0.0 has all-zero bits and
        // adds 0.
        long minRatingBits = Double.doubleToLongBits(minRatingThreshold_Double);
        result = 31 * result + (int) (minRatingBits ^ (minRatingBits >>> 32));
        result = 31 * result + minUserRatingThreshold_Int;
        result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists the attributes but leaves out the listeners, then appends the superclass text.
        return "SearchTvodItemViewModel_{" +
                "contentCallback_ContentCallback=" + contentCallback_ContentCallback +
                ", titleClickEvent_TitleClickEvent=" + titleClickEvent_TitleClickEvent +
                ", data_SearchContent=" + data_SearchContent +
                ", pageSource_CharSequence=" + pageSource_CharSequence +
                ", minRatingThreshold_Double=" + minRatingThreshold_Double +
                ", minUserRatingThreshold_Int=" + minUserRatingThreshold_Int +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" +
                super.toString();
    }
}
