/*
 * Matches the property's text, taken from toString, against the rule's strings. EQ and NOT_EQ
 * compare the whole text through List.contains, while CONTAIN and NOT_CONTAIN look for substrings.
 */
package com.obtaren.easdk.rules;

import java.util.List;

/**
 * Text rules: EQ / NOT_EQ (equals one / none of the values), CONTAIN / NOT_CONTAIN (holds one /
 * none of them), NULL / NOT_NULL (empty or not).
 */
public class RuleString extends BaseRule<Object> {

    @Override
    public boolean compare(String function, List<String> ruleValue, Object value) {
        String text = value == null ? null : value.toString();
        if (function.equals("NULL")) {
            return text == null || text.isEmpty();
        }
        if (function.equals("NOT_NULL")) {
            return text != null && !text.isEmpty();
        }
        // Without rule values or a property, every other function fails, even NOT_EQ and
        // NOT_CONTAIN.
        if (ruleValue == null || text == null) {
            return false;
        }
        if (function.equals("EQ")) {
            return ruleValue.contains(text);
        }
        if (function.equals("NOT_EQ")) {
            return !ruleValue.contains(text);
        }
        if (function.equals("CONTAIN")) {
            // Example: "order-42" with CONTAIN ["42", "x"] passes on "42".
            return containsAny(text, ruleValue);
        }
        if (function.equals("NOT_CONTAIN")) {
            return !containsAny(text, ruleValue);
        }
        return false;
    }

    private boolean containsAny(String text, List<String> ruleValue) {
        for (String v : ruleValue) {
            // Null entries are skipped, and an empty-string entry matches any text. With an empty
            // list CONTAIN fails and NOT_CONTAIN passes.
            if (v != null && text.contains(v)) {
                return true;
            }
        }
        return false;
    }
}
