/*
 * Static helpers over the image and common-file cache managers: the clear methods empty a cache,
 * and the getters fetch bytes by address. Each getter catches any exception, prints its stack
 * trace and returns null, so callers must handle a null result.
 */
package com.melsaro.soa.cache;

import com.fenteren.cache.manager.CommonFileCacheManager;
import com.fenteren.cache.manager.ImageCacheManager;

public class SoaCacheUtils {

	public static void clearCacheImage(){
		ImageCacheManager.getInstance().clearCache();
	}

	public static void clearCacheFile(){
		CommonFileCacheManager.getInstance().clearCache();
	}

	public static void clearCacheVideo(){
	}

	public static void clearCacheAudio(){
	}

	public static byte[] getImage(String address){
		byte[] result = null;

		try {
			// If the manager returns null instead of an entry, getData throws a
			// NullPointerException, which the catch turns into a null return like any other
			// failure.
			result = ImageCacheManager.getInstance().getImage(address, 1000000L).getData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static byte[] getCommonFile(String address){
		byte[] result = null;

		try {
			result = CommonFileCacheManager.getInstance().getFile(address).getData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static byte[] getScaledImage(String address, Long maxWidth, String convertTo){
		byte[] result = null;

		try {
			// maxWidth and convertTo are passed through unchanged, so their meaning and valid
			// values are set by the manager.
			result = ImageCacheManager.getInstance().scaleImagerByMaxWidth(address, maxWidth, convertTo).getData();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
}
