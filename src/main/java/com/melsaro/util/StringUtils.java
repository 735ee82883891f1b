/*
 * Text helpers for stripping markup tags, escaping punctuation reversibly for image-cache keys,
 * and comparing strings or searching a list without regard to accents or case under the pt-BR
 * collator.
 */
package com.melsaro.util;

import java.text.Collator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class StringUtils {
   
    public static String removeHTMLTag(String text) {
        // The non-greedy match removes each <...> span separately, so 'a<b>c</b>' becomes 'ac'. A
        // '<' with no later '>' is kept, and so is a tag spanning a line break, since '.' does not
        // match newlines.
        return text.replaceAll("\\<.*?\\>","");
    }	
	
	//desfaz a codificação usada para salvar no cache de imagens
	public static String decodeStringForSaveImageCache(String base){
		
		String temp = base;
		temp = temp.replaceAll("%22", "\"");
		temp = temp.replaceAll("%23", "#");
		// The replacement is written as an escaped '$' because a bare '$' in a replaceAll
		// replacement starts a group reference.
		temp = temp.replaceAll("%24", "\\$");
		temp = temp.replaceAll("%26", "&");
		temp = temp.replaceAll("%2A", "\\*");
		temp = temp.replaceAll("%2B", "\\+");
		temp = temp.replaceAll("%2D", "\\-");
		temp = temp.replaceAll("%2F", "\\/");
		temp = temp.replaceAll("%3A", ":");
		temp = temp.replaceAll("%3B", ";");
		temp = temp.replaceAll("%3C", "<");
		temp = temp.replaceAll("%3D", "=");
		temp = temp.replaceAll("%3E", ">");
		temp = temp.replaceAll("%3F", "\\?");
		temp = temp.replaceAll("%40", "@");
		temp = temp.replaceAll("%5B", "\\[");
		temp = temp.replaceAll("%5D", "\\]");
		// encode stores spaces as %0A, so decode maps it back to a space rather than a newline.
		// '%' itself is never escaped by encode.
		temp = temp.replaceAll("%0A", " "); 
		return temp;
		
	}
	
	//codifica caracteres especiais para salvar no cache de imagens
	public static String encodeStringForSaveImageCache(String base){
		
		String temp = base;
		temp = temp.replaceAll("\"", "%22");
		temp = temp.replaceAll("#", "%23");
		temp = temp.replaceAll("\\$", "%24");
		temp = temp.replaceAll("&", "%26");
		temp = temp.replaceAll("\\*", "%2A");
		temp = temp.replaceAll("\\+", "%2B");
		temp = temp.replaceAll("\\-", "%2D");
		temp = temp.replaceAll("/", "%2F");
		temp = temp.replaceAll(":", "%3A");
		temp = temp.replaceAll(";", "%3B");
		temp = temp.replaceAll("<", "%3C");
		temp = temp.replaceAll("=", "%3D");
		temp = temp.replaceAll(">", "%3E");
		temp = temp.replaceAll("\\?", "%3F");
		temp = temp.replaceAll("@", "%40");
		temp = temp.replaceAll("\\[", "%5B");
		temp = temp.replaceAll("\\]", "%5D");
		temp = temp.replaceAll(" ", "%0A"); 
		return temp;
		
	}
	
	
	
	
	public static boolean compareString(String st1, String st2){
		
		Collator collator = Collator.getInstance(new Locale("pt","BR"));
		// PRIMARY strength ignores accents and case, so 'Ação' compares equal to 'acao'. A null
		// argument makes compare throw.
		collator.setStrength(Collator.PRIMARY);
		if(collator.compare(st1, st2)==0){
			return true;
		}else{
			return false;
		}
		
	}
	
	public static boolean contains(List<String> list,String key){
		boolean isContains = false;
		
		// A null or empty list gives false; the loop stops at the first match.
		if(list != null && list.size() > 0){
			Iterator<String> iterator = list.iterator();
			while (iterator.hasNext() && !isContains) {
				String string = iterator.next();
				if(compareString(string, key)){
					isContains = true;
				}
			}
		}
		return isContains;
	}
	
	
	

}
