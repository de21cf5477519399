/*
 * Base fragment that ties Hilt field injection to the fragment lifecycle. When the fragment
 * attaches, it wraps the host context once and injects through the GarneRelEntryPoint component.
 * The component manager is built lazily under a double-checked lock. The layout inflater and the
 * default ViewModel factory are wrapped the same way, so inflated views and ViewModels resolve
 * through this fragment's component. The inject cast requires this instance to be a
 * RoomMemberFragment.
 */
package app.soltalor;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class GarneRelHiltFragment
        extends BaseFragment
        implements GeneratedComponentManager<Object> {

    /**
     * Built lazily from the first non-null host context and returned by every later getContext
     * call.
     */
    private ContextWrapper contextWrapper;

    /**
     * Volatile so the unlocked first read in getComponentManager sees a manager that another
     * thread has fully built.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Stays true for the life of the instance, including across detach and reattach.
     */
    private boolean injected = false;

    GarneRelHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void attachContextWrapper() {
        // Only the first call wraps. A later host change is caught by the check in
        // onAttach(Activity), not here.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Null whenever there is no host context: before attach and while detached.
        if (super.getContext() == null) {
            return null;
        }
        attachContextWrapper();
        return this.contextWrapper;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is created before inject(), so getContext() already returns the wrapped
        // context while injection runs.
        attachContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with this inflater see a context bound to this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking. The outer test skips the lock once the manager exists, and the
        // inner test stops two racing threads from creating two managers.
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
     * Overridable hook, invoked at most once per instance from inside the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects this fragment once through the generated component.
     */
    protected void inject() {
        // Both onAttach overloads can run for one attach, and the flag keeps injection to one
        // call. The component must implement GarneRelEntryPoint or the cast throws.
        if (!injected) {
            // The flag is set before the entry point call, so an injection that throws is not
            // attempted again.
            injected = true;
            ((GarneRelEntryPoint) generatedComponent()).inject((RoomMemberFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @MainThread
    @CallSuper
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach passes because the wrapper is null. It throws IllegalStateException if
        // an existing wrapper's activity differs from the one attaching.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        attachContextWrapper();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        // The wrapped factory creates ViewModels that Hilt provides and passes the others to the
        // delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, delegate);
    }
}
