/*
 * Checks DateUtils, which works on dates as digit strings in yyyyMMddHHmmss form or its
 * eight-digit date prefix. Tests cover turning such strings into dd/MM/yyyy text and back, and
 * parsing several outside formats into the digit form. They also cover day, minute and second
 * arithmetic with rollover, hour and day differences, and date lists filtered by weekday or copied
 * over chosen hours. One test changes the JVM default time zone and restores it in finally so
 * later tests run unaffected.
 */
package com.melsaro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void textDatesFromYyyyMMddHHmmss() {
		assertEquals("20/09/2007 15:50:45", DateUtils.textDate("20070920155045"));
		assertEquals("20/09/2007", DateUtils.textDate("20070920"));
		// Seven digits, or a non-digit among fourteen, are both rejected with the text "-" rather
		// than an exception.
		assertEquals("-", DateUtils.textDate("2007092"));
		assertEquals("-", DateUtils.textDate("2007x920155045"));
		assertEquals("20/09/2007 00:00:00", DateUtils.textDateTime("20070920"));
		assertEquals("20/09/2007 15:50", DateUtils.textDateNoSecond("20070920155045"));
		assertEquals("20/09/2007", DateUtils.getTextDate("20070920155045"));
		assertEquals("09/20/2007", DateUtils.getTextDateEnglish("20070920155045"));
		assertEquals("15:50:45", DateUtils.getTextHour("20070920155045"));
		// The abbreviation "mai" is known and gives "05". "may" is not known and gives "00" rather
		// than failing.
		assertEquals("05", DateUtils.getMonth("mai"));
		assertEquals("00", DateUtils.getMonth("may"));
	}

	@Test
	public void textDatesBackToYyyyMMddHHmmss() {
		// Text without seconds comes back with seconds set to 00.
		assertEquals("20070920155000", DateUtils.strToTextDate("20/09/2007 15:50"));
		assertEquals("20070920155045", DateUtils.dateToString(DateUtils.stringToDate("20070920155045")));
		// getDateNews accepts an RFC 822 style date, d/M/yyyy with one-digit parts, yyyy-MM-dd
		// with or without a time, and dd-MM-yyyy. Missing time parts become zeros, so 2007-09-20
		// gives 20070920000000.
		assertEquals("20070605155045", DateUtils.getDateNews("Tue, 5 Jun 2007 15:50:45 +0000"));
		assertEquals("20070920155000", DateUtils.getDateNews("20/9/2007 15:50"));
		assertEquals("20070920155045", DateUtils.getDateNews("2007-09-20 15:50:45"));
		assertEquals("20070920155000", DateUtils.getDateNews("20-09-2007 15:50"));
		assertEquals("20070920000000", DateUtils.getDateNews("2007-09-20"));
	}

	@Test
	public void addingAndSubtractingRollsOverMonthsAndYears() {
		// 2007 is not a leap year, so the day after 28 February is 1 March. Two minutes after
		// 23:59 on 31 December rolls into 2008. A negative count to addSeconds subtracts, so 45 -
		// 30 leaves 15 seconds.
		assertEquals("20070301100000", DateUtils.addDays("20070228100000", 1));
		assertEquals("20070228000000", DateUtils.subDays("20070301000000", 1));
		assertEquals("20080101000100", DateUtils.addMinutes("20071231235900", 2));
		assertEquals("20070920155015", DateUtils.addSeconds("20070920155045", -30));
		// An eight-digit date is accepted here too: 30 December 2007 plus 3 days crosses the year
		// and gives 2 January 2008 at midnight.
		assertEquals("20080102000000", DateUtils.calculateDateByDayOperation("20071230", 3));
	}

	@Test
	public void compareDateFullHourCountsWholeHoursAcrossMonths() throws Exception {
		// The result is the first date minus the second in whole hours. One day across the end of
		// February or of January is 24, and 10:00 against 11:30 is -1 because the -1.5 hour gap is
		// cut to whole hours.
		assertEquals(24, DateUtils.compareDateFullHour("20070301000000", "20070228000000"));
		assertEquals(24, DateUtils.compareDateFullHour("20070201000000", "20070131000000"));
		assertEquals(-1, DateUtils.compareDateFullHour("20070920100000", "20070920113000"));
	}

	@Test
	public void dateTimeWithZIsInUtc() {
		TimeZone zone = TimeZone.getDefault();
		// The zone is set away from UTC so that a local time wrongly marked with Z would be off by
		// hours and fail the 5 second bound.
		TimeZone.setDefault(TimeZone.getTimeZone("America/Sao_Paulo"));
		try {
			long now = System.currentTimeMillis();
			// dateTime(0) must return ISO instant text that Instant.parse accepts, within 5
			// seconds of the system clock.
			long told = Instant.parse(DateUtils.dateTime(0)).toEpochMilli();
			assertTrue(told + " " + now, Math.abs(told - now) < 5000);
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void convertDateInMilisecondsIsTheInstantOfTheDate() {
		assertEquals(DateUtils.stringToDate("20070920155045").getTime(), DateUtils.convertDateInMiliseconds("20070920155045").longValue());
		assertEquals(2 * DateTimeConstants.TIME_HOUR, DateUtils.convertHoursInMiliseconds(2L).longValue());
		assertEquals(86400000L, DateTimeConstants.TIME_DAY);
	}

	/**
	 * The 10 second timeout fails the test instead of letting it hang if a date loop never ends.
	 */
	@Test(timeout = 10000)
	public void daysBetweenDatesAndDateLists() {
		// The day count is the same whichever date comes first, with 30 December 2007 to 2 January
		// 2008 giving 3. 2008 is a leap year, so the year from 1 January 2008 spans 366 days.
		assertEquals(3, DateUtils.calculateDaysBetweenDates(DateUtils.stringToOnlyDate("20080102"), DateUtils.stringToOnlyDate("20071230")));
		assertEquals(366, DateUtils.calculateDaysBetweenDates(DateUtils.stringToOnlyDate("20080101"), DateUtils.stringToOnlyDate("20090101")));

		List<String> dates = DateUtils.getDateListBetweenDates("20070227", "20070302");
		assertEquals(Arrays.asList("20070227000000", "20070228000000", "20070301000000", "20070302000000"), dates);
		// With the start after the end, the list holds only the start day rather than being empty.
		assertEquals(Arrays.asList("20070302000000"), DateUtils.getDateListBetweenDates("20070302", "20070227"));

		boolean[] weekdays = new boolean[7];
		// Index 3 picks only 28 February 2007, a Wednesday, from 27 February to 2 March. The array
		// therefore counts Sunday as 0.
		weekdays[3] = true; // quarta-feira
		assertEquals(Arrays.asList("20070228000000"), DateUtils.getDateListByDaysOfTheWeek(dates, weekdays));

		boolean[] hours = new boolean[24];
		// Each true index is an hour of the day. The single input date is copied once per selected
		// hour, in hour order, with that hour set.
		hours[9] = hours[15] = true;
		assertEquals(Arrays.asList("20070227090000", "20070227150000"),
				DateUtils.replicateDatesWithSelectedHours(Arrays.asList("20070227000000"), hours));
	}

}
