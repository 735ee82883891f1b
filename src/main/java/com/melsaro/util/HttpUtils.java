/*
 * Fetches web content over HTTP with Commons HttpClient and writes files back to servlet
 * responses. All GET requests go through getContentFromUrl, which every getByteArrayFromUrl
 * overload and the string helpers wrap; each call adds its own timeout, optional headers and
 * optional credentials. POST requests go either through getPostResult, which sends a multipart
 * form, or through postHttpDocument, which sends a raw body. Each request builds its own
 * HttpClient, so calls share no connection state. Most wrappers turn any failure or non-200 status
 * into null after printing the stack trace. They decode bytes with the caller's charset, the
 * platform default or ISO-8859-1.
 */
package com.melsaro.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.ByteArrayPartSource;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.PartSource;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.log4j.Logger;

public class HttpUtils {

    /**
     * Used only to log non-200 statuses and the URL of a failed postHttpDocument call; exceptions
     * go to standard error through printStackTrace instead.
     */
    public static Logger log = Logger.getLogger("melsaro");
    
    /**
     * Java's name for ISO-8859-1, used as the fallback charset when a caller passes no encoding
     * for decoding a response.
     */
    public final static String CHARSET_ISO_8859 =	"8859_1";
    /**
     * Used to escape request URLs, to encode multipart text parts and to URL-decode query values.
     */
    public final static String CHARSET_UTF_8 = "utf-8";
    

	/**
	 * Uses a 60-second timeout, no credentials and no extra headers. Returns null when the status
	 * isn't 200, when the body exceeds maxSize or when the request fails.
	 */
	public static byte[] getByteArrayFromUrl(String fileUrl, long maxSize) throws Exception {
        byte[] fileBytes = getByteArrayFromUrl(fileUrl, 60*1000, null, null, maxSize, null);
        return fileBytes;
    }

	/**
	 * maxSize is a primitive long, so a call passing a long variable or literal binds here and not
	 * to the Long overload below, which also rewrites bytes in the result. A null userAgent sends
	 * no user-agent header.
	 */
	public static byte[] getByteArrayFromUrl(String url, String userAgent, long maxSize) throws Exception {
    	HashMap<String, String> headers = new HashMap<String, String>();
    	if (userAgent != null) {
    		headers.put("user-agent", userAgent);
    	}
    	byte[] bytes = getByteArrayFromUrl(url, 60*1000, null, null, maxSize, headers);
    	return bytes;
	}
    
    /**
     * With acceptDRM, the file becomes the single part of a multipart body delimited by boundary-1
     * and is sent as an OMA DRM message. Without it, the bytes go out raw under mimeType with an
     * x-drm: noforward header and no Content-Length.
     */
    public static void writeFileWithDrm(String filename, String mimeType, byte[] finalFile, HttpServletResponse resp, boolean acceptDRM) throws IOException {
    	
		if (acceptDRM) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
        	// The leading CRLF before the first delimiter and the blank line after the part's
        	// Content-type line are what separate the part headers from the file bytes.
        	out.write("\r\n--boundary-1\r\n".getBytes());
	        out.write(("Content-type: " + mimeType + "\r\n").getBytes());
	        out.write("\r\n".getBytes());
	        out.write(finalFile, 0, finalFile.length);
	        out.write("\r\n--boundary-1--".getBytes());
			
	        out.flush();
	        out.close();
	        
        	resp.setHeader("Content-Transfer-Encoding", "binary");
        	resp.setHeader("Content-type", "application/vnd.oma.drm.message; boundary=boundary-1");
        	resp.setHeader("Content-Name", filename);
        	// The wrapper is fully built before this line, so the length counts the delimiters and
        	// part header as well as finalFile.
        	resp.setContentLength(out.toByteArray().length);
        	resp.setContentType("application/vnd.oma.drm.message; boundary=boundary-1");     
        	resp.getOutputStream().write(out.toByteArray(), 0, out.toByteArray().length);
        	resp.getOutputStream().flush();
			
		} else {
			resp.setHeader("Content-Type", mimeType);
			resp.setHeader("x-drm", "noforward");
			resp.getOutputStream().write(finalFile, 0, finalFile.length);
			resp.getOutputStream().flush();
		}
    	
    }
	
    /**
     * Keeps only the body from getContentFromUrl and drops the content type and charset; returns
     * null whenever that call does.
     */
    public static byte[] getByteArrayFromUrl(String url, int timeoutInMills, String user, String password, long maxSize, HashMap<String, String> headers) throws Exception {
		ContentWithTypeAndByteArray temp = getContentFromUrl(url, timeoutInMills, user, password, maxSize, headers);
		if (temp!=null) {
			return temp.byteArray;
		}
        return null;
	}

	
	/**
	 * Performs a GET and returns the body, Content-Type and response charset together. Exceptions
	 * inside the request block become null. Errors raised before it, such as a URL that fails both
	 * parses below, reach the caller.
	 */
	public static ContentWithTypeAndByteArray getContentFromUrl(String url, int timeoutInMills, String user, String password, long maxSize, HashMap<String, String> headers) throws Exception {
		HttpClient client = new HttpClient();
    	
    	
		// One timeout value covers opening the socket, waiting for a pooled connection and each
		// blocking read. So 60000 allows up to a minute per blocking step, not per request.
		HttpConnectionManagerParams paramsCon = new HttpConnectionManagerParams();
		paramsCon.setConnectionTimeout(timeoutInMills);
		paramsCon.setSoTimeout(timeoutInMills);
    	
		client.getHttpConnectionManager().setParams(paramsCon);
    	
		HttpClientParams params = new HttpClientParams();
		params.setConnectionManagerTimeout(timeoutInMills);
		params.setSoTimeout(timeoutInMills);
    	client.setParams(params);
    	
    	// uma URL ja codificada (os valores passados por URLEncoder) vai como esta; as outras sao codificadas aqui
    	URI uri;
    	// A URL holding a raw space, such as 'a b', fails the parse as already escaped and is
    	// parsed again as plain text, coming out as 'a%20b'.
    	try {
    		uri = new URI(url, true, CHARSET_UTF_8);
    	} catch (URIException e) {
    		uri = new URI(url, false, CHARSET_UTF_8);
    	}
    	GetMethod method = new GetMethod(uri.getEscapedURI());
    	
    	HttpMethodParams paramsMethod = new HttpMethodParams();
    	paramsMethod.setSoTimeout(timeoutInMills);
    	
    	//adiciona os headers como parametro
    	
    	if(headers != null) {
    		Iterator<String> ite = headers.keySet().iterator();
    		while(ite.hasNext()) {
    			String param = ite.next();
    			String value = headers.get(param);
    			// Headers are added in HashMap iteration order, not in the order the caller put
    			// them.
    			method.addRequestHeader(new Header(param,value));
    		}
    	}
    	
    	try {
        	
        	if (user != null && password != null) {
	            HttpState httpState = new HttpState(); 
	            Credentials credentials = new UsernamePasswordCredentials(user, password); 
	            // ANY_HOST with port -1 offers the credentials to whatever host and port
	            // challenges. setDoAuthentication lets the method answer that challenge.
	            AuthScope authscope = new AuthScope(AuthScope.ANY_HOST, -1); 
	            httpState.setCredentials(authscope, credentials); 
	            method.setDoAuthentication(true);
	            client.setState(httpState);  
        	}
        	
            int statusCode = client.executeMethod(method);
            // Any status other than 200 yields null after logging the status line, including other
            // 2xx codes and any redirect the client does not follow itself.
            if (statusCode != HttpStatus.SC_OK) {
                log.error("Method failed: " + method.getStatusLine());
                method.releaseConnection();
                return null;
            }
            
            InputStream in = method.getResponseBodyAsStream();
            // readFully throws once maxSize bytes are read while more are ready; the catch below
            // turns that into null.
            byte[] responseBody = StreamUtils.readFully(in, maxSize);
            
            in.close();
            method.releaseConnection();
            
            // Defaults to 'unknown' when the server sends no Content-Type header.
            String contentType = "unknown";
            if (method.getResponseHeader("Content-Type") != null) {
            	contentType = method.getResponseHeader("Content-Type").getValue();
            }
            

           // Taken from the charset parameter of Content-Type; HttpClient falls back to ISO-8859-1
           // when there is none.
           String responseCharSet = method.getResponseCharSet();
            
            
            ContentWithTypeAndByteArray beanReturn = new ContentWithTypeAndByteArray(contentType, responseBody, responseCharSet);
            
            
            
            return beanReturn;
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, so the connection is released even when executeMethod or the
            // body read throws.
            method.releaseConnection();
        }
	}
    
	
    /**
     * Has no practical size cap and decodes with the platform default charset. Returns null on a
     * non-200 status or a failed fetch.
     */
    public static String getStringFromUrl(String urlBase) throws Exception {
        byte[] bytes = getByteArrayFromUrl(urlBase, 60*1000, null, null, Long.MAX_VALUE, null);
        if (bytes != null) {
	        String result = new String(bytes);
	        return result;
        } else {
        	return null;
        }
    }    

    public static String getStringFromUrl(String url, String user, String password, long maxSize) throws Exception {
        // Same as the single-argument form, but with optional credentials and a size cap.
        byte[] bytes = getByteArrayFromUrl(url, 60*1000, user, password, maxSize, null);
        return bytes == null ? null : new String(bytes);
    }
    
	/**
	 * maxSize is a boxed Long, so a null value fails on unboxing inside the try and ends as a null
	 * result. Unlike the primitive overload, it puts user-agent into the header map even when
	 * userAgent is null.
	 */
	public static byte[] getByteArrayFromUrl(String urlString, String userAgent, Long maxSize) {
		byte[] responseBody = null;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user-agent", userAgent);
		try {
			responseBody = getByteArrayFromUrl(urlString, 60000, null, null, maxSize, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (responseBody != null) {
			for (int i = 0; i < responseBody.length; i++) {
				// Bytes equal to -109 or -108 are overwritten with 34 in the fetched array itself;
				// every other byte is left as it is.
				if ((responseBody[i] == -109)||(responseBody[i] == -108)) {
					responseBody[i] = 34;
				}
			}
			return responseBody;
		} else {
			return responseBody;
		}
	}
    
	/**
	 * Sends user-agent and msisdn headers and decodes the body with encoding. Returns null when
	 * the fetch fails or yields nothing, or when the charset name is unknown.
	 */
	public static String getHttpDocument(String urlString, String userAgent, String msisdn, long maxSize, String encoding) {
		byte[] responseBody = null;
    	HashMap<String, String> params = new HashMap<String, String>();
    	params.put("user-agent", userAgent);
    	params.put("msisdn", msisdn);
		try {
			responseBody = getByteArrayFromUrl(urlString, 60000, null, null, maxSize, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//se encoding não for passado, assume iso-8859-1
		if (encoding==null) {
			encoding=CHARSET_ISO_8859;
		}
		try {
			if (responseBody != null) {
				return new String(responseBody, encoding);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
	
    /**
     * Sends parameters as a multipart/form-data POST and returns the raw response bytes. Timeouts,
     * headers, credentials, the status check and the size cap work as in getContentFromUrl.
     */
    public static byte[] getPostResult(String url, int timeoutInMills, String user, String password, long maxSize, HashMap<String, String> headers, HashMap<String, Object> parameters) throws Exception {
    	HttpClient client = new HttpClient();
    	
    	
		HttpConnectionManagerParams paramsCon = new HttpConnectionManagerParams();
		paramsCon.setConnectionTimeout(timeoutInMills);
		paramsCon.setSoTimeout(timeoutInMills);
    	
		client.getHttpConnectionManager().setParams(paramsCon);
    	
		HttpClientParams params = new HttpClientParams();
		params.setConnectionManagerTimeout(timeoutInMills);
		params.setSoTimeout(timeoutInMills);
    	client.setParams(params);
    	
    	PostMethod method = new PostMethod(url);
    	
    	HttpMethodParams paramsMethod = new HttpMethodParams();
    	paramsMethod.setSoTimeout(timeoutInMills);
    	
    	//adiciona os headers como parametro    	
    	if(headers != null) {
    		Iterator<String> ite = headers.keySet().iterator();
    		while(ite.hasNext()) {
    			String param = ite.next();
    			String value = headers.get(param);
    			method.addRequestHeader(new Header(param,value));
    		}
    	}
    	
    	//adiciona os parametros pela nova interface multipart
    	if(parameters != null) {
    		Iterator<String> ite = parameters.keySet().iterator();
    		List<Part> partList = new ArrayList<Part>();
    		while(ite.hasNext()) {
    			// byte[] values become file parts named after their key, Strings become UTF-8 text
    			// parts, and Long and Integer values become their decimal text. Null values and
    			// any other type are left out of the body.
    			String param = ite.next();
    			//se for byte
    			if(parameters.get(param) instanceof byte[]) {
    				PartSource partSource = new ByteArrayPartSource(param, (byte[])parameters.get(param));
    				partList.add(new FilePart(param, partSource));
    			//se for string, long ou integer
    			} else if (parameters.get(param) != null){
    				if(parameters.get(param) instanceof String) {
    					StringPart part = new StringPart(param, (String)parameters.get(param), CHARSET_UTF_8);
    					partList.add(part);
    				} else if (parameters.get(param) instanceof Long) {
    					StringPart part = new StringPart(param, parameters.get(param).toString());
    					partList.add(part);
    				} else if (parameters.get(param) instanceof Integer) {
    					StringPart part = new StringPart(param, parameters.get(param).toString());
    					partList.add(part);
    				}
    			}
    		}
    		// When no parameter is usable, no entity is set and the POST goes out with an empty
    		// body. Parts follow HashMap iteration order.
    		if(partList.size() > 0) {
	    		Part[] parts = new Part[partList.size()];
	    		//tranforma o list em array
	    		for(int i = 0; i < partList.size(); i++) {
	    			parts[i] = partList.get(i);
	    		}
	    		//cria a entity do multipart
	    		MultipartRequestEntity entity = new MultipartRequestEntity(parts, method.getParams());   	
	    		//adiciona ao method
	    		method.setRequestEntity(entity);
    		}
    	}
    	
    	try {
        	
        	if (user != null && password != null) {
	            HttpState httpState = new HttpState(); 
	            Credentials credentials = new UsernamePasswordCredentials(user, password); 
	            AuthScope authscope = new AuthScope(AuthScope.ANY_HOST, -1); 
	            httpState.setCredentials(authscope, credentials); 
	            method.setDoAuthentication(true);
	            client.setState(httpState);  
        	}
        	
            int statusCode = client.executeMethod(method);
            if (statusCode != HttpStatus.SC_OK) {
                log.error("Method failed: " + method.getStatusLine());
                method.releaseConnection();
                return null;
            }
            
            InputStream in = method.getResponseBodyAsStream();
            byte[] responseBody = StreamUtils.readFully(in, maxSize);
            
            in.close();
            method.releaseConnection();
            
            return responseBody;
            
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            method.releaseConnection();
        }
	}    
    
	/**
	 * POSTs value as the raw request body, encoded with the platform default charset, and decodes
	 * the reply with encoding. A 301 or 302 returns the Location header value instead of a body.
	 * Any other non-200 status is logged, but its body is still decoded and returned. A null
	 * value, a missing Location header or an I/O failure ends in null.
	 */
	public static String postHttpDocument(String urlString, String userAgent, String encoding, String msisdn, String value) {
		HttpClient client = new HttpClient();
		
		HttpConnectionManagerParams paramsCon = new HttpConnectionManagerParams();
		paramsCon.setConnectionTimeout(60000);
		paramsCon.setSoTimeout(60000);
		
		client.getHttpConnectionManager().setParams(paramsCon);
		
		HttpClientParams params = new HttpClientParams();
		params.setConnectionManagerTimeout(60000);
		params.setSoTimeout(60000);
		client.setParams(params);
		
		PostMethod method = new PostMethod(urlString);
		
		HttpMethodParams paramsMethod = new HttpMethodParams();
		paramsMethod.setSoTimeout(60000);
		
		//se encoding não for passado, assume iso-8859-1
		if (encoding==null) {
			encoding=CHARSET_ISO_8859;
		}
		
		try {
			// Create a method instance.
			method = new PostMethod(urlString);
			if (userAgent != null) method.addRequestHeader(new Header("user-agent",userAgent));
			if (msisdn != null) method.addRequestHeader(new Header("msisdn",msisdn));
			ByteArrayRequestEntity requestEntity = new ByteArrayRequestEntity(value.getBytes());
			method.setRequestEntity(requestEntity);				
			int statusCode = client.executeMethod(method);
			if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY || statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
				String location = method.getResponseHeader("location").getValue();
				method.releaseConnection();
	        	return location;
	    	} else if (statusCode != HttpStatus.SC_OK) {
	            log.error("Method failed: " + method.getStatusLine());
	        }
			byte[] responseBody = method.getResponseBody();
			method.releaseConnection();
			return new String(responseBody,encoding);
		} catch (Exception e) {
			e.printStackTrace();
			log.error("_urlString:"+urlString);
			return null;
		} finally {
			method.releaseConnection();
		}
	}
	
	public static String getHttpPostDocument(String urlString, String userAgent, String encoding, String msisdn, long maxSize) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Without a '?', indexOf gives -1 and the whole URL is split as if it were the query.
		// Pieces with no '=' are then dropped below.
		String[] parameters = urlString.substring(urlString.indexOf("?") + 1).split("&");
		//ajeita a url para tirar os parametros
		if(urlString.indexOf("?") > 0) {
			urlString = urlString.substring(0, urlString.indexOf("?"));
		}
		//quebra os parametros e adiciona em um hashmap
		for(int i = 0; i < parameters.length; i++) {
			// A limit of 2 keeps any later '=' in the value, so 'q=a=b' yields q='a=b'.
			String[] pair = parameters[i].split("=", 2);
			if (pair.length == 2 && pair[1].length() > 0) {
				try {
					params.put(pair[0], URLDecoder.decode(pair[1], CHARSET_UTF_8));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}

    	HashMap<String, String> headers = new HashMap<String, String>();
    	if(userAgent != null) {
    		headers.put("user-agent", userAgent);
    	}
    	
		//se encoding não for passado, assume iso-8859-1
		if (encoding==null) {
			encoding=CHARSET_ISO_8859;
		}
    	
    	if(msisdn != null) {
    		headers.put("msisdn", msisdn);
    	}
    	
		try {
			// A null result from getPostResult makes the String constructor throw, and the catch
			// turns that into null.
			byte[] responseBody = getPostResult(urlString, 60000, null, null, maxSize, headers,params);
			return new String(responseBody,encoding);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
    public static String getOtherProtocolDocument(String urlString, String encoding, long maxSize) {
    	try {
			// Uses the 60-second GET overload. A null body, or a null or unknown encoding, ends in
			// null.
			byte[] result = getByteArrayFromUrl(urlString, maxSize);
			return new String(result, encoding);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return null;
    }	
    

}
