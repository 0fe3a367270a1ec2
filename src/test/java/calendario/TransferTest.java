/*
 * Sends the same vCalendar bytes to emulated peers three ways and checks what each peer receives.
 * A peer runs on its own emulator stack or thread and opens a server; peer publishes the Bluetooth
 * peers' connection URL through a one-element array that the test polls, and each peer accepts a
 * fixed number of clients. Receiver collects one OBEX put's name, length and body. Before each
 * send the test clears body, then waits until it is set again.
 */
package calendario;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import calendario.modules.bluetooth.calBluetoothObex;
import calendario.modules.bluetooth.calBluetoothTransmit;
import calendario.modules.calIrDAConnector;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;

import javax.bluetooth.LocalDevice;
import javax.bluetooth.ServiceRecord;
import javax.bluetooth.UUID;
import javax.microedition.io.Connection;
import javax.microedition.io.StreamConnection;
import javax.microedition.io.StreamConnectionNotifier;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.obex.HeaderSet;
import javax.obex.Operation;
import javax.obex.ResponseCodes;
import javax.obex.ServerRequestHandler;
import javax.obex.SessionNotifier;

import com.intel.bluetooth.EmulatorTestsHelper;
import com.intel.bluetooth.MicroeditionConnector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Sending data to a peer: OBEX over Bluetooth, a stream over Bluetooth, OBEX over infrared. */
public class TransferTest {

    /** An OBEX peer that keeps what one put brings. */
    static class Receiver extends ServerRequestHandler {
        /**
         * These are volatile because the peer thread writes them and the test thread polls them.
         */
        volatile String name;
        volatile Long length;
        volatile byte[] body;

        public int onPut(Operation put) {
            try {
                HeaderSet headers = put.getReceivedHeaders();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                InputStream in = put.openInputStream();
                for (int b = in.read(); b != -1; b = in.read()) {
                    bytes.write(b);
                }
                // body is assigned last, so a test that sees it non-null also sees name and
                // length.
                name = (String) headers.getHeader(HeaderSet.NAME);
                length = (Long) headers.getHeader(HeaderSet.LENGTH);
                body = bytes.toByteArray();
                return ResponseCodes.OBEX_HTTP_OK;
            } catch (Exception e) {
                // Any failure while reading answers the put with an internal-error code and leaves
                // the fields as they were.
                return ResponseCodes.OBEX_HTTP_INTERNAL_ERROR;
            }
        }
    }

    /** Another emulated device: opens the server, hands its URL on, then serves one client. */
    interface Peer {
        void serve(Connection notifier) throws Exception;
    }

    private static String peer(String serverUrl, Peer peer) throws Exception {
        // The array lets the lambda on the other stack hand the URL back to this thread.
        String[] url = new String[1];
        EmulatorTestsHelper.runNewEmulatorStack(() -> {
            try {
                Connection notifier = MicroeditionConnector.open(serverUrl);
                // The URL comes from the service record the local stack made for the server,
                // asking for no authentication or encryption.
                url[0] = LocalDevice.getLocalDevice().getRecord(notifier)
                        .getConnectionURL(ServiceRecord.NOAUTHENTICATE_NOENCRYPT, false);
                peer.serve(notifier);
            } catch (Exception e) {
                // Exceptions are only printed, so a peer that fails before publishing makes the
                // wait below time out.
                e.printStackTrace();
            }
        });
        Phone.waitUntil(() -> url[0] != null, "the peer");
        return url[0];
    }

    private static boolean alertSays(String start) {
        return Phone.current() instanceof Alert && ((Alert) Phone.current()).getString().startsWith(start);
    }

    private static final byte[] DATA = "BEGIN:VCALENDAR\r\nSUMMARY:Toplant\u0131\r\nEND:VCALENDAR\r\n".getBytes();

    @BeforeClass
    public static void phone() throws Exception {
        OfferTest.phoneOnTheEmulator();
        Phone.start();
    }

    @Test
    public void obexPutsInARowDeliverTheMemoWithItsLength() throws Exception {
        Receiver receiver = new Receiver();
        // 0x1105 is the Bluetooth OBEX Object Push class, and the peer accepts two sessions, one
        // for each put below.
        String url = peer("btgoep://localhost:" + new UUID(0x1105) + ";name=OBEX", notifier -> {
            ((SessionNotifier) notifier).acceptAndOpen(receiver);
            ((SessionNotifier) notifier).acceptAndOpen(receiver);
        });
        for (int put = 1; put <= 2; put++) {                        // the first put leaves no link open
            receiver.body = null;
            new calBluetoothObex(url, DATA).start();
            Phone.waitUntil(() -> receiver.body != null, "put " + put);
            assertEquals("Memo.vcs", receiver.name);
            // The LENGTH header must match the byte count, here the full length of DATA.
            assertEquals(Long.valueOf(DATA.length), receiver.length);
            assertArrayEquals(DATA, receiver.body);
        }
    }

    @Test
    public void transmitsInARowWriteTheServerNameAndReadTheReply() throws Exception {
        String[] got = new String[1];
        // 0x1101 is the Bluetooth Serial Port class. The peer serves two clients, keeps what each
        // writes in one read and replies Tamam.
        String url = peer("btspp://localhost:" + new UUID(0x1101) + ";name=Eko", notifier -> {
            for (int client = 0; client < 2; client++) {
                StreamConnection connection = ((StreamConnectionNotifier) notifier).acceptAndOpen();
                got[0] = OfferTest.readOnce(connection.openInputStream());
                OutputStream out = connection.openOutputStream();
                out.write("Tamam".getBytes());
                out.flush();
            }
        });
        for (int call = 1; call <= 2; call++) {                     // the first call leaves no link open
            got[0] = null;
            Thread transmit = new calBluetoothTransmit(url, DATA);
            transmit.start();
            // Ten seconds bound the wait, and a thread still alive afterwards never finished after
            // reading the reply.
            transmit.join(10000);
            assertFalse("the reply was read", transmit.isAlive());
            // The peer reads Sunucu from each client, not the DATA bytes.
            assertEquals("Sunucu", got[0]);
        }

        // An address with no peer behind it must end in an error alert whose text starts with
        // Hata: and a space.
        new calBluetoothTransmit("btspp://0B10000000FF:1", DATA).start();
        Phone.waitUntil(() -> alertSays("Hata: "), "the error alert");
        assertEquals(AlertType.ERROR, ((Alert) Phone.current()).getType());
    }

    @Test
    public void infraredPutReachesTheObexPeerOrShowsTheError() throws Exception {
        // Binding port 0 and closing the socket gets a port that is free right now, which the OBEX
        // server then takes.
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();
        // The irdaobex.peer property points the infrared connection at that local port.
        System.setProperty("irdaobex.peer", "localhost:" + port);
        Receiver receiver = new Receiver();
        SessionNotifier notifier = (SessionNotifier) MicroeditionConnector.open("tcpobex://:" + port);
        // acceptAndOpen blocks, so the single accept runs on its own thread while the connector
        // sends.
        new Thread(() -> {
            try {
                notifier.acceptAndOpen(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        Thread irda = new calIrDAConnector(DATA);
        irda.start();
        irda.join(10000);
        // The infrared put names its object VNote.vnt, unlike the Bluetooth put's Memo.vcs.
        assertEquals("VNote.vnt", receiver.name);
        assertArrayEquals(DATA, receiver.body);
        Phone.waitUntil(() -> alertSays("tamamland\u0131"), "the done dialog");
        // Closing the server leaves the port with no listener for the second send.
        notifier.close();

        irda = new calIrDAConnector(DATA);                          // nothing listens now
        irda.start();
        irda.join(10000);
        // With nothing listening, the connector shows an alert starting with Hata: instead of the
        // done dialog.
        Phone.waitUntil(() -> alertSays("Hata:"), "the error message");
    }
}
