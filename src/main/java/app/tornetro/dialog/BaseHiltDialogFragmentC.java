/*
 * Makes a dialog fragment injectable through a Hilt component by casting that component to
 * FragmentInjectorC. Attach callbacks wrap the host context and trigger injection. getContext
 * hands out the same component-aware wrapper, onGetLayoutInflater wraps the inflater's context,
 * and the default ViewModel factory is passed through Hilt, so resolution from this fragment
 * reaches the component. A public field holds the trace supplied by the New Relic agent.
 */
package app.tornetro.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Injects WowGiftDialog once on first attach. The context wrapper and component manager are created
 * on demand and kept afterwards.
 */
@Instrumented
public abstract class BaseHiltDialogFragmentC extends DialogFragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
   /**
    * Never reset after creation, even across detach, so it remembers the first host activity that
    * onAttach(Activity) compares against.
    */
   private ContextWrapper contextWrapper;
   /**
    * volatile so a manager assigned inside the lock is visible, fully built, to threads that read
    * it without locking.
    */
   private volatile FragmentComponentManager componentManager;
   private final Object lock;
   private boolean injected;
   public Trace _nr_trace;

   BaseHiltDialogFragmentC() {
   }

   /**
    * Valid only while super.getContext() is non-null. getContext checks that first, and both
    * attach overloads call this after super.onAttach.
    */
   private void ensureContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      }

   }

   @Override
   public Context getContext() {
      // Null whenever there is no host context: before attach and after detach.
      if (super.getContext() == null) {
         return null;
      } else {
         // Callers get the component-aware wrapper, never the raw host context, so services looked
         // up through it resolve against the fragment's component.
         this.ensureContext();
         return this.contextWrapper;
      }
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      // super.onAttach has to come first so there is a host context to wrap. On a second attach
      // callback from either overload, the set wrapper and the injected flag make both steps
      // no-ops.
      super.onAttach(context);
      this.ensureContext();
      this.injectIfNeeded();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      // Each call wraps the inflater's context anew rather than using contextWrapper, so views
      // inflated through it reach this fragment's component.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }

   public final FragmentComponentManager getComponentManager() {
      // Double-checked locking: the outer test avoids the lock after creation, and the inner test
      // stops two threads that both saw null from creating two managers.
      if (this.componentManager == null) {
         synchronized(this.lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   /**
    * Overridable hook; the lock in getComponentManager ensures it runs at most once per instance.
    */
   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectIfNeeded() {
      if (!this.injected) {
         // The flag is set before the call, so an injection that throws is not retried. The
         // unchecked cast only works when the runtime object is a WowGiftDialog; the
         // package-private constructor keeps subclasses in this package.
         this.injected = true;
         ((FragmentInjectorC) this.generatedComponent()).injectFragment((WowGiftDialog) UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Throws IllegalStateException when reattached to a different activity. A first attach
      // passes with no wrapper, and a reattach to the same activity passes because findActivity
      // returns it.
      Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.injectIfNeeded();
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Lets Hilt combine the framework's default factory with the component's view-model
      // factories.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public void _nr_setTrace(Trace nr_trace) {
      try {
         // Holds the trace passed in by the New Relic agent for this instance.
         this._nr_trace = nr_trace;
      } catch (Exception ignored) {
      }

   }

   {
      // Instance initializers run before the constructor body, so lock is non-null before
      // getComponentManager can be called.
      this.lock = new Object();
      this.injected = false;
   }
}
