package com.telvilia.mobile.video.features.discover.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.l0;
import com.airbnb.epoxy.n0_2;
import com.airbnb.epoxy.o0;
import com.airbnb.epoxy.o_2;
import com.airbnb.epoxy.p0;
import com.airbnb.epoxy.t_2;
import com.airbnb.epoxy.w_2;
import com.airbnb.epoxy.z_2;

/**
 * Model for one ExclusiveRailBackgroundView. Its only data is imageUrl. Unlike the spotlight model
 * it has no required fields, so e() adds no checks.
 */
public class ExclusiveRailBackgroundViewModel extends t_2<ExclusiveRailBackgroundView> implements z_2<ExclusiveRailBackgroundView> {

    private String imageUrl = null;

    private l0<ExclusiveRailBackgroundViewModel, ExclusiveRailBackgroundView> bindListener;

    private n0_2<ExclusiveRailBackgroundViewModel, ExclusiveRailBackgroundView> visibilityStateListener;

    private p0<ExclusiveRailBackgroundViewModel, ExclusiveRailBackgroundView> visibilityChangedListener;

    private o0<ExclusiveRailBackgroundViewModel, ExclusiveRailBackgroundView> visibilityStateChangedListener;


    /**
     * Full bind: pushes imageUrl to the view, whatever the view showed before.
     */
    @Override
    public void g(ExclusiveRailBackgroundView object) {
        super.g(object);
        object.setImageUrl(imageUrl);
    }

    /**
     * If the previous model is of another type, this falls back to the full bind. Otherwise
     * imageUrl is pushed only when it switches between null and non-null. Replacing one URL with
     * another non-null URL does not reach the view here.
     */
    @Override
    public void h(ExclusiveRailBackgroundView object, t_2 previousModel) {

        if (!(previousModel instanceof ExclusiveRailBackgroundViewModel)) {
            g(object);
            return;
        }
        ExclusiveRailBackgroundViewModel that = (ExclusiveRailBackgroundViewModel) previousModel;
        super.g(object);
        if ((imageUrl == null) != (that.imageUrl == null)) {
            object.setImageUrl(imageUrl);
        }
    }

    /**
     * Width fills the parent and height wraps the content. k() throws, because no layout id exists
     * for a view built in code.
     */
    @Override
    protected ExclusiveRailBackgroundView j(ViewGroup parent) {
        ExclusiveRailBackgroundView view = new ExclusiveRailBackgroundView(parent.getContext());
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Unlike the spotlight model, no bind() is called on the view after the listener. Only g() or
     * h() set its state.
     */
    @Override
    public void a(ExclusiveRailBackgroundView object, int position) {

        if (bindListener != null) {
            bindListener.a(this, object, position);
        }
        I("The model was changed during the bind call.", position);
    }

    public ExclusiveRailBackgroundViewModel setImageUrl(String imageUrl) {

        y();
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * The state-changed listener runs before super.B. H() calls super first, then its listener.
     */
    @Override
    public void B(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, ExclusiveRailBackgroundView object) {

        if (visibilityStateChangedListener != null) {
            visibilityStateChangedListener.a(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }
        super.B(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void C(int position, ExclusiveRailBackgroundView object) {

        if (visibilityChangedListener != null) {
            visibilityChangedListener.a(this, object, position);
        }
        super.C(position, object);
    }

    @Override
    public void H(ExclusiveRailBackgroundView object) {

        super.H(object);
        if (visibilityStateListener != null) {
            visibilityStateListener.a(this, object);
        }
    }

    @Override
    public void e(o_2 holder) {

        super.e(holder);
        f(holder);
    }

    /**
     * imageUrl and the listeners are compared only by null-ness. Two models with different
     * non-null URLs are equal.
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
        return (imageUrl == null) == (that.imageUrl == null);
    }

    /**
     * Each field adds only 1 or 0, to match the null-ness checks in equals().
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateChangedListener != null ? 1 : 0);
        result = 31 * result + (imageUrl != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ExclusiveRailBackgroundViewModel_{" +
            "imageUrl_String=" + imageUrl +
            "}" + super.toString();
    }

    @Override
    @LayoutRes
    protected int k() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int n(int spanSize, int position, int totalSpanCount) {
        return spanSize;
    }


    @Override
    public boolean D() {
        return true;
    }

    @Override
    public void b(w_2 holder, ExclusiveRailBackgroundView object, int position) {
        I("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ExclusiveRailBackgroundViewModel q() {
        super.q();
        return this;
    }

    @Override
    public ExclusiveRailBackgroundViewModel s(long id) {
        super.s(id);
        return this;
    }

    @Override
    public ExclusiveRailBackgroundViewModel t(@Nullable CharSequence key) {
        super.t(key);
        return this;
    }

    @Override
    public ExclusiveRailBackgroundViewModel E(boolean show) {
        super.E(show);
        return this;
    }

    @Override
    protected int o() {
        return 0;
    }
}
