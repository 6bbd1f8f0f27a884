/*
 * Builds the per-day file names used by the network log printer: each name is the calendar day of
 * the log timestamp, in the default time zone, followed by the fixed name given to the
 * constructor. For example, the name "net" gives names shaped like yyyy-MM-dd-net.
 */
package com.qx.base.log;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class QxFileNameGenerator implements FileNameGenerator {

    private String name = "";

    public QxFileNameGenerator(String name) {
        this.name = name;
    }

    /**
     * Each thread gets its own formatter because a SimpleDateFormat instance keeps mutable parse
     * and format state and must not be shared between threads.
     */
    ThreadLocal<SimpleDateFormat> mLocalDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        }
    };

    @Override
    public boolean isFileNameChangeable() {
        // Returning true makes the XLog file printer ask for a name again on each record, which is
        // how logging rolls over to a new file when the day changes.
        return true;
    }

    // 日志文件名形如：yyyy-MM-dd-name
    @Override
    public String generateFileName(int logLevel, long timestamp) {
        SimpleDateFormat dayFormat = mLocalDateFormat.get();
        if (dayFormat == null) {
            return "";
        }
        // The zone is set again on every call, so a change to the device's default zone applies to
        // the next name.
        dayFormat.setTimeZone(TimeZone.getDefault());
        return String.format("%1$s-%2$s", dayFormat.format(new Date(timestamp)), name);
    }
}
