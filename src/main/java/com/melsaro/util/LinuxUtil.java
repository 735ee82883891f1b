package com.melsaro.util;

import java.io.DataInputStream;

import org.apache.log4j.Logger;

public class LinuxUtil {
    
    public static Logger log = Logger.getLogger("melsaro");    

	
	public static String[] executeLinuxShellCommand(String cmd) {
	    
        String in = "";
        String err = "";
        try {
            log.debug("vai executar: " + cmd);
            Process proc = Runtime.getRuntime().exec(cmd);
            
            DataInputStream dis = new DataInputStream(proc.getInputStream());
            DataInputStream eis = new DataInputStream(proc.getErrorStream());
                
            boolean cont = true;                
            while (true) {
	            if (dis.available() > 0) { 
	                String line = new String (StreamUtils.readFully(dis, dis.available()));
	                in += line + "\n";
	            } else {
	                while (eis.available() > 0) {
	                    String line = new String (StreamUtils.readFully(eis, eis.available()));
	                    err += line + "\n";
	                    log.debug("err -> " + line);
	                }
	                try {proc.exitValue(); cont = false;} catch (Exception e) {}                        
	                try {Thread.sleep(100);} catch (Exception ie) {ie.printStackTrace();}
	                if (!cont) {
	                    dis.close();
	                    break;
	                }
	            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[] {in, err};
	}
}
