/*
 * Takes entries that another emulated Bluetooth device offers, through the send list opened from
 * the day list. search confirms the current step with Tamam and waits until the send list reaches
 * the wanted mode with a list on display: mode 1 lists devices found, mode 2 lists services. The
 * peer offers three entries one after another. The test checks that each take adds one entry to
 * today's list.
 */
package calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calendario.data.calReturnData;
import calendario.gui.calDateSendList;
import calendario.gui.calMenuScreen;
import calendario.launch.calMidlet;
import calendario.modules.bluetooth.calBluetoothRFCOMMServer;

import java.util.Arrays;
import java.util.Collections;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.List;

import com.intel.bluetooth.EmulatorTestsHelper;

import org.junit.Test;

/** Taking an entry that another device offers, through the send list. */
public class TakeTest {

    private static void search(calDateSendList sendList, int mode) throws Exception {
        Phone.command("Tamam");
        if (mode == 1) {                                            // a service search ends at once
            assertEquals("Ara...", Phone.waitFor(Alert.class).getString());
        }
        // Checking the mode field alone is not enough; the list must also be on display before the
        // caller reads its entries.
        Phone.waitUntil(() -> (Integer) Phone.field(sendList, "mode") == mode && Phone.current() instanceof List,
                "the list of mode " + mode);
    }

    @Test
    public void anEntryOfferedByAnotherDeviceShowsInTheDayList() throws Exception {
        OfferTest.phoneOnTheEmulator();
        Phone.start();
        calDateSendList sendList = calMidlet.calm.returnDateSendList();
        Phone.menu(1);
        Phone.waitFor(List.class);
        // Gönder with an empty day list still opens the send list, which then shows two Bluetooth
        // entries.
        Phone.command("G\u00f6nder");                               // no entry: nothing is offered
        assertEquals(Arrays.asList("Bluetooth", "Bluetooth"), Phone.entries());
        search(sendList, 1);                                        // no other device in range
        assertEquals(Arrays.asList(), Phone.entries());
        Phone.command("Geri");
        Phone.waitFor(List.class);

        String today = DayListTest.date(0);
        // 110 copies of an 11-character phrase make 1210 characters, so the description is longer
        // than 1024 bytes.
        String notes = String.join("", Collections.nCopies(110, "Not satiri ")); // over 1024 bytes
        EmulatorTestsHelper.runNewEmulatorStack(() -> {            // offers the next entry once one is taken
            new calBluetoothRFCOMMServer(new Object[] {"4", "0", today, today, "Bayram", "", "", "0", "0"}).run();
            new calBluetoothRFCOMMServer(new Object[] {"2", "0", today, today, "Kurul", "", "", "0", "0"}).run();
            new calBluetoothRFCOMMServer(new Object[] {"0", "0", today, today, notes, "", "", "0", "0"}).run();
        });
        for (int taken = 1; taken <= 3; taken++) {
            Phone.command("G\u00f6nder");
            search(sendList, 1);                                    // the search starts over
            assertEquals(1, Phone.entries().size());
            search(sendList, 2);
            assertEquals(Arrays.asList("Sunucu"), Phone.entries()); // a taken entry is no longer listed
            Phone.command("Tamam");
            // The loop counter is copied into a local the lambda can capture, and the day list
            // must grow by exactly one per take.
            int entries = taken;
            Phone.waitUntil(() -> calReturnData.returnData(today).length == entries, "entry " + taken);
            Phone.command("Geri");
            assertEquals(today, Phone.waitFor(List.class).getTitle());
        }
        // The day list shows the three entries with their category labels in this order, which
        // differs from the order they were taken.
        assertEquals(Arrays.asList("Haf\u0131za: " + notes, "Toplant\u0131: Kurul", "Tatil: Bayram"), Phone.entries());
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
        // Today is marked in the calendar once it holds entries.
        assertTrue(calReturnData.returnAppData(today) != -1);
    }
}
