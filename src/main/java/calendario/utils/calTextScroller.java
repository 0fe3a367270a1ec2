/*
 * Scrolls a fixed array of text lines up the screen until the back command stops it. offset is the
 * y of the first line: it starts at the screen height, so the text enters from below, and run
 * lowers it by one pixel per tick and repaints. start launches the thread; back calls suspend and
 * returns to the options form.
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

public class calTextScroller extends Canvas implements Runnable, CommandListener {

    private volatile Thread thread;
    private String[] lines;
    private int offset, width, height, lineHeight, lineCount;
    private Display display;
    private Font font;
    private Command backCommand;
    private int speed = 50;

    public calTextScroller() {
    }

    public calTextScroller(Display display, String[] lines) {
        this.display = display;
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
        addCommand(backCommand);
        setCommandListener(this);
        width = getWidth();
        height = getHeight();
        this.lines = lines;
        lineCount = this.lines.length;
        offset = height;
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        font.getHeight();
        thread = new Thread(this);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            suspend();
            calMidlet.calm.returnOptions().optionsForm.activate(true);
        }
    }

    public void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);
        g.setFont(font);
        lineHeight = font.getHeight();
        g.setColor(0xffffff);
        for (int i = 0; i < lineCount; ++i) {
            g.drawString(lines[i], 0, (offset + lineHeight * i), 0);
        }
    }

    public void run() {
        display.setCurrent(this);
        repaint();
        while (thread != null) {
            try {
                // With speed 50 each tick sleeps 50 ms, about 20 pixels a second; a larger speed
                // scrolls faster.
                Thread.sleep(100 - speed);
                offset--;
                // Wraps once the last line has passed the top: with 5 lines of height 12, offset
                // must reach -60, which puts the last line's top at -12, and then the text
                // restarts from below. lineHeight is set in paint.
                if (offset <= (-1 * lineHeight * lineCount)) {
                    offset = height;
                }
                repaint();
            } catch (InterruptedException e) {
            }
        }

    }

    public void start() {
        thread.start();
    }

    public void suspend() {
        // Clears the reference, which ends the loop in run().
        thread = null;
    }
}
