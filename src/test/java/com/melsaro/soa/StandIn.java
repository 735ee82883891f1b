package com.melsaro.soa;

import com.melsaro.parameter.ParameterUtils;

import standin.SoaStandInServer;

/** Starts, once a test run, the SOA stand-in of stubs/ on the port that config.properties names. */
public class StandIn {

	private static SoaStandInServer server;

	/**
	 * synchronized with the null check, so test classes that call it together still start only one
	 * server.
	 */
	public static synchronized SoaStandInServer server() throws Exception {
		if (server == null) {
			ParameterUtils.getInstance("test");
			server = SoaStandInServer.start(18090, "stubs/soa-data.txt");
		}
		return server;
	}

	public static String address() {
		return SoaLocation.getInstance().getAddressSoaAuth();
	}

}
