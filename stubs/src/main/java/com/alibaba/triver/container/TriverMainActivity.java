// Stand-in for the Alibaba trade SDK (Baichuan/Alibc, Triver), which no registry serves: no Taobao session or trade page is available.
package com.alibaba.triver.container;

import android.app.Activity;

/** The trade container's page. The stand-in never opens it. */
public class TriverMainActivity extends Activity {
}
