/*
 * Multiplies both sides by the bean's ratio, rounds them and encodes the result in the bean's
 * type. For example, a 200 x 100 image with ratio 0.5 becomes 100 x 50.
 */
package com.fenteren.image.helper;

import com.fenteren.image.bean.RenderingImageBean;

import java.awt.image.BufferedImage;

/**
 * @deprecated prefira RenderingByWidthAndHeightHelper ou RenderingByMaxWidthHelper.
 */
@Deprecated
public class RenderingByRatioImageHelper {

	/** Os dois lados multiplicados por ratio. */
	public static byte[] execute(RenderingImageBean bean) throws Exception {
		BufferedImage image = ImageRenderingSupport.read(bean.getImage());
		int width = Math.round(image.getWidth() * bean.getRatio());
		int height = Math.round(image.getHeight() * bean.getRatio());
		return ImageRenderingSupport.write(ImageRenderingSupport.scale(image, width, height), bean.getType());
	}

}
