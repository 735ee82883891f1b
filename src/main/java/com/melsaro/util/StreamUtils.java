/*
 * Copies a stream byte by byte into an array, stopping after maxSize bytes or at end of stream.
 * readFully also throws when the cap is reached with more data ready, while readFullyNoVerbose
 * just truncates.
 */
package com.melsaro.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamUtils {
  
	public static byte[] readFully(InputStream stream, long maxSize) throws Exception {
	    
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int count = 0;
        int tempInt;

        while ((count < maxSize) && (tempInt = stream.read()) != -1) {
            baos.write(tempInt);
            count++;
        }
        
        // available() counts only bytes readable without blocking. With maxSize 3 and five
        // buffered bytes this throws; extra bytes still in transit instead end in a truncated
        // result.
        if(count == maxSize && stream.available() > 0) {
            throw new Exception ("StreamUtils readFully encontrou tamanho maior do que o esperado em maxSize: " + maxSize);
        }
        
        return baos.toByteArray();
	}
	
	public static byte[] readFullyNoVerbose(InputStream stream, long maxSize) throws Exception {
	    
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int count = 0;
        int tempInt;

        while ((count < maxSize) && (tempInt = stream.read()) != -1) {
            baos.write(tempInt);
            count++;
        }
        
        return baos.toByteArray();
	}
}
