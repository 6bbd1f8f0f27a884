/*
 * Maps TableTriggerEventBean objects to and from rows of a four-column `TableTriggerEventBean`
 * table for DBFlow's ModelAdapter, with every column stored as TEXT and `id` as the key. The
 * column order id, event, startTime, endTime is shared by ALL_COLUMN_PROPERTIES, the creation and
 * insert queries and the position-based bind methods, while loadFromCursor reads by name. Writes
 * fill the placeholders of the insert, update and delete statements. The exists check, the update
 * and the delete each find a row by `id` only.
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

public final class TableTriggerEventBean_Table extends ModelAdapter<TableTriggerEventBean> {

    /**
     * Primary Key
     **/
    public static final Property<String> id = new Property<String>(TableTriggerEventBean.class, "id");

    public static final Property<String> event = new Property<String>(TableTriggerEventBean.class, "event");

    public static final Property<String> startTime = new Property<String>(TableTriggerEventBean.class, "startTime");

    public static final Property<String> endTime = new Property<String>(TableTriggerEventBean.class, "endTime");

    /**
     * Keeps the same order as the insert statement's column list, which the bind positions rely
     * on.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, event, startTime, endTime};

    @Override
    public final Class<TableTriggerEventBean> getModelClass() {
        return TableTriggerEventBean.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded turns a bare name such as "event" into "`event`" and leaves an already
        // quoted name as it is, so both spellings resolve to event. Any other name, including a
        // column of another table, reaches the default branch and throws.
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`event`":
                return event;
            case "`startTime`":
                return startTime;
            case "`endTime`":
                return endTime;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`TableTriggerEventBean`";
    }

    public TableTriggerEventBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, TableTriggerEventBean model, int start) {
        // Positions run from start + 1 to start + 4 in column order; with start = 0 they are 1 to
        // 4, matching the four placeholders of getCompiledStatementQuery. A null getter value
        // binds as SQL NULL.
        databaseStatement.bindStringOrNull(start + 1, model.getId());
        databaseStatement.bindStringOrNull(start + 2, model.getEvent());
        databaseStatement.bindStringOrNull(start + 3, model.getStartTime());
        databaseStatement.bindStringOrNull(start + 4, model.getEndTime());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TableTriggerEventBean model) {
        // Keys use the backtick-quoted column names. Values are matched by key, so the order of
        // these puts does not matter.
        values.put("`id`", model.getId());
        values.put("`event`", model.getEvent());
        values.put("`startTime`", model.getStartTime());
        values.put("`endTime`", model.getEndTime());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TableTriggerEventBean model) {
        databaseStatement.bindStringOrNull(1, model.getId());
    }

    /**
     * Binds five values: id, event, startTime and endTime for the SET list, then id again at
     * position 5 for the WHERE clause. A model with id "x" therefore rewrites only the row already
     * keyed "x", and the key itself cannot be changed through this statement.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TableTriggerEventBean model) {
        databaseStatement.bindStringOrNull(1, model.getId());
        databaseStatement.bindStringOrNull(2, model.getEvent());
        databaseStatement.bindStringOrNull(3, model.getStartTime());
        databaseStatement.bindStringOrNull(4, model.getEndTime());
        databaseStatement.bindStringOrNull(5, model.getId());
    }

    /**
     * Runs a count query filtered by getPrimaryConditionClause, so a row counts as existing
     * whenever its `id` matches, whatever its other fields hold.
     */
    @Override
    public final boolean exists(TableTriggerEventBean model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                .from(TableTriggerEventBean.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TableTriggerEventBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TableTriggerEventBean model) {
        // Reads by column name; a column that is missing from the cursor or holds NULL sets the
        // field to null.
        model.setId(cursor.getStringOrDefault("id"));
        model.setEvent(cursor.getStringOrDefault("event"));
        model.setStartTime(cursor.getStringOrDefault("startTime"));
        model.setEndTime(cursor.getStringOrDefault("endTime"));
    }

    @Override
    public final TableTriggerEventBean newInstance() {
        return new TableTriggerEventBean();
    }

    @Override
    public final String getCreationQuery() {
        // Because of IF NOT EXISTS, an existing table is left untouched, so editing this column
        // list does not alter a table that was already created.
        return "CREATE TABLE IF NOT EXISTS `TableTriggerEventBean`(`id` TEXT, `event` TEXT, `startTime` TEXT, `endTime` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TableTriggerEventBean`(`id`,`event`,`startTime`,`endTime`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TableTriggerEventBean` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Five placeholders: four in SET plus the WHERE id, filled in that order by
        // bindToUpdateStatement.
        return "UPDATE `TableTriggerEventBean` SET `id`=?,`event`=?,`startTime`=?,`endTime`=? WHERE `id`=?";
    }
}
