/*
 * Holds no data; its type alone selects the blank row drawn by RightsBlankItemViewBinder.
 */
package com.qx.qmflh.ui.rights_card.group.rv;

public class RightsBlankItem {
    public RightsBlankItem() {
    }
}
