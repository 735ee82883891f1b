package com.melsaro.helper;

import com.melsaro.util.HttpUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Downloads the queued urls at every interval and hands the data to handleDownload, in a daemon
 * thread that ends when interrupted.
 */
public abstract class HttpGetterHelperInterface extends Thread {

	long downloadInterval;
	long maxSize;
	int timeout;

	/**
	 * Maps each url to the headers sent with it; put and remove run on caller threads while run
	 * reads it, so the map is a concurrent one.
	 */
	private ConcurrentHashMap<String,HashMap<String,String>> objectMap = new ConcurrentHashMap<String,HashMap<String,String>>();

	public HttpGetterHelperInterface(long downloadInterval, long maxSize, int timeout) {
		super();
		this.downloadInterval = downloadInterval;
		this.maxSize = maxSize;
		this.timeout = timeout;
		// The thread starts from the constructor, so run may begin before a subclass constructor
		// finishes.
		setDaemon(true);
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

				byte[] data = null;

				try {
					data = HttpUtils.getByteArrayFromUrl(url,timeout,null,null,maxSize,objectMap.get(keyArray[i]));
					handleDownload(url,data);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

			// Clears the entries of this pass; urls added during the pass wait for the next one.
			objectMap.keySet().removeAll(Arrays.asList(keyArray));

			try { Thread.sleep(downloadInterval);
			} catch (InterruptedException e) { return; }

		}
	}

	abstract public void handleDownload(String url,byte[] data);

}
