/*
 * Builds a BasePermissionActivity around TitleDelegate and follows the delegate through the
 * activity's life. The delegate's root view becomes the first child of the content view, and the
 * view binding fills its title before initData runs. EventBus delivers posted messages to the
 * delegate while the screen lives. On destroy the delegate gets onDestroy, leaves EventBus and is
 * dropped from the activity, and a stream composed with bindLife completes.
 */
package com.qx.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.mvp.permission.BasePermissionActivity;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import butterknife.Unbinder;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/** The MVP base: the screen creates its delegate, binds its views, registers it on EventBus and releases it. */
@RunWith(RobolectricTestRunner.class)
public class BaseMvpActivityTest {

    /**
     * A delegate that records what the activity does to it: the event it receives and whether
     * onDestroy ran.
     */
    public static class TitleDelegate extends BaseDelegate {
        TextView title;
        String event;
        boolean destroyed;

        @Override
        public int getLayoutId() {
            return R.layout.qx_common_dialog;
        }

        @Override
        public void initData() {
            // title is set only by TitleDelegate_ViewBinding, so this throws a
            // NullPointerException unless the binding runs before initData.
            title.setText("ready");
        }

        @Subscribe
        public void onEvent(EventMessage<String> message) {
            // EventBus delivers on the posting thread by default, so this field is set before post
            // returns.
            event = message.getData();
        }

        @Override
        public void onDestroy() {
            destroyed = true;
        }
    }

    /** What ButterKnife's processor writes for a {@code @BindView(R.id.txt_title) TextView title}. */
    public static class TitleDelegate_ViewBinding implements Unbinder {
        /**
         * ButterKnife finds a binding by the target's class name plus "_ViewBinding". The nested
         * name BaseMvpActivityTest$TitleDelegate_ViewBinding matches that rule, so this class must
         * keep its name, its place and this constructor.
         */
        public TitleDelegate_ViewBinding(TitleDelegate target, View source) {
            target.title = source.findViewById(R.id.txt_title);
        }

        @Override
        public void unbind() {
        }
    }

    public static class TitleActivity extends BasePermissionActivity<TitleDelegate> {
        @Override
        protected Class<TitleDelegate> getDelegateClass() {
            return TitleDelegate.class;
        }

        @Override
        protected boolean isNeedEventListener() {
            return true;
        }
    }

    @Test
    public void activityRunsItsDelegateFromCreateToDestroy() {
        ActivityController<TitleActivity> controller = Robolectric.buildActivity(TitleActivity.class).setup();
        TitleActivity activity = controller.get();
        TitleDelegate delegate = activity.delegate;

        // The delegate's root view is what the activity set as its content.
        assertSame(delegate.getRootView(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("ready", delegate.title.getText().toString());
        assertTrue(EventBus.getDefault().isRegistered(delegate));
        EventBusUtils.post(new EventMessage<>(13, "9.9"));
        assertEquals("9.9", delegate.event);

        // The subject never emits or completes by itself, so a completion can only come from
        // bindLife ending it when the activity is destroyed.
        TestObserver<Integer> request = PublishSubject.<Integer>create().compose(activity.bindLife()).test();
        controller.pause().stop().destroy();

        assertTrue(delegate.destroyed);
        assertFalse(EventBus.getDefault().isRegistered(delegate));
        // The activity lets go of its delegate after destroy, so the field reads null.
        assertNull(activity.delegate);
        request.assertComplete();
    }
}
