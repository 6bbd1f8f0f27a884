package com.qx.qmflh.ui.userlead;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.qmflh.R;

/**
 * Guide page laid over the current screen: explains the rights-fund play of the guide key it was
 * opened with ("guideKey") and closes on its button.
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
