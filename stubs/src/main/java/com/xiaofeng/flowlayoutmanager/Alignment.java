// Replacement of FlowLayoutManager's Alignment (com.xiaofeng.flowlayoutmanager, not served): which side each row starts from.
package com.xiaofeng.flowlayoutmanager;

public enum Alignment {
    LEFT, RIGHT
}
