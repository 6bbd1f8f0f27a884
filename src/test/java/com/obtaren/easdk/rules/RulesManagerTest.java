/*
 * Exercises RulesManager.matchEvent, which decides whether an event matches an event rule, and the
 * compare methods of RuleString, RuleBoolean and RuleDateTime. Events and rules are built by
 * fastjson from literal JSON, so the keys in these strings must match the bean properties. The
 * assertions expect a match only when xwhat is the same, the xcontext properties agree and the
 * entries of the rule list hold, each compared by its function for its dataType.
 */
package com.obtaren.easdk.rules;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.alibaba.fastjson.JSON;
import com.obtaren.easdk.event.EventBean;
import com.obtaren.easdk.event.EventRuleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/** How an event is matched against a rule, as the dialog, trigger and banner managers ask it. */
@RunWith(RobolectricTestRunner.class)
public class RulesManagerTest {

    private static EventBean event(String json) {
        return JSON.parseObject(json, EventBean.class);
    }

    private static EventRuleBean rule(String json) {
        return JSON.parseObject(json, EventRuleBean.class);
    }

    @Test
    public void propertyRulesMatchWhateverTheCaseOfTheKey() {
        EventBean paid = event("{\"xwhat\":\"pay_success\",\"xcontext\":{\"Channel\":\"WeChat\"}}");
        // The keys Channel and CHANNEL and the values WeChat and wechat still match, so both key
        // and value are compared without case; the value alipay does not match.
        assertTrue(RulesManager.matchEvent(paid, rule("{\"xwhat\":\"pay_success\",\"xcontext\":{\"CHANNEL\":\"wechat\"}}")));
        assertFalse(RulesManager.matchEvent(paid, rule("{\"xwhat\":\"pay_success\",\"xcontext\":{\"channel\":\"alipay\"}}")));
        // A different xwhat fails even though the rule has no properties to check.
        assertFalse(RulesManager.matchEvent(paid, rule("{\"xwhat\":\"refund\"}")));
    }

    @Test
    public void fieldRulesCompareByDataType() {
        EventBean paid = event("{\"xwhat\":\"pay\",\"xcontext\":{\"amount\":150,\"title\":\"vip month\",\"at\":\"2024-05-02 10:00:00\"}}");
        // 150 GTE 100 holds, "vip month" contains vip, the time lies in the May range given as
        // text, and the absent coupon field counts as NULL; all four must hold.
        assertTrue(RulesManager.matchEvent(paid, rule("{\"xwhat\":\"pay\",\"rule\":["
                + "{\"field\":\"amount\",\"function\":\"GTE\",\"dataType\":\"number\",\"value\":[\"100\"]},"
                + "{\"field\":\"title\",\"function\":\"CONTAIN\",\"dataType\":\"string\",\"value\":[\"vip\"]},"
                + "{\"field\":\"at\",\"function\":\"BETWEEN\",\"dataType\":\"datetime\",\"value\":[\"2024-05-01 00:00:00\",\"2024-05-31 23:59:59\"]},"
                + "{\"field\":\"coupon\",\"function\":\"NULL\",\"dataType\":\"string\"}]}")));
        // GT against an equal value is false: 150 is not greater than 150.
        assertFalse(RulesManager.matchEvent(paid, rule("{\"xwhat\":\"pay\",\"rule\":["
                + "{\"field\":\"amount\",\"function\":\"GT\",\"dataType\":\"number\",\"value\":[\"150\"]}]}")));
        // A missing field compared with EQ fails instead of being skipped.
        assertFalse(RulesManager.matchEvent(paid, rule("{\"xwhat\":\"pay\",\"rule\":["
                + "{\"field\":\"coupon\",\"function\":\"EQ\",\"dataType\":\"string\",\"value\":[\"c1\"]}]}")));
    }

    @Test
    public void compareFunctionsOfEachType() {
        RuleString text = new RuleString();
        // With several values, NOT_EQ is true when the field equals none of them.
        assertTrue(text.compare("NOT_EQ", Arrays.asList("a", "b"), "c"));
        // "vip year" contains vip, so NOT_CONTAIN is false.
        assertFalse(text.compare("NOT_CONTAIN", Collections.singletonList("vip"), "vip year"));
        // NOT_NULL looks only at the field, so the value list may be null.
        assertTrue(text.compare("NOT_NULL", null, "x"));
        RuleBoolean yesNo = new RuleBoolean();
        // The text "true" in the rule is compared with a Boolean field.
        assertTrue(yesNo.compare("EQ", Collections.singletonList("true"), true));
        // A field given as the text "true" is read as a boolean, so FALSE does not hold.
        assertFalse(yesNo.compare("FALSE", null, "true"));
        RuleDateTime time = new RuleDateTime();
        // One second before the bound is enough for LT.
        assertTrue(time.compare("LT", Collections.singletonList("2024-01-01 00:00:00"), "2023-12-31 23:59:59"));
        assertFalse(time.compare("GTE", Arrays.asList("2024-01-01 00:00:00", "2024-06-01 00:00:00"), "2024-03-01 00:00:00"));
        // A field that cannot be parsed as a time gives false rather than throwing.
        assertFalse(time.compare("EQ", Collections.singletonList("2024-01-01 00:00:00"), "not a time"));
    }
}
