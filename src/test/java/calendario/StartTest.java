/*
 * Checks that the MIDlet starts into its main menu and that the menu keys move and select. Start
 * goes through VservManager, which sets startMainApp. Once the menu the MIDlet hands out is on
 * display, the splash reference is null.
 */
package calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import calendario.gui.calCalendarScreen;
import calendario.gui.calMenuScreen;
import calendario.launch.VservManager;
import calendario.launch.calMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsThroughTheAdStandInToTheMainMenu() throws Exception {
        calMenuScreen menu = Phone.start();
        assertEquals(true, VservManager.startMainApp);
        assertSame(menu, calMidlet.calm.returnMenu());
        assertEquals(null, calMidlet.calm.returnSplash());
    }

    @Test
    public void menuKeysWrapAndSelectOpensTheChosenScreen() throws Exception {
        // Keys 2 and 8 move up and down and wrap at both ends, so one step up and two down from
        // Takvim land on Randevu; key 5 then opens it.
        Phone.start();
        Phone.key(Canvas.KEY_NUM2);       // up from Takvim wraps to Çıkış
        Phone.key(Canvas.KEY_NUM8);       // down from Çıkış wraps to Takvim
        Phone.key(Canvas.KEY_NUM8);       // Randevu
        Phone.key(Canvas.KEY_NUM5);
        assertEquals("Randevu opens the day list", List.class, Phone.waitFor(List.class).getClass());
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
        Phone.key(Canvas.KEY_NUM2);       // back to Takvim
        // Seç fires the menu's own select command, a second way to open an entry besides key 5.
        Phone.command("Se\u00e7");
        Phone.waitFor(calCalendarScreen.class);
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
    }
}
