package com.belvinia.utils;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;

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
}
