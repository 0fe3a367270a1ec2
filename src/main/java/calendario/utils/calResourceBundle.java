package calendario.utils;

import java.util.Hashtable;

/**
 * Base of the cal_XX text tables in calendario.lang. The bundle is chosen once, by the first two
 * letters of microedition.locale; cal_EN serves where no such class exists.
 */
public class calResourceBundle
{
    protected Hashtable resources = new Hashtable();
    private static calResourceBundle bundle;

    /**
     * A key that the bundle lacks returns the key itself, so a screen never gets a null label.
     */
    public static String getString(String key)
    {
        // Chosen once. A later change of locale is not seen.
        if (bundle == null)
        {
            String locale = System.getProperty("microedition.locale");
            // "tr-TR" gives "TR". A null locale, or one shorter than two characters, gives "EN".
            String lang = (locale != null && locale.length() >= 2) ? locale.substring(0, 2).toUpperCase() : "EN";
            try
            {
                // Any failure, including a missing class or one that is not a calResourceBundle,
                // falls back to cal_EN.
                bundle = (calResourceBundle) Class.forName("calendario.lang.cal_" + lang).newInstance();
            }
            catch (Exception e)
            {
                bundle = new calendario.lang.cal_EN();
            }
        }
        String value = (String) bundle.resources.get(key);
        return value != null ? value : key;
    }
}
