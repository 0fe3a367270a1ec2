package calendario.utils;

import calendario.launch.calMidlet;

import javax.microedition.lcdui.Font;

public class calFont {

    /**
     * Option 67 holds the size choice of the options form: 0 "+", 1 "orta", 2 "-".
     */
    public static int FontSize() {
        switch (calMidlet.calm.returnOptions().cdct.getIntOption(67)) {
            case 0: return Font.SIZE_LARGE;
            case 2: return Font.SIZE_SMALL;
            // A missing option reads as 0 and gives the large size. Any value other than 0 or 2
            // gives medium.
            default: return Font.SIZE_MEDIUM;
        }
    }
}
