/*
 * Hosts the statistics views as four tabs inside a floatable panel and registers itself in
 * GlobalVar.StatsPnl, so other code can reach it. Closing runs through TabClosing, which asks
 * CloseChildren to deal with any child view that is floating. Each child view is identified by its
 * tab title, both in the floating queries and in the close events. After a successful close,
 * TabClosing notifies each child panel that is still registered in GlobalVar and then clears the
 * global reference.
 */
package main.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import main.global.GlobalImages;
import main.global.GlobalVar;

public class StatsPanel extends FloatablePanel {
    private TabbedPaneWithCloseButton tabbedPane;

    public StatsPanel() {
        initComponents();
        // The global is assigned before the tabs are created, so it is already set while the tab
        // panels below are constructed.
        GlobalVar.StatsPnl = this;
        tabbedPane.addTab( "System Statistics", new DashBoardPanel(), false);
        tabbedPane.addTab("Port Real Time Statistics", new Dashboard(true), false);
        tabbedPane.addTab("Port Historical Statistics", new Dashboard(false), false);
        // The reservation tab starts on the report index stored in the preference
        // PortStatistics.CurReport, or on 0 when that preference is unset.
        tabbedPane.addTab("Reservation Statistics", new ReservationStatisticsPanel(GlobalVar.userPreferences.getInt("PortStatistics.CurReport", 0)), false);        
        setUI(true, "Statistics", GlobalImages.dashboardIcon16, true);
    }

    @Override
    public ImageIcon getIcon(){
        return GlobalImages.dashboardIcon16;
    }

    /**
     * This constructor builds the same four tabs but opens on the real-time port tab, and it uses
     * statIndex as the panel title together with a different icon.
     */
    public StatsPanel(String statIndex) {
        initComponents();
        GlobalVar.StatsPnl = this;
        tabbedPane.addTab("System Statistics", new DashBoardPanel(), false);
        tabbedPane.addTab("Port Real Time Statistics", new Dashboard(true), false);
        tabbedPane.addTab("Port Historical Statistics", new Dashboard(false), false);
        tabbedPane.addTab("Reservation Statistics", new ReservationStatisticsPanel(GlobalVar.userPreferences.getInt("PortStatistics.CurReport", 0)), false);        
        // Index 1 is the second tab added above, the real-time port statistics.
        tabbedPane.setSelectedIndex(1);
        setUI(true, statIndex, GlobalImages.statistics16, true);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="creation">

        tabbedPane = new TabbedPaneWithCloseButton();

        
        // </editor-fold>
        // <editor-fold defaultstate="collapsed" desc="properties">
        setLayout(new BorderLayout());
        add(tabbedPane, BorderLayout.CENTER);
        
        // </editor-fold>

    }// </editor-fold>//GEN-END:initComponents

    public TabbedPaneWithCloseButton getTabbedPane(){
        return tabbedPane;
    }

     @Override
     public boolean TabClosing(){
         // Closing goes ahead without further checks while the main window is closing. Otherwise
         // it goes ahead only when CloseChildren returns true. Each child panel is told to close
         // only if its GlobalVar reference is non-null, and the children's return values are
         // ignored.
         if(GlobalVar.main_closing||CloseChildren()){
             if(GlobalVar.portRealtimeStatsPanel!=null){
                 GlobalVar.portRealtimeStatsPanel.TabClosing();
             }
             if(GlobalVar.portHistoricalStatsPanel!=null){
                 GlobalVar.portHistoricalStatsPanel.TabClosing();
             }
             if(GlobalVar.reservationStatsPanel!=null){
                 GlobalVar.reservationStatsPanel.TabClosing();
             }
             // The global reference is cleared only on the success path; when the close is
             // refused, it keeps pointing to this panel.
             GlobalVar.StatsPnl = null;
             return true;
         }
         return false;
     }

    //Returns the active Statistics view
    public Dashboard getActiveStatisticsPanel(){
        // This method returns the real-time panel whatever tab is selected, and it is null when no
        // real-time panel is registered.
        return GlobalVar.portRealtimeStatsPanel;
    }

    //Brings the tab at Index to the front
    void selectTab(int index) {
        // Tab indexes follow the order in which the constructors add the tabs: 0 system, 1
        // real-time port, 2 historical port, 3 reservation.
        tabbedPane.setSelectedIndex(index);
    }

    @Override
    public JPopupMenu getPopup() {
        // A new menu is built on every call. When tearout is disabled, the menu comes back empty.
        JPopupMenu TabPopup = new JPopupMenu();

        Action tearoutMenuItem = new AbstractAction("Float", GlobalImages.tearout) {

            @Override
            public void actionPerformed(ActionEvent e) {
                Tearout();
            }
        };

        if(isTearoutEnabled())
            TabPopup.add(tearoutMenuItem);

        return TabPopup;
    }

    /**
     * The if-else chain stops at the first registered panel that reports itself floating, so
     * show_dialog only records whether at least one floating panel exists. When none is floating,
     * the method returns true without asking the user.
     */
    public boolean CloseChildren() {
        boolean show_dialog = false;
        if(GlobalVar.DashPanel != null
                && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("System Statistics"))) {
            show_dialog = true;
        } else if(GlobalVar.portRealtimeStatsPanel != null
                && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Port Real Time Statistics"))) {
            show_dialog = true;
        } else if(GlobalVar.portHistoricalStatsPanel != null
                && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Port Historical Statistics"))) {
            show_dialog = true;
        } else if(GlobalVar.reservationStatsPanel != null
                && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Reservation Statistics"))) {
            show_dialog = true;
        } else if(GlobalVar.StatsPnl != null
                && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Statistics"))) {
            show_dialog = true;
        } else if(GlobalVar.reservationStatsPanel != null
                && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Reservation Statistics"))) {
            show_dialog = true;
        }
        if(show_dialog) {
            // confirm starts at 0, which equals JOptionPane.YES_OPTION. So when the application is
            // exiting, no dialog is shown and the floating panels are closed as if the user had
            // answered Yes.
            int confirm = 0;
            if(!GlobalVar.appMain.isExiting()){
                confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain,
                        "<html><p>Closing Statistics will close all its floating panels. <p>Are you sure you want to close Statistics?</html>",
                        "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            }

            if(confirm == JOptionPane.YES_OPTION) {
                // Each panel's floating state is queried again, and a close event is sent only to
                // the panels that are floating, named by the same tab titles.
                if(GlobalVar.DashPanel != null) {
                    if(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("System Statistics"))) {
                        GlobalVar.close_handler.fireCloseEvent(new CloseEvent("System Statistics"));
                    }
                }
                if(GlobalVar.portRealtimeStatsPanel != null) {
                    if(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Port Real Time Statistics"))) {
                        GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Port Real Time Statistics"));
                    }
                }
                if(GlobalVar.portHistoricalStatsPanel != null) {
                    if(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Port Historical Statistics"))) {
                        GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Port Historical Statistics"));
                    }
                }
                if(GlobalVar.reservationStatsPanel != null) {
                    if(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Reservation Statistics"))) {
                        GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Reservation Statistics"));
                    }
                }
                if(GlobalVar.StatsPnl != null) {
                    if(GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Statistics"))) {
                        GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Statistics"));
                    }
                }
            } else {
                // Answering No, or dismissing the dialog, returns false, so TabClosing leaves the
                // statistics panel open.
                return false;
            }
        }
        // True is returned when nothing was floating, or after the floating panels were sent their
        // close events.
        return true;

    }

}
