/*
 * Checks the date helpers in Conversions and the position names from GetPlayerPosition under a
 * fixed US locale and a zone one hour ahead of UTC, so month names and zone-dependent results do
 * not depend on the machine running the tests. Setup saves both defaults before changing them, and
 * the after-method puts them back, because they are process-wide and would otherwise carry into
 * later tests.
 */
package com.valnovo.reddevilsofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date helpers and the position names, as their comments say.
 */
public class ConversionsTest {

	Locale locale;
	TimeZone zone;

	@Before
	public void englishOneHourAheadOfUtc() {
		locale = Locale.getDefault();
		zone = TimeZone.getDefault();
		Locale.setDefault(Locale.US);
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+01:00"));
	}

	@After
	public void restore() {
		Locale.setDefault(locale);
		TimeZone.setDefault(zone);
	}

	@Test
	public void convertDateReformats() {
		assertEquals("Dec 09, 2026", Conversions.convertDate("2026-12-09", "yyyy-MM-dd", "MMM dd, yyyy"));
		// Only the day is printed, so the expected text stays the same however the 12-hour hh
		// field reads an hour of 18.
		assertEquals("Dec 13, 2026", Conversions.convertDate("2026-12-13 18:30:00", "yyyy-MM-dd hh:mm:ss", "MMM dd, yyyy"));
		// Text that fails to parse is expected back unchanged.
		assertEquals("next Friday", Conversions.convertDate("next Friday", "yyyy-MM-dd", "MMM dd, yyyy"));
	}

	@Test
	public void datetoMillisecondsCountsToTheTimeReadAsUtc() {
		SimpleDateFormat utc = new SimpleDateFormat("MM/dd/yyyy HH:mm");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		// Rounds now down to a whole minute and adds 90 minutes, so the kickoff fits the
		// minute-only pattern exactly; for example, now at 10:00:42 gives 11:30:00. Formatting it
		// in UTC, while the default zone is GMT+1, checks that the helper reads the text as UTC,
		// since a local reading would be an hour off.
		long kickoff = (System.currentTimeMillis() / 60000 + 90) * 60000;
		long left = Conversions.DatetoMilliseconds(utc.format(new Date(kickoff)), "MM/dd/yyyy HH:mm");
		long expected = kickoff - System.currentTimeMillis();
		// One second of slack covers the gap between the helper's reading of the clock and this
		// one.
		assertTrue(left + " against " + expected, Math.abs(left - expected) < 1000);
		// On a parse error: minus the current time.
		long failed = Conversions.DatetoMilliseconds("soon", "MM/dd/yyyy HH:mm") + System.currentTimeMillis();
		assertTrue(Math.abs(failed) < 1000);
	}

	@Test
	public void compareTwoDatesByDay() {
		assertTrue(Conversions.CompareTwoDates("2026-12-14", "2026-12-09") > 0);
		assertTrue(Conversions.CompareTwoDates("2026-11-28", "2026-12-09") < 0);
		assertEquals(0, Conversions.CompareTwoDates("2026-12-09", "2026-12-09"));
		// Unparseable input is expected to compare as equal instead of throwing.
		assertEquals(0, Conversions.CompareTwoDates("2026-12-14", "yesterday"));
	}

	@Test
	public void positionNamesFromSixToTwentyOne() {
		assertEquals("Substitute", GetPlayerPosition.ConvertPostion(6));
		assertEquals("Full Back", GetPlayerPosition.ConvertPostion(8));
		assertEquals("Hooker", GetPlayerPosition.ConvertPostion(16));
		assertEquals("Lock Forward", GetPlayerPosition.ConvertPostion(20));
		assertEquals("Not Playing", GetPlayerPosition.ConvertPostion(21));
		// Numbers outside 6 to 21 give an empty name.
		assertEquals("", GetPlayerPosition.ConvertPostion(5));
		assertEquals("", GetPlayerPosition.ConvertPostion(22));
	}
}
