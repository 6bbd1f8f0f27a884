/*
 * Evaluates numeric rule conditions. compare turns the event number into a BigDecimal through its
 * string form, then dispatches on the function name to a check that parses each rule string as a
 * BigDecimal. Comparison uses compareTo, so scale is ignored and 2.0 equals 2. Unknown functions
 * yield false.
 */
package com.obtaren.easdk.rules;

import com.obtaren.easdk.util.LogUtils;

import java.math.BigDecimal;
import java.util.List;

public class RuleNumber extends BaseRule<Number> {

    private static final String TAG = "RuleNumber";

    /**
     * Matches if the value equals any one rule entry; an empty rule list gives false.
     */
    private boolean compareEQ(List<String> ruleValue, BigDecimal value) {
        for (int i = 0; i < ruleValue.size(); i++) {
            if (value.compareTo(new BigDecimal(ruleValue.get(i))) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The value must be strictly greater than every rule entry: 5 against [3,4] is true, against
     * [3,5] false. An empty list gives true, and GTE, LT and LTE follow the same every-entry
     * pattern.
     */
    private boolean compareGT(List<String> ruleValue, BigDecimal value) {
        for (int i = 0; i < ruleValue.size(); i++) {
            if (value.compareTo(new BigDecimal(ruleValue.get(i))) <= 0) {
                return false;
            }
        }
        return true;
    }

    private boolean compareGTE(List<String> ruleValue, BigDecimal value) {
        for (int i = 0; i < ruleValue.size(); i++) {
            // BigDecimal.compareTo returns -1, 0 or 1, so -1 means the value lies below this entry
            // and GTE fails.
            if (value.compareTo(new BigDecimal(ruleValue.get(i))) == -1) {
                return false;
            }
        }
        return true;
    }

    private boolean compareLT(List<String> ruleValue, BigDecimal value) {
        for (int i = 0; i < ruleValue.size(); i++) {
            if (value.compareTo(new BigDecimal(ruleValue.get(i))) >= 0) {
                return false;
            }
        }
        return true;
    }

    private boolean compareLTE(List<String> ruleValue, BigDecimal value) {
        for (int i = 0; i < ruleValue.size(); i++) {
            if (value.compareTo(new BigDecimal(ruleValue.get(i))) == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passes only if the value differs from every rule entry; an empty list passes.
     */
    private boolean compareNotEQ(List<String> ruleValue, BigDecimal value) {
        for (int i = 0; i < ruleValue.size(); i++) {
            if (value.compareTo(new BigDecimal(ruleValue.get(i))) == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * For numbers, NOT_NULL means non-zero, so 0 and 0.00 both fail.
     */
    private boolean compareNotZero(BigDecimal value) {
        boolean result = false;
        if (value != null) {
            if (value.compareTo(new BigDecimal("0")) != 0) {
                return true;
            }
        }
        return result;
    }

    /**
     * NULL accepts zero as well as a null value, so 0 counts as empty.
     */
    private boolean compareZero(BigDecimal value) {
        boolean result = false;
        if (value == null) {
            return true;
        }
        if (value.compareTo(new BigDecimal("0")) == 0) {
            result = true;
        }
        return result;
    }

    @Override
    public boolean compare(String function, List<String> ruleValue, Number value) {
        LogUtils.i(TAG, "RuleNumber start");
        // A null value throws here, as does a rule entry that is not a decimal string later on.
        // RulesManager.matchRule catches such exceptions and reports no match.
        BigDecimal valueDecimal = new BigDecimal(value.toString());
        if (function.equals("EQ")) {
            return compareEQ(ruleValue, valueDecimal);
        }
        if (function.equals("GTE")) {
            return compareGTE(ruleValue, valueDecimal);
        }
        if (function.equals("GT")) {
            return compareGT(ruleValue, valueDecimal);
        }
        if (function.equals("LT")) {
            return compareLT(ruleValue, valueDecimal);
        }
        if (function.equals("LTE")) {
            return compareLTE(ruleValue, valueDecimal);
        }
        if (function.equals("NOT_EQ")) {
            return compareNotEQ(ruleValue, valueDecimal);
        }
        if (function.equals("NOT_NULL")) {
            return compareNotZero(valueDecimal);
        }
        if (function.equals("NULL")) {
            return compareZero(valueDecimal);
        }
        return false;
    }

}
