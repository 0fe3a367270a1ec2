package calendario.launch;

import java.util.Hashtable;

/**
 * Stand-in for the Vserv ad service (VservManager of its SDK). It shows no ad: the start "ad"
 * hands over to the app at once, the end "ad" ends the MIDlet.
 */
public class VservManager
{
    /**
     * Set once the start ad is over; from then on startApp starts the app itself.
     */
    public static boolean startMainApp = false;
    private calMidlet midlet;

    /**
     * The ad configuration is not read: there is no ad to show.
     */
    public VservManager(calMidlet midlet, Hashtable config)
    {
        this.midlet = midlet;
    }

    public void showAtStart()
    {
        startMainApp = true;
        midlet.constructorMainApp();
        midlet.startMainApp();
    }

    public void showAtEnd()
    {
        midlet.notifyDestroyed();
    }
}
