/*
 * Checks two ways the MIDlet deals with the phone beyond its own screens. Menu item 2 asks the
 * device to open a web page, which the emulator reports as a message to registered listeners.
 * Pausing shows a short alert, after which the menu returns. Each test ends by asserting that the
 * same menu screen is current again.
 */
package calendario;

import static org.junit.Assert.assertEquals;

import calendario.gui.calMenuScreen;
import calendario.launch.calMidlet;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Alert;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

/** What the MIDlet does with the phone: the web page request and pause. */
public class MidletTest {

    @Test
    public void moreAsksThePhoneForTheWebPageAndTheMenuStays() throws Exception {
        List<String> messages = new ArrayList<String>();
        // Only the message text is kept, and the first message is expected to be the page request.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        calMenuScreen menu = Phone.start();
        Phone.menu(2);
        Phone.waitUntil(() -> !messages.isEmpty(), "the request");
        assertEquals("MIDlet requests that the device handle the following URL: http://mobile-planner.example",
                messages.get(0));
        assertEquals(menu, Phone.current());
    }

    @Test
    public void pauseShowsTheContinueAlertForOneSecond() throws Exception {
        calMenuScreen menu = Phone.start();
        // Calls pauseApp through the emulator's access to the MIDlet, as the platform would.
        MIDletBridge.getMIDletAccess(calMidlet.calm).pauseApp();
        Alert alert = Phone.waitFor(Alert.class);
        assertEquals("Devam edecek!", alert.getString());
        // The alert's 1000 ms timeout dismisses it on its own, and the display then goes back to
        // the menu.
        assertEquals(1000, alert.getTimeout());
        Phone.waitFor(calMenuScreen.class);
        assertEquals(menu, Phone.current());
    }
}
