/*
 * Reports only whether an operation succeeded or failed, with no value.
 */
package com.dorlatra.banliao.utils;

/**
 * 无结果值的成功/失败回调
 */
public interface VoidResultCallback {
	void onSuccess();

	void onFailure();
}
