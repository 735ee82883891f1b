package com.fenteren.util;

import com.melsaro.parameter.ParameterUtils;

import java.io.File;

import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.ServerFactory;
import org.apache.catalina.startup.Embedded;

/**
 * Sobe em processo o Tomcat 6 que roda a aplicacao de src/main/webapp (o CaptchaServlet e o
 * PermissionAcessServiceSoaFilter do web.xml) em /commons, com o servico "Catalina" e um conector
 * HTTP em 127.0.0.1.
 */
public class EmbeddedTomcat {

	public static final String CONTEXT_PATH = "/commons";

	public static Embedded start(int port) throws Exception {
		// O CaptchaServlet le a chave do captcha pela instancia ja criada de ParameterUtils.
		ParameterUtils.getInstance(CONTEXT_PATH.substring(1));

		Embedded embedded = new Embedded();
		embedded.setName("Catalina");
		// Relative paths resolve against the working directory, so the process must start from the
		// project root.
		embedded.setCatalinaHome(new File("target/tomcat").getAbsolutePath());
		Engine engine = embedded.createEngine();
		engine.setName("Catalina");
		engine.setDefaultHost("localhost");
		// Webapp classes resolve through this class loader, so the CaptchaServlet sees the
		// ParameterUtils instance created above.
		engine.setParentClassLoader(EmbeddedTomcat.class.getClassLoader());
		Host host = embedded.createHost("localhost", new File("target/tomcat/webapps").getAbsolutePath());
		host.addChild(embedded.createContext(CONTEXT_PATH, new File("src/main/webapp").getAbsolutePath()));
		engine.addChild(host);
		embedded.addEngine(engine);
		// The connector binds only to 127.0.0.1. false makes it a plain connector, not a secure
		// one.
		embedded.addConnector(embedded.createConnector("127.0.0.1", port, false));
		ServerFactory.getServer().addService(embedded);
		embedded.start();
		return embedded;
	}

	/** args[0]: a porta HTTP (18080 sem argumento). Serve ate o processo ser parado. */
	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("Tomcat em http://127.0.0.1" + TomcatUtils.getTomcatPortAsString() + CONTEXT_PATH + "/captcha");
		// Joining the current thread never returns, which keeps the process serving.
		Thread.currentThread().join();
	}

}
