/*
 * Runnable that sets the main window's clock to a server time captured at creation.
 */
package main.gui;

import main.global.GlobalVar;

class ClockUpdater implements Runnable {

    private long serverTime;

    public ClockUpdater(long time) {
        serverTime = time;
    }

    @Override
    public void run() {
        GlobalVar.appMain.setClock(serverTime);
    }

}
