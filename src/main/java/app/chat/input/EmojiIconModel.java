/*
 * Epoxy model that creates an EmojiInputView in code, sized to its content, and hands it one
 * EmojiListener for item clicks. The setter calls onMutation() before storing the listener. A
 * rebind over an earlier EmojiIconModel pushes the listener again only when its null-ness changed.
 * equals and hashCode compare only null-ness, so two models with equal base state and different
 * non-null listeners are equal. Validation runs both before and after binding to detect changes
 * made since the model was added.
 */
package app.chat.input;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.telvilia.mobile.video.features.chat.epoxy.ChatInputEmojiController.EmojiListener;

public class EmojiIconModel extends EpoxyModel<EmojiInputView> implements GeneratedModel<EmojiInputView> {
    private OnModelBoundListener<EmojiIconModel, EmojiInputView> bindListener;
    private OnModelUnboundListener<EmojiIconModel, EmojiInputView> unbindListener;
    /**
     * This field holds the OnModelVisibilityChangedListener used by onVisibilityChanged;
     * visibilityChangedListener holds the state-change listener used by onVisibilityStateChanged.
     */
    private OnModelVisibilityChangedListener<EmojiIconModel, EmojiInputView> visibilityStateListener;
    private OnModelVisibilityStateChangedListener<EmojiIconModel, EmojiInputView> visibilityChangedListener;
    
    /**
     * Optional and null by default; addTo checks for no required field, so a null listener can be
     * bound.
     */
    private EmojiListener itemClickListener = null;

    @Override
    public void bind(EmojiInputView EmojiInputView) {
        super.bind(EmojiInputView);
        // Always pushes the listener, even when it is null, so a recycled view loses any listener
        // from an earlier model.
        EmojiInputView.setItemClickListener(itemClickListener);
    }

    @Override
    public void bind(EmojiInputView EmojiInputView, EpoxyModel previousModel) {
        // Any other model type, or null, falls back to the full bind.
        if (!(previousModel instanceof EmojiIconModel)) {
            bind(EmojiInputView);
            return;
        }

        EmojiIconModel that = (EmojiIconModel) previousModel;
        super.bind(EmojiInputView);

        // Only a null/non-null switch updates the view. Swapping one non-null EmojiListener for
        // another keeps the earlier one on the view through this path.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            EmojiInputView.setItemClickListener(itemClickListener);
        }
    }

    @Override
    public EmojiInputView buildView(ViewGroup parent) {
        EmojiInputView v = new EmojiInputView(parent.getContext());
        // WRAP_CONTENT in both directions, so the icon takes only the space it measures.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(EmojiInputView EmojiInputView, int position) {
        // Listener first, then validation, so edits made by the listener during bind are detected.
        if (bindListener != null) {
            bindListener.onModelBound(this, EmojiInputView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, EmojiInputView EmojiInputView, int position) {
        // Runs before the bind and compares against the state recorded when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public EmojiIconModel setItemClickListener(EmojiListener itemClickListener) {
        // The mutation check precedes the assignment, so a rejected change leaves the old listener
        // in place.
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, EmojiInputView EmojiInputView) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityChanged(this, EmojiInputView, xvel, yvel, totalWidth, totalHeight);
        }
        // The base class is notified after the optional listener.
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, EmojiInputView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EmojiInputView EmojiInputView) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, EmojiInputView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, EmojiInputView);
    }

    @Override
    public void unbind(EmojiInputView EmojiInputView) {
        // Notifies the unbound listener only after the base unbind has finished.
        super.unbind(EmojiInputView);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, EmojiInputView);
        }
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        // Registers the model, then records the add-time state for later validation.
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
    }
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof EmojiIconModel)) {
            return false;
        }
        // Base state such as the id must match before the null-ness checks are reached.
        if (!super.equals(o)) {
            return false;
        }
        EmojiIconModel that = (EmojiIconModel) o;
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((unbindListener == null) != (that.unbindListener == null)) {
            return false;
        }
        if ((visibilityChangedListener == null) != (that.visibilityChangedListener == null)) {
            return false;
        }
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
         if ((itemClickListener == null) != (that.itemClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With base hash h and only itemClickListener set, four zero terms give 31^4*h and the
        // listener term makes it 31^5*h + 1.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Shows the listener's own toString followed by the base model text.
        return "EmojiIconViewModel_{"
            + "itemClickListener_ChatInputItemClickListener=" + itemClickListener
            + "}"
            + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // There is no layout to inflate because buildView makes the view, so this always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    @Override
    public EmojiIconModel id(long id) {
        // Narrowed return types on id, show and reset keep builder chains typed as EmojiIconModel.
        super.id(id);
        return this;
    }

    @Override
    public EmojiIconModel id(@Nullable CharSequence spanSizeOverride) {
        super.id(spanSizeOverride);
        return this;
    }

    @Override
    public EmojiIconModel show(boolean shouldDetach) {
        super.show(shouldDetach);
        return this;
    }

    @Override
    public EmojiIconModel reset() {
        super.reset();
        return this;
    }

    @Override
    public int getSpanSize(int position, int spanCount, int totalSpanCount) {
        return position;
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
