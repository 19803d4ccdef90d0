package rs.posta.app.features.posta.core.db;

import ak.PriceCalculatorRepository;

import g.SchemaVersionCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import r4.DatabaseConfiguration;
import r4.NumberParser;
import r4.OpenHelperCallback;

import u4.SqliteOpenHelper;

import v4.FrameworkOpenHelper;

public final class PostDatabase_Impl extends PostDatabase {
    /**
     * Volatile so the unlocked read in getDao sees a fully constructed instance.
     */
    public volatile PriceCalculatorRepository recipientDao;

    @Override
    public final SqliteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final OpenHelperCallback _openCallback = new OpenHelperCallback(config, new SchemaVersionCallback(this));
        return new FrameworkOpenHelper(config.context, config.name, _openCallback, false, false);
    }

    @Override
    public final NumberParser createInvalidationTracker() {
        final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow tables or views, so "recipient" is the only table passed.
        return new NumberParser(this, _shadowTablesMap, _viewTables, "recipient");
    }

    @Override
    public final Map getRequiredTypeConverters() {
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // An empty list records that PriceCalculatorRepository needs no type converters.
        _typeConvertersMap.put(PriceCalculatorRepository.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        final Set _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        // No auto-migrations; each call returns a new empty mutable list.
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public final PriceCalculatorRepository getDao() {
        if (recipientDao != null) {
            return recipientDao;
        } else {
            // Second null check under the lock, so two threads that both saw null still build only
            // one instance; later calls skip the lock through the volatile read above.
            synchronized(this) {
                if(recipientDao == null) {
                    recipientDao = new PriceCalculatorRepository(this);
                }
                return recipientDao;
            }
        }
    }
}
