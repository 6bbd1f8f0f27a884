/*
 * Builds a five-column grid of up to fifteen entries from the TransformerBean list handed to the
 * one-argument constructor. onViewCreated copies each bean into a HeadVipRightItem and wraps the
 * items in a MultiTypeAdapter with a HeadVipRightViewBinder in style 1. The adapter goes on the
 * RecyclerView that ButterKnife bound in onCreateView, so binding must run before the list is
 * read. With the no-argument constructor the list stays null and no adapter is set. Each lifecycle
 * callback also forwards to ASMProbeHelp tracking and ignores any Throwable it raises.
 */
package com.qx.qmflh.ui.main.recycle.head;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.main.bean.TransformerBean;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class HeadVipRightFragment extends Fragment {

    @BindView(R.id.rv)
    RecyclerView recyclerView;

    /**
     * Read only once, in onViewCreated. The constructor keeps the caller's reference as it is, so
     * changes to that list before the view is created show up in the grid.
     */
    private List<TransformerBean> list;

    public HeadVipRightFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // container. ButterKnife.bind then fills recyclerView through
        // HeadVipRightFragment_ViewBinding.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.main_tab_head_zip_fragment, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty list skips all setup, which leaves the RecyclerView with no layout
        // manager and no adapter.
        if (list != null && !list.isEmpty()) {
            Items items = new Items();
            for (TransformerBean transformerBean : list) {
                HeadVipRightItem headVipRightItem = new HeadVipRightItem();
                headVipRightItem.setImgUrl(transformerBean.getImgUrl());
                headVipRightItem.setTitle(transformerBean.getName());
                headVipRightItem.setSubTitle(transformerBean.getShortName());
                headVipRightItem.setLinkUrl(transformerBean.getLinkUrl());
                headVipRightItem.setNeedTransfer(transformerBean.isNeedConvert());
                headVipRightItem.setTransferApiAddress(transformerBean.getTransferUrl());
                headVipRightItem.setTransferParams(transformerBean.getExtInfo());
                // The scheme URL repeats the link URL and the web URL is left blank, because the
                // click handler builds its AdEntity from these two fields, not from linkUrl.
                headVipRightItem.setSchemeUrl(transformerBean.getLinkUrl());
                headVipRightItem.setWebUrl("");
                headVipRightItem.setNeedVip(transformerBean.isNeedVip());
                headVipRightItem.setIconMark(transformerBean.getIconMark());
                headVipRightItem.setIconType(transformerBean.getIconType());
                // The size check runs before the add, so at most fifteen items are kept, three
                // full rows of five. With 20 beans, the 16th is built and then the loop breaks.
                if (items.size() == 15) {
                    break;
                }
                items.add(headVipRightItem);
            }
            // Style 1 takes the binder's non-2 branch: bold dark titles, icon size chosen by
            // iconType, and the corner tag.
            HeadVipRightViewBinder headVipRightViewBinder = new HeadVipRightViewBinder(getActivity(), 1);

            GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),5);
            MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(items);
            multiTypeAdapter.register(HeadVipRightItem.class, headVipRightViewBinder);
            // Turning off nested scrolling stops the grid from taking scroll gestures from the
            // parent that contains it.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(multiTypeAdapter);
        }
        try {
            ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
        } catch (Throwable e) {
        }
    }

    public HeadVipRightFragment(List<TransformerBean> list) {
        this.list = list;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        try {
            ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            ASMProbeHelp.getInstance().trackFragmentPause(this, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            ASMProbeHelp.getInstance().trackFragmentResume(this, false);
        } catch (Throwable e) {
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
        } catch (Throwable e) {
        }
    }
}
