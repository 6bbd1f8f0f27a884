// Stand-in for the analytics agent's upload encryption choice (the agent is not served by any registry).
package com.obtaren;

public enum EncryptEnum {
    EMPTY,
    AES,
    AES_CBC
}
