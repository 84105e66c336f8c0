package com.tapfortap;

import android.content.Context;

/**
 * Stand-in for the TapForTap ad service, which is not rebuilt here: initialize shows no ads and
 * does nothing.
 */
public class TapForTap {
	public static void initialize(Context context, String appId) {
	}
}
