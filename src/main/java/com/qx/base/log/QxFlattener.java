/*
 * Formats one log record as plain text. A header line holds the tag, short level name, timestamp,
 * app version, device brand, model, manufacturer and OS release, plus fixed environment and
 * channel markers. A network-status line and the message follow, and each part ends with a
 * newline.
 */
package com.qx.base.log;

import android.os.Build;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.flattener.Flattener2;
import com.qx.base.utils.NetUtil;
import com.qx.base.utils.PackageUtil;

public class QxFlattener implements Flattener2 {

    @Override
    public CharSequence flatten(long formattedMillis, int level, String tag, String message) {
        // All values are read again for every record, so the version and network line show the
        // state at the moment of logging.
        return "TAG：" + tag + " 级别：" + LogLevel.getShortLevelName(level) + " 时间戳：" + formattedMillis
                + " 版本："+ PackageUtil.getVersionName()+
                " 品牌:"+ android.os.Build.BRAND.toLowerCase()+" 型号:"+ android.os.Build.MODEL.toLowerCase()+" 制造商:"+ android.os.Build.MANUFACTURER.toLowerCase()+" SDK:"+ android.os.Build.VERSION.RELEASE
                +" 环境:PROD"
                +" 渠道:qx_release"+"\n"+ NetUtil.getLogNetworkInfo() +"\n"+ message+"\n";
    }
}
