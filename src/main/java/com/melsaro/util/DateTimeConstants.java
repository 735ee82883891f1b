/*
 * Constants for dates and times: three-letter English month abbreviations, Portuguese
 * abbreviations where they differ, full Portuguese month names, and time spans in milliseconds.
 * All members are public static final, so callers use them without creating an instance.
 */
package com.melsaro.util;

/**
 * Date/Time Constants: month names and time spans in milliseconds.
 */
public class DateTimeConstants {
	
    /**
     * English three-letter abbreviations. A ...PT constant follows a month only where the
     * Portuguese abbreviation differs, so Jan, Mar, Jun, Jul and Nov have none.
     */
    public static final String MONTH_JAN                    = "Jan";
    public static final String MONTH_FEB                    = "Feb";
    public static final String MONTH_FEBPT                  = "Fev";
    public static final String MONTH_MAR                    = "Mar";
    public static final String MONTH_APR                    = "Apr";
    public static final String MONTH_APRPT                  = "Abr";
    public static final String MONTH_MAY                    = "May";
    public static final String MONTH_MAYPT                  = "Mai";
    public static final String MONTH_JUN                    = "Jun";
    public static final String MONTH_JUL                    = "Jul";
    public static final String MONTH_AUG                    = "Aug";
    public static final String MONTH_AUGPT                  = "Ago";
    public static final String MONTH_SEP                    = "Sep";
    public static final String MONTH_SEPPT                  = "Set";
    public static final String MONTH_OCT                    = "Oct";
    public static final String MONTH_OCTPT                  = "Out";
    public static final String MONTH_NOV                    = "Nov";
    public static final String MONTH_DEC                    = "Dec";
    public static final String MONTH_DECPT                  = "Dez";
	
	//----- Meses em Português por extenso -----//
    public static final String MONTH_JAN_EX_PT              = "Janeiro";
    public static final String MONTH_FEB_EX_PT              = "Fevereiro";
    public static final String MONTH_MAR_EX_PT              = "Março";
    public static final String MONTH_APR_EX_PT              = "Abril";
    public static final String MONTH_MAY_EX_PT              = "Maio";
    public static final String MONTH_JUN_EX_PT              = "Junho";
    public static final String MONTH_JUL_EX_PT              = "Julho";
    public static final String MONTH_AUG_EX_PT              = "Agosto";
    public static final String MONTH_SEP_EX_PT              = "Setembro";
    public static final String MONTH_OCT_EX_PT              = "Outubro";
    public static final String MONTH_NOV_EX_PT              = "Novembro";
    public static final String MONTH_DEC_EX_PT              = "Dezembro";

    /**
     * Each span is built from the one before it, in milliseconds: TIME_DAY = 1000 × 60 × 60 × 24 =
     * 86,400,000.
     */
    public static final long TIME_SECOND                    = 1000;
    public static final long TIME_MINUTE                    = TIME_SECOND * 60;
    public static final long TIME_HOUR                      = TIME_MINUTE * 60;
    /**
     * Because these are long, products such as TIME_DAY * 30 = 2,592,000,000 stay exact, beyond
     * the int maximum of 2,147,483,647.
     */
    public static final long TIME_DAY                       = TIME_HOUR * 24;
	
	
}
