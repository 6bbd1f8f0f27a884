/*
 * Wraps android.util.Log behind one global switch, mEnable, with three call styles per level. The
 * Throwable, format and plain-message overloads go through the shared Print instance. Print tags
 * each line with the caller's file and line, taken from a fixed stack depth, and prefixes the
 * thread name. The (tag, message) overloads call Log directly; they fall back to the caller's file
 * name as tag and append thread, class, method and line details from getLogInfo. s() logs at INFO
 * with no added details.
 */
package com.qx.base.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志辅助类
 *
 */
public class LogUtils {

    /**
     * Public and static, so any code can turn all logging here off at once. Every logging path
     * checks it before reaching Log.
     */
    public static boolean mEnable = true;
    public static final String SEPARATOR = ",";

    public static void enable(boolean isEnable) {
        mEnable = isEnable;
    }

    private static Print print = new Print();

    public static class Print {
        private static final int DEFAULT_STACK_TRACE_LINE_COUNT = 5;

        /**
         * Index 5 is counted for a call that runs from app code through one LogUtils level method
         * into println and then getScope. Calling println directly, or adding another wrapper,
         * shifts which frame is reported as the caller.
         */
        protected static String getScope() {
            StackTraceElement caller = Thread
                    .currentThread()
                    .getStackTrace()[DEFAULT_STACK_TRACE_LINE_COUNT];
            // Example result "(MainActivity.java:42)", which println uses as the Log tag.
            return "(" + caller.getFileName() + ':' + caller.getLineNumber() + ')';
        }

        public void println(int logLevel, String msg) {
            if (mEnable) {
                Log.println(logLevel, getScope(), processMessage(msg));
            }
        }

        protected String processMessage(String msg) {
            // Example: message "hi" on the main thread becomes "main hi".
            return String.format("%s %s", Thread.currentThread().getName(), msg);
        }
    }

    public static void e(Throwable throwable) {
        if (mEnable && null != print)
            print.println(Log.ERROR, Log.getStackTraceString(throwable));
    }

    public static void w(Throwable throwable) {
        if (mEnable && null != print)
            print.println(Log.WARN, Log.getStackTraceString(throwable));
    }

    public static void d(Throwable throwable) {
        if (mEnable && null != print)
            print.println(Log.DEBUG, Log.getStackTraceString(throwable));
    }

    public static void i(Throwable throwable) {
        if (mEnable && null != print)
            print.println(Log.INFO, Log.getStackTraceString(throwable));
    }

    public static void v(Throwable throwable) {
        if (mEnable && null != print)
            print.println(Log.VERBOSE, Log.getStackTraceString(throwable));
    }

    /**
     * Java prefers a non-varargs overload, so e("a") reaches e(String) and e("a", "b") reaches
     * e(tag, message). This overload runs for calls like e("%d", 5). With no extra args, the
     * format string is logged unformatted.
     */
    public static void e(String format, Object... args) {
        if (mEnable && null != print) {
            String msg;
            if (args.length > 0) {
                msg = String.format(format, args);
            } else {
                msg = format;
            }
            print.println(Log.ERROR, msg);
        }
    }

    public static void w(String format, Object... args) {
        if (mEnable && null != print) {
            String msg;
            if (args.length > 0) {
                msg = String.format(format, args);
            } else {
                msg = format;
            }
            print.println(Log.WARN, msg);
        }
    }

    public static void d(String format, Object... args) {
        if (mEnable && null != print) {
            String msg;
            if (args.length > 0) {
                msg = String.format(format, args);
            } else {
                msg = format;
            }
            print.println(Log.DEBUG, msg);
        }
    }

    public static void i(String format, Object... args) {
        if (mEnable && null != print) {
            String msg;
            if (args.length > 0) {
                msg = String.format(format, args);
            } else {
                msg = format;
            }
            print.println(Log.INFO, msg);
        }
    }

    public static void v(String format, Object... args) {
        if (mEnable && null != print) {
            String msg;
            if (args.length > 0) {
                msg = String.format(format, args);
            } else {
                msg = format;
            }
            print.println(Log.VERBOSE, msg);
        }
    }

    public static void e(String logMessage) {
        if (mEnable && null != print)
            print.println(Log.ERROR, logMessage);
    }

    public static void w(String logMessage) {
        if (mEnable && null != print)
            print.println(Log.WARN, logMessage);
    }

    public static void d(String logMessage) {
        if (mEnable && null != print)
            print.println(Log.DEBUG, logMessage);
    }

    public static void i(String logMessage) {
        if (mEnable && null != print)
            print.println(Log.INFO, logMessage);
    }

    public static void v(String logMessage) {
        if (mEnable && null != print)
            print.println(Log.VERBOSE, logMessage);
    }

    /**
     * Returns a long run of spaces and then, for example, "[
     * threadID=1,threadName=main,fileName=A.java,className=com.x.A,methodName=run,lineNumber=10 ]
     * ". Thread details come from the thread calling this method, not from traceElement.
     */
    public static String getLogInfo(StackTraceElement traceElement) {
        Thread currentThread = Thread.currentThread();
        String threadName = currentThread.getName();
        long threadID = currentThread.getId();
        String filename = traceElement.getFileName();
        String className = traceElement.getClassName();
        String methodName = traceElement.getMethodName();
        int lineNumber = traceElement.getLineNumber();

        String threadIdInfo = "threadID=" + threadID;
        String threadNameInfo = "threadName=" + threadName;
        String fileNameInfo = "fileName=" + filename;
        String classNameInfo = "className=" + className;
        String methodNameInfo = "methodName=" + methodName;
        String lineNumberInfo = "lineNumber=" + lineNumber;

        String logInfo = "                                                                                             [ "
                + threadIdInfo + SEPARATOR + threadNameInfo + SEPARATOR + fileNameInfo + SEPARATOR
                + classNameInfo + SEPARATOR + methodNameInfo + SEPARATOR + lineNumberInfo + " ] ";

        return logInfo;
    }

    /**
     * Keeps the text before the first '.' of the file name, so "MainActivity.java" gives
     * "MainActivity".
     */
    public static String getDefaultTag(StackTraceElement traceElement) {
        String filename = traceElement.getFileName();
        String defaultTag = filename.split("\\.")[0];
        return defaultTag;
    }

    public static void e(String tag, String logMessage) {
        if (mEnable) {
            // Index 3 is counted as the direct caller of this method. Calling it through another
            // helper reports that helper's frame instead.
            StackTraceElement traceElement = Thread.currentThread().getStackTrace()[3];
            // A null or empty tag falls back to the caller's file name.
            Log.e(TextUtils.isEmpty(tag) ? getDefaultTag(traceElement) : tag, logMessage + getLogInfo(traceElement));
        }
    }

    public static void w(String tag, String logMessage) {
        if (mEnable) {
            StackTraceElement traceElement = Thread.currentThread().getStackTrace()[3];
            Log.w(TextUtils.isEmpty(tag) ? getDefaultTag(traceElement) : tag, logMessage + getLogInfo(traceElement));
        }
    }

    public static void d(String tag, String logMessage) {
        if (mEnable) {
            StackTraceElement traceElement = Thread.currentThread().getStackTrace()[3];
            Log.d(TextUtils.isEmpty(tag) ? getDefaultTag(traceElement) : tag, logMessage + getLogInfo(traceElement));
        }
    }

    public static void i(String tag, String logMessage) {
        if (mEnable) {
            StackTraceElement traceElement = Thread.currentThread().getStackTrace()[3];
            Log.i(TextUtils.isEmpty(tag) ? getDefaultTag(traceElement) : tag, logMessage + getLogInfo(traceElement));
        }
    }

    public static void v(String tag, String logMessage) {
        if (mEnable) {
            StackTraceElement traceElement = Thread.currentThread().getStackTrace()[3];
            Log.v(TextUtils.isEmpty(tag) ? getDefaultTag(traceElement) : tag, logMessage + getLogInfo(traceElement));
        }
    }

    /**
     * Logs at INFO with the given tag and no caller details; s(String) uses an empty tag.
     */
    public static void s(String tag, String logMessage) {
        if (mEnable) {
            Log.i(tag, logMessage);
        }
    }

    public static void s(String logMessage) {
        if (mEnable) {
            Log.i("", logMessage);
        }
    }

}
