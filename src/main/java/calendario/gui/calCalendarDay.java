/*
 * Shows the entries stored for one selected date as a list and edits them in a detail form,
 * switching between the two screens through calMidlet.display. An activate overload fixes
 * selectedDate, and setList rebuilds every command and widget, then fills the list from
 * calReturnData. Selecting or editing loads a record's fields through calExtractData into the
 * form, and saving writes them back through calAddData. The position of each list row matches the
 * position of its record in records, and every command that acts on the selection relies on that.
 * The date fields and time fields are public static, so the calendar screen and other code can
 * reach the one set created by the latest setList.
 */
package calendario.gui;

import calendario.data.calAddData;
import calendario.data.calExtractData;
import calendario.data.calReturnData;
import calendario.launch.calMidlet;
import calendario.utils.calDate;
import calendario.utils.calResourceBundle;

import java.util.Date;
import java.util.TimeZone;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.DateField;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

public class calCalendarDay implements CommandListener, ItemStateListener {
    /**
     * Holds -1 while the form holds a new entry, otherwise the record id parsed from records;
     * saving uses it to choose between adding and replacing.
     */
    private int editIndex;
    /**
     * Holds the date key passed to calReturnData and the list title, either "dd.mm.yyyy" or the
     * all-dates marker string set when option 136 is on.
     */
    private String selectedDate = "";
    /**
     * Set by each activate overload that builds the list; Back on the list goes to the calendar
     * when true and to the menu when false.
     */
    private boolean backToCalendar;
    private Command backCommand;
    private Command newCommand;
    private Command deleteCommand;
    private Command editCommand;
    private Command saveCommand;
    private Command filterCommand;
    private Command startDateCommand;
    private Command endDateCommand;
    private Command viewCommand;
    private Command sendCommand;
    private ChoiceGroup categoryGroup;
    private ChoiceGroup repeatGroup;
    private TextField descriptionField;
    private TextField locationField;
    /**
     * These four static widgets are replaced on every setList call, so outside code must not keep
     * an old reference across a rebuild.
     */
    public static StringItem startdate;
    public static StringItem enddate;
    public static DateField starttime;
    public static DateField endtime;
    public static TextField phone;
    private List dayList;
    private Form detailForm;
    /**
     * Runs parallel to dayList: records[i] is the stored key for list row i, and its toString()
     * must parse as an int when used for editing.
     */
    private Object[] records;

    /**
     * The epoch instant (0 ms) used to reset both time fields whenever the form is rebuilt.
     */
    private Date zeroTime;

    /**
     * The order here fixes the category codes stored at field 0, and setupForm switches on those
     * indices (0 to 4), so reordering changes the meaning of saved data.
     */
    public static String[] cat = {
        calResourceBundle.getString("memo"),
        calResourceBundle.getString("call"),
        calResourceBundle.getString("meeting"),
        calResourceBundle.getString("birth"),
        calResourceBundle.getString("holi")
    };
    /**
     * The index of the chosen label is stored at field 1 as the repeat code, so the order must
     * stay stable.
     */
    public static String[] rep = {
        calResourceBundle.getString("off"),
        calResourceBundle.getString("dayly"),
        calResourceBundle.getString("weekly"),
        calResourceBundle.getString("monthly"),
        calResourceBundle.getString("yearly")
    };
    /**
     * The initial text of the date items only; setupForm overwrites it at once with a real date.
     */
    private static String datePattern = "gg.AA.yyyy";
    private static String timePattern = "SS:dd";

    /**
     * Recreates all commands, the list and the form from scratch, so any unsaved form input is
     * lost; it must run after selectedDate is set, because the list title and refreshList both
     * read it.
     */
    public void setList() {
        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 1);
        newCommand = new Command(calResourceBundle.getString("new"), Command.SCREEN, 1);
        editCommand = new Command(calResourceBundle.getString("edit"), Command.SCREEN, 2);
        deleteCommand = new Command(calResourceBundle.getString("delete"), Command.SCREEN, 3);
        filterCommand = new Command(calResourceBundle.getString("filter"), Command.SCREEN, 4);
        this.viewCommand = new Command(calResourceBundle.getString("izle"), Command.SCREEN, 5);
        sendCommand = new Command("G\u00f6nder", Command.SCREEN, 6);
        saveCommand = new Command(calResourceBundle.getString("save"), Command.OK, 1);
        startDateCommand = new Command(calResourceBundle.getString("startd"), Command.SCREEN, 1);
        endDateCommand = new Command(calResourceBundle.getString("endd"), Command.SCREEN, 2);
        // IMPLICIT makes a row selection arrive in commandAction as List.SELECT_COMMAND, which
        // opens that entry for editing.
        dayList = new List(this.selectedDate, List.IMPLICIT);
        refreshList();
        dayList.addCommand(backCommand);
        dayList.addCommand(newCommand);
        dayList.addCommand(deleteCommand);
        dayList.addCommand(editCommand);
        dayList.addCommand(filterCommand);
        dayList.addCommand(this.viewCommand);
        dayList.addCommand(sendCommand);
        dayList.setCommandListener(this);

        detailForm = new Form(calResourceBundle.getString("details"));
        detailForm.addCommand(saveCommand);
        detailForm.addCommand(backCommand);
        detailForm.addCommand(startDateCommand);
        detailForm.addCommand(endDateCommand);
        detailForm.setCommandListener(this);
        detailForm.setItemStateListener(this);

        // When option 135 is on, both groups render as popups; otherwise they show as exclusive
        // radio lists.
        categoryGroup = new ChoiceGroup(calResourceBundle.getString("cat"),
                calMidlet.calm.returnOptions().cdct.getBooleanOption(135)
                ? ChoiceGroup.POPUP : ChoiceGroup.EXCLUSIVE);

        repeatGroup = new ChoiceGroup(calResourceBundle.getString("rep"),
                calMidlet.calm.returnOptions().cdct.getBooleanOption(135)
                ? ChoiceGroup.POPUP : ChoiceGroup.EXCLUSIVE);

        for (int i = 0; i < cat.length; i++) {
            categoryGroup.append(cat[i], null);
        }
        for (int i = 0; i < rep.length; i++) {
            repeatGroup.append(rep[i], null);
        }

        // Description and location each accept up to 80 characters, and the phone field accepts up
        // to 20 with the phone-number constraint.
        descriptionField = new TextField("", null, 80, TextField.ANY);
        locationField = new TextField("", null, 80, TextField.ANY);

        startdate = new StringItem("", datePattern);
        zeroTime = new Date();
        zeroTime.setTime(0L);
        starttime = new DateField("", DateField.TIME, TimeZone.getDefault());
        enddate = new StringItem("", datePattern);
        endtime = new DateField("", DateField.TIME, TimeZone.getDefault());

        phone = new TextField("", null, 20, TextField.PHONENUMBER);
        // The category group must be item 0, because setupForm deletes everything after index 0
        // and rebuilds the rest.
        detailForm.append(categoryGroup);
        // Starts the form in category 0 with its default items, dates and zeroed times.
        setupForm(0);
    }

    /**
     * Lays out the form for category index and resets its dates and times, while leaving the text
     * field contents as they were; callers that load a record must call it first and fill values
     * afterwards, or the reset would wipe them.
     */
    private void setupForm(int index){
        // Removes items from the end of index 0 onward until only the category group remains.
        while (detailForm.size() > 1) {
            detailForm.delete(1);
        }
        // Categories 0 and 2 show the full set of items, and category 1 adds the phone field in
        // front of them; both reset repeat to its first option.
        switch (index) {
            case 0:
            case 2:
                this.categoryGroup.setSelectedIndex(index, true);
                this.repeatGroup.setSelectedIndex(0, true);
                this.descriptionField.setLabel(calResourceBundle.getString("desc"));
                this.locationField.setLabel(calResourceBundle.getString("loc"));
                this.startdate.setLabel(calResourceBundle.getString("startd"));
                this.starttime.setLabel(calResourceBundle.getString("startt"));
                this.enddate.setLabel(calResourceBundle.getString("endd"));
                this.endtime.setLabel(calResourceBundle.getString("endt"));
                detailForm.append(this.descriptionField);
                detailForm.append(this.locationField);
                detailForm.append(this.startdate);
                detailForm.append(this.starttime);
                detailForm.append(this.enddate);
                detailForm.append(this.endtime);
                detailForm.append(this.repeatGroup);
                break;
            case 1:
                this.categoryGroup.setSelectedIndex(index, true);
                this.repeatGroup.setSelectedIndex(0, true);
                this.phone.setLabel(calResourceBundle.getString("telnr"));
                this.descriptionField.setLabel(calResourceBundle.getString("desc"));
                this.locationField.setLabel(calResourceBundle.getString("loc"));
                this.startdate.setLabel(calResourceBundle.getString("startd"));
                this.starttime.setLabel(calResourceBundle.getString("startt"));
                this.enddate.setLabel(calResourceBundle.getString("endd"));
                this.endtime.setLabel(calResourceBundle.getString("endt"));
                detailForm.append(this.phone);
                detailForm.append(this.descriptionField);
                detailForm.append(this.locationField);
                detailForm.append(this.startdate);
                detailForm.append(this.starttime);
                detailForm.append(this.enddate);
                detailForm.append(this.endtime);
                detailForm.append(this.repeatGroup);
                break;
            // Category 3 shows only a name and one date, with no times and no repeat group; saving
            // copies its start date into the end date.
            case 3:
                this.categoryGroup.setSelectedIndex(index, true);
                this.descriptionField.setLabel(calResourceBundle.getString("name"));
                this.startdate.setLabel(calResourceBundle.getString("bdate"));
                detailForm.append(this.descriptionField);
                detailForm.append(this.startdate);
                break;
            // Category 4 shows a description and a date range, but no times or location.
            case 4:
                this.categoryGroup.setSelectedIndex(index, true);
                this.descriptionField.setLabel(calResourceBundle.getString("desc"));
                this.startdate.setLabel(calResourceBundle.getString("startd"));
                this.enddate.setLabel(calResourceBundle.getString("endd"));
                detailForm.append(this.descriptionField);
                detailForm.append(this.startdate);
                detailForm.append(this.enddate);
                break;
        }
        // With no single date selected, both dates default to the static calDate values, each
        // padded to two digits; day 5 and month 3 give "05.03." followed by the year.
        if(this.selectedDate.equals("Tüm Tarihler")){
            String tmpDay = "";
            String tmpMonth = "";
            if (calDate.day < 10) {
                tmpDay = "0" + calDate.day;
            } else {
                tmpDay = calDate.day + "";
            }
            if (calDate.month < 10) {
                tmpMonth = "0" + calDate.month;
            } else {
                tmpMonth = calDate.month + "";
            }
            startdate.setText(tmpDay + "." + tmpMonth + "." + calDate.year);
            enddate.setText(tmpDay + "." + tmpMonth + "." + calDate.year);
        }else{
            startdate.setText(this.selectedDate);
            enddate.setText(this.selectedDate);
        }
        // Both time fields restart at the epoch instant, so a new entry saves 0 as its times
        // unless the user changes them.
        starttime.setDate(this.zeroTime);
        endtime.setDate(this.zeroTime);
    }

    /**
     * Handles the commands of both screens; several branches index records by the list selection
     * and swallow any exception, so with nothing selected (index -1) they silently do nothing.
     */
    public void commandAction(Command c, Displayable s) {
        if (c == newCommand) {
            // -1 marks the form as a new entry, so saving calls the add constructor instead of the
            // replace one.
            this.editIndex = -1;
            // setupForm keeps the text fields, so a new entry starts them empty.
            this.descriptionField.setString("");
            this.locationField.setString("");
            this.phone.setString("");
            setupForm(0);
            calMidlet.display.setCurrent(detailForm);
        } else if (c == this.startDateCommand) {
            // Hands off to the calendar to pick a date. It returns through activate(boolean, day,
            // month, year), which fills the start date or the end date.
            calMidlet.calm.returnCalendar().activate(calCalendarScreen.SET_STARTDATE);
        } else if (c == this.endDateCommand) {
            calMidlet.calm.returnCalendar().activate(calCalendarScreen.SET_ENDDATE);
        } else if (c == List.SELECT_COMMAND || c == editCommand) {
            // The record key is parsed as the edit id, then expanded into fields: 0 category, 1
            // repeat, 2 and 3 start and end date, 4 description, 5 location, 6 phone, and 7 and 8
            // start and end time in milliseconds.
            try {
                this.editIndex = Integer.parseInt(
                    this.records[dayList.getSelectedIndex()].toString()
                );
                Object[] ed = calExtractData.getAllData(
                    this.records[dayList.getSelectedIndex()].toString()
                );
                // Rebuilding for the stored category comes first, because setupForm resets the
                // dates, the times and the repeat group, which are then overwritten below.
                setupForm(Integer.parseInt(ed[0].toString()));
                this.descriptionField.setString(ed[4].toString());
                this.locationField.setString(ed[5].toString());
                this.phone.setString(ed[6].toString());
                this.startdate.setText(ed[2].toString());
                this.repeatGroup.setSelectedIndex(
                    Integer.parseInt(ed[1].toString()), true
                );
                Date startlong = new Date();
                // The times are stored as millisecond strings and converted back into Dates for
                // the time fields.
                startlong.setTime(Long.parseLong(ed[7].toString()));
                this.starttime.setDate(startlong);

                this.enddate.setText(ed[3].toString());
                Date endlong = new Date();
                endlong.setTime(Long.parseLong(ed[8].toString()));
                this.endtime.setDate(endlong);
                calMidlet.display.setCurrent(detailForm);
            } catch (Exception e) {
            }
        } else if (c == this.saveCommand) {
            Object[] fields = null;
            // The fields array uses the same nine-slot layout that getAllData returns, so a saved
            // record loads back into the same widgets.
            switch (this.categoryGroup.getSelectedIndex()) {
                case 0:
                case 1:
                case 2:
                case 4:
                    fields = new Object[]{
                        Integer.toString(this.categoryGroup.getSelectedIndex()),
                        Integer.toString(this.repeatGroup.getSelectedIndex()),
                        this.startdate.getText(),
                        this.enddate.getText(),
                        this.descriptionField.getString(),
                        this.locationField.getString(),
                        this.phone.getString(),
                        String.valueOf(this.starttime.getDate().getTime()),
                        String.valueOf(this.endtime.getDate().getTime())
                    };
                    break;
                case 3:
                    // birthdays have a single date, stored as both start and end
                    fields = new Object[]{
                        Integer.toString(this.categoryGroup.getSelectedIndex()),
                        Integer.toString(this.repeatGroup.getSelectedIndex()),
                        this.startdate.getText(),
                        this.startdate.getText(),
                        this.descriptionField.getString(),
                        this.locationField.getString(),
                        this.phone.getString(),
                        String.valueOf(this.starttime.getDate().getTime()),
                        String.valueOf(this.endtime.getDate().getTime())
                    };
                    break;
            }
            // -1 creates a new record; any other value replaces the record with that id.
            if (this.editIndex == -1) {
                new calAddData(fields);
            } else {
                new calAddData(this.editIndex, fields);
            }
            // Reloads records and the rows together so they stay aligned before the list is shown
            // again.
            refreshList();
            calMidlet.display.setCurrent(dayList);
        } else if (c == deleteCommand) {
            // Erases the record under the selected row, then reloads the list; with nothing
            // selected, the exception skips both steps.
            try {
                calExtractData.eraseData(
                    this.records[dayList.getSelectedIndex()].toString()
                );
                refreshList();
            } catch (Exception e) {
            }
        } else if (c == backCommand) {
            // Back on the form discards the input by resetting it to category 0 and returns to the
            // list; Back on the list leaves this screen.
            if (s == this.detailForm) {
                setupForm(0);
                calMidlet.display.setCurrent(this.dayList);
            } else if (this.backToCalendar) {
                calMidlet.calm.returnCalendar().activate();
            } else {
                calMidlet.calm.returnMenu().activate();
            }
        } else if (c == filterCommand) {
            calMidlet.calm.returnDateFilterList().activate();
        } else if (c == this.viewCommand) {
            calMidlet.calm.returnDateViewList().activate();
        } else if (c == sendCommand) {
            // The selected entry is offered over Bluetooth; with none, the list only searches.
            Object[] fields = null;
            // With no selected row, the lookup throws and fields stays null; the send list is then
            // activated with null.
            try {
                fields = calExtractData.getAllData(
                    this.records[dayList.getSelectedIndex()].toString()
                );
            } catch (Exception e) {
            }
            calMidlet.calm.returnDateSendList().activate(fields);
        }
    }

    /**
     * Changing the category rebuilds the form for that category, so the visible items always match
     * the selected category.
     */
    public void itemStateChanged(Item item) {
        if (item == this.categoryGroup) {
            setupForm(this.categoryGroup.getSelectedIndex());
        }
    }

    /**
     * With option 136 off, the list opens on today's date from a new calDate; with it on, it opens
     * on the all-dates marker.
     */
    public void activate(boolean modus) {
        if (!(calMidlet.calm.returnOptions().cdct.getBooleanOption(136))) {
            calDate date = new calDate();
            activate(date.day(), date.month(), date.year(), modus);
        } else {
            this.selectedDate="Tüm Tarihler";
            setList();
            this.backToCalendar = modus;
            calMidlet.display.setCurrent(this.dayList);
        }
    }

    /**
     * Day and month are used exactly as given, without padding, so callers must pass them already
     * in two-digit form to match stored keys.
     */
    public void activate(String day, String month, int year, boolean modus) {
        this.selectedDate = day + "." + month + "." +year;
        setList();
        this.backToCalendar = modus;
        calMidlet.display.setCurrent(this.dayList);
    }

    /**
     * Pads day and month to two digits before building the key; day 5, month 3 and year 2024 give
     * "05.03.2024".
     */
    public void activate(int day, int month, int year, boolean modus) {
        String tmpDay = "";
        String tmpMonth = "";
        String tmpYear = "";

        if (day < 10) {
            tmpDay = "0" + day;
        } else {
            tmpDay = day + "";
        }
        if (month < 10) {
            tmpMonth = "0" + month;
        } else {
            tmpMonth = month + "";
        }
        tmpYear = year + "";

        this.selectedDate = tmpDay + "." + tmpMonth + "." +tmpYear;

        setList();
        this.backToCalendar = modus;
        calMidlet.display.setCurrent(this.dayList);
    }

    /**
     * The return path from the calendar picker: it writes the chosen date into the start or end
     * item and shows the form again, keeping the other input.
     */
    public void activate(boolean startDate, String day, String month, int year) {
        if (startDate) {
            this.startdate.setText(day + "." + month + "." + year);
        } else {
            this.enddate.setText(day + "." + month + "." + year);
        }
        calMidlet.display.setCurrent(detailForm);
    }

    /**
     * 0 returns to the form as it stands; any other value rebuilds everything through setList,
     * which discards the form input, and shows the list.
     */
    public void activate(int id) {
        if (id == 0) {
            calMidlet.display.setCurrent(detailForm);
        } else {
            setList();
            calMidlet.display.setCurrent(dayList);
        }
    }

    private void refreshList() {
        try {
            // Cleared first, so that if the fetch fails, stale keys cannot be paired with new
            // rows.
            this.records = null;
            while (this.dayList.size() != 0) {
                this.dayList.delete(0);
            }
            // Row i gets the display text of records[i], which keeps the list index equal to the
            // record index; any exception leaves the list empty or partly filled.
            this.records = calReturnData.returnData(this.selectedDate);
            for (int i = 0; i < this.records.length; i++) {
                this.dayList.append(
                        calExtractData.getListData(this.records[i].toString()), null
                );
            }
        } catch (Exception e) {
        }
    }
}
