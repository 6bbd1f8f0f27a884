// Replacement of FloatWindow's IFloatWindow (not served): a built floating window by tag.
package com.yhao.floatwindow;

public interface IFloatWindow {
    void show();

    void hide();
}
