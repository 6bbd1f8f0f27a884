/*
 * Decides whether a tracked event satisfies an event rule. matchEvent first requires equal trimmed
 * event names. It then applies a plain key/value map compared case-insensitively, or a list of
 * typed rule fields, used only when that map is null or empty. Each typed field goes through
 * matchRule, which picks a comparator from ruleHashMap by data type string. All conditions must
 * pass, and the first failure returns false.
 */
package com.obtaren.easdk.rules;

import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.obtaren.easdk.event.EventBean;
import com.obtaren.easdk.event.EventRuleBean;
import com.obtaren.easdk.util.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RulesManager {

    public static final String USER_PROFILE_XWHO = "xwho";
    //校准时间
    public static final String CALIBRATION_TIME = "calibration_time";
    private static final String TAG = "RulesManager";

    private static final String METADATA_KEY_TITLE = "$title";
    private static final String METADATA_KEY_URL = "$url";
    private static final String RULE_DATA_TYPE_STRING = "string";
    private static final String RULE_DATA_TYPE_NUMBER = "number";
    private static final String RULE_DATA_TYPE_BOOLEAN = "boolean";
    private static final String RULE_DATA_TYPE_ARRAY = "array<string>";
    private static final String RULE_DATA_TYPE_DATETIME = "datetime";

    /**
     * Shared comparator instances keyed by the rule's data type string; a type not listed here
     * finds nothing, and matchRule returns false.
     */
    private static HashMap<String, BaseRule> ruleHashMap = new HashMap<String, BaseRule>(){
        {
            put(RULE_DATA_TYPE_STRING, new RuleString());
            put(RULE_DATA_TYPE_NUMBER, new RuleNumber());
            put(RULE_DATA_TYPE_BOOLEAN, new RuleBoolean());
            put(RULE_DATA_TYPE_ARRAY, new RuleArray());
            put(RULE_DATA_TYPE_DATETIME, new RuleDateTime());
        }
    };

    public static boolean matchEvent(EventBean bean, EventRuleBean ruleBean) {
        if (bean == null || ruleBean == null) {
            return false;
        }

        String xwhat = bean.getXwhat();
        String xwhatRule = ruleBean.getXwhat();

        try {
            LogUtils.i(TAG, "bean= " + JSON.toJSONString(bean) + "; ruleBean = " + JSON.toJSONString(ruleBean));
        } catch (Throwable throwable) {
            LogUtils.e(TAG, "matchEvent:", throwable);
        }

        // A rule with no event name never matches, and an unnamed event cannot match a named rule.
        // The name comparison is case-sensitive after trimming.
        if (TextUtils.isEmpty(xwhatRule)) {
            return false;
        }
        if (!TextUtils.isEmpty(xwhatRule) && TextUtils.isEmpty(xwhat)) {
            return false;
        }
        if (!xwhat.trim().equals(xwhatRule.trim())) {
            return false;
        }

        Map<String, Object> xcontext = ruleBean.getXcontext();
        Map<String, Object> eventXcontext = bean.getXcontext();
        Map<String, Object> eventXcontextTmp = new HashMap<String, Object>();

        // With neither a condition map nor a rule list, the name match alone is enough.
        if (xcontext == null && ruleBean.getRule() == null) {
            return true;
        }

        // Event keys are lower-cased into a copy so map-form rule keys can be looked up ignoring
        // case. If two keys differ only by case, the one iterated later wins.
        for (String key : eventXcontext.keySet()) {
            eventXcontextTmp.put(key.toLowerCase(), eventXcontext.get(key));
        }

        if (xcontext != null && !xcontext.isEmpty()) {
            for (String ruleKey : xcontext.keySet()) {
                String ruleValue = xcontext.get(ruleKey) == null ? null : xcontext.get(ruleKey).toString();
                String value = eventXcontextTmp.get(ruleKey.toLowerCase()) == null ? null : eventXcontextTmp.get(ruleKey.toLowerCase()).toString().trim();
                LogUtils.d(TAG, "ruleValue = " + ruleValue + "; value = " + value);
                // A null rule value passes only when the event lacks the key or holds null.
                // Otherwise the trimmed event value must equal the rule value ignoring case, e.g.
                // rule {"Page":"Home"} matches event {"page":" home "}.
                if (ruleValue == null ? value != null : !ruleValue.equalsIgnoreCase(value)) {
                    return false;
                }
            }
        } else if (ruleBean.getRule() != null) {
            List<EventRuleBean.RuleField> rules = ruleBean.getRule();
            for (int i = 0; i < rules.size(); i++) {
                String field = rules.get(i).getField();
                // Unlike the map form, typed fields use their exact, case-sensitive name on the
                // original context. A missing or null value passes only the NULL function.
                Object eventValue = bean.getXcontext().get(field);
                if (eventValue == null) {
                    if (!rules.get(i).getFunction().equals("NULL")) {
                        return false;
                    }
                    continue;
                }
                if (!matchRule(rules.get(i).getDataType(), rules.get(i).getFunction(), rules.get(i).getValue(), eventValue)) {
                    try {
                        LogUtils.d(TAG, "not match; ruleValue = " + JSON.toJSONString(rules.get(i)) + "; value = " + eventValue);
                    } catch (Throwable e) {
                        LogUtils.e(TAG, "matchEvent:", e);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean matchRule(String dataType, String function, List<String> ruleValue, Object value){
        // Exceptions thrown by a comparator, such as one for an unparsable number, are logged and
        // treated as no match.
        try {
            BaseRule baseRule = ruleHashMap.get(dataType);
            if (baseRule != null ) {
                return baseRule.compare(function, ruleValue, value);
            }
        }catch (Exception ex ){
            LogUtils.e(TAG,"matchRule:",ex);
        }
        return false;
    }

}
