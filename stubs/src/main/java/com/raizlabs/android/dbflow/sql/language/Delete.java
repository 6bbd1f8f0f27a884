// Replacement of DBFlow's Delete (not served): empties a table.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public static <T> void table(Class<T> table) {
        SQLite.delete(table).execute();
    }
}
