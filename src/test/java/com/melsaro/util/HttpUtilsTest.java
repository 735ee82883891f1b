/*
 * Checks HttpUtils against a real JDK HttpServer started on a free loopback port before each test
 * and stopped after it. Each context answers one fixed case: an echo of method, URI, two headers
 * and body; a Basic auth check; bodies of 40 and 70000 chars; a 500 error; and a 302 redirect. The
 * tests call the GET, POST, multipart and DRM writing helpers, then compare what the server saw or
 * what the helper returned. FakeResponse serves as the servlet response in the DRM test.
 */
package com.melsaro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HttpUtilsTest {

	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into base once the server
		// has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// echoes the request line, the headers asked for and the body
		server.createContext("/eco", exchange -> {
			// The body is read fully before answering and echoed as ISO-8859-1, so each byte
			// becomes one char of the reply. An absent header echoes as "null".
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) >= 0;)
				body.write(b);
			answer(exchange, 200, exchange.getRequestMethod() + " " + exchange.getRequestURI() + "\nua=" + exchange.getRequestHeaders().getFirst("user-agent")
					+ "\nmsisdn=" + exchange.getRequestHeaders().getFirst("msisdn") + "\n" + new String(body.toByteArray(), StandardCharsets.ISO_8859_1));
		});
		server.createContext("/privado", exchange -> {
			// Without an Authorization header the context answers 401 with a Basic challenge. With
			// one, it skips the 6 chars of "Basic " and returns the decoded user:password text.
			String auth = exchange.getRequestHeaders().getFirst("Authorization");
			if (auth == null) {
				exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"teste\"");
				answer(exchange, 401, "");
			} else
				answer(exchange, 200, new String(Base64.getDecoder().decode(auth.substring(6)), StandardCharsets.UTF_8));
		});
		server.createContext("/grande", exchange -> answer(exchange, 200, "0123456789012345678901234567890123456789"));
		server.createContext("/pagina", exchange -> answer(exchange, 200, new String(new char[70000]).replace('\0', 'x')));
		server.createContext("/erro", exchange -> answer(exchange, 500, "falhou"));
		server.createContext("/redireciona", exchange -> {
			// The Location points at the loopback address on the default port, not at this server.
			// The test expects the helper to return that URL rather than fetch it.
			exchange.getResponseHeaders().set("Location", "http://127.0.0.1/destino");
			answer(exchange, 302, "");
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
		// Passing -1 tells HttpServer there is no body, while 0 would mean chunked output of
		// unknown length, so empty answers send no body at all.
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		if (bytes.length > 0)
			exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void getByteArrayFromUrlSendsHeadersAndBasicAuth() throws Exception {
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("user-agent", "Nokia6600");
		headers.put("msisdn", "5511999990001");
		// Headers in the map arrive at the server as request headers. Credentials and the header
		// map may be null.
		String echo = new String(HttpUtils.getByteArrayFromUrl(base + "/eco?a=1", 5000, null, null, 10000L, headers));
		assertTrue(echo, echo.startsWith("GET /eco?a=1\nua=Nokia6600\nmsisdn=5511999990001"));

		assertEquals("ana:segredo", new String(HttpUtils.getByteArrayFromUrl(base + "/privado", 5000, "ana", "segredo", 10000L, null)));
		// Without credentials, the 401 from /privado gives null.
		assertNull(HttpUtils.getByteArrayFromUrl(base + "/privado", 5000, null, null, 10000L, null));
	}

	@Test
	public void aBodyPastMaxSizeOrAnAnswerOtherThan200GivesNull() throws Exception {
		// The size argument is the largest body accepted: 40 bytes pass with a limit of 40, while
		// 39 gives null. Any status other than 200 also gives null.
		assertEquals(40, HttpUtils.getByteArrayFromUrl(base + "/grande", 40L).length);
		assertNull(HttpUtils.getByteArrayFromUrl(base + "/grande", 39L));
		assertNull(HttpUtils.getByteArrayFromUrl(base + "/erro", 1000L));
		assertNull(HttpUtils.getStringFromUrl(base + "/erro"));
		assertNull(HttpUtils.getStringFromUrl(base + "/erro", null, null, 1000L));
		// getStringFromUrl with no size argument returns the whole 70000 char page.
		assertEquals(70000, HttpUtils.getStringFromUrl(base + "/pagina").length());
	}

	@Test
	public void getPostResultSendsEachParameterAsAMultipartPart() throws Exception {
		HashMap<String, Object> parameters = new HashMap<String, Object>();
		parameters.put("texto", "valor");
		parameters.put("longo", 12L);
		parameters.put("inteiro", 7);
		parameters.put("arquivo", new byte[] { 'a', 'b', 'c' });
		// The null value must be dropped. The byte array must be sent as a file part using the
		// parameter name as filename, and the numbers as their decimal text.
		parameters.put("nulo", null);
		String echo = new String(HttpUtils.getPostResult(base + "/eco", 5000, null, null, 10000L, null, parameters), StandardCharsets.ISO_8859_1);

		assertTrue(echo, echo.startsWith("POST /eco"));
		// Each part is matched as its name header, a blank line, the value and CRLF. (?s) lets .*
		// cross line ends.
		assertTrue(echo, echo.matches("(?s).*name=\"texto\".*?\r\n\r\nvalor\r\n.*"));
		assertTrue(echo, echo.matches("(?s).*name=\"longo\".*?\r\n\r\n12\r\n.*"));
		assertTrue(echo, echo.matches("(?s).*name=\"inteiro\".*?\r\n\r\n7\r\n.*"));
		assertTrue(echo, echo.matches("(?s).*name=\"arquivo\"; filename=\"arquivo\".*?\r\n\r\nabc\r\n.*"));
		assertFalse(echo, echo.contains("nulo"));
	}

	@Test
	public void postHttpDocumentGivesTheBodyOrTheRedirectLocation() {
		String echo = HttpUtils.postHttpDocument(base + "/eco", "Agente", null, "5511", "corpo");
		assertEquals("POST /eco\nua=Agente\nmsisdn=5511\ncorpo", echo);
		// For a 302, the helper returns the Location header instead of the body.
		assertEquals("http://127.0.0.1/destino", HttpUtils.postHttpDocument(base + "/redireciona", null, null, null, "x"));
	}

	@Test
	public void getHttpPostDocumentPostsTheQueryAsAForm() {
		// The query is split into form parts: an empty value is left out, %2B decodes to +, and
		// the trailing = of tk stays part of its value.
		String echo = HttpUtils.getHttpPostDocument(base + "/eco?a=1&b=dois&vazio=&c=1%2B1&tk=dG9rZW4=", "Agente", null, null, 10000L);
		assertTrue(echo, echo.startsWith("POST /eco\nua=Agente"));
		assertTrue(echo, echo.matches("(?s).*name=\"a\".*?\r\n\r\n1\r\n.*"));
		assertTrue(echo, echo.matches("(?s).*name=\"b\".*?\r\n\r\ndois\r\n.*"));
		assertTrue(echo, echo.matches("(?s).*name=\"c\".*?\r\n\r\n1\\+1\r\n.*"));
		assertTrue(echo, echo.matches("(?s).*name=\"tk\".*?\r\n\r\ndG9rZW4=\r\n.*"));
		assertFalse(echo, echo.contains("vazio"));
	}

	@Test
	public void writeFileWithDrmWrapsTheFileOnlyWhenDrmIsAccepted() throws Exception {
		FakeResponse drm = new FakeResponse();
		// With DRM accepted, the file is wrapped in a multipart message with boundary
		// "boundary-1". The name goes into the Content-Name header, and the content length equals
		// the bytes written.
		HttpUtils.writeFileWithDrm("toque.mid", "audio/midi", new byte[] { 'M', 'T' }, drm.response, true);
		assertEquals("application/vnd.oma.drm.message; boundary=boundary-1", drm.contentType);
		assertEquals("toque.mid", drm.headers.get("Content-Name"));
		assertEquals("\r\n--boundary-1\r\nContent-type: audio/midi\r\n\r\nMT\r\n--boundary-1--", drm.text());
		assertEquals(drm.body.size(), drm.contentLength);

		FakeResponse plain = new FakeResponse();
		// Without DRM, the raw bytes are sent with their own Content-Type header and an x-drm
		// header of "noforward".
		HttpUtils.writeFileWithDrm("toque.mid", "audio/midi", new byte[] { 'M', 'T' }, plain.response, false);
		assertEquals("audio/midi", plain.headers.get("Content-Type"));
		assertEquals("noforward", plain.headers.get("x-drm"));
		assertArrayEquals(new byte[] { 'M', 'T' }, plain.body.toByteArray());
	}

}
