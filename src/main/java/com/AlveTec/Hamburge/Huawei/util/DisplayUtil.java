/*
 * Converts a pixel length to dips by screen density with rounding: 100 px at density 1.5 is 66.67
 * + 0.5, truncated to 67.
 */
package com.AlveTec.Hamburge.Huawei.util;

import android.content.Context;

public class DisplayUtil {

    /**
     * 像素(px)转为dip，按屏幕密度换算并四舍五入。
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
