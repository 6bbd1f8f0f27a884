/*
 * Maps TableDialogBean objects to and from rows of the `TableDialogBean` SQLite table for DBFlow's
 * ModelAdapter, with 18 columns keyed by the text column `id`. The static Property fields name
 * each column for queries. ALL_COLUMN_PROPERTIES, getCreationQuery, getCompiledStatementQuery,
 * getUpdateStatementQuery and the position-based bind methods all list the columns in one shared
 * order, so adding, removing or moving a column means changing each of them together. Writes fill
 * the placeholders of the insert, update and delete statements; reads create a blank object with
 * newInstance and fill it by column name in loadFromCursor. The exists check, the update and the
 * delete each pick out a row by `id` alone.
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

public final class TableDialogBean_Table extends ModelAdapter<TableDialogBean> {

    /**
     * Primary Key
     **/
    public static final Property<String> id = new Property<String>(TableDialogBean.class, "id");

    /**
     * style, type, count and closeDialogType are the four integer properties; every other property
     * is typed String and stored as TEXT.
     */
    public static final Property<Integer> style = new Property<Integer>(TableDialogBean.class, "style");

    public static final Property<Integer> type = new Property<Integer>(TableDialogBean.class, "type");

    public static final Property<Integer> count = new Property<Integer>(TableDialogBean.class, "count");

    public static final Property<String> preEvents = new Property<String>(TableDialogBean.class, "preEvents");

    public static final Property<String> picture = new Property<String>(TableDialogBean.class, "picture");

    public static final Property<String> h5Url = new Property<String>(TableDialogBean.class, "h5Url");

    public static final Property<String> startTime = new Property<String>(TableDialogBean.class, "startTime");

    public static final Property<String> endTime = new Property<String>(TableDialogBean.class, "endTime");

    public static final Property<String> clickEvent = new Property<String>(TableDialogBean.class, "clickEvent");

    public static final Property<String> title = new Property<String>(TableDialogBean.class, "title");

    public static final Property<String> content = new Property<String>(TableDialogBean.class, "content");

    public static final Property<String> buttonLeft = new Property<String>(TableDialogBean.class, "buttonLeft");

    public static final Property<String> buttonMiddle = new Property<String>(TableDialogBean.class, "buttonMiddle");

    public static final Property<String> buttonRight = new Property<String>(TableDialogBean.class, "buttonRight");

    public static final Property<Integer> closeDialogType = new Property<Integer>(TableDialogBean.class, "closeDialogType");

    public static final Property<String> dialogRule = new Property<String>(TableDialogBean.class, "dialogRule");

    public static final Property<String> h5view = new Property<String>(TableDialogBean.class, "h5view");

    /**
     * Keeps the same order as the column lists of the insert statement and the creation query.
     * getAllColumnProperties returns this very array, so any change to its contents is seen by
     * every caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, style, type, count, preEvents, picture, h5Url, startTime, endTime, clickEvent, title, content, buttonLeft, buttonMiddle, buttonRight, closeDialogType, dialogRule, h5view};

    @Override
    public final Class<TableDialogBean> getModelClass() {
        return TableDialogBean.class;
    }

    /**
     * Returns the property for a column name, after the name is passed through quoteIfNeeded. Every case is
     * written with backticks, so lookups only match once the name is in that quoted form. Any name
     * that is not one of the 18 columns throws IllegalArgumentException rather than returning
     * null.
     */
    @Override
    public final Property getProperty(String columnName) {
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`style`":
                return style;
            case "`type`":
                return type;
            case "`count`":
                return count;
            case "`preEvents`":
                return preEvents;
            case "`picture`":
                return picture;
            case "`h5Url`":
                return h5Url;
            case "`startTime`":
                return startTime;
            case "`endTime`":
                return endTime;
            case "`clickEvent`":
                return clickEvent;
            case "`title`":
                return title;
            case "`content`":
                return content;
            case "`buttonLeft`":
                return buttonLeft;
            case "`buttonMiddle`":
                return buttonMiddle;
            case "`buttonRight`":
                return buttonRight;
            case "`closeDialogType`":
                return closeDialogType;
            case "`dialogRule`":
                return dialogRule;
            case "`h5view`":
                return h5view;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        // Returns the name already quoted with backticks, the same form used by every SQL string
        // in this class.
        return "`TableDialogBean`";
    }

    public TableDialogBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills the 18 placeholders of getCompiledStatementQuery in column order. Each position is
     * start plus a 1-based index, so with start = 0 the last value, h5view, lands at position 18.
     * A non-zero start shifts the whole block, so the statement must have at least start + 18
     * placeholders. The integer columns (style, type, count, closeDialogType) use bindLong; the text
     * columns use bindStringOrNull.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, TableDialogBean model, int start) {
        // bindStringOrNull binds SQL NULL when a getter returns null, so a missing text value is
        // stored as NULL instead of failing the bind.
        databaseStatement.bindStringOrNull(start + 1, model.getId());
        databaseStatement.bindLong(start + 2, model.getStyle());
        databaseStatement.bindLong(start + 3, model.getType());
        databaseStatement.bindLong(start + 4, model.getCount());
        databaseStatement.bindStringOrNull(start + 5, model.getPreEvents());
        databaseStatement.bindStringOrNull(start + 6, model.getPicture());
        databaseStatement.bindStringOrNull(start + 7, model.getH5Url());
        databaseStatement.bindStringOrNull(start + 8, model.getStartTime());
        databaseStatement.bindStringOrNull(start + 9, model.getEndTime());
        databaseStatement.bindStringOrNull(start + 10, model.getClickEvent());
        databaseStatement.bindStringOrNull(start + 11, model.getTitle());
        databaseStatement.bindStringOrNull(start + 12, model.getContent());
        databaseStatement.bindStringOrNull(start + 13, model.getButtonLeft());
        databaseStatement.bindStringOrNull(start + 14, model.getButtonMiddle());
        databaseStatement.bindStringOrNull(start + 15, model.getButtonRight());
        databaseStatement.bindLong(start + 16, model.getCloseDialogType());
        databaseStatement.bindStringOrNull(start + 17, model.getDialogRule());
        databaseStatement.bindStringOrNull(start + 18, model.getH5view());
    }

    /**
     * Fills ContentValues with the same 18 columns, keyed by their backtick-quoted names, for
     * write paths that take ContentValues instead of a compiled statement. No index arithmetic is
     * involved, so the order of these puts carries no meaning.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, TableDialogBean model) {
        values.put("`id`", model.getId());
        values.put("`style`", model.getStyle());
        values.put("`type`", model.getType());
        values.put("`count`", model.getCount());
        values.put("`preEvents`", model.getPreEvents());
        values.put("`picture`", model.getPicture());
        values.put("`h5Url`", model.getH5Url());
        values.put("`startTime`", model.getStartTime());
        values.put("`endTime`", model.getEndTime());
        values.put("`clickEvent`", model.getClickEvent());
        values.put("`title`", model.getTitle());
        values.put("`content`", model.getContent());
        values.put("`buttonLeft`", model.getButtonLeft());
        values.put("`buttonMiddle`", model.getButtonMiddle());
        values.put("`buttonRight`", model.getButtonRight());
        values.put("`closeDialogType`", model.getCloseDialogType());
        values.put("`dialogRule`", model.getDialogRule());
        values.put("`h5view`", model.getH5view());
    }

    /**
     * Binds only the key, because getDeleteStatementQuery has a single placeholder in its WHERE
     * clause.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TableDialogBean model) {
        databaseStatement.bindStringOrNull(1, model.getId());
    }

    /**
     * Fills 19 placeholders with no start offset, unlike bindToInsertStatement. Positions 1 to 18
     * follow the SET list of getUpdateStatementQuery in column order, and position 19 is the WHERE
     * id. Both 1 and 19 come from getId, so a model with id "a" updates only the row whose id is
     * "a" and writes "a" back into it. A changed id simply fails to match the old row.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TableDialogBean model) {
        databaseStatement.bindStringOrNull(1, model.getId());
        databaseStatement.bindLong(2, model.getStyle());
        databaseStatement.bindLong(3, model.getType());
        databaseStatement.bindLong(4, model.getCount());
        databaseStatement.bindStringOrNull(5, model.getPreEvents());
        databaseStatement.bindStringOrNull(6, model.getPicture());
        databaseStatement.bindStringOrNull(7, model.getH5Url());
        databaseStatement.bindStringOrNull(8, model.getStartTime());
        databaseStatement.bindStringOrNull(9, model.getEndTime());
        databaseStatement.bindStringOrNull(10, model.getClickEvent());
        databaseStatement.bindStringOrNull(11, model.getTitle());
        databaseStatement.bindStringOrNull(12, model.getContent());
        databaseStatement.bindStringOrNull(13, model.getButtonLeft());
        databaseStatement.bindStringOrNull(14, model.getButtonMiddle());
        databaseStatement.bindStringOrNull(15, model.getButtonRight());
        databaseStatement.bindLong(16, model.getCloseDialogType());
        databaseStatement.bindStringOrNull(17, model.getDialogRule());
        databaseStatement.bindStringOrNull(18, model.getH5view());
        // The WHERE placeholder must stay last and must carry the same value as position 1, or the
        // update would no longer target the model's own row.
        databaseStatement.bindStringOrNull(19, model.getId());
    }

    /**
     * Runs a count query on this table filtered by getPrimaryConditionClause, so existence is
     * decided by `id` alone. A model whose id matches a stored row counts as existing even if all
     * its other fields differ.
     */
    @Override
    public final boolean exists(TableDialogBean model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                .from(TableDialogBean.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TableDialogBean model) {
        // Builds a clause with exactly one condition: `id` equals the model's current id.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    /**
     * Reads each column by name rather than by position, so neither the order of these calls nor
     * the order of the SELECT list matters. FlowCursor's getStringOrDefault yields null, and
     * getIntOrDefault yields 0, when a column is absent from the cursor or holds NULL. A query
     * that selects only some columns therefore leaves the other fields at null or 0 instead of
     * throwing.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, TableDialogBean model) {
        model.setId(cursor.getStringOrDefault("id"));
        model.setStyle(cursor.getIntOrDefault("style"));
        model.setType(cursor.getIntOrDefault("type"));
        model.setCount(cursor.getIntOrDefault("count"));
        model.setPreEvents(cursor.getStringOrDefault("preEvents"));
        model.setPicture(cursor.getStringOrDefault("picture"));
        model.setH5Url(cursor.getStringOrDefault("h5Url"));
        model.setStartTime(cursor.getStringOrDefault("startTime"));
        model.setEndTime(cursor.getStringOrDefault("endTime"));
        model.setClickEvent(cursor.getStringOrDefault("clickEvent"));
        model.setTitle(cursor.getStringOrDefault("title"));
        model.setContent(cursor.getStringOrDefault("content"));
        model.setButtonLeft(cursor.getStringOrDefault("buttonLeft"));
        model.setButtonMiddle(cursor.getStringOrDefault("buttonMiddle"));
        model.setButtonRight(cursor.getStringOrDefault("buttonRight"));
        model.setCloseDialogType(cursor.getIntOrDefault("closeDialogType"));
        model.setDialogRule(cursor.getStringOrDefault("dialogRule"));
        model.setH5view(cursor.getStringOrDefault("h5view"));
    }

    @Override
    public final TableDialogBean newInstance() {
        // Supplies loadFromCursor with a blank object to fill, using TableDialogBean's no-argument
        // constructor.
        return new TableDialogBean();
    }

    @Override
    public final String getCreationQuery() {
        // Because of IF NOT EXISTS, running this on a database that already has the table leaves
        // that table as it is, so a column added here does not reach an existing table through
        // this query. Four columns are INTEGER and the rest TEXT, matching the bindLong and
        // bindStringOrNull calls.
        return "CREATE TABLE IF NOT EXISTS `TableDialogBean`(`id` TEXT, `style` INTEGER, `type` INTEGER, `count` INTEGER, `preEvents` TEXT, `picture` TEXT, `h5Url` TEXT, `startTime` TEXT, `endTime` TEXT, `clickEvent` TEXT, `title` TEXT, `content` TEXT, `buttonLeft` TEXT, `buttonMiddle` TEXT, `buttonRight` TEXT, `closeDialogType` INTEGER, `dialogRule` TEXT, `h5view` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The 18 question marks map one to one, in order, to the positions bindToInsertStatement
        // fills when start is 0. Adding a column to this list needs another placeholder and
        // another bind call at the matching position.
        return "INSERT INTO `TableDialogBean`(`id`,`style`,`type`,`count`,`preEvents`,`picture`,`h5Url`,`startTime`,`endTime`,`clickEvent`,`title`,`content`,`buttonLeft`,`buttonMiddle`,`buttonRight`,`closeDialogType`,`dialogRule`,`h5view`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // Its single placeholder is position 1, which bindToDeleteStatement fills with the model's
        // id.
        return "DELETE FROM `TableDialogBean` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // The 18 SET placeholders plus one in WHERE make 19, matching bindToUpdateStatement; `id`
        // is both set and matched.
        return "UPDATE `TableDialogBean` SET `id`=?,`style`=?,`type`=?,`count`=?,`preEvents`=?,`picture`=?,`h5Url`=?,`startTime`=?,`endTime`=?,`clickEvent`=?,`title`=?,`content`=?,`buttonLeft`=?,`buttonMiddle`=?,`buttonRight`=?,`closeDialogType`=?,`dialogRule`=?,`h5view`=? WHERE `id`=?";
    }
}
