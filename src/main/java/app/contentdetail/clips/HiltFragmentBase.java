package app.contentdetail.clips;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the clips fragment: wraps its context, holds its component manager and injects it on attach.
 */
public abstract class HiltFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    private ContextWrapper contextWrapper;
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager from another
     * thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Creates the wrapped fragment context once.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach and after detach there is no base context, so null is returned instead of
        // wrapping null.
        if (super.getContext() == null) {
            return null;
        }
        // Reached only with a base context, so the wrapper is never returned after detach.
        ensureContextWrapper();
        return contextWrapper;

    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads may run for one attach; the injected flag keeps injection to a
        // single pass.
        ensureContextWrapper();
        inject();

    }

    /**
     * @param savedInstanceState
     * @return Fragment's LayoutInflater, bound to the wrapped context.
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater so views inflated through it see the fragment's wrapped context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    /**
     * @return Fragment's component manager, created on first use.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            // Double-checked locking for component creation
            synchronized (componentLock) {
                // Rechecked under the lock so two threads racing past the first check create only
                // one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Injects the fragment through its component, only once.
     */
    protected void inject() {
        if (!injected) {
            // Set before injecting, so a reentrant call finds it true and returns without
            // injecting again.
            injected = true;
            ClipsEntryPoint clipsEntryPoint = (ClipsEntryPoint) generatedComponent();
            clipsEntryPoint.injectFragment(((ClipsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }


    /**
     *
     * @param activity activity the activity in which the fragment is attached to <br></br>
     * @throws IllegalStateException if an unexpected context is found which does not wrap the expected activity.
     */
    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is allowed only to the activity the existing wrapper was built for; any
        // other activity throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
        // The default factory is handed to Hilt's fragment factory, and the result replaces it.
        return DefaultViewModelFactories.getFragmentFactory(this, defaultFactory);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
