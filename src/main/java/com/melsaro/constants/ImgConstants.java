/*
 * Names image formats with their format names, file extensions and MIME content types, plus the
 * Flash content type. JPEG's format name is "jpeg" while its extension is ".jpg", so the two
 * cannot be derived from each other.
 */
package com.melsaro.constants;

public class ImgConstants {

	public static final String BMP_NAME  = "bmp";
	public static final String JPG_NAME  = "jpeg";
	public static final String PNG_NAME  = "png";
	public static final String GIF_NAME  = "gif";
	public static final String BMP_EXTENSION  = "."+BMP_NAME;
	public static final String JPG_EXTENSION  = ".jpg";
	public static final String PNG_EXTENSION  = "."+PNG_NAME;
	public static final String GIF_EXTENSION  = "."+GIF_NAME;
	public static final String CONTENTTYPE_BMP   = "image/bmp";
	public static final String CONTENTTYPE_GIF   = "image/gif";
	public static final String CONTENTTYPE_JPEG  = "image/jpeg";
	public static final String CONTENTTYPE_PNG   = "image/png";
	public static final String CONTENTTYPE_FLASH = "application/x-shockwave-flash";

}
