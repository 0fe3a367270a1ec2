package calendario.utils;

import calendario.launch.calMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Gauge;

public class calDialogues {

    public Alert calInfo(String text) {
        return new Alert("Bilgi", text, null, AlertType.INFO);
    }

    public Alert calError(String text) {
        return new Alert("Hata", text, null, AlertType.ERROR);
    }

    public Alert calInfoGauge(String text, Gauge gauge) {
        Alert alert = calInfo(text);
        alert.setIndicator(gauge);
        return alert;
    }

    /**
     * The alert returns to the screen that was current before it.
     */
    public void activate(Alert alert) {
        calMidlet.display.setCurrent(alert);
    }
}
