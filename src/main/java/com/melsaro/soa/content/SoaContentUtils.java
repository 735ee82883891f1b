/*
 * Builds request URLs against the content service address from SoaLocation, fetches each response
 * body with HttpUtils and turns the XML into value objects through a fresh XStream per call. Every
 * method first strips one trailing slash from the base address, then appends a service path and
 * query parameters. Methods that catch exceptions print the stack trace and return null, as they
 * also do when a required argument is null. Methods declaring throws Exception let fetch and parse
 * failures reach the caller. updateContent posts a form map and reads no XML.
 */
package com.melsaro.soa.content;

import com.melsaro.soa.SoaLocation;
import com.melsaro.util.HTMLEncoder;
import com.melsaro.util.HttpUtils;
import com.melsaro.vo.base.ListVO;
import com.melsaro.vo.content.ContentTypeVO;
import com.melsaro.vo.content.ContentVO;
import com.melsaro.vo.content.DirectoryVO;
import com.melsaro.vo.content.SearchVO;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SoaContentUtils {

	/**
	 * Each call gets a fresh XStream with default security on, so only types under com.melsaro.vo
	 * plus the library defaults can be deserialized; widening the wildcard widens what a response
	 * may instantiate.
	 */
	private static XStream createXStream(){
		XStream xstream = new XStream(new DomDriver());
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "com.melsaro.vo.**" });
		return xstream;
	}

	public static List<ContentTypeVO> getContentTypeVOList(){
		List<ContentTypeVO> result = null;

		try {
			//PREPARE ADDRES TO QUERY CONTENTTYPE
			String soaContentLocation = SoaLocation.getInstance().getAddressSoaContent();
			// Only one trailing slash is removed, so a base ending in /app/ becomes /app and
			// yields /app/service/contenttype, while /app// would still leave one extra slash.
			if(soaContentLocation.endsWith("/"))
				soaContentLocation = soaContentLocation.substring(0, soaContentLocation.length()-1);
			String finalUrl = soaContentLocation + "/service/contenttype";

			//GET INPUTSTREAM OF XML FROM SOA-CONTENT
			byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 100000000L);

			// The limit passed to getByteArrayFromUrl here and in getAditionalContentListByContent
			// is ten times the one used by the other calls.
			ByteArrayInputStream in = new ByteArrayInputStream(bytes);
			XStream xstream = createXStream();
			// The root element named List becomes an ArrayList and each ContentType element a
			// ContentTypeVO. autodetectAnnotations then applies any XStream annotations found on
			// the value classes as they are met.
			xstream.alias("List", ArrayList.class);
			xstream.alias("ContentType", ContentTypeVO.class);
			xstream.autodetectAnnotations(true);

			// The cast is unchecked because of generic erasure, so a list holding another element
			// type only fails later, when an element is read as a ContentTypeVO.
			result = (List<ContentTypeVO>) xstream.fromXML(in);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static DirectoryVO loadDirectory(Long directoryCod){
		DirectoryVO result = null;

		// A null code skips the request entirely and the method returns null without touching the
		// network.
		if(directoryCod!=null){
			try {
				//PREPARE ADDRES TO QUERY DIRECTORY
				String soaContentLocation = SoaLocation.getInstance().getAddressSoaContent();
				if(soaContentLocation.endsWith("/"))
					soaContentLocation = soaContentLocation.substring(0, soaContentLocation.length()-1);
				// The Long is appended through string concatenation, so a code of 42 gives
				// ...&cod=42.
				String finalUrl = soaContentLocation + "/service/directory?ACAO=load&cod=" + directoryCod;

				//GET INPUTSTREAM OF XML FROM SOA-CONTENT
				byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 10000000L);

				ByteArrayInputStream in = new ByteArrayInputStream(bytes);
				XStream xstream = createXStream();
				xstream.alias("Directory", DirectoryVO.class);
				xstream.autodetectAnnotations(true);
				// A root element that is not a DirectoryVO raises a ClassCastException, which the
				// catch below turns into a null result.
				result = (DirectoryVO) xstream.fromXML(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static ContentVO loadContent(Long contentCod){
		ContentVO result = null;

		if(contentCod!=null){
			try {
				//PREPARE ADDRES TO QUERY CONTENT
				String soaContentLocation = SoaLocation.getInstance().getAddressSoaContent();
				if(soaContentLocation.endsWith("/"))
					soaContentLocation = soaContentLocation.substring(0, soaContentLocation.length()-1);
				String finalUrl = soaContentLocation + "/service/content?ACAO=load&cod=" + contentCod;

				//GET INPUTSTREAM OF XML FROM SOA-CONTENT
				byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 10000000L);

				ByteArrayInputStream in = new ByteArrayInputStream(bytes);
				XStream xstream = createXStream();
				xstream.alias("Content", ContentVO.class);
				xstream.autodetectAnnotations(true);
				result = (ContentVO) xstream.fromXML(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static ContentTypeVO loadContentType(Long contentTypeCod){
		ContentTypeVO result = null;

		if(contentTypeCod!=null){
			try {
				//PREPARE ADDRES TO QUERY CONTENTTYPE
				String soaContentLocation = SoaLocation.getInstance().getAddressSoaContent();
				if(soaContentLocation.endsWith("/"))
					soaContentLocation = soaContentLocation.substring(0, soaContentLocation.length()-1);
				// Same path as the list call above; ACAO=load with a cod selects one content type
				// instead of all of them.
				String finalUrl = soaContentLocation + "/service/contenttype?ACAO=load&cod=" + contentTypeCod;

				//GET INPUTSTREAM OF XML FROM SOA-CONTENT
				byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 10000000L);

				ByteArrayInputStream in = new ByteArrayInputStream(bytes);
				XStream xstream = createXStream();
				xstream.alias("ContentType", ContentTypeVO.class);
				xstream.autodetectAnnotations(true);
				result = (ContentTypeVO) xstream.fromXML(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	/**
	 * content must not be null, since getCod is called on it before anything else.
	 */
	public static void updateContent(ContentVO content) throws Exception{

		String urlPost = SoaLocation.getInstance().getAddressSoaContent();
		if(urlPost.endsWith("/"))
			urlPost = urlPost.substring(0, urlPost.length()-1);
		urlPost += "/service/content?ACAO=update";

		HashMap<String, Object> map = new HashMap<String, Object>();

		// cod identifies which record the service updates; the varchar and number fields below
		// carry the new values.
		map.put("cod", content.getCod());


		// All twelve varchar and five number fields are put into the map on every call, even when
		// a field is null.
		map.put("varchar1", content.getVarchar1());
		map.put("varchar2", content.getVarchar2());
		map.put("varchar3", content.getVarchar3());
		map.put("varchar4", content.getVarchar4());
		map.put("varchar5", content.getVarchar5());
		map.put("varchar6", content.getVarchar6());
		map.put("varchar7", content.getVarchar7());
		map.put("varchar8", content.getVarchar8());
		map.put("varchar9", content.getVarchar9());
		map.put("varchar10", content.getVarchar10());
		map.put("varchar11", content.getVarchar11());
		map.put("varchar12", content.getVarchar12());

		map.put("number1", content.getNumber1());
		map.put("number2", content.getNumber2());
		map.put("number3", content.getNumber3());
		map.put("number4", content.getNumber4());
		map.put("number5", content.getNumber5());


		// The return value of getPostResult is ignored, so the caller learns of a failure only
		// through an exception.
		HttpUtils.getPostResult(urlPost, 60000, null, null, 10000000L, null, map);
	}

	public static List<ContentVO> getAditionalContentListByContent(Long contentCod, Long quantity) throws Exception{

		String url = SoaLocation.getInstance().getAddressSoaContent();
		if(url.endsWith("/"))
			url = url.substring(0, url.length()-1);

		// The base address is read before this check, so SoaLocation is still consulted when the
		// call ends with an empty list.
		if(contentCod == null)
			return new ArrayList<ContentVO>();

		// initialPage is fixed at 0, and a null quantity is concatenated as the text null, giving
		// maxResults=null.
		String finalUrl = url + "/service/content?ACAO=otherContentOfDirectory&cod=" + contentCod + "&initialPage=0&maxResults=" + quantity;

		//GET INPUTSTREAM OF XML FROM SOA-CONTENT
		byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 100000000L);

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		XStream xstream = createXStream();
		xstream.alias("ListVO", ListVO.class);
		xstream.autodetectAnnotations(true);

		// The root element named ListVO is parsed, and its inner list is cast to ContentVO
		// elements without checking them.
		return (List<ContentVO>)((ListVO)xstream.fromXML(in)).getList();
	}

	public static List<DirectoryVO> getAllDescendantDirectoryList(Long directoryCod, int max) throws Exception{
		String url = SoaLocation.getInstance().getAddressSoaContent();
		if(url.endsWith("/"))
			url = url.substring(0, url.length()-1);

		// A null directoryCod is sent as cod=null, because no null check guards this method.
		url += "/service/directory?ACAO=getAllDescendantDirectoryList&cod=" + directoryCod + "&max=" + max;
		byte[] bytes = HttpUtils.getByteArrayFromUrl(url, 10000000L);

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		XStream xstream = createXStream();
		xstream.alias("Directory", DirectoryVO.class);
		xstream.autodetectAnnotations(true);

		return (List<DirectoryVO>)((ListVO)xstream.fromXML(in)).getList();
	}

	public static List<DirectoryVO> getAllDescendantDirectoryList(Long directoryCod) throws Exception{
		// Integer.MAX_VALUE, 2147483647, is sent as max.
		return getAllDescendantDirectoryList(directoryCod, Integer.MAX_VALUE);
	}

	public static List<DirectoryVO> getDirectoryListByBrand(Long brandCod, Long contentTypeCod) throws Exception{
		String url = SoaLocation.getInstance().getAddressSoaContent();
		if(url.endsWith("/"))
			url = url.substring(0, url.length()-1);

		url += "/service/directory?ACAO=findByBrand&brandCod=" + brandCod;

		// contentTypeCod is optional and only appended when given; brandCod is always sent.
		if(contentTypeCod != null)
			url += "&contentTypeCod=" + contentTypeCod;

		byte[] bytes = HttpUtils.getByteArrayFromUrl(url, 10000000L);

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		// With no alias and no annotation detection, this instance maps elements only by XStream
		// defaults, such as fully qualified class names.
		XStream xstream = createXStream();

		return (List<DirectoryVO>)((ListVO)xstream.fromXML(in)).getList();
	}

	public static List<ContentVO> getContentListByDirectory(Long directoryCod, Long orderField, Integer initialPage, Integer maxResults, Integer offset) throws Exception{
		String url = SoaLocation.getInstance().getAddressSoaContent();
		if(url.endsWith("/"))
			url = url.substring(0, url.length()-1);

		// initialPage and maxResults are always sent, a null one as the text null. orderField and
		// offset are added only when non-null.
		url += "/service/content?ACAO=getContentListByDirectory&directoryCod=" + directoryCod + "&initialPage=" + initialPage + "&maxResults=" + maxResults;
		if(orderField != null)
			url += "&orderField=" + orderField;

		if(offset != null)
			url += "&offset=" + offset;

		byte[] bytes = HttpUtils.getByteArrayFromUrl(url, 10000000L);

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		XStream xstream = createXStream();

		return (List<ContentVO>)((ListVO)xstream.fromXML(in)).getList();
	}

	public static List<DirectoryVO> getChildDirectoryList(Long directoryCod, Long brandCod) throws Exception{
		String url = SoaLocation.getInstance().getAddressSoaContent();
		if(url.endsWith("/"))
			url = url.substring(0, url.length()-1);

		url += "/service/directory?ACAO=getChildDirectoryList";

		// Both filters are optional, so with neither given the request carries only
		// ACAO=getChildDirectoryList.
		if(directoryCod != null)
			url += "&directoryCod=" + directoryCod;

		if(brandCod != null)
			url += "&brandCod=" + brandCod;

		byte[] bytes = HttpUtils.getByteArrayFromUrl(url, 10000000L);

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		XStream xstream = createXStream();
		xstream.autodetectAnnotations(true);

		return (List<DirectoryVO>)((ListVO)xstream.fromXML(in)).getList();
	}


	public static List<ContentVO> getContentListNoPrimeByDirectory(Long directoryCod, Integer initialPage, Integer maxResults) throws Exception{
		// Defaults the ordering to ContentVO.ORDER_FIELD_DATE_DESC and delegates to the
		// four-argument overload below.
		return getContentListNoPrimeByDirectory(directoryCod, initialPage, maxResults, ContentVO.ORDER_FIELD_DATE_DESC);
	}

	public static List<ContentVO> getContentListNoPrimeByDirectory(Long directoryCod, Integer initialPage, Integer maxResults, Long orderField) throws Exception{
		String url = SoaLocation.getInstance().getAddressSoaContent();
		if(url.endsWith("/"))
			url = url.substring(0, url.length()-1);

		// Same parameter pattern as getContentListByDirectory, without the offset parameter.
		url += "/service/content?ACAO=getContentListNoPrimeByDirectory&directoryCod=" + directoryCod + "&initialPage=" + initialPage + "&maxResults=" + maxResults;
		if(orderField != null)
			url += "&orderField=" + orderField;

		byte[] bytes = HttpUtils.getByteArrayFromUrl(url, 10000000L);

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		XStream xstream = createXStream();

		return (List<ContentVO>)((ListVO)xstream.fromXML(in)).getList();
	}

	public static List<ContentVO> getContentListByDirectoryAndAreaCodeAndDate(Long dirCod, Long areaCodeCod, String date, Integer initialPage, Integer maxResults)  throws Exception{
		String url = SoaLocation.getInstance().getAddressSoaContent();
		if(url.endsWith("/"))
			url = url.substring(0, url.length()-1);

		// Every parameter is appended unconditionally, so each null argument is sent as the text
		// null.
		url += "/service/content?ACAO=getContentListByDirectoryAndAreaCodeAndDate&directoryCod=" + dirCod + "&date=" + date + "&areaCodeCod=" + areaCodeCod + "&initialPage=" + initialPage + "&maxResults=" + maxResults;
		byte[] bytes = HttpUtils.getByteArrayFromUrl(url, 10000000L);

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		XStream xstream = createXStream();

		return (List<ContentVO>)((ListVO)xstream.fromXML(in)).getList();
	}

	public static List<ContentVO> getContentListByDirectoryAndKeyword(Long directoryCod, String keyword, Long contentTypeCod, Long brandCod, Long orderField) throws Exception{
		String url = SoaLocation.getInstance().getAddressSoaContent();
		if(url.endsWith("/"))
			url = url.substring(0, url.length()-1);

		// keyword, contentTypeCod and brandCod are always sent, even when null; only directoryCod
		// and orderField are optional. The keyword is URL encoded.
		url += "/service/content?ACAO=getContentListByDirectoryAndKeyword&keyword=" + (keyword == null ? null : HTMLEncoder.packURL(keyword))+"&contentTypeCod="+contentTypeCod + "&brandCod=" + brandCod;

		// directoryCod narrows the keyword search only when given; without it the request carries
		// no directory filter.
		if(directoryCod != null)
			url += "&directoryCod=" + directoryCod;

		if(orderField != null)
			url += "&orderField=" + orderField;

		byte[] bytes = HttpUtils.getByteArrayFromUrl(url, 10000000L);

		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		XStream xstream = createXStream();

		return (List<ContentVO>)((ListVO)xstream.fromXML(in)).getList();
	}

	public static ContentVO loadRandonContent(Long contentTypeCod, Long brandCod){
		ContentVO result = null;

		// Only contentTypeCod is checked. A null brandCod still makes the request, as
		// brandCod=null.
		if(contentTypeCod!=null){
			try {
				//PREPARE ADDRES TO QUERY CONTENT
				String soaContentLocation = SoaLocation.getInstance().getAddressSoaContent();
				if(soaContentLocation.endsWith("/"))
					soaContentLocation = soaContentLocation.substring(0, soaContentLocation.length()-1);
				// The content type code travels in the cod parameter, unlike
				// getContentListByDirectoryAndKeyword, which names it contentTypeCod.
				String finalUrl = soaContentLocation + "/service/content?ACAO=loadrandom&cod=" + contentTypeCod + "&brandCod=" + brandCod;

				//GET INPUTSTREAM OF XML FROM SOA-CONTENT
				byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 10000000L);

				ByteArrayInputStream in = new ByteArrayInputStream(bytes);
				XStream xstream = createXStream();
				xstream.alias("Content", ContentVO.class);
				xstream.autodetectAnnotations(true);
				result = (ContentVO) xstream.fromXML(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static Long getContentCountByDirectory(Long directoryCod){
		Long result = null;

		if(directoryCod!=null){
			try {
				//PREPARE ADDRES TO QUERY CONTENT COUNT
				String soaContentLocation = SoaLocation.getInstance().getAddressSoaContent();
				if(soaContentLocation.endsWith("/"))
					soaContentLocation = soaContentLocation.substring(0, soaContentLocation.length()-1);
				String finalUrl = soaContentLocation + "/service/content?ACAO=countcontent&cod=" + directoryCod;

				//GET INPUTSTREAM OF XML FROM SOA-CONTENT
				byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 10000000L);

				ByteArrayInputStream in = new ByteArrayInputStream(bytes);
				XStream xstream = createXStream();
				xstream.alias("Content", ContentVO.class);
				xstream.autodetectAnnotations(true);
				// The body must deserialize to a Long; with XStream's default naming a body of
				// <long>5</long> gives 5. Any other root type fails the cast, and the catch
				// returns null.
				result = (Long) xstream.fromXML(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static List<SearchVO> searchContentCount(Long brandCod, String searchToken){
		List<SearchVO> result = null;

		// Both the brand and a non-null search token are required; otherwise null is returned
		// without a request.
		if(brandCod!=null && searchToken!=null){
			try {
				//PREPARE ADDRES TO QUERY SEARCH
				String soaContentLocation = SoaLocation.getInstance().getAddressSoaContent();
				if(soaContentLocation.endsWith("/"))
					soaContentLocation = soaContentLocation.substring(0, soaContentLocation.length()-1);
				// The token is URL encoded with packURL so its reserved characters stay inside the
				// search value.
				String finalUrl = soaContentLocation + "/service/search?ACAO=searchcount&search=" + HTMLEncoder.packURL(searchToken) + "&brandCod=" + brandCod;

				//GET INPUTSTREAM OF XML FROM SOA-CONTENT
				byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 10000000L);

				// An exact body of <null/> returns null before parsing. The bytes are decoded with
				// the platform default charset for this comparison only.
				if(new String(bytes).equals("<null/>"))
					return null;

				ByteArrayInputStream in = new ByteArrayInputStream(bytes);
				XStream xstream = createXStream();
				xstream.autodetectAnnotations(true);
				// No alias is registered, so the root and SearchVO elements must use XStream's
				// default or annotated names.
				result = (List<SearchVO>) xstream.fromXML(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	public static List<ContentVO> searchContent(Long brandCod, String searchToken, Long contentTypeCod, Integer initialPage, Integer maxResults, Long orderField){

		List<ContentVO> result = null;

		// All six arguments must be non-null; if any one is missing, the method returns null and
		// sends no request.
		if(brandCod!=null && searchToken!=null && contentTypeCod!= null && initialPage!= null && maxResults!= null && orderField!= null){
			try {
				//PREPARE ADDRES TO QUERY SEARCH
				String soaContentLocation = SoaLocation.getInstance().getAddressSoaContent();
				if(soaContentLocation.endsWith("/"))
					soaContentLocation = soaContentLocation.substring(0, soaContentLocation.length()-1);
				// The search token is URL encoded, so reserved characters in it stay in its value.
				String finalUrl = soaContentLocation + "/service/search?ACAO=search&search=" + HTMLEncoder.packURL(searchToken) + 
				"&brandCod=" + brandCod +
				"&contentTypeCod=" + contentTypeCod +
				"&initialPage=" + initialPage +
				"&maxResults=" + maxResults +
				"&orderField=" + orderField;

				//GET INPUTSTREAM OF XML FROM SOA-CONTENT
				byte[] bytes = HttpUtils.getByteArrayFromUrl(finalUrl, 10000000L);

				// The same <null/> short-circuit as in searchContentCount applies; this return
				// leaves from inside the try block.
				if(new String(bytes).equals("<null/>"))
					return null;

				ByteArrayInputStream in = new ByteArrayInputStream(bytes);
				XStream xstream = createXStream();
				xstream.autodetectAnnotations(true);
				// As in the other list calls, the cast is unchecked, and element types are only
				// verified when they are read.
				result = (List<ContentVO>) xstream.fromXML(in);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
}
