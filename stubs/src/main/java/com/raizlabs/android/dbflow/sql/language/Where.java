// Replacement of DBFlow's Where (not served): builds the SQL with ? placeholders and runs it on the table's database.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final SQLOperator[] conditions;

    Where(From<T> from, SQLOperator[] conditions) {
        this.from = from;
        this.conditions = conditions;
    }

    private String build(ModelAdapter<T> adapter, List<Object> args) {
        StringBuilder sql = new StringBuilder();
        switch (from.kind) {
            case From.COUNT:
                sql.append("SELECT COUNT(*) FROM ").append(adapter.getTableName());
                break;
            case From.DELETE:
                sql.append("DELETE FROM ").append(adapter.getTableName());
                break;
            case From.UPDATE:
                sql.append("UPDATE ").append(adapter.getTableName()).append(" SET ");
                // Each SET value is cast to Operator, so any other SQLOperator throws
                // ClassCastException here, though DBFlow's SET list accepts any condition.
                for (int i = 0; i < from.values.size(); i++) {
                    if (i > 0) {
                        sql.append(',');
                    }
                    ((Operator<?>) from.values.get(i)).appendAssignment(sql, args);
                }
                break;
            default:
                sql.append("SELECT * FROM ").append(adapter.getTableName());
        }
        for (int i = 0; i < conditions.length; i++) {
            sql.append(i == 0 ? " WHERE " : " AND ");
            conditions[i].appendConditionToQuery(sql, args);
        }
        return sql.toString();
    }

    private FlowCursor query(DatabaseWrapper database) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = build(adapter, args);
        String[] selectionArgs = new String[args.size()];
        for (int i = 0; i < selectionArgs.length; i++) {
            selectionArgs[i] = String.valueOf(args.get(i));
        }
        return database.rawQuery(sql, selectionArgs);
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<T> result = new ArrayList<>();
        FlowCursor cursor = query(FlowManager.getWritableDatabaseForTable(from.table));
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public T querySingle() {
        // All matching rows are loaded and the first is kept, whereas DBFlow's Where limits the
        // query to one row.
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** True when the query finds a row (for a count, when the count is above zero). */
    public boolean hasData(DatabaseWrapper database) {
        FlowCursor cursor = query(database);
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return from.kind != From.COUNT || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        return hasData(FlowManager.getWritableDatabaseForTable(from.table));
    }

    public void execute() {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(from.table);
        List<Object> args = new ArrayList<>();
        String sql = build(adapter, args);
        FlowManager.getWritableDatabaseForTable(from.table).execSQL(sql, args.toArray());
    }
}
