package com.melsaro.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.Test;

public class ParameterUtilsTest {

	@Test
	public void aMissingKeyGivesNullAndMailsTheAlert() throws Exception {
		GreenMail smtp = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP))
				.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		smtp.start();
		try {
			// The "test" set points soaAuth at port 18090, the port where StandIn starts the
			// tests' SOA server.
			ParameterUtils parameters = ParameterUtils.getInstance("test");
			assertEquals("http://127.0.0.1:18090", parameters.getValue("soaAuth"));
			assertNull(parameters.getValue("chave.que.nao.existe"));

			// Waits up to 5 s for one message, since delivery may come after getValue has
			// returned.
			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			assertTrue(GreenMailUtil.getBody(smtp.getReceivedMessages()[0]).contains("chave.que.nao.existe"));
		} finally {
			smtp.stop();
		}
	}

}
