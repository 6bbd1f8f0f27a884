/*
 * Downloads banner lists and default-banner lists over HTTP, stores them through DaoManager, and
 * keeps in-memory copies of them in bannerList and defaultBannerList. Each in-memory entry has
 * passed its checks and has its images already fetched. loadBanner shows the first banner that is
 * eligible for a location slot; when none is eligible, it shows the default banner for that slot.
 * Some banners are gated by events: notifyEvent matches incoming events against each banner's
 * rules and records matches in a preference-held JSON map, and only recorded banners become
 * eligible. A matched banner can also be replaced by a newer server copy that was held back. init
 * fills both lists from the database, and a successful download refills them.
 */
package com.obtaren.easdk.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.obtaren.easdk.ObtarenBannerConfig;
import com.obtaren.easdk.ObtarenEaBannerListener;
import com.obtaren.easdk.BaseManager;
import com.obtaren.easdk.ConfigManager;
import com.obtaren.easdk.ContextManager;
import com.obtaren.easdk.R;
import com.obtaren.easdk.db.DaoManager;
import com.obtaren.easdk.db.TableBannerBean;
import com.obtaren.easdk.db.TableDefaultBannerBean;
import com.obtaren.easdk.event.EventBean;
import com.obtaren.easdk.event.EventRuleBean;
import com.obtaren.easdk.event.TriggerEventRequestBean;
import com.obtaren.easdk.login.LoginManager;
import com.obtaren.easdk.rules.RulesManager;
import com.obtaren.easdk.util.CommonUtils;
import com.obtaren.easdk.util.LogUtils;
import com.obtaren.easdk.util.MainHandler;
import com.obtaren.easdk.util.NetworkCommUtils;
import com.obtaren.easdk.util.PreferencesUtils;
import com.obtaren.easdk.util.StartActivityUtils;
import com.obtaren.easdk.util.ThreadUtils;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Both in-memory lists are rebuilt by the query methods. These run from init, or on a ThreadUtils
 * task after a successful download.
 */
public class BannerManager extends BaseManager {

    /**
     * Values of a banner's style field. They select the layout in loadBanner and
     * loadDefaultBanner, and a style with no matching value renders nothing.
     */
    private static final int BANNER_STYLE_LEFT_TEXT_RIGHT_PICTURE = 1;
    private static final int BANNER_STYLE_UP_TEXT_DOWN_PICTURE = 2;
    private static final int BANNER_STYLE_UP_TEXT_DOWN_SMALL_PICTURES = 3;
    private static final int BANNER_STYLE_UP_TEXT_DOWN_VIDEO = 4;
    private static final int BANNER_STYLE_AUTO_PLAY_PICTURES = 5;

    /**
     * The banner id is appended to this prefix. The resulting key holds the raw server JSON of a
     * newer version of an event-gated banner, which waits there until its event fires.
     */
    private static final String KEY_BANNER_CACHE_PRE = "banner_cache_";
    /**
     * This key holds a JSON object that maps a banner id to true once one of that banner's event
     * rules has matched, for example {"12":true}.
     */
    private static final String KEY_BANNER_EVENT_STATUS = "banner_event_status";

    private static final String TAG = "BannerManager";
    /**
     * These paths are appended to the base URL from ConfigManager. downloadBannerList chooses one
     * of them from its flag.
     */
    private static final String PATH_BANNER = "/push/sdk/banner";
    private static final String PATH_DEFAULT_BANNER = "/push/sdk/defBanner";
    /**
     * Holds only banners that passed setupBannerBean, with their bitmaps attached. loadBanner
     * scans it in order, so the first eligible entry for a location wins.
     */
    private ArrayList<TableBannerBean> bannerList = new ArrayList<>();
    private ArrayList<TableDefaultBannerBean> defaultBannerList = new ArrayList<>();

    /**
     * The concatenated fields decide whether a server banner differs from the stored one, and
     * insertBannerList compares their MD5. Id, location and style are not part of the string, so a
     * change to those alone does not count as a change. A null field adds the text "null".
     */
    private String getBannerIdentify(TableBannerBean bannerBean) {
        String s = bannerBean.getClickEvent() +
                bannerBean.getContent() +
                bannerBean.getEndTime() +
                bannerBean.getEvents() +
                bannerBean.getResource() +
                bannerBean.getStartTime();
        return s;
    }

    /**
     * Walks the response's data array to find the raw JSON object whose id matches, so that the
     * exact server text can be cached. It returns null when no entry matches, and any Throwable
     * raised while parsing is logged and also yields null.
     */
    private String getBannerStr(String s, String id) {
        try {
            JSONObject j = com.alibaba.fastjson.JSON.parseObject(s);
            JSONArray dataArray = j.getJSONArray("data");
            for (int i = 0; i < dataArray.size(); i++) {
                JSONObject json = dataArray.getJSONObject(i);
                if (id.equals(json.getString("id"))) {
                    return json.toJSONString();
                }
            }
        } catch (Throwable t) {
            LogUtils.e(TAG, "getBannerStr fail", t);
        }
        return null;
    }

    /**
     * Builds the POST body from the new-user flag, the login token, the user id stored under
     * "xwho", and an optional single event. It returns null only when there is no Context or
     * serialization throws. An empty id or token is logged, but the body is still built.
     */
    private String getRequestData(EventBean event) {
        TriggerEventRequestBean body = new TriggerEventRequestBean();
        final String token = LoginManager.getToken();
        Context context = ContextManager.getContext();
        if (context == null) {
            return null;
        }

        // The default is the empty string, so an absent key gives "" rather than a stored value.
        final String userID = PreferencesUtils.getString(context, "xwho", "");

        LogUtils.i(TAG, "userID = " + userID);
        if (userID == null ||
                userID.isEmpty() ||
                token == null ||
                token.isEmpty()) {
            LogUtils.e(TAG, "userID or token is empty");
        }

        // The new-user flag comes from DaoManager's user state and is sent with every request.
        body.setNewUser(DaoManager.getInstance().getUserState());
        body.setToken(token);
        body.setUserId(userID);
        if (event != null) {
            List<EventBean> eventList = new ArrayList<>();
            eventList.add(event);
            body.setEvents(eventList);
        }
        body.setUserId(userID);

        String result = null;
        try {
            result = com.alibaba.fastjson.JSON.toJSONString(body);
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "getRequestData:", throwable);
        }
        return result;
    }

    /**
     * Runs on a ThreadUtils task after a successful download. Each new banner is compared with the
     * stored row that has the same id. A changed banner that has event rules, whose event has
     * already happened for the stored version, keeps the stored version, and its new server JSON
     * is parked under the banner cache key. verifyEvent swaps the parked copy in on the next
     * matching event. All other banners are written as received.
     */
    private void insertBannerList(List<TableBannerBean> bannerList, String message) {
        Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        // This runs before the empty check. With a null or empty list no stored id is found, so
        // every event status and every parked copy is removed.
        updateBannerEventHappenStatus(context, bannerList);
        if (bannerList == null || bannerList.size() == 0) {
            LogUtils.w(TAG, "clean all BannerList");
            DaoManager.getInstance().deleteBannerList();
            // An empty response clears both the database rows and the in-memory list, so
            // loadBanner falls back to default banners.
            this.bannerList.clear();
            return;
        }

        for (int index = 0; index < bannerList.size(); index++) {
            TableBannerBean newBanner = bannerList.get(index);
            String id = newBanner.getId();
            List<TableBannerBean> existBannerList = DaoManager.getInstance().queryBannerItem(id);
            // The MD5 of the new banner is set before the comparison. The stored banner's MD5 is
            // recomputed on the next lines from its current fields instead of being read from its
            // column.
            newBanner.setEventsMD5(CommonUtils.getMD5(getBannerIdentify(newBanner)));
            if (existBannerList != null && existBannerList.size() != 0) {
                TableBannerBean existBanner = existBannerList.get(0);
                existBanner.setEventsMD5(CommonUtils.getMD5(getBannerIdentify(existBanner)));
                // Example: the stored banner has rules, the server changes its content, and the
                // user has already triggered it. The user keeps the old banner and the new one is
                // parked. If the event had not happened, or the new rules are null or "[]", the
                // new banner goes straight in.
                if (!TextUtils.equals(existBanner.getEventsMD5(), newBanner.getEventsMD5()) &&
                        newBanner.getEvents() != null && !newBanner.getEvents().equals("[]")) {
                    if (isBannerEventHappen(context, id)) {
                        String bannerStr = getBannerStr(message, id);
                        if (!TextUtils.isEmpty(bannerStr)) {
                            // This replaces the entry in the list that is about to be persisted,
                            // so the database keeps the old row. It happens only when the raw JSON
                            // could be found to park.
                            bannerList.set(index, existBanner);
                            PreferencesUtils.putString(context, KEY_BANNER_CACHE_PRE + id, bannerStr);
                        }
                    }
                }
            }
        }

        // Persists the list, then rebuilds bannerList from what the database returns rather than
        // from the response objects.
        DaoManager.getInstance().insertBannerList(bannerList);
        queryBannerList(DaoManager.getInstance().queryBannerList());
    }

    /**
     * An empty or null list deletes the stored default banners. The in-memory defaultBannerList is
     * left as it was.
     */
    private void insertDefaultBannerList(List<TableDefaultBannerBean> defaultBannerList) {
        if (defaultBannerList == null || defaultBannerList.size() == 0) {
            LogUtils.e(TAG, "clean all defaultBannerList");
            DaoManager.getInstance().deleteDefaultBannerList();
            return;
        }
        DaoManager.getInstance().insertDefaultBannerList(defaultBannerList);
        queryDefaultBannerList(DaoManager.getInstance().queryDefaultBannerList());
    }

    /**
     * Reads the status map and returns the flag stored for the id. An empty map string yields
     * false, and any parse or lookup failure is logged and yields false.
     */
    private boolean isBannerEventHappen(Context context, String id) {
        String s = PreferencesUtils.getString(context, KEY_BANNER_EVENT_STATUS, "");
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        try {
            JSONObject j = com.alibaba.fastjson.JSON.parseObject(s);
            return j.getBoolean(id);
        } catch (Exception e) {
            LogUtils.e(TAG, "eventHappened fail", e);
        }
        return false;
    }

    /**
     * Maps each picture URL to its own click event. The LinkedHashMap keeps the server's order,
     * and a duplicate URL keeps one entry with the last click event seen. A null picture list
     * passes an empty map to the view.
     */
    private void loadAutoPlayPictures(FrameLayout frameLayout, String s, String clickEvent) {
        LogUtils.i(TAG, "resource = " + s);

        Map<String, String> urlItemMap = new LinkedHashMap<>();
        BannerResourceBean resourceBean = com.alibaba.fastjson.JSON.parseObject(s, BannerResourceBean.class);
        if (resourceBean.getPicture() != null) {
            for (BannerResourceBean.PictureResource pictureResource : resourceBean.getPicture()) {
                urlItemMap.put(pictureResource.getUrl(), pictureResource.getClickEvent());
            }
        }
        BannerAutoPlayPicturesView bannerAutoPlayPicturesView = new BannerAutoPlayPicturesView();
        bannerAutoPlayPicturesView.addView(frameLayout, urlItemMap);
    }

    /**
     * Renders the first default banner whose location matches. The break after the post means at
     * most one view is queued per call. Default banners get a null click event, and the
     * left-text-right-picture style also gets null text.
     */
    private void loadDefaultBanner(ObtarenBannerConfig obtarenEaBannerListener, FrameLayout frameLayout) {
        String locationID = obtarenEaBannerListener.getLocationID();
        Iterator<TableDefaultBannerBean> iterator = defaultBannerList.iterator();
        final Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        while (iterator.hasNext()) {
            TableDefaultBannerBean item = iterator.next();
            if (item.getLocationId().equals(locationID)) {
                LogUtils.i(TAG, "style = " + item.getStyle());
                // Views are built on the main thread through MainHandler, since Android requires
                // it and the caller may be on another thread. The try/catch logs any failure
                // during inflation or styling.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (item.getStyle() == BANNER_STYLE_UP_TEXT_DOWN_PICTURE) {    //图片在下
                                // Bitmaps that failed to download are missing from the list, so
                                // the size check stops rendering instead of reading past the end.
                                if (item.getBitmap().size() < 1) {
                                    return;
                                }
                                loadUpTextDownPicture(context, frameLayout, item.getContent(), null, item.getBitmap().get(0));
                            } else if (item.getStyle() == BANNER_STYLE_UP_TEXT_DOWN_SMALL_PICTURES) { //3张小图
                                if (item.getBitmap().size() < 3) {
                                    return;
                                }
                                // Bitmaps are passed in reverse. Index 2 goes to the left view,
                                // index 1 to the middle and index 0 to the right.
                                loadUpTextDownPictures(context, frameLayout, item.getContent(), null, item.getBitmap().get(2), item.getBitmap().get(1), item.getBitmap().get(0));
                            } else if (item.getStyle() == BANNER_STYLE_LEFT_TEXT_RIGHT_PICTURE) { //图片在右
                                if (item.getBitmap().size() < 1) {
                                    return;
                                }
                                loadLeftTextRightPicture(context, frameLayout, null, null, item.getBitmap().get(0));
                            } else if (item.getStyle() == BANNER_STYLE_UP_TEXT_DOWN_VIDEO) {   //视频
                                LogUtils.i(TAG, "BANNER_STYLE_UP_TEXT_DOWN_VIDEO url = " + item.getResourceBean().getVideo().get(0).getUrl());
                                BannerVideoViewEx bannerVideoView = new BannerVideoViewEx();
                                bannerVideoView.addVideoView(frameLayout, item.getBitmap().get(0), item.getResourceBean(), item.getContent());
                            } else if (item.getStyle() == BANNER_STYLE_AUTO_PLAY_PICTURES) { //轮播图
                                loadAutoPlayPictures(frameLayout, item.getResource(), item.getClickEvent());
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "loadDefaultBanner:", e);
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Inflates with attachToRoot false so the view takes the FrameLayout's layout params, then
     * adds it explicitly. Existing children of the FrameLayout are not removed.
     */
    private void loadLeftTextRightPicture(Context context, FrameLayout frameLayout, String text, String onclickEvent, Bitmap bitmap) {
        View view = LayoutInflater.from(context).inflate(R.layout.ea_banner_left_text_right_picture, frameLayout, false);
        ImageView pictureView = view.findViewById(R.id.ea_picture);
        pictureView.setImageBitmap(bitmap);

        TextView textView = view.findViewById(R.id.ea_text);

        setOnClickListener(view, onclickEvent);
        // Any click on the whole inflated view starts the click event, not only clicks on the
        // picture.
        setTextStyle(text, textView);

        frameLayout.addView(view);
    }

    /**
     * Same inflate-and-add steps as the left/right layout, with the text placed above a single
     * picture.
     */
    private void loadUpTextDownPicture(Context context, FrameLayout frameLayout, String text, String onClickEvent, Bitmap bitmap) {
        View view = LayoutInflater.from(context).inflate(R.layout.ea_banner_up_text_down_picture, frameLayout, false);
        ImageView pictureView = view.findViewById(R.id.ea_picture);
        pictureView.setImageBitmap(bitmap);

        TextView textView = view.findViewById(R.id.ea_text);
        setTextStyle(text, textView);

        setOnClickListener(view, onClickEvent);
        frameLayout.addView(view);
    }

    /**
     * The three bitmaps fill the left, middle and right views in the order they are passed.
     */
    private void loadUpTextDownPictures(Context context, FrameLayout frameLayout, String text, String onclickEvent, Bitmap bitmap1, Bitmap bitmap2, Bitmap bitmap3) {
        View view = LayoutInflater.from(context).inflate(R.layout.ea_banner_up_text_down_small_pictures, frameLayout, false);
        ImageView pictureView1 = view.findViewById(R.id.ea_picture_left);
        ImageView pictureView2 = view.findViewById(R.id.ea_picture_middle);
        ImageView pictureView3 = view.findViewById(R.id.ea_picture_right);
        pictureView1.setImageBitmap(bitmap1);
        pictureView2.setImageBitmap(bitmap2);
        pictureView3.setImageBitmap(bitmap3);

        TextView textView = view.findViewById(R.id.ea_text);
        setTextStyle(text, textView);
        setOnClickListener(view, onclickEvent);
        frameLayout.addView(view);
    }

    /**
     * Only code "0" counts as success. The raw message is handed on with the list so
     * insertBannerList can park exact per-banner JSON. A null code throws inside the try and is
     * logged like other parse failures.
     */
    private void parserBannerData(final String message) {
        try {
            final BannerResponseBean body = com.alibaba.fastjson.JSON.parseObject(message, BannerResponseBean.class);
            String errorCode = body.getCode();
            if (errorCode.equals("0")) {
                final List<TableBannerBean> bannerItemList = body.getData();
                // Database work and image downloads move off the network callback onto the
                // ThreadUtils worker.
                ThreadUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        insertBannerList(bannerItemList, message);
                    }
                });
            } else {
                String errorMessage = body.getMessage();
                LogUtils.e(TAG, "errorCode = " + errorCode + "; errorMessage = " + errorMessage);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parserBannerData:", e);
        }
    }

    /**
     * Any parse exception propagates to the caller.
     */
    private BannerContentBean parserContent(String contentStr) {
        BannerContentBean body = com.alibaba.fastjson.JSON.parseObject(contentStr, BannerContentBean.class);
        return body;
    }

    /**
     * Mirrors parserBannerData for the default-banner endpoint, but no raw message is needed here.
     */
    private void parserDefaultBannerData(final String message) {
        try {
            final DefaultBannerResponseBean body = com.alibaba.fastjson.JSON.parseObject(message, DefaultBannerResponseBean.class);
            String errorCode = body.getCode();
            if (errorCode.equals("0")) {
                final List<TableDefaultBannerBean> defaultBannerList = body.getData();
                ThreadUtils.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        insertDefaultBannerList(defaultBannerList);
                    }
                });
            } else {
                String errorMessage = body.getMessage();
                LogUtils.e(TAG, "errorCode = " + errorCode + "; errorMessage = " + errorMessage);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parserDefaultBannerData:", e);
        }
    }

    /**
     * Removes entries that fail setupBannerBean from the passed list in place, then replaces
     * bannerList with what remains. A null or empty input returns without touching bannerList.
     * setupBannerBean uses Picasso's synchronous get(), which Picasso rejects on the main thread,
     * so this must run off it.
     */
    private void queryBannerList(List<TableBannerBean> bannerItemList) {
        if (bannerItemList == null || bannerItemList.size() == 0) {
            return;
        }
        Iterator<TableBannerBean> iterator = bannerItemList.iterator();
        Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        while (iterator.hasNext()) {
            TableBannerBean item = iterator.next();
            if (!setupBannerBean(context, item)) {
                iterator.remove();
            }
        }
        // Clear and addAll keep the same list object, so other code that holds a reference to
        // bannerList sees the new contents.
        bannerList.clear();
        bannerList.addAll(bannerItemList);
        LogUtils.i(TAG, "bannerList end, list size:" + bannerList.size());
    }

    /**
     * Validates each default banner inline: an empty resource, or one with neither pictures nor
     * videos, is dropped. Bitmaps are then fetched synchronously and the survivors replace
     * defaultBannerList. Unlike setupBannerBean, this method does not check the activity time
     * window.
     */
    private void queryDefaultBannerList(List<TableDefaultBannerBean> defaultBannerItemList) {
        if (defaultBannerItemList == null || defaultBannerItemList.size() == 0) {
            return;
        }
        Iterator<TableDefaultBannerBean> iterator = defaultBannerItemList.iterator();
        Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        while (iterator.hasNext()) {
            TableDefaultBannerBean item = iterator.next();
            String resource = item.getResource();
            if (resource == null || resource.isEmpty()) {
                iterator.remove();
                continue;
            }

            // A malformed resource string throws here, uncaught, so the whole refresh stops before
            // defaultBannerList is replaced.
            BannerResourceBean resourceBean = com.alibaba.fastjson.JSON.parseObject(resource, BannerResourceBean.class);
            if (resourceBean.getPicture() == null && resourceBean.getVideo() == null) {
                iterator.remove();
                continue;
            }
            List<Bitmap> bitmapList = new ArrayList<>();
            // When a resource has both pictures and videos, only the pictures are fetched, because
            // of the else-if.
            if (resourceBean.getPicture() != null) {
                for (final BannerResourceBean.PictureResource pictureResource : resourceBean.getPicture()) {
                    final String url = pictureResource.getUrl();
                    downloadPicture(url);
                    try {
                        // Picasso's get() blocks until the image is decoded. An IOException skips
                        // that image, so later indices shift. Example: three URLs where the second
                        // fails leave two bitmaps, and the small-pictures style then draws
                        // nothing.
                        Bitmap bitmap = Picasso.get().load(url).get();
                        bitmapList.add(bitmap);
                    } catch (IOException e) {
                        LogUtils.e(TAG, "Picasso.download", e);
                    }
                }
            } else if (resourceBean.getVideo() != null) {
                for (final BannerResourceBean.VideoResource videoResource : resourceBean.getVideo()) {
                    // For a video, the list holds its preview picture, which the video view later
                    // receives as a Bitmap.
                    String imgUrl = videoResource.getPicture();
                    downloadPicture(imgUrl);
                    try {
                        Bitmap bitmap = Picasso.get().load(imgUrl).get();
                        bitmapList.add(bitmap);
                    } catch (IOException e) {
                        LogUtils.e(TAG, "Picasso.download", e);
                    }
                }
            }

            item.setBitmap(bitmapList);
            item.setResourceBean(resourceBean);
        }
        defaultBannerList.clear();
        defaultBannerList.addAll(defaultBannerItemList);
        LogUtils.i(TAG, "defaultBannerList end, list size:" + defaultBannerList.size());
    }

    /**
     * With status true, adds id mapped to true, creating the map if none is stored. With status
     * false, removes the id, and does nothing when no map is stored. The whole map is rewritten
     * each time, and failures are logged.
     */
    private void setBannerEventHappen(String id, boolean status) {
        Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        try {
            JSONObject j;
            String s = PreferencesUtils.getString(context, KEY_BANNER_EVENT_STATUS, "");
            if (status) {
                if (TextUtils.isEmpty(s)) {
                    j = new JSONObject();
                } else {
                    j = com.alibaba.fastjson.JSON.parseObject(s);
                }
                j.put(id, true);
            } else {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                j = com.alibaba.fastjson.JSON.parseObject(s);
                j.remove(id);
            }
            PreferencesUtils.putString(context, KEY_BANNER_EVENT_STATUS, j.toJSONString());
        } catch (Throwable t) {
            LogUtils.e(TAG, "setEventHappen fail", t);
        }
    }

    /**
     * The Context is read at click time, not when the listener is set. The tracking probe runs
     * after the launch, and its failures are swallowed so a probe error does not disrupt the
     * click.
     */
    private void setOnClickListener(View view, final String clickEvent) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartActivityUtils.startActivity(ContextManager.getContext(), clickEvent);
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable t) {
                }
            }
        });
    }

    /**
     * Parses the content JSON into text, color and alignment. A null content leaves the TextView
     * as inflated. The TextView's layout params must be LinearLayout.LayoutParams, or the cast
     * throws. Color.parseColor throws on strings it cannot parse. In the render paths, both errors
     * end in the Runnable's catch.
     */
    public static void setTextStyle(String content, TextView textView) {
        if (content != null) {
            BannerContentBean j = com.alibaba.fastjson.JSON.parseObject(content, BannerContentBean.class);
            textView.setText(j.getText());
            Context context = ContextManager.getContext();
            if (context != null) {
                // Size and margins come from the CommonUtils conversions of 56, 40 and 20.
                textView.setTextSize(CommonUtils.px2sp(context, 56));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
                lp.bottomMargin = CommonUtils.px2dip(context, 20);
                lp.topMargin = CommonUtils.px2dip(context, 40);
                textView.setLayoutParams(lp);
            }

            String color = j.getColor();
            if (color != null && !color.isEmpty()) {
                textView.setTextColor(Color.parseColor(color));
            }

            String alignmentType = j.getAlignmentType();
            // Left is the default. Only "middle" and "right" change it, and any other value stays
            // left.
            textView.setGravity(Gravity.LEFT);

            if (alignmentType != null && alignmentType != "") {
                if (alignmentType.equals("middle")) {
                    textView.setGravity(Gravity.CENTER);
                } else if (alignmentType.equals("right")) {
                    textView.setGravity(Gravity.RIGHT);
                }
            }
        }
    }

    /**
     * Returns false for a banner outside its time window, with no resource, or whose resource has
     * neither pictures nor videos. Otherwise it parses the event rules into eventsBean, fetches
     * bitmaps as queryDefaultBannerList does, attaches both, and returns true.
     */
    private boolean setupBannerBean(Context context, TableBannerBean tableBannerBean) {
        String startTime = tableBannerBean.getStartTime();
        String endTime = tableBannerBean.getEndTime();
        String resource = tableBannerBean.getResource();
        if (!checkActivityTime(startTime, endTime)) {
            return false;
        }

        if (resource == null || resource.isEmpty()) {
            return false;
        }
        BannerResourceBean resourceBean = com.alibaba.fastjson.JSON.parseObject(resource, BannerResourceBean.class);
        if (resourceBean.getPicture() == null && resourceBean.getVideo() == null) {
            return false;
        }
        // verifyEvent and loadBanner read eventsBean, so only banners that passed through here
        // take part in event gating.
        if (tableBannerBean.getEvents() != null) {
            tableBannerBean.setEventsBean(com.alibaba.fastjson.JSON.parseArray(tableBannerBean.getEvents(), EventRuleBean.class));
        }
        List<Bitmap> bitmapList = new ArrayList<>();
        // As with default banners, pictures take precedence, and a failed download leaves the
        // bitmap list shorter than the URL list.
        if (resourceBean.getPicture() != null) {
            for (final BannerResourceBean.PictureResource pictureResource : resourceBean.getPicture()) {
                final String url = pictureResource.getUrl();
                downloadPicture(url);
                try {
                    Bitmap bitmap = Picasso.get().load(url).get();
                    bitmapList.add(bitmap);
                } catch (IOException e) {
                    LogUtils.e(TAG, "Picasso.download", e);
                }
            }
        } else if (resourceBean.getVideo() != null) {
            for (final BannerResourceBean.VideoResource videoResource : resourceBean.getVideo()) {
                String imgurl = videoResource.getPicture();
                downloadPicture(imgurl);
                try {
                    Bitmap bitmap = Picasso.get().load(imgurl).get();
                    bitmapList.add(bitmap);
                } catch (IOException e) {
                    LogUtils.e(TAG, "Picasso.download", e);
                }
            }
        }
        tableBannerBean.setBitmap(bitmapList);
        tableBannerBean.setResourceBean(resourceBean);
        return true;
    }

    /**
     * Keeps a status only for ids that are still in the new list with non-empty rules. Every other
     * status is dropped along with its parked copy. Example: stored {"a":true,"b":true}, with only
     * a present in the new list and a having rules, leaves {"a":true}, and banner_cache_b is
     * removed.
     */
    private void updateBannerEventHappenStatus(Context context, List<TableBannerBean> bannerList) {
        try {
            String s = PreferencesUtils.getString(context, KEY_BANNER_EVENT_STATUS, "");
            if (TextUtils.isEmpty(s)) {
                return;
            }
            JSONObject j = com.alibaba.fastjson.JSON.parseObject(s);
            // Ids are collected first and removed after the loop, because removing keys while
            // iterating keySet would throw ConcurrentModificationException.
            List<String> delList = new ArrayList<>();
            for (String id : j.keySet()) {
                boolean find = false;
                if (bannerList != null) {
                    Iterator<TableBannerBean> it = bannerList.iterator();
                    while (it.hasNext()) {
                        TableBannerBean bannerBean = it.next();
                        if (bannerBean.getId().equals(id) &&
                                bannerBean.getEvents() != null && !bannerBean.getEvents().equals("[]")) {
                            find = true;
                            break;
                        }
                    }
                }
                if (!find) {
                    delList.add(id);
                }
            }
            for (String id : delList) {
                j.remove(id);
                PreferencesUtils.remove(context, KEY_BANNER_CACHE_PRE + id);
            }
            PreferencesUtils.putString(context, KEY_BANNER_EVENT_STATUS, j.toJSONString());
        } catch (Throwable t) {
            LogUtils.e(TAG, "updateBannerEventHappenStatus fail", t);
        }
    }

    /**
     * Scans bannerList in order. The first in-window banner whose rule matches the event is marked
     * as happened. If that banner has a parked newer copy, the copy replaces it in the database
     * and in memory, and the parked copy is deleted. Banners outside their window are skipped.
     */
    private void verifyEvent(EventBean event) {
        boolean match = false;
        LogUtils.i(TAG, "verifyEvent start");
        for (int index = 0; index < bannerList.size(); index++) {
            TableBannerBean bannerBean = bannerList.get(index);
            if (bannerBean != null) {
                LogUtils.i(TAG, "item = " + bannerBean.getEvents());
                if (!checkActivityTime(bannerBean.getStartTime(), bannerBean.getEndTime())) {
                    LogUtils.i(TAG, "checkActivityTime  is invalid");
                } else {
                    if (bannerBean.getEventsBean() != null) {
                        for (EventRuleBean eventRuleBean : bannerBean.getEventsBean()) {
                            if (RulesManager.matchEvent(event, eventRuleBean)) {
                                LogUtils.i(TAG, "eventsBean match");
                                // Recording the match is what lets loadBanner show this banner
                                // from now on.
                                setBannerEventHappen(bannerBean.getId(), true);
                                match = true;
                                break;
                            }
                        }
                        if (match) {
                            Context context = ContextManager.getContext();
                            if (context != null) {
                                String cacheKey = KEY_BANNER_CACHE_PRE + bannerBean.getId();
                                String s = PreferencesUtils.getString(context, cacheKey, "");
                                if (!TextUtils.isEmpty(s)) {
                                    // The break below ends the loop after the first banner
                                    // whose rules matched.
                                    TableBannerBean bean = com.alibaba.fastjson.JSON.parseObject(s, TableBannerBean.class);
                                    // The old row is deleted and the parked bean inserted in its
                                    // place. setupBannerBean's result is not checked, so the bean
                                    // replaces the memory entry even if it would otherwise be
                                    // filtered out.
                                    DaoManager.getInstance().deleteBannerItem(bannerBean);
                                    DaoManager.getInstance().insertBannerItem(bean);
                                    setupBannerBean(context, bean);
                                    bannerList.set(index, bean);
                                    PreferencesUtils.remove(context, cacheKey);
                                }
                            }
                        }
                    }
                    if (match) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * Posts the request body to the chosen endpoint. A null or empty body stops the call before
     * any network request. Failures are retried with a random delay, and a success is parsed by
     * the parser that matches the flag.
     */
    public void downloadBannerList(final boolean isDefaultBanner) {
        String data = getRequestData(null);

        if (data == null ||
                data.isEmpty()) {
            LogUtils.e(TAG, "userID or token is empty");
            return;
        }

        LogUtils.i(TAG, "downloadBannerList POST");
        final String path = isDefaultBanner ? PATH_DEFAULT_BANNER : PATH_BANNER;
        NetworkCommUtils.httpPostRequest(ConfigManager.getsInstance().getHttpUrl() + path,
                data,
                new NetworkCommUtils.httpRequestListener() {
                    @Override
                    public void onFailure(int errorCode, String errorMessage) {
                        LogUtils.e(TAG, "errorCode = " + errorCode + "; errorMessage = " + errorMessage);
                        // The counter is incremented before the check. Failures 1 to 3 schedule a
                        // retry and the fourth stops, so at most four requests are sent. The
                        // counter comes from BaseManager and is shared by both endpoints.
                        setTryCount(getTryCount() + 1);
                        if (getTryCount() > 3) {
                            return;
                        }
                        ThreadUtils.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                downloadBannerList(isDefaultBanner);
                            }
                        }, CommonUtils.getRandom(NetworkCommUtils.getTryCount(getTryCount())));
                    }

                    @Override
                    public void onSuccess(final String message) {
                        LogUtils.i(TAG, "message = " + message);
                        if (!isDefaultBanner) {
                            parserBannerData(message);
                        } else {
                            parserDefaultBannerData(message);
                        }

                    }
                });
    }

    /**
     * Returns, synchronously through the listener, every stored banner whose location is in the
     * list. It applies no time or event filtering. The data is wrapped in a success-shaped
     * response.
     */
    public void getBanner(List<String> locationIdList, ObtarenEaBannerListener obtarenEaBannerListener) {
        List<TableBannerBean> bannerList = new ArrayList<>();
        List<TableBannerBean> dbBannerList = DaoManager.getInstance().queryBannerList();
        if (dbBannerList != null) {
            for (TableBannerBean item : dbBannerList) {
                if (locationIdList.contains(item.getLocationId())) {
                    bannerList.add(item);
                }
            }
        }
        BannerResponseBean responseBean = new BannerResponseBean();
        responseBean.setCode("0");
        responseBean.setMessage("success");
        responseBean.setData(bannerList);
        String responseStr = null;
        try {
            responseStr = com.alibaba.fastjson.JSON.toJSONString(responseBean);
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "getBanner:", throwable);
        }

        if (obtarenEaBannerListener != null && responseStr != null) {
            // Unescapes string fields that hold JSON so they become nested objects. Example:
            // "content":"{\"text\":\"Hi\"}" becomes "content":"{"text":"Hi"}", then
            // "content":{"text":"Hi"}". Any text containing these character sequences is rewritten
            // too.
            responseStr = responseStr.replace("\\\"", "\"").replace("\"{", "{").replace("}\"", "}");
            obtarenEaBannerListener.onBanner(responseStr);
        }
    }

    /**
     * Fills both lists from the database. The image fetches are synchronous, so init must not run
     * on the main thread.
     */
    public void init() {
        queryBannerList(DaoManager.getInstance().queryBannerList());
        queryDefaultBannerList(DaoManager.getInstance().queryDefaultBannerList());
    }

    /**
     * Picks the first banner for the location that is within its time window and that either has
     * no rules or whose event has happened. It queues that banner for rendering and returns. When
     * no banner qualifies, the default banner is used.
     */
    public void loadBanner(final ObtarenBannerConfig obtarenEaBannerListener, final FrameLayout frameLayout) {
        final Context context = ContextManager.getContext();
        if (context == null) {
            return;
        }
        String locationID = obtarenEaBannerListener.getLocationID();
        Iterator<TableBannerBean> iterator = bannerList.iterator();
        LogUtils.i(TAG, "bannerList size  = " + bannerList.size());
        while (iterator.hasNext()) {
            TableBannerBean item = iterator.next();
            if(!item.getLocationId().equals(locationID)) {
                continue;
            }
            if (!checkActivityTime(item.getStartTime(), item.getEndTime())) {
                LogUtils.i(TAG, "checkActivityTime  is invalid");
                continue;
            }
            LogUtils.i(TAG, "item event = " + item.getEvents());
            // Example: a banner whose rules have not yet matched is skipped here, and the slot
            // shows the default banner until notifyEvent records a match.
            if (item.getEventsBean() != null &&
                    !item.getEventsBean().isEmpty() &&
                    !isBannerEventHappen(context, item.getId())) {
                continue;
            }

            LogUtils.i(TAG, "item locationID = " + item.getLocationId() + "; config locationID =" + locationID);

            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (item.getStyle() == BANNER_STYLE_UP_TEXT_DOWN_PICTURE) {    //图片在下
                            if (item.getBitmap().size() < 1) {
                                return;
                            }
                            loadUpTextDownPicture(context, frameLayout, item.getContent(), item.getClickEvent(), item.getBitmap().get(0));
                        } else if (item.getStyle() == BANNER_STYLE_UP_TEXT_DOWN_SMALL_PICTURES) { //3张小图
                            if (item.getBitmap().size() < 3) {
                                return;
                            }
                            loadUpTextDownPictures(context, frameLayout, item.getContent(), item.getClickEvent(), item.getBitmap().get(2), item.getBitmap().get(1), item.getBitmap().get(0));
                        } else if (item.getStyle() == BANNER_STYLE_LEFT_TEXT_RIGHT_PICTURE) { //图片在右
                            if (item.getBitmap().size() < 1) {
                                return;
                            }
                            loadLeftTextRightPicture(context, frameLayout, item.getContent(), item.getClickEvent(), item.getBitmap().get(0));
                        } else if (item.getStyle() == BANNER_STYLE_UP_TEXT_DOWN_VIDEO) {   //视频
                            LogUtils.i(TAG, "BANNER_STYLE_UP_TEXT_DOWN_VIDEO url = " + item.getResourceBean().getVideo().get(0).getUrl());
                            BannerVideoViewEx bannerVideoViewEx = new BannerVideoViewEx();
                            Bitmap  bitmap = null;
                            // A missing preview leaves the bitmap null rather than failing, so the
                            // video view still gets the resource and content.
                            if(item.getBitmap() !=null && item.getBitmap().size() != 0) {
                                bitmap = item.getBitmap().get(0);
                            }
                            bannerVideoViewEx.addVideoView(frameLayout, bitmap, item.getResourceBean(), item.getContent());
                        } else if (item.getStyle() == BANNER_STYLE_AUTO_PLAY_PICTURES) { //轮播图
                            loadAutoPlayPictures(frameLayout, item.getResource(), item.getClickEvent());
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "loadBanner:", e);
                    }
                }
            });
            // The return ensures one banner per call and skips the default fallback.
            return;
        }

        loadDefaultBanner(obtarenEaBannerListener, frameLayout);
    }

    /**
     * Parses the JSON event and runs verifyEvent. Any Throwable from either is logged instead of
     * thrown to the caller.
     */
    public void notifyEvent(String eventStr) {
        try {
            EventBean eventBean = com.alibaba.fastjson.JSON.parseObject(eventStr, EventBean.class);
            verifyEvent(eventBean);
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "notifyEvent:", throwable);
        }
    }
}
