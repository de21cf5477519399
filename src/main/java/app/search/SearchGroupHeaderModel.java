/*
 * Describes a full-width header row for a search result group in Epoxy. It builds a
 * SearchGroupHeaderView in code and sets a see-more callback, a SearchGroup, a required source
 * type text and a feed callback on it. Setters chain and call onMutation() first, and addTo throws
 * if setSourceType never ran. equals and hashCode treat callbacks and data only as set or unset,
 * and compare the source type by value. bind(view, previousModel) uses the same rules to push only
 * changed properties. setSpanSizeOverride lets a caller register a span size callback through the
 * base class.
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

import app.content5.SearchGroup;
import app.deeplink.DiscoverActionHandler;
import app.listener.StringListener;

import java.util.BitSet;

public class SearchGroupHeaderModel extends EpoxyModel<SearchGroupHeaderView> implements GeneratedModel<SearchGroupHeaderView> {

    /**
     * Only index 3 is set or read; it records that setSourceType was called.
     */
    private final BitSet requiredAttrs = new BitSet(4);

    /**
     * Listeners start null and are invoked only when non-null. Equality and hashing see only
     * whether each one is present.
     */
    private OnModelBoundListener<SearchGroupHeaderModel, SearchGroupHeaderView> boundListener;

    private OnModelUnboundListener<SearchGroupHeaderModel, SearchGroupHeaderView> unboundListener;

    private OnModelVisibilityStateChangedListener<SearchGroupHeaderModel, SearchGroupHeaderView> visibilityStateListener;

    private OnModelVisibilityChangedListener<SearchGroupHeaderModel, SearchGroupHeaderView> visibilityListener;

    @LayoutRes
    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView(), so this model has no layout resource and this must not be
        // reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole count gives the header its own grid line, e.g. 4 of 4 columns.
        return totalSpanCount;
    }

    /**
     * Starts null, and no method of this class writes it, so bind passes null to setFeedCallback.
     */
    private DiscoverActionHandler feedCallback_FeedCallback = null;

    private StringListener seeMoreCallback_SeeMoreCallback = null;

    public SearchGroupHeaderModel setSeeMoreCallback(StringListener seeMoreCallback) {
        // Every mutator calls onMutation() before it writes; keep that order in new setters.
        onMutation();
        seeMoreCallback_SeeMoreCallback = seeMoreCallback;
        return this;
    }

    private SearchGroup data_SearchGroup = null;

    public SearchGroupHeaderModel setData(SearchGroup data) {
        onMutation();
        data_SearchGroup = data;
        return this;
    }

    /**
     * Non-null from construction; setSourceType updates its value in place.
     */
    private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

    public SearchGroupHeaderModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        // The bit is set before the null check, so a null argument marks sourceType as present and
        // then throws.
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
        // super.addTo and the debug validation both run before the required-attribute check below.
        addWithDebugValidation(modelCache);
        // Example: a model given only setData and setSeeMoreCallback reaches here with bit 3 clear
        // and throws.
        if (!requiredAttrs.get(3)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public SearchGroupHeaderModel id(long id) {
        // Narrows the return type so id can be chained with the setters.
        super.id(id);
        return this;
    }

    @Override
    public SearchGroupHeaderModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void bind(SearchGroupHeaderView view) {
        super.bind(view);
        // Full bind sets all four properties in this order, passing nulls through as well.
        view.setSeeMoreCallback(seeMoreCallback_SeeMoreCallback);
        view.setData(data_SearchGroup);
        // Resolved through StringAttributeData using the view's context at bind time.
        view.sourceType = sourceType_StringAttributeData.toString(view.getContext());
        view.setFeedCallback(feedCallback_FeedCallback);
    }

    @Override
    public void bind(SearchGroupHeaderView view, EpoxyModel previousModel) {
        // A previous model of another class cannot be diffed, so the full bind runs.
        if (!(previousModel instanceof SearchGroupHeaderModel)) {
            bind(view);
            return;
        }
        SearchGroupHeaderModel that = (SearchGroupHeaderModel) previousModel;
        // super.bind is called instead of bind(view), so fields are not all rebound.
        super.bind(view);
        // Only properties that differ from the previously bound model are set again.
        if ((seeMoreCallback_SeeMoreCallback == null) != (that.seeMoreCallback_SeeMoreCallback == null)) {
            // Only a switch between null and non-null reaches this; replacing one non-null
            // callback with another does not.
            view.setSeeMoreCallback(seeMoreCallback_SeeMoreCallback);
        }
        if ((data_SearchGroup == null) != (that.data_SearchGroup == null)) {
            view.setData(data_SearchGroup);
        }
        // Compared by value: previous "a" and current "b" differ, so sourceType is recomputed with
        // the view's context.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            view.sourceType = sourceType_StringAttributeData.toString(view.getContext());
        }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) {
            view.setFeedCallback(feedCallback_FeedCallback);
        }
    }

    @Override
    public SearchGroupHeaderView buildView(ViewGroup parent) {
        SearchGroupHeaderView v = new SearchGroupHeaderView(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the header spans the parent's width and
        // sizes its height to content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void handlePostBind(SearchGroupHeaderView object, int position) {
        // The listener sees the bound view before the state check below runs.
        if (boundListener != null) {
            boundListener.onModelBound(this, object, position);
        }
        // Throws with this message if a setter ran during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, SearchGroupHeaderView object, int position) {
        // Throws if a setter ran after addTo but before this bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(SearchGroupHeaderView object) {
        // Base unbind first, then the listener.
        super.unbind(object);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SearchGroupHeaderView object) {
        // The listener is told first, then the base handling runs.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchGroupHeaderView object) {
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int hashCode() {
        // Listeners and callbacks only count as set or unset.
        int result = super.hashCode();
        // Presence terms: e.g. with only boundListener set, this step adds 1 and each following
        // listener step adds 0.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (feedCallback_FeedCallback != null ? 1 : 0);
        result = 31 * result + (seeMoreCallback_SeeMoreCallback != null ? 1 : 0);
        // Same presence rule, with the condition written the other way round.
        result = 31 * result + (data_SearchGroup == null ? 0 : 1);
        // The one value-sensitive term, consistent with equals comparing the source type by value.
        result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchGroupHeaderModel)) return false;
        // Base model state is checked before this class's own fields.
        if (!super.equals(o)) return false;
        SearchGroupHeaderModel that = (SearchGroupHeaderModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) {
            return false;
        }
        if ((seeMoreCallback_SeeMoreCallback == null) != (that.seeMoreCallback_SeeMoreCallback == null)) {
            return false;
        }
        if ((data_SearchGroup == null) != (that.data_SearchGroup == null)) {
            return false;
        }
        // Differing source text makes models unequal; different non-null SearchGroup objects with
        // the same text do not.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        // The printed label is fixed text and differs from the class name.
        return "SearchGroupHeaderViewModel_{" +
                "feedCallback_FeedCallback=" + feedCallback_FeedCallback +
                ", seeMoreCallback_SeeMoreCallback=" + seeMoreCallback_SeeMoreCallback +
                ", data_SearchGroup=" + data_SearchGroup +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" + super.toString();
    }

    @Override
    public SearchGroupHeaderModel hide() {
        // hide and show only narrow the return type for chaining.
        super.hide();
        return this;
    }


    @Override
    public SearchGroupHeaderModel show(boolean show) {
        super.show(show);
        return this;
    }

    public SearchGroupHeaderModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Stores the callback through the base spanSizeOverride and returns this model typed for
        // chaining; null is accepted.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
