package com.obtaren.easdk.rules;

import java.util.List;

/**
 * A comparison of an event property with a rule's values, for one data type. function names the
 * comparison (EQ, NOT_EQ, CONTAIN, NULL ...).
 */
public abstract class BaseRule<T> {

    /**
     * T is the property's type; every shown subclass takes Object and converts it itself.
     */
    public abstract boolean compare(String function, List<String> ruleValue, T value);
}
