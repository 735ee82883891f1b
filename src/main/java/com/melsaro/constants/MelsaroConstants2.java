/*
 * Gathers constants shared across systems: a preshared key and charset values, image format names
 * and extensions, system and role names, and analytics interaction kinds and request parameter
 * names. It also holds numeric system codes, a JPEG quality and a result limit.
 */
package com.melsaro.constants;

public class MelsaroConstants2 {

	public static final String MSTUDIO_PRESHARED_KEY = "PRESHARED_KEY_PLACEHOLDER";

	public static final String CHARSET_ISO_8859 = "";
	public static final String CHARSET_UTF_8 = "";
	
	/**
	 * These format names and extensions repeat the ones in ImgConstants with the same values.
	 */
	public static final String BMP_NAME  = "bmp";
	public static final String JPG_NAME  = "jpeg";
	public static final String PNG_NAME  = "png";
	public static final String GIF_NAME  = "gif";
	/**
	 * BMP, PNG and GIF extensions are a dot plus the format name, but JPG uses ".jpg" rather than
	 * ".jpeg".
	 */
	public static final String BMP_EXTENSION  = "."+BMP_NAME;
	public static final String JPG_EXTENSION  = ".jpg";
	public static final String PNG_EXTENSION  = "."+PNG_NAME;
	public static final String GIF_EXTENSION  = "."+GIF_NAME;
	
	/** Nomes de sistemas */
	public static final String SYSTEM_PHONEBASE_NAME = "PhoneBase";
	/**
	 * These display names are plain strings; only four of them have a numeric code further down.
	 */
	public static final String SYSTEM_WAPSTUDIO_NAME = "Wapstudio";
	public static final String SYSTEM_PRESTO_NAME    = "Presto";
	public static final String SYSTEM_CHAT_NAME      = "Chat";
	public static final String SYSTEM_MOBIZINE_NAME  = "Mobizine";
	public static final String SYSTEM_ANALYTICS_NAME = "Analytics";
	public static final String SYSTEM_MSTUDIO_NAME   = "MstudioGateway";
	public static final String SYSTEM_SOA_CONTENT    = "soaContent";
	public static final String SYSTEM_CENTRAL_STYLE_MANAGEMENT = "CentralStyleManagement";

	/** Regras/Papeis */
	public static final String RULE_USER            = "User";
	/**
	 * Role names are compared as exact strings, so their case matters wherever they are matched.
	 */
	public static final String RULE_ADMIN_COMPANY   = "AdminCompany";
	public static final String RULE_ADMIN           = "Admin";
	public static final String RULE_REPORT_VIEWER   = "ReportViewer";

	/** Tipos de interacao dos Analytics */
	public static final Long INTERATION_KIND_VIEW_PAGE        = 1l;
	/**
	 * Interaction kind codes are not contiguous: 4 to 6, 9 and 10 have no constant here.
	 */
	public static final Long INTERATION_KIND_VIEW_IMAGE       = 2l;
	public static final Long INTERATION_KIND_SEARCH           = 3l;

	/**
	 * Banner display and banner click are separate kinds, 7 and 8.
	 */
	public static final Long INTERATION_KIND_SHOW_BANNER      = 7l;
	public static final Long INTERATION_KIND_CLICK_BANNER     = 8l;

	public static final Long INTERATION_KIND_CONTENT_BUY      = 11l;
	public static final Long INTERATION_KIND_CONTENT_DOWNLOAD = 12l;
	public static final Long INTERATION_KIND_CONTENT_DETAIL   = 13l;
	public static final Long INTERATION_KIND_EXTERNAL_LINK    = 14l;

	/** Parametros dos Analytics */
	public static final String ANALYTICS_PARAM_NAME_INTERATION_KIND  = "iki";
	/**
	 * Each analytics parameter name is a short key of two or three letters, carried with its value
	 * in a request.
	 */
	public static final String ANALYTICS_PARAM_NAME_USERCOD          = "usr";
	public static final String ANALYTICS_PARAM_NAME_BRANDCOD         = "bra";
	public static final String ANALYTICS_PARAM_NAME_CARRIERCOD       = "car";
	public static final String ANALYTICS_PARAM_NAME_DEVICECOD        = "dev";
	public static final String ANALYTICS_PARAM_NAME_REDIR            = "red";
	public static final String ANALYTICS_PARAM_NAME_DATE             = "dat";
	public static final String ANALYTICS_PARAM_NAME_SECONDARYGROUP   = "sg";
	public static final String ANALYTICS_PARAM_NAME_PRIMARYGROUP     = "pg";
	public static final String ANALYTICS_PARAM_NAME_BYTESSENT        = "bys";
	public static final String ANALYTICS_PARAM_NAME_TERTIARYGROUP    = "tg";

	/**
	 * Numeric system codes run from 1 to 4 and cover Wapstudio, Presto, Chat and Mobizine only.
	 */
	public static final Long SYSTEM_WAPSTUDIO = 1L;
	public static final Long SYSTEM_PRESTO   = 2L;
	public static final Long SYSTEM_CHAT      = 3L;
	public static final Long SYSTEM_MOBIZINE = 4L;

	/** Conversão de imagens */
	public static final Float JPEG_QUALITY = 0.9F;

	/* Contagem de resultados máximos */
	public static final int MAX_RESULT_COUNT = 20;

}
