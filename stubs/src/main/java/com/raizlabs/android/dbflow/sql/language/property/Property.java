// Replacement of DBFlow's Property (not served): a typed column that builds equality conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    @Override
    public String getNameAsString() {
        return columnName;
    }

    public Class<?> getTable() {
        return table;
    }

    /**
     * Only equality is offered here, whereas DBFlow's Property also builds other comparisons.
     */
    public Operator<T> eq(T value) {
        return new Operator<>(columnName, "=", value);
    }

    public Operator<T> is(T value) {
        return eq(value);
    }
}
