/*
 * Writes finished bodies to a servlet response: image bytes with their content type and length,
 * plain text, or a 302 redirect whose Location passes through encodeURL.
 */
package com.melsaro.util;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class ResponseUtil {
	
	/**
	 * An IOException while writing is logged as a warning and not rethrown. The stream is closed
	 * afterwards, so nothing more can be written to this response.
	 */
	public static void writeImageResponse(Logger log, byte[] image, String contentType, HttpServletResponse res) {
		res.setContentType(contentType);
		res.setContentLength(image.length);
		try {
		res.getOutputStream().write(image);
		res.getOutputStream().flush();
		res.getOutputStream().close();
	    }catch(IOException e) {
	    	log.warn("Banner servlet - writeImageResponse IOException: " + e.getMessage() + " - " + e.getCause());
	    }
	}
	
	public static void writeTextResponse(String text, HttpServletResponse res) throws Exception {
		res.setContentType("text/plain");
		res.setContentLength(text.getBytes().length);
		res.getOutputStream().write(text.getBytes());
		res.getOutputStream().flush();
		res.getOutputStream().close();
	}

	public static void redirectResponse(String link, HttpServletResponse res) throws Exception {
		res.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
		res.setHeader("Location", res.encodeURL(link));
	}

}
