/*
 * Dockable panel that shows one closable tab per switch graphic, with a combo box for choosing the
 * switch to show. It builds one SwitchTabPanel for each switch up front in switch_graphics_panels,
 * but adds a tab only when a switch is selected. The combo box and the tab pane keep each other in
 * step through their listeners, and the comboFilled flag mutes the combo listener while the list
 * is being refilled in code. Add, Revise and Remove send each data change to the panel whose
 * switch matches. Closing asks for confirmation when switch panels are floating, and it clears the
 * global reference in GlobalVar.SwitchManagerPanel.
 */
package main.gui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import main.global.GlobalImages;
import main.global.GlobalVar;

import project.api.data.BaseObject;
import project.api.data.Switch;

public class SwitchManagerPanel extends FloatablePanel {
    /**
     * Registers itself globally before filling the combo box. addSwitch later reaches the tab pane
     * through that global reference.
     */
    public SwitchManagerPanel(int switch_id) {
        initComponents();
        GlobalVar.SwitchManagerPanel = this;
        // Removes the placeholder strings that initComponents put in the model.
        swiComboBox.removeAllItems();
        ComboBoxIconRenderer renderer = new ComboBoxIconRenderer();
        swiComboBox.setRenderer(renderer);

        Switch swi = null;
        ArrayList<Switch> switches = GlobalVar.SystemData.getAllNetscoutSwitches();

        // Only switches that pass the nonNetscoutSwitch check are listed. If one of them has
        // switch_id as its object id, it becomes the initial selection.
        for (int i = 0; i < switches.size(); i++) {
            if (!switches.get(i).nonNetscoutSwitch()) {
                swiComboBox.addItem(switches.get(i));

                if (switches.get(i).getObjectId() == switch_id) {
                    swiComboBox.setSelectedItem(switches.get(i));
                    swi = switches.get(i);
                }
            }
        }

        // Fallback when no listed switch matches switch_id. It takes the first entry of the full
        // list, whether or not that entry was filtered out of the combo.
        if (swi == null && switches.size() > 0) {
            swiComboBox.setSelectedItem(switches.get(0));
            swi = switches.get(0);
        }

        // comboFilled stayed false during the fill, so the selections above did not reach
        // selectSwitch. It is turned on only now.
        comboFilled = true;

        // A panel is built for every switch in the list, including filtered ones. This must happen
        // before selectSwitch, because selectSwitch finds the panel through GetSwitchTabPanel.
        for (int i = 0; i < switches.size(); i++)
            switch_graphics_panels.add(new SwitchTabPanel(switches.get(i)));

        selectSwitch(swi);
        this.setUI(true, "Switch Graphic", GlobalImages.SwitchView16, true);
    }

    public ImageIcon getIcon() {
        return GlobalImages.SwitchView16;
    }

    /**
     * Matches by switch handle, not object identity, and returns null when no panel was built for
     * the switch.
     */
    public SwitchTabPanel GetSwitchTabPanel(Switch s) {
        for (int i = 0; i < switch_graphics_panels.size(); i++) {
            if (switch_graphics_panels.get(i).swi.getSwitchHandle() == s.getSwitchHandle())
                return switch_graphics_panels.get(i);
        }

        return null;
    }

    private void initComponents() {
        jLabel1 = new JLabel();
        swiComboBox = new JComboBox<>();
        tabbedPane = new TabbedPaneWithCloseButton();
        jLabel1.setText("Switch:");
        swiComboBox.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        swiComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                swiComboBoxActionPerformed(evt);
            }
        });
        tabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabbedPaneStateChanged(evt);
            }
        });
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(swiComboBox, GroupLayout.PREFERRED_SIZE, 213, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(138, Short.MAX_VALUE))
            .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(swiComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE))
        );
    }

    /**
     * Keeps the combo box in line with the chosen tab and saves that switch's object id under the
     * same preference key that selectSwitch writes. Updating the combo calls back into
     * selectSwitch, which finds the tab already open and just selects the same index again. When
     * no tab is left, the combo selection is cleared.
     */
    private void tabbedPaneStateChanged(ChangeEvent evt) {
        TabbedPaneWithCloseButton pane = (TabbedPaneWithCloseButton) evt.getSource();
        int selTabIndex = pane.getSelectedIndex();

        if (selTabIndex != -1) {
            Switch swi = ((SwitchTabPanel) getActiveTabPanel()).getSwitch();
            swiComboBox.setSelectedItem(swi);

            GlobalVar.userPreferences.putInt("SwitchManager.Switch", swi.getObjectId());
        }
        else
            swiComboBox.setSelectedItem(null);
    }

    /**
     * Ignored while comboFilled is false. A null selection reaches selectSwitch, which does
     * nothing with null.
     */
    private void swiComboBoxActionPerformed(ActionEvent evt) {
        if (comboFilled) {
            if (swiComboBox.getSelectedItem() == null)
                selectSwitch((Switch) swiComboBox.getSelectedItem());
            else {
                // Only select the switch if it is not shown in a floating panel
                if (!GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery((Switch) swiComboBox.getSelectedItem())))
                    selectSwitch((Switch) swiComboBox.getSelectedItem());
            }
        }
    }

    public TabbedPaneWithCloseButton getTabbedPane() {
        return tabbedPane;
    }

    /**
     * Closes unconditionally during application shutdown; otherwise only after CloseChildren
     * agrees. Panels are removed from the end so that removing by index does not shift entries
     * still to be visited. Each panel releases its LEDs and runs its own close step first. Returns
     * false and leaves everything in place when the user declines.
     */
    public boolean TabClosing() {
        if (GlobalVar.main_closing || CloseChildren()) {
            for (int i = switch_graphics_panels.size() - 1; i >= 0; i--) {
                switch_graphics_panels.get(i).cleanUpLeds();
                switch_graphics_panels.get(i).TabClosing();
                switch_graphics_panels.remove(i);
            }

            tabbedPane.removeAll();

            GlobalVar.SwitchManagerPanel = null;

            return true;
        }

        return false;
    }

    /**
     * Filtered switches are skipped entirely. comboFilled is cleared so that addItem, which may
     * select the first item added to an empty model, does not open a tab through the listener.
     */
    public void addSwitch(Switch s) {
        if (s.nonNetscoutSwitch())
            return;

        comboFilled = false;
        swiComboBox.addItem(s);
        swiComboBox.repaint();

        SwitchTabPanel switchGraphicPanel = new SwitchTabPanel(s);
        switch_graphics_panels.add(switchGraphicPanel);

        // A tab is opened right away only when this is the first switch in the combo. Later
        // switches get a panel but no tab until the user selects them.
        if (swiComboBox.getItemCount() == 1) {
            GlobalVar.SwitchManagerPanel.getTabbedPane().addTab(s, switchGraphicPanel);
            GlobalVar.SwitchManagerPanel.getTabbedPane().setSelectedComponent(switchGraphicPanel);
        }

        comboFilled = true;
    }

    /**
     * Switches are added as new entries. Any other object goes to each open tab whose switch
     * object id equals the object's switch handle. Switches shown only in a floating panel do not
     * receive it here.
     */
    public void Add(BaseObject bo) {
        if (bo instanceof Switch)
            addSwitch((Switch) bo);
        else {
            for (int i = 0; i < tabbedPane.getTabCount(); i++) {
                Switch s = ((SwitchTabPanel) tabbedPane.getComponentAt(i)).getSwitch();

                if (s.getObjectId() == bo.getSwitchHandle())
                    ((SwitchTabPanel) tabbedPane.getComponentAt(i)).Add(bo);
            }
        }
    }

    /**
     * Tries the open tabs first and stops at the first one whose switch matches. If the panel
     * reports a change to a Switch itself, the tab title and combo text are refreshed. When no
     * open tab matches, the full panel list is searched by handle, so floating or untabbed panels
     * are revised too.
     */
    public void Revise(BaseObject bo, BaseObject oldObj) {
        tabbedPane.updateIcons();

        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            SwitchTabPanel tabPanel = (SwitchTabPanel) tabbedPane.getComponentAt(i);

            if (tabPanel != null) {
                Switch s = tabPanel.getSwitch();

                if (s != null) {
                    if (s.getObjectId() == bo.getSwitchHandle()) {
                        if (tabPanel.Revise(bo, oldObj)) {
                            if (bo instanceof Switch) {
                                swiComboBox.repaint();
                                tabbedPane.setTitleAt(i, bo.toString());
                            }
                        }

                        return;
                    }
                }
            }
        }

        for (int j = 0; j < switch_graphics_panels.size(); j++) {
            if (switch_graphics_panels.get(j).swi.getSwitchHandle() == bo.getSwitchHandle()) {
                if (switch_graphics_panels.get(j).Revise(bo, oldObj)) {
                    if (bo instanceof Switch) {
                        switch_graphics_panels.get(j).updateTitle(bo.toString());
                        swiComboBox.repaint();
                    }
                }

                return;
            }
        }
    }

    /**
     * The combo box is rebuilt from the full switch list with comboFilled off. The
     * nonNetscoutSwitch filter is not applied here. A floating panel for the removed switch is
     * closed through the close handler before its tab and registered panel are dropped.
     */
    public void removeSwitch(Switch s) {
        comboFilled = false;
        swiComboBox.removeAllItems();
        ArrayList<Switch> switches = GlobalVar.SystemData.getAllNetscoutSwitches();

        if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(s)))
            GlobalVar.close_handler.fireCloseEvent(new CloseEvent(s));

        for (int i = 0; i < switches.size(); i++)
            swiComboBox.addItem(switches.get(i));

        comboFilled = true;

        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            SwitchTabPanel tabPanel = (SwitchTabPanel) tabbedPane.getComponentAt(i);

            if (tabPanel != null) {
                Switch ss = tabPanel.getSwitch();

                if (ss != null) {
                    if (ss.getObjectId() == s.getObjectId()) {
                        tabbedPane.remove(i);
                        break;
                    }
                }
            }
        }

        for (int j = 0; j < switch_graphics_panels.size(); j++) {
            if (switch_graphics_panels.get(j).swi.getSwitchHandle() == s.getSwitchHandle()) {
                switch_graphics_panels.remove(j);
                break;
            }
        }
    }

    /**
     * A Switch is always removed and reported as handled. Any other object is offered to the tabs
     * whose switch matches its handle, and true is returned at the first tab that accepts it.
     */
    public boolean Remove(BaseObject bo) {
        if (bo instanceof Switch) {
            removeSwitch((Switch) bo);

            return true;
        }

        for (int i = 0; i < tabbedPane.getTabCount(); i++) {
            Switch s = ((SwitchTabPanel) tabbedPane.getComponentAt(i)).getSwitch();

            if (s.getObjectId() == bo.getSwitchHandle()) {
                if (((SwitchTabPanel) tabbedPane.getComponentAt(i)).Remove(bo))
                    return true;
            }
        }

        return false;
    }

    /**
     * Does nothing for null or when the switch's panel currently floats. Otherwise it adds a tab
     * if none exists, or selects the existing one. In both cases the switch's object id is stored
     * as the preferred switch.
     */
    public void selectSwitch(Switch swi) {
        if (swi != null) {
            for (int i = 0; i < switch_graphics_panels.size(); i++) {
                if (switch_graphics_panels.get(i) instanceof SwitchTabPanel) {
                    if (switch_graphics_panels.get(i).getSwitch().getSwitchHandle() == swi.getSwitchHandle() && switch_graphics_panels.get(i).isFloating())
                        return;
                }
            }

            int index = tabbedPane.indexOfTab(swi);

            if (index == -1) {
                SwitchTabPanel switchGraphicPanel = GetSwitchTabPanel(swi);
                // The panel is looked up by handle among those built earlier, so a switch without
                // a registered panel gets null here.
                tabbedPane.addTab(swi.toString(), swi, switchGraphicPanel);
                tabbedPane.setSelectedComponent(switchGraphicPanel);

                GlobalVar.userPreferences.putInt("SwitchManager.Switch", swi.getObjectId());
            }
            else {
                tabbedPane.setSelectedIndex(index);

                GlobalVar.userPreferences.putInt("SwitchManager.Switch", swi.getObjectId());
            }
        }
    }

    /**
     * Returns the selected tab's component, or null when no tab is open.
     */
    public Object getActiveTabPanel() {
        return tabbedPane.getSelectedComponent();
    }

    /**
     * Builds a new menu on each call. It holds a single "Float" item when tearout is enabled and
     * is empty otherwise.
     */
    public JPopupMenu getPopup() {
        JPopupMenu TabPopup = new JPopupMenu();


        Action tearoutMenuItem = new AbstractAction("Float", GlobalImages.tearout) {
            public void actionPerformed(ActionEvent e) {
                Tearout();
            }
        };

        if (isTearoutEnabled())
            TabPopup.add(tearoutMenuItem);

        return TabPopup;
    }

    /**
     * When false, swiComboBoxActionPerformed ignores events. It is cleared around every
     * programmatic refill of the combo box.
     */
    private boolean comboFilled = false;
    private boolean bOpenInitTab = false;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JComboBox swiComboBox;
    private TabbedPaneWithCloseButton tabbedPane;
    /**
     * One panel per known switch, whether or not a tab is open for it. Lookups go by switch
     * handle.
     */
    private ArrayList<SwitchTabPanel> switch_graphics_panels = new ArrayList<>();

    /**
     * Returns true straight away when nothing is floating. When any switch panel, or the whole
     * "Switch Graphic" panel, is floating, it asks the user. On Yes it closes each floating panel
     * and returns true; on No it returns false and closes nothing.
     */
    public boolean CloseChildren() {
        boolean show_dialog = false;
        ArrayList<Switch> switches = GlobalVar.SystemData.getAllNetscoutSwitches();

        for (int i = 0; i < switches.size(); i++) {
            if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(switches.get(i)))) {
                show_dialog = true;
                break;
            }
        }

        if (GlobalVar.SwitchManagerPanel != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Switch Graphic")))
            show_dialog = true;

        if (show_dialog) {
            int confirm = JOptionPane.showConfirmDialog(GlobalVar.appMain, "<html><p>Closing the Switch Manager will close all its floating switch panels. <p>Are you sure you want to close the Switch Manager?</html>", "QUESTION", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

            if (confirm == JOptionPane.YES_OPTION) {
                for (int i = 0; i < switches.size(); i++) {
                    if (GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery(switches.get(i))))
                        GlobalVar.close_handler.fireCloseEvent(new CloseEvent(switches.get(i)));
                }

                if (GlobalVar.SwitchManagerPanel != null && GlobalVar.floating_handler.fireFloatingQuery(new FloatingQuery("Switch Graphic")))
                    GlobalVar.close_handler.fireCloseEvent(new CloseEvent("Switch Graphic"));

                return true;
            }
            else
                return false;
        }
        else
            return true;
    }

    /**
     * A single label is reused for every cell, so each call resets colours, icon and text.
     * BaseObject values show their icon and toString text. Any other value, including null and
     * plain strings, renders as a blank cell.
     */
    class ComboBoxIconRenderer extends javax.swing.JLabel implements ListCellRenderer {
        public ComboBoxIconRenderer() {
            setOpaque(true);
            setHorizontalAlignment(LEFT);
            setVerticalAlignment(CENTER);
        }

        public Component getListCellRendererComponent(javax.swing.JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }

            if (value instanceof BaseObject) {
                ImageIcon icon = ((BaseObject) value).getIcon();

                if (icon != null)
                    setIcon(icon);
                else
                    setIcon(null);

                setText(((BaseObject) value).toString());
                setFont(list.getFont());
            }
            else {
                setText("");
                setIcon(null);
            }

            return this;
        }
    }
}
