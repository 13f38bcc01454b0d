/*
 * Keeps the chart state for one subport: its id, a display color, and a list of millisecond-keyed
 * time series that each keep only their latest 72 points.
 */
package main.gui.PacketManager;

import java.awt.Color;
import java.util.ArrayList;

import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;

class ChartData {
    
    public ChartData(int id) {
        myId = id;
        // Makes 35 series, since i runs from 3 to 37. Each name joins the zero-based index and the
        // id, so i=3 with id 5 gives "Series05".
        for (int i = 3; i <= 37; i++) {
            TimeSeries t = new TimeSeries("Series" + (i-3) + id, Millisecond.class);
            t.setMaximumItemCount(72);
            ts.add(t);
        }
    }
    
    public int getSubportId() {
        return myId;
    }
    
    public void setColor(Color color) {
        myColor = color;
    }
    
    public Color getColor() {
        return myColor;
    }
    
    public ArrayList<TimeSeries> ts = new ArrayList<>();
    private int myId = 0;
    private Color myColor = null;
}
