// Replacement of DBFlow's FlowManager (not served): loads the database holders and finds a table's database and adapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class FlowManager {
    private static Context context;
    private static final List<DatabaseHolder> holders = new ArrayList<>();

    /** Loads the config's holders; a later call closes the databases opened before and starts afresh. */
    public static synchronized void init(FlowConfig config) {
        for (DatabaseHolder holder : holders) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        holders.clear();
        context = config.getContext();
        // Only the holder classes listed in the config are created here, whereas DBFlow's own init
        // also loads its generated default holder by class name.
        for (Class<? extends DatabaseHolder> holderClass : config.getDatabaseHolders()) {
            try {
                holders.add(holderClass.newInstance());
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create database holder " + holderClass.getName(), e);
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabaseForTable(table);
            if (definition != null) {
                return definition;
            }
        }
        throw new IllegalStateException("No database holds " + table.getName() + "; was FlowManager.init called?");
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }
}
