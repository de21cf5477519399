package app.di2;

import app.dao.ChatDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ProvideAdapterFactory implements Factory<ChatDao> {
    public static ChatDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns ChatDao from PlayDatabase; building ChatRepository depends on it.
        return Preconditions.checkNotNullFromProvides(databaseModule.provideChatDao(playDatabase));
    }
}
