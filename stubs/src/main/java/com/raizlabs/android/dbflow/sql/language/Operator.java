// Replacement of DBFlow's Operator (not served): "`column` = ?" with its value kept as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.QueryBuilder;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String columnName;
    private final String operation;
    private final T value;

    public Operator(String columnName, String operation, T value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(QueryBuilder.quoteIfNeeded(columnName));
        if (value == null) {
            query.append(" IS NULL");
        } else {
            query.append(operation).append('?');
            args.add(value);
        }
    }

    /** The form used in an UPDATE's SET list, where a null value is stored as NULL. */
    void appendAssignment(StringBuilder query, List<Object> args) {
        query.append(QueryBuilder.quoteIfNeeded(columnName)).append("=?");
        args.add(value);
    }
}
