/*
 * Gives the SDK one shared access point to its DBFlow tables for banners, default banners,
 * dialogs, dialog counts, trigger events and upload events, and to a new-or-old user flag kept in
 * preferences. init must register the database holder before the table methods are used. The table
 * methods catch any exception and log it under TAG, so reads return null instead of throwing. The
 * list inserts replace a whole table by clearing it and then saving each item.
 */
package com.obtaren.easdk.db;

import android.content.Context;

import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.raizlabs.android.dbflow.config.EasytouchSdkGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

public class DaoManager {
  /**
   * These are the values stored under USER_STATE, and getUserState falls back to NEW_USER when
   * nothing was saved.
   */
  public static final int NEW_USER = 0;
  public static final int OLD_USER = 1;
  public static final String USER_STATE = "isNewUser";
  private static final String TAG = "DaoManager";
  private static DaoManager sInstance;
  /**
   * Serialises the three trigger-event methods, so a reader never sees the table between the clear
   * and the re-inserts of insertTriggerEventLists.
   */
  private final Object mLockTrigger = new Object();

  private DaoManager() {

  }

  /**
   * The first null check skips the lock once the instance exists. The second check, inside the
   * lock, stops two threads that both saw null from each building one.
   */
  public static DaoManager getInstance() {
    if (sInstance == null) {
      synchronized (DaoManager.class) {
        if (sInstance == null) {
          sInstance = new DaoManager();
        }
      }
    }
    return sInstance;
  }

  /**
   * Deletes the row whose primary key matches the bean. A failure, including a null bean, is only
   * logged.
   */
  public void deleteBannerItem(final TableBannerBean bean) {
    try {
      bean.delete();
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteBannerItem", e);
    }
  }

  public void deleteBannerList() {
    try {
      Delete.table(TableBannerBean.class);
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteBannerList", e);
    }
  }

  public void deleteDefaultBannerList() {
    try {
      Delete.table(TableDefaultBannerBean.class);
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteBannerList", e);
    }
  }

  public void deleteDialogAnalyLists() {
    try {
      Delete.table(TableDialogAnalyBean.class);
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteDialogAnalyLists", e);
    }
  }

  public void deleteDialogItem(final TableDialogBean bean) {
    try {
      bean.delete();
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteDialogLists", e);
    }
  }

  public void deleteDialogLists() {
    try {
      Delete.table(TableDialogBean.class);
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteDialogLists", e);
    }
  }

  public void deleteTriggerEventLists() {
    try {
      synchronized (mLockTrigger) {
        Delete.table(TableTriggerEventBean.class);
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteTriggerEventLists", e);
    }
  }

  /**
   * Only the bean's id is used, so a bean carrying just the id is enough. When no row matches,
   * nothing is deleted.
   */
  public void deleteUploadEventItem(TableUploadEventBean bean) {
    try {
      SQLite.delete(TableUploadEventBean.class).where(TableUploadEventBean_Table.id.is(bean.getId())).execute();
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteUploadEventItem", e);
    }
  }

  /**
   * Returns the row with this id, or null when none exists or the query fails, so callers must
   * handle null.
   */
  public TableDialogAnalyBean getImpDialogCount(String id) {
    TableDialogAnalyBean result = null;
    try {
      result = (TableDialogAnalyBean) SQLite.select().from(TableDialogAnalyBean.class).where(TableDialogAnalyBean_Table.id.is(id)).querySingle();
    } catch (Exception e) {
      LogUtils.e(TAG, "getImpDialogCount", e);
    }
    return result;
  }

  /**
   * Without a context this returns 0, the same value as NEW_USER, so a missing context reads as a
   * new user.
   */
  public int getUserState() {
    Context ctx = ContextManager.getContext();
    if (ctx == null) {
      return 0;
    }
    return PreferencesUtils.getInt(ctx, USER_STATE, NEW_USER);

  }

  /**
   * DBFlow needs this registration before any query runs, so this must be called before the other
   * table methods.
   */
  public void init(Context ctx) {
    FlowManager.init(FlowConfig.builder(ctx).addDatabaseHolder(EasytouchSdkGeneratedDatabaseHolder.class).build());
  }

  /**
   * save inserts the row, or updates it when a row with the same id already exists.
   */
  public void insertBannerItem(final TableBannerBean bean) {
    try {
      bean.save();
    } catch (Exception e) {
      LogUtils.e(TAG, "insertBannerList", e);
    }
  }

  /**
   * The table is cleared before the loop. An exception partway, such as a null list or a failing
   * save, therefore leaves only the rows saved before it.
   */
  public void insertBannerList(final List<TableBannerBean> list) {
    try {
      Delete.table(TableBannerBean.class);
      for (TableBannerBean bean : list) {
        bean.save();
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "insertBannerList", e);
    }
  }

  public void insertDefaultBannerList(final List<TableDefaultBannerBean> list) {
    try {
      Delete.table(TableDefaultBannerBean.class);
      for (TableDefaultBannerBean bean : list) {
        bean.save();
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "TableDefaultBannerBean", e);
    }
  }

  public void insertDialogLists(final List<TableDialogBean> list) {
    try {
      Delete.table(TableDialogBean.class);
      for (TableDialogBean bean : list) {
        bean.save();
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "insertDialogLists", e);
    }
  }

  public void insertTableDialogAnaly(final TableDialogAnalyBean bean) {
    try {
      bean.save();
    } catch (Exception e) {
      LogUtils.e(TAG, "save", e);
    }
  }

  /**
   * Clear and re-insert both happen under mLockTrigger, so queryTriggerEventLists cannot run while
   * this is in progress.
   */
  public void insertTriggerEventLists(final List<TableTriggerEventBean> list) {
    try {
      synchronized (mLockTrigger) {
        Delete.table(TableTriggerEventBean.class);
        for (TableTriggerEventBean bean : list) {
          bean.save();
        }
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "insertTriggerEventLists", e);
    }
  }

  /**
   * The match is on the primary key, so the list holds at most one banner. It is null when the
   * query fails.
   */
  public List<TableBannerBean> queryBannerItem(String bannerId) {
    List<TableBannerBean> result = null;
    try {
      result = SQLite.select().from(TableBannerBean.class).where(TableBannerBean_Table.id.eq(bannerId)).queryList();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    return result;
  }

  public List<TableBannerBean> queryBannerList() {
    List<TableBannerBean> result = null;
    try {
      result = SQLite.select().from(TableBannerBean.class).queryList();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    return result;
  }

  public List<TableDefaultBannerBean> queryDefaultBannerList() {
    List<TableDefaultBannerBean> result = null;
    try {
      result = SQLite.select().from(TableDefaultBannerBean.class).queryList();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    return result;
  }

  public List<TableDialogBean> queryDialogItem(String dialogId) {
    List<TableDialogBean> result = null;
    try {
      result = SQLite.select().from(TableDialogBean.class).where(TableDialogBean_Table.id.eq(dialogId)).queryList();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    return result;
  }


  /**
   * Runs synchronously on the caller's thread. The listener is called only when both it and the
   * result are non-null, so a failed query gets no callback.
   */
  public void queryDialogLists(IDialogListener listener) {
    List<TableDialogBean> result = null;
    try {
      result = SQLite.select().from(TableDialogBean.class).queryList();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    if (listener != null && result != null) {
      listener.onResponse(result);
    }
  }

  /**
   * Holds mLockTrigger so this read cannot run in the middle of a replace. Returns null on
   * failure.
   */
  public List<TableTriggerEventBean> queryTriggerEventLists() {
    List<TableTriggerEventBean> result = null;
    try {
      synchronized (mLockTrigger) {
        result = SQLite.select().from(TableTriggerEventBean.class).queryList();

      }
    } catch (Exception e) {
      LogUtils.e(TAG, "queryTriggerEventLists", e);
    }
    return result;
  }

  /**
   * Does nothing when no context is available, so the stored state stays as it was.
   */
  public void setUserState(int state) {
    Context ctx = ContextManager.getContext();
    if (ctx == null) {
      return;
    }
    PreferencesUtils.putInt(ctx, USER_STATE, state);
  }

  /**
   * Writes only the events column of the row with the bean's id. eventsMD5 and the other columns
   * keep their stored values.
   */
  public void updateBannerEventItem(TableBannerBean bean) {
    try {
      SQLite.update(TableBannerBean.class)
          .set(TableBannerBean_Table.events.eq(bean.getEvents()))
          .where(TableBannerBean_Table.id.is(bean.getId()))
          .execute();
    } catch (Exception e) {
      LogUtils.e(TAG, "updateImpDialogCount", e);
    }
  }

  /**
   * Updates seven columns by id and leaves events and eventsMD5 untouched. Unlike save, this
   * creates no row when the id is absent.
   */
  public void updateBannerItem(TableBannerBean bean) {
    try {
      SQLite.update(TableBannerBean.class).set(TableBannerBean_Table.style.eq(bean.getStyle()),
          TableBannerBean_Table.locationId.eq(bean.getLocationId()),
          TableBannerBean_Table.startTime.eq(bean.getStartTime()),
          TableBannerBean_Table.endTime.eq(bean.getEndTime()),
          TableBannerBean_Table.clickEvent.eq(bean.getClickEvent()),
          TableBannerBean_Table.content.eq(bean.getContent()),
          TableBannerBean_Table.resource.eq(bean.getResource())).where(TableBannerBean_Table.id.is(bean.getId()))
          .execute();
    } catch (Exception e) {
      LogUtils.e(TAG, "updateImpDialogCount", e);
    }
  }

  /**
   * When no row has this id, nothing is written. The row must first be added, for example with
   * insertTableDialogAnaly.
   */
  public void updateImpDialogCount(final TableDialogAnalyBean bean) {
    try {
      SQLite.update(TableDialogAnalyBean.class).set(TableDialogAnalyBean_Table.count.eq(bean.getCount()),
          TableDialogAnalyBean_Table.impTime.eq(bean.getImpTime()),
          TableDialogAnalyBean_Table.closeCount.eq(bean.getCloseCount()),
          TableDialogAnalyBean_Table.closeImpTime.eq(bean.getCloseImpTime())).where(TableDialogAnalyBean_Table.id.is(bean.getId()))
          .execute();
    } catch (Exception e) {
      LogUtils.e(TAG, "updateImpDialogCount", e);
    }
  }


  /**
   * Receives the dialog rows read by queryDialogLists.
   */
  public interface IDialogListener {
    /**
     * 回调
     *
     * @param result 弹窗数据
     */
    void onResponse(List<TableDialogBean> result);
  }

  public interface ITriggerEventListener {
    /**
     * 回调
     *
     * @param result 触发事件
     */
    void onResponse(List<TableTriggerEventBean> result);
  }
}
