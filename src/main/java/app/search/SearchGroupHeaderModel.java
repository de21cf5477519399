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

import app.content5.SearchGroup;
import app.deeplink.DiscoverActionHandler;
import app.listener.StringListener;

import java.util.BitSet;

/**
 * Header model for a SearchGroupHeaderView that is built in code; sourceType must be set before
 * the model is added.
 */
public class SearchGroupHeaderModel extends t_2<SearchGroupHeaderView> implements z_2<SearchGroupHeaderView> {

    /**
     * Only index 3, for sourceType, is ever set or checked.
     */
    private final BitSet requiredAttrs = new BitSet(4);

    private l0<SearchGroupHeaderModel, SearchGroupHeaderView> boundListener;

    private n0_2<SearchGroupHeaderModel, SearchGroupHeaderView> unboundListener;

    private p0<SearchGroupHeaderModel, SearchGroupHeaderView> visibilityStateListener;

    private o0<SearchGroupHeaderModel, SearchGroupHeaderView> visibilityListener;

    @LayoutRes
    @Override
    protected int k() {
        // The view comes from j(), so this model has no layout resource and this must not be
        // reached.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int n(int totalSpanCount, int position, int itemCount) {
        // Returning the full span count makes the header fill a whole row.
        return totalSpanCount;
    }

    private DiscoverActionHandler feedCallback_FeedCallback = null;

    private StringListener seeMoreCallback_SeeMoreCallback = null;

    public SearchGroupHeaderModel setSeeMoreCallback(StringListener seeMoreCallback) {
        // Every mutator calls y() before it writes; keep that order in new setters.
        y();
        seeMoreCallback_SeeMoreCallback = seeMoreCallback;
        return this;
    }

    private SearchGroup data_SearchGroup = null;

    public SearchGroupHeaderModel setData(SearchGroup data) {
        y();
        data_SearchGroup = data;
        return this;
    }

    private q0_2 sourceType_StringAttributeData = new q0_2();

    public SearchGroupHeaderModel setSourceType(@NonNull CharSequence sourceType) {
        y();
        // The required bit is set before the null check.
        requiredAttrs.set(3);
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
        if (!requiredAttrs.get(3)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public SearchGroupHeaderModel s(long id) {
        super.s(id);
        return this;
    }

    @Override
    public SearchGroupHeaderModel t(@Nullable CharSequence key) {
        super.t(key);
        return this;
    }

    @Override
    public void g(SearchGroupHeaderView view) {
        super.g(view);
        view.setSeeMoreCallback(seeMoreCallback_SeeMoreCallback);
        view.setData(data_SearchGroup);
        // Resolved through q0_2 using the view's context at bind time.
        view.sourceType = sourceType_StringAttributeData.b(view.getContext());
        view.setFeedCallback(feedCallback_FeedCallback);
    }

    @Override
    public void h(SearchGroupHeaderView view, t_2 previousModel) {
        if (!(previousModel instanceof SearchGroupHeaderModel)) {
            g(view);
            return;
        }
        SearchGroupHeaderModel that = (SearchGroupHeaderModel) previousModel;
        // super.g is called instead of g(view), so fields are not all rebound.
        super.g(view);
        // Only properties that differ from the previously bound model are set again.
        if ((seeMoreCallback_SeeMoreCallback == null) != (that.seeMoreCallback_SeeMoreCallback == null)) {
            view.setSeeMoreCallback(seeMoreCallback_SeeMoreCallback);
        }
        if ((data_SearchGroup == null) != (that.data_SearchGroup == null)) {
            view.setData(data_SearchGroup);
        }
        // sourceType is the one property compared by value, not only by null-ness.
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            view.sourceType = sourceType_StringAttributeData.b(view.getContext());
        }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) {
            view.setFeedCallback(feedCallback_FeedCallback);
        }
    }

    @Override
    protected SearchGroupHeaderView j(ViewGroup parent) {
        SearchGroupHeaderView v = new SearchGroupHeaderView(parent.getContext());
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the header
        // spans the row.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void a(SearchGroupHeaderView object, int position) {
        if (boundListener != null) {
            boundListener.a(this, object, position);
        }
        // Runs after the bound listener, so edits made inside that listener are caught too.
        I("The model was changed during the bind call.", position);
    }

    @Override
    public void b(w_2 holder, SearchGroupHeaderView object, int position) {
        // This only checks the model; no view state is touched here.
        I("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void H(SearchGroupHeaderView object) {
        // The parent unbind runs before the unbound listener is told.
        super.H(object);
        if (unboundListener != null) {
            unboundListener.a(this, object);
        }
    }

    @Override
    public void C(int visibilityState, SearchGroupHeaderView object) {
        // The listener hears the new state before the parent handles it.
        if (visibilityStateListener != null) {
            visibilityStateListener.a(this, object, visibilityState);
        }
        super.C(visibilityState, object);
    }

    @Override
    public void B(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, SearchGroupHeaderView object) {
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
        // Uses the same fields as equals; data also counts only as null or non-null.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 31 * result + (feedCallback_FeedCallback != null ? 1 : 0);
        result = 31 * result + (seeMoreCallback_SeeMoreCallback != null ? 1 : 0);
        result = 31 * result + (data_SearchGroup == null ? 0 : 1);
        result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);

        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchGroupHeaderModel)) return false;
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
        if (sourceType_StringAttributeData != null ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : that.sourceType_StringAttributeData != null) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "SearchGroupHeaderViewModel_{" +
                "feedCallback_FeedCallback=" + feedCallback_FeedCallback +
                ", seeMoreCallback_SeeMoreCallback=" + seeMoreCallback_SeeMoreCallback +
                ", data_SearchGroup=" + data_SearchGroup +
                ", sourceType_StringAttributeData=" + sourceType_StringAttributeData +
                "}" + super.toString();
    }

    @Override
    public SearchGroupHeaderModel q() {
        super.q();
        return this;
    }


    @Override
    public SearchGroupHeaderModel E(boolean show) {
        super.E(show);
        return this;
    }

    /**
     * Passes the override to the parent's G and returns this for chaining; null is allowed.
     */
    public SearchGroupHeaderModel setSpanSizeOverride(@Nullable t_2.b spanSizeOverride) {
        super.G(spanSizeOverride);
        return this;
    }

    @Override
    protected int o() {
        return 0;
    }
}
