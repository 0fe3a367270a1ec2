package calendario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calendario.data.calReturnData;
import calendario.gui.calDateSendList;
import calendario.gui.calMenuScreen;
import calendario.launch.calMidlet;
import calendario.modules.bluetooth.calBluetoothRFCOMMServer;

import java.util.Arrays;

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
        Phone.command("G\u00f6nder");                               // no entry: nothing is offered
        assertEquals(Arrays.asList("Bluetooth", "Bluetooth"), Phone.entries());
        search(sendList, 1);                                        // no other device in range
        assertEquals(Arrays.asList(), Phone.entries());
        Phone.command("Geri");
        Phone.waitFor(List.class);

        String today = DayListTest.date(0);
        EmulatorTestsHelper.runNewEmulatorStack(
                new calBluetoothRFCOMMServer(new Object[] {"4", "0", today, today, "Bayram", "", "", "0", "0"}));
        Phone.command("G\u00f6nder");
        search(sendList, 1);                                        // the search starts over
        assertEquals(1, Phone.entries().size());
        search(sendList, 2);
        assertEquals(Arrays.asList("Sunucu"), Phone.entries());
        Phone.command("Tamam");
        Phone.waitUntil(() -> calReturnData.returnData(today).length == 1, "the entry");
        Phone.command("Geri");
        assertEquals(today, Phone.waitFor(List.class).getTitle());
        assertEquals(Arrays.asList("Tatil: Bayram"), Phone.entries());
        Phone.command("Geri");
        Phone.waitFor(calMenuScreen.class);
        assertTrue(calReturnData.returnAppData(today) != -1);
    }
}
