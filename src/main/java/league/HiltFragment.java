/*
 * A base fragment that connects a subclass to Hilt. It wraps the host context so lookups go
 * through the fragment's component, creates the component manager lazily, and on attach injects
 * dependencies once by casting itself to LeagueDetailPrevMatchesFragment. getContext(),
 * onGetLayoutInflater() and the ViewModel factory all route through Hilt wrappers, so views and
 * ViewModels created here see the same component.
 */
package league;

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

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {

    /**
     * The cached ContextWrapper for the fragment. It stays null until it is first needed.
     */
    private ContextWrapper contextWrapper;

    /**
     * Guards only the creation of componentManager in getComponentManager().
     */
    private final Object componentLock = new Object();

    /**
     * Volatile, so the double-checked read in getComponentManager() sees a fully constructed
     * manager created on another thread.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Set before injection runs, so neither a second attach callback nor an exception thrown
     * during injection leads to a repeat.
     */
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it; the layout id goes
     * straight to BaseFragment.
     */
    HiltFragment(int layoutId) {
        super(layoutId);
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    // Returns null whenever there is no base context: before attach and after detach.
    @Override
    public Context getContext() {
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // AndroidX calls onAttach(Activity) from here when an activity hosts the fragment, so that
        // overload may already have wrapped the context and injected; the next two calls then do
        // nothing new.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context too, so views inflated through it resolve the fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    /** Returns the component manager for this fragment, creating it on first use. */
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

    /** Creates the component manager. This method can be overridden. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements FragmentInjector and
            // UnsafeCasts.unsafeCast(this) yields a LeagueDetailPrevMatchesFragment.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.injectFragment((LeagueDetailPrevMatchesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws IllegalStateException when a wrapper already exists for a different activity, for
        // example when a retained fragment is attached to a recreated activity.
        Preconditions.checkState(
                wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory, so Hilt can provide the ViewModels
        // requested through this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Returns the component held by the component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
