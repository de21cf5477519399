/*
 * Hilt-style base fragment that creates its dependency component lazily and injects its fields
 * once, at first attach. onAttach wraps the host context with FragmentComponentManager, then
 * inject casts the generated component to ActivityInjector and hands this fragment to it.
 * getContext and onGetLayoutInflater return wrapped contexts so lookups and inflated views resolve
 * through this fragment's component, and the default ViewModel factory goes through Hilt.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseInjectedFragment extends EventDetailTabFragment implements GeneratedComponentManager<Object> {

    /**
     * Wrapped host context, created on first need and never cleared here, so every later
     * getContext call returns the same wrapper.
     */
    private ContextWrapper contextWrapper;

    /**
     * Created once under double-checked locking in getComponentManager; volatile so other threads
     * see it fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Ensures a single injection: onAttach(Context) calls into onAttach(Activity) via super, so
     * both overloads reach inject, and the later call is a no-op.
     */
    private boolean injected = false;


    BaseInjectedFragment(int resId) {
        super(resId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The component is built here on first access via generatedComponent.
            ActivityInjector injector = ((ActivityInjector) this.generatedComponent());
            injector.inject((EventDetailGeneralTabFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null whenever there is no base context: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater's context is wrapped too, so views it inflates can reach this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to this same activity; attaching again to another
        // activity throws here.
        Preconditions.checkState(
                contextWrapper == null ||
                        FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Default ViewModel creation is routed through Hilt's fragment factory, wrapping the
        // framework default.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

}
