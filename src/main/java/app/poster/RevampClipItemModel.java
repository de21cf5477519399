/*
 * Describes one clip row for an Epoxy list. Its RevampClipView is built in code and spans the full
 * grid width and the parent's full width. Setters record a MediaItem2, a content callback, a click
 * event and the sourceType text, each after onMutation(). addTo() refuses the model unless
 * setSourceType was called. Rebinding against an earlier RevampClipItemModel pushes only the
 * properties whose checks differ, and handlePostBind finishes with the view's own bind(). equals
 * and hashCode compare listeners and fields by nullness and the title text by value.
 */
package app.poster;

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

/**
 * Row model for a RevampClipView that is built in code. Only setSourceType is required before addTo()
 * accepts it.
 */
public class RevampClipItemModel extends EpoxyModel<RevampClipView> implements GeneratedModel<RevampClipView> {
    /**
     * Pushed to the view with setData. Only its nullness affects equality and rebinding.
     */
    private MediaItem2 data = null;
    /**
     * Optional listener that handlePostBind calls before validation.
     */
    private OnModelBoundListener<RevampClipItemModel, RevampClipView> boundListener;
    // Tracks which required attributes have been assigned
    private final BitSet assignedFlags = new BitSet(4);
    private ItemClickListener contentCallback = null;
    private OnModelUnboundListener<RevampClipItemModel, RevampClipView> unboundListener;
    /**
     * onVisibilityStateChanged reads this field, and onVisibilityChanged reads the next one. The
     * names run crosswise to the callback types.
     */
    private OnModelVisibilityStateChangedListener<RevampClipItemModel, RevampClipView> visibilityChangedListener;
    private OnModelVisibilityChangedListener<RevampClipItemModel, RevampClipView> visibilityStateChangedListener;
    /**
     * Holds the sourceType text. Binding resolves it against the view's Context and writes it into
     * holder.contentTitle.
     */
    private StringAttributeData styleBuilder = new StringAttributeData();
    private ClickEvent titleClickEvent = null;

    /**
     * 0 stands in for a layout-based type, since getDefaultLayout throws for this model.
     */
    @Override
    protected int getViewType() {
        return 0;
    }

    /**
     * Takes the whole grid width whatever its position, for example all 4 of 4 spans.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    /**
     * Full bind. All four properties are pushed, and contentTitle is set directly as a field
     * rather than through a setter.
     */
    @Override
    public void bind(RevampClipView holder) {
        super.bind(holder);
        holder.setTitleClickEvent(this.titleClickEvent);
        holder.setData(this.data);
        holder.contentTitle = this.styleBuilder.toString(holder.getContext());
        holder.setContentCallback(this.contentCallback);
    }

    /**
     * A previous model of another class, or null, falls back to the full bind. Otherwise each
     * property is weighed against the earlier RevampClipItemModel.
     */
    @Override
    public void bind(RevampClipView holder, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof RevampClipItemModel)) {
            bind(holder);
            return;
        }
        RevampClipItemModel that = (RevampClipItemModel) previouslyBoundModel;
        super.bind(holder);
        // Only push the properties that differ from the previously bound model
        if ((this.titleClickEvent == null) != (that.titleClickEvent == null)) {
            holder.setTitleClickEvent(this.titleClickEvent);
        }
        if ((this.data == null) != (that.data == null)) {
            holder.setData(this.data);
        }
        StringAttributeData style = this.styleBuilder;
        // Only the title is compared by value. The click event, data and callback checks compare
        // whether each side is null.
        if (style != null ? !style.equals(that.styleBuilder) : that.styleBuilder != null) {
            holder.contentTitle = this.styleBuilder.toString(holder.getContext());
        }
        if ((this.contentCallback == null) != (that.contentCallback == null)) {
            holder.setContentCallback(this.contentCallback);
        }
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // The view comes from buildView(), so asking for a layout resource throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public RevampClipView buildView(ViewGroup parent) {
        // Created in code from the parent's Context, because there is no layout resource to
        // inflate.
        RevampClipView view = new RevampClipView(parent.getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the clip fills the parent's width and
        // wraps its height, unlike the poster models' wrap-both.
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

    public RevampClipItemModel setContentCallback(ItemClickListener contentCallback) {
        onMutation();
        this.contentCallback = contentCallback;
        return this;
    }

    public RevampClipItemModel setData(MediaItem2 data) {
        onMutation();
        this.data = data;
        return this;
    }

    /**
     * onMutation() and bit 3 run before the null check, so a null argument throws with the bit set
     * and styleBuilder unchanged.
     */
    public RevampClipItemModel setSourceType(@NonNull CharSequence sourceType) {
        onMutation();
        this.assignedFlags.set(3);
        if (sourceType != null) {
            this.styleBuilder.setValue(sourceType);
            return this;
        }
        throw new IllegalArgumentException("sourceType cannot be null");
    }

    public RevampClipItemModel setTitleClickEvent(ClickEvent titleClickEvent) {
        onMutation();
        this.titleClickEvent = titleClickEvent;
        return this;
    }

    /**
     * Covariant overrides, so id, show and hide keep RevampClipItemModel in a setter chain.
     */
    @Override
    public RevampClipItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RevampClipItemModel id(@Nullable CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public RevampClipItemModel show(boolean value) {
        super.show(value);
        return this;
    }

    /**
     * The model reaches the controller in super.addTo before the sourceType check can throw.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Runs after super.addTo and addWithDebugValidation. A model without sourceType fails here.
        if (!this.assignedFlags.get(3)) {
            throw new IllegalStateException("A value is required for sourceType");
        }
    }

    @Override
    public RevampClipItemModel hide() {
        super.hide();
        return this;
    }

    /**
     * Each listener and field adds a 0 or 1 to a multiply-by-31 chain, and styleBuilder then adds
     * its own hash. For example, contentCallback set alone contributes 31^3 = 29,791: one
     * multiplication each for titleClickEvent, data and the final step.
     */
    public int hashCode() {
        int result = ((((((((((((((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 31) + (this.unboundListener != null ? 1 : 0)) * 31) + (this.visibilityChangedListener != null ? 1 : 0)) * 31) + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31) + (this.contentCallback != null ? 1 : 0)) * 31) + (this.titleClickEvent != null ? 1 : 0)) * 31) + (this.data == null ? 0 : 1)) * 31;
        StringAttributeData style = this.styleBuilder;
        return result + (style != null ? style.hashCode() : 0);
    }

    /**
     * Checks identity, then class, then EpoxyModel.equals, then the nullness of each listener and
     * field, and lastly styleBuilder by value. Two different non-null MediaItem2 values therefore
     * still compare equal.
     */
    public boolean equals(Object o) {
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
        StringAttributeData style = this.styleBuilder;
        StringAttributeData otherStyle = that.styleBuilder;
        return style != null ? style.equals(otherStyle) : otherStyle == null;
    }

    @Override
    public String toString() {
        // Prints the properties' actual values, then the base model's text.
        return "RevampClipItemViewModel_{contentCallback_ContentCallback=" + this.contentCallback + ", titleClickEvent_TitleClickEvent=" + this.titleClickEvent + ", data_PlayContent=" + this.data + ", sourceType_StringAttributeData=" + this.styleBuilder + "}" + super.toString();
    }

    /**
     * The base class's state check runs here, before any bind. The message marks a change made
     * after addTo.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder holder, RevampClipView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(RevampClipView object, int position) {
        // The bound listener runs before validateStateHasNotChangedSinceAdded(...) and object.bind(), so it sees the view before
        // bind().
        OnModelBoundListener<RevampClipItemModel, RevampClipView> listener = this.boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // Runs last, after the model's bind has pushed every property to the view.
        object.bind();
    }

    /**
     * The listener stored in visibilityStateChangedListener gets the measurements, with this model
     * and the view first, before the base handling.
     */
    @Override
    public void onVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, RevampClipView view) {
        OnModelVisibilityChangedListener<RevampClipItemModel, RevampClipView> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, view, visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx);
        }
        super.onVisibilityChanged(visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx, view);
    }

    /**
     * The listener stored in visibilityChangedListener sees the new state before EpoxyModel's
     * handling.
     */
    @Override
    public void onVisibilityStateChanged(int visibilityState, RevampClipView view) {
        OnModelVisibilityStateChangedListener<RevampClipItemModel, RevampClipView> listener = this.visibilityChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, view);
    }

    /**
     * The base unbind completes before the unbound listener is told.
     */
    @Override
    public void unbind(RevampClipView view) {
        super.unbind(view);
        OnModelUnboundListener<RevampClipItemModel, RevampClipView> listener = this.unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, view);
        }
    }
}
