/*
 * Checks DialogManager.checkActivityRule, which takes a rule parsed from JSON, the time of the
 * last click or close as text, and a count, and returns a code. The assertions expect 2 while the
 * rule's interval since that time has not yet passed, or once the count reaches the rule's limit,
 * and 0 otherwise.
 */
package com.obtaren.easdk.dialog;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The frequency sub-rules a dialog is checked against after a click or a close. */
public class DialogManagerTest {
    private final DialogManager manager = new DialogManager();

    private static DialogRuleBean rule(String json) {
        return JSON.parseObject(json, DialogRuleBean.class);
    }

    private static String minutesAgo(int minutes) {
        // Formats with second precision in the local time zone, so the text reads like a stored
        // timestamp; for example, 30 gives now minus 1,800,000 ms.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - minutes * 60000L));
    }

    @Test
    public void intervalsAndCountsLimitTheNextShowing() {
        // With a one-hour interval, 30 minutes is still inside it and 61 is past it with a minute
        // to spare, but a count of 3 reaches the limit of 3 even after the interval.
        DialogRuleBean hourly = rule("{\"eventType\":\"click\",\"type\":2,\"count\":3,\"intervalType\":\"hour\",\"intervalValue\":1}");
        assertEquals(2, manager.checkActivityRule(hourly, minutesAgo(30), 1));
        assertEquals(0, manager.checkActivityRule(hourly, minutesAgo(61), 1));
        assertEquals(2, manager.checkActivityRule(hourly, minutesAgo(61), 3));
        // With intervalValue 2, 24 hours (1440 minutes) is inside the two days and 49 hours is
        // past the 48.
        DialogRuleBean daily = rule("{\"eventType\":\"close\",\"type\":2,\"intervalType\":\"day\",\"intervalValue\":2}");
        assertEquals(2, manager.checkActivityRule(daily, minutesAgo(24 * 60), 5));
        assertEquals(0, manager.checkActivityRule(daily, minutesAgo(49 * 60), 5));
        // A type 1 rule has no interval: only the count decides, 0 for none yet and 2 from the
        // first.
        DialogRuleBean once = rule("{\"eventType\":\"click\",\"type\":1}");
        assertEquals(0, manager.checkActivityRule(once, minutesAgo(1), 0));
        assertEquals(2, manager.checkActivityRule(once, minutesAgo(1), 1));
        // A null rule gives 0 whatever the count.
        assertEquals(0, manager.checkActivityRule(null, minutesAgo(1), 9));
    }
}
