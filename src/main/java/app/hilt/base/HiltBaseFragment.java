/*
 * Supplies the Hilt dependency-injection plumbing for a fragment base class. It lazily creates one
 * FragmentComponentManager per instance, wraps the host context and layout inflater so lookups
 * reach this fragment's component, and injects members once on attach. Both onAttach overloads
 * call ensureComponentContext and then injectFragment. The injected flag makes any second call a
 * no-op. generatedComponent and the default view-model factory both go through the lazily created
 * manager.
 */
package app.hilt.base;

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

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Null until the first call to ensureComponentContext with a live host context; after that it
     * is kept for the life of the instance.
     */
    private ContextWrapper componentContext;
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it. The layout resource id
     * goes straight to BaseFragment.
     */
    HiltBaseFragment(int layoutResourceId) {
        super(layoutResourceId);
    }

    @Override
    public Context getContext() {
        // Returns null whenever the host context is gone: before attach and after detach.
        if (super.getContext() == null) {
            return null;
        }
        // Callers get the wrapping context rather than the raw host, so lookups made through
        // getContext go through this fragment's component.
        ensureComponentContext();
        return componentContext;
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            // Reached only with a non-null host context, because getContext guards the case where
            // it is null.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        // Injection follows the context setup, so members are in place before any later lifecycle
        // callback uses them.
        injectFragment();
    }


    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater get a context wrapper tied to this fragment rather
        // than only to its host.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
    }

    // Lazily creates the component manager once, guarded by double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops two threads from each creating a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once per instance, from getComponentManager. Subclasses may override it to
     * supply a different manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's members only on the first attach.
    protected void injectFragment() {
        if (!injected) {
            // The flag is set before inject runs, so a failing inject is not retried on a later
            // attach. The explicit cast requires the runtime instance to be a SearchFragment, or a
            // ClassCastException follows.
            injected = true;
            ((HiltFragmentComponent) generatedComponent()).inject((SearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A re-attach is allowed only when the saved wrapper belongs to the same activity. A
        // different activity makes the check fail with the message shown.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        ensureComponentContext();
        injectFragment();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is used first, with the superclass factory passed in as its fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call creates the component manager.
        return getComponentManager().generatedComponent();
    }
}
