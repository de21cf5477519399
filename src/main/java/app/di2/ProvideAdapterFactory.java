package app.di2;

import app.dao.ChatDao;
import com.telvilia.mobile.video.core.database.PlayDatabase;

public final class ProvideAdapterFactory implements zl.b<ChatDao> {
    public static ChatDao create(DatabaseModule databaseModule, PlayDatabase playDatabase) {
        // Returns ChatDao from PlayDatabase; building ChatRepository depends on it.
        return zl.d.d(databaseModule.provideChatDao(playDatabase));
    }
}
