/*
 * Checks that messages logged from JavaScript reach the log folder, and that uploadLog zips that
 * folder and sends it to the test backend. The login test app is reset and storage write
 * permission is granted before the log helper is initialised.
 */
package com.qx.qmflh.module.rnlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.qx.backend.BackendServer;
import com.qx.backend.BaseArea;
import com.qx.base.log.QxLogHelper;
import com.qx.base.utils.SdcardUtils;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.module.ReactModuleTestCase;
import com.qx.qmflh.module.ReactTestHost.TestPromise;

import org.junit.Test;

public class LogerTest extends ReactModuleTestCase {

    @Test
    public void jsLogsAreWrittenAndUploaded() {
        LoginTestApp.freshStart();
        BackendServer server = startBackend();
        shadowOf((Application) host.context.getApplicationContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The helper is initialised before any message is logged through the module.
        QxLogHelper.getInstance().init(false);
        RnLogModule log = host.module(new RnLogPackage(), RnLogModule.class);
        log.info("page OrderList shown");
        log.error("render failed");
        log.debug("state {}");

        // the file printer writes on its own thread; an empty log folder can't be zipped
        await(() -> SdcardUtils.getLogoDir().list().length > 0);
        TestPromise uploaded = new TestPromise();
        log.uploadLog(uploaded);
        await(() -> uploaded.settled);

        // A successful upload resolves with true. The backend records the archive name and its
        // entries.
        assertEquals(true, uploaded.value);
        BaseArea.LogUpload upload = server.area(BaseArea.class).uploads().get(0);
        assertEquals(".log.android.zip", upload.fileName);
        assertTrue(upload.entries.toString(), !upload.entries.isEmpty());
    }
}
