package calendario;

import static org.junit.Assert.fail;

import calendario.gui.calMenuScreen;
import calendario.launch.calMidlet;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The phone for the tests: the real MIDlet in headless MicroEmulator, in this JVM, driven by keys
 * and by the commands of the screen on display.
 */
public final class Phone {

    /** Starts the MIDlet once per JVM and waits for the main menu. */
    public static calMenuScreen start() throws Exception {
        // The MIDlet and its in-memory record stores live for the whole JVM, so every test sees
        // what earlier tests stored.
        if (calMidlet.calm == null) {
            // The system class loader lets the tests and the MIDlet share classes, so statics such
            // as calMidlet.calm are the same. The memory RMS keeps nothing past the JVM.
            Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "calendario.launch.calMidlet"});
        }
        return waitFor(calMenuScreen.class);
    }

    public static Displayable current() {
        // The display is null until the MIDlet has set it.
        return calMidlet.display == null ? null : calMidlet.display.getCurrent();
    }

    /** Waits up to ten seconds for a screen of the given type. */
    public static <T> T waitFor(Class<T> type) throws InterruptedException {
        waitUntil(() -> type.isInstance(current()), "a " + type.getSimpleName());
        return type.cast(current());
    }

    /** Waits up to ten seconds for the condition, and a little more for the screen to settle. */
    public static void waitUntil(BooleanSupplier condition, String what) throws InterruptedException {
        // At most 200 checks 50 ms apart, which is 10 s.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        // After 50 ms the condition is checked again. A screen that passed and then changed fails
        // here.
        Thread.sleep(50);
        if (!condition.getAsBoolean()) {
            fail("waited for " + what + ", but " + current() + " is on display");
        }
    }

    /** A key press on the screen on display, as the device sends it. */
    public static void key(int keyCode) throws InterruptedException {
        MIDletBridge.getMIDletAccess(calMidlet.calm).getDisplayAccess().keyPressed(keyCode);
        // Gives the key event time to be handled before the next step.
        Thread.sleep(100);
    }

    /** Fires the command with this label of the screen on display through its listener. */
    public static void command(String label) throws Exception {
        Displayable d = current();
        // getCommands and getCommandListener are not public on Displayable, so they are called by
        // reflection. The first command with the exact label fires.
        for (Object c : (Vector<?>) call(d, "getCommands")) {
            if (((Command) c).getLabel().equals(label)) {
                fire((Command) c, d);
                return;
            }
        }
        fail("no command " + label + " on " + d);
    }

    /** Picks an entry of the list on display, as a user selects it. */
    public static void select(int index) throws Exception {
        List list = (List) current();
        list.setSelectedIndex(index, true);
        // setSelectedIndex alone notifies no listener. Firing SELECT_COMMAND does, as a user's
        // select would.
        fire(List.SELECT_COMMAND, list);
    }

    private static void fire(Command c, Displayable d) throws Exception {
        ((CommandListener) call(d, "getCommandListener")).commandAction(c, d);
        Thread.sleep(100);
    }

    private static Object call(Displayable d, String method) throws Exception {
        // Looked up on Displayable itself, where the methods are declared, not on the screen's
        // subclass.
        Method m = Displayable.class.getDeclaredMethod(method);
        m.setAccessible(true);
        return m.invoke(d);
    }

    /** A private field of a screen. */
    public static Object field(Object o, String name) {
        try {
            // Only fields declared by the object's own class are found. A field of a superclass
            // gives an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the main menu, moves to the entry and selects it with the centre key. */
    public static void menu(int index) throws Exception {
        calMenuScreen menu = waitFor(calMenuScreen.class);
        // Presses down until the entry is selected. The index must be a menu entry, or this never
        // ends.
        while ((Integer) field(menu, "selected") != index) {
            key(Canvas.KEY_NUM8);
        }
        key(Canvas.KEY_NUM5);
    }

    /** The item of the form on display with this label. */
    public static Item item(String label) {
        Form form = (Form) current();
        for (int i = 0; i < form.size(); i++) {
            if (label.equals(form.get(i).getLabel())) {
                return form.get(i);
            }
        }
        fail("no item " + label + " on the form");
        // fail throws, so this line is never reached. It only satisfies the compiler.
        return null;
    }

    /** The entries of the list on display. */
    public static java.util.List<String> entries() {
        List list = (List) current();
        java.util.List<String> entries = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            entries.add(list.getString(i));
        }
        return entries;
    }
}
