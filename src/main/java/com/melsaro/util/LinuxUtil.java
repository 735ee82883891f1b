package com.melsaro.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import org.apache.log4j.Logger;

public class LinuxUtil {
    
    public static Logger log = Logger.getLogger("melsaro");    

	
	/**
	 * Returns {stdout, stderr}, both decoded with the platform default charset. A failure returns
	 * whatever was read before it.
	 */
	public static String[] executeLinuxShellCommand(String cmd) {
	    
        // the bytes read so far, decoded whole at the end so that a character split between two reads stays whole
        ByteArrayOutputStream inBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        try {
            log.debug("vai executar: " + cmd);
            // exec(String) splits cmd on whitespace and runs it without a shell, so pipes,
            // redirects and quotes are not interpreted.
            Process proc = Runtime.getRuntime().exec(cmd);
            
            DataInputStream dis = new DataInputStream(proc.getInputStream());
            DataInputStream eis = new DataInputStream(proc.getErrorStream());
                
            boolean cont = true;                
            while (true) {
	            // each read takes the bytes ready now, which already hold their own line breaks
	            if (dis.available() > 0) { 
	                // Stdout is drained first. Stderr is read only when stdout has nothing ready,
	                // with polling every 100 ms.
	                inBytes.write(StreamUtils.readFullyNoVerbose(dis, dis.available()));
	            } else {
	                while (eis.available() > 0) {
	                    byte[] line = StreamUtils.readFullyNoVerbose(eis, eis.available());
	                    errBytes.write(line);
	                    log.debug("err -> " + new String(line));
	                }
	                // exitValue throws while the process runs, so cont turns false only after it
	                // has ended.
	                try {proc.exitValue(); cont = false;} catch (Exception e) {}                        
	                try {Thread.sleep(100);} catch (Exception ie) {ie.printStackTrace();}
	                // once the process has ended, stops only after what it wrote is read
	                if (!cont && dis.available() == 0 && eis.available() == 0) {
	                    dis.close();
	                    eis.close();
	                    proc.getOutputStream().close();
	                    break;
	                }
	            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String[] {inBytes.toString(), errBytes.toString()};
	}
}
