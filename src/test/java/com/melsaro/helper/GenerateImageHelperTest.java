/*
 * Renders the image for the number 42 into memory and checks that it is a 60x20 GIF, first by its
 * leading signature bytes and then by decoding it with ImageIO.
 */
package com.melsaro.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class GenerateImageHelperTest {

	@Test
	public void genImageWritesA60x20Gif() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new GenerateImageHelper().genImage(42, new BufferedOutputStream(bytes));

		// Only the first four bytes are turned into text, as ISO-8859-1, so the check compares the
		// file signature byte for byte.
		assertTrue(new String(bytes.toByteArray(), 0, 4, "ISO-8859-1").startsWith("GIF8"));
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes.toByteArray()));
		assertEquals(60, image.getWidth());
		assertEquals(20, image.getHeight());
	}

}
