/*
 * Draws a centred, boxed menu of five labelled entries on a canvas and turns key presses and soft
 * commands into actions on the application's other screens. Colors come from the midlet's color
 * table, and the font, screen size and extra text offset are fixed in the no-argument constructor,
 * so paint works from cached values. keyPressed moves the selected index with wraparound and
 * repaints. FIRE, key 5 and the select command all pass that index to activateItem, which maps
 * positions to screens. menuItems and menuIcons are parallel arrays, so the entry at index i draws
 * the icon at the same index.
 */
package calendario.gui;

import calendario.launch.calMidlet;
import calendario.utils.calColor;
import calendario.utils.calImageLoader;
import calendario.utils.calResourceBundle;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Ana ekranimiz.....
 */
public class calMenuScreen extends Canvas implements CommandListener {

    /**
     * Ana menumuzde kullanacagimiz Ekran fontu
     */
    private Font font;
    /**
     * Menude kullanacagimiz itemler
     */
    private String[] menuItems = {
        calResourceBundle.getString("calendar"),
        calResourceBundle.getString("appointment"),
        calResourceBundle.getString("contact"),
        calResourceBundle.getString("options"),
        calResourceBundle.getString("exit"),};
    /**
     * Iconlarimizin oldugu liste.
     */
    private String menuIcons[] = {
        "/emblem-calendar.png", "/emblem-todo.png",
        "/emblem-people.png", "/emblem-work.png", "/gtk-quit.png"
    };
    /**
     * Secilen item.
     */
    private int selected = 0;
    /**
     * Yazinin dikey kaydirma payi
     */
    private int textOffset = 3;
    /**
     * Menumuzun eni.
     */
    private int menuWidth = -1;
    /**
     * Yazi rengi.
     */
    private int textColor;
    /**
     * Secilen yazi rengi.
     */
    private int selectedTextColor;
    /**
     * Secilen background rengi.
     */
    private int selectedBgColor;
    /**
     * Menu background rengi.
     */
    private int menuBgColor;
    /**
     * Icon bg rengi.
     */
    private int iconBgColor;
    /**
     * Border rengi
     */
    private int borderColor;
    /**
     * Ekran arka plan rengi.
     */
    private int screenBgColor;
    /**
     * Arka plan boyansin mi?
     */
    private boolean paintBackground;
    /**
     * Exit command'imiz
     */
    private Command exitCommand;
    /**
     * Select command'imiz
     */
    private Command selectCommand;
    /**
     * Image loader
     */
    private calImageLoader imageLoader;
    /**
     * Ekran genişlik
     */
    private int screenWidth;
    /**
     * Ekran yükseklik
     */
    private int screenHeight;
    /**
     * Ekran fontunun yüksekligi
     */
    private int lineHeight;
    /**
     * Font secenegine gore yazinin ek dikey kaydirma payi
     */
    private int fontSpace;

    /**
     * Sets up colors, both commands and the image loader as the no-argument constructor does, but
     * adds no commands and sets no listener. The font, screen size, line height and fontSpace
     * fields are assigned only by the no-argument constructor, and the argument is not read.
     */
    public calMenuScreen(calMenuScreen m) {

        // >Renkler...
        calMidlet.calm.returnColor().getColor("backgroundColor");
        // Each color is copied into an int field by key from the midlet's color table at
        // construction, so this instance keeps the colors it was built with.
        textColor = calMidlet.calm.returnColor().getColor("menuTxt");
        selectedTextColor = calMidlet.calm.returnColor().getColor("menuSTxt");
        selectedBgColor = calMidlet.calm.returnColor().getColor("menuSBg");
        menuBgColor = calMidlet.calm.returnColor().getColor("menuBg");
        iconBgColor = calMidlet.calm.returnColor().getColor("menuIBg");
        borderColor = calMidlet.calm.returnColor().getColor("border");
        screenBgColor = calMidlet.calm.returnColor().getColor("bgColor");
        //<
        paintBackground = true;

        exitCommand = new Command(calResourceBundle.getString("exit"), Command.EXIT, 1);
        selectCommand = new Command(calResourceBundle.getString("select"), Command.ITEM, 1);

        imageLoader = new calImageLoader();

        repaint();

    }

    public calMenuScreen() {

        // >Renkler...
        calMidlet.calm.returnColor().getColor("backgroundColor");
        textColor = calMidlet.calm.returnColor().getColor("menuTxt");
        selectedTextColor = calMidlet.calm.returnColor().getColor("menuSTxt");
        selectedBgColor = calMidlet.calm.returnColor().getColor("menuSBg");
        menuBgColor = calMidlet.calm.returnColor().getColor("menuBg");
        iconBgColor = calMidlet.calm.returnColor().getColor("menuIBg");
        borderColor = calMidlet.calm.returnColor().getColor("border");
        screenBgColor = calMidlet.calm.returnColor().getColor("bgColor");
        //<
        paintBackground = true;

        exitCommand = new Command(calResourceBundle.getString("exit"), Command.EXIT, 1);
        selectCommand = new Command(calResourceBundle.getString("select"), Command.ITEM, 1);

        imageLoader = new calImageLoader();


        // >Komutlarımızı ekle.
        addCommand(exitCommand);
        addCommand(selectCommand);
        // <Komutlarımız eklendi

        setCommandListener(this);

        // >Font özellik
        screenWidth = getWidth();
        // Screen size is read once here, and paint keeps using these values for centring even if
        // the canvas size changes later.
        screenHeight = getHeight();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        // lineHeight is the row pitch for every menu row, for the border height and for vertical
        // centring.
        lineHeight = font.getHeight();

        // When boolean option 129 is set, each label is pushed down by a full line height.
        // calOptionsForm stores its font checkbox under this same option number.
        fontSpace = calMidlet.calm.returnOptions().cdct.getBooleanOption(129) ? lineHeight : 0;

    }

    protected void paint(Graphics g) {

        // >Arka plan renk
        if (paintBackground) {
            g.setColor(screenBgColor);
            g.fillRect(0, 0, screenWidth, screenHeight);
        }

        // >Font ayarlari
        g.setFont(font);

        // >Menu icin yukseklik ve genisligi hesaplamak
        int menuHeight = menuItems.length * lineHeight + 3;
        // Example: five items at lineHeight 15 give a menuHeight of 78, and on a 320-pixel-high
        // screen menuY is (320 - 78) / 2 = 121.
        int menuY = (screenHeight - menuHeight) / 2;

        // menuWidth starts at -1 and is computed only on the first paint as the widest label plus
        // 20 pixels, so a 60-pixel label gives 80. Later paints reuse that value.
        if (menuWidth < 0) {

            for (int i = 0; i < menuItems.length; i++) {
                menuWidth = Math.max(menuWidth, 20 + font.stringWidth(menuItems[i]));
            }
        }

        // With a screen width of 320 and a menuWidth of 80, menuX is 160 - 40 = 120.
        int menuX = (screenWidth / 2) - (menuWidth / 2);

        // Ikon listesi uzerinde senkronize cizim
        synchronized (menuIcons) {

            // >Itemleri çizdir.!!
            for (int i = 0; i < menuItems.length; i++) {

                // Piktogram arka plani
                g.setColor(iconBgColor);
                // A 15-pixel icon strip is painted at the left of every row first.
                g.fillRect(menuX + 2, menuY + (lineHeight * i) + 2, 15, lineHeight);

                // The selected row is filled across nearly the whole menu width, covering the icon
                // strip just painted. Other rows fill only to the right of the strip, from menuX +
                // 17, so the strip color stays visible there.
                if (i == selected) {

                    // Menu yazilari
                    g.setColor(i == selected ? selectedBgColor : menuBgColor);
                    g.fillRect(menuX + 2, menuY + (lineHeight * i) + 2, menuWidth - 3, lineHeight);

                } else {
                    // Menu yazilari
                    g.setColor(menuBgColor);
                    g.fillRect(menuX + 17, menuY + (lineHeight * i) + 2, menuWidth - 18, lineHeight);

                }
                // Option 128 decides whether icons are drawn. The icon x works out to menuX + 2
                // for even sizes, e.g. 160 - 38 = 122.
                if (calMidlet.calm.returnOptions().cdct.getBooleanOption(128)) {
                    g.drawImage(imageLoader.image(menuIcons[i]), ((screenWidth / 2) - ((menuWidth - 4) / 2)), menuY + (i * lineHeight) + 2, 0);
                }

                g.setColor(i == selected ? selectedTextColor : textColor);
                // Text starts near menuX + 18, e.g. 160 - 22 = 138, just right of the icon strip.
                // Its y adds textOffset and fontSpace to the row top.
                g.drawString(menuItems[i], (screenWidth / 2) - ((menuWidth - 36) / 2), (menuY + (i * lineHeight)) + textOffset + fontSpace, 0);

            }

        }

        // >Cerceveyi ciz...
        g.setColor(borderColor);
        // The border encloses all rows plus 3 pixels, matching menuHeight.
        g.drawRect(menuX, menuY, menuWidth, lineHeight * menuItems.length + 3);

    }

    public void keyPressed(int keyCode) {

        // getGameAction maps device keys to directions, and number keys 2, 5 and 8 are checked as
        // well so that keypads without direction keys still work.
        int action = getGameAction(keyCode);
        if (action == FIRE || keyCode == KEY_NUM5) {
            // Activation does not repaint, because the called screen takes over the display.
            activateItem(selected);
        } else if (action == UP || keyCode == KEY_NUM2) {
            // Moving up from index 0 wraps to the last entry, 4.
            selected = selected - 1 >= 0 ? (selected - 1) : menuItems.length - 1;
            repaint();
        } else if (action == DOWN || keyCode == KEY_NUM8) {
            // The pre-increment and modulo wrap down from 4 to 0: ++selected gives 5, and 5 % 5 is
            // 0.
            selected = ++selected % menuItems.length;
            repaint();
        }

    }

    /**
     * Maps menu positions to actions in the order of menuItems: calendar, day view, contact (a
     * platform request), options form and quit. Any other index does nothing.
     */
    private static void activateItem(int i) {
        switch (i) {

            case 0:
                calMidlet.calm.returnCalendar().activate();
                break;

            case 1:
                calMidlet.calm.returnCalendarDay().activate(false);
                break;

            case 3:
                calMidlet.calm.returnOptions().optionsForm.activate();
                break;

            case 2:
                try {
                    // Asks the platform to open a fixed web address. If the device cannot handle
                    // the request, the exception is swallowed and the menu stays.
                    calMidlet.calm.platformRequest("http://mobile-planner.example");
                } catch (ConnectionNotFoundException ex) {
                    //Ignore exception
                }
                break;

            case 4:
                calMidlet.calm.quit();
                break;

        }

    }

    /**
     * The two checks are independent: the exit command quits, and select activates whichever entry
     * is highlighted.
     */
    public void commandAction(Command c, Displayable d) {

        if (c == exitCommand) {
            calMidlet.calm.quit();
        }
        if (c == selectCommand) {
            activateItem(selected);
        }

    }// CommandAction

    public void activate() {
        // Shows this canvas on the midlet's shared display.
        calMidlet.display.setCurrent(this);
    }// Activate

}
