package com.fenteren.cache.manager;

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

}
