/*
 * Supplies the ChatDao binding: get() fetches the PlayDatabase from its provider and passes it,
 * with the stored DatabaseModule, to create, which asks the module for the DAO and rejects a null
 * result.
 */
package app.di2;

import app.dao.ChatDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideAdapterFactory implements Factory<ChatDao> {
    private final DatabaseModule databaseModule;
    private final javax.inject.Provider<PlayDatabase> playDatabaseProvider;

    public ProvideAdapterFactory(DatabaseModule databaseModule, javax.inject.Provider<PlayDatabase> playDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.playDatabaseProvider = playDatabaseProvider;
    }

    @Override
    public ChatDao get() {
        // Each call repeats the database lookup and the module call, because this class stores no
        // result between calls.
        return create(databaseModule, playDatabaseProvider.get());
    }

    public static ChatDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideChatDao(playDatabase));
    }
}
