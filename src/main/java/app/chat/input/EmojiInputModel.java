/*
 * Epoxy model that configures a ChatInputBoxView with a parent width, an EmojiListener and a hint
 * string. The hint is mandatory: setChatHint rejects null and marks bit 2 of requiredFields, and
 * addTo throws IllegalStateException while that bit is unset, so a hint must be set before the
 * model is added. On rebind over an earlier EmojiInputModel, width and hint are compared by value
 * and the listener by null-ness, and only differing ones are pushed to the view. Validation before
 * and after binding detects changes made after the model was added.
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

import java.util.BitSet;

public class EmojiInputModel extends EpoxyModel<ChatInputBoxView> implements GeneratedModel<ChatInputBoxView> {
    private OnModelBoundListener<EmojiInputModel, ChatInputBoxView> bindListener;
    private OnModelUnboundListener<EmojiInputModel, ChatInputBoxView> unbindListener;
    private OnModelVisibilityChangedListener<EmojiInputModel, ChatInputBoxView> visibilityStateListener;
    private OnModelVisibilityStateChangedListener<EmojiInputModel, ChatInputBoxView> visibilityChangedListener;
    /**
     * Sized for three bits, but this class only sets and reads index 2, and nothing here clears
     * it.
     */
    private final BitSet requiredFields = new BitSet(3);
    private EmojiListener itemClickListener = null;
    /**
     * Defaults to 0; a model that never calls setParentViewWidth binds width 0.
     */
    private int parentViewWidth = 0;
    /**
     * Stays null until setChatHint is called; addTo refuses the model while it is still unset.
     */
    private String chatHint;

    @Override
    public void bind(ChatInputBoxView ChatInputBoxView) {
        super.bind(ChatInputBoxView);
        // A full bind pushes width, listener and hint in that order, whatever their values.
        ChatInputBoxView.setParentViewWidth(parentViewWidth);
        ChatInputBoxView.setItemClickListener(itemClickListener);
        ChatInputBoxView.setChatHint(chatHint);
    }

    @Override
    public void bind(ChatInputBoxView chatInputBoxView, EpoxyModel previousModel) {
        // Without a previous EmojiInputModel to compare against, every value is pushed.
        if (!(previousModel instanceof EmojiInputModel)) {
            bind(chatInputBoxView);
            return;
        }

        EmojiInputModel that = (EmojiInputModel) previousModel;
        super.bind(chatInputBoxView);

        // Compared by value: a previous width of 320 and a new width of 360 calls
        // setParentViewWidth(360), while equal widths skip the call.
        if (parentViewWidth != that.parentViewWidth) {
            chatInputBoxView.setParentViewWidth(parentViewWidth);
        }
        // The listener is re-pushed only when its nullness differs, and the hint whenever its
        // value differs.
        if ((itemClickListener == null) != (that.itemClickListener == null)) {
            chatInputBoxView.setItemClickListener(itemClickListener);
        }
        // Null-safe check: a previous hint of null and a new hint of "Say hi" differ, so the new
        // hint is pushed.
        if (chatHint != null ? !chatHint.equals(that.chatHint) : that.chatHint != null) {
            chatInputBoxView.setChatHint(chatHint);
        }
    }

    @Override
    public ChatInputBoxView buildView(ViewGroup parent) {
        ChatInputBoxView v = new ChatInputBoxView(parent.getContext());
        // WRAP_CONTENT both ways; the width the box uses comes from setParentViewWidth rather than
        // the layout params.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    @Override
    public void handlePostBind(ChatInputBoxView ChatInputBoxView, int position) {
        // The listener runs before validation, so a mutation made inside it is reported.
        if (bindListener != null) {
            bindListener.onModelBound(this, ChatInputBoxView, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ChatInputBoxView ChatInputBoxView, int position) {
        // Compares the current state with the state recorded in addTo, catching edits made between
        // adding and binding.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public EmojiInputModel setChatHint(String chatHint) {
        // The null check comes first, so a rejected call changes neither requiredFields nor the
        // hint.
        if (chatHint == null) {
            throw new IllegalArgumentException("chatHint cannot be null");
        }
        // Bit 2 is the marker that addTo checks for this required value.
        this.requiredFields.set(2);
        onMutation();
        this.chatHint = chatHint;
        return this;
    }

    public EmojiInputModel setItemClickListener(EmojiListener itemClickListener) {
        // Optional: no requiredFields bit is set, and null is accepted.
        onMutation();
        this.itemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void onVisibilityChanged(float xvel, float yvel, int totalWidth, int totalHeight, ChatInputBoxView ChatInputBoxView) {
        // Visibility callbacks notify the optional listener, then the base class.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityChanged(this, ChatInputBoxView, xvel, yvel, totalWidth, totalHeight);
        }
        super.onVisibilityChanged(xvel, yvel, totalWidth, totalHeight, ChatInputBoxView);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, ChatInputBoxView ChatInputBoxView) {
        if (visibilityChangedListener != null) {
            visibilityChangedListener.onVisibilityStateChanged(this, ChatInputBoxView, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, ChatInputBoxView);
    }

    public EmojiInputModel setParentViewWidth(int parentViewWidth) {
        // Any int is accepted, including 0 or negative values; nothing validates it.
        onMutation();
        this.parentViewWidth = parentViewWidth;
        return this;
    }

    @Override
    public void unbind(ChatInputBoxView ChatInputBoxView) {
        // Base unbind runs before the unbound listener is notified.
        super.unbind(ChatInputBoxView);
        if (unbindListener != null) {
            unbindListener.onModelUnbound(this, ChatInputBoxView);
        }
    }

    @Override
    public void addTo(EpoxyController modelCollector) {
        super.addTo(modelCollector);
        addWithDebugValidation(modelCollector);
        // The required check runs after super.addTo and addWithDebugValidation, so when it throws,
        // the base add has already happened.
        if (!requiredFields.get(2)) {
            throw new IllegalStateException("A value is required for setChatHint");
        }
    }
    /**
     * Equality compares the nullness of the listeners, and the values of the hint and
     * parentViewWidth.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof EmojiInputModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmojiInputModel that = (EmojiInputModel) o;
        // Listener fields count only as null or non-null, unlike width and hint below.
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
        // Here width takes part in equality even though hashCode leaves it out; equal models still
        // get equal hashes.
        if (parentViewWidth != that.parentViewWidth) {
            return false;
        }
            if (chatHint != null ? !chatHint.equals(that.chatHint) : that.chatHint != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals; the hint adds only its nullness and parentViewWidth
        // is left out here. With super hash h
        // and only itemClickListener and chatHint set, the result is 31^6*h + 31 + 1, and int
        // overflow wraps.
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (unbindListener != null ? 1 : 0);
        result = 31 * result + (visibilityChangedListener != null ? 1 : 0);
        result = 31 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result + (itemClickListener != null ? 1 : 0);
        result = 31 * result + (chatHint != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints listener, width and hint, then the base model text.
        return "EmojiInputViewModel_{"
            + "itemClickListener_ChatInputItemClickListener=" + itemClickListener
            + ", parentViewWidth_Int=" + parentViewWidth
            + ", chatHint_String=" + chatHint
            + "}"
            + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Always throws, because views come only from buildView.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
    @Override
    public EmojiInputModel id(long id) {
        // Return types are narrowed so builder chains stay typed as EmojiInputModel.
        super.id(id);
        return this;
    }

    @Override
    public EmojiInputModel id(@Nullable CharSequence spanSizeOverride) {
        super.id(spanSizeOverride);
        return this;
    }

    @Override
    public EmojiInputModel show(boolean shouldDetach) {
        super.show(shouldDetach);
        return this;
    }

    @Override
    public EmojiInputModel reset() {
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
