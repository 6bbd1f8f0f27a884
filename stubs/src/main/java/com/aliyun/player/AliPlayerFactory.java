// Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: it decodes and draws nothing, but keeps the play list and reports its states.
package com.aliyun.player;

import android.content.Context;

public class AliPlayerFactory {
    public static AliListPlayer createAliListPlayer(Context context) {
        return new AliListPlayer();
    }
}
