/*
 * Supplies an Android Context to whichever code holds an implementation.
 */
package com.dorlatra.banliao.utils;

import android.content.Context;

public interface ContextProvider {
	public Context getContext();
}
