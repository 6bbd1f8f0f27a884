/*
 * Follows a socket message from TaskServiceLauncher.sendSocketMessage to MyTaskService. The
 * launcher starts the service with an intent. The service's getTaskConfig builds from that intent
 * a headless task keyed QxTask. Its data map has type socket_message and the raw JSON under data,
 * and the task is allowed in the foreground. An intent without that data yields no task config.
 */
package com.qx.qmflh.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.qx.app.utils.TaskServiceLauncher;
import com.qx.qmflh.module.ReactModuleTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** A socket message handed to JS: the launcher starts MyTaskService, whose task is the headless "QxTask". */
public class MyTaskServiceTest extends ReactModuleTestCase {

    @Test
    public void socketMessageBecomesTheQxTask() throws Exception {
        resumeActivity();
        TaskServiceLauncher.sendSocketMessage("{\"message\":{\"category\":\"system\"}}");

        // Robolectric only records started services, so the service is built from the recorded
        // intent by hand.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyTaskService.class.getName(), started.getComponent().getClassName());
        MyTaskService service = Robolectric.buildService(MyTaskService.class, started).create().get();
        HeadlessJsTaskConfig task = service.getTaskConfig(started);
        assertEquals("QxTask", read(task, "getTaskKey"));
        ReadableMap data = (ReadableMap) read(task, "getData");
        assertEquals("socket_message", data.getString("type"));
        assertEquals("{\"message\":{\"category\":\"system\"}}", data.getString("data"));
        assertTrue((Boolean) read(task, "isAllowedInForeground"));

        // A bare intent with no extras gives a null config, the React Native headless service's
        // signal that no task is to run.
        assertEquals(null, service.getTaskConfig(new Intent(RuntimeEnvironment.getApplication(), MyTaskService.class)));
    }

    /** The task's getters are package-private: React Native reads them when it starts the task. */
    private static Object read(HeadlessJsTaskConfig task, String getter) throws Exception {
        // getDeclaredMethod finds the getter although it is not public; setAccessible lifts the
        // access check so invoke can call it.
        Method method = HeadlessJsTaskConfig.class.getDeclaredMethod(getter);
        method.setAccessible(true);
        return method.invoke(task);
    }
}
