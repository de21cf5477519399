/*
 * Gives a bottom sheet dialog fragment a Hilt context, layout inflater and view model factory. The
 * host context is wrapped lazily, by getContext or by either onAttach, and that one wrapper is
 * then reused. The component manager is built on the first call to componentManager or
 * generatedComponent. onAttach(Activity) refuses a re-attach to a different activity, because the
 * cached wrapper would still point at the old one.
 */
package event.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for a bottom sheet that gets its view models from the fragment-scoped component. The sheets
 * built on it have no injected fields, so only the context wrapper and the view model factory come
 * from the component.
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Built from the first non-null base context and never cleared in this class, so a later
     * attach reuses it.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked first read in componentManager() sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // Returns null while there is no base context, even when a wrapper is still cached from an
        // earlier attach.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // Super runs first, so super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        ensureContextWrapper();
    }

    @CallSuper
    @Override
    @MainThread
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before ensureContextWrapper. On the first attach no wrapper exists yet and the
        // check passes. On a re-attach, the cached wrapper must belong to this same activity or
        // the check fails.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Builds a new wrapper on each call around the inflater from super, instead of reusing
        // contextWrapper.
        return LayoutInflater.from(
                FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback for view models the component does
        // not supply.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the manager exists, and the
     * inner one stops two threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }
}
