/*
 * Decodes the bean's image bytes through ImageRenderingSupport.read and returns their size as
 * {width, height}. It fails when the bytes cannot be decoded.
 */
package com.fenteren.image.helper;

import com.fenteren.image.bean.RenderingImageBean;

import java.awt.image.BufferedImage;

public class GetWidthAndHeightHelper {

	/** {largura, altura} da imagem. */
	public static int[] execute(RenderingImageBean bean) throws Exception {
		BufferedImage image = ImageRenderingSupport.read(bean.getImage());
		return new int[] { image.getWidth(), image.getHeight() };
	}

}
