/*
 * Full-screen canvas that shows the heap's total size and the part in use, in kilobytes, beside a
 * ten-block bar, and redraws itself about once a second from its own thread. start must be called
 * to run that thread, and run makes the canvas current before looping. The back command calls
 * suspend, which clears the volatile thread field so the loop ends after its current sleep, then
 * reactivates the options form; the clear command calls calMidlet.calm.gc(). Since suspend drops
 * the only Thread, start cannot be repeated on the same instance.
 */
package calendario.utils;

import calendario.launch.calMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class calMemoryMonitor extends Canvas implements Runnable, CommandListener {
    
    private int width, height, lineHeight;
    private volatile Thread thread;
    private Display display;
    private Font font;
    private Command backCommand, clearCommand;
    private Runtime runtime = Runtime.getRuntime();

    public calMemoryMonitor(Display display) {
        this.display = display;
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
        clearCommand = new Command("temizle", Command.BACK, 2);
        addCommand(backCommand);
        addCommand(clearCommand);
        setCommandListener(this);
        width = getWidth();
        height = getHeight();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        lineHeight = font.getHeight();
        thread = new Thread(this);
    }
    
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            // suspend clears the reference, which ends the loop in run().
            suspend();
            calMidlet.calm.returnOptions().optionsForm.activate(true);
        }
        if (c == clearCommand) {
            calMidlet.calm.gc();
        }
    }    

    public void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);        
        float free = runtime.freeMemory();
        float total = runtime.totalMemory();
        g.setColor(0xffffff);
        // The int cast binds before the division, so total is truncated to whole bytes and then
        // divided by 1024.
        g.drawString(String.valueOf((int)total / 1024) + "K bellek ayr\u0131lm\u0131\u015f",
                    40, 0, 0);
        g.drawString(String.valueOf((int)(total - free) / 1024) + "K kullan\u0131mda",
                    40, 0 + lineHeight, 0);
        float y = 0.0f;
        float yFactor = (height - 0.5f) / 10;
        g.setColor(0xffffff);
        int w = 20;
        int i = 0;
        // Free share in tenths, truncated: 300K free of 1000K gives 3 outlined blocks at the top,
        // and the remaining 7 are drawn filled for used memory.
        int free10 = (int)((free / total) * 10);
        while(i < free10) {
            g.drawRect(5, (int)(y + i * yFactor), w, (int)(yFactor - 1.0f));
            i++;
        }        
        g.setColor(0xffffff);
        while(i < 10) {
            g.fillRect(5, (int)(y + i * yFactor), w + 1, (int)(yFactor));
            i++;        
        }        
    }

    public void run() { 
        display.setCurrent(this);        
        repaint();
        while (thread != null) {
            try {                  
                Thread.sleep(999);
                repaint();
            } catch (InterruptedException e) { }
        }

    }
    
    public void start() 
    {
        thread.start();
    }
    
    public void suspend() 
    {
        thread = null;
    }
}
