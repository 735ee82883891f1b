/*
 * Gives tests an HttpServletResponse built as a dynamic proxy, so every call on it lands in
 * invoke. invoke records headers, content type, length and status in public fields and sends all
 * body output to one byte buffer. Tests pass response to the code under test, then read the
 * fields, body or text().
 */
package com.melsaro.util;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/** A servlet response for the tests: keeps the headers, status, content type and length, and the body. */
public class FakeResponse implements InvocationHandler {

	public final Map<String, String> headers = new LinkedHashMap<String, String>();
	public final ByteArrayOutputStream body = new ByteArrayOutputStream();
	public String contentType;
	/**
	 * Starting at -1 lets a test tell a missing setContentLength call apart from a zero length.
	 */
	public int contentLength = -1;
	public int status;
	/**
	 * Each interface method called on this object runs invoke below, with this instance as the
	 * handler.
	 */
	public final HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class[] { HttpServletResponse.class }, this);

	private final ServletOutputStream out = new ServletOutputStream() {
		public void write(int b) {
			body.write(b);
		}
	};

	/**
	 * setHeader and addHeader both replace the single stored value for a name, so a repeated
	 * addHeader keeps only the last value. getWriter returns a new PrintWriter on each call, and
	 * its text reaches body only once flushed or closed.
	 */
	public Object invoke(Object proxy, Method method, Object[] args) {
		switch (method.getName()) {
		case "setHeader":
		case "addHeader": headers.put((String) args[0], (String) args[1]); return null;
		case "setContentType": contentType = (String) args[0]; return null;
		// The Integer casts work because the proxy receives int arguments boxed.
		case "setContentLength": contentLength = (Integer) args[0]; return null;
		case "setStatus": status = (Integer) args[0]; return null;
		case "getOutputStream": return out;
		case "getWriter": return new PrintWriter(new OutputStreamWriter(body, StandardCharsets.ISO_8859_1));
		case "encodeURL": return args[0];
		default: return null;
		}
	}

	/**
	 * Decodes the body as ISO-8859-1, the charset getWriter uses, so each byte maps back to one
	 * char.
	 */
	public String text() {
		return new String(body.toByteArray(), StandardCharsets.ISO_8859_1);
	}

}
