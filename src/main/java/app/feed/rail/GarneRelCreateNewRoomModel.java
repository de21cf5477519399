/*
 * Describes one create-room card in an Epoxy list. Callers set the required sourceType and the
 * optional feedRow and feedCallback through chained setters, each of which calls onMutation()
 * before changing anything, and then add the model to an EpoxyController, where addTo() rejects it
 * if sourceType was never set. When the list binds, buildView() creates the CreateRoomCardView in
 * code, and bind() copies the attributes onto it, or copies only the changed ones when given the
 * previously bound model. equals() and hashCode() use the same tests as the partial bind, so
 * Epoxy's diffing and the rebind agree on what counts as a change.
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

import app.deeplink.DiscoverActionHandler;

import java.util.BitSet;

import app.model.FeedSection;

/**
 * Epoxy model for {@link CreateRoomCardView}.
 */
public class GarneRelCreateNewRoomModel extends EpoxyModel<CreateRoomCardView>
        implements
        GeneratedModel<CreateRoomCardView> {

    /**
     * Bit 2 records that setSourceType was called, and addTo() rejects the model while it is clear.
     * Bits 0 and 1 are never read here.
     */
    private final BitSet assignedFlags = new BitSet(3);
    /**
     * Each listener is copied into a local and called only if it is non-null. equals() and
     * hashCode() look only at whether each one is set, not at which listener it is.
     */
    private OnModelBoundListener<GarneRelCreateNewRoomModel, CreateRoomCardView> boundListener;
    private OnModelUnboundListener<GarneRelCreateNewRoomModel, CreateRoomCardView> unboundListener;
    private OnModelVisibilityStateChangedListener<GarneRelCreateNewRoomModel, CreateRoomCardView> visibilityStateListener;
    private OnModelVisibilityChangedListener<GarneRelCreateNewRoomModel, CreateRoomCardView> visibilityListener;
    /**
     * Optional: addTo() never checks these, so bind() can pass null straight to the view's
     * setters.
     */
    private DiscoverActionHandler feedCallback = null;
    private FeedSection feedRow = null;
    /**
     * Starts out empty but is still required, so forgetting setSourceType is caught in addTo() rather
     * than binding an empty value.
     */
    private StringAttributeData sourceType = new StringAttributeData();

    @Override
    public void bind(CreateRoomCardView object) {
        super.bind(object);
        // The attribute is resolved to text with the view's own context and written directly to
        // the public pageSource field rather than through a setter.
        object.pageSource = sourceType.toString(object.getContext());
        object.setFeedRow(feedRow);
        object.setFeedCallback(feedCallback);
    }

    /**
     * Rebinds only the attributes that differ from the previously bound model.
     */
    @Override
    public void bind(CreateRoomCardView object, EpoxyModel previousModel) {
        // When the previous model is another type there is nothing to compare against, so every
        // attribute is bound.
        if (!(previousModel instanceof GarneRelCreateNewRoomModel)) {
            bind(object);
            return;
        }
        GarneRelCreateNewRoomModel that = (GarneRelCreateNewRoomModel) previousModel;
        super.bind(object);
        if ((sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null)) {
            object.pageSource = sourceType.toString(object.getContext());
        }
        // feedRow and feedCallback are compared only by whether they are null, the same test
        // equals() uses. A non-null value replacing another non-null value is therefore not
        // written to the view here.
        if (((feedRow == null) != (that.feedRow == null))) {
            object.setFeedRow(feedRow);
        }
        if (((feedCallback == null) != (that.feedCallback == null))) {
            object.setFeedCallback(feedCallback);
        }
    }

    /**
     * Builds the view programmatically.
     */
    @Override
    public CreateRoomCardView buildView(ViewGroup viewGroup) {
        // Layout params are set here because the view is created in code, and getDefaultLayout() throws for this
        // model.
        CreateRoomCardView v = new CreateRoomCardView(viewGroup.getContext());
        // MarginLayoutParams let the parent apply margins, and WRAP_CONTENT in both directions
        // sizes the card to its content.
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    public GarneRelCreateNewRoomModel setFeedCallback(DiscoverActionHandler feedCallback) {
        // onMutation() runs before the assignment, so if Epoxy rejects the change the old value
        // stays in place.
        onMutation();
        this.feedCallback = feedCallback;
        return this;
    }

    public GarneRelCreateNewRoomModel setFeedRow(FeedSection feedRow) {
        onMutation();
        this.feedRow = feedRow;
        return this;
    }

    @Override
    public void handlePostBind(CreateRoomCardView object, int position) {
        OnModelBoundListener<GarneRelCreateNewRoomModel, CreateRoomCardView> listener = boundListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }
        // This check runs after the bound listener, so a listener that changes the model during
        // bind triggers it.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, CreateRoomCardView createRoomCardView) {
        OnModelVisibilityChangedListener<GarneRelCreateNewRoomModel, CreateRoomCardView> listener = visibilityListener;
        if (listener != null) {
            // The listener gets the model and view first and then the four visibility values in
            // their original order. After that, the base class handles the event.
            listener.onVisibilityChanged(this, createRoomCardView, v, v1, i, i1);
        }
        super.onVisibilityChanged(v, v1, i, i1, createRoomCardView);
    }

    @Override
    public void onVisibilityStateChanged(int i, CreateRoomCardView createRoomCardView) {
        OnModelVisibilityStateChangedListener<GarneRelCreateNewRoomModel, CreateRoomCardView> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, createRoomCardView, i);
        }
        super.onVisibilityStateChanged(i, createRoomCardView);
    }

    /**
     * For null input, onMutation() has already run and bit 2 is already set when the
     * IllegalArgumentException is thrown. The stored value stays unchanged.
     */
    public GarneRelCreateNewRoomModel setSourceType(@NonNull CharSequence charSequence) {
        onMutation();
        assignedFlags.set(2);
        if (charSequence == null) {
            throw new IllegalArgumentException("sourceType cannot be null");
        }
        sourceType.setValue(charSequence);
        return this;
    }

    @Override
    public void unbind(CreateRoomCardView object) {
        // Unbinding calls the base class first and then the listener, the reverse of the post-bind
        // order.
        super.unbind(object);
        OnModelUnboundListener<GarneRelCreateNewRoomModel, CreateRoomCardView> listener = unboundListener;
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
        // The required-attribute check runs after the model has been handed to the controller and
        // validated, so a missing sourceType throws while the controller builds its models.
        super.addTo(modelBuilder);
        addWithDebugValidation(modelBuilder);
        if (!assignedFlags.get(2)) {
            throw new IllegalStateException("A value is required for sourceType");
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

    /**
     * Example: two models with the same sourceType and different non-null feedRow objects compare
     * equal, because only the nullness of feedRow is tested.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GarneRelCreateNewRoomModel)) return false;
        if (!super.equals(o)) return false;
        GarneRelCreateNewRoomModel that = (GarneRelCreateNewRoomModel) o;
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
        if (((feedCallback == null) != (that.feedCallback == null))) {
            return false;
        }
        if (((feedRow == null) != (that.feedRow == null))) {
            return false;
        }
        if ((sourceType != null ? !sourceType.equals(that.sourceType) : that.sourceType != null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each reference field contributes 1 or 0 according to whether it is null, and sourceType
        // contributes its own hash. This mirrors equals(), so equal models always hash the same.
        int result = super.hashCode();
        result = 31 * result + ((boundListener != null) ? 1 : 0);
        result = 31 * result + ((unboundListener != null) ? 1 : 0);
        result = 31 * result + ((visibilityStateListener != null) ? 1 : 0);
        result = 31 * result + ((visibilityListener != null) ? 1 : 0);
        result = 31 * result + ((feedCallback != null) ? 1 : 0);
        result = 31 * result + ((feedRow != null) ? 1 : 0);
        result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GarneRelCreateNewRoomViewModel_{"
                + "feedCallback_FeedCallback=" + feedCallback
                + ", feedRow_FeedRow=" + feedRow
                + ", sourceType_StringAttributeData=" + sourceType
                + "}"
                + super.toString();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, CreateRoomCardView object, int position) {
        // Runs before bind and compares the model with its state when it was added, so a mutation
        // made between addTo() and binding is reported with the position.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GarneRelCreateNewRoomModel reset() {
        // Only the base state is reset. The fields and assigned flags of this model are left as
        // they are.
        super.reset();
        return this;
    }

    @Override
    public GarneRelCreateNewRoomModel id(long id) {
        // Each id and show override returns this model's own type so it can be chained with the
        // setters above.
        super.id(id);
        return this;
    }

    @Override
    public GarneRelCreateNewRoomModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public GarneRelCreateNewRoomModel show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views of this model can only come from buildView(), so the layout-resource path always
        // throws.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    public GarneRelCreateNewRoomModel setSpanSizeOverrideCallback(
            @Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Passes the callback, which may be null, to the base class and returns this model for
        // chaining.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }
}
