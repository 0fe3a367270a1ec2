/*
 * Exercises the day list that opens from menu item 1, together with its edit, delete, filter and
 * view commands. Entries are written straight into the store with calAddData before the screens
 * open, and each test finds them by their list labels, the category name, a colon and the
 * description. Dates are taken relative to today, and every test ends back at the menu.
 */
package calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calendario.data.calAddData;
import calendario.gui.calCalendarScreen;
import calendario.gui.calMenuScreen;
import calendario.launch.calMidlet;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

/** The day list and what is reached from it: edit, delete, filter, view. */
public class DayListTest {

    /**
     * Returns today shifted by daysAhead in dd.MM.yyyy form, so date(-7) is the same weekday one
     * week earlier.
     */
    static String date(int daysAhead) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysAhead);
        return new SimpleDateFormat("dd.MM.yyyy").format(c.getTime());
    }

    /**
     * Start and end are both set to the same date. Category and repetition are passed as strings,
     * which the store parses into ints for its type 5 fields.
     */
    static void add(String category, String repetition, String date, String description) {
        new calAddData(new Object[] {category, repetition, date, date, description, "", "", "0", "0"});
    }

    /**
     * The title equals today only while today's view is active, so this fails if a view choice was
     * left on all dates.
     */
    private static List todaysList() throws Exception {
        Phone.start();
        Phone.menu(1);
        List list = Phone.waitFor(List.class);
        assertEquals(date(0), list.getTitle());
        return list;
    }

    private static void backToMenu() throws Exception {
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
    }

    @Test
    public void listsTheEntriesOfTheDayByTheirRules() throws Exception {
        Phone.start();
        add("0", "0", date(0), "Al\u0131\u015fveri\u015f");
        // An entry with an empty description still gets a line, with nothing after the colon.
        add("0", "0", date(0), "");                              // saved with no description
        // Repetition "2" dated a week ago still shows today, which makes it a weekly entry.
        add("2", "2", date(-7), "Haftal\u0131k toplant\u0131");
        // The prefix keeps "dd.MM." of today and only the year changes, three years back; category
        // "3" still shows today, which makes it repeat yearly.
        add("3", "0", date(0).substring(0, 6) + (Calendar.getInstance().get(Calendar.YEAR) - 3), "Ay\u015fe");
        // An entry two days ahead must not appear in today's list.
        add("0", "0", date(2), "Sonra");
        todaysList();
        // The check does not require these to be the only entries of the day.
        assertTrue(Phone.entries().containsAll(Arrays.asList("Haf\u0131za: Al\u0131\u015fveri\u015f", "Haf\u0131za: ",
                "Toplant\u0131: Haftal\u0131k toplant\u0131", "Do\u011fum G\u00fcn\u00fc: Ay\u015fe")));
        assertFalse(Phone.entries().contains("Haf\u0131za: Sonra"));
        backToMenu();
    }

    @Test
    public void editOverwritesTheEntry() throws Exception {
        Phone.start();
        add("0", "0", date(0), "Eski");
        todaysList();
        // The count is taken before the edit, so a save that added a line instead of replacing one
        // would fail the size check below.
        int count = Phone.entries().size();
        Phone.select(Phone.entries().indexOf("Haf\u0131za: Eski"));
        Phone.waitFor(Form.class);
        TextField description = (TextField) Phone.item("Tarif");
        assertEquals("Eski", description.getString());
        description.setString("Yeni metin");
        Phone.command("Kaydet");
        Phone.waitFor(List.class);
        assertTrue(Phone.entries().contains("Haf\u0131za: Yeni metin"));
        assertFalse(Phone.entries().contains("Haf\u0131za: Eski"));
        assertEquals(count, Phone.entries().size());
        // Opening the edited entry and backing out shows that the form is loaded from the saved
        // entry, before the empty-form check that follows.
        Phone.select(Phone.entries().indexOf("Haf\u0131za: Yeni metin"));
        Phone.waitFor(Form.class);
        Phone.command("Geri");
        Phone.waitFor(List.class);
        Phone.command("Yeni");                                   // a new entry starts empty
        Phone.waitFor(Form.class);
        assertEquals("", ((TextField) Phone.item("Tarif")).getString());
        Phone.command("Geri");
        Phone.waitFor(List.class);
        backToMenu();
    }

    @Test
    public void deleteTakesTheEntryOffTheListAndTheCalendar() throws Exception {
        Phone.start();
        // Category "2" is dated tomorrow, so it has to appear on the calendar as well as in
        // tomorrow's list.
        add("2", "0", date(1), "Silinecek");
        Phone.menu(0);
        calCalendarScreen calendar = Phone.waitFor(calCalendarScreen.class);
        Phone.key(Canvas.KEY_NUM6);                              // tomorrow
        // The day of the month comes from the dd prefix, so "05.…" gives 5.
        int tomorrow = Integer.parseInt(date(1).substring(0, 2));
        assertTrue(CalendarTest.mark(calendar, tomorrow) != -1);
        Phone.key(Canvas.KEY_NUM5);
        ((List) Phone.waitFor(List.class)).setSelectedIndex(0, true);
        assertEquals(Arrays.asList("Toplant\u0131: Silinecek"), Phone.entries());
        Phone.command("Sil");
        // The entry leaves the list at once, without reopening it.
        assertEquals(Arrays.asList(), Phone.entries());
        Phone.command("Geri");
        Phone.waitFor(calCalendarScreen.class);
        // The mark is cleared when the calendar shows again.
        assertEquals(-1, CalendarTest.mark(calendar, tomorrow));
        backToMenu();
    }

    @Test
    public void filterHidesUncheckedCategories() throws Exception {
        Phone.start();
        add("1", "0", date(0), "Filtre arama");
        add("4", "0", date(0), "Filtre tatil");
        todaysList();
        assertTrue(Phone.entries().contains("Arama: Filtre arama"));
        // Filitrele opens a list of categories, and index 1 is the category of the Arama entry.
        Phone.command("Filitrele");
        ((List) Phone.waitFor(List.class)).setSelectedIndex(1, false);
        Phone.command("Tamam");
        // Tamam returns to the day list, still showing today.
        assertEquals(date(0), Phone.waitFor(List.class).getTitle());
        assertFalse(Phone.entries().contains("Arama: Filtre arama"));
        assertTrue(Phone.entries().contains("Tatil: Filtre tatil"));
        Phone.command("Filitrele");
        ((List) Phone.waitFor(List.class)).setSelectedIndex(1, true);
        Phone.command("Geri");                                   // leaves without setting
        // The unchecked state stays in force because Geri did not apply the change.
        assertFalse(Phone.entries().contains("Arama: Filtre arama"));
        Phone.command("Filitrele");
        ((List) Phone.waitFor(List.class)).setSelectedIndex(1, true);
        Phone.command("Tamam");
        assertTrue(Phone.entries().contains("Arama: Filtre arama"));
        backToMenu();
    }

    @Test
    public void viewChoosesAllEventsOrTodays() throws Exception {
        Phone.start();
        add("0", "0", date(3), "Gelecek");
        todaysList();
        // The view list's index 0 is all events and index 1 is today's events.
        Phone.command("izle");
        ((List) Phone.waitFor(List.class)).setSelectedIndex(0, true);
        Phone.command("Tamam");
        // Options 136 and 137 are switched together, so exactly one of them is set.
        assertTrue(calMidlet.calm.returnOptions().cdct.getBooleanOption(136));
        assertFalse(calMidlet.calm.returnOptions().cdct.getBooleanOption(137));
        backToMenu();
        Phone.menu(1);
        // With all events chosen, the list is titled for all dates instead of for a day.
        assertEquals("T\u00fcm Tarihler", Phone.waitFor(List.class).getTitle());
        // An entry three days ahead appears only in the all-dates view.
        assertTrue(Phone.entries().contains("Haf\u0131za: Gelecek"));
        Phone.command("izle");
        ((List) Phone.waitFor(List.class)).setSelectedIndex(1, true);
        Phone.command("Tamam");
        // Going back to today's events restores today's date as the title.
        assertEquals(date(0), Phone.waitFor(List.class).getTitle());
        assertFalse(calMidlet.calm.returnOptions().cdct.getBooleanOption(136));
        assertTrue(calMidlet.calm.returnOptions().cdct.getBooleanOption(137));
        backToMenu();
    }
}
