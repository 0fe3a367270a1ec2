/*
 * Loads an image from an application resource path, returning null if Image.createImage throws any
 * exception.
 */
package calendario.utils;

import javax.microedition.lcdui.Image;

public class calImageLoader {
    
    public calImageLoader() {    }
    
    public Image image(String s) {
        try {
            return Image.createImage(s);
        } catch (Exception e) {
            return null;
        }       
    }
}
