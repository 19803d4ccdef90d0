/*
 * Room database implementation with a single table, "recipient". createOpenHelper hands a
 * RoomOpenHelper to the configured SQLite helper factory, and that helper's schema callback calls
 * onOpen, which stores the connection and starts invalidation tracking. The invalidation tracker
 * watches only the recipient table. getDao lazily builds one PriceCalculatorRepository per
 * database instance. No type converters, auto-migration specs or auto-migrations are declared.
 */
package rs.posta.app.features.posta.core.db;

import ak.PriceCalculatorRepository;

import g.SchemaVersionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class PostDatabase_Impl extends PostDatabase {
    /**
     * Volatile so that the unlocked read in getDao sees a fully constructed instance published by
     * another thread.
     */
    public volatile PriceCalculatorRepository recipientDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Identity hash: the MD5 of the recipient table's CREATE statement (SchemaVersionCallback).
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaVersionCallback(this), "6f34220d0454abda30d96196ae3257fd", "6f34220d0454abda30d96196ae3257fd");
        // The factory's helper opens the database named by config.name and routes creation,
        // upgrade and open events through the RoomOpenHelper.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Both maps are empty because there are no FTS shadow tables or views, so observers are
        // notified only for writes to recipient.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recipient");
    }

    @Override
    public final void clearAllTables() {
        // Empties every table in one transaction, as Room's generated code does.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the deletion back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `recipient`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    /**
     * The open step of Room's generated delegate (SchemaVersionCallback calls it): both members are
     * protected in RoomDatabase. No RoomDatabase.Callback is registered anywhere.
     */
    public final void onOpen(SupportSQLiteDatabase db) {
        // The handle is saved first, then the tracker sets up change tracking on this same
        // connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // The DAO class is listed with an empty list, meaning it needs no type converters.
        _typeConvertersMap.put(PriceCalculatorRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration specs are declared.
        final Set _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Empty because no auto-migrations are declared.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final PriceCalculatorRepository getDao() {
        // Double-checked locking: the second null check inside the lock keeps two racing threads
        // from each creating a DAO.
        if (recipientDao != null) {
            return recipientDao;
        } else {
            synchronized(this) {
                if(recipientDao == null) {
                    recipientDao = new PriceCalculatorRepository(this);
                }
                return recipientDao;
            }
        }
    }
}
