/*
 * Describes one EpoxyRailRecyclerView row for an Epoxy controller. Builder-style setters store
 * values and mark bits in assignedAttributes, addTo requires the models list, and bind pushes the
 * values onto the view. The bits choose between alternative setters. Padding comes from a
 * resource, a dp value or a Padding object, and the item count comes from numViewsToShowOnScreen
 * or initialPrefetchItemCount. When no bit is set, the defaults go through setPaddingDp and
 * setNumViewsToShowOnScreen. The two-argument bind diffs against the previous model and calls only
 * the setters whose values changed. equals and hashCode let Epoxy's diffing find changed rows.
 */
package com.telvilia.mobile.video.features.onboarding.v2.epoxy.views;

import android.view.ViewGroup;

import androidx.annotation.DimenRes;
import androidx.annotation.Dimension;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import java.util.BitSet;
import java.util.List;

public class BralaRenCarouselViewModel extends EpoxyModel<EpoxyRailRecyclerView> implements GeneratedModel<EpoxyRailRecyclerView>
 {

    /**
     * Optional callbacks: equals and hashCode count each one only by whether it is set, not by
     * which object it is.
     */
    private OnModelBoundListener<BralaRenCarouselViewModel, EpoxyRailRecyclerView> onModelBoundListener;

    private OnModelUnboundListener<BralaRenCarouselViewModel, EpoxyRailRecyclerView> onModelUnboundListener;

    private OnModelVisibilityStateChangedListener<BralaRenCarouselViewModel, EpoxyRailRecyclerView> onModelVisibilityStateChangedListener;

    private OnModelVisibilityChangedListener<BralaRenCarouselViewModel, EpoxyRailRecyclerView> onModelVisibilityChangedListener;

    private boolean hasFixedSize = false;

    private float numViewsToShowOnScreen = 0.0F;

    private int initialPrefetchItemCount = 0;

    @DimenRes
    private int paddingRes = 0;

    @Dimension(
    unit = 0
    )
    private int paddingDp = -1;

    @Nullable
    private Carousel.Padding padding = null;

    /**
     * Null until models(...) is called, and null again after reset(); addTo fails while bit 6 is
     * unset.
     */
    @NonNull
    private List<? extends EpoxyModel<?>> models;

    /**
     * models(...) sets bit 6. bind reads bits 3, 4 and 5 to pick the padding setter, and bits 1
     * and 2 to pick the item-count setter.
     */
    private final BitSet assignedAttributes = new BitSet(7);

    public BralaRenCarouselViewModel() {
    }

    @Override
    public void bind(EpoxyRailRecyclerView object) {
        super.bind(object);
        // Only one padding setter runs, checked in the order resource, dp, Padding object. For
        // example, with bits 3 and 5 both set, only setPaddingRes is called.
        if(assignedAttributes.get(3)) {
            object.setPaddingRes(this.paddingRes);
        } else if(assignedAttributes.get(4)) {
            object.setPaddingDp(this.paddingDp);
        } else if(assignedAttributes.get(5)) {
            object.setPadding(this.padding);
        } else {
            // With no padding bit, paddingDp (default -1) is applied anyway, so a full bind always
            // makes exactly one padding call.
            object.setPaddingDp(this.paddingDp);
        }

        object.setHasFixedSize(this.hasFixedSize);
        // numViewsToShowOnScreen wins over initialPrefetchItemCount when both bits are set. With
        // neither set, the default 0.0F goes to setNumViewsToShowOnScreen.
        if(assignedAttributes.get(1)) {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        } else if(assignedAttributes.get(2)) {
            object.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
        } else {
            object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
        }

        // The list is set on every full bind, with no comparison.
        object.setModels(this.models);
    }

    @Override
    public void bind(EpoxyRailRecyclerView object, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to diff against, so every setter runs.
        if(!(previousModel instanceof BralaRenCarouselViewModel)) {
            this.bind(object);
        } else {
            BralaRenCarouselViewModel that = (BralaRenCarouselViewModel)previousModel;
            super.bind(object);
            if(assignedAttributes.get(3)) {
                if(this.paddingRes != that.paddingRes) {
                    object.setPaddingRes(this.paddingRes);
                }
            } else if(assignedAttributes.get(4)) {
                if(this.paddingDp != that.paddingDp) {
                    object.setPaddingDp(this.paddingDp);
                }
            } else if(assignedAttributes.get(5)) {
                // If the previous model also used a Padding object, compare the two by equals,
                // treating two nulls as equal. Otherwise the view's padding came from another
                // setter, so set it unconditionally.
                if(that.assignedAttributes.get(5)) {
                    if(this.padding != null) {
                        if(!this.padding.equals(that.padding)) {
                            object.setPadding(this.padding);
                        }
                    } else if(that.padding != null) {
                        object.setPadding(this.padding);
                    }
                } else {
                    object.setPadding(this.padding);
                }
            } else if (that.assignedAttributes.get(3) || that.assignedAttributes.get(4) || that.assignedAttributes.get(5)) {
                object.setPaddingDp(this.paddingDp);
            }

            // hasFixedSize has no bit and is pushed whenever it differs.
            if(this.hasFixedSize != that.hasFixedSize) {
                object.setHasFixedSize(this.hasFixedSize);
            }

            if(assignedAttributes.get(1)) {
                // Float.compare treats NaN as equal to NaN and 0.0F as different from -0.0F, which
                // matches equals.
                if(Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                    object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
                }
            } else if(assignedAttributes.get(2)) {
                if(this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                    object.setInitialPrefetchItemCount(this.initialPrefetchItemCount);
                }
            } else if (that.assignedAttributes.get(1) || that.assignedAttributes.get(2)) {
                object.setNumViewsToShowOnScreen(this.numViewsToShowOnScreen);
            }

            // List.equals compares the child models in order, so an equal but distinct list skips
            // setModels.
            if(this.models != null) {
                if(!this.models.equals(that.models)) {
                    object.setModels(this.models);
                }
            } else if(that.models != null) {
                object.setModels(this.models);
            }

        }
    }

    @Override
    public EpoxyRailRecyclerView buildView(ViewGroup parent) {
        EpoxyRailRecyclerView view = new EpoxyRailRecyclerView(parent.getContext());
        // Full parent width (MATCH_PARENT, -1) and a height that wraps the content (WRAP_CONTENT,
        // -2).
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return view;
    }

     @Override
     public void handlePostBind(EpoxyRailRecyclerView object, int position) {
         if(onModelBoundListener != null) {
             onModelBoundListener.onModelBound(this, object, position);
         }

         // Runs after the bound listener, so a change made to the model during binding, including
         // one made by the listener, is reported for this position.
         this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
     }

    public BralaRenCarouselViewModel models(@NonNull List<? extends EpoxyModel<?>> models) {
        if(models == null) {
            throw new IllegalArgumentException("models cannot be null");
        } else {
            // The bit is set and onMutation runs before the field is replaced; a rejected null
            // leaves the model untouched.
            assignedAttributes.set(6);
            onMutation();
            this.models = models;
            return this;
        }
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, EpoxyRailRecyclerView object) {
        if(onModelVisibilityChangedListener != null) {
            onModelVisibilityChangedListener.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
        }

        // The listener sees the event before the base class handles it.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, EpoxyRailRecyclerView object) {
        if(onModelVisibilityStateChangedListener != null) {
            onModelVisibilityStateChangedListener.onVisibilityStateChanged(this, object, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(EpoxyRailRecyclerView object) {
        super.unbind(object);
        if(onModelUnboundListener != null) {
            onModelUnboundListener.onModelUnbound(this, object);
        }

        // clear() on the view runs last, after the unbound listener has seen the view.
        object.clear();
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The required-models check comes after the model is added, so a missing list fails here.
        // For example, a model given only id(...) throws at addTo.
        this.addWithDebugValidation(controller);
        if(!assignedAttributes.get(6)) {
            throw new IllegalStateException("A value is required for setModels");
        }
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof BralaRenCarouselViewModel)) {
            return false;
        } else if(!super.equals(o)) {
            return false;
        } else {
            BralaRenCarouselViewModel that = (BralaRenCarouselViewModel)o;
            // Listeners count only by presence. Primitives compare directly, the float through
            // Float.compare, and padding and models by equals, with two nulls treated as equal.
            if((this.onModelBoundListener == null) != (that.onModelBoundListener == null)) {
                return false;
            } else if((this.onModelUnboundListener == null) != (that.onModelUnboundListener == null)) {
                return false;
            } else if((this.onModelVisibilityStateChangedListener == null) != (that.onModelVisibilityStateChangedListener == null)) {
                return false;
            } else if((this.onModelVisibilityChangedListener == null) != (that.onModelVisibilityChangedListener == null)) {
                return false;
            } else if(this.hasFixedSize != that.hasFixedSize) {
                return false;
            } else if(Float.compare(that.numViewsToShowOnScreen, this.numViewsToShowOnScreen) != 0) {
                return false;
            } else if(this.initialPrefetchItemCount != that.initialPrefetchItemCount) {
                return false;
            } else if(this.paddingRes != that.paddingRes) {
                return false;
            } else if(this.paddingDp != that.paddingDp) {
                return false;
            } else {
                if(this.padding != null) {
                    if(!this.padding.equals(that.padding)) {
                        return false;
                    }
                } else if(that.padding != null) {
                    return false;
                }


                if(this.models != null) {
                    if(!this.models.equals(that.models)) {
                        return false;
                    }
                } else if(that.models != null) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.onModelBoundListener != null?1:0);
        result = 31 * result + (this.onModelUnboundListener != null?1:0);
        result = 31 * result + (this.onModelVisibilityStateChangedListener != null?1:0);
        result = 31 * result + (this.onModelVisibilityChangedListener != null?1:0);
        result = 31 * result + (this.hasFixedSize?1:0);
        // 0.0F adds 0 instead of its bits. -0.0F also compares equal to 0.0F here, so it adds 0 as
        // well, and hashCode stays consistent with equals.
        result = 31 * result + (this.numViewsToShowOnScreen != 0.0F?Float.floatToIntBits(this.numViewsToShowOnScreen):0);
        result = 31 * result + this.initialPrefetchItemCount;
        result = 31 * result + this.paddingRes;
        result = 31 * result + this.paddingDp;
        result = 31 * result + (this.padding != null?this.padding.hashCode():0);
        result = 31 * result + (this.models != null?this.models.hashCode():0);
        return result;
    }

    @Override
    public String toString() {
        return "BralaRenCarouselViewModel_{hasFixedSize_Boolean=" + this.hasFixedSize + ", numViewsToShowOnScreen_Float=" + this.numViewsToShowOnScreen + ", initialPrefetchItemCount_Int=" + this.initialPrefetchItemCount + ", paddingRes_Int=" + this.paddingRes + ", paddingDp_Int=" + this.paddingDp + ", padding_Padding=" + this.padding + ", models_List=" + this.models + "}" + super.toString();
    }

    @Override
    @LayoutRes
    protected int getDefaultLayout() {
        // Views come from buildView, so there is no layout resource to return.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public void handlePreBind(EpoxyViewHolder item, EpoxyRailRecyclerView object, int position) {
        // Catches changes made to the model after it was added to the controller and before this
        // bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // Takes all spanCount columns, for example 3 of 3 in a grid, so the rail fills the whole
        // row.
        return spanCount;
    }

    @Override
    protected int getViewType() {
        return 0;
    }

    @Override
    public BralaRenCarouselViewModel reset() {
        // Clears the assigned bits and returns every value field to its declared default, then
        // lets the base class reset.
        assignedAttributes.clear();
        this.hasFixedSize = false;
        this.numViewsToShowOnScreen = 0.0F;
        this.initialPrefetchItemCount = 0;
        this.paddingRes = 0;
        this.paddingDp = -1;
        this.padding = null;
        // models goes back to null, so models(...) must be called again before addTo.
        this.models = null;
        super.reset();
        return this;
    }

    @Override
    public BralaRenCarouselViewModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public BralaRenCarouselViewModel id(@Nullable CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public BralaRenCarouselViewModel show(boolean show) {
        super.show(show);
        return this;
    }
}
