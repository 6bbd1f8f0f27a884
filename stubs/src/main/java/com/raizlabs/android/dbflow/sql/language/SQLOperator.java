// Replacement of DBFlow's SQLOperator (not served): a condition that writes itself with ? placeholders and collects its values.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
