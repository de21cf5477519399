/*
 * Describes one full-width search result row for Epoxy. It builds a ClipHighlightSearchView in
 * code and copies four properties onto it: a content callback, a title click event, a MediaItem2,
 * and a required source type text written to the view's sourceLabel field. Setters chain and call
 * onMutation() first, and addTo throws if setSourceType never ran. equals and hashCode treat the
 * callbacks and data only as set or unset, and compare the source type by value. bind(view,
 * previousModel) applies the same rules when deciding which properties to push again. Optional
 * model listeners are forwarded from the bind, unbind and visibility hooks when non-null.
 */
package app.search;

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

import app.content3.ClickEvent;
import app.content3.ItemClickListener;
import app.model.MediaItem2;

import java.util.BitSet;

public class FeedRevampedClipHighlightSearchItemModel
        extends EpoxyModel<ClipHighlightSearchView> implements GeneratedModel<ClipHighlightSearchView> {

    /**
     * Sized for four entries, but only index 3 is set or read; it marks that setSourceType was
     * called.
     */
    private final BitSet requiredAttrs = new BitSet(4);

    /**
     * These listeners start null and are called only when non-null. Equality and hashing see only
     * whether each one is set.
     */
    private OnModelBoundListener<FeedRevampedClipHighlightSearchItemModel, ClipHighlightSearchView> boundListener;

    private OnModelUnboundListener<FeedRevampedClipHighlightSearchItemModel, ClipHighlightSearchView> unboundListener;

    private OnModelVisibilityStateChangedListener<FeedRevampedClipHighlightSearchItemModel, ClipHighlightSearchView> visibilityStateListener;

    private OnModelVisibilityChangedListener<FeedRevampedClipHighlightSearchItemModel, ClipHighlightSearchView> visibilityListener;

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView(), so this model has no layout resource and this must not be
        // reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spanning the full count puts the row on its own grid line, e.g. 2 of 2 columns.
        return totalSpanCount;
    }

    private ItemClickListener contentCallback_ContentCallback = null;

    public FeedRevampedClipHighlightSearchItemModel setContentCallback(ItemClickListener contentCallback) {
        // Every mutator calls onMutation() before it writes; keep that order in new setters.
        onMutation();
        contentCallback_ContentCallback = contentCallback;
        return this;
    }

    private ClickEvent titleClickEvent_TitleClickEvent = null;

    public FeedRevampedClipHighlightSearchItemModel setTitleClickEvent(ClickEvent titleClickEvent) {
        onMutation();
        titleClickEvent_TitleClickEvent = titleClickEvent;
        return this;
    }

    private MediaItem2 data_PlayContent = null;

    public FeedRevampedClipHighlightSearchItemModel setData(MediaItem2 data) {
        onMutation();
        data_PlayContent = data;
        return this;
    }

    /**
     * Created non-null here and only changed in place by setSourceType, never replaced.
     */
    private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

    public FeedRevampedClipHighlightSearchItemModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        // Marked as present before the null check, so a null argument sets bit 3 and then throws.
        requiredAttrs.set(3);
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType_StringAttributeData.setValue(sourceType);
        return this;
    }

    @Override
    public void addTo(EpoxyController modelCache) {
        super.addTo(modelCache);
        // The model is already passed to the controller and debug-validated before the
        // required-attribute check below can throw.
        addWithDebugValidation(modelCache);
        // Example: a model built with only setData and setTitleClickEvent has bit 3 clear and
        // throws "A value is required for sourceType".
        if (!requiredAttrs.get(3)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public FeedRevampedClipHighlightSearchItemModel id(long id) {
        // Returns this model's own type so id can be chained with the setters.
        super.id(id);
        return this;
    }

    @Override
    public FeedRevampedClipHighlightSearchItemModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void bind(ClipHighlightSearchView view) {
        super.bind(view);
        // Full bind pushes all four properties, null values included.
        view.setTitleClickEvent(titleClickEvent_TitleClickEvent);
        view.setData(data_PlayContent);
        // Resolved through StringAttributeData using the view's context at bind time.
        view.sourceLabel = sourceType_StringAttributeData.toString(view.getContext());
        view.setContentCallback(contentCallback_ContentCallback);
    }

    @Override
    public void bind(ClipHighlightSearchView view, EpoxyModel previousModel) {
        // Without a previous model of this class, no diff is possible, so everything is bound.
        if (!(previousModel instanceof FeedRevampedClipHighlightSearchItemModel)) {
            bind(view);
            return;
        }
        FeedRevampedClipHighlightSearchItemModel that = (FeedRevampedClipHighlightSearchItemModel) previousModel;
        // super.bind is called instead of bind(view), so fields are not all rebound.
        super.bind(view);
        // Only properties that differ from the previously bound model are set again.
        if ((titleClickEvent_TitleClickEvent == null) != (that.titleClickEvent_TitleClickEvent == null)) {
            // Runs only when one model has a click event and the other has none; swapping one
            // non-null event for another skips this.
            view.setTitleClickEvent(titleClickEvent_TitleClickEvent);
        }
        if ((data_PlayContent == null) != (that.data_PlayContent == null)) {
            view.setData(data_PlayContent);
        }
        // By-value comparison: a previous "a" and a current "b" differ, so sourceLabel is
        // recomputed with the view's context.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            view.sourceLabel = sourceType_StringAttributeData.toString(view.getContext());
        }
        if ((contentCallback_ContentCallback == null) != (that.contentCallback_ContentCallback == null)) {
            view.setContentCallback(contentCallback_ContentCallback);
        }
    }

    @Override
    public ClipHighlightSearchView buildView(ViewGroup parent) {
        ClipHighlightSearchView v = new ClipHighlightSearchView(parent.getContext());
        // -2 is WRAP_CONTENT in both directions.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return v;
    }

    @Override
    public void handlePostBind(ClipHighlightSearchView object, int position) {
        // The listener runs on the bound view before the state check below.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Throws with this message if a setter was called while binding was in progress.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ClipHighlightSearchView object, int position) {
        // Throws if a setter ran after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(ClipHighlightSearchView object) {
        // The base unbind runs before the listener is notified.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ClipHighlightSearchView object) {
        // The listener is notified before the base handling runs.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ClipHighlightSearchView object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int hashCode() {
        // Listeners and callbacks only count as set or unset.
        int result = super.hashCode();
        // Each presence term adds 1 or 0. For example, with only unboundListener set, the step
        // below adds 1 and the other listener steps add 0.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (contentCallback_ContentCallback != null ? 1 : 0);
        result = 31 * result + (titleClickEvent_TitleClickEvent != null ? 1 : 0);
        // Same presence rule, written with the condition reversed.
        result = 31 * result + (data_PlayContent == null ? 0 : 1);
        // The only value-sensitive term, in line with equals comparing the source type by value.
        result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof FeedRevampedClipHighlightSearchItemModel)) return false;
        // Base model state must match before this class's fields are checked.
        if (!super.equals(o)) return false;
        FeedRevampedClipHighlightSearchItemModel that = (FeedRevampedClipHighlightSearchItemModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((contentCallback_ContentCallback == null) != (that.contentCallback_ContentCallback == null)) {
            return false;
        }
        if ((titleClickEvent_TitleClickEvent == null) != (that.titleClickEvent_TitleClickEvent == null)) {
            return false;
        }
        if ((data_PlayContent == null) != (that.data_PlayContent == null)) {
            return false;
        }
        // Models that differ only in source text are unequal. Models holding different non-null
        // MediaItem2 objects but the same text are equal.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The printed label is fixed text and does not match the class name.
        return "FeedRevampedClipHighlightSearchItemViewModel_{" +
                "contentCallback_ContentCallback=" + contentCallback_ContentCallback +
                ", titleClickEvent_TitleClickEvent=" + titleClickEvent_TitleClickEvent +
                ", data_PlayContent=" + data_PlayContent +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" + super.toString();
    }

    @Override
    public FeedRevampedClipHighlightSearchItemModel hide() {
        // Narrows the return type only, so hide and show can be chained.
        super.hide();
        return this;
    }


    @Override
    public FeedRevampedClipHighlightSearchItemModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

}
