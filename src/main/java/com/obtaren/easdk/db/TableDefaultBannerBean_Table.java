/*
 * Maps TableDefaultBannerBean objects to and from a SQLite table of the same name through DBFlow's
 * ModelAdapter. The static Property fields name the five columns, the SQL strings define the
 * create, insert, update and delete statements, and the bind methods fill those statements'
 * placeholders in the same column order. locationId is the only primary key, so delete, the
 * update's WHERE, exists and getPrimaryConditionClause all match rows on it. loadFromCursor copies
 * a row back into an instance, typically one made by newInstance.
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

public final class TableDefaultBannerBean_Table extends ModelAdapter<TableDefaultBannerBean> {
  /**
   * Primary Key
   */
  public static final Property<String> locationId = new Property<>(TableDefaultBannerBean.class, "locationId");

  /**
   * Stored as an INTEGER column; read back with the cursor's int accessor.
   */
  public static final Property<Integer> style = new Property<>(TableDefaultBannerBean.class, "style");

  public static final Property<String> clickEvent = new Property<>(TableDefaultBannerBean.class, "clickEvent");

  public static final Property<String> content = new Property<>(TableDefaultBannerBean.class, "content");

  public static final Property<String> resource = new Property<>(TableDefaultBannerBean.class, "resource");

  /**
   * Order here matches the INSERT column list and the insert bind positions; keep all three
   * aligned.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{locationId,style,clickEvent,content,resource};

  public TableDefaultBannerBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<TableDefaultBannerBean> getModelClass() {
    return TableDefaultBannerBean.class;
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks to a bare name, so both "style" and "`style`" reach the
    // "`style`" case.
    final String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`style`": {
        return style;
      }
      case "`locationId`": {
        return locationId;
      }
      case "`clickEvent`": {
        return clickEvent;
      }
      case "`resource`": {
        return resource;
      }
      case "`content`": {
        return content;
      }
      // Names that are not one of the five columns, including those from another table, throw
      // instead of returning null.
      default:{
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TableDefaultBannerBean model) {
    // Fills the single placeholder of getDeleteStatementQuery; a null key is bound as SQL NULL.
    statement.bindStringOrNull(1, model.getLocationId());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TableDefaultBannerBean model, int start) {
    // start shifts every index, so with start 0 the values fill placeholders 1 to 5 of
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getLocationId());
    // The int style is widened to long for binding.
    statement.bindLong(2 + start, model.getStyle());
    statement.bindStringOrNull(3 + start, model.getClickEvent());
    statement.bindStringOrNull(4 + start, model.getContent());
    statement.bindStringOrNull(5 + start, model.getResource());
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TableDefaultBannerBean model) {
    // Keys carry backticks to match the quoted column names used in the SQL strings.
    values.put("`locationId`", model.getLocationId());
    values.put("`style`", model.getStyle());
    values.put("`clickEvent`", model.getClickEvent());
    values.put("`content`", model.getContent());
    values.put("`resource`", model.getResource());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TableDefaultBannerBean model) {
    // Indexes 1 to 5 fill the SET list in the same column order as the insert.
    statement.bindStringOrNull(1, model.getLocationId());
    statement.bindLong(2, model.getStyle());
    statement.bindStringOrNull(3, model.getClickEvent());
    statement.bindStringOrNull(4, model.getContent());
    statement.bindStringOrNull(5, model.getResource());
    // Index 6 fills WHERE `locationId`=? with the same key, so only the row whose key equals the
    // model's current locationId is updated.
    statement.bindStringOrNull(6, model.getLocationId());
  }

  @Override
  public final boolean exists(TableDefaultBannerBean model, DatabaseWrapper wrapper) {
    // Runs a COUNT query limited by the primary-key clause, so at most one row can match.
    return SQLite.selectCountOf().from(TableDefaultBannerBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TableDefaultBannerBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause holds only the key equality; the other columns play no part in finding the row.
    clause.and(locationId.eq(model.getLocationId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TableDefaultBannerBean model) {
    // Each column is read by name, so the SELECT need not follow the creation order; absent or
    // NULL columns take the cursor's default.
    model.setLocationId(cursor.getStringOrDefault("locationId"));
    model.setStyle(cursor.getIntOrDefault("style"));
    model.setClickEvent(cursor.getStringOrDefault("clickEvent"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setResource(cursor.getStringOrDefault("resource"));
  }

  @Override
  public final TableDefaultBannerBean newInstance() {
    return new TableDefaultBannerBean();
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TableDefaultBannerBean`(`locationId`,`style`,`clickEvent`,`content`,`resource`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets the statement run again on an existing database without error; the
    // PRIMARY KEY makes locationId unique.
    return "CREATE TABLE IF NOT EXISTS `TableDefaultBannerBean`(`locationId` TEXT, `style` INTEGER, `clickEvent` TEXT, `content` TEXT, `resource` TEXT, PRIMARY KEY(`locationId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TableDefaultBannerBean` WHERE `locationId`=?";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, matching how the table is named in every SQL string here.
    return "`TableDefaultBannerBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders: five SET values, then the key for the WHERE clause.
    return "UPDATE `TableDefaultBannerBean` SET `locationId`=?,`style`=?,`clickEvent`=?,`content`=?,`resource`=? WHERE `locationId`=?";
  }
}
