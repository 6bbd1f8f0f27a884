/*
 * Turns the property and each rule value into epoch milliseconds with toMillis, then compares the
 * numbers. NULL and NOT_NULL look only at the property. BETWEEN uses the first two values. The
 * other functions loop over every value: EQ passes on any match, and the rest need all values to
 * hold. Text that fails to parse makes the rule fail.
 */
package com.obtaren.easdk.rules;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Time rules on "yyyy-MM-dd HH:mm:ss" text or ms numbers: EQ, NOT_EQ, GT, GTE, LT, LTE (against
 * every value), BETWEEN (first to second value, both included), NULL / NOT_NULL.
 */
public class RuleDateTime extends BaseRule<Object> {

    /**
     * A Number is used as is and all-digit text is read as ms. Other text is parsed in the
     * device's default time zone, with a new formatter on each call because SimpleDateFormat is
     * not thread-safe.
     */
    private static long toMillis(Object value) throws ParseException {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        String text = value.toString().trim();
        // Example: "1500" is read as 1500 ms without going to the formatter.
        if (text.matches("\\d+")) {
            return Long.parseLong(text);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
    }

    @Override
    public boolean compare(String function, List<String> ruleValue, Object value) {
        if (function.equals("NULL")) {
            return value == null || value.toString().isEmpty();
        }
        if (function.equals("NOT_NULL")) {
            return value != null && !value.toString().isEmpty();
        }
        // The remaining functions need both a property and at least one rule value, or they fail.
        if (value == null || ruleValue == null || ruleValue.isEmpty()) {
            return false;
        }
        try {
            long time = toMillis(value);
            if (function.equals("BETWEEN")) {
                // Both ends are included, and values after the second are ignored. Example: bounds
                // 1000 and 2000 pass 1000 and 2000 but not 2001.
                return ruleValue.size() >= 2 && time >= toMillis(ruleValue.get(0)) && time <= toMillis(ruleValue.get(1));
            }
            for (String v : ruleValue) {
                long bound = toMillis(v);
                boolean ok;
                switch (function) {
                    case "EQ":
                        if (time == bound) {
                            return true;
                        }
                        // On a mismatch EQ moves on to the next value, so it passes if any value
                        // is equal.
                        continue;
                    case "NOT_EQ":
                        ok = time != bound;
                        break;
                    case "GT":
                        ok = time > bound;
                        break;
                    case "GTE":
                        ok = time >= bound;
                        break;
                    case "LT":
                        ok = time < bound;
                        break;
                    case "LTE":
                        ok = time <= bound;
                        break;
                    default:
                        // An unknown function fails on the first value.
                        return false;
                }
                // Example: GT [100, 200] with 150 passes 100 but fails here at 200.
                if (!ok) {
                    return false;
                }
            }
            // Reached only after the loop: EQ found no equal value and fails, while the other
            // functions held against every value and pass.
            return !function.equals("EQ");
        } catch (ParseException | NumberFormatException e) {
            return false;
        }
    }
}
