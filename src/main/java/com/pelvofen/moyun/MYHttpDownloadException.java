/*
 * Checked exception for failed downloads; message or cause may be null.
 */
package com.pelvofen.moyun;

class MYHttpDownloadException extends Exception {

	public MYHttpDownloadException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
}
