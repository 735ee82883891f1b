/*
 * Issues and checks numeric captcha codes. getImageCodeCrypt builds a token by appending five
 * random digits to a timestamp, encrypting the result with the key from the encryption.captchakey
 * parameter, and Base64-encoding it. The client sends that token back as codeImageCrypt to doGet,
 * which reverses the steps and serves the digits as a GIF drawn by GenerateImage. verifyCodeImage
 * reverses them again to compare the digits a user typed and to check the token's age.
 */
package com.melsaro.util.captcha;

import com.melsaro.parameter.ParameterUtils;
import com.melsaro.util.DateUtils;

import java.io.BufferedOutputStream;
import java.util.Random;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class CaptchaServlet extends HttpServlet {
	
	private static final long serialVersionUID = -257470714991852387L;
	
	/**
	 * Any failure in reading, decoding, decrypting or parsing the parameter ends in the catch
	 * block and becomes a 400 response.
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse resp){
		  try {
			  Integer random = getRandomInParam(req);
			  GenerateImage genImage = new GenerateImage();
			  resp.setContentType("image/gif");
			  ServletOutputStream outputStream = resp.getOutputStream();
			  BufferedOutputStream out = new BufferedOutputStream(outputStream);
			  // genImage closes the buffered stream itself once the GIF is written.
			  genImage.genImage(random, out);
			  outputStream.flush();
			  outputStream.close();			  
		  }catch( Exception e){
		    e.printStackTrace();
		    resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
		  }
	}
	
	private Integer getRandomInParam(HttpServletRequest req) throws Exception {
		String encryptionKey = ParameterUtils.getInstance().getValue("encryption.captchakey"); 
		
		String codeImage = req.getParameter("codeImageCrypt"); 
		byte[] decode = Base64ForCaptcha.decode(codeImage);
		codeImage = new String(decode);
		GenerateKey gk = new GenerateKey();
		String decryptedCode = gk.decryptUsingDes(codeImage, encryptionKey);
		// the first 14 characters hold the timestamp, the rest is the code
		Integer random = new Integer(decryptedCode.substring(14,decryptedCode.length()));
		return random;
	}
	
	public static String getImageCodeCrypt(String encryptionKey) throws Exception{
		String sort;
		StringBuilder codeImage;
		// nextInt(99999) yields 0 to 99998, and the loop redraws until the value has five digits,
		// so the code is always 10000 to 99998.
		do {
			sort = (new Integer((new Random()).nextInt(99999))).toString();
		} while(sort.length() != 5);
		
		codeImage = new StringBuilder(DateUtils.dateTime());
		// For example, a 14-character timestamp followed by 48213 gives a 19-character plaintext.
		codeImage = new StringBuilder(codeImage.toString() + sort);  
		
		GenerateKey generateKey = new GenerateKey();
		
		String codeEncrypt = codeImage.toString();
		String encryptedCode = generateKey.encryptUsingDes(codeEncrypt, encryptionKey);
		encryptedCode = Base64ForCaptcha.encodeBytes(encryptedCode.getBytes());
		return encryptedCode; 
	}
	
	public static boolean verifyCodeImage(String codeImageCrypt,String codeImageUser){
		if ( (codeImageCrypt == null) || (codeImageCrypt.trim().equals("")) ){
			return false; 
		}
		
		GenerateKey gk = new GenerateKey();
		
	    byte[] decode = Base64ForCaptcha.decode(codeImageCrypt);
	    // A null result from decode counts as a failed check rather than raising an exception.
	    if (decode == null) 
			return false;
	    codeImageCrypt = new String(decode);
		String decryptCodeImage;
		try {
			String encryptionKey = ParameterUtils.getInstance().getValue("encryption.captchakey");  
			decryptCodeImage = gk.decryptUsingDes(codeImageCrypt, encryptionKey);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		// the first 14 characters hold the timestamp, the rest is the code
		String random = decryptCodeImage.substring(14,decryptCodeImage.length());
		// The age test compares strings, so it depends on DateUtils producing timestamps that sort
		// in time order.
		String datetime = decryptCodeImage.substring(0, 14);
		// valid only if the code matches and it was issued within the last 15 minutes
		if ( codeImageUser != null && random != null &&
			 codeImageUser.equals(random) && 
		     DateUtils.addMinutes(datetime,15).compareTo(DateUtils.dateTime()) >= 0){
			return true;
		}
		return false;
	}
}
