/*
 * Evaluates string-list rule conditions: compare dispatches on the function name to one private
 * check. NULL and NOT_NULL look only at the event list, so they run before the null check on the
 * rule list. Every other function needs a rule list, and an unknown function yields false.
 */
package com.obtaren.easdk.rules;

import java.util.Collections;
import java.util.List;

public class RuleArray extends BaseRule<List<String>> {

    /**
     * True as soon as any one rule entry is in the event list, e.g. rule [a,b] against event [b,c]
     * gives true. An empty rule list gives false.
     */
    private boolean compareContain(List<String> ruleValue, List<String> value) {
        for (String v: ruleValue) {
            if (value.contains(v)) {
                return true;
            }
        }
        return false;
    }

    private boolean compareEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (((List<String>)value).size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * True only if no rule entry occurs in the event list; an empty rule list gives true.
     */
    private boolean compareNotContain(List<String> ruleValue, List<String> value) {
        for (String v: ruleValue) {
            if (value.contains(v)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts both lists in place, so the caller's lists come back reordered, then compares element
     * by element. [b,a] against [a,b] therefore counts as equal and returns false.
     */
    private boolean compareNotEQ(List<String> ruleValue, List<String> value) {
        Collections.sort(ruleValue);
        Collections.sort(value);
        return !ruleValue.equals(value);
    }

    private boolean compareNotEmpty(Object value) {
        if (value == null) {
            return false;
        }
        if (((List<String>)value).size() == 0) {
            return false;
        }
        return true;
    }

    @Override
    public boolean compare(String function, List<String> ruleValue, List<String> value) {
        if (function.equals("NOT_NULL")) {
            return compareNotEmpty(value);
        }
        if (function.equals("NULL")) {
            return compareEmpty(value);
        }
        if (ruleValue == null) {
            return false;
        }
        if (function.equals("NOT_EQ")) {
            return compareNotEQ(ruleValue, value);
        }
        if (function.equals("CONTAIN")) {
            return compareContain(ruleValue, value);
        }
        if (function.equals("NOT_CONTAIN")) {
            return compareNotContain(ruleValue, value);
        }
        return false;
    }
}
