package com.fenteren.cache.manager;

import com.fenteren.image.bean.RenderingImageBean;
import com.fenteren.image.helper.RenderingByMaxWidthHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Guarda em memoria as imagens baixadas, pelo endereco, e as versoes escaladas, pelo endereco,
 * largura e formato, ate clearCache.
 */
public class ImageCacheManager {

	/**
	 * At most 1,000,000 bytes for an original that scaleImagerByMaxWidth has to download.
	 */
	private static final long MAX_IMAGE_SIZE = 1000000L;

	private static ImageCacheManager instance;

	private Map<String, CachedData> images = new ConcurrentHashMap<String, CachedData>();
	private Map<String, CachedData> scaledImages = new ConcurrentHashMap<String, CachedData>();

	public static ImageCacheManager getInstance() {
		if (instance == null) {
			instance = new ImageCacheManager();
		}
		return instance;
	}

	/** A imagem do endereco (no maximo maxSize bytes), ou null quando nao foi possivel baixa-la. */
	public CachedData getImage(String address, long maxSize) throws Exception {
		return CachedData.fetch(images, address, maxSize);
	}

	/** A imagem do endereco reduzida a maxWidth no formato convertTo, ou null sem imagem. */
	public CachedData scaleImagerByMaxWidth(String address, Long maxWidth, String convertTo) throws Exception {
		// The key joins address, width and format with "|", as in "img|120|jpg". The same image
		// kept at two widths or in two formats is stored twice.
		String key = address + "|" + maxWidth + "|" + convertTo;
		CachedData scaled = scaledImages.get(key);
		if (scaled == null) {
			// The original is looked up in images first, so a copy cached earlier by getImage is
			// reused whatever maxSize it was fetched with.
			CachedData image = getImage(address, MAX_IMAGE_SIZE);
			if (image == null)
				return null;
			RenderingImageBean bean = new RenderingImageBean();
			bean.setImage(image.getData());
			bean.setMaxWidth(maxWidth.intValue());
			bean.setType(convertTo);
			scaled = new CachedData(RenderingByMaxWidthHelper.execute(bean));
			scaledImages.put(key, scaled);
		}
		return scaled;
	}

	public void clearCache() {
		images.clear();
		scaledImages.clear();
	}

}
