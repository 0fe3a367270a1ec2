package calendario.utils;

import calendario.launch.calMidlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Gauge;

public class calDialogues {

    public Alert calInfo(String text) {
        // No image. The timeout is the alert's default.
        return new Alert("Bilgi", text, null, AlertType.INFO);
    }

    public Alert calError(String text) {
        return new Alert("Hata", text, null, AlertType.ERROR);
    }

    /**
     * MicroEmulator 2.0.4 refuses every gauge as an indicator (its Gauge keeps a preferred size of
     * 0 where an Alert asks for -1); there the alert shows its text alone.
     */
    public Alert calInfoGauge(String text, Gauge gauge) {
        Alert alert = calInfo(text);
        try {
            // If the gauge breaks the indicator rules, the alert is shown without it instead of
            // failing.
            alert.setIndicator(gauge);
        } catch (IllegalArgumentException e) {
        }
        return alert;
    }

    /**
     * The alert returns to the screen that was current before it.
     */
    public void activate(Alert alert) {
        calMidlet.display.setCurrent(alert);
    }
}
