/*
 * Maps TableUploadEventBean objects to and from rows of a two-column `TableUploadEventBean` table
 * for DBFlow's ModelAdapter, with `id` as the TEXT primary key and `event` as TEXT. The order id
 * then event is shared by ALL_COLUMN_PROPERTIES, the creation and insert queries and the
 * position-based bind methods. Every statement that targets a single row matches on `id`.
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

public final class TableUploadEventBean_Table extends ModelAdapter<TableUploadEventBean> {

    /**
     * Primary Key
     **/
    public static final Property<String> id = new Property<String>(TableUploadEventBean.class, "id");

    public static final Property<String> event = new Property<String>(TableUploadEventBean.class, "event");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, event};

    @Override
    public final Class<TableUploadEventBean> getModelClass() {
        return TableUploadEventBean.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // A bare name such as "id" becomes "`id`" here, so bare and quoted spellings match the
        // same case; any other name reaches the default branch and throws.
        columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`":
                return id;
            case "`event`":
                return event;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final String getTableName() {
        return "`TableUploadEventBean`";
    }

    public TableUploadEventBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, TableUploadEventBean model, int start) {
        // With start = 0 the id goes to placeholder 1 and the event to placeholder 2 of
        // getCompiledStatementQuery. A non-zero start shifts both positions. Null values bind as
        // SQL NULL.
        databaseStatement.bindStringOrNull(start + 1, model.getId());
        databaseStatement.bindStringOrNull(start + 2, model.getEvent());
    }

    @Override
    public final void bindToInsertValues(ContentValues values, TableUploadEventBean model) {
        // Keys are the backtick-quoted column names. Order does not matter, since values are
        // matched by key.
        values.put("`id`", model.getId());
        values.put("`event`", model.getEvent());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TableUploadEventBean model) {
        databaseStatement.bindStringOrNull(1, model.getId());
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TableUploadEventBean model) {
        // Binds three placeholders: id and event for SET, then id again for WHERE. A model with id
        // "k" updates only the row keyed "k" and keeps that key unchanged.
        databaseStatement.bindStringOrNull(1, model.getId());
        databaseStatement.bindStringOrNull(2, model.getEvent());
        databaseStatement.bindStringOrNull(3, model.getId());
    }

    @Override
    public final boolean exists(TableUploadEventBean model, DatabaseWrapper wrapper) {
        // Existence is decided by a count query on `id` alone.
        return SQLite.selectCountOf()
                .from(TableUploadEventBean.class)
                .where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(TableUploadEventBean model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.getId()));
        return clause;
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, TableUploadEventBean model) {
        // Reads by column name; an absent or NULL column sets the field to null.
        model.setId(cursor.getStringOrDefault("id"));
        model.setEvent(cursor.getStringOrDefault("event"));
    }

    @Override
    public final TableUploadEventBean newInstance() {
        return new TableUploadEventBean();
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS leaves an already created table unchanged, so a new column added here
        // would not reach existing databases through this query.
        return "CREATE TABLE IF NOT EXISTS `TableUploadEventBean`(`id` TEXT, `event` TEXT, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `TableUploadEventBean`(`id`,`event`) VALUES (?,?)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `TableUploadEventBean` WHERE `id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Three placeholders, the last being the WHERE id, matching the three binds of
        // bindToUpdateStatement.
        return "UPDATE `TableUploadEventBean` SET `id`=?,`event`=? WHERE `id`=?";
    }
}
