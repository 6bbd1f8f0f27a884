// Hand-written stand-in for the DBFlow-generated holder the SDK names: database ObtarenEAData, its six table adapters and migration.
package com.raizlabs.android.dbflow.config;

import com.obtaren.easdk.db.DateBaseBean;
import com.obtaren.easdk.db.TableBannerBean_Table;
import com.obtaren.easdk.db.TableDefaultBannerBean_Table;
import com.obtaren.easdk.db.TableDialogAnalyBean_Table;
import com.obtaren.easdk.db.TableDialogBean;
import com.obtaren.easdk.db.TableDialogBean_Table;
import com.obtaren.easdk.db.TableTriggerEventBean_Table;
import com.obtaren.easdk.db.TableUploadEventBean_Table;

public final class EasytouchSdkGeneratedDatabaseHolder extends DatabaseHolder {

    public EasytouchSdkGeneratedDatabaseHolder() {
        DatabaseDefinition database = new DatabaseDefinition(DateBaseBean.DB_NAME, DateBaseBean.DB_VERSION);
        database.addModelAdapter(new TableBannerBean_Table(database), this);
        database.addModelAdapter(new TableDefaultBannerBean_Table(database), this);
        database.addModelAdapter(new TableDialogAnalyBean_Table(database), this);
        database.addModelAdapter(new TableDialogBean_Table(database), this);
        database.addModelAdapter(new TableTriggerEventBean_Table(database), this);
        database.addModelAdapter(new TableUploadEventBean_Table(database), this);
        database.addMigration(2, new DateBaseBean.Migration2TableDialogBean(TableDialogBean.class));
    }
}
