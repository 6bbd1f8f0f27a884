package com.obtaren.easdk.db;

import android.content.Context;

import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.raizlabs.android.dbflow.config.EasytouchSdkGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.b_2;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.e;
import com.raizlabs.android.dbflow.sql.language.p;

import java.util.List;

/**
 * Lazily created singleton that wraps DBFlow table access. Every public operation catches and logs
 * its own exceptions, so a failure returns null or silently does nothing and never throws.
 */
public class DaoManager {
  /**
   * Stored under USER_STATE in preferences. NEW_USER is the default when nothing has been stored
   * yet.
   */
  public static final int NEW_USER = 0;
  public static final int OLD_USER = 1;
  public static final String USER_STATE = "isNewUser";
  private static final String TAG = "DaoManager";
  private static DaoManager sInstance;
  /**
   * Guards only the trigger-event table, so that a clear-and-refill never interleaves with another
   * clear, refill or read of it.
   */
  private final Object mLockTrigger = new Object();

  private DaoManager() {

  }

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

  public void deleteBannerItem(final TableBannerBean bean) {
    try {
      bean.delete();
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteBannerItem", e);
    }
  }

  public void deleteBannerList() {
    try {
      e.z(TableBannerBean.class);
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteBannerList", e);
    }
  }

  public void deleteDefaultBannerList() {
    try {
      e.z(TableDefaultBannerBean.class);
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteBannerList", e);
    }
  }

  public void deleteDialogAnalyLists() {
    try {
      e.z(TableDialogAnalyBean.class);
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
      e.z(TableDialogBean.class);
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteDialogLists", e);
    }
  }

  public void deleteTriggerEventLists() {
    try {
      // Held so that a concurrent insertTriggerEventLists or queryTriggerEventLists does not run
      // while this call is in progress.
      synchronized (mLockTrigger) {
        e.z(TableTriggerEventBean.class);
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteTriggerEventLists", e);
    }
  }

  public void deleteUploadEventItem(TableUploadEventBean bean) {
    try {
      // Matches the row by the bean's id alone. The other fields of the bean are not used.
      p.f(TableUploadEventBean.class).g1(TableUploadEventBean_Table.id.Q0(bean.getId())).execute();
    } catch (Exception e) {
      LogUtils.e(TAG, "deleteUploadEventItem", e);
    }
  }

  public TableDialogAnalyBean getImpDialogCount(String id) {
    TableDialogAnalyBean result = null;
    try {
      // Returns null both when no row has this id and when the query fails.
      result = (TableDialogAnalyBean) p.i().z(TableDialogAnalyBean.class).g1(TableDialogAnalyBean_Table.id.Q0(id)).v0();
    } catch (Exception e) {
      LogUtils.e(TAG, "getImpDialogCount", e);
    }
    return result;
  }

  public int getUserState() {
    Context ctx = ContextManager.getContext();
    if (ctx == null) {
      // Returns the same value as NEW_USER, so a missing Context reads as a new user.
      return 0;
    }
    return PreferencesUtils.getInt(ctx, USER_STATE, NEW_USER);

  }

  public void init(Context ctx) {
    // Must run before any other method here, because every table access goes through FlowManager.
    FlowManager.B(b_2.a(ctx).b(EasytouchSdkGeneratedDatabaseHolder.class).c());
  }

  public void insertBannerItem(final TableBannerBean bean) {
    try {
      bean.save();
    } catch (Exception e) {
      LogUtils.e(TAG, "insertBannerList", e);
    }
  }

  /**
   * e.z runs on the table before any bean is saved. If a save throws, the remaining beans are
   * skipped and only the beans saved so far stay stored. A null list throws and the exception is
   * logged.
   */
  public void insertBannerList(final List<TableBannerBean> list) {
    try {
      e.z(TableBannerBean.class);
      for (TableBannerBean bean : list) {
        bean.save();
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "insertBannerList", e);
    }
  }

  public void insertDefaultBannerList(final List<TableDefaultBannerBean> list) {
    try {
      e.z(TableDefaultBannerBean.class);
      for (TableDefaultBannerBean bean : list) {
        bean.save();
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "TableDefaultBannerBean", e);
    }
  }

  public void insertDialogLists(final List<TableDialogBean> list) {
    try {
      e.z(TableDialogBean.class);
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

  public void insertTriggerEventLists(final List<TableTriggerEventBean> list) {
    try {
      // e.z and the saves run under one lock, so a reader holding mLockTrigger sees the list
      // either before the refill or after it, never partway through.
      synchronized (mLockTrigger) {
        e.z(TableTriggerEventBean.class);
        for (TableTriggerEventBean bean : list) {
          bean.save();
        }
      }
    } catch (Exception e) {
      LogUtils.e(TAG, "insertTriggerEventLists", e);
    }
  }

  public List<TableBannerBean> queryBannerItem(String bannerId) {
    List<TableBannerBean> result = null;
    try {
      // Returns null on failure, so callers must tell null (error) apart from an empty list (no
      // match).
      result = p.i().z(TableBannerBean.class).g1(TableBannerBean_Table.id.K(bannerId)).N();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    return result;
  }

  public List<TableBannerBean> queryBannerList() {
    List<TableBannerBean> result = null;
    try {
      result = p.i().z(TableBannerBean.class).N();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    return result;
  }

  public List<TableDefaultBannerBean> queryDefaultBannerList() {
    List<TableDefaultBannerBean> result = null;
    try {
      result = p.i().z(TableDefaultBannerBean.class).N();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    return result;
  }

  public List<TableDialogBean> queryDialogItem(String dialogId) {
    List<TableDialogBean> result = null;
    try {
      result = p.i().z(TableDialogBean.class).g1(TableDialogBean_Table.id.K(dialogId)).N();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    return result;
  }


  public void queryDialogLists(IDialogListener listener) {
    List<TableDialogBean> result = null;
    try {
      result = p.i().z(TableDialogBean.class).N();
    } catch (Exception e) {
      LogUtils.e(TAG, "queryDialogLists", e);
    }
    // The listener is not called when the query fails, so the caller gets no callback at all in
    // that case.
    if (listener != null && result != null) {
      listener.onResponse(result);
    }
  }

  public List<TableTriggerEventBean> queryTriggerEventLists() {
    List<TableTriggerEventBean> result = null;
    try {
      // Taken so the read cannot overlap with insertTriggerEventLists or deleteTriggerEventLists.
      synchronized (mLockTrigger) {
        result = p.i().z(TableTriggerEventBean.class).N();

      }
    } catch (Exception e) {
      LogUtils.e(TAG, "queryTriggerEventLists", e);
    }
    return result;
  }

  public void setUserState(int state) {
    Context ctx = ContextManager.getContext();
    if (ctx == null) {
      // Without a Context the state is not saved, and getUserState will keep returning NEW_USER.
      return;
    }
    PreferencesUtils.putInt(ctx, USER_STATE, state);
  }

  public void updateBannerEventItem(TableBannerBean bean) {
    try {
      // Updates only the events column of the row with the bean's id. eventsMD5 is left as it was.
      p.k(TableBannerBean.class)
          .J0(TableBannerBean_Table.events.K(bean.getEvents()))
          .g1(TableBannerBean_Table.id.Q0(bean.getId()))
          .execute();
    } catch (Exception e) {
      LogUtils.e(TAG, "updateImpDialogCount", e);
    }
  }

  public void updateBannerItem(TableBannerBean bean) {
    try {
      // Writes every column except id, events and eventsMD5, so the stored event data survives a
      // content update.
      p.k(TableBannerBean.class).J0(TableBannerBean_Table.style.K(bean.getStyle()),
          TableBannerBean_Table.locationId.K(bean.getLocationId()),
          TableBannerBean_Table.startTime.K(bean.getStartTime()),
          TableBannerBean_Table.endTime.K(bean.getEndTime()),
          TableBannerBean_Table.clickEvent.K(bean.getClickEvent()),
          TableBannerBean_Table.content.K(bean.getContent()),
          TableBannerBean_Table.resource.K(bean.getResource())).g1(TableBannerBean_Table.id.Q0(bean.getId()))
          .execute();
    } catch (Exception e) {
      LogUtils.e(TAG, "updateImpDialogCount", e);
    }
  }

  public void updateImpDialogCount(final TableDialogAnalyBean bean) {
    try {
      // Only the counters and times are written. The row must already exist, because an update
      // with no matching id changes nothing.
      p.k(TableDialogAnalyBean.class).J0(TableDialogAnalyBean_Table.count.K(bean.getCount()),
          TableDialogAnalyBean_Table.impTime.K(bean.getImpTime()),
          TableDialogAnalyBean_Table.closeCount.K(bean.getCloseCount()),
          TableDialogAnalyBean_Table.closeImpTime.K(bean.getCloseImpTime())).g1(TableDialogAnalyBean_Table.id.Q0(bean.getId()))
          .execute();
    } catch (Exception e) {
      LogUtils.e(TAG, "updateImpDialogCount", e);
    }
  }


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
