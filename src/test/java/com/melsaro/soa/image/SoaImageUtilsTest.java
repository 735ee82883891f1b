/*
 * Checks the image helpers of SoaImageUtils. Each test builds a PNG in memory, passes its bytes
 * through one scaling call and reads the result back with ImageIO. png200x100 makes the input,
 * format names the encoding a result was written in, and size decodes a result to its width and
 * height. Every test compares only those facts of the output.
 */
package com.melsaro.soa.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Test;

public class SoaImageUtilsTest {

	/** A 200x100 PNG with a transparent half. */
	public static byte[] png200x100() throws Exception {
		BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.RED);
		graphics.fillRect(0, 0, 100, 100);
		graphics.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	public static String format(byte[] image) throws Exception {
		// Takes the first reader ImageIO offers for the bytes and lower-cases its format name, so
		// a JPEG result reads as "jpeg". next() throws if no reader accepts the bytes.
		ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(image));
		ImageReader reader = ImageIO.getImageReaders(in).next();
		return reader.getFormatName().toLowerCase();
	}

	static int[] size(byte[] image) throws Exception {
		BufferedImage read = ImageIO.read(new ByteArrayInputStream(image));
		return new int[] { read.getWidth(), read.getHeight() };
	}

	@Test
	public void scaleByWidthAndHeightDistortsOnlyWhenAllowed() throws Exception {
		// With distortion allowed, the 200x100 image becomes exactly 50x50. Without it the 2:1
		// ratio holds, so the width bound of 50 gives 50x25.
		assertArrayEquals(new int[] { 50, 50 }, size(SoaImageUtils.scaleImageByWidthAndHeight(png200x100(), 50L, 50L, "png", true)));
		assertArrayEquals(new int[] { 50, 25 }, size(SoaImageUtils.scaleImageByWidthAndHeight(png200x100(), 50L, 50L, "png", false)));
	}

	@Test
	public void scaleByMaxWidthShrinksOnlyWiderImages() throws Exception {
		// 80 is below the width of 200, so the width shrinks to 80 and the height to 100*80/200 =
		// 40. The requested type "jpg" is reported by the reader as "jpeg".
		byte[] jpeg = SoaImageUtils.scaleImagerByMaxWidth(png200x100(), 80L, "jpg");
		assertEquals("jpeg", format(jpeg));
		assertArrayEquals(new int[] { 80, 40 }, size(jpeg));
		// A maximum width of 400 exceeds the image width, so the size stays 200x100.
		assertArrayEquals(new int[] { 200, 100 }, size(SoaImageUtils.scaleImagerByMaxWidth(png200x100(), 400L, "bmp")));
	}

	@Test
	public void scaleByRatioGivesAGifOfHalfTheSize() throws Exception {
		byte[] gif = SoaImageUtils.scaleImageByRatio(png200x100(), "0.5", "gif");
		assertEquals("gif", format(gif));
		assertArrayEquals(new int[] { 100, 50 }, size(gif));
	}

	@Test
	public void widthHeightOfTheImage() throws Exception {
		assertArrayEquals(new int[] { 200, 100 }, SoaImageUtils.getWidthHeight(png200x100()));
	}

	@Test
	public void bytesThatAreNoImageThrow() {
		// Returning from the catch passes the test. Reaching the final assert means getWidthHeight
		// accepted bytes that are plain text.
		try {
			SoaImageUtils.getWidthHeight("not an image".getBytes());
		} catch (Exception expected) {
			return;
		}
		assertTrue("no exception", false);
	}

}
