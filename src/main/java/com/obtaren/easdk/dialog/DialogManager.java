/*
 * Chooses and shows in-app dialogs in response to tracked events. Rules come from the server
 * through downloadDialogList, are stored through DaoManager, and are loaded into the in-memory
 * dialogRulesLists by queryDialogList, which parses each rule's pre-events and loads its image.
 * notifyEvent stores the latest event and runs verifyEvent, which picks at most one rule whose
 * time window, trigger and frequency limits all pass, fills event values into its text and posts
 * showDialog to the main thread. Click and close callbacks record per-dialog and per-day counts
 * and then re-check the stored event. A shown rule leaves the list and is re-read from the
 * database at the next notifyEvent.
 */
package com.obtaren.easdk.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.obtaren.easdk.BaseManager;
import com.obtaren.easdk.ConfigManager;
import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.db.DaoManager;
import com.obtaren.easdk.db.TableDialogAnalyBean;
import com.obtaren.easdk.db.TableDialogBean;
import com.obtaren.easdk.event.EventBean;
import com.obtaren.easdk.event.EventRuleBean;
import com.obtaren.easdk.event.UploadEventManager;
import com.obtaren.easdk.login.LoginManager;
import com.obtaren.easdk.rules.RulesManager;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.MainHandler;
import com.obtaren.easdk.util.NetworkCommUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.obtaren.easdk.util.ThreadUtils;
import com.obtaren.easdk.view.collect.ActivityLifeManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DialogManager extends BaseManager {
	/**
	 * Rules currently eligible for matching. verifyEvent removes a rule once it is shown, and
	 * reloadActivity appends it again.
	 */
	private ArrayList<TableDialogBean> dialogRulesLists = new ArrayList<>();
	/**
	 * Ids of dialogs shown since the last notifyEvent. checkReloadActivity re-reads them from the
	 * database and then empties this list.
	 */
	private ArrayList<String> reloadActivityID = new ArrayList<>();

	/**
	 * Callback from the dialog views back to this manager. DialogEvent implements it, and each
	 * shown dialog gets its own instance.
	 */
	interface DialogClickListener {
		/**
		 * When isSkip is true the click is recorded, but the stored event is not re-checked for a
		 * further dialog.
		 */
		void onDialogClick(String id, boolean isSkip);

		void onDialogClose(String id);
	}

	/**
	 * 启动时弹窗
	 */
	public static final int IMP_DIALOG = 0;

	private static final int FIRST_PAGE_VIEW_IMP_DIALOG = 0;
	/**
	 * 仅弹1次
	 */
	public static final int OVER_PROJECT_MAX = 1;
	/**
	 * 活动弹窗最大次数
	 */
	public static final int OVER_ACTIVITY_MAX = 2;
	/**
	 * 活动每天只弹窗一次
	 */
	public static final int OVER_ACTIVITY_DAY_MAX = 3;

	/**
	 * Values of getCloseDialogType used by checkShowDialog when a rule has no dialogRule JSON: DAY
	 * blocks a dialog already clicked today, and ACTIVITY blocks it after its first click.
	 */
	private static final int CLOSE_DIALOG_DAY = 1;

	private static final int CLOSE_DIALOG_ACTIVITY = 2;
	/**
	 * 图片框
	 */
	public static final int DIALOG_STYLE_IMAGE = 1;

	/**
	 * 图文混排
	 */
	public static final int DIALOG_STYLE_HYBRID = 2;

	/**
	 * 文字框
	 */
	public static final int DIALOG_STYLE_TEXT = 3;

	/**
	 * 页面框
	 */
	public static final int DIALOG_STYLE_H5 = 4;

	public static final int INVALID_CONTEXT = 4;
	private static final String TAG = "DialogManager";
	private static final String IN_APP_URL = "/push/sdk/in_app";
	/**
	 * Static switch read by verifyEvent. While it is false no rule is evaluated at all, so
	 * pre-event progress does not advance either.
	 */
	private static boolean sDialogVisible = true;
	/**
	 * eventType values in the dialogRule JSON and the operate argument of updateDialogStatistics.
	 * A rule entry with any other eventType is treated as the close rule.
	 */
	private static final String DIALOG_RULE_EVENT_TYPE_CLICK = "click";
	private static final String DIALOG_RULE_EVENT_TYPE_CLOSE = "close";
	public static final String TEXT_DIALOG_ALIGNMENT_LEFT = "left";
	public static final String TEXT_DIALOG_ALIGNMENT_MIDDLE = "middle";
	public static final String TEXT_DIALOG_ALIGNMENT_RIGHT = "right";
	public static final String KEY_CLICK_EVENT = "clickEvent";

	public static final String KEY_DEFAULT_TEXT = "defaultText";
	public static final String KEY_ALIGNMENT_TYPE = "alignmentType";
	public static final String KEY_TEXT = "text";
	/**
	 * Nonzero results of checkShowDialog, and callers only test for zero. ONLY_ONE means the daily
	 * total cap is reached, LIMIT_COUNT means a per-dialog count or once-per-activity limit
	 * applies, and EVERYTIME means the dialog was already clicked today.
	 */
	private static final int IMP_DIALOG_ONLY_ONE = 1;
	private static final int IMP_DIALOG_LIMIT_COUNT = 2;
	private static final int IMP_DIALOG_EVERYTIME = 3;
	/**
	 * Preferences key holding "<timestamp>=<count>" for the daily total. updateDialogStatistics
	 * writes it and loadDialogTotalStatistics reads it.
	 */
	public static final String APP_DIALOG_COUNT = "ea_project_dialog_count";
	/**
	 * Set by insertRules so that the next queryDialogList re-verifies the stored event against the
	 * fresh rules; queryDialogList then clears it.
	 */
	private boolean downloadState = false;
	/**
	 * Last event passed to notifyEvent. replaceText reads its values, and continueCheckEvent and
	 * queryDialogList re-check it.
	 */
	private EventBean bean;
	/**
	 * Clicks plus closes of all dialogs counted for the day in impDialogDate. That field holds a
	 * full "yyyy-MM-dd HH:mm:ss" stamp, and comparisons use only its date prefix.
	 */
	private int impDialogTotalCountForDate = 0;
	private String impDialogDate = "";

	/**
	 * Strips every "${...}" placeholder still left after replaceText, but only when the text
	 * contains "${event.". For example "Go ${event.buy.sku} now" becomes "Go  now".
	 */
	public static String deleteReplaceText(String text) {
		if (text != null && text.length() > 0 && text.indexOf(textSubstr) != -1) {
			Pattern pattern = Pattern.compile("\\$\\{([^}])*\\}");
			Matcher matcher = pattern.matcher(text);
			return matcher.replaceAll("");
		}
		return text;
	}

	public static boolean isDialogVisible() {
		return sDialogVisible;
	}

	public static void setDialogVisible(boolean dialogVisible) {
		DialogManager.sDialogVisible = dialogVisible;
	}

	public static final String textSubstr = "${event.";

	/**
	 * Replaces "${event.<xwhat>.<key>}" placeholders with values from the stored event's xcontext.
	 * For xwhat "buy" and xcontext {price: 9}, "${event.buy.price}" becomes "9". Double quotes in
	 * values are dropped for URLs and escaped as \" otherwise, because title, content and buttons
	 * are later parsed as JSON. Placeholders whose key has a null value, or which name another
	 * event, stay in place.
	 */
	private String replaceText(String text, boolean isUrl) {
		final String text2 = text;
		if (text2 != null && text2.length() > 0 && text2.indexOf(textSubstr) != -1) {
			Map<String, Object> map = bean.getXcontext();
			if (map == null) {
				return text2;
			}
			String temp;
			String textTemp = text2;
			LogUtils.d(TAG, "text:" + textTemp);
			for (String key : map.keySet()) {
				temp = String.format("${event.%s.%s}", bean.getXwhat(), key);
				LogUtils.d(TAG, "temp:" + temp);
				String strObj;
				if (map.get(key) == null) {
					strObj = null;
				} else {
					strObj = map.get(key).toString();
				}
				if (strObj != null) {
					textTemp = textTemp.replace(temp, strObj.replace("\"", isUrl ? "" : "\\\""));
				}
			}
			return textTemp;
		}
		return text2;
	}

	private static final int FIRST_PAGE = 1;

	public DialogManager() {
	}

	/**
	 * Runs on the ThreadUtils thread after a successful download. It stores the downloaded rules,
	 * warms Picasso's cache with their images, tracks one "$pullDialog" event per rule, and then
	 * reloads rules from the database. A null or empty list instead wipes the rules and their
	 * statistics.
	 */
	private void insertRules(final List<TableDialogBean> list) {
		// Set first so that the queryDialogList reached below, or a later one, re-runs verifyEvent
		// for the stored event.
		downloadState = true;
		if (list != null && list.size() != ZERO) {
			DaoManager.getInstance().insertDialogLists(list);
			for (TableDialogBean bean : list) {
				if (bean.getStyle() == DIALOG_STYLE_IMAGE || bean.getStyle() == DIALOG_STYLE_HYBRID) {
					//下载图片
					LogUtils.d(TAG, "pre download bitmap start");
					try {
						Context context;
						// Without a context the whole method returns here, so no tracking and no
						// reload follow for this download.
						if ((context = ContextManager.getContext()) == null) {
							return;
						}
						// fetch only fills the cache asynchronously. The Bitmap used for display
						// is loaded later by queryDialogList.
						Picasso.get().load(bean.getPicture()).fetch(new Callback() {
							@Override
							public void onSuccess() {
								LogUtils.d(TAG, "pre download bitmap end");
							}

							@Override
							public void onError(Exception e) {

							}
						});
					} catch (Exception e) {
						LogUtils.e(TAG, "Picasso.download", e);
					}
				}
				Map<String, Object> properties = new HashMap<>();
				properties.put("activityId", bean.getId());
				properties.put("$dialog_type", bean.getType());
				UploadEventManager.getInstance().track("$pullDialog", properties);
			}
			//请求所有数据
			DaoManager.getInstance().queryDialogLists(new DaoManager.IDialogListener() {
				@Override
				public void onResponse(List<TableDialogBean> list) {
					queryDialogList(list);
				}
			});
		} else {
			LogUtils.w(TAG, "clean all rules");
			deleteRule();
		}
	}

	/**
	 * Called at the start of each notifyEvent. It puts back the rules that verifyEvent removed
	 * after showing them, so they can match again under their frequency limits.
	 */
	private void checkReloadActivity() {
		for (String str : reloadActivityID) {
			reloadActivity(str);
		}
		reloadActivityID.clear();
	}

	/**
	 * 判断当前事件是否应该触发弹窗
	 *
	 * @param dialogBean 弹窗规则
	 * @return 返回true，满足规则，否则，返回false
	 */
	private boolean eventDialog(TableDialogBean dialogBean, EventBean eventBean) {
		LogUtils.d(TAG, "start preEventBean match");
		// Pre-events are matched in order, testing only the head of the list on each call. A match
		// removes the head, and only when the last one is consumed is the list set to null and
		// true returned. With [A, B], event A returns false and leaves [B], then event B returns
		// true. A null list returns false, so a fully matched rule does not fire again until its
		// pre-events are re-parsed on reload.
		List<EventRuleBean> preEventBeanLists = dialogBean.getPreEventsBean();
		if (preEventBeanLists != null) {
			LogUtils.d(TAG, "start preEventsBean match");
			Iterator<EventRuleBean> iterator = preEventBeanLists.iterator();
			boolean state = false;
			// 前置事件按顺序匹配，只比较下一个未匹配的事件
			if (iterator.hasNext() && RulesManager.matchEvent(eventBean, iterator.next())) {
				LogUtils.i(TAG, "preEventsBean match");
				iterator.remove();
				state = true;
			}
			if (state && !iterator.hasNext()) {
				LogUtils.i(TAG, "preEventsBean set null");
				dialogBean.setPreEventsBean(null);
				return true;
			}
		}

		return false;
	}

	/**
	 * Trigger test for rules of type 0 (IMP_DIALOG), where only "$pageview" events qualify. With
	 * no configured main page, a page view qualifies when ActivityLifeManager reports a count
	 * equal to FIRST_PAGE. Otherwise the event's "$url" must equal the trimmed main page.
	 */
	private boolean immediatelyDialog(EventBean eventBean) {
		LogUtils.i(TAG, "immediatelyDialog start");
		if (!eventBean.getXwhat().equals("$pageview")) {
			return false;
		}
		String mainPage = ConfigManager.getsInstance().getObtarenEaConfig().getMainPage().trim();
		LogUtils.i(TAG, "immediatelyDialog mainPage=" + mainPage);
		if ((mainPage == null || mainPage.isEmpty()) && ActivityLifeManager.getInstance().getPageViewCount() == FIRST_PAGE) {
			return true;
		}
		if (eventBean.getXcontext().get("$url").equals(mainPage)) {
			return true;
		} else {
			LogUtils.i(TAG, "immediatelyDialog failed");
		}
		return false;
	}

	/**
	 * Scans rules in list order and shows at most one dialog per call: the first rule that is
	 * inside its time window, whose trigger matches, that passes checkShowDialog and, for image
	 * styles, has a loaded bitmap. It is called from notifyEvent, after a download, and after each
	 * dialog click or close.
	 */
	private void verifyEvent(final EventBean eventBean) {
		if (ContextManager.getContext() == null) {
			return;
		}
		if (!isDialogVisible()) {
			LogUtils.i(TAG, "dialog visible: false");
			return;
		}
		LogUtils.i(TAG, "verifyEvent start");
		Iterator<TableDialogBean> iterator = dialogRulesLists.iterator();
		while (iterator.hasNext()) {
			final TableDialogBean dialogBean = iterator.next();
			if (dialogBean == null) {
				continue;
			}
			LogUtils.i(TAG, "item title: " + dialogBean.getTitle());
			if (!checkActivityTime(dialogBean.getStartTime(), dialogBean.getEndTime())) {
				LogUtils.i(TAG, "checkActivityTime  is invalid");
				continue;
			}
			if (dialogBean.getType() == 0) {
				if (!immediatelyDialog(eventBean)) {
					LogUtils.i(TAG, "dialog rule is invalid");
					continue;
				}
			} else if (!eventDialog(dialogBean, eventBean)) {
				LogUtils.i(TAG, "dialog rule is invalid");
				continue;
			}
			// Frequency checks come after the trigger. A rule whose pre-events just completed but
			// which is blocked here has already lost its pre-event list.
			int state = checkShowDialog(dialogBean);
			if (state != 0) {
				LogUtils.e(TAG, "state = " + state);
				continue;
			} else if ((dialogBean.getStyle() == DIALOG_STYLE_IMAGE || dialogBean.getStyle() == DIALOG_STYLE_HYBRID) && dialogBean.getBitmap() == null) {
				LogUtils.e(TAG, "bitmap is null");
				continue;
			}
			//变量替换
			if (dialogBean.getStyle() == DIALOG_STYLE_TEXT || dialogBean.getStyle() == DIALOG_STYLE_HYBRID) {
				dialogBean.setTitle(replaceText(dialogBean.getTitle(), false));
				dialogBean.setContent(replaceText(dialogBean.getContent(), false));
				dialogBean.setButtonLeft(deleteReplaceText(replaceText(dialogBean.getButtonLeft(), false)));
				dialogBean.setButtonMiddle(deleteReplaceText(replaceText(dialogBean.getButtonMiddle(), false)));
				dialogBean.setButtonRight(deleteReplaceText(replaceText(dialogBean.getButtonRight(), false)));
				try {
					dialogBean.setH5view(replaceText(URLDecoder.decode(dialogBean.getH5view(), "UTF-8"), true));
				} catch (Throwable tr) {
					LogUtils.e(TAG, "verifyEvent:", tr);
				}
			}
			LogUtils.i(TAG, "start open dialog");
			UploadEventManager.getInstance().setContext(eventBean.getAppid(), eventBean.getXcontext());
			// Queued so the next notifyEvent re-reads this rule from the database after it is
			// removed below.
			reloadActivityID.add(dialogBean.getId());
			// Android dialogs must be created on the main thread. The activity is read when the
			// Runnable runs, not when the rule matched.
			MainHandler.getInstance().post(new Runnable() {
				@Override
				public void run() {
					try {
						showDialog(ActivityLifeManager.getInstance().getActivity(), dialogBean);
					} catch (Exception e) {
						LogUtils.e(TAG, "showDialog:", e);
					}
				}
			});
			// Removing through the iterator avoids ConcurrentModificationException, and break ends
			// the scan after one dialog.
			iterator.remove();
			break;
		}
	}

	/**
	 * 校验弹窗频次规则
	 *
	 * @param dialogRuleBean 子规则
	 * @return state 返回0表示满足，不等于0表示不满足
	 */
	public int checkActivityRule(DialogRuleBean dialogRuleBean, String time, int count) {
		// A missing rule for the kind of action that happened last never blocks.
		if (dialogRuleBean == null) {
			return 0;
		}
		// OVER_PROJECT_MAX (type 1) allows one action of this kind, so any recorded count blocks.
		if (dialogRuleBean.getType() == OVER_PROJECT_MAX && count > 0) {
			return 2;
		}
		//ruleID自定义频次
		if (dialogRuleBean.getType() != 3 && dialogRuleBean.getCount() != 0 && (count >= dialogRuleBean.getCount())) {
			return 2;
		}
		// An interval applies only for "day" or "hour" with a positive value, and it passes once
		// more than that span has elapsed since time. For example, 2 with "day" needs more than 2
		// * 24 * 3600 * 1000 = 172,800,000 ms; the 24L keeps the product in long. Any other
		// interval type or value falls through to 0.
		if (dialogRuleBean.getIntervalType() != null && !dialogRuleBean.getIntervalType().isEmpty() && !(dialogRuleBean.getIntervalValue() == 0)) {
			if (dialogRuleBean.getIntervalType().equals("day") && dialogRuleBean.getIntervalValue() > 0) {
				if ((System.currentTimeMillis() - getLongCurrentTime(time)) > dialogRuleBean.getIntervalValue() * 24L * 3600 * 1000) {
					return 0;
				} else {
					return 2;
				}
			} else if (dialogRuleBean.getIntervalType().equals("hour") && dialogRuleBean.getIntervalValue() > 0) {
				if ((System.currentTimeMillis() - getLongCurrentTime(time)) > dialogRuleBean.getIntervalValue() * 60L * 60 * 1000) {
					return 0;
				} else {
					return 2;
				}
			}
		}
		return 0;
	}

	/**
	 * 检查弹窗频次
	 *
	 * @return 返回0显示弹窗，非0不显示弹窗
	 */
	private int checkShowDialog(TableDialogBean dialogBean) {
        /*
        1.读取弹窗计数
        2.判断count是否符合规则
        3.不符合返回不显示
        */
		String time = getCurrentTime();
		int maxCount = LoginManager.getImpDialogMaxCount();
		LogUtils.i(TAG, "maxCount = " + maxCount + "; countTmp = " + impDialogTotalCountForDate);
		// Daily cap across all dialogs, disabled when maxCount is 0. It applies only when the
		// stored total is dated today, because a new day leaves impDialogDate on an older date
		// until updateDialogStatistics resets the count.
		if (maxCount != 0 && (impDialogDate.startsWith(time.substring(0, time.indexOf(" "))))) {
			// （当天的日期为基准），默认为0表示不限制自然天总弹窗次数
			if (impDialogTotalCountForDate >= maxCount) {// 按天
				return IMP_DIALOG_ONLY_ONE;
			}
		}
		// No statistics row means this dialog was never clicked or closed, so it may show.
		TableDialogAnalyBean tableDialogAnalyBean = DaoManager.getInstance().getImpDialogCount(dialogBean.getId());
		if (tableDialogAnalyBean == null) {
			return 0;
		}
		LogUtils.i(TAG, "TableDialogAnalyBean = " + tableDialogAnalyBean.toString());
		// Without dialogRule JSON, the rule's own count and closeDialogType decide. For example,
		// count 2 with a stored count of 2 returns LIMIT_COUNT. A count of 0 means unlimited; then
		// DAY blocks after a click today and ACTIVITY after any click, while closes alone never
		// block.
		if (dialogBean.getDialogRule() == null || dialogBean.getDialogRule().isEmpty()) {
			if (dialogBean.getCount() == 0 || !(tableDialogAnalyBean.getCount() >= dialogBean.getCount())) {
				if (dialogBean.getCloseDialogType() == CLOSE_DIALOG_DAY) {
					if (tableDialogAnalyBean.getImpTime().startsWith(time.substring(0, time.indexOf(" ")))) {
						return IMP_DIALOG_EVERYTIME;
					}
				} else if (dialogBean.getCloseDialogType() == CLOSE_DIALOG_ACTIVITY) {
					if (tableDialogAnalyBean.getCount() >= 1) {
						return IMP_DIALOG_LIMIT_COUNT;
					}
				}
			} else {
				return IMP_DIALOG_LIMIT_COUNT;
			}
		} else {
			DialogRuleBean clickRuleBean = null;
			DialogRuleBean closeRuleBean = null;
			// With dialogRule JSON, the "click" entry governs after a click and any other entry
			// governs after a close. When several entries match, the last one wins.
			List<DialogRuleBean> dialogRuleBeanLists = JSON.parseArray(dialogBean.getDialogRule(), DialogRuleBean.class);
			for (DialogRuleBean dialogRuleBean : dialogRuleBeanLists) {
				if (dialogRuleBean.getEventType().equals(DIALOG_RULE_EVENT_TYPE_CLICK)) {
					clickRuleBean = dialogRuleBean;
				} else {
					closeRuleBean = dialogRuleBean;
				}
			}
			// A row with no time recorded for either action is not limited.
			if ((tableDialogAnalyBean.getCloseImpTime() == null || tableDialogAnalyBean.getCloseImpTime().isEmpty()) && (tableDialogAnalyBean.getImpTime() == null || tableDialogAnalyBean.getImpTime().isEmpty())) {
				return 0;
			}
			// Whichever action happened last decides, and its rule is checked against that
			// action's time and count. When both times exist their parsed values are compared, and
			// a tie goes to the close rule.
			if (tableDialogAnalyBean.getImpTime() != null && !tableDialogAnalyBean.getImpTime().isEmpty() && (tableDialogAnalyBean.getCloseImpTime() == null || tableDialogAnalyBean.getCloseImpTime().isEmpty())) {
				return checkActivityRule(clickRuleBean, tableDialogAnalyBean.getImpTime(), tableDialogAnalyBean.getCount());
			} else if (tableDialogAnalyBean.getCloseImpTime() != null && !tableDialogAnalyBean.getCloseImpTime().isEmpty() && (tableDialogAnalyBean.getImpTime() == null || tableDialogAnalyBean.getImpTime().isEmpty())) {
				return checkActivityRule(closeRuleBean, tableDialogAnalyBean.getCloseImpTime(), tableDialogAnalyBean.getCloseCount());
			} else if (getLongCurrentTime(tableDialogAnalyBean.getImpTime()) > getLongCurrentTime(tableDialogAnalyBean.getCloseImpTime())) {
				return checkActivityRule(clickRuleBean, tableDialogAnalyBean.getImpTime(), tableDialogAnalyBean.getCount());
			} else {
				return checkActivityRule(closeRuleBean, tableDialogAnalyBean.getCloseImpTime(), tableDialogAnalyBean.getCloseCount());
			}
		}
		return 0;
	}

	/**
	 * Entry point for each tracked event, given as JSON. The parsed event is stored before
	 * anything else, because replaceText and the later re-checks read it. Exceptions from parsing
	 * or from the checks are logged and swallowed.
	 */
	public void notifyEvent(final String event) {
		try {
			bean = JSON.parseObject(event, EventBean.class);
			checkReloadActivity();
			verifyEvent(bean);
		} catch (Exception e) {
			LogUtils.e(TAG, "notifyEvent:", e);
		}
	}

	/**
	 * 展示通知弹窗
	 */
	private void showDialog(Activity context, final TableDialogBean dialogBean) {
		// Runs on the main thread and picks the dialog class from the style, parsing the title,
		// content and button strings as JSON maps. An early return leaves nothing on screen, and
		// no DialogEvent callback fires, so continueCheckEvent is not triggered.
		LogUtils.i(TAG, "style = " + dialogBean.getStyle() + "; activityID = " + dialogBean.getId());
		//校验H5dialog
		if (!TextUtils.isEmpty(dialogBean.getH5view()) && (dialogBean.getStyle() == DIALOG_STYLE_TEXT || dialogBean.getStyle() == DIALOG_STYLE_HYBRID)) {
			Map<String, Object> titleLists = null;
			Map<String, Object> contentLists = null;
			Map<String, Object> buttonLeftLists = null;
			Map<String, Object> buttonMiddleLists = null;
			Map<String, Object> buttonRightLists = null;
			String title = dialogBean.getTitle();
			String content = dialogBean.getContent();
			LogUtils.d(TAG, "title = " + title + "; content = " + content);
			if (title != null && content != null) {
				String buttonLeft = dialogBean.getButtonLeft();
				String buttonMiddle = dialogBean.getButtonMiddle();
				String buttonRight = dialogBean.getButtonRight();
				titleLists = JSON.parseObject(title, Map.class);
				contentLists = JSON.parseObject(content, Map.class);
				if (buttonLeft != null) {
					buttonLeftLists = JSON.parseObject(buttonLeft, Map.class);
				}
				if (buttonMiddle != null) {
					buttonMiddleLists = JSON.parseObject(buttonMiddle, Map.class);
				}
				if (buttonRight != null) {
					buttonRightLists = JSON.parseObject(buttonRight, Map.class);
				}
				H5Dialog h5Dialog = new H5Dialog(context, dialogBean.getId(), titleLists, contentLists, dialogBean.getH5view(), buttonLeftLists, buttonMiddleLists, buttonRightLists, new DialogEvent());
				h5Dialog.setCanceledOnTouchOutside(false);
				h5Dialog.setCancelable(true);
				h5Dialog.show();
			} else {
				LogUtils.e(TAG, "title or content is null");
			}

		} else if (dialogBean.getStyle() == DIALOG_STYLE_IMAGE) {
			// Image style shows the bitmap that verifyEvent required, together with the rule's
			// click event.
			ImageDialog imageDialog = new ImageDialog(context, dialogBean.getId(), dialogBean.getBitmap(), dialogBean.getClickEvent(), new DialogEvent());
			imageDialog.setCanceledOnTouchOutside(false);
			imageDialog.setCancelable(true);
			imageDialog.show();
		} else if (dialogBean.getStyle() == DIALOG_STYLE_TEXT) {
			Map<String, Object> titleLists = null;
			Map<String, Object> contentLists = null;
			Map<String, Object> buttonLeftLists = null;
			Map<String, Object> buttonMiddleLists = null;
			Map<String, Object> buttonRightLists = null;
			String title = dialogBean.getTitle();
			String content = dialogBean.getContent();
			String buttonLeft = dialogBean.getButtonLeft();
			String buttonMiddle = dialogBean.getButtonMiddle();
			String buttonRight = dialogBean.getButtonRight();
			LogUtils.d(TAG, "title = " + title + "; content = " + content + "; buttonMiddle = " + buttonLeft);
			// Text style requires title and content, and missing buttons are passed as null maps.
			if (title == null || content == null) {
				LogUtils.e(TAG, "title or content, buttonMiddle, buttonRight is null");
				return;
			}
			titleLists = JSON.parseObject(title, Map.class);
			contentLists = JSON.parseObject(content, Map.class);
			if (buttonLeft != null) {
				buttonLeftLists = JSON.parseObject(buttonLeft, Map.class);
			}
			if (buttonMiddle != null) {
				buttonMiddleLists = JSON.parseObject(buttonMiddle, Map.class);
			}
			if (buttonRight != null) {
				buttonRightLists = JSON.parseObject(buttonRight, Map.class);
			}
			CustomTextDialog dialog = new CustomTextDialog(context, dialogBean.getId(), titleLists, contentLists, buttonLeftLists, buttonMiddleLists, buttonRightLists, new DialogEvent());
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else if (dialogBean.getStyle() == DIALOG_STYLE_HYBRID) {
			Map<String, Object> titleLists;
			Map<String, Object> contentLists;
			Map<String, Object> buttonMiddleLists;
			String title = dialogBean.getTitle();
			String content = dialogBean.getContent();
			String buttonMiddle = dialogBean.getButtonMiddle();
			LogUtils.d(TAG, "title = " + title + "; content = " + content + "; buttonMiddle = " + buttonMiddle);
			// Hybrid style requires title, content and the middle button. Left and right buttons
			// are not passed on.
			if (title == null || content == null || buttonMiddle == null) {
				LogUtils.e(TAG, "title or content, buttonMiddle is null");
				return;
			}
			titleLists = JSON.parseObject(title, Map.class);
			contentLists = JSON.parseObject(content, Map.class);
			buttonMiddleLists = JSON.parseObject(buttonMiddle, Map.class);
			HybridDialog dialog = new HybridDialog(context, dialogBean.getId(), dialogBean.getBitmap(), titleLists, contentLists, buttonMiddleLists, new DialogEvent());
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} else if (dialogBean.getStyle() == DIALOG_STYLE_H5) {
			// H5 style loads the rule's H5 URL and needs no bitmap or text.
			WebDialog webDialog = new WebDialog(context, dialogBean.getId(), dialogBean.getH5Url(), new DialogEvent());
			webDialog.setCanceledOnTouchOutside(false);
			webDialog.setCancelable(true);
			webDialog.show();
		}
	}

	/**
	 * Both callbacks post to ThreadUtils and update statistics before re-checking, so the re-check
	 * sees the new counts.
	 */
	private class DialogEvent implements DialogClickListener {
		@Override
		public void onDialogClick(final String id, final boolean isSkip) {
			LogUtils.i(TAG, "onDialogClick");
			ThreadUtils.getInstance().post(new Runnable() {
				@Override
				public void run() {
					updateDialogStatistics(id, DIALOG_RULE_EVENT_TYPE_CLICK);
					if (!isSkip) {
						continueCheckEvent();
					}
				}
			});
		}

		@Override
		public void onDialogClose(final String id) {
			LogUtils.i(TAG, "onDialogClose");
			ThreadUtils.getInstance().post(new Runnable() {
				@Override
				public void run() {
					updateDialogStatistics(id, DIALOG_RULE_EVENT_TYPE_CLOSE);
					continueCheckEvent();
				}
			});
		}
	}

	/**
	 * Wipes the in-memory rules as well as the persisted rules and statistics. insertRules uses it
	 * when the server returns no rules.
	 */
	private void deleteRule() {
		dialogRulesLists.clear();
		DaoManager.getInstance().deleteDialogLists();
		DaoManager.getInstance().deleteDialogAnalyLists();
	}

	/**
	 * Fetches rules from the server's IN_APP_URL, and only in the main process. An empty post body
	 * is only logged, and the request is still sent. On failure it retries after a random delay
	 * derived from the try count, and stops once the shared try count exceeds 3. A response with
	 * code "0" hands its data to insertRules on the ThreadUtils thread; other codes and parse
	 * errors are only logged.
	 */
	public void downloadDialogList() {
		Context context;
		if ((context = ContextManager.getContext()) == null) {
			return;
		}
		if (!CommonUtils.isMainProcess(context)) {
			LogUtils.d(TAG, "process is not Main, not download dialog list");
			return;
		}
		final String postData = getPostData();
		if (postData == null || postData.isEmpty()) {
			LogUtils.e(TAG, "userID or token is empty");
		}
		LogUtils.i(TAG, "url = " + ConfigManager.getsInstance().getHttpUrl() + IN_APP_URL);

		NetworkCommUtils.httpPostRequest(ConfigManager.getsInstance().getHttpUrl() + IN_APP_URL, postData, new NetworkCommUtils.httpRequestListener() {
			@Override
			public void onFailure(int statusCode, String error) {
				LogUtils.d(TAG, IN_APP_URL + " onFailure = " + error);
				DialogManager.this.setTryCount(DialogManager.this.getTryCount() + 1);
				if (DialogManager.this.getTryCount() > 3) {
					return;
				}
				ThreadUtils.getInstance().postDelayed(new Runnable() {
					@Override
					public void run() {
						downloadDialogList();
					}
				}, CommonUtils.getRandom(NetworkCommUtils.getTryCount(DialogManager.this.getTryCount())));
			}

			@Override
			public void onSuccess(String result) {
				LogUtils.i(TAG, IN_APP_URL + " response = " + result);
				try {
					final DialogResponseBean responseBean = JSON.parseObject(result, DialogResponseBean.class);
					if (responseBean.getCode().equals("0")) {
						final List<TableDialogBean> list = responseBean.getData();
						ThreadUtils.getInstance().post(new Runnable() {
							@Override
							public void run() {
								insertRules(list);
							}
						});
					} else {
						LogUtils.e(TAG, "errorCode = " + responseBean.getCode() + "; errorMessage = " + responseBean.getMessage());
					}
				} catch (Exception e) {
					LogUtils.e(TAG, "downloadDialogList:", e);
				}
			}
		});
	}

	/**
	 * 启动SDK查询所有的弹窗
	 */
	public void init() {
		// Loads stored rules without setting downloadState, so no event is re-checked here.
		// loadDialogTotalStatistics then restores the daily total.
		DaoManager.getInstance().queryDialogLists(new DaoManager.IDialogListener() {
			@Override
			public void onResponse(List<TableDialogBean> list) {
				queryDialogList(list);
			}
		});
		loadDialogTotalStatistics();
	}

	/**
	 * 清空弹窗记录
	 */
	public void clearDialogList() {
		// Removes persisted rules and statistics but, unlike deleteRule, leaves the in-memory
		// list.
		DaoManager.getInstance().deleteDialogLists();
		DaoManager.getInstance().deleteDialogAnalyLists();
	}

	public void release() {
		// Clears only the in-memory rules. The database keeps them, so init can load them again.
		dialogRulesLists.clear();
	}

	/**
	 * Re-runs the check on the last notified event after a dialog is clicked or closed, so another
	 * qualifying rule can show in turn.
	 */
	private void continueCheckEvent() {
		if (bean == null) {
			return;
		}
		LogUtils.i(TAG, "continueCheckEvent");
		verifyEvent(bean);
	}

	/**
	 * 查询所有的弹窗
	 */
	private void queryDialogList(List<TableDialogBean> list) {
		// Replaces the in-memory rules with the given rows after parsing their pre-events and
		// loading their images. A null or empty list returns early and keeps the current rules.
		// Picasso's get() is synchronous and may not be called on the main thread.
		LogUtils.i(TAG, "queryDialogList start");
		if (list == null || list.size() == ZERO) {
			LogUtils.i(TAG, "queryDialogList size = 0");
			return;
		}
		for (TableDialogBean bean : list) {
			if (bean.getPreEvents() != null) {
				bean.setPreEventsBean(JSON.parseArray(bean.getPreEvents(), EventRuleBean.class));
			}
			if (bean.getStyle() == DIALOG_STYLE_IMAGE || bean.getStyle() == DIALOG_STYLE_HYBRID) {
				//下载图片
				LogUtils.d(TAG, "download bitmap start");
				try {
					Context context;
					if ((context = ContextManager.getContext()) == null) {
						// Without a context the method returns before replacing the list, so the
						// old rules stay in place.
						return;
					}
					bean.setBitmap(Picasso.get().load(bean.getPicture()).get());
				} catch (Exception e) {
					// A failed load leaves the bitmap null, and verifyEvent then skips the rule.
					LogUtils.e(TAG, "Picasso.download", e);
				}
				LogUtils.d(TAG, "download bitmap end");
			}
		}
		dialogRulesLists.clear();
		dialogRulesLists.addAll(list);
		LogUtils.i(TAG, "queryDialogList end, list size:" + dialogRulesLists.size());
		// Only a load that follows insertRules re-checks the stored event.
		if (downloadState) {
			downloadState = false;
			if (bean == null) {
				return;
			}
			verifyEvent(bean);
		}
	}

	private void reloadActivity(String activityID) {
		// Re-reads one shown rule from the database, rebuilds its pre-event list and bitmap as
		// queryDialogList does, and appends it to the in-memory rules.
		List<TableDialogBean> list = DaoManager.getInstance().queryDialogItem(activityID);
		if (list == null) {
			return;
		}
		for (TableDialogBean bean : list) {
			if (bean.getPreEvents() != null) {
				bean.setPreEventsBean(JSON.parseArray(bean.getPreEvents(), EventRuleBean.class));
			}
			if (bean.getStyle() == DIALOG_STYLE_IMAGE || bean.getStyle() == DIALOG_STYLE_HYBRID) {
				//下载图片
				LogUtils.d(TAG, "download bitmap start");
				try {
					Context context;
					if ((context = ContextManager.getContext()) == null) {
						return;
					}
					bean.setBitmap(Picasso.get().load(bean.getPicture()).get());
				} catch (Exception e) {
					LogUtils.e(TAG, "Picasso.download", e);
				}
				LogUtils.d(TAG, "download bitmap end");
			}
		}
		// Appended rather than reinserted, so the rule moves to the end of the scan order.
		dialogRulesLists.addAll(list);
		LogUtils.i(TAG, "mDialogRulesLists size: " + dialogRulesLists.size());
	}

	private String getCurrentTime() {
		// Local time, where the single space between date and time is what the date-prefix checks
		// split on.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(System.currentTimeMillis());
		return simpleDateFormat.format(date);
	}

	private void loadDialogTotalStatistics() {
		Context context;
		if ((context = ContextManager.getContext()) == null) {
			return;
		}
		// Restores impDialogDate and the daily total from "<timestamp>=<count>". For example,
		// "yyyy-MM-dd 10:00:00=3" gives a count of 3.
		String countStr = PreferencesUtils.getString(context, APP_DIALOG_COUNT, "");
		LogUtils.i(TAG, "dialogCount = " + countStr);
		if (!countStr.isEmpty()) {
			String[] countTmpList = countStr.split("=");
			impDialogDate = countTmpList[0];
			impDialogTotalCountForDate = Integer.valueOf(countTmpList[1]);
			LogUtils.i(TAG, "impDialogDate = " + impDialogDate + "; impDialogTotalCountForDate = " + impDialogTotalCountForDate);
		}
	}

	/**
	 * Records a click or close for one dialog and for the day. A new statistics row starts with
	 * empty times and a count of 1 for the action, and an existing row gets that action's time
	 * replaced and its count incremented. Both actions add to the daily total, so a close after
	 * two clicks today makes it 3.
	 */
	private void updateDialogStatistics(String id, String operate) {
		boolean isNew;
		String time = getCurrentTime();
		TableDialogAnalyBean tableDialogAnalyBean = DaoManager.getInstance().getImpDialogCount(id);
		if (tableDialogAnalyBean == null) {
			tableDialogAnalyBean = new TableDialogAnalyBean();
			tableDialogAnalyBean.setImpTime("");
			tableDialogAnalyBean.setCloseImpTime("");
			tableDialogAnalyBean.setId(id);
			isNew = true;
		} else {
			isNew = false;
		}
		if (operate.equals("click")) {
			tableDialogAnalyBean.setImpTime(time);
			tableDialogAnalyBean.setCount(isNew ? 1 : (tableDialogAnalyBean.getCount() + 1));
		} else {
			tableDialogAnalyBean.setCloseImpTime(time);
			tableDialogAnalyBean.setCloseCount(isNew ? 1 : (tableDialogAnalyBean.getCloseCount() + 1));
		}
		LogUtils.i(TAG, "update TableDialogAnalyBean = " + tableDialogAnalyBean.toString());
		if (isNew) {
			DaoManager.getInstance().insertTableDialogAnaly(tableDialogAnalyBean);
		} else {
			DaoManager.getInstance().updateImpDialogCount(tableDialogAnalyBean);
		}
		//更新弹窗时间和数据
		// 日期变化时重新开始当天计数
		if (!impDialogDate.startsWith(time.substring(0, time.indexOf(" ")))) {
			impDialogTotalCountForDate = 0;
		}
		impDialogTotalCountForDate++;
		impDialogDate = time;
		String dialogCount = impDialogDate + "=" + impDialogTotalCountForDate;
		LogUtils.i(TAG, "update dialogCount = " + dialogCount);
		Context context;
		// Without a context the in-memory total is still updated but not written to preferences.
		if ((context = ContextManager.getContext()) == null) {
			return;
		}
		PreferencesUtils.putString(context, APP_DIALOG_COUNT, dialogCount);
	}

	private static final int ZERO = 0;
}
