/*
 * Supplies the colour of each named screen element for the theme stored in option 64. A theme
 * index inside the table selects one row of fixed colours, and any other index gets one random
 * colour per element. Screens then look up colours by name, and the name's position in names
 * selects the matching column of that row.
 */
package calendario.utils;

import calendario.launch.calMidlet;

import java.util.Random;

/**
 * Screen colours by the theme in option 64, in the order of the options form: Varsayılan,
 * İlkbahar, Yaz, Sonbahar, Kış, Siyah, Beyaz, Rastgele.
 */
public class calColor {

    /**
     * Each name's position is the column it reads in every theme row, so there are 18 names and
     * each row holds 18 colours.
     */
    private static final String[] names = {
        "backgroundColor", "bgColor", "border", "menuTxt", "menuSTxt", "menuSBg", "menuBg", "menuIBg",
        "topTxt", "headerTxt", "headerBg", "dateTxt1", "dateTxt2", "dateBg1", "dateBg2", "dateSTxt",
        "dateSTBg", "dateCurr"
    };
    /**
     * There are seven rows, indexes 0 to 6, so the eighth choice of the options form (value 7)
     * falls outside the table and takes the random branch.
     */
    private static final int[][] themes = {
        {0xFFFFFF, 0xFFFFFF, 0x000000, 0x000000, 0xFFFFFF, 0x3366CC, 0xE0E8F0, 0xB0C4DE,
         0x000000, 0xFFFFFF, 0x3366CC, 0x000000, 0x000000, 0xFFFFFF, 0xE0E8F0, 0xFFFFFF, 0x3366CC, 0xCC0000},
        {0xF0FFF0, 0xF0FFF0, 0x2E8B57, 0x004000, 0xFFFFFF, 0x3CB371, 0xDFF5DF, 0x98FB98,
         0x006400, 0xFFFFFF, 0x3CB371, 0x004000, 0x004000, 0xFFFFFF, 0xDFF5DF, 0xFFFFFF, 0x3CB371, 0xFF1493},
        {0xFFFDE0, 0xFFFDE0, 0xFF8C00, 0x603000, 0x000000, 0xFFD700, 0xFFF5C0, 0xFFA500,
         0x8B4500, 0x000000, 0xFFD700, 0x603000, 0x603000, 0xFFFFFF, 0xFFF5C0, 0x000000, 0xFFD700, 0xFF0000},
        {0xFAEBD7, 0xFAEBD7, 0x8B4513, 0x5C3317, 0xFFFFFF, 0xA0522D, 0xF5DEB3, 0xD2691E,
         0x8B4513, 0xFFFFFF, 0xA0522D, 0x5C3317, 0x5C3317, 0xFFF8F0, 0xF5DEB3, 0xFFFFFF, 0xA0522D, 0xB22222},
        {0xF0F8FF, 0xF0F8FF, 0x4682B4, 0x00008B, 0xFFFFFF, 0x4682B4, 0xDDEEFF, 0xADD8E6,
         0x00008B, 0xFFFFFF, 0x4682B4, 0x00008B, 0x00008B, 0xFFFFFF, 0xDDEEFF, 0xFFFFFF, 0x4682B4, 0xDC143C},
        {0x000000, 0x000000, 0xC0C0C0, 0xC0C0C0, 0x000000, 0xC0C0C0, 0x202020, 0x404040,
         0xFFFFFF, 0x000000, 0xC0C0C0, 0xC0C0C0, 0xC0C0C0, 0x101010, 0x303030, 0x000000, 0xC0C0C0, 0xFF4040},
        {0xFFFFFF, 0xFFFFFF, 0x808080, 0x000000, 0x000000, 0xD0D0D0, 0xFFFFFF, 0xF0F0F0,
         0x000000, 0x000000, 0xE0E0E0, 0x000000, 0x000000, 0xFFFFFF, 0xF5F5F5, 0x000000, 0xD0D0D0, 0xFF0000}
    };
    private int[] colors;

    /**
     * Rastgele picks its colours once here, so every screen built in the same start shares them.
     */
    public calColor() {
        int theme = calMidlet.calm.returnOptions().cdct.getIntOption(64);
        if (theme >= 0 && theme < themes.length) {
            // The row is assigned, not copied, so every instance with the same theme holds the
            // same array.
            colors = themes[theme];
        } else {
            Random random = new Random();
            colors = new int[names.length];
            for (int i = 0; i < colors.length; i++) {
                // Masking keeps the low 24 bits as an RGB value and drops the sign and top byte,
                // so a nextInt of -1 becomes 0xFFFFFF.
                colors[i] = random.nextInt() & 0xFFFFFF;
            }
        }
    }

    public int getColor(String name) {
        // This is a linear search over 18 names, and it is case-sensitive.
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) return colors[i];
        }
        // An unknown name yields 0, which draws as black.
        return 0;
    }
}
