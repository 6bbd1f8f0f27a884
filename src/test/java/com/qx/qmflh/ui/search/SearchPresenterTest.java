/*
 * Tests SearchPresenter.loadSuggestions against suggestion data from BackendServer. A bare
 * RecyclerView is handed over through an anonymous SearchConstruct.View. The list starts GONE, so
 * each visibility check shows whether the presenter revealed it; results are read back from
 * presenter.getAdapter().
 */
package com.qx.qmflh.ui.search;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qx.backend.BackendServer;
import com.qx.login.LoginTestApp;
import com.qx.qmflh.ui.search.linkvb.LinkWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/** Suggestions as the user types, from the suggestion URL (the host setting points it at the server). */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterTest {
    private RecyclerView list;
    private SearchPresenter presenter;

    @Before
    public void setUp() {
        // The server instance is not kept, because these tests never stop it or change its data.
        BackendServer.startForTests();
        list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setVisibility(View.GONE);
        // The view supplies only the list. The presenter's first constructor argument is null
        // throughout.
        presenter = new SearchPresenter(null, new SearchConstruct.View() {
            @Override
            public RecyclerView getRecyclerView() {
                return list;
            }
        });
    }

    @Test
    public void typedKeywordShowsTheMostSearchedSuggestions() {
        MultiTypeAdapter adapter = presenter.getAdapter();
        presenter.loadSuggestions("手机");
        // The keyword must yield three items. The first LinkWord's list holds the suggestion text
        // followed by a second value, and it keeps the typed keyword.
        LoginTestApp.idleUntil(() -> adapter.getItems().size() == 3);
        List<?> items = adapter.getItems();
        assertEquals(Arrays.asList("手机壳", "52310"), ((LinkWord) items.get(0)).getList());
        assertEquals("手机", ((LinkWord) items.get(0)).getKeyWord());
        assertEquals("手机膜", ((LinkWord) items.get(1)).getList().get(0));
        // A non-empty result must make the hidden list visible.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void noSuggestionClearsTheOldOnesAndKeepsTheListHidden() {
        MultiTypeAdapter adapter = presenter.getAdapter();
        presenter.loadSuggestions("耳机");
        // The first load fills two items, so the next load has old suggestions to clear.
        LoginTestApp.idleUntil(() -> adapter.getItems().size() == 2);
        // The list is hidden again so the final check shows that the empty result does not reveal
        // it.
        list.setVisibility(View.GONE);
        // A one-element array lets the anonymous observer record a result, since a captured local
        // cannot be assigned.
        boolean[] toldEmpty = new boolean[1];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Or-ing keeps the flag set once any change notification saw an empty list, even
                // if later notifications arrive.
                toldEmpty[0] |= adapter.getItems().isEmpty();
            }
        });
        // This keyword has no suggestions. The adapter must report an empty list while the list
        // stays GONE.
        presenter.loadSuggestions("zzz");
        LoginTestApp.idleUntil(() -> toldEmpty[0]);
        assertEquals(View.GONE, list.getVisibility());
    }
}
