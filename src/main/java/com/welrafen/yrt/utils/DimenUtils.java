/*
 * Converts dp to pixels by screen density, rounding to the nearest: 10 dp at density 1.5 gives
 * (int)15.5 = 15.
 */
package com.welrafen.yrt.utils;

public class DimenUtils {

    public static int dp2px(float dp) {
        float density = UiUtils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
