package app.scope;

import app.dispatch.DispatcherProvider;
import kotlinx.coroutines.n0_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScopeFactory implements Factory<n0_2> {

    /**
     * Builds the scope through scopeFactory with the given dispatcherProvider, then passes the
     * result through Preconditions.checkNotNullFromProvides.
     */
    public static n0_2 createScope(CoroutineScopeFactory scopeFactory,
            DispatcherProvider dispatcherProvider) {
        return Preconditions.checkNotNullFromProvides(scopeFactory.createScope(dispatcherProvider));
    }
}
