/*
 * Runs the calendar application's start, pause and exit steps on the MIDP lifecycle. While
 * VservManager.startMainApp is false, startApp only hands an ad configuration table to
 * VservManager; once it is true, startApp calls startMainApp. That method shows a splash on one
 * thread and runs this object's run method on a second thread, which builds every screen and
 * helper through initScreens. run then activates the main menu on a first start, or the options
 * form after reloadApp, and drops the splash. The built objects are kept in fields, handed out by
 * the return methods, and the instance itself is published in the static calm field.
 */
package calendario.launch;

import calendario.data.calOptions;
import calendario.gui.calCalendarDay;
import calendario.gui.calCalendarScreen;
import calendario.gui.calDateFilterList;
import calendario.gui.calDateSendList;
import calendario.gui.calDateViewList;
import calendario.gui.calMenuScreen;
import calendario.utils.calColor;
import calendario.utils.calDialogues;
import calendario.utils.calGauge;
import calendario.utils.calResourceBundle;
import calendario.utils.calSplash;

import java.util.Hashtable;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Implements Runnable so that this same object is the body of the initialisation thread started by
 * startMainApp and reloadApp.
 */
public class calMidlet extends MIDlet implements Runnable
{
    /**
     * Static so other classes can reach it; it is reassigned from Display.getDisplay(this) at each
     * start, at each reload and on the first run.
     */
    public static Display display;
    private calSplash splash;
    private calOptions options;
    private calMenuScreen menuScreen;
    private calCalendarScreen calendarScreen;
    private calCalendarDay calendarDay;
    private calDateSendList dateSendList;
    private calDateViewList dateViewList;
    private calColor color;
    private calGauge gauge;
    /**
     * dialogs is assigned only in constructorMainApp and is used for the pause alert, while
     * dialogues is rebuilt by initScreens and is what returnDialogues hands out; they are separate
     * objects.
     */
    private calDialogues dialogs;
    private calDialogues dialogues;
    private calDateFilterList dateFilterList;
    /**
     * Set to this instance on the first run, before any screen is built.
     */
    public static calMidlet calm;
    public static final String version = "0.2";
    private boolean initialized;
    static Hashtable configHashTable;
    /**
     * Static and set by startApp, so repeated startApp calls before VservManager.startMainApp
     * turns true create no second VservManager.
     */
    static boolean isStartInstanceRunning = false;
    /**
     * Once reloadApp sets this it is never cleared, so every later run takes the reload branch.
     */
    private boolean reloading;

    public void startMainApp()
    {
        display = Display.getDisplay(this);
        //create splash screen
        splash = new calSplash(display);
        // Splash and initialisation run on separate threads, so initScreens writes progress into
        // the splash while the splash thread runs, and startMainApp itself returns at once.
        Thread splashThread = new Thread(splash);
        splashThread.start();
        Thread initThread = new Thread(this);
        initThread.start();
    }

    public void run()
    {
        if (!reloading) //first start
        {
            // calm is published before initScreens, so the instance is reachable through the
            // static field while the screens are being constructed.
            calm = this;
            display = Display.getDisplay(this);
            //initializing Midlet
            initScreens();
            //setting Current menu - Start Screen
            menuScreen.activate();
            // initialized is true here only because initScreens finished. Clearing splash
            // afterwards makes returnSplash yield null from then on.
            splash.isInit(initialized);
            splash = null;
        }
        else //reload
        {
            initScreens();
            splash.isInit(initialized);
            splash = null;
            // A reload returns to the options form rather than to the main menu.
            options.optionsForm.activate();
        }
    }

    private void initScreens()
    {
        // Each stage writes a progress value and label into the splash before building its
        // objects. The values rise 0, 1, 2, 3, 7, 8, 9, and the labels are literal text, not
        // bundle lookups.
        splash.length = 0;
        splash.current = "Se\u00e7enekler";
        // A field is nulled before its replacement is built, so on reload this field no longer
        // holds the old object while the new one is constructed.
        options = null;
        options = new calOptions();

        splash.length = 1;
        splash.current = "Renkler";
        color = null;
        color = new calColor();


        splash.length = 2;
        splash.current = "Ara\u00e7lar";
        dateFilterList = null;
        dateViewList = null;
        dateSendList = new calDateSendList();
        dateFilterList = new calDateFilterList();
        dateViewList = new calDateViewList();

        dialogues = null;
        dialogues = new calDialogues();
        gauge = new calGauge();

        splash.length = 3;
        splash.current = "takvim";
        calendarScreen = null;
        calendarScreen = new calCalendarScreen();

        splash.length = 7;
        splash.current = "bug\u00fcn\u00fcn verisi";
        calendarDay = null;
        calendarDay = new calCalendarDay();

        splash.length = 8;
        splash.current = "anamen\u00fc";
        menuScreen = null;
        menuScreen = new calMenuScreen();
        splash.length = 9;
        splash.current = "tamamland\u0131";
        // Set only after every constructor has returned. If one throws, the exception ends the
        // init thread and run never reaches splash.isInit.
        initialized = true;
    }

    /** return methods */
    public calSplash returnSplash()
    {
        return splash;
    }

    public calOptions returnOptions()
    {
        return options;
    }

    public calMenuScreen returnMenu()
    {
        return menuScreen;
    }

    public calCalendarScreen returnCalendar()
    {
        return calendarScreen;
    }

    public calCalendarDay returnCalendarDay()
    {
        return calendarDay;
    }

    public calDialogues returnDialogues()
    {
        return dialogues;
    }

    public calDateFilterList returnDateFilterList()
    {
        return dateFilterList;
    }

    public calDateViewList returnDateViewList()
    {
        return dateViewList;
    }

    public calDateSendList returnDateSendList()
    {
        return dateSendList;
    }

    public calColor returnColor()
    {
        return color;
    }

    public calGauge returnGauge()
    {
        return gauge;
    }

    public void pauseMainApp()
    {
        // The alert text comes from the active bundle's "continue" entry. It relies on dialogs, so
        // constructorMainApp must have run before the first pause.
        Alert alert = dialogs.calInfo(calResourceBundle.getString("continue"));
        // The alert closes after 1000 ms. Showing an Alert with setCurrent alone returns the
        // display to the previous screen when it closes.
        alert.setTimeout(1000);
        display.setCurrent(alert);
    }

    /**
     * Empty body: nothing is released here, including when quit calls it.
     */
    public void destroyApp(boolean unconditional)
    {
    }

    public void reloadApp()
    {
        // Must be set before the init thread starts so that run takes the reload branch.
        reloading = true;
        display = Display.getDisplay(this);
        //create splash screen
        splash = new calSplash(display);
        Thread splashThread = new Thread(splash);
        splashThread.start();
        Thread initThread = new Thread(this);
        initThread.start();
    }

    public int gc()
    {
        // System.gc only requests a collection; the method always returns 0.
        System.gc();
        return 0;
    }

    public void quit()
    {
        // destroyApp does nothing, so the exit work consists of building this table and calling
        // VservManager.showAtEnd.
        destroyApp(false);
        // ad configuration for the end of the application
        configHashTable = new Hashtable();

        // Name of the static ad resource
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        // VservAd zone Id
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        // HTML Template used for display the ads
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        // Mandatory ? true/false
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdOnlyOnFailure", "false");
        // Supported screen sizes
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        // Static ad position
        configHashTable.put("staticAdPosition","0");
        // Show ads (global)
        configHashTable.put("showAds", "true");
        // This table matches the one built in startApp except that staticAdTemplate names the end
        // template.
        new VservManager(this,configHashTable).showAtEnd();
    }

    public void pauseApp()
    {
        // Until VservManager.startMainApp is true a pause does nothing; after that it shows the
        // pause alert.
        if (!VservManager.startMainApp)
        {
            return;
        }
        else
        {
            pauseMainApp();
        }
    }

    public void constructorMainApp()
    {
        // The only assignment of dialogs, which pauseMainApp depends on.
        dialogs = new calDialogues();
    }

    protected void startApp()
    {
        // The platform calls startApp again on resume. Once startMainApp is true, each call
        // therefore runs startMainApp, which makes a new splash and rebuilds every screen.
        if (VservManager.startMainApp)
        {
            startMainApp();
            return;
        }
        if (isStartInstanceRunning)
        {
            return;
        }
        // Set before the table is built and never cleared here, so only the first call made while
        // startMainApp is false reaches VservManager.
        isStartInstanceRunning = true;
        // ad configuration for the start of the application
        configHashTable = new Hashtable();


        // Name of the static ad resource
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        // VservAd zone Id
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        // HTML Template used for display the ads
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        // Mandatory ? true/false
        configHashTable.put("viewMandatory", "true");
        configHashTable.put("staticAdOnlyOnFailure", "false");
        // Supported screen sizes
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        // Static ad position
        configHashTable.put("staticAdPosition","0");
        // Show ads (global)
        configHashTable.put("showAds", "true");
        // show the start ads
        new VservManager(this, configHashTable).showAtStart();
    }
}
