/*
 * A Dagger factory that builds a CoroutineScope by passing a freshly fetched DispatcherProvider to
 * a CoroutineScopeFactory. Nothing is cached, so every get makes a new createScope call.
 */
package app.scope;

import app.dispatch.DispatcherProvider;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScopeFactory implements Factory<CoroutineScope> {
    /**
     * Held directly rather than behind a Provider, so the same factory instance serves every call.
     */
    private final CoroutineScopeFactory scopeFactory;
    private final javax.inject.Provider<DispatcherProvider> dispatcherProviderInstance;

    public ScopeFactory(CoroutineScopeFactory scopeFactory, javax.inject.Provider<DispatcherProvider> dispatcherProviderInstance) {
        this.scopeFactory = scopeFactory;
        this.dispatcherProviderInstance = dispatcherProviderInstance;
    }

    @Override
    public CoroutineScope get() {
        return createScope(scopeFactory, dispatcherProviderInstance.get());
    }


    /**
     * Builds the scope through scopeFactory with the given dispatcherProvider, then passes the
     * result through Preconditions.checkNotNullFromProvides.
     */
    public static CoroutineScope createScope(CoroutineScopeFactory scopeFactory,
            DispatcherProvider dispatcherProvider) {
        // checkNotNullFromProvides throws if createScope returns null, so a null scope never
        // enters the graph.
        return Preconditions.checkNotNullFromProvides(scopeFactory.createScope(dispatcherProvider));
    }
}
