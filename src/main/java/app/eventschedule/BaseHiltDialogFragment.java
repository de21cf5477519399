/*
 * Base for a filter sheet whose dependencies come from Hilt. On attach it wraps the base context
 * once so lookups resolve through Hilt. It then injects the fragment once, through the component
 * cast to ActivityComponent, as an EventScheduleFilterDialog. The component manager is built
 * lazily with double-checked locking. getContext, the layout inflater and the default ViewModel
 * factory are each routed through Hilt's fragment helpers.
 */
package app.eventschedule;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltDialogFragment extends BaseFilterSheet implements GeneratedComponentManager<Object> {
    /**
     * Created on the first attach or getContext call and kept from then on, so the fragment reuses
     * one wrapper.
     */
    private ContextWrapper hiltContext;
    /**
     * volatile so that the unlocked first null check in getComponentManager sees a fully built
     * manager when another thread has published it.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Null whenever there is no base context: before attach and after detach.
        if (super.getContext() != null) {
            ensureContextWrapper();
            return hiltContext;
        }
        return null;
    }

    private void ensureContextWrapper() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    // Returns the Hilt component that injects this fragment.
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members only once.
    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a second onAttach returns at once. The unsafe
            // cast relies on the concrete fragment being an EventScheduleFilterDialog.
            this.injected = true;
            ((ActivityComponent) generatedComponent()).injectActivity((EventScheduleFilterDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException when a wrapper already exists for a different activity,
        // which is what happens if this fragment instance is attached again to a new activity.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps the inflater's context too, so views inflated by this fragment resolve through
        // Hilt as well.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
