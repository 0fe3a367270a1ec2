/*
 * Drives the calendar screen of the emulated phone with keypad presses and commands. It checks
 * where the cursor lands by selecting the day and reading the title of the day list that opens. It
 * checks which days carry an entry mark by reading the screen's private day and mark grids.
 * Expected dates are computed relative to the current month, so the checks hold whenever the tests
 * run. The name order fixes the calendar test before the new-entry test.
 */
package calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calendario.data.calAddData;
import calendario.gui.calCalendarDay;
import calendario.gui.calCalendarScreen;
import calendario.gui.calMenuScreen;
import calendario.launch.calMidlet;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The month calendar, and a new entry whose dates are picked in it; the calendar opens first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CalendarTest {

    /**
     * Returns the given day of the month that lies monthsAhead from now, in the dd.MM.yyyy form
     * the day list uses as its title. Starting from the 1st keeps the month step from clamping a
     * late day such as the 31st. Negative offsets and offsets past twelve cross years, so day(13,
     * 1) is the 1st of the same month next year.
     */
    static String day(int monthsAhead, int dayOfMonth) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        c.add(Calendar.MONTH, monthsAhead);
        c.set(Calendar.DATE, dayOfMonth);
        return new SimpleDateFormat("dd.MM.yyyy").format(c.getTime());
    }

    /**
     * Finds the first cell, in row order, whose day number equals dayOfMonth and returns the same
     * cell of the appointments grid, where -1 means no entry. The grids are six weeks by seven
     * days, and a day that is not found fails the test.
     */
    static int mark(calCalendarScreen calendar, int dayOfMonth) throws Exception {
        int[][] grid = (int[][]) Phone.field(calendar, "dayGrid");
        int[][] marks = (int[][]) Phone.field(calendar, "appointments");
        for (int row = 0; row < 6; row++) {
            for (int col = 0; col < 7; col++) {
                if (grid[row][col] == dayOfMonth) {
                    return marks[row][col];
                }
            }
        }
        throw new AssertionError("no day " + dayOfMonth);
    }

    /** Selects the day under the cursor and returns the title of the day list it opens. */
    private static String selectDay() throws Exception {
        // Key 5 selects the day under the cursor and opens its list, which is titled with that
        // date.
        Phone.key(Canvas.KEY_NUM5);
        String title = Phone.waitFor(List.class).getTitle();
        // Going back before returning leaves the calendar current, so the next key press reaches
        // it.
        Phone.command("Geri");
        Phone.waitFor(calCalendarScreen.class);
        return title;
    }

    @Test
    public void calendarOpensOnTodayMovesByKeysAndMarksDaysWithEntries() throws Exception {
        Phone.start();
        // The nine fields are category, repetition, start, end and description followed by four
        // fixed values. The entry goes into the store before the calendar opens, so its marks
        // include it.
        new calAddData(new Object[] {"0", "0", day(1, 8), day(1, 8), "Kira", "", "", "0", "0"});
        Phone.menu(0);
        calCalendarScreen calendar = Phone.waitFor(calCalendarScreen.class);
        // The cursor starts on today.
        assertEquals(new SimpleDateFormat("dd.MM.yyyy").format(new Date()), selectDay());
        Phone.key(Canvas.KEY_NUM9);                 // next month, cursor on the 1st
        assertEquals(day(1, 1), selectDay());
        Phone.key(Canvas.KEY_NUM8);                 // a week down
        assertEquals(day(1, 8), selectDay());
        // The 8th of next month is marked and the 9th is not, so a mark covers only the entry's
        // own date.
        assertTrue(mark(calendar, 8) != -1);
        assertEquals(-1, mark(calendar, 9));
        Phone.key(Canvas.KEY_NUM6);                 // right
        assertEquals(day(1, 9), selectDay());
        Phone.key(Canvas.KEY_NUM3);                 // a year on, 1st of the month
        assertEquals(day(13, 1), selectDay());
        // With repetition "0" the entry does not come back a year later.
        assertEquals(-1, mark(calendar, 8));
        Phone.key(Canvas.KEY_NUM1);
        Phone.key(Canvas.KEY_NUM7);                 // back to this month
        Phone.key(Canvas.KEY_NUM4);                 // left from the 1st crosses into the month before
        // The cursor lands on the 1st of the previous month, not on its last day.
        assertEquals(day(-1, 1), selectDay());
        Phone.key(Canvas.KEY_NUM9);
        Phone.key(Canvas.KEY_NUM2);                 // up from the 1st crosses back too
        assertEquals(day(-1, 1), selectDay());
        // Two month steps from the previous month reach next month's 1st, key 8 moves down to the
        // 8th, and key 5 opens the day that holds the entry.
        Phone.key(Canvas.KEY_NUM9);
        Phone.key(Canvas.KEY_NUM9);
        Phone.key(Canvas.KEY_NUM8);
        Phone.key(Canvas.KEY_NUM5);
        // Each list line is the category's label, a colon and the description.
        assertEquals(Arrays.asList("Haf\u0131za: Kira"), Phone.entries());
        Phone.command("Geri");
        Phone.command("Geri");
        // The first Back leaves the day list and the second leaves the calendar.
        Phone.waitFor(calMenuScreen.class);
    }

    @Test
    public void newEntryTakesItsDatesFromTheCalendarAndMarksThem() throws Exception {
        Phone.start();
        Phone.menu(1);
        Phone.waitFor(List.class);
        Phone.command("Yeni");
        Phone.waitFor(Form.class);
        ChoiceGroup category = (ChoiceGroup) Phone.item("Kategori");
        category.setSelectedIndex(1, true);         // Arama: the form gains the phone number
        calCalendarDay day = calMidlet.calm.returnCalendarDay();
        // A selection changed from code does not notify the form's listener under MIDP, so the
        // change is passed on by hand for the form to add the phone number field.
        day.itemStateChanged(category);
        ((TextField) Phone.item("Telefon numaras\u0131")).setString("5551234");
        ((TextField) Phone.item("Tarif")).setString("Di\u015f\u00e7i");
        // Opens the calendar to pick the start date, and selecting a day returns to the form.
        Phone.command("Ba\u015flang\u0131\u00e7 Tarihi");
        Phone.waitFor(calCalendarScreen.class);
        Phone.key(Canvas.KEY_NUM9);
        Phone.key(Canvas.KEY_NUM5);
        Phone.waitFor(Form.class);
        Phone.command("Sonlanma Tarihi");
        Phone.waitFor(calCalendarScreen.class);
        // This time the calendar opens on the date just picked, so one step right reaches the 2nd.
        Phone.key(Canvas.KEY_NUM6);
        Phone.key(Canvas.KEY_NUM5);
        Phone.waitFor(Form.class);
        String start = calCalendarDay.startdate.getText();   // the 1st of the month after the one shown
        assertTrue(start.startsWith("01."));
        assertEquals("02." + start.substring(3), calCalendarDay.enddate.getText());
        Phone.command("Kaydet");
        Phone.waitFor(List.class);
        Phone.command("Geri");
        Phone.menu(0);
        calCalendarScreen calendar = Phone.waitFor(calCalendarScreen.class);
        // Both days of the span are marked and the day after it is not.
        assertTrue(mark(calendar, 1) != -1);
        assertTrue(mark(calendar, 2) != -1);
        assertEquals(-1, mark(calendar, 3));
        Phone.key(Canvas.KEY_NUM5);                 // the cursor stays on the end date picked
        assertEquals(calCalendarDay.enddate.getText(), Phone.waitFor(List.class).getTitle());
        // Category index 1 shows under the same label as category "1" in the store.
        assertEquals(Arrays.asList("Arama: Di\u015f\u00e7i"), Phone.entries());
        Phone.command("Geri");
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
    }
}
