/*
 * Serializable holder for the purchase-count limit, the default count as text and a free-zone
 * flag.
 */
package com.qx.qmflh.ui.unionorder.vh;

import java.io.Serializable;

public class UnionOrderNum implements Serializable {

    public int maxPurchaseCount;
    public String defaultNum;

    public boolean isFreeZone;
}
