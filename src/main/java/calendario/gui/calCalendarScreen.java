/*
 * Draws a month as a seven-column grid on an MIDP Canvas, with a header row of day names and one
 * row per week, and lets the user move a cursor over it with game keys or the number keypad. The
 * constructor reads colors and font metrics once. paint reads dayGrid and appointments, which are
 * fetched from the shared calDate after every setDate call in nextMonth, prevMonth, the year keys
 * and activate. Selecting a cell formats the day and month as two-digit strings and passes them,
 * with the year, to the day screen in one of three ways, chosen by the mode that activate set.
 * Only the activate overloads load appointments, so one of them must run before the first paint.
 */
package calendario.gui;

import calendario.launch.calMidlet;
import calendario.utils.calColor;
import calendario.utils.calDate;
import calendario.utils.calFont;
import calendario.utils.calImageLoader;
import calendario.utils.calResourceBundle;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Monthly calendar screen of the application.
 */
public class calCalendarScreen extends Canvas implements CommandListener {
    
    /**
     * Modes passed to activate(int): selectDay sends the chosen date to the day screen as a start
     * date or an end date, while mode 0 opens the day view instead.
     */
    public static final int SET_STARTDATE = 1;
    public static final int SET_ENDDATE = 2;
    private int mode = 0;
    
    /* Private fields needed to draw the calendar */
    private Font font;
    /**
     * lineHeight is the font height and sets the row pitch; paint refreshes it before drawing.
     * baseline only feeds the vertical centering in paint.
     */
    private int  lineHeight;
    private int  baseline;
    private int  topOffset;
    
    private int width;
    private int height;    
    /**
     * Day number last chosen by selectDay, read from dayGrid under the cursor.
     */
    private int  selectedDay;
    /**
     * Keep the system month and year, so paint marks today only while month and year still point
     * at them.
     */
    private final int currentMonth, currentYear;
    private int  currentDay;
    private int  month;
    private int  year;
    /**
     * Narrowest and widest rendered day-name width; the widest is the cell width for every column,
     * and -1 marks the minimum as not yet measured.
     */
    private int  minDayNameWidth = -1, maxDayNameWidth = 0;
    private String dayNames[] = {calResourceBundle.getString("Mo"), //$NON-NLS-1$
    							calResourceBundle.getString("Tu"), //$NON-NLS-1$
    							calResourceBundle.getString("We"), //$NON-NLS-1$
    							calResourceBundle.getString("Th"),//$NON-NLS-1$ //$NON-NLS-1$
    							calResourceBundle.getString("Fr"),//$NON-NLS-1$
    							calResourceBundle.getString("Sa"), //$NON-NLS-1$
    							calResourceBundle.getString("Su")}; //$NON-NLS-1$
    /**
     * Cursor cell: row counts grid rows with 1 as the first week row and 0 as the header, so
     * dayGrid is read at row - 1; col runs 0 to 6 following dayNames from Mo.
     */
    private int col, row;

    /** Top text color */
    private int topTextColor; 
    /** Text color of the header */
    private int headerTextColor; 
    /** Background color of the header */
    private int headerBgColor; 
    /** Date text color */
    private int dateTextColor; 
    /** Date background color of even rows */
    private int dateBgColor1;
    /** Date background color of odd rows */
    private int dateBgColor2;
    /** Selected date text color */
    private int selectedDateTextColor; 
    /** Selected date background color */
    private int selectedDateBgColor; 
    /** Border color */
    private int borderColor; 
    /** Background color */
    private int bgColor;
    
    private int currentDateColor;

    /**
     * Parallel month tables indexed [week][weekday]. A -1 in dayGrid marks an empty cell, and any
     * other value is the day number drawn. A -1 in appointments marks a day without appointments.
     */
    private int[][] dayGrid, appointments; 
    
    private boolean paintBackground = true;

    private Command backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 1); //$NON-NLS-1$
    private Command selectCommand = new Command(calResourceBundle.getString("select"), Command.OK, 1); //$NON-NLS-1$

    private calDate date;
    
    /** Constructor */
    public calCalendarScreen() {
        /* Get the configured colors */
        topTextColor = calMidlet.calm.returnColor().getColor("topTxt");
        headerTextColor = calMidlet.calm.returnColor().getColor("headerTxt");
        headerBgColor = calMidlet.calm.returnColor().getColor("headerBg");
        dateTextColor = calMidlet.calm.returnColor().getColor("dateTxt1");
        calMidlet.calm.returnColor().getColor("dateTxt2");
        dateBgColor1 = calMidlet.calm.returnColor().getColor("dateBg1");
        dateBgColor2 = calMidlet.calm.returnColor().getColor("dateBg2");
        selectedDateTextColor = calMidlet.calm.returnColor().getColor("dateSTxt");
        selectedDateBgColor = calMidlet.calm.returnColor().getColor("dateSTBg");
        borderColor = calMidlet.calm.returnColor().getColor("border");
        bgColor = calMidlet.calm.returnColor().getColor("bgColor");
        currentDateColor = calMidlet.calm.returnColor().getColor("dateCurr");
        
        new calImageLoader();
        date = new calDate();
        
        /* Create necessary objects/arrays */
        dayGrid = date.returnDate();
        
        /* Advance the splash screen progress */
        try {
            // Each step sets the splash progress value; any exception thrown here is swallowed so
            // construction goes on.
            calMidlet.calm.returnSplash().length = 4;
        } catch (Exception e) { }

        /* Set field to current system date */
        currentDay = date.day();
        month = date.month();
        currentMonth = date.month();
        year = date.year();
        currentYear = date.year();
        
        /* Set cursor on current day and month */
        row = date.posDay(currentDay)[0] + 1;
        // posDay gives the current day's [week, weekday] position; the line above adds one to the
        // week because cursor row 0 is the header.
        col = date.posDay(currentDay)[1];

        try {
            calMidlet.calm.returnSplash().length = 5;
        } catch (Exception e) { }
        
        /* Add commands */
        addCommand(backCommand);
        addCommand(selectCommand);
        
        setCommandListener(this);

        /* Compute metrics */
        width = getWidth();
        height = getHeight();
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, 
                calFont.FontSize());
        lineHeight = font.getHeight();
        baseline = font.getBaselinePosition();
        
        // When boolean option 129 is on, the title and cell text are pushed down by one line
        // height; the cell fills are not.
        topOffset = calMidlet.calm.returnOptions().cdct.getBooleanOption(129) ? lineHeight : 0;

        /* Compute calendar grid cell width */
        if (minDayNameWidth < 0) {
            minDayNameWidth = font.stringWidth(dayNames[0]);
            maxDayNameWidth = font.stringWidth(dayNames[0]);
            for (int idx = 1; idx < dayNames.length; ++idx) {
                minDayNameWidth = Math.min(minDayNameWidth,
                        font.stringWidth(dayNames[idx]));
                maxDayNameWidth = Math.max(maxDayNameWidth,
                        font.stringWidth(dayNames[idx]));
            }
        }
        
        try {
            calMidlet.calm.returnSplash().length = 6;
        } catch (Exception e) { }
    }

    /**
     * Draws the background, a title line with the month name and year, then 7 x 7 cells row by
     * row, and last the border.
     */
    protected void paint(Graphics gr) {
        if (paintBackground) {
            gr.setColor(bgColor);
            gr.fillRect(0, 0, this.width, this.height);
        }

        // col, row and width shadow the fields: the locals walk the cells, this.row and this.col
        // hold the cursor, and this.width is the canvas width while the local width is the cell
        // width.
        int px, py, x, y, day, col, row;
        int width = maxDayNameWidth;

        gr.setFont(font);
        lineHeight = font.getHeight();

        /* Draw calendar select grid */
        x = px = (this.width - maxDayNameWidth * dayNames.length - 4) / 2;
        y = py = (this.height - dayNames.length * baseline - dayNames.length) / 2;
        
        // Cells start inside the 2 px margin.
        x += 2;
        y += 2;

        /* Draw month and year */
        String monthStr = date.month(month);
        String yearStr = year + ""; //$NON-NLS-1$

        gr.setColor(topTextColor);
        // The title sits one line above the grid top, and the year is right-aligned so it ends at
        // the border's right edge, px + 7 cells + 3.
        gr.drawString(monthStr, px, py - lineHeight + topOffset, 0);
        gr.drawString(yearStr, px + maxDayNameWidth * 7 + 3
                - font.stringWidth(yearStr), py - lineHeight + topOffset,
                0);

        synchronized (dayNames) {
            day = 0;
            for (row = 0; row < dayNames.length; ++row) {
                for (col = 0; col < dayNames.length; ++col) {
                    // Header row first, then even rows in dateBgColor1 and odd rows in
                    // dateBgColor2, with the cursor cell in selectedDateBgColor.
                    if (row <= 0) {
                        gr.setColor(headerBgColor);
                    } else if (row > 0 && row % 2 == 0) {
                        gr.setColor((row == this.row && col == this.col) ? selectedDateBgColor
                                : dateBgColor1);
                    } else {
                        gr.setColor((row == this.row && col == this.col) ? selectedDateBgColor
                                : dateBgColor2);
                    }
                    gr.fillRect(x, y, width, lineHeight);
                    if (row <= 0) {
                        gr.setColor(headerTextColor);
                        // Day names are centered in the cell.
                        gr.drawString(dayNames[col], x
                                + (width - font.stringWidth(dayNames[col])) / 2,
                                y + 1 + topOffset, 0);
                    } else if (dayGrid[row - 1][col] != -1) {
                        /* Load text colour */
                        gr.setColor((row == this.row && col == this.col) ? 
                                selectedDateTextColor : dateTextColor);
                        /* Draw the date */

                        if(dayGrid[row - 1][col] == date.day() 
                          && currentMonth == month && currentYear == year) {
                            // Today, when the shown month and year match the system ones, is drawn
                            // in currentDateColor even under the cursor.
                            gr.setColor(currentDateColor);
                        }

                        // A day with appointments gets the same color, also overriding the
                        // selection text color.
                        if(appointments[row - 1][col] != -1) {
                            gr.setColor(currentDateColor);
                        }
                        
                        day = dayGrid[row - 1][col];
                        String dayStr = day + ""; //$NON-NLS-1$
                        // Day numbers are right-aligned within the cell.
                        gr.drawString(dayStr, x + width
                                - font.stringWidth(dayStr), y + 1 + topOffset,
                                0);

                    }
                    // The next cell starts one cell width to the right; after each row, x returns
                    // to the left edge and y moves down one lineHeight.
                    x = px + 2 + (col + 1) * maxDayNameWidth;
                }
                x = px + 2;
                y = py + 2 + (row + 1) * lineHeight;
            }
        }

        /* Draw the outline */
        gr.setColor(borderColor);
        // The border encloses the cells plus the margins, for example 7 x 20 + 3 = 143 px wide for
        // 20 px cells.
        gr.drawRect(px, py, width * dayNames.length + 3, lineHeight
                * dayNames.length + 3);
    }

    /** Handle any key events */
    public void keyPressed(int keyCode) {
        int action;
        action = getGameAction(keyCode);

        // FIRE or 5 selects the cell. Up moves one week up only while the cell above holds a day,
        // and otherwise switches to the previous month. Every key, known or not, ends in a
        // repaint.
        if (action == Canvas.FIRE || keyCode == KEY_NUM5) {
            selectDay();
        } else if (action == Canvas.UP || keyCode == KEY_NUM2) {
            /* Move cursor to previous week */
            if (row-1 > 0 && dayGrid[row-2][col] != -1)
                row--;
            else
                prevMonth();
        } else if (action == Canvas.DOWN || keyCode == KEY_NUM8) {
            // Mirrors Up: the cell below is dayGrid[row][col]; from week row 6, or when that cell
            // is empty, it goes to the next month. The modulo never wraps because row + 1 is below
            // 7.
            if (row + 1 < dayNames.length && dayGrid[row][col] != -1)
                row = (row + 1) % dayNames.length;
            else
                nextMonth();

        } else if (action == Canvas.LEFT || keyCode == KEY_NUM4) {

            // From the first week row's Mo column, Left goes straight to the previous month.
            if (col == 0 && row == 1) {
                prevMonth();

            } else {
                // Left wraps from column 0 to column 6 and then goes up one row, so row 3 col 0
                // becomes row 2 col 6. Landing on an empty cell, such as one before day 1,
                // switches to the previous month.
                col = (col - 1 >= 0) ? col - 1 : dayNames.length - 1;
                row = (row - 1 >= 0 && col > 5) ? row - 1 : row;

                if (dayGrid[row - 1][col] == -1) {
                    prevMonth();
                }
            }
            
        } else if (action == Canvas.RIGHT || keyCode == KEY_NUM6) {
            // Right wraps from column 6 to 0 and goes down one row while row + 1 < 7; landing on
            // an empty cell after the last day switches to the next month.
            col = ++col % dayNames.length;
            row = (col <= 0 && (row + 1) < 7) ? row + 1 : row;

            if (dayGrid[row - 1][col] == -1) {
                nextMonth();
            }
            
        /* Keys 1 and 3 change the year, keys 7 and 9 change the month */
        } else if (keyCode == KEY_NUM1)
        {
            // Keys 1 and 3 keep the month and change only the year, then put the cursor on the
            // first-day column of row 1, as nextMonth does.
            year--;
            // setDate must run before returnDate and returnApp so both tables describe the new
            // month and year.
            date.setDate(month, year);
            
            this.row = 1;
            this.col = date.firstDay(month, year);
            
            dayGrid = null;
            dayGrid = date.returnDate();
            appointments = null;
            appointments = date.returnApp();
        } else if (keyCode == KEY_NUM3)
        {
            year++;
            date.setDate(month, year);
                       
            this.row = 1;
            this.col = date.firstDay(month, year);
            
            dayGrid = null;
            dayGrid = date.returnDate();
            appointments = null;
            appointments = date.returnApp();
        } else if (keyCode == KEY_NUM7) {
            prevMonth();
        } else if (keyCode == KEY_NUM9) {
            nextMonth();
        }
        repaint();
    }
    
    /**
     * December wraps to January of the next year. The cursor moves to row 1 at the column from
     * firstDay, and both tables are fetched again after setDate.
     */
    private void nextMonth(){
        if (month != 12) {
            month++;
        } else {
            month = 1;
            year++;
        }
        date.setDate(month, year);
        /* Moving to new month, select first day of month */
        this.row = 1;
        this.col = date.firstDay(month, year);
        
        dayGrid = null;
        dayGrid = date.returnDate();
        appointments = null;
        appointments = date.returnApp();
    }

    /**
     * January wraps to December of the previous year; otherwise the steps match nextMonth.
     */
    private void prevMonth(){
        if (month != 1) {
            month--;
        } else {
            month = 12;
            year--;
        }
        date.setDate(month, year);
        /* Moving to new month, select first day of month */
        this.row = 1;
        this.col = date.firstDay(month, year);
        
        dayGrid = null;
        dayGrid = date.returnDate();
        appointments = null;
        appointments = date.returnApp();
    }
    
    /** Handle commands */
    public void commandAction(Command com, Displayable d) {
        // Back returns to the main menu; Select acts like FIRE.
        if (com == backCommand) {
        	calMidlet.calm.returnMenu().activate();
        } 
        if (com == selectCommand) {
            selectDay();
        }
    }

    /**
     * Zero-pads day and month to two digits: day 7 of month 11 gives "07" and "11".
     */
    private void selectDay() {
        String dayStr, mnthStr;
        
        /* Get the selected day */
        selectedDay = dayGrid[row - 1][col];
        if (selectedDay < 10)
            dayStr = "0" + selectedDay; //$NON-NLS-1$
        else
            dayStr = selectedDay + ""; //$NON-NLS-1$
        if (month < 10)
            mnthStr = "0" + month; //$NON-NLS-1$
        else
            mnthStr = month + ""; //$NON-NLS-1$
        
        // Mode 0 opens the day view with a trailing true. The start and end modes use the overload
        // with a leading flag, true for start and false for end. Any other mode does nothing.
        switch(this.mode) {
        case 0:
            calMidlet.calm.returnCalendarDay().activate(dayStr, mnthStr,
                    year, true);
            break;
            
        case SET_STARTDATE:
            calMidlet.calm.returnCalendarDay().activate(true, dayStr, mnthStr,
                    year);
            break;
        case SET_ENDDATE:
        	calMidlet.calm.returnCalendarDay().activate(false, dayStr, mnthStr,
                    year);
        }
    }
    
    /**
     * Activates this screen in day view mode.
     */
    public void activate() {
    	this.mode = 0;
    	// Appointments are reloaded on each activation so that changes made elsewhere show up, for
    	// this screen's month: calDate's month and year are shared and other screens move them.
    	date.setDate(month, year);
    	this.appointments = null;
    	this.appointments = date.returnApp();
        calMidlet.display.setCurrent(this);
    }
    
    /**
     * Activates this screen.
     * @param mode Sets the mode of this screen (calCalendarScreen.SET_STARTDATE or
     * calCalendarScreen.SET_ENDDATE).
     */
    public void activate(int mode) {
        // Same reload as activate(), but selectDay then sends the date back as a start or end
        // date.
        this.mode =  mode;
        date.setDate(month, year);
        this.appointments = null;
        this.appointments = date.returnApp();
        calMidlet.display.setCurrent(this);
    }
}
