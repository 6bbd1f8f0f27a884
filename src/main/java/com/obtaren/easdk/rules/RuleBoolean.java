/*
 * Compares a property with a yes/no rule by parsing both sides with Boolean.parseBoolean. Any text
 * other than "true", in any case, therefore counts as false.
 */
package com.obtaren.easdk.rules;

import java.util.List;

/**
 * Yes/no rules: TRUE, FALSE, or EQ / NOT_EQ against the first value ("true" or "false").
 */
public class RuleBoolean extends BaseRule<Object> {

    @Override
    public boolean compare(String function, List<String> ruleValue, Object value) {
        // A missing value passes only NULL; TRUE, FALSE and NOT_NULL all fail on it.
        if (value == null) {
            return function.equals("NULL");
        }
        boolean actual = Boolean.parseBoolean(value.toString());
        if (function.equals("TRUE")) {
            return actual;
        }
        if (function.equals("FALSE")) {
            return !actual;
        }
        if (function.equals("NOT_NULL")) {
            return true;
        }
        // EQ and NOT_EQ need a first value and fail without one. Example: value "yes" with EQ
        // ["false"] passes, since "yes" parses to false.
        if (ruleValue == null || ruleValue.isEmpty()) {
            return false;
        }
        boolean expected = Boolean.parseBoolean(ruleValue.get(0));
        if (function.equals("EQ")) {
            return actual == expected;
        }
        if (function.equals("NOT_EQ")) {
            return actual != expected;
        }
        // Unknown functions fail, and so does NULL on a present value.
        return false;
    }
}
