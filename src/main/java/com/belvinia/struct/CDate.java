package com.belvinia.struct;

import com.belvinia.soap.param.ScheduleRequest;

/**
 * A requested day (month 1-12) and the schedule request made for it.
 */
public class CDate {

	private int day;
	private int month;
	private int year;
	private ScheduleRequest scheduleRequest;
	public CDate(int d, int m, int y, ScheduleRequest request){day = d; month = m; year = y; scheduleRequest = request;}
	public int getDay() { return day; }
	public int getMonth() { return month; }
	public int getYear() { return year; }
	public ScheduleRequest getScheduleRequest() { return scheduleRequest; }
}
