package calendario;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import calendario.gui.calMenuScreen;
import calendario.launch.calMidlet;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The phone for the tests: the real MIDlet in headless MicroEmulator, in this JVM, driven by keys
 * and by the commands of the screen on display.
 */
public final class Phone {

    /** Starts the MIDlet once per JVM and waits for the main menu. */
    public static calMenuScreen start() throws Exception {
        if (calMidlet.calm == null) {
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "calendario.launch.calMidlet"});
        }
        return waitFor(calMenuScreen.class);
    }

    public static Displayable current() {
        return calMidlet.display == null ? null : calMidlet.display.getCurrent();
    }

    /** Waits up to ten seconds for a screen of the given type. */
    public static <T> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Displayable d = current();
            if (type.isInstance(d)) {
                Thread.sleep(50);
                return type.cast(d);
            }
            Thread.sleep(50);
        }
        fail("no " + type.getSimpleName() + " on display, but " + current());
        return null;
    }

    /** A key press on the screen on display, as the device sends it. */
    public static void key(int keyCode) throws InterruptedException {
        MIDletBridge.getMIDletAccess(calMidlet.calm).getDisplayAccess().keyPressed(keyCode);
        Thread.sleep(100);
    }

    /** Fires the command with this label of the screen on display through its listener. */
    public static void command(String label) throws Exception {
        Displayable d = current();
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(d)) {
            if (((Command) c).getLabel().equals(label)) {
                ((CommandListener) listener.invoke(d)).commandAction((Command) c, d);
                Thread.sleep(100);
                return;
            }
        }
        assertTrue("no command " + label + " on " + d, false);
    }
}
