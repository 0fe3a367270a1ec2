/*
 * Loading screen that shows the loading word plus the public current text at the bottom and, near
 * the centre, one of eleven rating images picked by the public length field, which must stay
 * between 0 and 10. Callers update those fields while run, once started on a thread, makes the
 * canvas current and requests repaints in a loop with no pause until isInit(true) sets the
 * volatile initialized flag.
 */
package calendario.utils;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public class calSplash extends Canvas implements Runnable {
    
    public int length = 0;
    public String current = "";
    private String[] ratingImages;
    private volatile boolean initialized;
    private int width, height;
    private Display display;
    private calImageLoader imageLoader;
    
    public calSplash(Display display) {
        
        new Timer();
        ratingImages = new String[11];
        ratingImages[0] = "/rating_0.gif";
        ratingImages[1] = "/rating_1.gif";
        ratingImages[2] = "/rating_2.gif";
        ratingImages[3] = "/rating_3.gif";
        ratingImages[4] = "/rating_4.gif";
        ratingImages[5] = "/rating_5.gif";
        ratingImages[6] = "/rating_6.gif";
        ratingImages[7] = "/rating_7.gif";
        ratingImages[8] = "/rating_8.gif";
        ratingImages[9] = "/rating_9.gif";
        ratingImages[10] = "/rating_10.gif";
        imageLoader = new calImageLoader();
        this.display = display;
        width = getWidth();
        height = getHeight();
    }
    
    public void run() {
        display.setCurrent(this);
        repaint();
        while (!initialized) {
            try {                  
                repaint();
            } catch (Exception e) {}
        }
    }
    
    public void isInit(boolean bool) {
        this.initialized = bool;
    }
    
    protected void paint(Graphics g) {
        synchronized (ratingImages) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, width, height);
            g.setColor(0x000000);
            g.drawString("y\u00fckleniyor " + current, 0, height, Graphics.BOTTOM | Graphics.LEFT);
            // The image is reloaded from its resource on every paint; the -45 and -8 offsets place
            // its top-left corner relative to the screen centre.
            g.drawImage(imageLoader.image(ratingImages[length]), width / 2 - 45, height / 2 - 8, 0);
        }        
    }
}
