/*
 * Decides whether a stored record is shown for one selected date. The constructor parses the date
 * text once into day, month and year fields. matchesCandidate then reads the record's two integer
 * fields and, unless every date is selected, its start and finish date strings. It widens those
 * dates according to category and repetition and compares them with the selected date. Last, it
 * lets through only categories whose display option is switched on.
 */
package calendario.data;

import calendario.launch.calMidlet;
import calendario.utils.calDate;

import java.io.IOException;

/**
 * Bu sınıf FieldBasedFilter sınıfından miras alıp uygulamaya uygun hale 
 * getirilir.
 */
public class calDBFilter extends FieldBasedFilter {
    /**
     * Selected date text; the literal "Tüm Tarihler" turns off date matching in matchesCandidate.
     */
    private String text = null;
    /**
     * Parsed selected day, month and year. Each stays -1 if its part of the text is not numeric,
     * as with "Tüm Tarihler", whose first two characters fail to parse.
     */
    private int startDay = -1;
    private int startMonth = -1;
    private int startYear = -1;
    private calDate cdate = new calDate ();
    
    public calDBFilter(String t) {
        this (t, null);
    }
    
    public calDBFilter(String t, byte[] b) {
        super (b);
        text = t;
        try {
        // Expects "DD?MM?YYYY": characters 0-1, 3-4 and 6-9, with any separators. A non-numeric
        // part stops parsing at that field and the exception is dropped, so later fields and
        // setDate are skipped. Text shorter than ten characters throws
        // StringIndexOutOfBoundsException out of the constructor.
        startDay = Integer.parseInt(text.substring(0, 2));
        startMonth = Integer.parseInt(text.substring(3, 5));
        startYear = Integer.parseInt(text.substring(6, 10));
        cdate.setDate(startMonth, startYear);
        } catch (NumberFormatException nfe) { }
    }
    
    protected final boolean matchesCandidate() {
        try {
            boolean b = true;
            // The first readField(5) is taken as the category and the second as the repetition,
            // following the order of the two type-5 fields.
            int cat = ((Integer)readField(5)).intValue();
            int repetition = ((Integer)readField(5)).intValue();
            if (text.equals("Tüm Tarihler")) b = true;
            else {
                try {
                    String s = readField(7).toString();
                    
                    int startD = Integer.parseInt(s.substring(0, 2));
                    int startM = Integer.parseInt(s.substring(3, 5));
                    int startY = Integer.parseInt(s.substring(6, 10));
                    int finishD;
                    int finishM;
                    int finishY;
                    // Only records whose start date is on or before the selected date go further.
                    // For example, selected 15.06.2024 against start 10.03.2024 passes because the
                    // years are equal and month 6 > 3.
                    if (startYear > startY || (startYear == startY && startMonth > startM) ||
                                (startYear == startY && startMonth == startM && startDay >= startD)) {
                        // The second readField(7) read is parsed as the finish date, in the same
                        // "DD?MM?YYYY" layout as the start.
                        s = readField(7).toString();
                        finishD = Integer.parseInt(s.substring(0, 2));
                        finishM = Integer.parseInt(s.substring(3, 5));
                        finishY = Integer.parseInt(s.substring(6, 10));
                        // Category 3 keeps the record's days and months but moves both years onto
                        // the selected year, so the range recurs every year.
                        if (cat == 3) { // Yillik
                            startY = startYear;
                            finishY = startY;
                        } else {
                            // Repetition 1 collapses the range to the selected date itself.
                            // Repetition 3 moves month and year to the selected ones and keeps the
                            // days. Repetition 4 moves only the year. Any other value leaves the
                            // stored range unchanged.
                            switch (repetition) {
                                case 1: startD = startDay; finishD = startDay;
                                startM = startMonth; finishM = startMonth;
                                startY = startYear; finishY = startYear; break;
                                // For repetition 2, each day becomes the selected day only if the
                                // selected date falls on the same weekday as the record's start
                                // (or finish) date; otherwise it becomes -1. The last branch below
                                // accepts exactly one such match.
                                case 2: int dayInWeek = cdate.getDayOfWeek(startD, startM, startY);
                                startD = -1;
                                if (cdate.isDayOfWeek(dayInWeek, startDay,
                                            startMonth, startYear)) startD = startDay;
                                dayInWeek = cdate.getDayOfWeek(finishD, finishM, finishY);
                                finishD = -1;
                                if (cdate.isDayOfWeek(dayInWeek, startDay,
                                            startMonth, startYear)) finishD = startDay;
                                startM = startMonth; startY = startYear;
                                finishM = startMonth; finishY = startYear;
                                 break;
                                case 3: startM = startMonth; startY = startYear;
                                finishM = startMonth; finishY = startYear; break;
                                case 4: startY = startYear; finishY = startYear; break;
                            }
                        }
                        // Worked case: selected 15.06.2024 against the range 10.03.2024 to
                        // 20.08.2024 with no repetition. The first two tests fail because the
                        // years are equal, and the third passes, since 6 lies in 3..8 and 15 in
                        // 10..20.
                        if (startYear > startY && startYear == finishY &&
                                    startMonth <= finishM && startDay <= finishD) b = true;
                        else if (startYear == startY && startYear < finishY &&
                                    startMonth >= startM && startDay >= startD) b = true;
                        else if (startYear == startY && startYear <= finishY && 
                                    startMonth >= startM && startMonth <= finishM &&
                                    startDay >= startD && startDay <= finishD) b = true;
                        else if (startYear == startY && startYear <= finishY && 
                                    startMonth >= startM && startMonth <= finishM && 
                                    ((startD == -1 && finishD != -1) || (startD != -1 && finishD == -1))) b = true;
                        else b = false; // Hepsini karsilastirdi
                    } else b = false;
                } catch (Exception e) {b = false; }
            }
            // A date match must also pass the category filter. Options 130 to 134 enable
            // categories 0 to 4, and any other category is rejected.
            if (!b) return false;
            else {
                if (calMidlet.calm.returnOptions().cdct.getBooleanOption(130) && cat == 0) return b;
                else if (calMidlet.calm.returnOptions().cdct.getBooleanOption(131) && cat == 1) return b;
                else if (calMidlet.calm.returnOptions().cdct.getBooleanOption(132) && cat == 2) return b;
                else if (calMidlet.calm.returnOptions().cdct.getBooleanOption(133) && cat == 3) return b;
                else if (calMidlet.calm.returnOptions().cdct.getBooleanOption(134) && cat == 4) return b;
                else return false;
            }
        }
        catch (IOException ioe) {
            // A read failure rejects the record.
            return false;
        }
    }
}
