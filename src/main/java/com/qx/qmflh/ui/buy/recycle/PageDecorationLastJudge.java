/*
 * Lets decorations ask where a position sits within its page grid.
 */
package com.qx.qmflh.ui.buy.recycle;

public interface PageDecorationLastJudge {
    // 是否为每页最后一列
    boolean isLastColumn(int position);
    // 是否为每页最后一行
    boolean isLastRowOfPage(int position);

    // 是否为每页最后一个
    boolean isPageEnd(int position);

}
