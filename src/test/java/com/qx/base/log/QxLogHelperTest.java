/*
 * Runs QxLogHelper under Robolectric. After init, QxLog calls are written to files in
 * SdcardUtils.getLogoDir(), and uploadLog zips those files and posts them to the stub
 * BackendServer, whose BaseArea records each upload. The test treats writing as asynchronous, so
 * waitFor polls the directory until the text appears. The second test calls UploadUtils.upload
 * directly with a file that is not a zip and expects neither a callback nor a recorded upload.
 */
package com.qx.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.qx.backend.BackendServer;
import com.qx.backend.BaseArea;
import com.qx.base.config.HostConfig;
import com.qx.base.entity.UploadResult;
import com.qx.base.utils.SdcardUtils;
import com.qx.base.utils.UploadUtils;
import com.qx.login.LoginTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** File logging: the log files are written where SdcardUtils says, zipped and uploaded to the API host. */
@RunWith(RobolectricTestRunner.class)
public class QxLogHelperTest {

    /**
     * Joins the files whose names end with suffix; an empty suffix takes every file, so the main
     * text includes the -net file too. A missing directory, where listFiles returns null, gives
     * "".
     */
    private static String readAll(File dir, String suffix) throws Exception {
        StringBuilder text = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(suffix)) {
                    text.append(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                }
            }
        }
        return text.toString();
    }

    private static String waitFor(File dir, String suffix, String text) throws Exception {
        // Reads once before looping so text already written returns at once, and returns whatever
        // it last read when the ten seconds run out, so the assertion message shows it.
        long end = System.currentTimeMillis() + 10_000;
        String all = readAll(dir, suffix);
        while (!all.contains(text) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            all = readAll(dir, suffix);
        }
        return all;
    }

    @Test
    public void writesLogFilesAndUploadsThemZipped() throws Exception {
        LoginTestApp.freshStart();
        BackendServer server = BackendServer.startForTests();
        QxLogHelper helper = QxLogHelper.getInstance();

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        helper.init(false);
        QxLog.i("QxOrder", "order 43 paid");
        // Only the url of the QxNetLogContent is logged through net, and it goes to a file whose
        // name ends in -net.
        QxLog.net("QxHttp", new QxNetLogContent("/coupon", "{}", "{\"ok\":1}", 12).url);

        File dir = SdcardUtils.getLogoDir();
        String main = waitFor(dir, "", "order 43 paid");
        assertTrue(main, main.contains("TAG：QxOrder 级别：I"));
        assertTrue(waitFor(dir, "-net", "/coupon").contains("/coupon"));

        BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);
        // The callback's answer is put in a one-slot queue, so poll can wait up to ten seconds for
        // it.
        helper.uploadLog("u42", answers::add);
        assertTrue(answers.poll(10, TimeUnit.SECONDS) instanceof UploadResult);
        BaseArea.LogUpload upload = server.area(BaseArea.class).uploads().get(0);
        // The upload is named from the user id passed in (u42) plus .log.android.zip, and its
        // entries are the file names inside the zip.
        assertEquals("u42.log.android.zip", upload.fileName);
        assertTrue(upload.entries.toString(), upload.entries.stream().anyMatch(name -> name.endsWith("-net")));
    }

    @Test
    public void aRefusedUploadIsNotReportedAsSent() throws Exception {
        BackendServer server = BackendServer.startForTests();
        File notZip = File.createTempFile("log", ".txt");
        Files.write(notZip.toPath(), "plain text".getBytes(StandardCharsets.UTF_8));
        List<Object> answers = new ArrayList<>();

        // Uses the same API host and log upload path the helper posts to, but the file is plain
        // text sent under the name x.zip.
        UploadUtils.upload(HostConfig.get(HostConfig.API) + "/gw/v1/front/log_file/upload", notZip.getPath(), "x.zip", answers::add);

        // A refused upload calls back nothing, and the server has recorded nothing.
        assertTrue(answers.isEmpty());
        assertTrue(server.area(BaseArea.class).uploads().isEmpty());
    }
}
