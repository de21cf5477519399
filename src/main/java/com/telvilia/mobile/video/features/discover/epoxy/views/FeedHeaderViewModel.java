/*
 * Builds one feed header row for an Epoxy list. A controller chains the setters to fill in the
 * section data, the chevron flag, the action handler and the required source type, then calls
 * addTo. On bind, the model creates a FeedCollectionHeaderView2 in code and pushes each value into
 * it. When it rebinds over an earlier model of the same class, it pushes only the values that
 * differ, using the same tests as equals. Setters call onMutation before they write, and the pre-
 * and post-bind hooks check that the model did not change after it was added, so all setting must
 * be done before addTo.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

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

import java.util.BitSet;

import app.deeplink.DiscoverActionHandler;
import app.model.FeedSection;

/**
 * FeedHeaderViewModel_ 모델입니다.
 */
public class FeedHeaderViewModel extends EpoxyModel<FeedCollectionHeaderView2> implements GeneratedModel<FeedCollectionHeaderView2> {
    // Indexes of attributes that were explicitly assigned.
    private final BitSet setFields = new BitSet(4);
    /**
     * Listeners called around binding, unbinding and visibility changes; equals and hashCode count
     * each one only by whether it is null, never by which listener it is.
     */
    private OnModelBoundListener<FeedHeaderViewModel, FeedCollectionHeaderView2> onBoundListener;
    private OnModelUnboundListener<FeedHeaderViewModel, FeedCollectionHeaderView2> onUnboundListener;
    private OnModelVisibilityStateChangedListener<FeedHeaderViewModel, FeedCollectionHeaderView2> onVisibilityStateChangedListener;
    private OnModelVisibilityChangedListener<FeedHeaderViewModel, FeedCollectionHeaderView2> onVisibilityChangedListener;
    /**
     * Action handler passed to the view; null until feedCallback() is called, and compared only by
     * null-ness in equals and in the diffing bind.
     */
    private DiscoverActionHandler feedCallback_FeedCallback = null;
    /**
     * Section data for the header; null until data() is called, and like the handler it counts
     * only by null-ness when models are compared.
     */
    private FeedSection data_FeedRow = null;
    /**
     * Chevron flag; stays false unless showSeeAllChevron(true) is called.
     */
    private boolean showSeeAllChevron_Boolean = false;
    /**
     * Source type text, compared by value; it starts with no value and must be filled through
     * sourceType(), because addTo throws unless bit 3 of setFields is set.
     */
    private StringAttributeData sourceType_StringAttributeData = new StringAttributeData();

    public FeedHeaderViewModel() {
    }

    /**
     * Adds the model, then throws IllegalStateException if sourceType() was never called, so every
     * header needs a source type before it reaches the list.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        if (!setFields.get(3)) {
            throw new IllegalStateException("A value is required for sourceType");
        }

    }

    /**
     * Runs before binding; Epoxy's check throws if the model's state differs from when it was
     * added, for example if a setter ran after addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder dataBindingHolder, final FeedCollectionHeaderView2 object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Full bind, used for a fresh view or for a view last bound to a different model class; it
     * applies every attribute and resolves sourceType to a String with the view's own context.
     */
    @Override
    public void bind(final FeedCollectionHeaderView2 object) {
        super.bind(object);
        object.setData(data_FeedRow);
        object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
        object.setShowSeeAllChevron(showSeeAllChevron_Boolean);
        object.setFeedCallback(feedCallback_FeedCallback);
    }

    @Override
    public void bind(final FeedCollectionHeaderView2 object, EpoxyModel previousModel) {
        // A previous model of another class gives nothing to diff against, so the full bind runs
        // instead.
        if (!(previousModel instanceof FeedHeaderViewModel)) {
            bind(object);
            return;
        }
        FeedHeaderViewModel that = (FeedHeaderViewModel) previousModel;
        super.bind(object);
        // The data and the handler use the same null-ness test as equals, so setData runs only
        // when one side is null and the other is not.
        if ((data_FeedRow == null) != (that.data_FeedRow == null)) {
            object.setData(data_FeedRow);
        }
        // The source type is compared by value, so a new text such as a different label
        // re-resolves it against the view's context.
        if ((sourceType_StringAttributeData != null) ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : (that.sourceType_StringAttributeData != null)) {
            object.sourceType = sourceType_StringAttributeData.toString(object.getContext());
        }
        if (showSeeAllChevron_Boolean != that.showSeeAllChevron_Boolean) {
            object.setShowSeeAllChevron(showSeeAllChevron_Boolean);
        }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) {
            object.setFeedCallback(feedCallback_FeedCallback);
        }
    }

    /**
     * The unbound listener runs after the base unbind, with the view still passed to it.
     */
    @Override
    public void unbind(FeedCollectionHeaderView2 object) {
        super.unbind(object);
        if (onUnboundListener != null) {
            onUnboundListener.onModelUnbound(this, object);
        }

    }

    /**
     * Calls the listener before the base class handles the same visibility numbers, for example
     * 50% height and 100% width visible.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, FeedCollectionHeaderView2 object) {
        if (onVisibilityChangedListener != null) {
            onVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, FeedCollectionHeaderView2 object) {
        if (onVisibilityStateChangedListener != null) {
            onVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, object);
    }

    /**
     * Two models are equal only if they share the base state, the same null-ness of every
     * listener, handler and data, the same chevron flag and an equal source type.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedHeaderViewModel)) return false;
        if (!super.equals(o)) return false;
        FeedHeaderViewModel that = (FeedHeaderViewModel) o;
        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
            return false;
        }
        if ((onVisibilityStateChangedListener == null) != (that.onVisibilityStateChangedListener == null)) {
            return false;
        }
        if ((onVisibilityChangedListener == null) != (that.onVisibilityChangedListener == null)) {
            return false;
        }
        if ((feedCallback_FeedCallback == null) != (that.feedCallback_FeedCallback == null)) {
            return false;
        }
        if ((data_FeedRow == null) != (that.data_FeedRow == null)) {
            return false;
        }
        if (showSeeAllChevron_Boolean != that.showSeeAllChevron_Boolean) {
            return false;
        }
        if ((sourceType_StringAttributeData != null) ? !sourceType_StringAttributeData.equals(that.sourceType_StringAttributeData) : (that.sourceType_StringAttributeData != null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals so that equal models hash alike: each reference attribute adds 1 or 0 by
     * null-ness, the flag adds 1 or 0, and the source type adds its own hash. For example, a null
     * section adds 0 where any non-null section adds 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result + (onUnboundListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (onVisibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (feedCallback_FeedCallback != null ? 1 : 0);
        result = 31 * result + (data_FeedRow != null ? 1 : 0);
        result = 31 * result + (showSeeAllChevron_Boolean ? 1 : 0);
        result = 31 * result + (sourceType_StringAttributeData != null ? sourceType_StringAttributeData.hashCode() : 0);
        return result;
    }

    /**
     * Lists the attribute values but not the listeners, then appends the base model's text.
     */
    @Override
    public String toString() {
        return "FeedHeaderViewModel_{"
                + "feedCallback_FeedCallback=" + feedCallback_FeedCallback
                + ", data_FeedRow=" + data_FeedRow
                + ", showSeeAllChevron_Boolean=" + showSeeAllChevron_Boolean
                + ", sourceType_StringAttributeData=" + sourceType_StringAttributeData
                + "}"
                + super.toString();
    }

    /**
     * Creates the view in code, filling the parent's width and wrapping its content's height,
     * since no layout resource backs this model.
     */
    @Override
    public FeedCollectionHeaderView2 buildView(ViewGroup parent) {
        FeedCollectionHeaderView2 v = new FeedCollectionHeaderView2(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    /**
     * Calls the bound listener with the adapter position. It then checks again that the model did
     * not change while binding, which catches a listener or bind that mutated the model.
     */
    @Override
    public void handlePostBind(final FeedCollectionHeaderView2 object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Each setter calls onMutation first, so Epoxy can reject a change to a model that is already
     * added, and then stores the value and returns this for chaining.
     */
    public FeedHeaderViewModel feedCallback(DiscoverActionHandler feedCallback) {
        onMutation();
        this.feedCallback_FeedCallback = feedCallback;
        return this;
    }

    public FeedHeaderViewModel data(FeedSection data) {
        onMutation();
        this.data_FeedRow = data;
        return this;
    }

    public FeedHeaderViewModel showSeeAllChevron(boolean showSeeAllChevron) {
        onMutation();
        this.showSeeAllChevron_Boolean = showSeeAllChevron;
        return this;
    }

    /**
     * Sets bit 3 so that addTo accepts the model, and throws IllegalArgumentException on a null
     * text; the value goes into the shared StringAttributeData rather than a new object.
     */
    public FeedHeaderViewModel sourceType(@NonNull CharSequence sourceType) {
        onMutation();
        setFields.set(3);
        if (sourceType == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        this.sourceType_StringAttributeData.setValue(sourceType);
        return this;
    }

    /**
     * Returns the span count it is given, so with 3 columns passed in the header takes all 3 and
     * fills the row.
     */
    @Override
    public int getSpanSize(int spanCount, int position, int totalSpanCount) {
        return spanCount;
    }

    /**
     * Returns 0 rather than a layout id, because buildView creates the view and no layout resource
     * exists.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Throws on purpose, since this model is only ever built in code through buildView.
     */
    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    /**
     * The id, show and hide overrides return this type, so a chain can keep calling this model's
     * own setters.
     */
    @Override
    public FeedHeaderViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public FeedHeaderViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FeedHeaderViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public FeedHeaderViewModel hide() {
        super.hide();
        return this;
    }

}
