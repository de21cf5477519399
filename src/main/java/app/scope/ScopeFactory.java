package app.scope;

import app.dispatch.DispatcherProvider;
import kotlinx.coroutines.n0_2;

import zl.b;
import zl.d;

public final class ScopeFactory implements b<n0_2> {

    /**
     * Builds the scope through scopeFactory with the given dispatcherProvider, then passes the
     * result through d.d.
     */
    public static n0_2 createScope(CoroutineScopeFactory scopeFactory,
            DispatcherProvider dispatcherProvider) {
        return d.d(scopeFactory.createScope(dispatcherProvider));
    }
}
