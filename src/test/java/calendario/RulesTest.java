/*
 * Checks which entries calReturnData lists for a date and how calDate lays out a month. Eight
 * entries are added once before all tests, each with a category, a repetition code, start and end
 * dates and a description. The on helper strips the category label up to the first ": " and sorts
 * the descriptions, so listing order does not matter. Dates are day.month.year strings, and "Tüm
 * Tarihler" asks for all entries.
 */
package calendario;

import static org.junit.Assert.assertEquals;

import calendario.data.calAddData;
import calendario.data.calExtractData;
import calendario.data.calReturnData;
import calendario.launch.calMidlet;
import calendario.utils.calDate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the day list and the calendar rest on: calDBFilter and calDate's month grid. */
public class RulesTest {

    @BeforeClass
    public static void entries() throws Exception {
        Phone.start();
        // Repetition codes as the tests below show them: 0 once, 1 every day, 2 every week, 3
        // every month and 4 every year, each counted from the start date.
        add("0", "0", "10.03.2025", "10.03.2025", "tek");
        add("0", "1", "10.03.2025", "10.03.2025", "g\u00fcnl\u00fck");
        add("0", "2", "10.03.2025", "10.03.2025", "haftal\u0131k");
        add("0", "3", "15.01.2025", "15.01.2025", "ayl\u0131k");
        add("0", "4", "20.05.2025", "20.05.2025", "y\u0131ll\u0131k");
        // Category 3 with repetition 0 still comes back every year: the 1990 entry shows on
        // 07.08.2025 but not on 07.08.1989, before its start.
        add("3", "0", "07.08.1990", "07.08.1990", "do\u011fum");
        add("1", "0", "10.06.2025", "12.06.2025", "\u00fc\u00e7 g\u00fcn");
        add("2", "0", "30.12.2025", "02.01.2026", "y\u0131l sonu");
    }

    private static void add(String category, String repetition, String start, String end, String text) {
        new calAddData(new Object[] {category, repetition, start, end, text, "", "", "0", "0"});
    }

    /** The descriptions of the entries listed on that date. */
    private static List<String> on(String date) {
        List<String> texts = new ArrayList<String>();
        for (Object id : calReturnData.returnData(date)) {
            String entry = calExtractData.getListData(id.toString());
            // Skipping two characters past the first ": " drops the category label and leaves only
            // the description.
            texts.add(entry.substring(entry.indexOf(": ") + 2));
        }
        java.util.Collections.sort(texts);
        return texts;
    }

    @Test
    public void repetitionsFromTheStartOn() {
        assertEquals(Arrays.asList(), on("09.03.2025"));
        assertEquals(Arrays.asList("g\u00fcnl\u00fck", "haftal\u0131k", "tek"), on("10.03.2025"));
        assertEquals(Arrays.asList("g\u00fcnl\u00fck"), on("11.03.2025"));
        assertEquals(Arrays.asList("g\u00fcnl\u00fck", "haftal\u0131k"), on("17.03.2025"));
        // 15.04 is one month after the monthly entry's 15.01, while the weekly entry from Monday
        // 10.03 falls on 14.04 and 21.04, so it is absent.
        assertEquals(Arrays.asList("ayl\u0131k", "g\u00fcnl\u00fck"), on("15.04.2025"));
        assertEquals(Arrays.asList(), on("15.12.2024"));
        assertEquals(Arrays.asList("g\u00fcnl\u00fck", "y\u0131ll\u0131k"), on("20.05.2027"));
        assertEquals(Arrays.asList("do\u011fum", "g\u00fcnl\u00fck"), on("07.08.2025"));
        assertEquals(Arrays.asList(), on("07.08.1989"));
    }

    @Test
    public void spansOfSeveralDaysAndAcrossTheYear() {
        // A span matches every day from start to end inclusive: 10.06 to 12.06 covers 11.06, and
        // 13.06 is past the end.
        assertEquals(Arrays.asList("g\u00fcnl\u00fck", "\u00fc\u00e7 g\u00fcn"), on("11.06.2025"));
        assertEquals(Arrays.asList("g\u00fcnl\u00fck"), on("13.06.2025"));
        // The span from 30.12.2025 to 02.01.2026 crosses into the next year and still matches both
        // 31.12 and 01.01.
        assertEquals(Arrays.asList("g\u00fcnl\u00fck", "y\u0131l sonu"), on("31.12.2025"));
        assertEquals(Arrays.asList("g\u00fcnl\u00fck", "y\u0131l sonu"), on("01.01.2026"));
        assertEquals(Arrays.asList("g\u00fcnl\u00fck"), on("03.01.2026"));
    }

    @Test
    public void categoryFlagsHideTheirEntriesEverywhere() {
        // Clearing boolean option 130 hides category 0. Only the category 1, 2 and 3 entries stay
        // in the full list, and 11.03, holding only a category 0 entry, is not marked.
        calMidlet.calm.returnOptions().cdct.setBooleanOption(130, false);
        try {
            assertEquals(Arrays.asList("do\u011fum", "y\u0131l sonu", "\u00fc\u00e7 g\u00fcn"), on("T\u00fcm Tarihler"));
            assertEquals(-1, calReturnData.returnAppData("11.03.2025"));
        } finally {
            // The flag is restored in finally because this options object is shared with every
            // later test in the JVM.
            calMidlet.calm.returnOptions().cdct.setBooleanOption(130, true);
        }
        assertEquals(8, on("T\u00fcm Tarihler").size());
    }

    @Test
    public void monthGridHasLeapFebruaryAndStartsOnTheFirstWeekday() {
        calDate date = new calDate();
        date.setDate(2, 2024);                                   // leap year, the 1st a Thursday
        int[][] grid = date.returnDate();
        // Rows are weeks starting on Monday, with -1 for cells outside the month. A Thursday 1st
        // leaves three blanks, and 29 days end on the Thursday of row 4.
        assertEquals("[-1, -1, -1, 1, 2, 3, 4]", Arrays.toString(grid[0]));
        assertEquals("[26, 27, 28, 29, -1, -1, -1]", Arrays.toString(grid[4]));
        // 2100 is divisible by 100 but not 400, so February has 28 days. Starting on a Monday,
        // they fill rows 0 to 3 exactly and leave row 4 empty.
        date.setDate(2, 2100);                                   // no leap year
        assertEquals("[22, 23, 24, 25, 26, 27, 28]", Arrays.toString(date.returnDate()[3]));
        assertEquals(-1, date.returnDate()[4][0]);
        date.setDate(9, 2024);                                   // the 1st a Sunday: six rows
        grid = date.returnDate();
        // firstDay counts Monday as 0, so Sunday is 6 and the 1st sits in the last column.
        assertEquals(6, date.firstDay(9, 2024));
        assertEquals("[-1, -1, -1, -1, -1, -1, 1]", Arrays.toString(grid[0]));
        // Thirty days from a Sunday start need a sixth row, which holds only the 30th.
        assertEquals("[30, -1, -1, -1, -1, -1, -1]", Arrays.toString(grid[5]));
    }
}
