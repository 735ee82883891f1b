package com.fenteren.cache.manager;

import com.melsaro.util.HttpUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Guarda em memoria os arquivos baixados, pelo endereco, ate clearCache.
 */
public class CommonFileCacheManager {

	private static final long MAX_FILE_SIZE = 10000000L;

	private static CommonFileCacheManager instance;

	private Map<String, CachedData> files = new ConcurrentHashMap<String, CachedData>();

	public static CommonFileCacheManager getInstance() {
		if (instance == null) {
			instance = new CommonFileCacheManager();
		}
		return instance;
	}

	/** O arquivo do endereco, ou null quando nao foi possivel baixa-lo. */
	public CachedData getFile(String address) throws Exception {
		CachedData file = files.get(address);
		if (file == null) {
			byte[] data = HttpUtils.getByteArrayFromUrl(address, MAX_FILE_SIZE);
			if (data == null)
				return null;
			file = new CachedData(data);
			files.put(address, file);
		}
		return file;
	}

	public void clearCache() {
		files.clear();
	}

}
