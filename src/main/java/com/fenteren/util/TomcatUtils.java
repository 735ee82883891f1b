package com.fenteren.util;

import org.apache.catalina.ServerFactory;
import org.apache.catalina.Service;
import org.apache.catalina.connector.Connector;

/**
 * Esse utilitario ajuda a descobrir a porta em que o tomcat esta rodando.
 * */
public class TomcatUtils {

	/**
	 * Returns the port of the first connector whose protocol starts with "http/" in the service
	 * named "catalina", ignoring case, or null when none matches.
	 */
	public static Integer discoverTomcatPort(){

		Service[] services  = ServerFactory.getServer().findServices();

		for(int i = 0 ; i < services.length ; i++){

			Service service = services[i];

			if( service.getName().toLowerCase().equals("catalina") ) {

				Connector[] connectors = service.findConnectors();

				for(int j = 0; j < connectors.length; j++){

					Connector connector = connectors[j];

					if( connector.getProtocol().toLowerCase().startsWith("http/") ){
						return connector.getPort();
					}

				}
			}
		}

		return null;
	}

	public static String getTomcatPortAsString(){

		Integer port = discoverTomcatPort();

		// Port 80, or no port found, yields an empty string so it can be appended straight after a
		// host name.
		if( port == null || port.equals(80) ) return "";

		return ":"+port;
	}

}
