package com.belvinia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvinia.struct.CDate;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Test;

/** The request-status calendar's month layout made by Utils: 6 weeks of 7 days, Sunday first. */
public class CalendarLayoutTest {

	@Test
	public void everyMonthStartsUnderItsWeekdayAndEnablesOnlyItsOwnDays() {
		// the screen pages with getThFromDate; leap years' January and February included
		for (int year = 1999; year <= 2030; year++)
			for (int month = 1; month <= 12; month++) {
				LocalDate first = LocalDate.of(year, month, 1);
				String m = year + "-" + month;
				int th = Utils.getThFromDate(1, month, year);
				assertEquals(m, first.getDayOfWeek().getValue() % 7 + 1, th);
				int[][] grid = new int[6][7];
				Utils.fillOneMonth(th, 1, month, year, grid);
				String[] cells = Utils.Array2ToArray1(grid);
				boolean[] enabled = Utils.updateEnable(grid, month, year);
				int col = th - 1, days = first.lengthOfMonth();
				for (int k = 0; k < 42; k++) {
					boolean own = k >= col && k < col + days;
					int day = own ? k - col + 1 : k < col ? first.minusDays(col - k).getDayOfMonth() : k - col - days + 1;
					assertEquals(m + " cell " + k, day + " " + own, cells[k] + " " + enabled[k]);
				}
			}
	}

	/** The request dates kept in ascending years by insertToArrayList: a removal finds its own year only. */
	@Test
	public void removingADateKeepsToItsYear() {
		ArrayList<CDate> dates = new ArrayList<CDate>();
		Utils.insertToArrayList(dates, new CDate(5, 3, 2026, null));
		Utils.insertToArrayList(dates, new CDate(7, 1, 2025, null));
		Utils.removeFromArrayList(dates, new CDate(5, 3, 2025, null));
		assertEquals("[7/1/2025, 5/3/2026]", text(dates));
		Utils.insertToArrayList(dates, new CDate(5, 3, 2027, null));
		Utils.removeFromArrayList(dates, new CDate(5, 3, 2027, null));
		assertEquals("[7/1/2025, 5/3/2026]", text(dates));
	}

	/** Saturday 14 December 2024, on a device set to German. */
	@Test
	public void weekendsAreHolidaysInAnyLanguage() {
		Locale kept = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertTrue(Utils.isHoliday(2024, 11, 14));
			assertTrue(Utils.isHoliday(new CDate(14, 12, 2024, null)));
		} finally {
			Locale.setDefault(kept);
		}
	}

	private static String text(ArrayList<CDate> dates) {
		ArrayList<String> out = new ArrayList<String>();
		for (CDate d : dates)
			out.add(d.getDay() + "/" + d.getMonth() + "/" + d.getYear());
		return out.toString();
	}
}
