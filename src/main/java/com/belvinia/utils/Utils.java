/*
 * Static helpers for a 6x7 month calendar, date formatting, SOAP property reads and network
 * checks. Weekdays run 1 to 7 from Sunday, as in Calendar.DAY_OF_WEEK. fillOneMonth lays out the
 * grid from a known weekday and day, updateEnable flags its in-month cells, and updateCheck marks
 * cells whose dates are in a CDate list. That list must be ordered by year, as insertToArrayList
 * keeps it, because updateCheck and removeFromArrayList binary-search it by year.
 */
package com.belvinia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belvinia.struct.CDate;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.ksoap2.serialization.SoapObject;

public class Utils {

	// Century range and its day-of-week code
	public static String[] CENTURIES = { "1700-1799-4", "1800-1899-2",
			"1900-1999-0", "2000-2099-6", "2100-2199-4", "2200-2299-2",
			"2300-2399-0", "2400-2499-6", "2500-2599-4", "2600-2699-2" };
	// Day-of-week code for each month
	public static int[] MONTHS = new int[12];
	static {
		// Indices are zero-based months, so January (0) and October (9) keep Java's default code
		// 0. Each CENTURIES entry is split on '-' into first year, last year and code.
		MONTHS[1] = 3;
		MONTHS[2] = 3;
		MONTHS[3] = 6;
		MONTHS[4] = 1;
		MONTHS[5] = 4;
		MONTHS[6] = 6;
		MONTHS[7] = 2;
		MONTHS[8] = 5;
		MONTHS[10] = 3;
		MONTHS[11] = 5;
	}

	public static String formatDate(Date date) {
		DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		return formatter.format(date);
	}

	public static String formatTime(Date time) {
		DateFormat formatter = new SimpleDateFormat("h:mm:ss a");
		return formatter.format(time);
	}

	public static String toStringDayOfWeek(int dayOfWeek) {
		switch (dayOfWeek) {
		case 1:
			return "Sunday";
		case 2:
			return "Monday";
		case 3:
			return "Tuesday";
		case 4:
			return "Wednesday";
		case 5:
			return "Thursday";
		case 6:
			return "Friday";
		case 7:
			return "Saturday";
		}
		return "";
	}

	public static String getString(Object value, String defaultValue) {
		return value != null ? value.toString() : defaultValue;
	}

	public static String getString(SoapObject soapObject, String key,
			String defaultValue) {
		return soapObject.hasProperty(key)
				&& soapObject.getProperty(key) != null ? soapObject
				.getProperty(key).toString() : defaultValue;
	}

	/**
	 * Parses MM/dd/yyyy and adds the short weekday name, e.g. "03/15/2024" becomes "Fri,
	 * 03/15/2024" in an English default locale; unparsable input gives an empty string.
	 */
	public static String FormatFullDate(String strdate) {
		String result = "";
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
		try {
			Date date = formatter.parse(strdate);

			SimpleDateFormat newFormat = new SimpleDateFormat("EEE, MM/dd/yyyy");
			result = newFormat.format(date);

		} catch (Exception e) {
			result = "";
		}

		return result;
	}

	public static String ChangeFormat(String strdate,String oldFormat,String newFormat) {
		String result = "";
		// This is built outside the try, so an invalid oldFormat pattern throws to the caller,
		// while a bad newFormat or an unparsable date yields an empty string.
		SimpleDateFormat formatter = new SimpleDateFormat(oldFormat);
		try {
			Date date = formatter.parse(strdate);

			SimpleDateFormat snewFormat = new SimpleDateFormat(newFormat);
			result = snewFormat.format(date);

		} catch (Exception e) {
			result = "";
		}

		return result;
	}

	/**
	 * Returns -1 for years outside 1700 to 2699; month must be 1 to 12 because it indexes MONTHS.
	 */
	public static int getThFromDate(int dayOfMonth, int month, int year) {
		for (int i = 0; i < CENTURIES.length; i++) {
			String[] parts = CENTURIES[i].split("-");
			if (year >= Integer.parseInt(parts[0])
					&& year <= Integer.parseInt(parts[1])) {
				int centuryCode = Integer.parseInt(parts[2]);
				int yearDigits = Integer.parseInt(String.valueOf(year)
						.substring(2));
				int subdigit = yearDigits / 4;
				int rmonth = MONTHS[month - 1];
				// January and February of a leap year fall one weekday earlier.
				if (month < 3 && isLeapYear(year))
					rmonth += 6;
				// Example: March 15, 2024 gives century 6 + year digits 24 + month 3 + 24/4 = 6 +
				// day 15 = 54, and 54 % 7 = 5, so 6, Friday.
				int sum = centuryCode + yearDigits + rmonth + subdigit
						+ dayOfMonth;
				int remainder = sum % 7;
				return remainder + 1;
			}
		}

		return -1;
	}

	public static boolean isLeapYear(int year) {
		return year % 400 == 0 || (year % 4 == 0 && year % 100 != 0);
	}

	public static int getCurrentTh() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	}

	public static int getCurrentDay() {
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}

	public static int getCurrentMonth() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	public static int getCurrentYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	public static int getNumberOfDay(int month, int year) {
		if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8
				|| month == 10 || month == 12)
			return 31;
		if (month == 4 || month == 6 || month == 9 || month == 11)
			return 30;
		if (isLeapYear(year))
			return 29;
		else
			return 28;
	}

	public static int decreaseMonth(int month) {
		int result = month - 1;
		if (result < 1)
			result = 12;
		return result;
	}

	public static int increaseMonth(int month) {
		int result = month + 1;
		if (result > 12)
			result = 1;
		return result;
	}

	public static int decreaseYear(int year) {
		return year - 1;
	}

	public static int increaseYear(int year) {
		return year + 1;
	}

	/**
	 * Steps back one weekday per day, wrapping from 1 to 7. E.g. Friday (6) on the 15th steps back
	 * 14 days and stays 6, so the 1st is a Friday.
	 */
	public static int getFisrtThOfMonth(int Th, int Day) {
		while (Day > 1) {
			Day--;
			if (--Th == 0)
				Th = 7;
		}
		return Th;
	}

	/**
	 * grid must be at least 6x7 with columns running Sunday to Saturday. Cells before the 1st and
	 * after the last day get the previous and next month's day numbers.
	 */
	public static void fillOneMonth(int currentTh, int currentDay,
			int currentMonth, int currentYear, int[][] grid) {
		int firstTh = getFisrtThOfMonth(currentTh, currentDay);

		int k = 1;
		int i;
		int j;
		int daysInMonth = getNumberOfDay(currentMonth, currentYear);
		int tempi = 0, tempj = 0;
		// First Row
		for (i = firstTh - 1; i < 7; i++) {
			grid[0][i] = k;
			k++;
		}
		// Main body
		for (i = 1; i < 6; i++) {
			boolean found = false;
			for (j = 0; j < 7; j++) {
				grid[i][j] = k;
				k++;
				// Saves the last day's cell so the next-month numbers continue right after it;
				// March 2024 ends with 31 at row 5, column 0.
				if (k > daysInMonth) {
					tempi = i;
					tempj = j;
					found = true;
					break;
				}
			}
			if (found)
				break;
		}
		// Trailing days of the previous month in the first row
		daysInMonth = getNumberOfDay(decreaseMonth(currentMonth), currentYear);
		// Counts down leftward from the column before the 1st, e.g. 29, 28, 27, 26, 25 for
		// February 2024. January pairs 12 with the same year, which still gives 31.
		for (i = firstTh - 2; i >= 0; i--) {
			grid[0][i] = daysInMonth;
			daysInMonth--;
		}
		// Days of the next month: rest of the row where the month ends
		k = 1;
		// For March 2024 this writes 1 to 6 in row 5, columns 1 to 6. If the month ends in column
		// 6, nothing is written here.
		for (j = tempj + 1; j < 7; j++) {
			grid[tempi][j] = k;
			k++;
		}
		// Remaining rows
		for (i = tempi + 1; i < 6; i++) {
			for (j = 0; j < 7; j++) {
				grid[i][j] = k;
				k++;
			}
		}
	}

	public static String[] Array2ToArray1(int[][] grid) {
		int k = 0;
		String[] arr = new String[grid.length * grid[0].length];
		for (int i = 0; i < grid.length; i++)
			for (int j = 0; j < grid[i].length; j++) {
				arr[k] = String.valueOf(grid[i][j]);
				k++;
			}
		return arr;
	}

	/**
	 * Expects the 6x7 grid from fillOneMonth. Cells before the first "1" are disabled as
	 * previous-month days. After the month's last day, the next "1" clears mid, and that cell and
	 * all later ones are disabled.
	 */
	public static boolean[] updateEnable(int[][] arr, int month, int year) {
		boolean start = true;
		boolean end = true;
		boolean mid = true;
		// One flag per cell of the 6x7 grid; cells outside the month are disabled
		boolean[] res = new boolean[42];
		for (int i = 0; i < res.length; i++) {
			res[i] = true;
		}

		String[] labels = Utils.Array2ToArray1(arr);
		for (int i = 0; i < labels.length; i++) {
			if (labels[i].equals("1")) {
				start = false;
				if (!end) {
					mid = false;
				}
			}
			if (start) {
				res[i] = false;

			}

			// The !start test skips a leading previous-month number that equals this month's
			// length, e.g. 31 before a 31-day month.
			if (Integer.parseInt(labels[i]) == Utils
					.getNumberOfDay(month, year) && !start) {
				end = false;
			}

			if (!end && !mid) {
				res[i] = false;
			}
		}

		return res;
	}

	/**
	 * Returns 42 row-major flags, set where a CDate matches the month, year and day and aenable
	 * allows the cell. Neighbour-month cells with the same number stay false, and an empty list or
	 * a missing year gives all false.
	 */
	public static boolean[] updateCheck(ArrayList<CDate> arrs, int[][] arr,
			boolean[] aenable, int month, int year) {
		if (arrs.size() != 0) {
			boolean[][] marked = new boolean[6][7];
			// We assume arrs has in order, and different element
			int left = 0;
			int right = arrs.size() - 1;
			do {
				int mid = (left + right) / 2;
				// The search moves right when the middle year is smaller: arrs is ordered by
				// ascending year, as insertToArrayList keeps it.
				if (arrs.get(mid).getYear() == year) {
					// mid is just some entry of that year, so the scan runs left from mid and then
					// right from mid + 1 to cover every same-year entry.
					int doleft = mid;
					do {
						if (arrs.get(doleft).getMonth() == month) {
							int k = 0;
							for (int m = 0; m < arr.length; m++) {
								for (int n = 0; n < arr[m].length; n++) {
									// Example: 2024-03-15 on the March 2024 grid sits at row 2,
									// column 5, index 19, and is marked when aenable[19] is true.
									if (arr[m][n] == arrs.get(doleft).getDay()
											&& aenable[k])
										marked[m][n] = true;
									k++;
								}
							}
						}
						doleft--;
					} while (doleft >= 0
							&& arrs.get(doleft).getYear() == year);

					int doright = mid + 1;
					while (doright <= arrs.size() - 1 && arrs.get(doright).getYear() == year) {
						if (arrs.get(doright).getMonth() == month) {
							int k = 0;
							for (int m = 0; m < arr.length; m++) {
								for (int n = 0; n < arr[m].length; n++) {
									if (arr[m][n] == arrs.get(doright).getDay()
											&& aenable[k])
										marked[m][n] = true;
									k++;
								}
							}
						}
						doright++;

						if (doright > arrs.size() - 1
								|| arrs.get(doright).getYear() != year) {
							break;
						}
					}
					break;
				} else if (arrs.get(mid).getYear() < year) {
					left = mid + 1;
				} else
					right = mid - 1;
			} while (left <= right);
			// Flatten the grid into 42 flags
			boolean[] res = new boolean[42];
			int k = 0;
			for (int m = 0; m < marked.length; m++) {
				for (int n = 0; n < marked[m].length; n++) {
					res[k] = marked[m][n];
					k++;
				}
			}
			return res;
		} else
			return new boolean[42];
	}

	/**
	 * Inserts before the first larger year, so same-year entries keep their arrival order and
	 * duplicates are added again. E.g. 2024 goes into years 2023, 2024, 2025 at index 2.
	 */
	public static void insertToArrayList(ArrayList<CDate> arr, CDate obj) {
		if (arr.size() != 0) {
			boolean add = false;
			for (int i = 0; i < arr.size(); i++) {
				if (obj.getYear() < arr.get(i).getYear()) {
					arr.add(i, obj);
					add = true;
					break;
				}
			}
			if (!add)
				arr.add(obj);
		} else
			arr.add(obj);
	}

	/**
	 * Binary-searches for the year, then scans left from mid and right from mid + 1 for the same
	 * month and day. It removes only the first match, and no match leaves the list unchanged.
	 */
	public static void removeFromArrayList(ArrayList<CDate> arr, CDate obj) {
		if (arr.size() != 0) {
			int left = 0;
			int right = arr.size() - 1;
			boolean exit = false;
			do {
				int mid = (left + right) / 2;
				if (arr.get(mid).getYear() == obj.getYear()) {
					int doleft = mid;
					exit = false;
					do {
						if (arr.get(doleft).getMonth() == obj.getMonth()
								&& arr.get(doleft).getDay() == obj.getDay()) {
							arr.remove(doleft);
							exit = true;
							break;
						}
						doleft--;
					} while (doleft >= 0
							&& arr.get(doleft).getYear() == obj.getYear());

					if (!exit) {
						int doright = mid + 1;
						while (doright <= arr.size() - 1 && arr.get(doright).getYear() == obj.getYear()) {
							if (arr.get(doright).getMonth() == obj.getMonth()
									&& arr.get(doright).getDay() == obj
											.getDay()) {
								arr.remove(doright);
								return;
							}
							doright++;
							if (doright > arr.size() - 1
									|| arr.get(doright).getYear() != obj
											.getYear()) {
								return;
							}

						}
					}

					break;
				} else if (arr.get(mid).getYear() < obj.getYear()) {
					left = mid + 1;
				} else {
					right = mid - 1;
				}
			} while (left <= right);
		}
	}

	public static boolean isHoliday(CDate date) {
		Calendar ca = Calendar.getInstance();
		ca.set(Calendar.MONTH, date.getMonth() - 1);
		ca.set(Calendar.DATE, date.getDay());
		ca.set(Calendar.YEAR, date.getYear());

		if (ca.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
				|| ca.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)
			return true;
		return false;
	}

	public static boolean isHoliday(int year, int month, int day) {
		Calendar ca = Calendar.getInstance();
		// Unlike the CDate overload, month goes to Calendar unchanged, so it is zero-based: (2024,
		// 2, 15) means Friday, March 15, 2024, and gives false.
		ca.set(Calendar.MONTH, month);
		ca.set(Calendar.DATE, day);
		ca.set(Calendar.YEAR, year);

		ca.setFirstDayOfWeek(Calendar.MONDAY);
		SimpleDateFormat format = new SimpleDateFormat("EEEEEEE", Locale.ENGLISH);
		String dayOfWeek = "";
		try {
			dayOfWeek = format.format(ca.getTime());
		} catch (Exception e) {

		}
		if (dayOfWeek.equalsIgnoreCase("Saturday")
				|| dayOfWeek.equalsIgnoreCase("Sunday"))
			return true;
		return false;
	}

	public static String formatNumber(Double value, String format) {
		DecimalFormat formatter = new DecimalFormat(format);

		return formatter.format(value);
	}

	/**
	 * Unlike ChangeFormat, a value that fails to parse comes back unchanged rather than as an
	 * empty string.
	 */
	public static String ChangeDateFormat(String oldFormat, String newFormat,
			String value) {
		DateFormat formatter = new SimpleDateFormat(oldFormat);
		Date date = null;
		try {
			date = formatter.parse(value);
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		if (date != null) {
			DateFormat formatter1 = new SimpleDateFormat(newFormat);
			return formatter1.format(date);
		}
		return value;
	}

	/**
	 * True when the last three characters are "102", e.g. "E102". Null and strings of three
	 * characters or fewer, including "102" itself, give false.
	 */
	public static boolean isRenewKey(String error) {
		String renew = "102";
		String value="";
		if(error!=null&&error.length()>3)
			value = error.substring(error.length() - 3, error.length());

		return renew.equals(value);

	}
		
	/**
	 * A null context or no active network gives false, and an active mobile or Wi-Fi network gives
	 * true. Any other active type falls back to looking for any network in the CONNECTED state.
	 */
	public static boolean checkConnectInternet(Context con) {
		if (con != null) {
			ConnectivityManager connec = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo net = connec.getActiveNetworkInfo();
			if (net != null) {
				if (net.getType() == ConnectivityManager.TYPE_MOBILE
						|| net.getType() == ConnectivityManager.TYPE_WIFI)
					return true;
				else {
					return isConnected(connec);
				}

			}
		}

		return false;
	}

	private static boolean isConnected(ConnectivityManager connec) {
		NetworkInfo[] arr = connec.getAllNetworkInfo();
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].getState() == NetworkInfo.State.CONNECTED)
				return true;
		}

		return false;

	}
}
