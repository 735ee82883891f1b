/*
 * Sends analytics hits and queued downloads to the SOA server that StandIn starts, then finds what
 * it recorded by the "pg" parameter through hitOf. hitOf polls because a request may arrive after
 * the call that caused it has returned.
 */
package com.melsaro.soa.analytics;

import static org.junit.Assert.assertEquals;

import com.melsaro.helper.HttpGetterHelperInterface;
import com.melsaro.helper.HttpGetterHelperSimple;
import com.melsaro.soa.StandIn;

import java.util.ArrayList;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class AnalyticsUtilsTest {

	@BeforeClass
	public static void standIn() throws Exception {
		StandIn.server();
	}

	/**
	 * Polls the recorded hits up to 100 times, 50 ms apart (about 5 s), and returns the first
	 * whose pg matches; each round copies the list so the server can keep adding while it is
	 * scanned.
	 */
	private static Map<String, String> hitOf(String primaryGroup) throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Map<String, String> hit : new ArrayList<Map<String, String>>(StandIn.server().getHits()))
				if (primaryGroup.equals(hit.get("pg")))
					return hit;
			Thread.sleep(50);
		}
		throw new AssertionError("no hit with pg=" + primaryGroup);
	}

	@Test
	public void addAccessSendsThePixelWithAsciiGroups() throws Exception {
		// Accented groups must arrive as plain ASCII: "Notícias" becomes "Noticias" and "Futebol
		// São Paulo" becomes "Futebol Sao Paulo"; 300 and the fourth code arrive as bys and dev.
		AnalyticsUtils.getInstance().addAccess(StandIn.address() + "/", 1L, 1L, "Notícias", "Futebol São Paulo", 300L, 2L, 3L, 4L, "5511999990001", "sf9");
		Map<String, String> hit = hitOf("Noticias");
		assertEquals("/pub/pixel", hit.get("path"));
		assertEquals("Futebol Sao Paulo", hit.get("sg"));
		assertEquals("300", hit.get("bys"));
		assertEquals("4", hit.get("dev"));
		assertEquals("sf9", hit.get("tg"));
		assertEquals("5511999990001", hit.get("msisdn"));
	}

	@Test
	public void addClickIsRecordedAndRedirected() throws Exception {
		// The redirect target is itself a pixel URL with pg=destino, so finding that hit shows the
		// click was followed to red.
		String red = StandIn.address() + "/pub/pixel?pg=destino&sg=Topo";
		AnalyticsUtils.getInstance().addClick(StandIn.address(), 1L, 8L, "Banner", "Topo", red, 2L, 3L, 4L, "5511999990001", null);
		Map<String, String> hit = hitOf("Banner");
		assertEquals("/pub/click", hit.get("path"));
		assertEquals(red, hit.get("red"));
		assertEquals("8", hit.get("iki"));
		hitOf("destino");
	}

	@Test
	public void httpGetterHelperDownloadsAQueuedUrl() throws Exception {
		// Only the outcome is checked: the queued URL is fetched with the user agent and msisdn it
		// was queued with.
		HttpGetterHelperSimple getter = new HttpGetterHelperSimple(50, 10000, 5000);
		getter.put(StandIn.address() + "/pub/pixel?pg=fila", "Agente/1.0", "5521988880002");
		Map<String, String> hit = hitOf("fila");
		assertEquals("Agente/1.0", hit.get("user-agent"));
		assertEquals("5521988880002", hit.get("msisdn"));
	}

	@Test
	public void aUrlQueuedDuringAPassIsDownloadedInTheNext() throws Exception {
		final String second = StandIn.address() + "/pub/pixel?pg=segunda";
		// handleDownload queues a second URL from inside the first download's callback; the test
		// expects it to be fetched later, not lost.
		new HttpGetterHelperInterface(50, 10000, 5000) {
			public void handleDownload(String url, byte[] data) {
				if (url.endsWith("primeira"))
					put(second, null, null);
			}
		}.put(StandIn.address() + "/pub/pixel?pg=primeira", null, null);
		hitOf("segunda");
	}

}
