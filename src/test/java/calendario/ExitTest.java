package calendario;

import static org.junit.Assert.assertNotSame;

import calendario.launch.calMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** Exit, in a phone of its own: the MIDlet is gone after it. */
public class ExitTest {

    @Test
    public void exitEndsTheMidletThroughTheEndAd() throws Exception {
        Phone.start();
        Phone.menu(4);
        // Menu item 4 is exit. Waits until the bridge no longer holds this MIDlet, instead of
        // sleeping a fixed time.
        Phone.waitUntil(() -> MIDletBridge.getCurrentMIDlet() != calMidlet.calm, "the MIDlet to end");
        assertNotSame(calMidlet.calm, MIDletBridge.getCurrentMIDlet());
    }
}
