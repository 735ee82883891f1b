package com.fenteren.image.helper;

import com.fenteren.image.bean.RenderingImageBean;

import java.awt.image.BufferedImage;

public class RenderingByWidthAndHeightHelper {

	/**
	 * A imagem em width x height; sem canDistort mantem a proporcao e cabe dentro de
	 * width x height.
	 */
	public static byte[] execute(RenderingImageBean bean) throws Exception {
		BufferedImage image = ImageRenderingSupport.read(bean.getImage());
		int width = bean.getWidth();
		int height = bean.getHeight();
		// With canDistort the image is stretched to exactly width x height.
		if (!bean.isCanDistort()) {
			// The smaller factor makes both sides fit: 400x200 into 100x100 gives min(0.25, 0.5) =
			// 0.25, so 100x50.
			double scale = Math.min((double) width / image.getWidth(), (double) height / image.getHeight());
			width = (int) Math.round(image.getWidth() * scale);
			height = (int) Math.round(image.getHeight() * scale);
		}
		return ImageRenderingSupport.write(ImageRenderingSupport.scale(image, width, height), bean.getType());
	}

}
