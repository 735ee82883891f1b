package com.melsaro.soa;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class PermissionAcessServiceSoaFilter implements Filter{

	/**
	 * The bundle is loaded when the filter object is constructed, so a missing bundle makes
	 * construction throw MissingResourceException.
	 */
	ResourceBundle bundleConfig = ResourceBundle.getBundle("config");

	@Override
	public void destroy() {

	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		
		if(this.verifyPermission(request)){
			chain.doFilter(request, response);	
		}else{
			// No status is set here; only the body text marks the denial.
			PrintWriter out = response.getWriter(); 
	    	out.print("Access denied");
		}
		
	}
	
	/**
	 * The first config key containing the request URI holds the allowed addresses (separated by
	 * commas, semicolons or blanks; the client address must equal one of them);
	 * URIs without such a key are always allowed.
	 */
	private boolean verifyPermission(ServletRequest request)
	{
		String uriRequest = ((HttpServletRequest)request).getRequestURI();
		Enumeration<String> list = bundleConfig.getKeys();
		
		while (list.hasMoreElements()){
			String key = list.nextElement();
			// The key only has to contain the URI, so URI "/svc" matches a key such as
			// "/svc/auth.allowed". Bundle key order is not defined, so when several keys match,
			// which one applies is not fixed.
			if(key.indexOf(uriRequest)>=0){
				String allowedAddresses = bundleConfig.getString(key);
				String remoteAddress = request.getRemoteAddr();
				
				if(Arrays.asList(allowedAddresses.split("[,;\\s]+")).contains(remoteAddress)){
					return true;
				}
				
				return false;
			}
		}

		return true;
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException 
	{
		
	}
}
