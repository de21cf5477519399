package app.scope;

import app.dispatch.DispatcherProvider;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScopeFactory implements Factory<CoroutineScope> {

    /**
     * Builds the scope through scopeFactory with the given dispatcherProvider, then passes the
     * result through Preconditions.checkNotNullFromProvides.
     */
    public static CoroutineScope createScope(CoroutineScopeFactory scopeFactory,
            DispatcherProvider dispatcherProvider) {
        return Preconditions.checkNotNullFromProvides(scopeFactory.createScope(dispatcherProvider));
    }
}
