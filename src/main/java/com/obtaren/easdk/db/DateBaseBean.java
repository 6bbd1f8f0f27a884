/*
 * Holds the database name and schema version, plus a migration that adds a TEXT column named
 * h5view to the dialog table.
 */
package com.obtaren.easdk.db;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class DateBaseBean {

  public static final String DB_NAME = "ObtarenEAData";

  public static final int DB_VERSION = 8;

  public static class Migration2TableDialogBean extends AlterTableMigration<TableDialogBean> {
    public Migration2TableDialogBean(Class<TableDialogBean> table) {
      super(table);
    }

    @Override
    public void onPreMigrate() {
      // The column is added before the migration completes.
      addColumn(SQLiteType.TEXT, "h5view");
    }
  }

}
