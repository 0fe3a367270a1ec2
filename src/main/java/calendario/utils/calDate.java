/*
 * Captures the current date and time into static fields and lays a month out as a six-by-seven
 * grid whose columns run Monday to Sunday. Because day, month, year, hour, minutes and date are
 * static, a new instance or a setDate call changes what every instance reports. returnDate and
 * returnApp each rebuild dayGrid for the shared month and year, with day numbers or appointment
 * values, and posDay searches whichever grid was built last. dayOfWeek counts from Sunday = 0, and
 * its callers shift the result to Monday = 0, Sunday = 6.
 */
package calendario.utils;

import calendario.data.calReturnData;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class calDate {

    /**
     * Indexed by month 1 to 12; returnDate and returnApp rewrite February to 28 or 29, and
     * verifyDate sees whatever value they left.
     */
    private int daysInMonth[] = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    private String monthNames[] = {"", calResourceBundle.getString("jan"), calResourceBundle.getString("feb"), calResourceBundle.getString("mar"), calResourceBundle.getString("apr"), calResourceBundle.getString("may"), calResourceBundle.getString("jun"), calResourceBundle.getString("jul"), calResourceBundle.getString("aug"), calResourceBundle.getString("sep"), calResourceBundle.getString("oct"), calResourceBundle.getString("nov"), calResourceBundle.getString("dec")};
    /**
     * Grid from the latest returnDate or returnApp call, where -1 marks cells outside the month.
     */
    private int dayGrid[][];
    private int grid[][];
    private int weekdayIndex;
    public static int month, day, year, hour, minutes;
    /**
     * Set only by the constructor, so returnActTime needs some calDate to have been built first.
     */
    private static Date date;
    public static Calendar calendar;

    public calDate() {
        this.date = new Date();
        calendar = Calendar.getInstance();
        this.calendar.setTime(this.date);
        this.calendar.setTimeZone(TimeZone.getDefault());
        this.day = this.calendar.get(Calendar.DATE);
        this.month = this.calendar.get(Calendar.MONTH) + 1;
        this.year = this.calendar.get(Calendar.YEAR);
        this.hour = this.calendar.get(Calendar.HOUR_OF_DAY);
        this.minutes = this.calendar.get(Calendar.MINUTE);
        this.grid = new int[6][7];
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                this.grid[i][j] = -1;
            }
        }
    }

    public int day() {
        return this.day;
    }

    public int month() {
        return this.month;
    }

    public String month(int month) {
        return this.monthNames[month];
    }

    public int year() {
        return this.year;
    }

    /**
     * Unpadded, so day 5 of month 3 reads 5.3. followed by the year.
     */
    public static String returnActDate() {
        return (day + "." + month + "." + year);
    }
    
    public static long returnActTime()
    {
        return date.getTime();
    }

    /**
     * Sunday (0) becomes 6 and other days drop by one, so Monday becomes 0.
     */
    public int firstDay(int month, int year) {
        weekdayIndex = dayOfWeek(month, 1, year);
        if (weekdayIndex > 0) {
            return weekdayIndex-1;
        } else {
            return 6;
        }
    }

    // Weekday of the given date, 0 = Sunday
    private static int dayOfWeek(int m, int d, int y) {
        // January and February count as months 11 and 12 of the previous year: for m = 1, (14 - 1)
        // / 12 is 1, so y drops by one and m becomes 11; for m = 3 the quotient is 0 and m becomes
        // 1.
        y -= (14 - m) / 12;
        int x = y + y / 4 - y / 100 + y / 400;
        m += 12 * ((14 - m) / 12) - 2;
        d = (d + x + (31 * m) / 12) % 7;
        return d;
    }

    private static boolean isLeapYear(int y) {
        if ((y % 4 == 0) && (y % 100 != 0)) {
            return (true);
        }

        if (y % 400 == 0) {
            return (true);
        }

        return (false);
    }

    public void setDate(int month, int year) {
        this.month = month;
        this.year = year;
    }

    public int[][] returnDate() {
        dayGrid = new int[6][7];
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                dayGrid[i][j] = -1;
            }
        }

        if (month == 2) {
            if (isLeapYear(year)) {
                daysInMonth[month] = 29;
            } else {
                daysInMonth[month] = 28;
            }
        }

        weekdayIndex = dayOfWeek(month, 1, year);
        int current = 1;

        int row;
        int column;
        if (weekdayIndex > 0) {
            row = 0;
            column = weekdayIndex-1;
        } else {
            row = 0;
            column = 6;
        }

        int i = row;
        int j = column;
        // Fills left to right, wrapping to the next row after Sunday: if the 1st falls in column
        // 5, day 2 takes column 6 and day 3 goes to row 1, column 0. A 31-day month starting in
        // column 6 ends at row 5, column 1, so six rows suffice.
        while (current <= daysInMonth[month]) {
            dayGrid[i][j] = current;
            j++;
            if (j == 7) {
                j = 0;
            }

            // j is 0 only right after a wrap, so the row advances once per completed week.
            if (j <= 0) {
                i++;
            }

            current++;
        }
        return dayGrid;
    }

    public int[][] returnApp() {
        dayGrid = new int[6][7];
        if (month == 2) {
            if (isLeapYear(year)) {
                daysInMonth[month] = 29;
            } else {
                daysInMonth[month] = 28;
            }
        }

        weekdayIndex = dayOfWeek(month, 1, year);

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                dayGrid[i][j] = -1;
            }
        }

        int current = 1;
        int row = 0;
        int column = 0;
        if (weekdayIndex > 0) {
            row = 0;
            column = weekdayIndex-1;
        } else {
            row = 0;
            column = 6;
        }

        int i = row;
        int j = column;
        while (current <= daysInMonth[month]) {
            String tmpCurrent = "";
            String tmpMonth = "";
            if (current < 10) {
                tmpCurrent = "0" + current;
            } else {
                tmpCurrent = "" + current;
            }
            if (month < 10) {
                tmpMonth = "0" + month;
            } else {
                tmpMonth = "" + month;
            }
            // Zero-padded key: day 5 of month 3 gives 05.03. followed by the year.
            String appDate = tmpCurrent + "." + tmpMonth + "." + year;

            dayGrid[i][j] = calReturnData.returnAppData(appDate);

            j = j + 1;
            if (j == 7) {
                j = 0;
            }
            if (j <= 0) {
                i++;
            }

            current++;

        }
        return dayGrid;
    }

    /**
     * A later match overwrites an earlier one; with no match the result stays {0, 0}, the top-left
     * cell's position.
     */
    public int[] posDay(int day) {
        int point[] = new int[2];
        int i, j;
        for (i = 0; i < 6; i++) {
            for (j = 0; j < 7; j++) {
                if (dayGrid[i][j] == day) {
                    point[0] = i;
                    point[1] = j;
                }
            }
        }
        return point;
    }

    public boolean isDayOfWeek(int dayOfWeek, int day, int month, int year) {
        if (verifyDate(day, month, year)) {
            weekdayIndex = dayOfWeek(month, day, year);
            // convert sunday from 0 to 6
            if (dayOfWeek == (weekdayIndex > 0 ? (weekdayIndex-1) : 6)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the Monday-first weekday index, or -1 if verifyDate rejects the date.
     */
    public int getDayOfWeek(int day, int month, int year) {
        if (verifyDate(day, month, year)) {
            weekdayIndex = dayOfWeek(month, day, year);
            // convert sunday from 0 to 6
            return weekdayIndex > 0 ? (weekdayIndex-1) : 6;

        } else {
            return -1;
        }
    }

    /**
     * February 29 follows the leap-year rule; any other date only has to stay within daysInMonth
     * for vmonth, whose slot 0 holds 0.
     */
    public boolean verifyDate(int vday, int vmonth, int vyear) {
        boolean verified = true;

        if (vmonth == 2 && vday == 29) {
            verified = this.isLeapYear(vyear);
        } else {
            if (vday > daysInMonth[vmonth]) {
                verified = false;
            }
        }

        return verified;
    }
}
