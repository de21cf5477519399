/*
 * Binds a test view model to the layout's image view. Setting a view model, or a change reported
 * from its image-url LiveData, sets bits in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the lock, re-reads the url, keeps observing the current
 * LiveData and loads the image. Clicks on the image arrive through a ViewClickListener that calls
 * onClick, which asks the view model to load story art.
 */
package com.telvilia.mobile.video.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.bindingadapters.ImageBindingAdapters;

import callback.ViewClickListener;

public class FragmentTestViewsBindingImpl extends FragmentTestViewsBinding implements ViewClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public FragmentTestViewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: index 0 is the root layout and index 1 the image view.
        // The 1 passed to super is the count of observed fields, here the single url LiveData.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentTestViewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 comes back as sourceId in onClick; with only one clickable source, onClick
        // ignores it.
        clickListener = new ViewClickListener(this, 1);
        // Sets the full-rebind bit, so the first executeBindings both loads the image and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x4 replaces whatever was pending, which is enough
                // because 0x4 alone satisfies every mask in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // variable id 1 is the view model
        if (1 == variableId) {
            setViewModel((com.telvilia.mobile.video.features.testmenu.TestMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.telvilia.mobile.video.features.testmenu.TestMenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers the url re-read in executeBindings but not the click-listener
            // reset, which needs 0x4.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the url LiveData registered in executeBindings; no other field
                // id is observed.
                return onChangeData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(androidx.lifecycle.MutableLiveData<java.lang.String> Data, int fieldId) {
        // field id 0 means the whole value changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a flag set while the bindings run is kept for
            // the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.telvilia.mobile.video.features.testmenu.TestMenuViewModel viewModel = this.viewModel;
        java.lang.String dataUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> data = null;

        // Mask 0x7 covers all three bits. For example, after setViewModel the flags are 0x2, and
        // 0x2 & 0x7 is nonzero, so the url is re-read while the 0x4 block below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    data = viewModel.getImageUrl();
                }
                // Called even when data is null, so field 0 always follows the current view
                // model's LiveData.
                updateLiveDataRegistration(0, data);


                if (data != null) {
                    dataUrl = data.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // dataUrl is null when there is no view model, no LiveData or no value yet, and the
            // adapter receives that null.
            ImageBindingAdapters.loadImageUrl(this.imageView, dataUrl);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener instance never changes, so it is set only on a full rebind.
            this.imageView.setOnClickListener(clickListener);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        com.telvilia.mobile.video.features.testmenu.TestMenuViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Without a view model the click does nothing.
            viewModel.loadStoryArt();
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel image url
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
