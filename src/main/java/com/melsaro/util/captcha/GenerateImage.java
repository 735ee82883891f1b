/*
 * Renders a number as a noisy 60x20 GIF and encodes it with GifEncoder to a stream. The noise
 * comes from a random light-or-dark colour scheme, a slight rotation and two crossing lines.
 * genImageFile wraps genImage to write the same image to a file path.
 */
package com.melsaro.util.captcha;

import com.gif4j.GifEncoder;
import com.sun.image.codec.jpeg.ImageFormatException;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class GenerateImage {
	/**
	 * If the file cannot be opened, the method returns without drawing. genImage has already
	 * closed out before the closes that follow.
	 */
	public void genImageFile(int number, String file) {
		BufferedOutputStream out = null;
		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(file);
			out = new BufferedOutputStream(fout);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		genImage(number,out);
		try {
			out.close();
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void genImage(int number, BufferedOutputStream out) {
		final int height = 20;
		final int width = 60;
		Random random = new Random();
		
		Color bgColor;
		Color line1Color;
		Color line2Color;
		Color textColor;
		
		// The lines share the background's brightness band so they blend into it, while the text
		// takes the opposite band so it stays readable.
		boolean darkBg = random.nextBoolean();
		if(darkBg) {
			bgColor = generateDarkColor();
			line1Color = generateDarkColor();
			line2Color = generateDarkColor();
			textColor = generateLightColor();
		} else {
			bgColor = generateLightColor();
			line1Color = generateLightColor();
			line2Color = generateLightColor();
			textColor = generateDarkColor();
		}
		
		BufferedImage thumbImage = new BufferedImage(
			width, height, 
			BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics2D = thumbImage.createGraphics();
		
		graphics2D.setColor(bgColor);
		
		graphics2D.setRenderingHint(
				RenderingHints.KEY_INTERPOLATION,
				RenderingHints.VALUE_INTERPOLATION_BILINEAR
		);
		graphics2D.fillRect(0, 0, width, height);

		// Everything drawn after this call, both the lines and the digits, is rotated about the
		// image centre (30,10).
		graphics2D.rotate(generateAng(), width/2, height/2);
		
		int pos1 = random.nextInt(height);
		int pos2 = random.nextInt(height);

		graphics2D.setColor(line1Color);
		// Each line runs from (0,pos) to (60,20-pos), so its midpoint is always (30,10). For
		// example, pos1 = 5 gives a line from (0,5) to (60,15).
		graphics2D.drawLine(0, pos1, width, height - pos1);
		
		graphics2D.setColor(line2Color);
		graphics2D.drawLine(0, pos2, width, height - pos2);
		
		graphics2D.setColor(textColor);
		Font font = new Font("helvetica", Font.PLAIN, 14);
		graphics2D.setFont(font);
		graphics2D.drawString(Integer.toString(number), 10, 15);
		try {
			// Encoding errors are printed and not rethrown, so callers see a normal return.
			GifEncoder.encode(thumbImage,out);
			out.close();
		} catch (ImageFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private Color generateDarkColor() {
		Random random = new Random();
		int r = random.nextInt(120);
		int g = random.nextInt(120);
		int b = random.nextInt(120);
		
		return new Color(r, g, b);
	}
	
	private Color generateLightColor() {
		Random random = new Random();
		// Subtracting 0..119 from 255 keeps each channel in 136..255, above the 0..119 range that
		// generateDarkColor uses.
		int r = 255 - random.nextInt(120);
		int g = 255 - random.nextInt(120);
		int b = 255 - random.nextInt(120);
		
		return new Color(r, g, b);
	}
	
	private double generateAng() {
		Random random = new Random();
		
		// nextInt(18) gives 0..17, so the angle lies between -8 and 9 degrees.
		int ang = 9 - random.nextInt(18);
		
		return Math.toRadians(ang);
	}
}
