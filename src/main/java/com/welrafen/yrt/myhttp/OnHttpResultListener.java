/*
 * Callback receiving one request's outcome as a success flag plus HttpData.
 */
package com.welrafen.yrt.myhttp;

public interface OnHttpResultListener {
	public void onHttpResult(boolean isSuccess, HttpData httpData);
}
