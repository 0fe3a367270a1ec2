/*
 * Checks sending an entry over BlueCove's emulated Bluetooth. The phone, run on the test thread's
 * stack, serves the entry selected in the day list. A second emulated device on a new stack looks
 * up the service, connects and reads it. The entry arrives as its nine fields, each followed by a
 * semicolon.
 */
package calendario;

import static org.junit.Assert.assertEquals;

import calendario.gui.calMenuScreen;

import java.io.InputStream;

import javax.bluetooth.DiscoveryAgent;
import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.List;

import com.intel.bluetooth.BlueCoveImpl;
import com.intel.bluetooth.EmulatorTestsHelper;
import com.intel.bluetooth.MicroeditionConnector;

import org.junit.Test;

/** Offering an entry from the day list: the phone serves it, another device takes its fields. */
public class OfferTest {

    /** One read: a short entry or reply comes in one piece. */
    static String readOnce(InputStream in) throws Exception {
        byte[] buffer = new byte[1024];
        // Whatever the first read returns is taken as the whole message, which must fit in 1024
        // bytes.
        return new String(buffer, 0, in.read(buffer));
    }

    /** The MIDlet's threads, which have no stack of their own, share this device. */
    static void phoneOnTheEmulator() throws Exception {
        // Every emulated stack connects through this in-process server, so both devices can see
        // each other.
        EmulatorTestsHelper.startInProcessServer();
        EmulatorTestsHelper.useThreadLocalEmulator();
        // Threads started later, such as those of the MIDlet, use the test thread's stack.
        BlueCoveImpl.setDefaultThreadBluetoothStackID(BlueCoveImpl.getThreadBluetoothStackID());
    }

    @Test
    public void theSelectedEntryIsServedToAnotherDevice() throws Exception {
        phoneOnTheEmulator();
        Phone.start();
        DayListTest.add("2", "0", DayListTest.date(0), "Toplant\u0131 BT");
        Phone.menu(1);
        List list = Phone.waitFor(List.class);
        list.setSelectedIndex(Phone.entries().indexOf("Toplant\u0131: Toplant\u0131 BT"), true);
        Phone.command("G\u00f6nder");
        // The send list title shows once the phone has started serving the entry.
        Phone.waitUntil(() -> "G\u00f6nder... ".equals(Phone.current().getTitle()), "the send list");

        String[] received = new String[1];
        EmulatorTestsHelper.runNewEmulatorStack(() -> {
            try {
                DiscoveryAgent agent = LocalDevice.getLocalDevice().getDiscoveryAgent();
                String url = null;
                // selectService returns null while no matching service is found, so the lookup is
                // tried up to ten times.
                for (int i = 0; i < 10 && url == null; i++) {
                    url = agent.selectService(new UUID(0x0003), ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
                }
                StreamConnection connection = (StreamConnection) MicroeditionConnector.open(url);
                received[0] = readOnce(connection.openInputStream());
                connection.close();
            } catch (Exception e) {
                received[0] = e.toString();
            }
        }).join(30000);
        String today = DayListTest.date(0);
        // Empty fields leave adjacent semicolons, so the two empty fields after the description
        // appear as ";;" before "0;0;".
        assertEquals("2;0;" + today + ";" + today + ";Toplant\u0131 BT;;;0;0;", received[0]);
        Phone.command("Geri");
        Phone.waitFor(List.class);
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
    }
}
