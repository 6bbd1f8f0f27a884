// Replacement of DBFlow's Update (not served): UPDATE of a table, followed by set(...).
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;

public class Update<T> {
    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... values) {
        return new Set<>(new From<>(table, From.UPDATE, Arrays.asList(values)));
    }
}
