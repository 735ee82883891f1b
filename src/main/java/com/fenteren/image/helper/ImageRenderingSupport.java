/*
 * Holds the image steps shared by the rendering helpers. read turns bytes into a BufferedImage,
 * scale redraws it at a new size, and write encodes it in a named format. Each helper calls them
 * in that order, so every helper rejects unreadable input and encodes its output the same way.
 */
package com.fenteren.image.helper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Leitura, escala e gravacao de imagens com javax.imageio e java.awt, comuns aos helpers de
 * renderizacao.
 */
class ImageRenderingSupport {

	static BufferedImage read(byte[] image) throws IOException {
		BufferedImage result = ImageIO.read(new ByteArrayInputStream(image));
		if (result == null)
			throw new IOException("Os bytes recebidos nao sao uma imagem conhecida");
		return result;
	}

	static BufferedImage scale(BufferedImage image, int width, int height) {
		// BufferedImage needs positive sizes, so a side that rounds to 0 becomes 1 px (a 30 px
		// side times ratio 0.01 gives 0.3).
		BufferedImage result = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics2D = result.createGraphics();
		graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		graphics2D.drawImage(image, 0, 0, result.getWidth(), result.getHeight(), null);
		graphics2D.dispose();
		return result;
	}

	/** Grava no formato type; JPEG e BMP nao tem transparencia, entao ela vira fundo branco. */
	static byte[] write(BufferedImage image, String type) throws IOException {
		String format = type.toLowerCase();
		// Only png and gif keep alpha here. For jpg, jpeg or bmp, the pixels are first drawn onto
		// white in an RGB copy.
		if (image.getColorModel().hasAlpha() && !format.equals("png") && !format.equals("gif")) {
			BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D graphics2D = rgb.createGraphics();
			graphics2D.drawImage(image, 0, 0, Color.WHITE, null);
			graphics2D.dispose();
			image = rgb;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// ImageIO.write returns false when no writer has this format name, so an unknown type
		// fails here.
		if (!ImageIO.write(image, format, out))
			throw new IOException("Formato de imagem nao suportado: " + type);
		return out.toByteArray();
	}

}
