/*
 * Base for bottom sheet dialog fragments that take their dependencies from a Hilt fragment
 * component. On attach it wraps the host context, builds a FragmentComponentManager on first use,
 * and injects the fragment once through SheetEntryPoint. getContext, the layout inflater and the
 * default view-model factory all route through that component, so child views and view models can
 * resolve injected types. Each onAttach overload calls super first, because the wrapper needs the
 * host context that super.getContext() only returns after attach.
 */
package app.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first attached host context and kept afterwards; onAttach(Activity)
     * checks it against the new activity.
     */
    private ContextWrapper contextWrapper;

    // component 를 lock 하기 싶을 경우 사용
    private final Object componentLock = new Object();

    /**
     * Volatile so the double-checked locking in getComponentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Both onAttach overloads call inject(), and this flag keeps the entry point from running
     * twice on one instance.
     */
    private boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            // Wraps super.getContext(), which is non-null only once a host is attached.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null whenever there is no host context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Wrapper first, then injection, so any code run during injection that asks for
        // getContext() already gets the component-wrapped context.
        initContextWrapper();
        inject();
    }

    // Inflates views with the component-wrapped context
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's context on each call instead of reusing contextWrapper, so inflated
        // views get a context tied to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The first null check skips the lock once the manager exists. The second check, inside
        // the lock, stops two racing threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook; getComponentManager() calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Injects this fragment once through the component's entry point
            SheetEntryPoint sheetEntryPoint = (SheetEntryPoint) generatedComponent();
            // Casts this fragment to the type SheetEntryPoint.inject accepts, so the generated
            // component fills that type's fields.
            CastDeviceSelectorFragment injectable = UnsafeCasts.unsafeCast(this);
            sheetEntryPoint.inject(injectable);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach, when the wrapper is still null, or when the wrapper belongs to
        // the same activity. Re-attaching to a different activity fails the check with the given
        // message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    // Wraps the default factory so injected view models can be created
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so view models for this fragment can be created by the Hilt
        // component.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
