package app.search;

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

import app.content3.ClickEvent;
import app.content3.ItemClickListener;
import app.model.MediaItem2;

import java.util.BitSet;

/**
 * Model for a SearchHighlightCardView that is built in code; sourceType must be set before the
 * model is added.
 */
public class ClipHighlightSearchItemModel extends t_2<SearchHighlightCardView> implements z_2<SearchHighlightCardView> {

    /**
     * Only index 4, for sourceType, is ever set or checked.
     */
    private final BitSet requiredAttrs = new BitSet(5);

    private l0<ClipHighlightSearchItemModel, SearchHighlightCardView> boundListener;

    private n0_2<ClipHighlightSearchItemModel, SearchHighlightCardView> unboundListener;

    private p0<ClipHighlightSearchItemModel, SearchHighlightCardView> visibilityStateListener;

    private o0<ClipHighlightSearchItemModel, SearchHighlightCardView> visibilityListener;

    @LayoutRes
    @Override
    protected int k() {
        // The view comes from j(), so this model has no layout resource and this must not be
        // reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int n(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the item fill a whole row.
        return totalSpanCount;
    }

    private ItemClickListener contentCallback_ContentCallback = null;

    public ClipHighlightSearchItemModel setContentCallback(ItemClickListener contentCallback) {
        // Every mutator calls y() before it writes; keep that order in new setters.
        y();
        contentCallback_ContentCallback = contentCallback;
        return this;
    }

    private ClickEvent titleClickEvent_TitleClickEvent = null;

    public ClipHighlightSearchItemModel setTitleClickEvent(ClickEvent titleClickEvent) {
        y();
        titleClickEvent_TitleClickEvent = titleClickEvent;
        return this;
    }

    private MediaItem2 data_PlayContent = null;

    public ClipHighlightSearchItemModel setData(MediaItem2 data) {
        y();
        data_PlayContent = data;
        return this;
    }

    private Boolean searchRevampEnabled_Boolean = null;

    public ClipHighlightSearchItemModel setSearchRevampEnabled(Boolean searchRevampEnabled) {
        y();
        searchRevampEnabled_Boolean = searchRevampEnabled;
        return this;
    }

    private q0_2 sourceType_StringAttributeData = new q0_2();

    public ClipHighlightSearchItemModel setSourceType(@NonNull CharSequence sourceType) {
        y();
        // The required bit is set before the null check.
        requiredAttrs.set(4);
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType_StringAttributeData.a(sourceType);
        return this;
    }

    @Override
    public void e(o_2 modelCache) {
        super.e(modelCache);
        f(modelCache);
        // Fails the add if setSourceType was never called.
        if (!requiredAttrs.get(4)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public ClipHighlightSearchItemModel s(long id) {
        super.s(id);
        return this;
    }

    @Override
    public ClipHighlightSearchItemModel t(@Nullable CharSequence key) {
        super.t(key);
        return this;
    }

    @Override
    public void g(SearchHighlightCardView view) {
        super.g(view);
        view.setTitleClickEvent(titleClickEvent_TitleClickEvent);
        view.setData(data_PlayContent);
        // Resolved through q0_2 using the view's context at bind time.
        view.sourceType = sourceType_StringAttributeData.b(view.getContext());
        view.setContentCallback(contentCallback_ContentCallback);
        view.setSearchRevampEnabled(searchRevampEnabled_Boolean);
    }

    @Override
    public void h(SearchHighlightCardView view, t_2 previousModel) {
        if (!(previousModel instanceof ClipHighlightSearchItemModel)) {
            g(view);
            return;
        }
        ClipHighlightSearchItemModel that = (ClipHighlightSearchItemModel) previousModel;
        // super.g is called instead of g(view), so fields are not all rebound.
        super.g(view);
        // Only properties that differ from the previously bound model are set again.
        if ((titleClickEvent_TitleClickEvent == null) != (that.titleClickEvent_TitleClickEvent == null)) {
            view.setTitleClickEvent(titleClickEvent_TitleClickEvent);
        }
        if ((data_PlayContent == null) != (that.data_PlayContent == null)) {
            view.setData(data_PlayContent);
        }
        // sourceType is the one property compared by value, not only by null-ness.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            view.sourceType = sourceType_StringAttributeData.b(view.getContext());
        }
        if ((contentCallback_ContentCallback == null) != (that.contentCallback_ContentCallback == null)) {
            view.setContentCallback(contentCallback_ContentCallback);
        }
        if ((searchRevampEnabled_Boolean == null) != (that.searchRevampEnabled_Boolean == null)) {
            view.setSearchRevampEnabled(searchRevampEnabled_Boolean);
        }
    }

    @Override
    protected SearchHighlightCardView j(ViewGroup parent) {
        SearchHighlightCardView v = new SearchHighlightCardView(parent.getContext());
        // -2 is WRAP_CONTENT, in both width and height.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-2, -2));
        return v;
    }

    @Override
    public void a(SearchHighlightCardView object, int position) {
        if (boundListener != null) {
            boundListener.a(this, object, position);
        }
        // Runs after the bound listener, so edits made inside that listener are caught too.
        I("The model was changed during the bind call.", position);
    }

    @Override
    public void b(w_2 holder, SearchHighlightCardView object, int position) {
        // This only checks the model; no view state is touched here.
        I("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void H(SearchHighlightCardView object) {
        // The parent unbind runs before the unbound listener is told.
        super.H(object);
        if (unboundListener != null) {
            unboundListener.a(this, object);
        }
    }

    @Override
    public void C(int visibilityState, SearchHighlightCardView object) {
        // The listener hears the new state before the parent handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.a(this, object, visibilityState);
        }
        super.C(visibilityState, object);
    }

    @Override
    public void B(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchHighlightCardView object) {
        // The listener gets the raw visibility values before the parent sees them.
        if (visibilityListener != null) {
            visibilityListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.B(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public int hashCode() {
        // Listeners and callbacks only count as set or unset.
        int result = super.hashCode();
        // Uses the same fields as equals; data and searchRevampEnabled also count only as null or
        // non-null.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (contentCallback_ContentCallback != null ? 1 : 0);
        result = 31 * result + (titleClickEvent_TitleClickEvent != null ? 1 : 0);
        result = 31 * result + (data_PlayContent != null ? 1 : 0);
        result = 31 * result + (searchRevampEnabled_Boolean == null ? 0 : 1);
        result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ClipHighlightSearchItemModel)) return false;
        if (!super.equals(o)) return false;
        ClipHighlightSearchItemModel that = (ClipHighlightSearchItemModel) o;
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
        if ((searchRevampEnabled_Boolean == null) != (that.searchRevampEnabled_Boolean == null)) {
            return false;
        }
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "ClipHighlightSearchItemViewModel_{" +
                "contentCallback_ContentCallback=" + contentCallback_ContentCallback +
                ", titleClickEvent_TitleClickEvent=" + titleClickEvent_TitleClickEvent +
                ", data_PlayContent=" + data_PlayContent +
                ", searchRevampEnabled_Boolean=" + searchRevampEnabled_Boolean +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" + super.toString();
    }

    @Override
    public ClipHighlightSearchItemModel q() {
        // The override narrows the return type so chained calls keep this model type.
        super.q();
        return this;
    }


    @Override
    public ClipHighlightSearchItemModel E(boolean show) {
        // Returns this, so show or hide can sit inside a setter chain.
        super.E(show);
        return this;
    }

    @Override
    protected int o() {
        return 0;
    }

}
