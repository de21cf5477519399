/*
 * Dagger Factory for a PlayDatabase: get resolves an Android Context, and provide asks
 * DatabaseModule.providePlayDatabase to build the database from it.
 */
package app.di2;

import android.content.Context;

import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class PlayDatabaseProvider implements Factory<PlayDatabase> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<Context> contextProvider;

    public PlayDatabaseProvider(DatabaseModule databaseModule, javax.inject.Provider<Context> contextProvider) {
        this.databaseModule = databaseModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public PlayDatabase get() {
        // No instance is kept here; each call reaches DatabaseModule again, so a single shared
        // database must come from how this factory is scoped or from DatabaseModule itself.
        return provide(databaseModule, contextProvider.get());
    }

  public static PlayDatabase provide(DatabaseModule databaseModule, Context context) {
    return Preconditions.checkNotNullFromProvides(databaseModule.providePlayDatabase(context));
  }
}
