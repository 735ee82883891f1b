/*
 * Converts and formats dates held mostly as 14-digit yyyyMMddHHmmss strings, moving between that
 * text, Calendar, Date, Timestamp, epoch milliseconds and display forms such as dd/MM/yyyy;
 * 8-digit yyyyMMdd input is often padded to midnight first. The arithmetic methods split the text
 * into fields, let a GregorianCalendar in the JVM's default zone roll the value over, and write it
 * back through dateToString, while stringToDate is the reverse step used by the list helpers.
 * getDateListBetweenDates produces day strings in the form that getDateListByDaysOfTheWeek and
 * replicateDatesWithSelectedHours accept, so the three can be chained to build a schedule.
 * getDateNews reduces several feed date layouts to the same 14-digit form, using the month table
 * from initHashMonths. No fields are kept: each call builds its own Calendar or SimpleDateFormat.
 */
package com.melsaro.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class DateUtils {
	
	/**
	 * convert hours to milliseconds
	 * @param hours
	 * @return
	 */
	public static Long convertHoursInMiliseconds(Long hours){
		// Multiplies by DateTimeConstants.TIME_HOUR, so the result is in whatever unit that
		// constant gives per hour; a null argument fails on unboxing with NullPointerException.
		return DateTimeConstants.TIME_HOUR*hours;
	}
	
	/**
	 * Reads fixed positions of a yyyyMMddHHmmss string and builds the instant in the default time
	 * zone; the seconds take everything from index 12 on. Example: "20070920155045" sets 2007,
	 * month index 8, day 20 and 15:50:45. A non-numeric field prints the stack trace and gives
	 * null, but a string shorter than 12 characters throws StringIndexOutOfBoundsException
	 * instead.
	 */
	public static Long convertDateInMiliseconds(String date){
		int yy, mm, dd, hh, mn, ss;
		
		try{
			yy = Integer.parseInt(date.substring(0,4));
			mm = Integer.parseInt(date.substring(4,6));
			dd = Integer.parseInt(date.substring(6,8));
			hh = Integer.parseInt(date.substring(8,10));
			mn = Integer.parseInt(date.substring(10,12));
			ss = Integer.parseInt(date.substring(12));
			
			// getInstance starts from the current moment, so every field is overwritten below,
			// milliseconds included, to make the result independent of when the call runs. The
			// calendar is lenient, so a value such as month 13 rolls into the next year rather
			// than failing.
			Calendar cal = Calendar.getInstance(); 
            cal.set(Calendar.YEAR, yy); // set date values 
            cal.set(Calendar.MONTH, mm - 1); // 0=jan
            cal.set(Calendar.DAY_OF_MONTH, dd); 
            cal.set(Calendar.HOUR_OF_DAY, hh); 
            cal.set(Calendar.MINUTE, mn);
            cal.set(Calendar.SECOND, ss);
            cal.set(Calendar.MILLISECOND, 0);
            
            return cal.getTimeInMillis();
		}catch(NumberFormatException e){
			e.printStackTrace();
		}
		return null;
	}
	
	   /**
	    * Maps a three-letter month abbreviation in any letter case to its two-digit number; the
	    * fifth month is recognized as MAI, and null or any unmatched text gives "00".
	    */
	   public static String getMonth(String mes){

		      if(mes != null)
		      {
		         if(mes.equalsIgnoreCase("JAN"))
		         {
		            return "01";        
		         }
		         if(mes.equalsIgnoreCase("FEB"))
		         {
		            return "02";        
		         }
		         if(mes.equalsIgnoreCase("MAR"))
		         {
		            return "03";        
		         }
		         if(mes.equalsIgnoreCase("APR"))
		         {
		            return "04";        
		         }
		         if(mes.equalsIgnoreCase("MAI"))
		         {
		            return "05";        
		         }
		         if(mes.equalsIgnoreCase("JUN"))
		         {
		            return "06";        
		         }
		         if(mes.equalsIgnoreCase("JUL"))
		         {
		            return "07";        
		         }

		         if(mes.equalsIgnoreCase("AUG"))
		         {
		            return "08";        
		         }
		         if(mes.equalsIgnoreCase("SEP"))
		         {
		            return "09";        
		         }
		         if(mes.equalsIgnoreCase("OCT"))
		         {
		            return "10";        
		         }
		         if(mes.equalsIgnoreCase("NOV"))
		         {
		            return "11";        
		         }
		         if(mes.equalsIgnoreCase("DEC"))
		         {
		            return "12";        
		         }
		         else
		         return "00";
		      }
	       else
	          return "00";
	   }

	   /**
	    * Retorna a data de uma variável Timestamp.
	    *
	    * @param time Objeto do tipo Timestamp.
	    * @return Dia, mês e ano do Timestamp no formato DD/MM/YYYY.
	    */
	   public static String getDateFromTimeStamp(Timestamp time) {
	      // String.valueOf turns a null Timestamp into the text "null", so the null test has to be
	      // made on time itself. Timestamp.toString yields yyyy-mm-dd hh:mm:ss.fffffffff, so for
	      // 2007-09-20 15:50:45.0 the steps below return "20/09/2007".
	      String date = String.valueOf(time);

	      if (time != null && !(date.equals(""))) {
	         date = date.substring(0, 10).trim();              ///Retorna yyyy-mm-dd
	         date = date.replaceAll("-", "");                  ///Retorna yyyymmdd
	         String year = date.substring(0, 4);               ///Retorna o ano
	         String month = date.substring(4, 6);              ///Retorna o mês
	         String day = date.substring(6, 8);                ///Retorna o dia
	         date = day + "/" + month + "/" + year;
	         return date.trim();
	      } else {
	         return null;
	      }
	   }


	   /**
	    * Retorna as horas de uma variável Timestamp.
	    *
	    * @param time Objeto do tipo Timestamp.
	    * @return Horas do Timestamp.
	    */
	   public static String getHourFromTimeStamp(Timestamp time) {
	      // Index 11 skips the "yyyy-mm-dd " prefix of Timestamp.toString and the fraction after
	      // the dot is cut off, so 2007-09-20 15:50:45.0 yields "15:50:45".
	      String hour = String.valueOf(time);
	      if (time != null && !(hour.equals(""))) {
	         hour = hour.substring(11, hour.length()).trim();
	         int auxPoint = hour.indexOf(".");
	         if (auxPoint != -1) {
	            hour = hour.substring(0, auxPoint);
	         }
	         return hour.trim();
	      } else {
	         return null;
	      }
	   }
	   

	   /*
	   * Retorna String formatada dd/MM/yyyy HH:mm:ss
	   * @param text de entrada no formato yyyyMMddHHmmss
	   * ou yyyyMMdd
	   * @return String formatada
	   * */
	   public static String textDate(String text) {

	      // Every failure here, whether null, too short or non-numeric, returns "-" rather than
	      // throwing, so callers can print the result directly.
	      if (text == null) {
	         return ("-");
	      }

	      // An 8-digit yyyyMMdd value is treated as midnight of that day, which the check further
	      // down then reduces to the date alone.
	      if (text.length() == 8) {
	         text = text + "000000";
	      }

	      if (text.length() < 14) {
	         return ("-");
	      }


	      String ano = text.substring(0, 4);
	      String mes = text.substring(4, 6);
	      String dia = text.substring(6, 8);
	      String hora = text.substring(8, 10);
	      String minuto = text.substring(10, 12);
	      // The seconds take the rest of the string, so input longer than 14 characters carries
	      // its extra characters into the output.
	      String segundo = text.substring(12);

	      try {
	         // Parsing only checks that each part is an integer; values are not range-checked, so
	         // a month of 13 still formats.
	         int man = Integer.parseInt(dia);
	         man = Integer.parseInt(mes);
	         man = Integer.parseInt(ano);
	         man = Integer.parseInt(hora);
	         man = Integer.parseInt(minuto);
	         man = Integer.parseInt(segundo);
	      } catch (Exception e) {
	         return ("-");
	      }

	      String saida = dia + "/" + mes + "/" + ano + " " +
	              hora + ":" + minuto + ":" + segundo;

	      // The dd/MM/yyyy part holds no colons, so a match comes only from a midnight time:
	      // "20070920000000" prints as "20/09/2007".
	      if (saida.indexOf("00:00:00") > 0) {
	         saida = saida.substring(0, 10);
	      }

	      return (saida);

	   }

	   /**
	    * Same checks and parsing as textDate, but the time is always kept, so "20070920" gives
	    * "20/09/2007 00:00:00".
	    */
	   public static String textDateTime(String text) {

	      if (text == null) {
	         return ("-");
	      }

	      if (text.length() == 8) {
	         text = text + "000000";
	      }

	      if (text.length() < 14) {
	         return ("-");
	      }


	      String ano = text.substring(0, 4);
	      String mes = text.substring(4, 6);
	      String dia = text.substring(6, 8);
	      String hora = text.substring(8, 10);
	      String minuto = text.substring(10, 12);
	      String segundo = text.substring(12);

	      try {
	         int man = Integer.parseInt(dia);
	         man = Integer.parseInt(mes);
	         man = Integer.parseInt(ano);
	         man = Integer.parseInt(hora);
	         man = Integer.parseInt(minuto);
	         man = Integer.parseInt(segundo);
	      } catch (Exception e) {
	         return ("-");
	      }

	      String saida = dia + "/" + mes + "/" + ano + " " +
	              hora + ":" + minuto + ":" + segundo;

	      return (saida);

	   }


	   /**
	      * Retorna a data em formato dd/MM/yyyy HH:mm
	      *
	      * @param value
	      * @return
	      */
	   public static String textDateNoSecond(String value) {

	      // Follows textDate's checks but never reads past index 12, so seconds are neither shown
	      // nor validated.
	      if (value == null) {
	         return ("-");
	      }

	      if (value.length() == 8) {
	         value = value + "000000";
	      }

	      if (value.length() < 14) {
	         return ("-");
	      }

	      String ano = value.substring(0, 4);
	      String mes = value.substring(4, 6);
	      String dia = value.substring(6, 8);
	      String hora = value.substring(8, 10);
	      String minuto = value.substring(10, 12);


	      try {
	         int man = Integer.parseInt(dia);
	         man = Integer.parseInt(mes);
	         man = Integer.parseInt(ano);
	         man = Integer.parseInt(hora);
	         man = Integer.parseInt(minuto);
	      } catch (Exception e) {
	         return ("-");
	      }

	      String saida = dia + "/" + mes + "/" + ano + " " +
	              hora + ":" + minuto;

	      // A time of 00:00 drops the clock part whatever the seconds are, so "20070920000030"
	      // prints as "20/09/2007".
	      if (saida.indexOf("00:00") > 0) {
	         saida = saida.substring(0, 10);
	      }

	      return (saida);
	   }


	   
		public static String getTextDate(String value) {
	    	   
	    	   // Unlike textDate, an 8-digit value is not padded and so returns "-"; at least 14
	    	   // characters are required even though only the first eight are read. Example:
	    	   // "20070920155045" gives "20/09/2007".
	    	   if (value == null)
		   {
	    		   return ("-");
	    	   }
	    	   
	           if(value.length() < 14)
		   {
		      return ("-");
		   }

		   String ano = value.substring(0,4);
		   String mes = value.substring(4,6);
		   String dia = value.substring(6,8);
		   
		   try
		   {
		      int man = Integer.parseInt(dia);
		          man = Integer.parseInt(mes);
		          man = Integer.parseInt(ano);
		   }
		   catch(Exception e)
		   {
		      return ("-");
		   }
		      
		      String saida = dia + "/" + mes + "/" + ano;
		 
		      return (saida);
		   }
		
		/**
		 * Same checks as getTextDate with month and day swapped into US order, so "20070920155045"
		 * gives "09/20/2007".
		 */
		public static String getTextDateEnglish(String value) {
			   
			   if (value == null)
			   {
				   return ("-");
			   }
			   
		           if(value.length() < 14)
			   {
			      return ("-");
			   }

			   String ano = value.substring(0,4);
			   String mes = value.substring(4,6);
			   String dia = value.substring(6,8);
			   
			   try
			   {
			      int man = Integer.parseInt(dia);
			          man = Integer.parseInt(mes);
			          man = Integer.parseInt(ano);
			   }
			   catch(Exception e)
			   {
			      return ("-");
			   }
			      
			      String saida = mes + "/" + dia + "/" + ano;
			 
			      return (saida);
		}
	    


	   /**
	    * Retorna a hora no formato HH:mm:ss
	    *
	    * @param value
	    * @return
	    */
	   public static String getTextHour(String value) {

	      // Needs the full 14-character form; the seconds again take the rest of the string, so
	      // "20070920155045" gives "15:50:45".
	      if (value == null) {
	         return ("-");
	      }

	      if (value.length() < 14) {
	         return ("-");
	      }

	      String hora = value.substring(8, 10);
	      String minuto = value.substring(10, 12);
	      String segundo = value.substring(12);

	      try {
	         int man = Integer.parseInt(hora);
	         man = Integer.parseInt(minuto);
	         man = Integer.parseInt(segundo);
	      } catch (Exception e) {
	         return ("-");
	      }

	      String saida = hora + ":" + minuto + ":" + segundo;

	      return (saida);
	   }

	   
	   public static String strToTextDate(String str)
	   {
	      // Reverses the display formats; null or empty input gives an empty string rather than
	      // the "-" used by the formatters above.
	      if(str == null) return ("");
	      if(str.length() == 0) return ("");


	      // Removing separators leaves ddMMyyyy followed by optional HHmmss, so "20/09/2007 15:50"
	      // becomes "200920071550" and the method returns "20070920155000". Fewer than 8
	      // characters left after this step throws StringIndexOutOfBoundsException.
	      str = str.replaceAll("/", "");
	      str = str.replaceAll(":", "");
	      str = str.replaceAll(" ", "");

	      String dia = str.substring(0, 2);
	      String mes = str.substring(2, 4);
	      String ano = str.substring(4, 8);

	      // Time parts missing from the input default to zero, giving midnight for a plain date.
	      String hora    = "00"; 
	      String minuto  = "00"; 
	      String segundo = "00"; 


	      if(str.length() > 8  ) hora    = str.substring(8, 10);
	      if(str.length() > 10 ) minuto  = str.substring(10, 12);
	      if(str.length() > 12 ) segundo = str.substring(12, 14);

	      String strDateFinal = ano + mes + dia + hora + minuto + segundo;

	      return (strDateFinal);

	   }
	   
	   /**
	    * Returns a timestamp such as "2007-09-20T15:50:45Z"; numdays may be zero or negative.
	    */
	   public static String dateTime(int numdays){
		   Calendar calendario = new GregorianCalendar(TimeZone.getTimeZone("UTC"));		        
		    // desloca a data atual em numdays dias
           calendario.add(calendario.DATE, numdays);
           
           String ano = null;
           String mes = null;
           String dia = null;
           String hora = null;
           String min = null;
           String seg = null;

           
           
           // Every field except the year is zero-padded to two digits. The values come from the
           // UTC calendar, as the Z of the layout says.
           ano = Integer.toString(calendario.get(calendario.YEAR));
           // Calendar months are zero-based, hence the +1 both in the test and in the value.
           if((calendario.get(calendario.MONTH)+1) < 10)
        	   mes = "0" + Integer.toString(calendario.get(calendario.MONTH)+1);
           else 
        	   mes = Integer.toString(calendario.get(calendario.MONTH)+1);
           
           if((calendario.get(calendario.DAY_OF_MONTH)) < 10)
        	   dia = "0" + Integer.toString(calendario.get(calendario.DAY_OF_MONTH));
           else 
        	   dia = Integer.toString(calendario.get(calendario.DAY_OF_MONTH));
           
           if((calendario.get(calendario.HOUR_OF_DAY)) < 10)
        	   hora = "0" + Integer.toString(calendario.get(calendario.HOUR_OF_DAY));
           else 
        	   hora = Integer.toString(calendario.get(calendario.HOUR_OF_DAY));
           
           if((calendario.get(calendario.MINUTE)) < 10)
        	   min = "0" + Integer.toString(calendario.get(calendario.MINUTE));
           else 
        	   min = Integer.toString(calendario.get(calendario.MINUTE));
           
           if((calendario.get(calendario.SECOND)) < 10)
        	   seg = "0" + Integer.toString(calendario.get(calendario.SECOND));
           else 
        	   seg = Integer.toString(calendario.get(calendario.SECOND));
          
           
           
           return ano + "-" + mes + "-" + dia + "T" + hora + ":" + min + ":" + seg + "Z";
	   }
	   
	   /**
	    * returns a string like this : 20070920155045
	    * @return
	    */
	   public static String dateTime(){
		   // Uses the default time zone, unlike dateTime(int), so the digits are local wall-clock
		   // time.
		   Calendar calendario = new GregorianCalendar();		        
           
           String ano = null;
           String mes = null;
           String dia = null;
           String hora = null;
           String min = null;
           String seg = null;

           
           
           ano = Integer.toString(calendario.get(calendario.YEAR));
           // Months get +1 because Calendar months are zero-based, and each field below 10 gains a
           // leading zero so month through second keep two digits each.
           if((calendario.get(calendario.MONTH)+1) < 10)
        	   mes = "0" + Integer.toString(calendario.get(calendario.MONTH)+1);
           else 
        	   mes = Integer.toString(calendario.get(calendario.MONTH)+1);
           
           if((calendario.get(calendario.DAY_OF_MONTH)) < 10)
        	   dia = "0" + Integer.toString(calendario.get(calendario.DAY_OF_MONTH));
           else 
        	   dia = Integer.toString(calendario.get(calendario.DAY_OF_MONTH));
           
           if((calendario.get(calendario.HOUR_OF_DAY)) < 10)
        	   hora = "0" + Integer.toString(calendario.get(calendario.HOUR_OF_DAY));
           else 
        	   hora = Integer.toString(calendario.get(calendario.HOUR_OF_DAY));
           
           if((calendario.get(calendario.MINUTE)) < 10)
        	   min = "0" + Integer.toString(calendario.get(calendario.MINUTE));
           else 
        	   min = Integer.toString(calendario.get(calendario.MINUTE));
           
           if((calendario.get(calendario.SECOND)) < 10)
        	   seg = "0" + Integer.toString(calendario.get(calendario.SECOND));
           else 
        	   seg = Integer.toString(calendario.get(calendario.SECOND));
          
           
           
           return ano + mes + dia + hora + min + seg;
	   }
	   
	  
	   public static String convertTimeMilisInTextDate(long timemilis){
		   // The instant is written out in the default time zone as yyyyMMddHHmmss and then passed
		   // through textDate, so an exact local midnight shows only dd/MM/yyyy.
		   Date date = new Date(timemilis);		    
		   String dateString = DateUtils.dateToString(date);
		   return DateUtils.textDate(dateString);
	   }
	   

	   public static String now() {
		   // Returns the same 14-digit local-time string as dateTime(); getDayHour, isNow and
		   // getDateNews read the current hour from positions 8 to 10 of it.
		   return DateUtils.dateTime();
	   }

	   /**
	    * Dado um inteiro correspondente ao dia da semana, retorna o seu nome.
	    *
	    * @param day
	    * @return
	    */
	   public static String getDayOfWeekName(int day) {
	      // The numbers follow Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, so
	      // getDayOfWeek's result can be passed straight in; any other value gives null.
	      switch(day) {
	         case 1:
	            return "Domingo";
	         case 2:
	            return "Segunda";
	         case 3:
	            return "Terça";
	         case 4:
	            return "Quarta";
	         case 5:
	            return "Quinta";
	         case 6:
	            return "Sexta";
	         case 7:
	            return "Sábado";
	         default:
	            return null;
	      }
	   }
	   
	   /**
	    * Inverte o mes com o ano na String de entrada
	    */
	   public static String invertMonthYear(String monthYear){
		   // "09/2007" becomes "2007/09"; parts after the second are dropped, and input without a
		   // slash throws ArrayIndexOutOfBoundsException.
		   String result[] = monthYear.split("/");
		   return result[1]+"/"+result[0];
	   }
	   
	   /**
	    * Converts a yyyyMMdd date string to java date,
	    * trowing off any hour, minute and seconds information.
	    */
	   
	   public static Date stringToOnlyDate(String value) {
	      if (value == null) {
	         return null;
	      }

	      // Parsed in the default time zone, so the Date is local midnight of that day;
	      // unparseable text gives null.
	      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

	      try {
	         return sdf.parse(value);
	      } catch (ParseException pe) {
	         return null;
	      }
	   }
	   
	   /**
	    * Converts a HHmmss string to java date,
	    * extracting only the hour minutes and seconds information
	    */
	   
	   public static Date stringToOnlyHour(String value) {
	      if (value == null) {
	         return null;
	      }

	      // Fields absent from the pattern take SimpleDateFormat's defaults, so the date part is 1
	      // January 1970 rather than today.
	      SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");

	      try {
	         return sdf.parse(value);
	      } catch (ParseException pe) {
	         return null;
	      }
	   }
	   
	   /**
	    * Converts a yyyyMMddHHmmss date string to java date.
	    *
	    * @param value
	    * @return
	    */

	   public static Date stringToDate(String value) {
	      if (value == null) {
	         return null;
	      }

	      // Parses in the default time zone, the reverse of dateToString; text that does not parse
	      // gives null.
	      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

	      try {
	         return sdf.parse(value);
	      } catch (ParseException pe) {
	         return null;
	      }
	   }

	   /**
	    * Converts a java date to a yyyyMMddHHmmss date string.
	    * Returns null if it can't be formatted
	    *
	    * @param value
	    * @return
	    */
	   public static String dateToString(Date value) {
	      if (value == null) {
	         return null;
	      }

	      // Formats in the default time zone, producing the form that stringToDate and the add/sub
	      // helpers read.
	      SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

	      try {
	         return sdf.format(value);
	      } catch (Exception e) {
	         return null;
	      }
	   }

	   /**
	    * Splits the 14-digit string into fields, lets the local-zone calendar roll across month
	    * and year ends, and writes the result back. Example: subDays("20080101120000", 1) gives
	    * "20071231120000". Input shorter than 14 characters throws.
	    */
	   public static String subDays(String date, int numdays) {

	      GregorianCalendar calendar = new GregorianCalendar(
	              Integer.parseInt(date.substring(0, 4)),
	              Integer.parseInt(date.substring(4, 6)) - 1,
	              Integer.parseInt(date.substring(6, 8)),
	              Integer.parseInt(date.substring(8, 10)),
	              Integer.parseInt(date.substring(10, 12)),
	              Integer.parseInt(date.substring(12, 14)));
	      calendar.add(Calendar.DAY_OF_MONTH, -1 * numdays);

	      return dateToString(calendar.getTime());
	   }

	   /**
	    * Built the same way as subDays but with a positive step: addDays("20071231235959", 1)
	    * gives "20080101235959", and getDateNews passes -1 to reach yesterday.
	    */
	   public static String addDays(String date, int numdays) {

	      GregorianCalendar calendar = new GregorianCalendar(
	              Integer.parseInt(date.substring(0, 4)),
	              Integer.parseInt(date.substring(4, 6)) - 1,
	              Integer.parseInt(date.substring(6, 8)),
	              Integer.parseInt(date.substring(8, 10)),
	              Integer.parseInt(date.substring(10, 12)),
	              Integer.parseInt(date.substring(12, 14)));
	      calendar.add(Calendar.DAY_OF_MONTH, numdays);

	      return dateToString(calendar.getTime());
	   }
	   
	   
	   /**
	    * Minutes roll over into hours and days, so adding 15 to "20070920235000" yields
	    * "20070921000500".
	    */
	   public static String addMinutes(String date, int minutes) {

		      GregorianCalendar calendar = new GregorianCalendar(
		              Integer.parseInt(date.substring(0, 4)),
		              Integer.parseInt(date.substring(4, 6)) - 1,
		              Integer.parseInt(date.substring(6, 8)),
		              Integer.parseInt(date.substring(8, 10)),
		              Integer.parseInt(date.substring(10, 12)),
		              Integer.parseInt(date.substring(12, 14)));
		      calendar.add(Calendar.MINUTE, minutes);

		      return dateToString(calendar.getTime());
		   }
	   
	   
	   
	   /**
	    * Seconds roll over the same way, so adding 20 to "20070920155045" yields "20070920155105".
	    */
	   public static String addSeconds(String date, int seconds) {

		      GregorianCalendar calendar = new GregorianCalendar(
		              Integer.parseInt(date.substring(0, 4)),
		              Integer.parseInt(date.substring(4, 6)) - 1,
		              Integer.parseInt(date.substring(6, 8)),
		              Integer.parseInt(date.substring(8, 10)),
		              Integer.parseInt(date.substring(10, 12)),
		              Integer.parseInt(date.substring(12, 14)));
		      calendar.add(Calendar.SECOND, seconds);

		      return dateToString(calendar.getTime());
		   }

	   /**
	    * Reads only the yyyyMMdd prefix and returns Calendar's 1 (Sunday) to 7 (Saturday);
	    * "20070920" gives 5, a Thursday. Fewer than 8 characters gives -1.
	    */
	   public static int getDayOfWeek(String dateTime) {
	      if (dateTime.length() >= 8) {
	         GregorianCalendar dt_datetime = new GregorianCalendar(
	                 Integer.parseInt(dateTime.substring(0, 4)),
	                 Integer.parseInt(dateTime.substring(4, 6)) - 1,
	                 Integer.parseInt(dateTime.substring(6, 8)));

	         return dt_datetime.get(Calendar.DAY_OF_WEEK);
	      } else {
	         return -1;
	      }
	   }


	   /**
	    * Builds both values down to the minute, ignoring seconds, and divides their millisecond
	    * difference by DateTimeConstants.TIME_HOUR. The result is positive when _dataBase is
	    * later, and integer division truncates toward zero, so a gap just under one unit counts as
	    * 0. Unparseable text throws NumberFormatException.
	    */
	   public static long compareDateFullHour(String _dataBase, String _dataComparada) throws Exception {
	      GregorianCalendar dataComparada = new GregorianCalendar(Integer.parseInt(_dataComparada.substring(0, 4)),
	              Integer.parseInt(_dataComparada.substring(4, 6)) - 1,
	              Integer.parseInt(_dataComparada.substring(6, 8)),
	              Integer.parseInt(_dataComparada.substring(8, 10)),
	              Integer.parseInt(_dataComparada.substring(10, 12)));

	      GregorianCalendar dataBase = new GregorianCalendar(Integer.parseInt(_dataBase.substring(0, 4)),
	              Integer.parseInt(_dataBase.substring(4, 6)) - 1,
	              Integer.parseInt(_dataBase.substring(6, 8)),
	              Integer.parseInt(_dataBase.substring(8, 10)),
	              Integer.parseInt(_dataBase.substring(10, 12)));

	      long diferencaHoras = (dataBase.getTimeInMillis() - dataComparada.getTimeInMillis()) / DateTimeConstants.TIME_HOUR;

	      return diferencaHoras;
	   }
	   
	   
	   /**
	    * Gives the day and month of a string starting yyyyMMdd as "dd/MM", so "20070920155045"
	    * gives "20/09"; null stays null.
	    */
	   public static String formatReportLikeDate(String simple){
		   String date = null;
		   
		   if(simple != null){
			   String month, day;
			   
			   day = simple.substring(6,8);
			   month = simple.substring(4,6);
			   
			   date = day + "/" + month;
		   }
		   


		   
		   return date;
	   }
	   
	   /**
	    * Convert date in format DD/MM/YYYY TO Date
	    * @param in
	    * @return
	    */
	   public static Date formatReportLikeInputDateToDate(String in){
		   String day=null, month=null, year=null;
		   Date date=null;
		   
		   if(in != null){

			   // The fixed positions require two-digit day and month, so "20/09/2007" is reordered
			   // to "20070920" before parsing.
			   day = in.substring(0,2);
			   month = in.substring(3,5);
			   
			   year = in.substring(6,10);
			   
			   date = DateUtils.stringToOnlyDate(year+month+day);
		   }

		   return date;
		   
	   }
	   
	   /**
	    * Returns the number of calendar days between the two dates, never negative, whatever order
	    * the arguments come in.
	    */
	   public static int calculateDaysBetweenDates (Date first, Date second) {
		    int tempDifference = 0;
		    int difference = 0;
		    Calendar earlier = Calendar.getInstance();
		    Calendar later = Calendar.getInstance();
		 
		    if (first.compareTo(second) < 0)
		    {
		        earlier.setTime(first);
		        later.setTime(second);
		    }
		    else
		    {
		        earlier.setTime(second);
		        later.setTime(first);
		    }
		         
		    // Adding 365 days per year of difference can fall short by leap days, so the loop
		    // repeats until the years agree and the day-of-year step below, which may be negative,
		    // settles the rest. Example: from 2007-12-31 to 2008-01-02, adding 365 lands on
		    // 2008-12-30 (day 365), and then 2 - 365 = -363 gives 365 - 363 = 2.
		    while (earlier.get(Calendar.YEAR) != later.get(Calendar.YEAR))
		    {
		        tempDifference = 365 * (later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR));
		        difference += tempDifference;
		     
		        earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
		    }
		     
		    if (earlier.get(Calendar.DAY_OF_YEAR) != later.get(Calendar.DAY_OF_YEAR))
		    {
		        tempDifference = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);
		        difference += tempDifference;
		     
		        earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
		    }

		    return difference;
		}
	   
	   /**
	    * Pads an 8-digit date to midnight; any length other than 8 or 14 returns null. A negative
	    * dayOper moves back, so ("20070301", -1) gives "20070228000000".
	    */
	   public static String calculateDateByDayOperation(String inputDate, int dayOper){
		   if(inputDate.length()==8)
	  		   inputDate+="000000";
		  	   
	  	   if(inputDate.length()==14){
	  		   Date data = DateUtils.stringToDate(inputDate);
	  		   Calendar cal = Calendar.getInstance();
	  		   cal.setTime(data);
	  		   cal.add(Calendar.DATE, dayOper);
	  		   data = cal.getTime();
	  		   return DateUtils.dateToString(data);
	  	   }else
	  		   return null;
	   }
	   
	   /**
	    * Pads both ends to 14 digits and returns null unless both then have exactly 14 characters.
	    */
	   public static List<String> getDateListBetweenDates(String initial,String terminal){
		   
		   if(initial.length()==8)
	  		   initial+="000000";
		   
		   if(terminal.length()==8)
	  		   terminal+="000000";
	  	   
	  	   if(initial.length()==14 && terminal.length()==14){
	  		   
	  		   List<String> dates = new ArrayList<String>();
	  		   
	  		   // The initial string goes in exactly as given, and later entries keep its time of
	  		   // day, so "20070929" to "20071002" gives four midnight entries from 20070929000000
	  		   // to 20071002000000.
	  		   dates.add(initial);
	  		   
	  		   Date initialDate = DateUtils.stringToDate(initial);
	  		   
	  		   Calendar cal = Calendar.getInstance();
	  		   
	  		   // Only the yyyyMMdd part is compared, so the time of day plays no part in ending
	  		   // the loop. The list holds both ends, one entry per day; a terminal date earlier
	  		   // than the initial one gives the initial date alone.
	  		   while(DateUtils.dateToString(initialDate).substring(0, 8).compareTo(terminal.substring(0, 8)) < 0){
	  			   cal.setTime(initialDate);
	  			   cal.add(Calendar.DATE, 1);
	  			   initialDate = cal.getTime();
	  			   dates.add(DateUtils.dateToString(initialDate));
	  		   }
	  		   
	  		   
	  		   return dates;
	  	   }else
	  		   return null;
		   
	   }
	   
	   /**
	    * Dada uma lista de datas devolve a lista somente com os dias da semana selecionados
	    * @param dates
	    * @return
	    */
	   public static List<String> getDateListByDaysOfTheWeek(List<String> dates, boolean days[]){
		   // Keeps the input order; a null or empty list, or an empty days array, gives an empty
		   // list.
		   List<String> daysOfWeek = new ArrayList<String>();
		   Date date;
		   Calendar cal = Calendar.getInstance();
		   int weekDay;
		   
		   if(dates != null && dates.size() > 0 &&  days.length > 0 ){
			   
			   for(int i=0;i<dates.size();i++){
				   date = DateUtils.stringToDate(dates.get(i));
				   cal.setTime(date);
				   // days is indexed 0 for Sunday to 6 for Saturday, one below
				   // Calendar.DAY_OF_WEEK, so a date whose weekday index lies beyond the array
				   // throws ArrayIndexOutOfBoundsException.
				   weekDay = cal.get(Calendar.DAY_OF_WEEK)-1;
				   if(days[weekDay]) daysOfWeek.add(dates.get(i));
			   }
			   return daysOfWeek;
		   }else{
			   return daysOfWeek;
		   }
	   }
	   
	   
	   public static List<String> replicateDatesWithSelectedHours(List<String> dates, boolean hours[]){
		   // Each date yields one entry per true slot of hours, in index order, with the index
		   // used as the hour and the minutes and seconds zeroed. Example: "20070920000000" with
		   // hours[9] and hours[14] set gives "20070920090000" and "20070920140000".
		   List<String> replicatedDates = new ArrayList<String>();
		   String date;

		   if(dates != null && dates.size() > 0){
			   
			   for(int i=0;i<dates.size();i++){
				   date = dates.get(i);
				   for(int h=0;h<hours.length;h++){
					   if(hours[h]){
						   // Hours below 10 gain a leading zero so the result stays 14 characters
						   // long; only the yyyyMMdd prefix of the input is kept.
						   if(h<10)
							   date = date.substring(0, 8) +"0"+h+"0000";
						   else
							   date = date.substring(0, 8) +h+"0000";
						   replicatedDates.add(date);
					   }
				   }
			   }
			   return replicatedDates;
		   }else{
			   return replicatedDates;
		   }
	   }

	/**
	 * Builds a key of the Calendar weekday digit followed by the two-digit local hour, such as
	 * "515" for Thursday at 15h, the form isNow checks.
	 */
	public static String getDayHour() {
		String hour = DateUtils.now().substring(8,10);
		Calendar calendar = Calendar.getInstance();
		String dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)+"";
		return dayOfWeek +hour;
	}

	public static boolean isNow(String dayHour) {
		Calendar calendar = Calendar.getInstance();

		// Compares the first character with today's Calendar weekday and the next two with the
		// current hour, so "515" is true only on Thursdays from 15:00 to 15:59. Input shorter than
		// 3 characters throws.
		if(Integer.parseInt(dayHour.substring(0,1)) == (calendar.get(Calendar.DAY_OF_WEEK)) && dayHour.substring(1,3).equals(DateUtils.now().substring(8,10)))
			return true;
		return false;
	}

	/**
	 * Normalizes a feed date string into yyyyMMddHHmmss by trying the branches below in order;
	 * input that matches none is returned unchanged.
	 */
	public static String getDateNews(String dateTime) {
		// Long strings are taken as the "Thu, 20 Sep 2007 15:50:45 +0000" layout: text up to the
		// comma is cut, then the zone offset with the space before it, then colons, leaving "20
		// Sep 2007 155045", which becomes "20070920155045".
		if(dateTime.length()>20){
			if(dateTime.indexOf(",")>=0) 
				dateTime = dateTime.substring(dateTime.indexOf(",")+1);
			
			if(dateTime.indexOf("-")>=0)
				dateTime = dateTime.substring(0,dateTime.indexOf("-")-1);
			
			if(dateTime.indexOf("+")>=0)
				dateTime = dateTime.substring(0,dateTime.indexOf("+")-1);
			
			if(dateTime.indexOf(":")>=0)
				dateTime = dateTime.replace(":", "");
			
			String date[] = dateTime.trim().split(" ");
			HashMap<String,String> hashMonths = initHashMonths();
			String monthNumber = hashMonths.get(date[1]);
			if(date[0].length()==1)
				date[0] = "0"+date[0];
			if(monthNumber != null  && date.length > 3){
				// A time without seconds, such as "1550", gets "00" appended; an unknown month
				// name or fewer than four parts makes the result null.
				if(date[3].length()<6)
					date[3]+="00";
				dateTime = date[2]+monthNumber+date[0]+date[3];
			}else
				dateTime = null;
				
		}
		else if(dateTime.indexOf(":")>0 && dateTime.indexOf("/")>0){
			// Handles the "d/M/yyyy H:m" layout: single digits are zero-padded and any seconds are
			// ignored, so "20/9/2007 15:50" becomes "20070920155000".
			String date[] = dateTime.split(" ");
			String days[] = date[0].split("/");
			String time[] = date[1].split(":"); 
			if(days[2].length()==1) days[2] = "0"+days[2];
			if(days[1].length()==1) days[1] = "0"+days[1];
			if(days[0].length()==1) days[0] = "0"+days[0];
			if(time[0].length()==1) time[0] = "0"+time[0]; 
			if(time[1].length()==1) time[1] = "0"+time[1];
			dateTime = days[2]+days[1]+days[0]+time[0]+time[1]+"00";
		}
		else if(dateTime.indexOf(":")>0 && (dateTime.indexOf("-")<4) && dateTime.indexOf("-")>0){
			// Reached when the first dash sits at index 1 to 3, a day-first "dd-MM-yyyy
			// HH:mm[:ss]" layout, so "20-09-2007 15:50:45" gives "20070920155045".
			String date[] = dateTime.split(" ");
			String days[] = date[0].split("-");
			String time[] = date[1].split(":");
			if(days[2].length()==1) days[2] = "0"+days[2];
			if(days[1].length()==1) days[1] = "0"+days[1];
			if(days[0].length()==1) days[0] = "0"+days[0];
			if(time[0].length()==1) time[0] = "0"+time[0]; 
			if(time[1].length()==1) time[1] = "0"+time[1];
			if(time.length==3 && time[2].length()==1) time[2] = "0"+time[2];
			if(time.length==2)	
				dateTime = days[2]+days[1]+days[0]+time[0]+time[1]+"00";
			else
				dateTime = days[2]+days[1]+days[0]+time[0]+time[1]+time[2];
		}
		else if(dateTime.indexOf(":")>0 && (dateTime.indexOf("-")==4)){
			// A dash at index 4 means year first, "yyyy-MM-dd HH:mm[:ss]", so "2007-09-20 15:50"
			// gives "20070920155000".
			String date[] = dateTime.split(" ");
			String days[] = date[0].split("-");
			String time[] = date[1].split(":");
			if(days[2].length()==1) days[2] = "0"+days[2];
			if(days[1].length()==1) days[1] = "0"+days[1];
			if(days[0].length()==1) days[0] = "0"+days[0];
			if(time[0].length()==1) time[0] = "0"+time[0]; 
			if(time[1].length()==1) time[1] = "0"+time[1];
			if(time.length==3 && time[2].length()==1) time[2] = "0"+time[2];
			if(time.length==2)	
				dateTime = days[0]+days[1]+days[2]+time[0]+time[1]+"00";
			else
				dateTime = days[0]+days[1]+days[2]+time[0]+time[1]+time[2];
		}
		else if(dateTime.indexOf("-")>0){
			// Dashed text with no usable time is joined in the order given and set to midnight, so
			// "2007-09-20" gives "20070920000000".
			String days[] = dateTime.split("-");
			dateTime = days[0]+days[1]+days[2]+"000000";
		}
		else if(dateTime.length()==5 && dateTime.indexOf(":")>0){
			String time[] = dateTime.split(":");
			// A bare "HH:mm" gets today's date unless its hour is more than one past the server
			// hour, in which case it is taken as yesterday's: at 01h, "23:10" becomes yesterday's
			// date followed by "231000".
			int rssHour = Integer.parseInt(time[0]);
			int serverHour = Integer.parseInt(DateUtils.now().substring(8, 10));
			if(rssHour > serverHour+1){
				dateTime = DateUtils.addDays(DateUtils.now(), -1).substring(0,8)+time[0]+time[1]+"00";
			}
			else{
				dateTime = DateUtils.now().substring(0,8)+time[0]+time[1]+"00";
			}
		}
		else if(dateTime.indexOf("h")>0){
			// Handles the "dd/MM/yy HHhmm" layout with the century fixed at 20, so "20/09/07
			// 15h50" gives "20070920155000".
			String date[] = dateTime.split(" ");
			String days[] = date[0].split("/");
			String time[] = date[1].split("h");
			dateTime = "20"+days[2]+days[1]+days[0]+time[0]+time[1]+"00";
		}
		return dateTime;
	}

	public static HashMap<String,String> initHashMonths() {
		// Builds a new case-sensitive map on every call, so "SEP" or "sep" find nothing. Keys are
		// English three-letter abbreviations, the Portuguese abbreviations that differ from them,
		// full Portuguese month names and the numbers 01 to 12, each mapped to a two-digit month
		// number.
		HashMap<String,String> hashMonths = new HashMap<String,String>();
		hashMonths.put("Jan", "01");
		hashMonths.put("Feb", "02");
		hashMonths.put("Mar", "03");
		hashMonths.put("Apr", "04");
		hashMonths.put("May", "05");
		hashMonths.put("Jun", "06");
		hashMonths.put("Jul", "07");
		hashMonths.put("Aug", "08");
		hashMonths.put("Sep", "09");
		hashMonths.put("Oct", "10");
		hashMonths.put("Nov", "11");
		hashMonths.put("Dec", "12");
		
		// Portuguese abbreviations spelled like the English ones, such as Jan or Mar, are already
		// covered by the entries above.
		hashMonths.put("Fev", "02");
		hashMonths.put("Abr", "04");
		hashMonths.put("Mai", "05");
		hashMonths.put("Ago", "08");
		hashMonths.put("Set", "09");
		hashMonths.put("Out", "10");
		hashMonths.put("Dez", "12");
		
		hashMonths.put("Janeiro", "01");
		hashMonths.put("Fevereiro", "02");
		hashMonths.put("Março", "03");
		hashMonths.put("Abril", "04");
		hashMonths.put("Maio", "05");
		hashMonths.put("Junho", "06");
		hashMonths.put("Julho", "07");
		hashMonths.put("Agosto", "08");
		hashMonths.put("Setembro", "09");
		hashMonths.put("Outubro", "10");
		hashMonths.put("Novembro", "11");
		hashMonths.put("Dezembro", "12");
		
		// Numeric keys let a date whose month is already written as two digits pass the lookup in
		// getDateNews unchanged.
		hashMonths.put("01", "01");
		hashMonths.put("02", "02");
		hashMonths.put("03", "03");
		hashMonths.put("04", "04");
		hashMonths.put("05", "05");
		hashMonths.put("06", "06");
		hashMonths.put("07", "07");
		hashMonths.put("08", "08");
		hashMonths.put("09", "09");
		hashMonths.put("10", "10");
		hashMonths.put("11", "11");
		hashMonths.put("12", "12");
		
		return hashMonths;
	}

}
