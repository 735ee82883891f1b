package com.gif4j;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the GIF encoder of the gif4j library (com.gif4j), which no package registry serves.
 * Only the member the project calls is here; the GIF is written by the JDK's javax.imageio writer.
 */
public class GifEncoder {

	public static void encode(BufferedImage image, OutputStream out) throws IOException {
		if (!ImageIO.write(image, "gif", out))
			throw new IOException("Nenhum escritor de GIF disponivel");
	}

}
