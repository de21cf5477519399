/*
 * Base fragment that performs Hilt member injection for a concrete HowItWorksFragment. Attaching
 * creates a component-aware wrapper around the host context and then injects once through the
 * generated component, which is cast to ComponentInjector. The component manager is built lazily
 * with double-checked locking, and subclasses can override createComponentManager to supply it.
 * The layout inflater and the default ViewModel factory are also routed through Hilt so views and
 * view models resolve from this fragment's component.
 */
package app.injection.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base class for a Hilt-injected fragment.
 */
public abstract class HiltInjectedFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Marked volatile so the unlocked null check in getComponentManager never observes a partly
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards inject, which both onAttach overloads call. Without it, a fragment attached through
     * both callbacks would have its members injected twice.
     */
    private boolean injected = false;
    // Context wrapper created by the component manager for this fragment
    private ContextWrapper contextWrapper;

    HiltInjectedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Creates the component context wrapper once from the fragment's current context.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // No host context: not attached yet, or already detached
        if (super.getContext() == null) {
            return null;
        }

        // Reached only with a host context, so the wrapper is never returned after detach.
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Override this to provide a {@link FragmentComponentManager}
     * Default implementation returns an instance of {@link FragmentComponentManager}.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    @MainThread
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a later attach to a different activity, because the kept wrapper would otherwise
        // still point at the earlier one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // The lock is taken only while the manager is still null. The second check inside the
            // lock stops two threads from each creating a manager.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * 생성된 컴포넌트를 통해 한 번만 주입
     */
    protected void inject() {
        if (!injected) {
            injected = true;

            ((ComponentInjector) generatedComponent())
                    .inject((HowItWorksFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory () {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
