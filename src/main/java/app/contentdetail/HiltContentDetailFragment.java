/*
 * Routes this fragment's context and layout inflater through Hilt wrappers, and injects its
 * members the first time either onAttach overload runs. getComponentManager builds the manager
 * lazily under double-checked locking. generatedComponent asks that manager for the component, and
 * injectOnce casts the result to ContentDetailComponent to inject this instance as a
 * ContentDetailFragment. Both onAttach paths share the cached contextWrapper and the injected
 * flag, so injection happens at most once per instance.
 */
package app.contentdetail;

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

/**
 * Base fragment that sets up the Hilt component for ContentDetailFragment and injects it on attach.
 */
public abstract class HiltContentDetailFragment extends PlayerFragment implements
        GeneratedComponentManager<Object> {

    /**
     * Built from the superclass context on first need and then reused; onAttach(Activity) checks
     * the activity it receives against this wrapper.
     */
    private ContextWrapper contextWrapper;

    /**
     * Set before inject runs and never reset, so neither a second attach nor a failed inject
     * triggers another injection.
     */
    private boolean injected = false;

    HiltContentDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
        }
    }

    /**
     * volatile so that a thread reading a non-null manager outside the lock also sees it fully
     * built.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Returns the component manager of this fragment, creating it once.
     */
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Checked again under the lock, so two threads that both pass the first check
                // still create only one manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((ContentDetailComponent) generatedComponent())
                    .inject((ContentDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null whenever the base context is gone: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Wrapper setup and injection follow the superclass attach; the Activity overload does the
        // same, and injectOnce lets only the first of them inject.
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Makes a fresh wrapper around the superclass inflater on every call instead of reusing
        // contextWrapper, so inflated views get a context tied to this fragment.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
                super.onGetLayoutInflater(savedInstanceState), /*fragment=*/this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Make sure that the provided activity matches the context, which this fragment was already
        // attached to.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Reached only when the check passes; if the activity does not match, checkState throws
        // with the message above.
        ensureContextWrapper();
        injectOnce();
    }

    /**
     * Returns the component manager for Hilt for constructing the generated component.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory supplies view models for this fragment and takes the superclass factory
        // as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the first call here also creates the manager.
        return getComponentManager().generatedComponent();
    }
}
