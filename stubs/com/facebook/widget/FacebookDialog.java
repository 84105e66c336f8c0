package com.facebook.widget;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Facebook share dialog, a sign-in and sharing service that is not rebuilt here.
 * present() shares nothing; it logs the caption under the tag "FacebookDialog", so a run can read
 * what would have been shared.
 */
public class FacebookDialog {
	private final String caption_;

	private FacebookDialog(String caption) {
		caption_ = caption;
	}

	public void present() {
		Log.i("FacebookDialog", caption_);
	}

	public static class ShareDialogBuilder {
		private String caption_;

		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setApplicationName(String applicationName) {
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			caption_ = caption;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(caption_);
		}
	}
}
