package g;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import rs.posta.app.features.posta.core.db.PostDatabase_Impl;

/**
 * Room's open-helper delegate of PostDatabase: schema version 1, one table, recipient, whose
 * columns come with the first job that stores a recipient.
 */
public final class SchemaVersionCallback extends RoomOpenHelper.Delegate {
    private final PostDatabase_Impl database;

    public SchemaVersionCallback(PostDatabase_Impl database) {
        super(1);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `recipient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `recipient`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onOpen(db);
    }
}
