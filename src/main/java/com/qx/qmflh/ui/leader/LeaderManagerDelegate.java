/*
 * Displays the leader management screen. The delegate receives its presenter through showData and
 * reloads the status on a retry click or a code-7 bus message. On each status result it sets the
 * status bar and swaps the child fragment between IsLeaderFragment and LeaderApplyFragment. Both
 * fragments are created once per delegate and tracked through currentFragment, so after the first
 * add a switch only hides one and shows the other. Fragment work goes through the presenter's
 * Fragment, so showData must run before any retry click.
 */
package com.qx.qmflh.ui.leader;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.obtaren.allgro.plugin.ASMProbeHelp;
import com.qx.base.entity.EventMessage;
import com.qx.login.core.util.StatusBarUtils;
import com.qx.mvp.view.BaseDelegate;
import com.qx.qmflh.R;
import com.qx.qmflh.ui.leader.isleader.IsLeaderFragment;
import com.qx.qmflh.ui.leader.apply.LeaderApplyFragment;
import com.qx.qmflh.ui.view.EmptyLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeaderManagerDelegate extends BaseDelegate implements LeaderManagerConstruct.View {


    private LeaderManagerConstruct.Presenter presenter;

    private IsLeaderFragment leaderFragment = new IsLeaderFragment();

    private LeaderApplyFragment applyFragment = new LeaderApplyFragment();

    /**
     * Null until the first switch, so the first add hides nothing.
     */
    private Fragment currentFragment;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * The click is reported to the tracking helper after the reload starts, and any Throwable from
     * tracking is swallowed so it cannot interrupt the retry.
     */
    private void onRetryClick(View view) {
        presenter.loadLeaderStatus();
        try{
           ASMProbeHelp.getInstance().trackViewOnClick(view,false);
        }catch (Throwable t){
            
        }
    }

    /**
     * With the tags "isLeader" and "apply", a first leader result adds IsLeaderFragment. A later
     * apply result then hides it and adds LeaderApplyFragment. A further leader result finds the
     * tagged fragment already added, hides the apply page and shows it.
     */
    private void switchFragment(Fragment from, Fragment to,String tag) {
        try {
            FragmentManager ft = presenter.getContext().getChildFragmentManager();
            FragmentTransaction fragmentTransaction = ft.beginTransaction();
            // A fragment already restored under this tag is reused instead of adding another.
            Fragment restored = ft.findFragmentByTag(tag);
            if (restored != null) {
                to = restored;
            }
            if (to.isAdded() && presenter.getContext().getChildFragmentManager().findFragmentByTag(tag) != null) {
                if (from != null && from != to) {
                    fragmentTransaction.hide(from);
                }
                fragmentTransaction.show(to);
            } else {
                if (from!=null){
                    fragmentTransaction.hide(from);
                }
                fragmentTransaction.add(R.id.leader_manager_content, to,tag).show(to);
            }
            // currentFragment changes even when the commit below is skipped because the activity
            // is finishing.
            currentFragment = to;
            if (!getActivity().isFinishing()) {
                fragmentTransaction.commitAllowingStateLoss();
                // Executing pending transactions applies the switch at once rather than on a later
                // pass.
                presenter.getContext().getChildFragmentManager().executePendingTransactions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_leader_manager;
    }

    @Override
    public void showLeaderState(boolean isLeader) {
       if (isLeader){
           StatusBarUtils.with(getActivity()).init().setStatusTextColor(false,getActivity());
           switchFragment(currentFragment,leaderFragment,"isLeader");
       }else {
           // The apply page sets a #FF854F status bar with top padding, while the leader page sets
           // no color.
           StatusBarUtils.with(getActivity()).setColor(Color.parseColor("#FF854F")).init().setStatusTextColorAndPaddingTop(false,getActivity());
           switchFragment(currentFragment,applyFragment,"apply");
       }
    }

    @Override
    public void showErrorType(int errorType) {
        emptyLayout.setErrorType(errorType);
    }

    @Override
    public void initData() {
        super.initData();
        emptyLayout.setRetryClickListener(this::onRetryClick);
    }

    @Override
    public void showData(LeaderManagerConstruct.Presenter data) {
        this.presenter = data;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToLeader(EventMessage message) {
        if (message != null && message.getCode() == 7){
            // The presenter is null until showData runs, so a message that arrives earlier is
            // ignored.
            if (presenter != null) {
                presenter.loadLeaderStatus();
            }
        }
    }

}
