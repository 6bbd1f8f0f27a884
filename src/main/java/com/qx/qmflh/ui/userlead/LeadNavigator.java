package com.qx.qmflh.ui.userlead;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Opens the guide page (route /main/privilegeGuide) for a guide key that a screen's answer names
 * as available.
 */
public class LeadNavigator {

    private static final LeadNavigator INSTANCE = new LeadNavigator();

    public static LeadNavigator getInstance() {
        return INSTANCE;
    }

    public void navigateToLead(Activity activity, String guideKey) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(guideKey)) {
            return;
        }
        Intent intent = new Intent(activity, MainFundLeadActivity.class);
        intent.putExtra(MainFundLeadActivity.EXTRA_GUIDE_KEY, guideKey);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }
}
