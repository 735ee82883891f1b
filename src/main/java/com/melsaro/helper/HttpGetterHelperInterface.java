package com.melsaro.helper;

import com.melsaro.util.HttpUtils;

import java.util.HashMap;

/** Downloads the queued urls at every interval and hands the data to handleDownload. */
public abstract class HttpGetterHelperInterface extends Thread {

	long downloadInterval;
	long maxSize;
	int timeout;

	/**
	 * Maps each url to the headers sent with it; put and remove run on caller threads while run
	 * reads it, and nothing synchronizes the access.
	 */
	private HashMap<String,HashMap<String,String>> objectMap = new HashMap<String,HashMap<String,String>>();

	public HttpGetterHelperInterface(long downloadInterval, long maxSize, int timeout) {
		super();
		this.downloadInterval = downloadInterval;
		this.maxSize = maxSize;
		this.timeout = timeout;
		// The thread starts from the constructor, so run may begin before a subclass constructor
		// finishes.
		start();
	}

	public Object put(String key, String useragent, String msisdn) {
		HashMap<String,String> headers = new HashMap<String,String>();
		if( useragent != null ) headers.put("user-agent",useragent);
		if( msisdn    != null ) headers.put("msisdn",msisdn);

		return objectMap.put(key,headers);
	}

	public Object remove( String key ){
		HashMap<String,String> headers = objectMap.get(key);
		if( headers != null ) headers.clear();
		return objectMap.remove(key);
	}

	public void run(){

		while(true){

			// Works on a copy of the keys, so puts made during the pass do not disturb the loop.
			Object[] keyArray = objectMap.keySet().toArray();

			for( int i=0; i < keyArray.length; i++ ){

				String url = (String)keyArray[i];

				byte[] data = (byte[])null;

				try {
					data = HttpUtils.getByteArrayFromUrl(url,timeout,null,null,maxSize,objectMap.get(keyArray[i]));
					handleDownload(url,data);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Clears every entry, including urls added during the pass, so those are dropped
			// without a download.
			objectMap.clear();

			try { Thread.sleep(downloadInterval);
			} catch (InterruptedException e) { e.printStackTrace(); }

		}
	}

	abstract public void handleDownload(String url,byte[] data);

}
