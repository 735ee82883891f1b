package com.fenteren.image.helper;

import com.fenteren.image.bean.RenderingImageBean;

import java.awt.image.BufferedImage;

public class RenderingByMaxWidthHelper {

	/** Imagem mais larga que maxWidth desce para maxWidth, mantendo a proporcao; as outras ficam. */
	public static byte[] execute(RenderingImageBean bean) throws Exception {
		BufferedImage image = ImageRenderingSupport.read(bean.getImage());
		if (image.getWidth() > bean.getMaxWidth()) {
			// 800x600 with maxWidth 200 gives round(600*200/800) = 150. Narrower images are not
			// scaled, but they are still re-encoded in type.
			int height = (int) Math.round((double) image.getHeight() * bean.getMaxWidth() / image.getWidth());
			image = ImageRenderingSupport.scale(image, bean.getMaxWidth(), height);
		}
		return ImageRenderingSupport.write(image, bean.getType());
	}

}
