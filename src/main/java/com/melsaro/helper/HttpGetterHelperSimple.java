/*
 * Starts the background downloader with the given settings and drops every downloaded result.
 */
package com.melsaro.helper;

public class HttpGetterHelperSimple extends HttpGetterHelperInterface {

	public HttpGetterHelperSimple(long downloadInterval, long maxSize, int timeout) {
		super(downloadInterval, maxSize, timeout);
	}

	/**
	 * The body is empty, so downloaded data is not kept.
	 */
	@Override
	public void handleDownload(String url, byte[] data) {

	}

}
