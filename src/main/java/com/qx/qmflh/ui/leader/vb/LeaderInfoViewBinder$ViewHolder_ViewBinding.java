/*
 * Connects and disconnects the views of a LeaderInfoViewBinder.ViewHolder using the ButterKnife
 * Unbinder pattern. The constructor resolves each of the holder's twelve view fields from the
 * source view and keeps the holder as its target. unbind later nulls those same fields and drops
 * the target. The two must be called in that order, and unbind only once.
 */
package com.qx.qmflh.ui.leader.vb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qx.qmflh.R;
import com.qx.qmflh.ui.view.verticalbannerview.VerticalBannerView;

public class LeaderInfoViewBinder$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private LeaderInfoViewBinder.ViewHolder target;

    /**
     * Runs on the UI thread. Every lookup is required, so the source layout must contain all
     * twelve IDs with matching view types or construction fails.
     */
    @UiThread
    public LeaderInfoViewBinder$ViewHolder_ViewBinding(LeaderInfoViewBinder.ViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType looks up each view by ID in source and casts it to the given class. The quoted
        // field name is the text used when that lookup fails.
        target.verticalBannerView = Utils.findRequiredViewAsType(source, R.id.vertical_banner_view, "field 'verticalBannerView'", VerticalBannerView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
        target.leaderName = Utils.findRequiredViewAsType(source, R.id.leader_name, "field 'leaderName'", TextView.class);
        target.levelNum = Utils.findRequiredViewAsType(source, R.id.level_num, "field 'levelNum'", TextView.class);
        target.inviteMember = Utils.findRequiredViewAsType(source, R.id.invite_member, "field 'inviteMember'", TextView.class);
        target.levelOnePerson = Utils.findRequiredViewAsType(source, R.id.level_one_person, "field 'levelOnePerson'", TextView.class);
        target.levelTwoPerson = Utils.findRequiredViewAsType(source, R.id.level_two_person, "field 'levelTwoPerson'", TextView.class);
        target.wxNumber = Utils.findRequiredViewAsType(source, R.id.wx_number, "field 'wxNumber'", TextView.class);
        target.cpWx = Utils.findRequiredViewAsType(source, R.id.cp_wx, "field 'cpWx'", TextView.class);
        // Both level counters are bound as LinearLayout containers rather than text, because the
        // binder attaches click handlers to them.
        target.levelOneNum = Utils.findRequiredViewAsType(source, R.id.level_one_num, "field 'levelOneNum'", LinearLayout.class);
        target.levelTwoNum = Utils.findRequiredViewAsType(source, R.id.level_two_num, "field 'levelTwoNum'", LinearLayout.class);
        target.upLeaderLevel = Utils.findRequiredViewAsType(source, R.id.up_leader_level, "field 'upLeaderLevel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared before the fields are touched, so a repeated call hits
        // the null check and throws IllegalStateException instead of clearing twice.
        LeaderInfoViewBinder.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the holder from referencing the views of the released layout.
        target.verticalBannerView = null;
        target.headImg = null;
        target.leaderName = null;
        target.levelNum = null;
        target.inviteMember = null;
        target.levelOnePerson = null;
        target.levelTwoPerson = null;
        target.wxNumber = null;
        target.cpWx = null;
        target.levelOneNum = null;
        target.levelTwoNum = null;
        target.upLeaderLevel = null;
    }
}
