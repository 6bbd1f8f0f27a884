// Replacement of DBFlow's Set (not served): the SET part of an UPDATE, followed by where(...).
package com.raizlabs.android.dbflow.sql.language;

public class Set<T> {
    private final From<T> from;

    Set(From<T> from) {
        this.from = from;
    }

    public Where<T> where(SQLOperator... conditions) {
        return from.where(conditions);
    }

    public void execute() {
        from.where().execute();
    }
}
