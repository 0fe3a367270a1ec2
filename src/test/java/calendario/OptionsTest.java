/*
 * Drives the options screens of the running MIDlet through Phone. The graphics form changes theme,
 * size, font and pop-up style, then saves them and triggers a reload. The system section shows the
 * memory monitor, and the about section shows text that scrolls. Each section is reached from the
 * main menu's fourth entry, and backToMenu walks two Geri steps back to the main menu so the next
 * test starts there.
 */
package calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calendario.data.calOptions;
import calendario.gui.calMenuScreen;
import calendario.launch.calMidlet;
import calendario.utils.calMemoryMonitor;
import calendario.utils.calTextScroller;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.Test;

/** Options: graphics saved and reloaded, the memory monitor and the about text. */
public class OptionsTest {

    private static List optionsList() {
        // The list sits in a private field of the current calOptions form and is looked up on each
        // call, so after a reload it is the new instance's list.
        return (List) Phone.field(calMidlet.calm.returnOptions().optionsForm, "optionsList");
    }

    /** From the main menu, opens a section of the options list. */
    private static void section(int index) throws Exception {
        Phone.start();
        // Menu index 3 is the options entry, and its list must be on display before select fires
        // on it.
        Phone.menu(3);
        Phone.waitFor(List.class);
        Phone.select(index);
    }

    /** Geri to the options list, and Geri to the main menu. */
    private static void backToMenu() throws Exception {
        Phone.command("Geri");
        // The first Geri must land on the options list itself, not just any List, before the
        // second Geri is sent to it.
        Phone.waitUntil(() -> current(optionsList()), "the options list");
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
    }

    @Test
    public void graphicsAreSavedShownOnNewScreensAndSurviveARestart() throws Exception {
        section(0);
        Phone.waitFor(Form.class);
        ((ChoiceGroup) Phone.item("Temalar")).setSelectedIndex(5, true);             // Siyah
        ((ChoiceGroup) Phone.item("Boyut")).setSelectedIndex(0, true);               // +
        ((ChoiceGroup) Phone.item("Font")).setSelectedIndex(0, true);
        ((ChoiceGroup) Phone.item("a\u00e7\u0131l\u0131r pencere")).setSelectedIndex(0, true);
        // Saving replaces the calOptions instance, so comparing against this old reference tells
        // when the reload has happened.
        calOptions before = calMidlet.calm.returnOptions();
        Phone.command("Kaydet");
        // The saving form and the reload both show an options list; either may come last.
        Phone.waitUntil(() -> calMidlet.calm.returnOptions() != before && calMidlet.calm.returnSplash() == null
                && Phone.current() instanceof List, "the reload");
        List list = (List) Phone.current();

        // Each check reads a screen built after the reload: a black background in the colour table
        // and the menu, menu line height equal to font spacing, and a large calendar font from
        // size choice 0.
        assertEquals(0x000000, calMidlet.calm.returnColor().getColor("bgColor"));
        calMenuScreen menu = calMidlet.calm.returnMenu();
        assertEquals(0x000000, Phone.field(menu, "screenBgColor"));
        assertEquals(Phone.field(menu, "lineHeight"), Phone.field(menu, "fontSpace"));
        Font font = (Font) Phone.field(calMidlet.calm.returnCalendar(), "font");
        assertEquals(Font.SIZE_LARGE, font.getSize());
        // Reopening the graphics form shows the Temalar group as a pop-up choice after the saved
        // pop-up option 0.
        Phone.select(0);
        Phone.waitFor(Form.class);
        assertEquals(Choice.POPUP, Phone.field(Phone.item("Temalar"), "choiceType"));

        ((ChoiceGroup) Phone.item("Temalar")).setSelectedIndex(2, true);
        Phone.command("Geri");                                   // leaves without saving
        Phone.waitUntil(() -> current(list), "the options list");
        // Option 64 still holds theme 5, because the unsaved choice of 2 never reaches the
        // options.
        assertEquals(5, calMidlet.calm.returnOptions().cdct.getIntOption(64));

        // A fresh calOptions reads the stored options again, so these are the values the save
        // wrote: theme 5, size 0, and flags 129 and 135 set.
        calOptions restarted = new calOptions();
        assertEquals(5, restarted.cdct.getIntOption(64));
        assertEquals(0, restarted.cdct.getIntOption(67));
        assertTrue(restarted.cdct.getBooleanOption(129));
        assertTrue(restarted.cdct.getBooleanOption(135));
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
    }

    private static boolean current(Object screen) {
        return Phone.current() == screen;
    }

    @Test
    public void systemShowsTheMemoryMonitor() throws Exception {
        section(1);
        Thread.sleep(500);
        // The memory monitor is expected again after temizle, so that command keeps a monitor on
        // display.
        Phone.waitFor(calMemoryMonitor.class);
        Phone.command("temizle");
        Phone.waitFor(calMemoryMonitor.class);
        backToMenu();
    }

    @Test
    public void aboutShowsTheScrollingText() throws Exception {
        section(2);
        Thread.sleep(500);
        calTextScroller about = Phone.waitFor(calTextScroller.class);
        // The scroller's private offset must drop within 300 ms, which shows the text is moving.
        int offset = (Integer) Phone.field(about, "offset");
        Thread.sleep(300);
        assertTrue((Integer) Phone.field(about, "offset") < offset);
        backToMenu();
    }
}
