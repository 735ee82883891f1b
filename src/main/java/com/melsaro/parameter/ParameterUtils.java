/*
 * Loads every key of the "config" resource bundle into an in-memory map once, then serves values
 * from it through one shared instance. getInstance(String) creates that instance on first use. The
 * no-argument getInstance only returns an existing instance and throws if none was created yet.
 * remakeInstance replaces the instance, so the bundle is read again. getValue looks keys up in the
 * map and by default mails an alert when a key is absent; the mail sender reads its own host
 * through getValue with alerts turned off.
 */
package com.melsaro.parameter;

import com.melsaro.util.EmailUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

public class ParameterUtils {

	private ResourceBundle bundleConfig;
	private static volatile ParameterUtils instance = null;
	/**
	 * Snapshot of the bundle taken at construction, holding each key with its string value; later
	 * changes to the bundle are seen only after remakeInstance.
	 */
	private Map<String, String> mapKeyValue = new HashMap<String, String>();
	/**
	 * Used only in the alert mail text, and stays null unless a caller sets it.
	 */
	private String dirParameter;
	
	public String getDirParameter() {
		return dirParameter;
	}

	public void setDirParameter(String dirParameter) {
		this.dirParameter = dirParameter;
	}

	
	private ParameterUtils(String contextName) {
		try {
			// If the bundle cannot be loaded, the exception is caught and printed and the map
			// stays empty, so every later getValue returns null and by default sends an alert.
			bundleConfig = ResourceBundle.getBundle("config");
			
			Enumeration<String> list = bundleConfig.getKeys();
			while (list.hasMoreElements()){
				String key = list.nextElement();
				mapKeyValue.put(key, bundleConfig.getString(key));
			}
			
		} catch (Exception e) {
			System.out.println("Arquivo config.properties nao encontrado.");
			e.printStackTrace();
		}
	}
	/**
	 * Obtem a instancia do objeto.
	 * @param contextName Nome do contexto do WEB-INF atual.
	 */
	public static ParameterUtils getInstance(String contextName) {
		if (instance == null) {
			instance = new ParameterUtils(contextName);
		}
		return instance;
	}
	
	
	/**
	 * Obtem a instancia do objeto, desde que o objeto ja tenha sido criado.
	 */
	public static ParameterUtils getInstance() throws Exception {
		if (instance == null) {
			String msg = "Para obter a instancia do Objeto desta forma eh necessario ter ocorrido a chamada ParameterUtils.getInstance(String contextName) previamente.";
			throw new Exception(msg); 
		}
		return instance;
	}
	
	/**
	 * Obtem a instancia do objeto novamente.
	 */
	public static ParameterUtils remakeInstance(String contextName) {
		instance = new ParameterUtils(contextName);
		return instance;
	}
	
	public String getValue(String key) {
		return this.getValue(key,true);
	}
	
	/**
	 * Returns null for an absent key; when sendEmail is true, the absence is printed and mailed
	 * before null is returned.
	 */
	public String getValue(String key, boolean sendEmail) {
		String value =  mapKeyValue.get(key);
		
		//Se nao encontrar o parametro deve-se enviar email para avisar a equipe
		if(value==null && sendEmail){
			System.out.println("NAO ENCONTROU A CHAVE:"+key);
			sendEmailParameterNotFound(key);
			
		}
		return value;
	}
	

	private void sendEmailParameterNotFound(String key) 
	{
		try{
			String[] to = "alerts@mail.example".split(",");
			// Passing false makes a missing smtp.host key return null here instead of re-entering
			// this method and mailing again; that null then falls back to a fixed default host.
			String host = getValue("smtp.host", false);
			if (host == null) host = "smtp.gmail.com";
			String from = "noreply@mail.example";
			String pass = "<SMTP_PASSWORD>";
			String subject = "Parameter not found ";
			String text   = "The parameter with the name "+key+" not found in system where the file configuration is "+dirParameter;
			EmailUtil.postMail( host, from, pass, from, to, subject, text);
		}catch (Exception e) {
			System.out.println("Parameter "+key+" not found and ocurred error in send e-mail about. Verify the log...");
			e.printStackTrace();
		}
		

	}


}
