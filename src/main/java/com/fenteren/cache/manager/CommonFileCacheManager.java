package com.fenteren.cache.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Guarda em memoria os arquivos baixados, pelo endereco, ate clearCache.
 */
public class CommonFileCacheManager {

	/**
	 * At most 10,000,000 bytes per file, ten times the limit the image manager uses for originals.
	 */
	private static final long MAX_FILE_SIZE = 10000000L;

	private static CommonFileCacheManager instance;

	/**
	 * Entries are removed only by clearCache, so memory grows with each distinct address.
	 */
	private Map<String, CachedData> files = new ConcurrentHashMap<String, CachedData>();

	public static CommonFileCacheManager getInstance() {
		if (instance == null) {
			instance = new CommonFileCacheManager();
		}
		return instance;
	}

	/** O arquivo do endereco, ou null quando nao foi possivel baixa-lo. */
	public CachedData getFile(String address) throws Exception {
		return CachedData.fetch(files, address, MAX_FILE_SIZE);
	}

	public void clearCache() {
		files.clear();
	}

}
