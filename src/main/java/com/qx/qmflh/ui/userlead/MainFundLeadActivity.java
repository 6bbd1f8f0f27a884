package com.qx.qmflh.ui.userlead;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.qmflh.R;

/**
 * Guide page laid over the current screen: the route's one guide, the rights-fund play
 * (满即省), for whichever guide key ("guideKey") opened it; it closes on its button.
 */
@Route(path = "/main/privilegeGuide")
public class MainFundLeadActivity extends AppCompatActivity {

    public static final String EXTRA_GUIDE_KEY = "guideKey";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_fund_lead);
        TextView close = findViewById(R.id.tv_lead_close);
        close.setOnClickListener(v -> finish());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
