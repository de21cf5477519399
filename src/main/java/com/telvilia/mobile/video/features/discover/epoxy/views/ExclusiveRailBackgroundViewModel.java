/*
 * Describes one rail background view for an Epoxy list. The model holds a single image URL, builds
 * the view in code and hands the URL to it when bound. A full bind always pushes the URL, while a
 * rebind against a previous model of this class pushes it only when the strings differ. Four
 * optional listener fields are called from the bind, unbind and visibility hooks. equals() and
 * hashCode() drive Epoxy's diffing and its check that the model was not changed between being
 * added and being bound.
 */
package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

/**
 * Model for one ExclusiveRailBackgroundView. Its only data is imageUrl. Unlike the spotlight model
 * it has no required fields, so addTo() adds no checks.
 */
public class ExclusiveRailBackgroundViewModel extends EpoxyModel<ExclusiveRailBackgroundView> implements GeneratedModel<ExclusiveRailBackgroundView> {

    /**
     * URL handed to the view, null until setImageUrl is called; a full bind still passes a null
     * value on.
     */
    private String imageUrl = null;

    /**
     * Called by handlePostBind with this model, the view and the position, just before the state
     * check.
     */
    private OnModelBoundListener<ExclusiveRailBackgroundViewModel, ExclusiveRailBackgroundView> bindListener;

    /**
     * Holds the OnModelUnboundListener that unbind() invokes once the base unbind has finished.
     */
    private OnModelUnboundListener<ExclusiveRailBackgroundViewModel, ExclusiveRailBackgroundView> visibilityStateListener;

    /**
     * Holds the OnModelVisibilityStateChangedListener that onVisibilityStateChanged invokes with
     * the int it receives.
     */
    private OnModelVisibilityStateChangedListener<ExclusiveRailBackgroundViewModel, ExclusiveRailBackgroundView> visibilityChangedListener;

    /**
     * Holds the OnModelVisibilityChangedListener that onVisibilityChanged invokes with the visible
     * percentages and pixel sizes.
     */
    private OnModelVisibilityChangedListener<ExclusiveRailBackgroundViewModel, ExclusiveRailBackgroundView> visibilityStateChangedListener;


    /**
     * Used for a freshly built or recycled view and as the fallback of the two-argument bind; it
     * pushes imageUrl with no comparison.
     */
    @Override
    public void bind(ExclusiveRailBackgroundView object) {
        super.bind(object);
        object.setImageUrl(imageUrl);
    }

    /**
     * If the previous model is of another type, this falls back to the full bind. Otherwise
     * imageUrl is pushed only when it differs from the previous model's imageUrl.
     */
    @Override
    public void bind(ExclusiveRailBackgroundView object, EpoxyModel previousModel) {

        if (!(previousModel instanceof ExclusiveRailBackgroundViewModel)) {
            bind(object);
            return;
        }
        ExclusiveRailBackgroundViewModel that = (ExclusiveRailBackgroundViewModel) previousModel;
        super.bind(object);
        // Null-safe inequality: null after "a" calls setImageUrl(null), "a" after "a" skips the
        // call, and "b" after "a" pushes "b".
        if ((imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)) {
            object.setImageUrl(imageUrl);
        }
    }

    /**
     * Width fills the parent and height wraps the content. getDefaultLayout() throws, because no layout id exists
     * for a view built in code.
     */
    @Override
    public ExclusiveRailBackgroundView buildView(ViewGroup parent) {
        ExclusiveRailBackgroundView view = new ExclusiveRailBackgroundView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Unlike the spotlight model, no bind() is called on the view after the listener. Only bind(view) or
     * bind(view, previouslyBoundModel) set its state.
     */
    @Override
    public void handlePostBind(ExclusiveRailBackgroundView object, int position) {

        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
        // Runs after the listener, so a listener that mutates the model moves its hashCode away
        // from the value recorded in addTo() and Epoxy can report this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public ExclusiveRailBackgroundViewModel setImageUrl(String imageUrl) {

        // onMutation() comes first so Epoxy can flag a change made after the model was added to a
        // controller.
        onMutation();
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * The state-changed listener runs before super.onVisibilityChanged. unbind() calls super first, then its listener.
     */
    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExclusiveRailBackgroundView object) {

        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int position, ExclusiveRailBackgroundView object) {

        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public void unbind(ExclusiveRailBackgroundView object) {

        super.unbind(object);
        if (visibilityStateListener != null) {
            visibilityStateListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController holder) {

        super.addTo(holder);
        // Records the model's current state so that handlePreBind and handlePostBind can later
        // detect changes through validateStateHasNotChangedSinceAdded.
        addWithDebugValidation(holder);
    }

    /**
     * imageUrl is compared by value; the listeners are compared only by null-ness.
     */
    @Override
    public boolean equals(Object o) {

        if (o == this) {
            return true;
        }
        if (!(o instanceof ExclusiveRailBackgroundViewModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ExclusiveRailBackgroundViewModel that = (ExclusiveRailBackgroundViewModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
    }

    /**
     * Each listener adds only 1 or 0, and imageUrl adds its hash, to match the checks in equals().
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // super.toString() is appended after the closing brace, so the base model's fields follow
        // imageUrl.
        return "ExclusiveRailBackgroundViewModel_{" +
            "imageUrl_String=" + imageUrl +
            "}" + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanSize, int position, int totalSpanCount) {
        // Takes the span size the layout manager proposes, unchanged.
        return spanSize;
    }


    @Override
    public boolean shouldSaveViewState() {
        // True lets Epoxy save this view's state when it is unbound and restore it on a later bind
        // of a model with the same id.
        return true;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ExclusiveRailBackgroundView object, int position) {
        // Runs before either bind method and compares the model against the state recorded in
        // addTo().
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * This and the next three overrides only narrow the return type, so hide, id and show calls
     * can be chained with setImageUrl.
     */
    @Override
    public ExclusiveRailBackgroundViewModel hide() {
        super.hide();
        return this;
    }

    @Override
    public ExclusiveRailBackgroundViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ExclusiveRailBackgroundViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ExclusiveRailBackgroundViewModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    protected int getViewType() {
        // No layout id exists to serve as the view type, so 0 is returned rather than a value from
        // getDefaultLayout(), which throws.
        return 0;
    }
}
