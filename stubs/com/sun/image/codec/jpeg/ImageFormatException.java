package com.sun.image.codec.jpeg;

/**
 * Stand-in for com.sun.image.codec.jpeg.ImageFormatException of the old Sun JPEG codec, which the
 * JDK no longer ships. Unchecked, so the project's catch blocks compile.
 */
public class ImageFormatException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ImageFormatException(String message) {
		super(message);
	}

}
