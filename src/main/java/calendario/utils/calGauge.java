package calendario.utils;

import javax.microedition.lcdui.Gauge;

public class calGauge {

    /**
     * A new gauge on every call: an Alert takes as its indicator only a gauge that no other screen
     * holds, with no label and not interactive.
     */
    public Gauge returnGauge() {
        // INDEFINITE with CONTINUOUS_RUNNING animates without a known end, for work of unknown
        // length.
        return new Gauge(null, false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
    }
}
