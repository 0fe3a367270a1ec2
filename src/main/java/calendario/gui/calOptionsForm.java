/*
 * Runs the options screens: a list with graphics, system and about entries, plus a form that holds
 * the graphics controls. Choosing a list entry either fills the form with choice groups built from
 * the stored options, or shows a memory monitor or a scrolling about text on the shared display.
 * Save copies the graphics choices into options.cdct, writes its table under the "options" record,
 * reloads the application and returns to the list. showSection rebuilds the choice groups from the
 * stored values, which is how back and save drop unsaved edits.
 */
package calendario.gui;

import calendario.data.calOptions;
import calendario.data.calSaveDB;
import calendario.launch.calMidlet;
import calendario.utils.calMemoryMonitor;
import calendario.utils.calResourceBundle;
import calendario.utils.calTextScroller;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

/**
 * Ayarlar ekraninimiz.
 */
public class calOptionsForm implements CommandListener {

    private calOptions options;
    private calTextScroller textScroller;
    private calMemoryMonitor memoryMonitor;
    private Command backCommand, saveCommand;
    private List optionsList;
    private Form optionsForm;
    private ChoiceGroup sizeGroup, themeGroup, fontGroup, windowGroup;
    private String infoText;
    private StringBuffer infoBuffer;
    private boolean dirty = false;

    /**
     * Builds both screens with this object as their listener, then calls showSection for indexes 0
     * to 2 so the groups exist before the first selection. Index 2 has no case and does nothing.
     */
    public calOptionsForm(calOptions options) {
        super();
        this.options = options;

        backCommand = new Command(calResourceBundle.getString("back"), Command.BACK, 2);
        saveCommand = new Command(calResourceBundle.getString("save"), Command.SCREEN, 1);

        // An IMPLICIT list reports a choice as List.SELECT_COMMAND, which commandAction handles.
        optionsList = new List(calResourceBundle.getString("options"), List.IMPLICIT);
        optionsList.append(calResourceBundle.getString("grafics"), null);
        optionsList.append(calResourceBundle.getString("system"), null);
        optionsList.append(calResourceBundle.getString("about"), null);
        optionsList.addCommand(backCommand);
        optionsList.setCommandListener(this);

        optionsForm = new Form(calResourceBundle.getString("options"));
        optionsForm.addCommand(saveCommand);
        optionsForm.addCommand(backCommand);
        optionsForm.setCommandListener(this);

        for (int i = 0; i < optionsList.size(); i++) {
            showSection(i);
        }
        
        

    }// CalOptionsForm

    /**
     * Secilen ayar bolumunun elemanlarini hazirlar
     * @param index
     */
    private void showSection(int index) {

        // Case 0 creates new groups on each call, replacing the old ones. Case 1 gathers memory
        // and system figures.
        switch (index) {

            case 0:

                // Option 135 picks a popup theme list when set and radio buttons otherwise. The
                // size group is exclusive either way.
                themeGroup = new ChoiceGroup(calResourceBundle.getString("themes"), options.cdct.getBooleanOption(135) ? ChoiceGroup.POPUP : ChoiceGroup.EXCLUSIVE);
                sizeGroup = new ChoiceGroup(calResourceBundle.getString("size"), options.cdct.getBooleanOption(135) ? ChoiceGroup.EXCLUSIVE : ChoiceGroup.EXCLUSIVE);

                sizeGroup.append("+", null);
                sizeGroup.append("orta", null);
                sizeGroup.append("-", null);
                // setSelectedIndex throws IndexOutOfBoundsException for an index outside the list,
                // so stored option 67 must be 0 to 2, and option 64 below must be 0 to 7.
                sizeGroup.setSelectedIndex(options.cdct.getIntOption(67), true);

                themeGroup.append("Varsayılan", null);
                themeGroup.append("İlkbahar", null);
                themeGroup.append("Yaz", null);
                themeGroup.append("Sonbahar", null);
                themeGroup.append("Kış", null);
                themeGroup.append("Siyah", null);
                themeGroup.append("Beyaz", null);
                themeGroup.append("Rastgele", null);
                themeGroup.setSelectedIndex(options.cdct.getIntOption(64), true);
                
                windowGroup = new ChoiceGroup(calResourceBundle.getString("açılır pencere"), ChoiceGroup.MULTIPLE);
                windowGroup.append(calResourceBundle.getString("kullan"), null);
                // For MULTIPLE groups the boolean sets the single check box, so this box mirrors
                // option 135 and the font box below mirrors option 129.
                windowGroup.setSelectedIndex(0, options.cdct.getBooleanOption(135));

                fontGroup = new ChoiceGroup(calResourceBundle.getString("font"), ChoiceGroup.MULTIPLE);
                fontGroup.append(calResourceBundle.getString("kullan"), null);
                fontGroup.setSelectedIndex(0, options.cdct.getBooleanOption(129));

                break;

            case 1:

                Runtime runtime = Runtime.getRuntime();
                // Collecting garbage first keeps unreachable objects from being counted as used
                // memory.
                runtime.gc();

                long freeMem, totalMem, usedMem;
                freeMem = runtime.freeMemory();
                totalMem = runtime.totalMemory();
                usedMem = totalMem - freeMem;

                // The buffer must exist before describeProperty runs, since each call reuses it.
                infoBuffer = new StringBuffer(50);

                // Byte counts are divided by 1024 with integer division, so 1,500,000 free bytes
                // show as 1464 Kb.
                infoText = "\nKullanılan Hafıza = " + usedMem / 1024 + "Kb\n"
                        + "Boştaki Hafıza = " + freeMem / 1024 + "Kb\n"
                        + "Toplam Hafıza = " + totalMem / 1024 + "Kb\n"
                        + describeProperty("microedition.configuration")
                        + describeProperty("microedition.platform")
                        + describeProperty("microedition.locale")
                        + describeProperty("microedition.encoding")
                        + describeProperty("microedition.http_proxy.version")
                        + describeProperty("microedition.commports");

                new StringItem("Sistem Özellikleri", infoText);

                break;
        }

    }

    /**
     * Komut executum
     * @param command
     * @param d
     */
    public void commandAction(Command command, Displayable d) {

        if (command == List.SELECT_COMMAND) {

            //>Formimizdan elemanlari sil.
            while (optionsForm.size() > 0) {
                // Emptying the form first matters because MIDP throws IllegalStateException when
                // an Item already in a Form is appended again. That would happen on a second
                // selection of the graphics entry.
                optionsForm.delete(0);
            }

            switch (optionsList.getSelectedIndex()) {

                case 0:

                    optionsForm.append(themeGroup);
                    optionsForm.append(sizeGroup);
                    optionsForm.append(fontGroup);
                    optionsForm.append(windowGroup);
                    calMidlet.display.setCurrent(optionsForm);

                    break;

                case 1:


                    // A new monitor, and below it a new scroller, is created and started on each
                    // selection. activate(boolean) later drops these references.
                    memoryMonitor = new calMemoryMonitor(calMidlet.display);
                    memoryMonitor.start();
                    calMidlet.display.setCurrent(memoryMonitor);

                    break;

                case 2:
                    String[] strList = new String[]{
                        "Mobil Ajanda", "v1.0", "", "Copyright(c) 2010", "EXAMPLESOFT",
                        "Her hakkı saklıdır.", "www.examplesoft.example"
                    };
                    textScroller = new calTextScroller(calMidlet.display, strList);
                    textScroller.start();
                    calMidlet.display.setCurrent(textScroller);

                    break;

            }

            // Only the graphics section shows the form; the memory monitor and about screens stay.
            dirty = false;

        } else if (command == saveCommand) {

            // Only the graphics section has values to copy. From the other sections, the stored
            // options are saved unchanged.
            switch (optionsList.getSelectedIndex()) {

                case 0:

                    // Group indexes are stored directly, so their order must match the order in
                    // which showSection fills the groups.
                    options.cdct.setIntOption(67, sizeGroup.getSelectedIndex());
                    options.cdct.setIntOption(64, themeGroup.getSelectedIndex());
                    options.cdct.setBooleanOption(129, fontGroup.isSelected(0));
                    options.cdct.setBooleanOption(135, windowGroup.isSelected(0));
                    break;

            }

            try {
                // All options are written under the "options" record. Any failure, including in
                // reloadApp, is shown as an error over the screen as it was.
                calSaveDB saveAppt = new calSaveDB(options.cdct.returnHash());
                // Saving comes before reloadApp, so a failure while saving skips both the reload
                // and the navigation that follows.
                saveAppt.save("options");

                // Load ayarı değişti...
                calMidlet.calm.reloadApp();

                if (d == optionsForm) {
                    // Rebuilding from the just-saved options makes the groups match the stored
                    // values before the list is shown again.
                    showSection(optionsList.getSelectedIndex());
                    calMidlet.display.setCurrent(optionsList);
                } else {
                    calMidlet.calm.returnMenu().activate();

                }

            } catch (Exception e) {
                calMidlet.calm.returnDialogues().activate(
                        calMidlet.calm.returnDialogues().calError("Hata: " + e.toString()));
            }

        } else if (command == backCommand) {
            // On the form, back discards unsaved choices by rebuilding the groups from the stored
            // options. From the list, back returns to the main menu.
            if (d == optionsForm) {
                showSection(optionsList.getSelectedIndex());
                calMidlet.display.setCurrent(optionsList);
            } else {
                calMidlet.calm.returnMenu().activate();
            }
        }

    }// commandAction

    /**
     * Returns one "key = value" line for a system property, quoting the value or writing a
     * placeholder when the property is not defined. It empties the shared infoBuffer first so each
     * call returns only its own line.
     */
    private String describeProperty(String key) {

        String value = System.getProperty(key);
        infoBuffer.setLength(0);

        infoBuffer.append(key).append(" = ");

        if (value == null) {
            infoBuffer.append("<tanımlıdeğil>");
        } else {
            infoBuffer.append("\"").append(value).append("\"");
        }

        infoBuffer.append("\n");

        // toString copies the contents, so the next setLength(0) does not change strings already
        // returned.
        return infoBuffer.toString();

    }

    public void activate() {
        // Shows the list and keeps any helper screen references.
        calMidlet.display.setCurrent(optionsList);
    }

    /**
     * The clear argument is not read.
     */
    public void activate(boolean clear) {

        // Drops the references to the helper screens so they can be collected. Each has stopped
        // its own thread on back before calling this.
        textScroller = null;
        memoryMonitor = null;

        calMidlet.display.setCurrent(optionsList);


    }
}// calOptionsForm
