package com.qx.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.qx.base.BaseApplication;
import com.qx.base.entity.ClipInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The install source that the clipboard carries: the forms recognised and the text rejected. */
@RunWith(RobolectricTestRunner.class)
public class AppInstallUtilTest {

    private ClipInfo infoFor(String clip) {
        ClipboardUtil.set(BaseApplication.getContext(), clip);
        return AppInstallUtil.getClipInfo();
    }

    @After
    public void clearCache() {
        // ClipboardUtil keeps the last clip in a static field, so a value left by one test would
        // carry into the next.
        ClipboardUtil.currentClipStr = "";
    }

    @Test
    public void recognisesTheThreeForms() {
        // Text between asterisks sets only userSource.
        assertEquals("wx_ads", infoFor("*wx_ads*").userSource);

        // Four parts after qmflh give source, scene and referrer id in that order.
        ClipInfo scheme = infoFor("qmflh:douyin:invite:10086");
        assertEquals("douyin", scheme.userSource);
        assertEquals("invite", scheme.fromScene);
        assertEquals("10086", scheme.refererId);

        // With three parts there is no source, so qx_release stays and the scene is taken from the
        // second part.
        ClipInfo short3 = infoFor("qmflh:invite:10086");
        assertEquals("qx_release", short3.userSource);
        assertEquals("invite", short3.fromScene);

        ClipInfo query = infoFor("qmflh://page?userSource=ks&fromScene=share&refererId=7");
        assertEquals("ks", query.userSource);
        assertEquals("share", query.fromScene);
        assertEquals("7", query.refererId);
        // getInstallParams exposes the values parsed from the clipboard as a map.
        assertEquals("share", AppInstallUtil.getInstallParams().get("fromScene"));
    }

    @Test
    public void otherTextFallsBackToTheReleaseChannel() {
        // A lone asterisk, an unclosed pair, five qmflh parts and a link that is not qmflh all
        // fall back, even with the same query keys.
        for (String clip : new String[]{"*", "hello *world", "qmflh:a:b:c:d", "https://x.example?userSource=ks"}) {
            ClipInfo info = infoFor(clip);
            assertEquals(clip, "qx_release", info.userSource);
            assertNull(clip, info.refererId);
        }

        Context context = BaseApplication.getContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // An intent clip has no text; once the cached copy is cleared, get returns "" and the
        // source falls back.
        clipboard.setPrimaryClip(ClipData.newIntent("open", new Intent(Intent.ACTION_VIEW)));
        ClipboardUtil.currentClipStr = "";
        assertEquals("", ClipboardUtil.get(context));
        assertEquals("qx_release", AppInstallUtil.getClipInfo().userSource);
    }
}
