/*
 * Client for the auth service: builds request URLs under a base service address, fetches XML
 * through HttpUtils and maps it onto VO classes with XStream. It also checks a user's permission
 * list locally. The base address is either passed in or taken from SoaLocation.getAddressSoaAuth.
 * The list fetches print any error and return null, while getUserVO lets exceptions propagate to
 * the caller.
 */
package com.melsaro.soa.auth;

import com.melsaro.soa.SoaLocation;
import com.melsaro.util.CryptoUtil;
import com.melsaro.util.HTMLEncoder;
import com.melsaro.util.HttpUtils;
import com.melsaro.vo.auth.AuthUserVO;
import com.melsaro.vo.auth.BrandVO;
import com.melsaro.vo.auth.CompanyVO;
import com.melsaro.vo.auth.PermissionVO;
import com.melsaro.vo.auth.RuleVO;
import com.melsaro.vo.base.ListVO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.Iterator;
import java.util.List;

public class SoaAuthUtils
{
	/**
	 * System names match case-insensitively, and a null roleNameParams accepts any role of a
	 * matching system. Example: permissions [(sales, admin)] give true for ("SALES", null) and for
	 * ("Sales", "ADMIN"), but false for ("SALES", "viewer"). A null or empty list, or a null
	 * systemNameParams, gives false.
	 */
	public static boolean verifyPermission(AuthUserVO userVO, String systemNameParams, String roleNameParams)
	{
		List<PermissionVO> listPermission = userVO.getListPermission();

		if (listPermission == null || listPermission.isEmpty())
			return false;

		for (Iterator<PermissionVO> iterator = listPermission.iterator(); iterator.hasNext();)
		{
			PermissionVO permissionVO = iterator.next();
			RuleVO rule = permissionVO.getRule();
			// Each permission must have a rule with a system, otherwise a NullPointerException
			// propagates to the caller.
			String systemName = rule.getSystem().getName();

			if (systemNameParams != null && systemName != null && systemName.equalsIgnoreCase(systemNameParams))
			{
				String roleName = rule.getRole().getName();
				if (roleNameParams == null)
					return true;
				if (roleNameParams.equalsIgnoreCase(roleName))
					return true;
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	public static ListVO<BrandVO> getListBrandVO(String urlService, String brandCod, String companyCod)
	{
		try
		{
			urlService = urlService + "/service/brandlist";
			// brandCod "5" with companyCod "2" yields
			// "/service/brandlist?brandCod=5&companyCod=2"; only companyCod yields
			// "?companyCod=2"; neither adds a query. Values are appended unencoded.
			if (brandCod != null)
			{
				urlService += "?brandCod=" + brandCod;
				if (companyCod != null)
					urlService += "&companyCod=" + companyCod;
			}else{
				if (companyCod != null)
					urlService += "?companyCod=" + companyCod;
			}

			String xml = HttpUtils.getStringFromUrl(urlService);
			XStream stream = createXStream();
			// The aliases map the XML element names ListVO and Brand to classes and must be
			// registered before fromXML.
			stream.autodetectAnnotations(true);
			stream.alias("ListVO", ListVO.class);
			stream.alias("Brand", BrandVO.class);
			ListVO<BrandVO> listVO = (ListVO<BrandVO>) stream.fromXML(xml);

			return listVO;
		} catch (Exception e)
		{
			System.out.print(e);
			return null;
		}
	}

	public static AuthUserVO getUserVO(String urlService, String password, String login) throws Exception
	{
		return getUserVO(urlService, password, login, null);
	}

	/**
	 * Returns the raw response body without parsing it, or null if the request fails; a null cod
	 * is sent as "cod=null".
	 */
	public static String getUsernameByCod(Long cod)
	{

		String urlService = SoaLocation.getInstance().getAddressSoaAuth();
		urlService = urlService + "/service/username?cod=" + cod;

		String xml = null;
		try
		{
			xml = HttpUtils.getStringFromUrl(urlService);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return xml;
	}

	/**
	 * The response must deserialize to an AuthUserVO, otherwise the ClassCastException propagates
	 * like any HTTP or XStream error.
	 */
	public static AuthUserVO getUserVO(String urlService, String password, String login, String credential) throws Exception
	{
		urlService = getURLWithParams(urlService, password, login, credential);
		String xml = HttpUtils.getStringFromUrl(urlService);
		XStream stream = createXStream();
		stream.alias("AuthUser", AuthUserVO.class);
		stream.autodetectAnnotations(true);
		AuthUserVO userVO = (AuthUserVO) stream.fromXML(xml);
		return userVO;
	}

	/**
	 * A fresh XStream is built for each parse. It starts from XStream's default security setup and
	 * additionally permits types under com.melsaro.vo and its subpackages, so XML naming other
	 * classes is rejected.
	 */
	private static XStream createXStream()
	{
		XStream stream = new XStream(new DomDriver());
		XStream.setupDefaultSecurity(stream);
		stream.allowTypesByWildcard(new String[] { "com.melsaro.vo.**" });
		return stream;
	}

	private static String getURLWithParams(String urlService, String password, String login, String credential)
	{
		// The password is encrypted by CryptoUtil and appended as returned, while login and
		// credential go through HTMLEncoder.packURL. The system parameter is added only for a
		// non-empty credential.
		password = CryptoUtil.getInstance().encryptPasswordForSendSoaAuth(password);

		urlService = urlService + "/service/auth?login=" + HTMLEncoder.packURL(login) + "&password=" + password;
		if (credential != null && !credential.equals(""))
			urlService += "&system=" + HTMLEncoder.packURL(credential);
		return urlService;
	}


	/**
	 * Both overloads resolve the base address through SoaLocation; the no-argument form passes a
	 * null companyCod, which requests the list with no filter.
	 */
	public static ListVO<CompanyVO> getListCompanyVO(String companyCod)
	{
		String urlService = SoaLocation.getInstance().getAddressSoaAuth();
		return getListCompanyVO(urlService, companyCod);
	}
	public static ListVO<CompanyVO> getListCompanyVO()
	{
		String urlService = SoaLocation.getInstance().getAddressSoaAuth();
		return getListCompanyVO(urlService, null);
	}

	@SuppressWarnings("unchecked")
	public static ListVO<CompanyVO> getListCompanyVO(String urlService, String companyCod)
	{

		try
		{
			urlService = urlService + "/service/companylist";
			if (companyCod != null)
			{
				urlService = urlService + "?companyCod=" + companyCod;
			}

			String xml = HttpUtils.getStringFromUrl(urlService);
			XStream stream = createXStream();
			stream.autodetectAnnotations(true);
			stream.alias("ListVO", ListVO.class);
			stream.alias("Company", CompanyVO.class);
			ListVO<CompanyVO> listVO = (ListVO<CompanyVO>) stream.fromXML(xml);

			return listVO;
		} catch (Exception e)
		{
			System.out.print(e);
			return null;
		}

	}
}
