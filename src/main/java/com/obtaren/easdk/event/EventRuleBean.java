/*
 * Holds one rule for matching an event by its xwhat and either an exact-value xcontext map or a
 * list of RuleField entries. A RuleField's function and value have the same shape as the function
 * and ruleValue arguments of BaseRule.compare.
 */
package com.obtaren.easdk.event;

import java.util.List;
import java.util.Map;

/**
 * An event rule: the event name and either properties that must equal or field rules (dataType, function, values).
 */
public class EventRuleBean {
    private String xwhat;
    private Map<String, Object> xcontext;
    private List<RuleField> rule;

    public String getXwhat() {
        return xwhat;
    }

    public void setXwhat(String xwhat) {
        this.xwhat = xwhat;
    }

    public Map<String, Object> getXcontext() {
        return xcontext;
    }

    public void setXcontext(Map<String, Object> xcontext) {
        this.xcontext = xcontext;
    }

    public List<RuleField> getRule() {
        return rule;
    }

    public void setRule(List<RuleField> rule) {
        this.rule = rule;
    }

    /**
     * One field condition: field names the property, function names the comparison (such as EQ or
     * BETWEEN), dataType gives the kind of value, and value holds the rule's strings.
     */
    public static class RuleField {
        private String field;
        private String function;
        private String dataType;
        /**
         * Values stay text whatever the dataType, and the rule classes parse them as they need.
         */
        private List<String> value;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getFunction() {
            return function;
        }

        public void setFunction(String function) {
            this.function = function;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public List<String> getValue() {
            return value;
        }

        public void setValue(List<String> value) {
            this.value = value;
        }
    }
}
