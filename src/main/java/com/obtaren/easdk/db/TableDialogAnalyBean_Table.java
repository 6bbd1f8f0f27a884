/*
 * Maps TableDialogAnalyBean objects to and from a SQLite table through DBFlow's ModelAdapter, with
 * id as the only primary key. The columns are id, two text time fields and two integer counters.
 * The Property fields, the SQL strings and the bind methods all use the order id, impTime, count,
 * closeImpTime, closeCount, which is what lets a positional bind land in the right column. Delete,
 * update, exists and getPrimaryConditionClause all locate a row by id, and loadFromCursor fills an
 * instance from a row by column name.
 */
package com.obtaren.easdk.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TableDialogAnalyBean_Table extends ModelAdapter<TableDialogAnalyBean> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(TableDialogAnalyBean.class, "id");

  /**
   * Stored as TEXT, so any time format is kept exactly as the model holds it.
   */
  public static final Property<String> impTime = new Property<>(TableDialogAnalyBean.class, "impTime");

  /**
   * Integer counter; loadFromCursor reads it back as 0 when the column is NULL.
   */
  public static final Property<Integer> count = new Property<>(TableDialogAnalyBean.class, "count");

  public static final Property<String> closeImpTime = new Property<>(TableDialogAnalyBean.class, "closeImpTime");

  public static final Property<Integer> closeCount = new Property<>(TableDialogAnalyBean.class, "closeCount");

  /**
   * Order matches the INSERT column list and bind positions 1 to 5.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,impTime,count,closeImpTime,closeCount};

  public TableDialogAnalyBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<TableDialogAnalyBean> getModelClass() {
    return TableDialogAnalyBean.class;
  }

  @Override
  public final Property getProperty(String name) {
    // A bare name such as "count" becomes "`count`" before matching, so quoted and unquoted names
    // both resolve.
    final String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`count`": {
        return count;
      }
      case "`closeCount`": {
        return closeCount;
      }
      case "`closeImpTime`": {
        return closeImpTime;
      }
      case "`id`": {
        return id;
      }
      case "`impTime`": {
        return impTime;
      }
      // Any other name throws rather than returning null.
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TableDialogAnalyBean model) {
    // Binds the key to the one placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TableDialogAnalyBean model, int start) {
    // With start 2, for example, the five values go to placeholders 3 to 7; start 0 fills 1 to 5.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getImpTime());
    // The two int counters go through bindLong, the strings through bindStringOrNull so a null
    // becomes SQL NULL.
    statement.bindLong(3 + start, model.getCount());
    statement.bindStringOrNull(4 + start, model.getCloseImpTime());
    statement.bindLong(5 + start, model.getCloseCount());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TableDialogAnalyBean model) {
    // Backtick keys match the quoted column names; the int counters are stored as Integer values.
    values.put("`id`", model.getId());
    values.put("`impTime`", model.getImpTime());
    values.put("`count`", model.getCount());
    values.put("`closeImpTime`", model.getCloseImpTime());
    values.put("`closeCount`", model.getCloseCount());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TableDialogAnalyBean model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getImpTime());
    statement.bindLong(3, model.getCount());
    statement.bindStringOrNull(4, model.getCloseImpTime());
    statement.bindLong(5, model.getCloseCount());
    // Position 6 is the WHERE id; it takes the same id as the SET list, so the update matches only
    // the row whose id equals the model's current id.
    statement.bindStringOrNull(6, model.getId());
  }

  @Override
  public final boolean exists(TableDialogAnalyBean model, DatabaseWrapper wrapper) {
    // A COUNT query over the id clause; only the key decides whether the model is already stored.
    return SQLite.selectCountOf().from(TableDialogAnalyBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TableDialogAnalyBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id enters the condition, matching the table's single-column PRIMARY KEY.
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TableDialogAnalyBean model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setImpTime(cursor.getStringOrDefault("impTime"));
    // An explicit default of 0 keeps the int field defined when the column is missing or NULL; the
    // string columns fall back to the cursor's string default.
    model.setCount(cursor.getIntOrDefault("count", 0));
    model.setCloseImpTime(cursor.getStringOrDefault("closeImpTime"));
    model.setCloseCount(cursor.getIntOrDefault("closeCount", 0));
  }

  @Override
  public final TableDialogAnalyBean newInstance() {
    return new TableDialogAnalyBean();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TableDialogAnalyBean`(`id`,`impTime`,`count`,`closeImpTime`,`closeCount`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the creation repeatable; PRIMARY KEY(`id`) enforces one row per id.
    return "CREATE TABLE IF NOT EXISTS `TableDialogAnalyBean`(`id` TEXT, `impTime` TEXT, `count` INTEGER, `closeImpTime` TEXT, `closeCount` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TableDialogAnalyBean` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted to match the name used inside the SQL strings.
    return "`TableDialogAnalyBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Five SET placeholders followed by the key placeholder, matching bindToUpdateStatement's six
    // binds.
    return "UPDATE `TableDialogAnalyBean` SET `id`=?,`impTime`=?,`count`=?,`closeImpTime`=?,`closeCount`=? WHERE `id`=?";
  }
}
