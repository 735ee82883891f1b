/*
 * Serves bytes from an in-process HTTP server on a free loopback port and checks that
 * SoaCacheUtils keeps images and plain files by URL until the matching clear call. It also checks
 * that images are scaled and that a 404 gives null. Both caches are cleared before each test, so
 * entries from earlier tests cannot answer.
 */
package com.melsaro.soa.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.melsaro.soa.image.SoaImageUtils;
import com.melsaro.soa.image.SoaImageUtilsTest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SoaCacheUtilsTest {

	private HttpServer server;
	/**
	 * Maps a path to the body to serve; a concurrent map, because server threads read it while the
	 * test writes.
	 */
	private Map<String, byte[]> served = new ConcurrentHashMap<String, byte[]>();
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = served.get(exchange.getRequestURI().getPath());
			// Unknown paths get 404 with length -1, meaning no body; known paths send their exact
			// length.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		SoaCacheUtils.clearCacheImage();
		SoaCacheUtils.clearCacheFile();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void imageIsKeptUntilTheCacheIsCleared() throws Exception {
		served.put("/a.png", new byte[] { 1, 2, 3 });
		assertArrayEquals(new byte[] { 1, 2, 3 }, SoaCacheUtils.getImage(base + "/a.png"));

		// Changing the served bytes does not change the answer: the first body stays cached until
		// clearCacheImage.
		served.put("/a.png", new byte[] { 4, 5 });
		assertArrayEquals(new byte[] { 1, 2, 3 }, SoaCacheUtils.getImage(base + "/a.png"));

		SoaCacheUtils.clearCacheImage();
		assertArrayEquals(new byte[] { 4, 5 }, SoaCacheUtils.getImage(base + "/a.png"));
	}

	@Test
	public void scaledImageIsAPngOfTheMaxWidth() throws Exception {
		// A 200x100 PNG scaled to a maximum width of 50 keeps its ratio: 100 × 50 / 200 gives a
		// height of 25.
		served.put("/b.png", SoaImageUtilsTest.png200x100());
		byte[] scaled = SoaCacheUtils.getScaledImage(base + "/b.png", 50L, "png");
		assertEquals("png", SoaImageUtilsTest.format(scaled));
		assertArrayEquals(new int[] { 50, 25 }, SoaImageUtils.getWidthHeight(scaled));
	}

	@Test
	public void commonFileIsKeptUntilTheCacheIsCleared() throws Exception {
		served.put("/f.txt", "primeiro".getBytes());
		assertEquals("primeiro", new String(SoaCacheUtils.getCommonFile(base + "/f.txt")));

		served.put("/f.txt", "segundo".getBytes());
		assertEquals("primeiro", new String(SoaCacheUtils.getCommonFile(base + "/f.txt")));
		SoaCacheUtils.clearCacheFile();
		assertEquals("segundo", new String(SoaCacheUtils.getCommonFile(base + "/f.txt")));
	}

	@Test
	public void anAddressThatAnswers404GivesNull() {
		// All three lookups must give null for a 404 instead of throwing.
		assertNull(SoaCacheUtils.getImage(base + "/none.png"));
		assertNull(SoaCacheUtils.getScaledImage(base + "/none.png", 50L, "png"));
		assertNull(SoaCacheUtils.getCommonFile(base + "/none.txt"));
	}

}
