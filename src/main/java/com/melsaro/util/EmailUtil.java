/*
 * Sends one plain-text message over authenticated SMTP to every address in the to array.
 */
package com.melsaro.util;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

public class EmailUtil {

	/**
	 * Envia uma mensagem de texto pelo servidor SMTP host ("servidor" ou "servidor:porta"),
	 * autenticando com user e password.
	 */
	public static void postMail(String host, String user, String password, String from, String[] to, String subject, String text) throws Exception {
		int port = -1;
		// lastIndexOf splits "mail.host:587" into host "mail.host" and port 587. Without a colon,
		// port stays -1 and the transport uses its default port. Text after the colon that is not
		// a number throws NumberFormatException.
		int colon = host.lastIndexOf(':');
		if (colon > 0) {
			port = Integer.parseInt(host.substring(colon + 1));
			host = host.substring(0, colon);
		}

		Properties props = new Properties();
		props.put("mail.smtp.auth", "true");
		Session session = Session.getInstance(props);

		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(from));
		InternetAddress[] addressTo = new InternetAddress[to.length];
		for (int i = 0; i < to.length; i++)
			addressTo[i] = new InternetAddress(to[i].trim());
		message.setRecipients(Message.RecipientType.TO, addressTo);
		message.setSubject(subject);
		message.setText(text);

		Transport transport = session.getTransport("smtp");
		// The message is fully built before connecting, and the transport is closed even when
		// connecting or sending throws.
		try {
			transport.connect(host, port, user, password);
			transport.sendMessage(message, addressTo);
		} finally {
			transport.close();
		}
	}

}
