package com.melsaro.util;

/**
 * Range bounds are inclusive. Both range strings need at least as many octets as ip, and every
 * octet must be numeric, or parsing throws.
 */
public class IpUtils {

	/**
	 * Verifica se um ip está em um range de ips
	 */
	public static boolean verifyIpInRanges(String ipRangeIni, String ipRangeEnd, String ip) {

		//deixa as strings limpas
		ip = ip.replaceAll(" ", "");
		ipRangeIni = ipRangeIni.replaceAll(" ", "");
		ipRangeEnd = ipRangeEnd.replaceAll(" ", "");

		//se o ip for vazio, NUNCA poderá acessar
		if(ip.equals("")) return false;
		//recupera o array de números
		String[] ipNumbers = ip.split("\\.");
		//separa o ip range inicial e final em string
		String[] ipIni = ipRangeIni.split("\\.");
		String[] ipEnd = ipRangeEnd.split("\\.");

		//depois de um octeto acima do inicial (ou abaixo do final), os seguintes nao se comparam mais com ele
		boolean aboveIni = false, belowEnd = false;
		for(int j = 0; j < ipNumbers.length; j++) {
			int ini = Integer.parseInt(ipIni[j]);
			int end = Integer.parseInt(ipEnd[j]);
			int number = Integer.parseInt(ipNumbers[j]);
			if((!aboveIni && number < ini) || (!belowEnd && number > end)) return false;
			if(number > ini) aboveIni = true;
			if(number < end) belowEnd = true;
			//se ja esta acima do inicial e abaixo do final, pode acessar
			if(aboveIni && belowEnd) return true;

		}
		return true;
	}
}
