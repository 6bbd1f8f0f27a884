// Replacement of DBFlow's SQLite query entry point (not served): select, count, delete and update.
package com.raizlabs.android.dbflow.sql.language;

public class SQLite {

    public static Select select() {
        return new Select(false);
    }

    public static Select selectCountOf() {
        return new Select(true);
    }

    public static <T> From<T> delete(Class<T> table) {
        return new From<>(table, From.DELETE, null);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }
}
