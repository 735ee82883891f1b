package com.fenteren.cache.manager;

import com.melsaro.util.HttpUtils;

import java.util.Map;

/**
 * Bytes guardados no cache, como os devolvem os gerenciadores.
 */
public class CachedData {

	private byte[] data;

	public CachedData(byte[] data) {
		this.data = data;
	}

	public byte[] getData() {
		return data;
	}

	/** O dado do endereco guardado em cache, baixado (no maximo maxSize bytes) na primeira vez; null quando nao foi possivel baixa-lo. */
	static CachedData fetch(Map<String, CachedData> cache, String address, long maxSize) throws Exception {
		CachedData cached = cache.get(address);
		if (cached == null) {
			byte[] data = HttpUtils.getByteArrayFromUrl(address, maxSize);
			// A failed download is not stored, so the next call for the same address tries again.
			if (data == null)
				return null;
			cached = new CachedData(data);
			cache.put(address, cached);
		}
		return cached;
	}

}
