/*
 * Draws a number onto a 60x20 image with random colors, a small random rotation and two random
 * lines, then writes it as a GIF. main reads the number and an output path. genImageFile opens the
 * file streams and calls genImage, which draws and encodes. The dark and light color helpers keep
 * the text in the opposite brightness range from the background.
 */
package com.melsaro.helper;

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

public class GenerateImageHelper {

	public static void main (String [] argv) {

		int number;

		try {
            // A first argument that is not an integer draws 0 instead of stopping the program.
            number = Integer.parseInt(argv[0]);
        } catch (NumberFormatException e) {
            number = 0;
        }

       GenerateImageHelper gi = new GenerateImageHelper();
       gi.genImageFile(number,argv[1]);
	}

	public void genImageFile(int number, String file){

		BufferedOutputStream out = null;
		FileOutputStream      fout = null;

		try {
            fout = new FileOutputStream(file);
            out = new BufferedOutputStream(fout);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

		genImage(number, out);

        try {
			out.close();
			fout.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void genImage(int number, BufferedOutputStream out){

		// Definindo variaveis
		int height = 20;
		int width = 60;

		Random random = new Random();

		// This one choice sets all four colors, so the text always sits in the opposite range from
		// the background and lines.
		boolean darkBg = random.nextBoolean();

        Color bgColor;
        Color line1Color;
        Color line2Color;
        Color textColor;

        // Gerando cores com background aleatoriamente claro ou escuro
        if (darkBg){
        	bgColor = generateDarkColor();
        	line1Color = generateDarkColor();
        	line2Color = generateDarkColor();
        	textColor = generateLightColor();
        }else{
        	bgColor = generateLightColor();
        	line1Color = generateLightColor();
        	line2Color = generateLightColor();
        	textColor = generateDarkColor();
        }

        // Configurando e gerando imagem
        BufferedImage thumbImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics2D = thumbImage.createGraphics();
        graphics2D.setColor(bgColor);
        graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        graphics2D.fillRect(0, 0, width, height);

        // Rotacionando imagem
        graphics2D.rotate(generateAng(),width / 2, height / 2);

        // Each line runs from y=pos to y=height-pos, so it passes through the center; pos 5 goes
        // from (0,5) to (60,15).
        int pos1 = random.nextInt(height);
		int pos2 = random.nextInt(height);

		// Configurando e escrevendo linhas diagonais
		graphics2D.setColor(line1Color);
		graphics2D.drawLine(0,pos1,width,(height-pos1));
		graphics2D.setColor(line2Color);
		graphics2D.drawLine(0,pos2,width,(height-pos2));

		// Configurando e escrevendo o numero
		graphics2D.setColor(textColor);
		Font font = new Font("helvetica", Font.PLAIN, 14);
		graphics2D.setFont(font);
		graphics2D.drawString(Integer.toString(number), 10, 15);

		try {
			GifEncoder.encode(thumbImage, out);
			out.close();
		} catch (ImageFormatException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	private Color generateDarkColor(){
		Random random = new Random();
		// Dark channels fall in 0 to 119 each.
		int r = random.nextInt(120);
		int g = random.nextInt(120);
		int b = random.nextInt(120);

		return new Color(r,g,b);
	}

	private Color generateLightColor(){
		Random random = new Random();
		// Light channels fall in 136 to 255, so they never overlap the dark range of 0 to 119.
		int r = 255 - random.nextInt(120);
		int g = 255 - random.nextInt(120);
		int b = 255 - random.nextInt(120);

		return new Color(r,g,b);
	}

	private double generateAng(){
		Random random = new Random();
		// Nine minus a value from 0 to 17 gives a tilt from -8 to 9 degrees; for example 9-17 is
		// -8.
		int ang = 9 - random.nextInt(18);

		return Math.toRadians(ang);
	}

}
