package app.poster;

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
import model.PlayContent;

import java.util.BitSet;

/**
 * Row model for a RevampClipView that is built in code. Only setSourceType is required before e()
 * accepts it.
 */
public class RevampClipItemModel extends t_2<RevampClipView> implements z_2<RevampClipView> {
    private PlayContent data = null;
    private l0<RevampClipItemModel, RevampClipView> boundListener;
    // Tracks which required attributes have been assigned
    private final BitSet assignedFlags = new BitSet(4);
    private ItemClickListener contentCallback = null;
    private n0_2<RevampClipItemModel, RevampClipView> unboundListener;
    private p0<RevampClipItemModel, RevampClipView> visibilityChangedListener;
    private o0<RevampClipItemModel, RevampClipView> visibilityStateChangedListener;
    private q0_2 styleBuilder = new q0_2();
    private ClickEvent titleClickEvent = null;

    @Override
    protected int o() {
        return 0;
    }

    @Override
    public int n(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void g(RevampClipView holder) {
        super.g(holder);
        holder.setTitleClickEvent(this.titleClickEvent);
        holder.setData(this.data);
        holder.title = this.styleBuilder.b(holder.getContext());
        holder.setContentCallback(this.contentCallback);
    }

    @Override
    public void h(RevampClipView holder, t_2 previouslyBoundModel) {
        // A previous model of another class cannot be diffed against, so everything is bound in
        // full.
        if (!(previouslyBoundModel instanceof RevampClipItemModel)) {
            g(holder);
            return;
        }
        RevampClipItemModel that = (RevampClipItemModel) previouslyBoundModel;
        // The base part is bound in full, and only this class's fields are diffed below.
        super.g(holder);
        // Only push the properties that differ from the previously bound model
        if ((this.titleClickEvent == null) != (that.titleClickEvent == null)) {
            holder.setTitleClickEvent(this.titleClickEvent);
        }
        if ((this.data == null) != (that.data == null)) {
            holder.setData(this.data);
        }
        q0_2 style = this.styleBuilder;
        if (style != null ? !style.equals(that.styleBuilder) : that.styleBuilder != null) {
            holder.title = this.styleBuilder.b(holder.getContext());
        }
        if ((this.contentCallback == null) != (that.contentCallback == null)) {
            holder.setContentCallback(this.contentCallback);
        }
    }

    @Override
    @LayoutRes
    protected int k() {
        // The view comes from j(), so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    protected RevampClipView j(ViewGroup parent) {
        RevampClipView view = new RevampClipView(parent.getContext());
        // -1 is MATCH_PARENT for width and -2 is WRAP_CONTENT for height, so the clip fills the
        // parent's width.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public RevampClipItemModel setContentCallback(ItemClickListener contentCallback) {
        y();
        this.contentCallback = contentCallback;
        return this;
    }

    public RevampClipItemModel setData(PlayContent data) {
        y();
        this.data = data;
        return this;
    }

    public RevampClipItemModel setSourceType(@NonNull CharSequence sourceType) {
        y();
        this.assignedFlags.set(3);
        // A null value throws IllegalArgumentException before styleBuilder is touched.
        if (sourceType != null) {
            this.styleBuilder.a(sourceType);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    public RevampClipItemModel setTitleClickEvent(ClickEvent titleClickEvent) {
        y();
        this.titleClickEvent = titleClickEvent;
        return this;
    }

    @Override
    public RevampClipItemModel s(long id) {
        super.s(id);
        return this;
    }

    @Override
    public RevampClipItemModel t(@Nullable CharSequence id) {
        super.t(id);
        return this;
    }

    @Override
    public RevampClipItemModel E(boolean value) {
        super.E(value);
        return this;
    }

    @Override
    public void e(o_2 controller) {
        super.e(controller);
        f(controller);
        // Runs after super.e and f. A model without sourceType fails here.
        if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public RevampClipItemModel q() {
        super.q();
        return this;
    }

    public int hashCode() {
        // Every field except styleBuilder adds only 0 or 1 (null or not), which matches equals.
        // For example, non-null data alone adds 31.
        int result = ((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.contentCallback != null ? 1 : 0)) * 31) + (this.titleClickEvent != null ? 1 : 0)) * 31) + (this.data == null ? 0 : 1)) * 31;
        q0_2 style = this.styleBuilder;
        return result + (style != null ? style.hashCode() : 0);
    }

    public boolean equals(Object o) {
        // Equality mirrors hashCode: listeners and fields are compared by nullness, and
        // styleBuilder with equals.
        if (o == this) {
            return true;
        }
        if (!(o instanceof RevampClipItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RevampClipItemModel that = (RevampClipItemModel) o;
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if ((this.visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) {
            return false;
        }
        if ((this.contentCallback == null) != (that.contentCallback == null)) {
            return false;
        }
        if ((this.titleClickEvent == null) != (that.titleClickEvent == null)) {
            return false;
        }
        if ((this.data == null) != (that.data == null)) {
            return false;
        }
        q0_2 style = this.styleBuilder;
        q0_2 otherStyle = that.styleBuilder;
        return style != null ? style.equals(otherStyle) : otherStyle == null;
    }

    @Override
    public String toString() {
        return "RevampClipItemViewModel_{contentCallback_ContentCallback=" + this.contentCallback + ", titleClickEvent_TitleClickEvent=" + this.titleClickEvent + ", data_PlayContent=" + this.data + ", sourceType_StringAttributeData=" + this.styleBuilder + "}" + super.toString();
    }

    @Override
    public void b(w_2 holder, RevampClipView object, int position) {
        I("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void a(RevampClipView object, int position) {
        // The bound listener runs before I(...) and object.bind(), so it sees the view before
        // bind().
        l0<RevampClipItemModel, RevampClipView> listener = this.boundListener;
        if (listener != null) {
            listener.a(this, object, position);
        }
        I("The model was changed during the bind call.", position);
        object.bind();
    }

    @Override
    public void B(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, RevampClipView view) {
        // In both visibility callbacks, the listener is notified before super.
        o0<RevampClipItemModel, RevampClipView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.a(this, view, visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx);
        }
        super.B(visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx, view);
    }

    @Override
    public void C(int visibilityState, RevampClipView view) {
        p0<RevampClipItemModel, RevampClipView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.a(this, view, visibilityState);
        }
        super.C(visibilityState, view);
    }

    @Override
    public void H(RevampClipView view) {
        // super runs first, and the unbound listener runs last.
        super.H(view);
        n0_2<RevampClipItemModel, RevampClipView> listener = this.unboundListener;
        if (listener != null) {
            listener.a(this, view);
        }
    }
}
