// Replacement of DBFlow's From (not served): the table a select, count, delete or update works on.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> {
    static final int SELECT = 0;
    static final int COUNT = 1;
    static final int DELETE = 2;
    static final int UPDATE = 3;

    final Class<T> table;
    final int kind;
    final List<SQLOperator> values;

    From(Class<T> table, int kind, List<SQLOperator> values) {
        this.table = table;
        this.kind = kind;
        this.values = values;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }

    public T querySingle() {
        return where().querySingle();
    }

    public void execute() {
        where().execute();
    }
}
