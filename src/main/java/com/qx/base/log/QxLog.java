/*
 * Static logging facade over XLog. Each level method does nothing until QxLogHelper has set
 * initSuccess, and after that it forwards the tag and varargs to XLog at the matching level. net
 * differs: it writes at info level through the helper's separate network file printer, so those
 * records go to their own file instead of the printers set up in init.
 */
package com.qx.base.log;

import com.elvishew.xlog.XLog;

/**
 * 简单的封装Xlog库
 *
 */

public class QxLog {

    public static void v(String tag, Object... contents) {
        // This guard is needed because XLog is configured only by QxLogHelper.init, and init
        // returns early when storage permission is missing, so calls before a successful init are
        // silently dropped.
        if(!QxLogHelper.getInstance().initSuccess){
            return;
        }
        XLog.tag(tag).v(contents);
    }

    public static void e(String tag, Object... contents) {
        if(!QxLogHelper.getInstance().initSuccess){
            return;
        }
        XLog.tag(tag).e(contents);
    }

    public static void w(String tag, Object... contents) {
        if(!QxLogHelper.getInstance().initSuccess){
            return;
        }
        XLog.tag(tag).w(contents);
    }

    public static void i(String tag, Object... contents) {
        if(!QxLogHelper.getInstance().initSuccess){
            return;
        }
        XLog.tag(tag).i(contents);
    }

    public static void d(String tag, Object... contents) {
        if(!QxLogHelper.getInstance().initSuccess){
            return;
        }
        XLog.tag(tag).d(contents);
    }

    public static void net(String tag, Object... contents){
        if(!QxLogHelper.getInstance().initSuccess){
            return;
        }
        //网络请求日志单独写入文件
        XLog.printers(QxLogHelper.getInstance().getNetFilePrinter()).tag(tag).i(contents);
    }
}
