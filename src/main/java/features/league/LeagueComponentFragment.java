/*
 * Base fragment that connects Hilt dependency injection to a BaseFragment with a content layout.
 * On attach it wraps the host context through FragmentComponentManager, then injects the fragment
 * once through LeagueFragmentInjector. getContext() and the layout inflater hand out that wrapped
 * context, so views and lookups resolve through the fragment component. The component manager is
 * created lazily under a lock, and the default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package features.league;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class LeagueComponentFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Set on the first attach or the first getContext() call with a host present, then kept. A
     * later onAttach(Activity) checks it against the new activity.
     */
    private ContextWrapper componentContext;

    private final Object componentLock = new Object();

    /**
     * Volatile, so the unlocked first check in getComponentManager sees a fully published
     * reference.
     */
    private volatile FragmentComponentManager componentManager;

    /**
     * Set before injection runs; it keeps repeated attaches and both onAttach overloads from
     * injecting more than once.
     */
    private boolean injected = false;

    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    LeagueComponentFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initComponentContext() {
        if (componentContext == null) {
            // Wraps the host context only the first time; later calls keep the wrapper made on the
            // first attach.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach and after detach there is no host context, so null is returned.
        if (super.getContext() == null) {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // AndroidX Fragment.onAttach(Context) calls the deprecated onAttach(Activity) when the
        // host is an activity, so the override below may already have injected by the time the
        // next line runs.
        super.onAttach(context);
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context bound to this fragment's component instead of the plain
        // host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the manager exists, and the
     * inner check stops two threads from both creating one.
     */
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

    /**
     * Overridable hook; getComponentManager calls it at most once per fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Injects the fragment's dependencies only once, on the first attach.
    protected void injectIfNeeded() {
        if (!injected) {
            // Set before the inject call, so a nested call during injection returns without
            // injecting again.
            injected = true;
            ((LeagueFragmentInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Null on the first attach; otherwise it is the wrapper made during an earlier attach.
        ContextWrapper wrappedContext = componentContext;
        // A retained fragment would be reattached to a different activity than the one it was injected for.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectIfNeeded();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels requested with the default factory go through
        // Hilt's fragment-level factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Reads the component through the lazily created manager; the first call creates that
        // manager.
        return getComponentManager().generatedComponent();
    }
}
