/*
 * Drives the search screen. A three-tab pager shows placeholder fragments until a query is
 * submitted, and per-platform goods fragments afterward. Typing in the edit box asks the presenter
 * for suggestions, which appear in a RecyclerView. Event-bus handlers fill the box from a chosen
 * suggestion or keyword. Every search path ends in doSearch, which swaps the pager to the goods
 * fragments and, 400 ms later, posts the query as an event with code 4. The skipSuggest flag stops
 * text set by code from reloading suggestions.
 */
package com.qx.qmflh.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.core.context.KernelContext;
import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.entity.EventMessage;
import com.qx.base.utils.EventBusUtils;
import com.qx.base.utils.KeyboardUtil;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.search.empty.EmptyFragment;
import com.qx.qmflh.ui.search.fragment.GoodsFragment;
import com.qx.qmflh.ui.search.linkvb.LinkWord;
import com.qx.qmflh.ui.view.HomeTaskPagerAdapter;
import com.qx.qmflh.ui.view.ViewPagerIndicator;
import com.qx.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDelegate extends BaseDelegate implements SearchConstruct.View {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edit_text)
    AppCompatEditText editText;
    @BindView(R.id.search_action)
    LinearLayout searchAction;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicator vpIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.delete_content)
    ImageView deleteContent;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_layout;
    }

    /**
     * Tab titles pair with platformCodes by index. initData loops over titles.length and reads
     * platformCodes[i], so both arrays must keep the same length.
     */
    private String[] titles = {"淘宝", "京东", "拼多多"};
    private String[] platformCodes = {"tb", "jd", "pdd"};

    private HomeTaskPagerAdapter pagerAdapter;

    /**
     * List handed to the pager adapter. Its contents are replaced in place with either
     * emptyFragments or goodsFragments, always followed by notifyDataSetChanged.
     */
    private ArrayList<Fragment> currentFragments = new ArrayList<>();

    private ArrayList<Fragment> emptyFragments = new ArrayList<>();

    private ArrayList<Fragment> goodsFragments = new ArrayList<>();


    private SearchConstruct.Presenter presenter;

    /**
     * Set to true just before setText is called from code, so onTextChanged skips loading
     * suggestions. doSearch resets it to false so that later typing loads them again.
     */
    private boolean skipSuggest = false;

    @Override
    public void initData() {
        super.initData();
        // Creates one empty fragment and one goods fragment per tab. Each goods fragment gets the
        // platform code at the same index as its "platform" argument.
        for (int i = 0; i < titles.length; i++) {

            EmptyFragment emptyFragment = new EmptyFragment();
            GoodsFragment fragment = new GoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("platform", platformCodes[i]);
            fragment.setArguments(bundle);
            goodsFragments.add(fragment);
            emptyFragments.add(emptyFragment);

        }

        // The pager starts on the empty fragments; the goods ones are shown only after a non-empty
        // search.
        currentFragments.addAll(emptyFragments);

        pagerAdapter = new HomeTaskPagerAdapter(((AppCompatActivity) getActivity()).getSupportFragmentManager(), currentFragments, Arrays.asList(titles));
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the tab count keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(titles.length);
        vpIndicator.setTabItemTitles(Arrays.asList(titles));
        vpIndicator.setVisibleTabCount(3);
        vpIndicator.setViewPager(viewPager);


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (skipSuggest) {
                    return;
                }

                // Uses the untrimmed text, so whitespace-only input such as "  " still requests
                // suggestions. A null presenter or empty text just hides the suggestion list.
                if (!TextUtils.isEmpty(s.toString()) && null != presenter) {
                    presenter.loadSuggestions(s.toString());

                } else {
                    recyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the trimmed text, so clearing the box or leaving only spaces hides the
                // delete button and switches the pager back to the empty fragments.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    deleteContent.setVisibility(View.GONE);
                    currentFragments.clear();
                    currentFragments.addAll(emptyFragments);
                    pagerAdapter.notifyDataSetChanged();

                } else {
                    deleteContent.setVisibility(View.VISIBLE);
                }
            }
        });


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search key runs doSearch even for an empty query, which then only
                // hides the keyboard and the list. Returning false leaves the editor's default
                // action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //关闭软键盘
                    String query = editText.getText().toString().trim();
                    doSearch(query);
                }
                return false;
            }
        });


        // A queryKey extra from the launching intent prefills the box, puts the cursor at its end
        // and searches at once.
        String queryKey = getActivity().getIntent().getStringExtra("queryKey");
        if (!TextUtils.isEmpty(queryKey)) {
            editText.setText(queryKey);
            editText.setSelection(editText.getText().length());
            doSearch(queryKey);
        }

    }

    /**
     * Hides the keyboard and the suggestion list and re-enables suggestions. For a non-empty query
     * it switches the pager to the goods fragments and, 400 ms later, posts an EventMessage with
     * code 4 carrying the query. An empty query changes the pager and posts nothing.
     */
    private void doSearch(String query) {
        KeyboardUtil.hide(editText, KernelContext.getApplicationContext());
        skipSuggest = false;
        recyclerView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(query)) {
            currentFragments.clear();
            currentFragments.addAll(goodsFragments);
            pagerAdapter.notifyDataSetChanged();

        }
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Runs 400 ms after the pager swap above. The captured query is checked again, so
                // empty input posts no event.
                if (!TextUtils.isEmpty(query)) {
                    SearchQuery searchQuery = new SearchQuery();
                    searchQuery.query = query;
                    EventBusUtils.post(new EventMessage<SearchQuery>(4, searchQuery));
                    Log.e("search", "sendPost");
                }
            }
        }, 400);
    }


    /**
     * Back finishes the activity. Delete clears the text, which through afterTextChanged restores
     * the empty fragments. Search action needs non-empty trimmed text.
     */
    @OnClick({R.id.back, R.id.search_action, R.id.delete_content})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.delete_content:
                editText.setText("");
                break;
            case R.id.back:
                getActivity().finish();
                break;
            case R.id.search_action:

                String query = editText.getText().toString().trim();

                // Empty input shows a toast and returns early, so the click is reported here as
                // well as at the end of the method for the other paths.
                if (TextUtils.isEmpty(query)) {
                    ToastUtils.showShortMessage("搜索内容不能为空");
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    } catch (Throwable e) {
                    }
                    return;
                }
                doSearch(query);
                break;
        }
        // Each click is reported once. Any Throwable from the report is swallowed so it cannot
        // disturb the click handling.
        try {
            ASMProbeHelp.getInstance().trackViewOnClick(view, false);
        } catch (Throwable e) {
        }

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Stores the presenter even when it is null. With a non-null one it gives the suggestion list
     * a vertical layout and the adapter from getAdapter, which the presenter creates anew on each
     * call.
     */
    @Override
    public void showData(SearchConstruct.Presenter presenter) {

        this.presenter = presenter;

        if (null == presenter) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(presenter.getAdapter());

    }


    /**
     * Accepts only messages with code 3. The first string in the LinkWord's list becomes both the
     * box text and the query. skipSuggest is set first so that setText does not request new
     * suggestions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLinkSearch(EventMessage<LinkWord> linkWordEventMessage) {

        if (linkWordEventMessage == null || linkWordEventMessage.getCode() != 3) {
            return;
        }

        skipSuggest = true;
        editText.setText(linkWordEventMessage.getData().getList().get(0));
        editText.setSelection(linkWordEventMessage.getData().getList().get(0).length());
        recyclerView.setVisibility(View.GONE);
        doSearch(linkWordEventMessage.getData().getList().get(0));

    }


    /**
     * Same flow for messages with code 2, taking the SearchKeyword's keyword as the text and the
     * query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendAndHistorySearch(EventMessage<SearchKeyword> linkWordEventMessage) {

        if (linkWordEventMessage == null || linkWordEventMessage.getCode() != 2) {
            return;
        }

        skipSuggest = true;
        editText.setText(linkWordEventMessage.getData().keyword);
        editText.setSelection(editText.getText().length());
        doSearch(linkWordEventMessage.getData().keyword);
    }
}
