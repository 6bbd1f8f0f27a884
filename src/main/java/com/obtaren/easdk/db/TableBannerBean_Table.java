package com.obtaren.easdk.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.n;
import com.raizlabs.android.dbflow.sql.language.p;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.b_2;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.f;

/**
 * DBFlow adapter for TableBannerBean. Column order must be the same in ALL_COLUMN_PROPERTIES, the
 * insert and update SQL, and every bind method.
 */
public final class TableBannerBean_Table extends ModelAdapter<TableBannerBean> {
  public static final b_2<String> id = new b_2<>(TableBannerBean.class, "id");

  public static final b_2<Integer> style = new b_2<>(TableBannerBean.class, "style");

  public static final b_2<String> locationId = new b_2<>(TableBannerBean.class, "locationId");

  public static final b_2<String> startTime = new b_2<>(TableBannerBean.class, "startTime");

  public static final b_2<String> endTime = new b_2<>(TableBannerBean.class, "endTime");

  public static final b_2<String> events = new b_2<>(TableBannerBean.class, "events");

  public static final b_2<String> eventsMD5 = new b_2<>(TableBannerBean.class, "eventsMD5");

  public static final b_2<String> clickEvent = new b_2<>(TableBannerBean.class, "clickEvent");

  public static final b_2<String> content = new b_2<>(TableBannerBean.class, "content");

  public static final b_2<String> resource = new b_2<>(TableBannerBean.class, "resource");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,style,locationId,startTime,endTime,events,eventsMD5,clickEvent,content,resource};

  public TableBannerBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final b_2 getProperty(String columnName) {
    // The name goes through n1 and is then matched against backtick-quoted names. An unknown name
    // throws instead of returning null.
    columnName = com.raizlabs.android.dbflow.sql.b_2.n1(columnName);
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
    // Indexes start + 1 to start + 10 follow the column order in getCompiledStatementQuery. With
    // start 0, id is bound at 1 and resource at 10.
    statement.l(start + 1, model.getId());
    statement.j(start + 2, model.getStyle());
    statement.l(start + 3, model.getLocationId());
    statement.l(start + 4, model.getStartTime());
    statement.l(start + 5, model.getEndTime());
    statement.l(start + 6, model.getEvents());
    statement.l(start + 7, model.getEventsMD5());
    statement.l(start + 8, model.getClickEvent());
    statement.l(start + 9, model.getContent());
    statement.l(start + 10, model.getResource());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TableBannerBean model) {
    statement.l(1, model.getId());
    statement.j(2, model.getStyle());
    statement.l(3, model.getLocationId());
    statement.l(4, model.getStartTime());
    statement.l(5, model.getEndTime());
    statement.l(6, model.getEvents());
    statement.l(7, model.getEventsMD5());
    statement.l(8, model.getClickEvent());
    statement.l(9, model.getContent());
    statement.l(10, model.getResource());
    // The eleventh parameter fills the WHERE id=? clause. It uses the id already held by the
    // model, so the update is matched by that id.
    statement.l(11, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TableBannerBean model) {
    // The single placeholder in getDeleteStatementQuery is the primary key id.
    statement.l(1, model.getId());
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key, so saving a bean whose id is already stored targets that existing row
    // instead of adding a second one.
    return "CREATE TABLE IF NOT EXISTS `TableBannerBean`(`id` TEXT, `style` INTEGER, `locationId` TEXT, `startTime` TEXT, `endTime` TEXT, `events` TEXT, `eventsMD5` TEXT, `clickEvent` TEXT, `content` TEXT, `resource` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(f cursor, TableBannerBean model) {
    model.setId(cursor.B1("id"));
    // style is read as an int column to match the INTEGER type and the j binding used on insert.
    model.setStyle(cursor.j1("style"));
    model.setLocationId(cursor.B1("locationId"));
    model.setStartTime(cursor.B1("startTime"));
    model.setEndTime(cursor.B1("endTime"));
    model.setEvents(cursor.B1("events"));
    model.setEventsMD5(cursor.B1("eventsMD5"));
    model.setClickEvent(cursor.B1("clickEvent"));
    model.setContent(cursor.B1("content"));
    model.setResource(cursor.B1("resource"));
  }

  @Override
  public final boolean exists(TableBannerBean model, DatabaseWrapper wrapper) {
    // Existence is decided by primary key alone, using the same clause that
    // getPrimaryConditionClause builds.
    return p.j().z(TableBannerBean.class).g1(getPrimaryConditionClause(model)).B(wrapper);
  }

  @Override
  public final n getPrimaryConditionClause(TableBannerBean model) {
    n clause = n.k1();
    clause.h1(id.K(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TableBannerBean`(`id`,`style`,`locationId`,`startTime`,`endTime`,`events`,`eventsMD5`,`clickEvent`,`content`,`resource`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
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
