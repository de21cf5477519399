/*
 * Describes a legal-information panel in an Epoxy list. It holds three text attributes: legalText
 * and contactText, which addTo() requires, and tvodTncText, which is optional. buildView() creates
 * a full-width LegalInfoView in code. bind() resolves each text with the view's context into the
 * view's public fields, and the two-argument bind() writes only the texts that differ from the
 * previous model. After every bind, handlePostBind() calls bindLinkText() on the view, which then
 * works from fields that are already filled. reset() clears the flags and replaces all three texts
 * so the instance can be set up again.
 */
package app.feed.rail;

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

/**
 * Epoxy model for {@link LegalInfoView}.
 */

public class LegalInfoPanelModel extends EpoxyModel<LegalInfoView>
        implements
        GeneratedModel<LegalInfoView> {

    /**
     * Bit 0 marks legalText as set and bit 1 marks contactText, and addTo() needs both. Bit 2 is never
     * used.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Each listener is called only when non-null. equals() and hashCode() compare only whether it
     * is set.
     */
    private OnModelBoundListener<LegalInfoPanelModel, LegalInfoView> boundListener;
    private OnModelUnboundListener<LegalInfoPanelModel, LegalInfoView> unboundListener;
    private OnModelVisibilityStateChangedListener<LegalInfoPanelModel, LegalInfoView> visibilityStateListener;
    private OnModelVisibilityChangedListener<LegalInfoPanelModel, LegalInfoView> visibilityListener;
    /**
     * Both start empty and are required: bits 0 and 1 of assignedFlags record that their setters
     * ran.
     */
    private StringAttributeData legalText = new StringAttributeData();
    private StringAttributeData contactText = new StringAttributeData();
    /**
     * Optional: it starts from a null default and has no assigned flag, so addTo() never requires it.
     */
    private StringAttributeData tvodTncText = new StringAttributeData(null);

    @Override
    public void bind(LegalInfoView object) {
        super.bind(object);
        // The attributes map to differently named view fields: legalText to tncText, contactText
        // to kftcText and tvodTncText to noticeText.
        object.tncText = legalText.toString(object.getContext());
        object.kftcText = contactText.toString(object.getContext());
        // This runs whether or not setTvodTncText was called, so noticeText is always overwritten
        // on a full bind.
        object.noticeText = tvodTncText.toString(object.getContext());
    }

    /**
     * Rebinds only the attributes that differ from the previously bound model.
     */
    @Override
    public void bind(LegalInfoView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof LegalInfoPanelModel)) {
            bind(object);
            return;
        }
        LegalInfoPanelModel that = (LegalInfoPanelModel) previousModel;
        super.bind(object);
        // Each text is compared independently. For example, if the previous model had the same
        // legalText but a different contactText, only kftcText is rewritten.
        if ((legalText != null ? !legalText.equals(that.legalText) : that.legalText != null)) {
            object.tncText = legalText.toString(object.getContext());
        }
        if ((contactText != null ? !contactText.equals(that.contactText) : that.contactText != null)) {
            object.kftcText = contactText.toString(object.getContext());
        }
        if ((tvodTncText != null ? !tvodTncText.equals(that.tvodTncText) : that.tvodTncText != null)) {
            object.noticeText = tvodTncText.toString(object.getContext());
        }
    }

    /**
     * Builds the view programmatically.
     */
    @Override
    public LegalInfoView buildView(ViewGroup viewGroup) {
        LegalInfoView v = new LegalInfoView(viewGroup.getContext());
        // Width matches the parent and height follows the content, unlike the wrap-content sizing
        // of the create-room card.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public LegalInfoPanelModel setContactText(@NonNull CharSequence charSequence) {
        onMutation();
        // Bit 1 is set before the null check, so a null argument throws after onMutation() has run
        // and after the flag is set, while the stored text is unchanged.
        assignedFlags.set(1);
        if (charSequence == null) {
            throw new IllegalArgumentException("contactText cannot be null");
        }
        contactText.setValue(charSequence);
        return this;
    }

    @Override
    public void handlePostBind(LegalInfoView object, int position) {
        OnModelBoundListener<LegalInfoPanelModel, LegalInfoView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // This runs after both the full and the partial bind have written the text fields, so the
        // view builds its links from current values. It also runs only after the validation check
        // has passed.
        object.bindLinkText();
    }

    public LegalInfoPanelModel setLegalText(@NonNull CharSequence charSequence) {
        onMutation();
        // Bit 0 marks legalText as set. The flag and onMutation() take effect even if the null
        // check then throws.
        assignedFlags.set(0);
        if (charSequence == null) {
            throw new IllegalArgumentException("legalText cannot be null");
        }
        legalText.setValue(charSequence);
        return this;
    }

    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, LegalInfoView legalInfoView) {
        OnModelVisibilityChangedListener<LegalInfoPanelModel, LegalInfoView> listener = visibilityListener;
        if (listener != null) {
            listener.onVisibilityChanged(this, legalInfoView, v, v1, i, i1);
        }
        super.onVisibilityChanged(v, v1, i, i1, legalInfoView);
    }

    @Override
    public void onVisibilityStateChanged(int i, LegalInfoView legalInfoView) {
        OnModelVisibilityStateChangedListener<LegalInfoPanelModel, LegalInfoView> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, legalInfoView, i);
        }
        super.onVisibilityStateChanged(i, legalInfoView);
    }

    /**
     * There is no null check and no flag here, so null is accepted and addTo() does not require a
     * call.
     */
    public LegalInfoPanelModel setTvodTncText(@Nullable CharSequence charSequence) {
        onMutation();
        // Whatever is passed, including null, is stored as the new value without setting any flag.
        tvodTncText.setValue(charSequence);
        return this;
    }

    @Override
    public void unbind(LegalInfoView object) {
        super.unbind(object);
        OnModelUnboundListener<LegalInfoPanelModel, LegalInfoView> listener = unboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, object);
        }
    }

    /**
     * Every required attribute must be set. If one isn't set we throw an exception
     * highlighting that it wasn't set.
     */
    @Override
    public void addTo(EpoxyController modelBuilder) {
        super.addTo(modelBuilder);
        addWithDebugValidation(modelBuilder);
        // legalText is checked before contactText, so if both are missing the exception names
        // legalText.
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for legalText");
        }
        if (!assignedFlags.get(1)) {
            throw new IllegalStateException("A value is required for contactText");
        }
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public int getSpanSize(int position, int itemCount, int previousPosition) {
        return position;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LegalInfoPanelModel)) return false;
        // All three texts are compared by value with equals, which matches the partial bind, so a
        // change to any text makes the models unequal and causes a rebind.
        if (!super.equals(o)) return false;
        LegalInfoPanelModel that = (LegalInfoPanelModel) o;
        if (((boundListener == null) != (that.boundListener == null))) {
            return false;
        }
        if (((unboundListener == null) != (that.unboundListener == null))) {
            return false;
        }
        if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) {
            return false;
        }
        if (((visibilityListener == null) != (that.visibilityListener == null))) {
            return false;
        }
        if ((legalText != null ? !legalText.equals(that.legalText) : that.legalText != null)) {
            return false;
        }
        if ((contactText != null ? !contactText.equals(that.contactText) : that.contactText != null)) {
            return false;
        }
        if ((tvodTncText != null ? !tvodTncText.equals(that.tvodTncText) : that.tvodTncText != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Listeners contribute 1 or 0 by nullness and the texts contribute their own hashes,
        // matching the tests in equals().
        int result = super.hashCode();
        result = 31 * result + ((boundListener != null) ? 1 : 0);
        result = 31 * result + ((unboundListener != null) ? 1 : 0);
        result = 31 * result + ((visibilityStateListener != null) ? 1 : 0);
        result = 31 * result + ((visibilityListener != null) ? 1 : 0);
        result = 31 * result + (legalText != null ? legalText.hashCode() : 0);
        result = 31 * result + (contactText != null ? contactText.hashCode() : 0);
        result = 31 * result + (tvodTncText != null ? tvodTncText.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LegalInfoPanelModel_{"
                + "legalText_StringAttributeData=" + legalText
                + ", contactText_StringAttributeData=" + contactText
                + ", tvodTncText_StringAttributeData=" + tvodTncText
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LegalInfoView object, int position) {
        // Reports a change made after addTo() and before binding, using the model state recorded
        // when it was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LegalInfoPanelModel reset() {
        // The flags are cleared and new attribute objects replace the old ones, with tvodTncText
        // back on its null default. Both setLegalText and setContactText must be called again
        // before addTo() will accept the model.
        assignedFlags.clear();
        this.legalText = new StringAttributeData();
        this.contactText = new StringAttributeData();
        this.tvodTncText = new StringAttributeData(null);
        super.reset();
        return this;
    }

    @Override
    public LegalInfoPanelModel id(long id) {
        // Each id and show override returns this panel's type so calls chain with the text
        // setters.
        super.id(id);
        return this;
    }

    @Override
    public LegalInfoPanelModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public LegalInfoPanelModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views are built only through buildView(), so asking for a layout resource always throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }
}
