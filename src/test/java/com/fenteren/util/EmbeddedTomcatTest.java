package com.fenteren.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melsaro.parameter.ParameterUtils;
import com.melsaro.util.ApplicationUtils;
import com.melsaro.util.captcha.CaptchaServlet;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.imageio.ImageIO;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Embedded;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class EmbeddedTomcatTest {

	/**
	 * Shared by the start call, every socket connect and the TomcatUtils checks; it must be free
	 * when the class runs.
	 */
	private static final int PORT = 18081;
	/**
	 * Set once in startTomcat and stopped in stopTomcat; one test also walks its container tree to
	 * reach the context.
	 */
	private static Embedded tomcat;

	@BeforeClass
	public static void startTomcat() throws Exception {
		tomcat = EmbeddedTomcat.start(PORT);
	}

	@AfterClass
	public static void stopTomcat() throws Exception {
		tomcat.stop();
	}

	/** The raw HTTP/1.0 answer to a GET sent from a socket bound to the given local address. */
	private static String[] get(String fromAddress, String path) throws Exception {
		Socket socket = new Socket();
		// Binding to the given loopback address with port 0 (any free local port) sets the
		// request's source address, which the filter test varies.
		socket.bind(new InetSocketAddress(fromAddress, 0));
		socket.connect(new InetSocketAddress("127.0.0.1", PORT));
		// An HTTP/1.0 request without keep-alive makes the server close the connection after
		// answering, which is what ends the read loop below.
		socket.getOutputStream().write(("GET " + path + " HTTP/1.0\r\n\r\n").getBytes("ISO-8859-1"));
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		InputStream in = socket.getInputStream();
		byte[] buffer = new byte[4096];
		// Copies chunks until read signals end of stream, i.e. until the server closes the
		// connection.
		for (int n; (n = in.read(buffer)) > 0;)
			answer.write(buffer, 0, n);
		socket.close();
		// ISO-8859-1 maps each byte to exactly one char, so binary bodies such as the GIF survive
		// the trip through String.
		String text = new String(answer.toByteArray(), "ISO-8859-1");
		// The first CRLF CRLF ends the headers; adding 4 skips it, so element 0 holds the headers
		// with their terminator and element 1 holds the body.
		int bodyStart = text.indexOf("\r\n\r\n") + 4;
		return new String[] { text.substring(0, bodyStart), text.substring(bodyStart) };
	}

	@Test
	public void captchaAnswersAGifOfTheCode() throws Exception {
		// Builds a code encrypted with the encryption.captchakey parameter and sends it as
		// codeImageCrypt.
		String code = CaptchaServlet.getImageCodeCrypt(ParameterUtils.getInstance().getValue("encryption.captchakey"));
		String[] answer = get("127.0.0.1", "/commons/captcha?codeImageCrypt=" + code);

		assertTrue(answer[0], answer[0].contains("Content-Type: image/gif"));
		// Encoding back with the same charset restores the exact GIF bytes before ImageIO decodes
		// them.
		BufferedImage image = ImageIO.read(new ByteArrayInputStream(answer[1].getBytes("ISO-8859-1")));
		assertEquals(60, image.getWidth());
		assertEquals(20, image.getHeight());
	}

	@Test
	public void theFilterDeniesAnAddressThatTheKeyDoesNotList() throws Exception {
		assertEquals("Access denied", get("127.0.0.2", "/commons/captcha?codeImageCrypt=x")[1]);
		String[] other = get("127.0.0.2", "/commons/outra");
		assertTrue(other[0], other[0].startsWith("HTTP/1.1 404"));
		assertFalse(other[1].contains("Access denied"));
	}

	@Test
	public void tomcatUtilsFindsTheConnectorPort() {
		// The port is expected both as a number and as a string with a leading colon, e.g.
		// ":18081".
		assertEquals(Integer.valueOf(PORT), TomcatUtils.discoverTomcatPort());
		assertEquals(":" + PORT, TomcatUtils.getTomcatPortAsString());
	}

	@Test
	public void applicationFolderIsTheContextsFolder() {
		// Finds the deployed context under host localhost by EmbeddedTomcat.CONTEXT_PATH to get
		// its ServletContext.
		Context context = (Context) tomcat.getContainer().findChild("localhost").findChild(EmbeddedTomcat.CONTEXT_PATH);
		assertEquals("webapp", ApplicationUtils.getNameFolderApplication(context.getServletContext()));
	}

}
