/*
 * Checks that a binder registered with a MultiTypeAdapter inflates its layout from the packaged
 * resources at run time, by creating one view holder and reading its text.
 */
package com.qx.qmflh.build;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.qmflh.ui.main.recycle.data_module.AlreadyBottomItem;
import com.qx.qmflh.ui.main.recycle.data_module.AlreadyBottomViewBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import me.drakeet.multitype.MultiTypeAdapter;

/** The layouts that aapt packages reach the app's binders at run time. */
@RunWith(RobolectricTestRunner.class)
public class PackagedResourcesTest {

    @Test
    public void binderInflatesPackagedLayout() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(AlreadyBottomItem.class, new AlreadyBottomViewBinder());
        adapter.setItems(Collections.singletonList(new AlreadyBottomItem()));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The view type of item 0 selects the binder registered for AlreadyBottomItem. The
        // FrameLayout only gives inflation a parent and context; the holder is never attached.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0));
        // The cast requires the inflated root to be a TextView; any other root fails with a
        // ClassCastException.
        assertEquals("已经到底部", ((TextView) holder.itemView).getText().toString());
    }
}
