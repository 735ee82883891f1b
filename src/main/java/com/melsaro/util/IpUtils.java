package com.melsaro.util;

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

		for(int j = 0; j < ipNumbers.length; j++) {
			int ini = Integer.parseInt(ipIni[j]);
			int end = Integer.parseInt(ipEnd[j]);
			int number = Integer.parseInt(ipNumbers[j]);
			if(number < ini || number > end) return false;
			//se for diferente e estiver no range, pode acessar
			if(number != ini && number != end) return true;

		}
		return true;
	}
}
