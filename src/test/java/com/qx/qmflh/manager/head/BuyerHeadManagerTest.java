package com.qx.qmflh.manager.head;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.LinearLayout;

import com.qx.qmflh.ui.view.RoundImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** The scrolling buyer heads of the free zone's banner, from the shipped assets/local_user_info.json. */
@RunWith(RobolectricTestRunner.class)
public class BuyerHeadManagerTest {

    @Test
    public void headsComeFromTheAssetAndAreToppedUpAsTheyScroll() {
        // The scroll repeats for ever: frames come only as the clock is moved on.
        ShadowChoreographer.setPaused(true);
        Application context = RuntimeEnvironment.getApplication();
        LinearLayout container = new LinearLayout(context);
        // Ten item steps wide and one item high, matching the ten heads asked for.
        container.setLayoutParams(new LinearLayout.LayoutParams(HeadScrollAnimation.itemStep * 10, HeadScrollAnimation.itemWidth));

        BuyerHeadManager.getInstance().showHeads(context, container, 10);
        // The heads are added asynchronously, so the main looper is idled until they appear: at
        // most 500 rounds.
        for (int i = 0; i < 500 && container.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
        assertEquals(10, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof RoundImageView);

        // After the first step (2 s pause, 0.5 s slide), fewer than nine heads lie ahead, so ten more are appended.
        for (int frame = 0; frame < 180; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertEquals(20, container.getChildCount());
        // The container widens by one step for each head, so 20 heads give 20 steps.
        assertEquals(HeadScrollAnimation.itemStep * 20, container.getLayoutParams().width);
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
