package com.qx.qmflh.ui.buy.data_module;

import java.io.Serializable;

/**
 * 视频标题条目
 */
public class VideoTitleItem implements Serializable {
}
