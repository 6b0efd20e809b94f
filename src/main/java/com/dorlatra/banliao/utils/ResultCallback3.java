/*
 * Callback that reports an untyped result on success or the exception on failure.
 */
package com.dorlatra.banliao.utils;

public interface ResultCallback3 {
	void onSuccess(Object result);

	void onError(Exception e);
}
