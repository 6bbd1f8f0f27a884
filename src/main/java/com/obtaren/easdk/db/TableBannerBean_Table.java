/*
 * Maps TableBannerBean to a SQLite table of ten columns keyed by id, for DBFlow to use. The static
 * Property fields let queries, such as those in DaoManager, name columns with types, and
 * getProperty resolves a column name back to one of them. Writes go through the bind methods,
 * which put model values into the insert, update and delete statements in exactly the column order
 * of the SQL strings. Reads come back through loadFromCursor. Adding a column therefore means
 * changing the Property list, the creation query, both statement strings and every bind and load
 * method together.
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

public final class TableBannerBean_Table extends ModelAdapter<TableBannerBean> {
  public static final Property<String> id = new Property<>(TableBannerBean.class, "id");

  public static final Property<Integer> style = new Property<>(TableBannerBean.class, "style");

  public static final Property<String> locationId = new Property<>(TableBannerBean.class, "locationId");

  public static final Property<String> startTime = new Property<>(TableBannerBean.class, "startTime");

  public static final Property<String> endTime = new Property<>(TableBannerBean.class, "endTime");

  public static final Property<String> events = new Property<>(TableBannerBean.class, "events");

  public static final Property<String> eventsMD5 = new Property<>(TableBannerBean.class, "eventsMD5");

  public static final Property<String> clickEvent = new Property<>(TableBannerBean.class, "clickEvent");

  public static final Property<String> content = new Property<>(TableBannerBean.class, "content");

  public static final Property<String> resource = new Property<>(TableBannerBean.class, "resource");

  /**
   * Uses the same order as the column list of the creation and insert queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,style,locationId,startTime,endTime,events,eventsMD5,clickEvent,content,resource};

  public TableBannerBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Names are quoted first, so both style and `style` reach the same case.
    columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`style`": {
        return style;
      }
      case "`locationId`": {
        return locationId;
      }
      case "`startTime`": {
        return startTime;
      }
      case "`endTime`": {
        return endTime;
      }
      case "`events`": {
        return events;
      }
      case "`eventsMD5`": {
        return eventsMD5;
      }
      case "`clickEvent`": {
        return clickEvent;
      }
      case "`content`": {
        return content;
      }
      case "`resource`": {
        return resource;
      }
      default:
        // An unknown name makes callers get this exception rather than null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final String getTableName() {
    return "`TableBannerBean`";
  }

  @Override
  public final Class<TableBannerBean> getModelClass() {
    return TableBannerBean.class;
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
                                       TableBannerBean model) {
    // Keys carry the same backticks used in the SQL strings.
    values.put("`id`", model.getId());
    values.put("`style`", model.getStyle());
    values.put("`locationId`", model.getLocationId());
    values.put("`startTime`", model.getStartTime());
    values.put("`endTime`", model.getEndTime());
    values.put("`events`", model.getEvents());
    values.put("`eventsMD5`", model.getEventsMD5());
    values.put("`clickEvent`", model.getClickEvent());
    values.put("`content`", model.getContent());
    values.put("`resource`", model.getResource());
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TableBannerBean model,
                                          int start) {
    // Indexes are offset by start. With start 0, id binds to 1 and resource to 10, one for each of
    // the ten placeholders of the insert query.
    statement.bindStringOrNull(start + 1, model.getId());
    // style is an INTEGER column, so it is bound as a long.
    statement.bindLong(start + 2, model.getStyle());
    statement.bindStringOrNull(start + 3, model.getLocationId());
    statement.bindStringOrNull(start + 4, model.getStartTime());
    statement.bindStringOrNull(start + 5, model.getEndTime());
    statement.bindStringOrNull(start + 6, model.getEvents());
    statement.bindStringOrNull(start + 7, model.getEventsMD5());
    statement.bindStringOrNull(start + 8, model.getClickEvent());
    statement.bindStringOrNull(start + 9, model.getContent());
    statement.bindStringOrNull(start + 10, model.getResource());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TableBannerBean model) {
    // The ten SET values come first, then the id again at 11 for the WHERE clause. For id b1 this
    // runs SET `id`=b1, ... WHERE `id`=b1, so the key itself stays the same.
    statement.bindStringOrNull(1, model.getId());
    statement.bindLong(2, model.getStyle());
    statement.bindStringOrNull(3, model.getLocationId());
    statement.bindStringOrNull(4, model.getStartTime());
    statement.bindStringOrNull(5, model.getEndTime());
    statement.bindStringOrNull(6, model.getEvents());
    statement.bindStringOrNull(7, model.getEventsMD5());
    statement.bindStringOrNull(8, model.getClickEvent());
    statement.bindStringOrNull(9, model.getContent());
    statement.bindStringOrNull(10, model.getResource());
    statement.bindStringOrNull(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TableBannerBean model) {
    // The delete query has one placeholder, the id.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // The primary key on id keeps at most one row per banner id, which lets save choose between
    // insert and update.
    return "CREATE TABLE IF NOT EXISTS `TableBannerBean`(`id` TEXT, `style` INTEGER, `locationId` TEXT, `startTime` TEXT, `endTime` TEXT, `events` TEXT, `eventsMD5` TEXT, `clickEvent` TEXT, `content` TEXT, `resource` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TableBannerBean model) {
    // Columns are read by name. A missing or NULL value gives null for the string fields and 0 for
    // style.
    model.setId(cursor.getStringOrDefault("id"));
    model.setStyle(cursor.getIntOrDefault("style"));
    model.setLocationId(cursor.getStringOrDefault("locationId"));
    model.setStartTime(cursor.getStringOrDefault("startTime"));
    model.setEndTime(cursor.getStringOrDefault("endTime"));
    model.setEvents(cursor.getStringOrDefault("events"));
    model.setEventsMD5(cursor.getStringOrDefault("eventsMD5"));
    model.setClickEvent(cursor.getStringOrDefault("clickEvent"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setResource(cursor.getStringOrDefault("resource"));
  }

  @Override
  public final boolean exists(TableBannerBean model, DatabaseWrapper wrapper) {
    // Counts rows whose id matches the model, which save uses to pick update over insert.
    return SQLite.selectCountOf().from(TableBannerBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TableBannerBean model) {
    // Only id is in the clause, so two beans with equal ids are the same row whatever their other
    // fields hold.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Placeholder order matches bindToInsertStatement with start 0.
    return "INSERT INTO `TableBannerBean`(`id`,`style`,`locationId`,`startTime`,`endTime`,`events`,`eventsMD5`,`clickEvent`,`content`,`resource`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Placeholders follow bindToUpdateStatement: the ten SET values, then the WHERE id.
    return "UPDATE `TableBannerBean` SET `id`=?,`style`=?,`locationId`=?,`startTime`=?,`endTime`=?,`events`=?,`eventsMD5`=?,`clickEvent`=?,`content`=?,`resource`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TableBannerBean` WHERE `id`=?";
  }

  @Override
  public final TableBannerBean newInstance() {
    return new TableBannerBean();
  }
}
