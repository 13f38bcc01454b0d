/*
 * Provides a dotted-quad IPv4 entry widget made of four ExtTextField octet fields separated by "."
 * labels in a horizontal Box. The same component also serves as a table cell renderer and, with an
 * IPAddressCellEditor, as an editor whose editing ends when focus leaves with all four fields
 * filled. Fields accept up to three decimal digits or, in hex mode, up to two hex digits, capped
 * at 255. Key listeners move focus between fields with arrows at the caret edges, and with Tab,
 * period or a third digit. Values are read back as dotted text, byte lists or a packed long, and a
 * right-click menu pastes clipboard text.
 */
package main.gui.Controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;

import main.global.GlobalImages;
import main.gui.BaseTableModel;
import main.gui.ExtTextField;
import main.gui.IPAddressCellEditor;

import org.apache.commons.validator.routines.InetAddressValidator;

public class IPAddressBox extends Box implements ActionListener, KeyListener, MouseListener, TableCellRenderer, FocusListener {
    /**
     * Built once from the first unselected colour and then reused, so later changes to the table
     * background do not reach it.
     */
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean isBordered = true;
    Object parentWindow = null;
    /**
     * Must be set before focus leaves a fully filled box, otherwise focusLost throws
     * NullPointerException.
     */
    IPAddressCellEditor ipCellEditor = null;

    /**
     * The octet fields, in address order; m_fields holds the same four objects, with index i being
     * octet i.
     */
    public ExtTextField m_first;
    public ExtTextField m_second;
    public ExtTextField m_third;
    public ExtTextField m_fourth;
    private ArrayList<ExtTextField> m_fields;

    /**
     * False by default, so fields start in decimal.
     */
    private boolean m_hexOnly;

    /**
     * Gate for keyReleased on the first field: at 0 the next release there is swallowed and the
     * count set to 1. A mouse click or press in that field sets it to 1 directly, so the next
     * release is acted on.
     */
    private int tabCount = 0;
    
    /**
     * The order matters: the fields must exist before doFocusTraversal and doTheLayout use them.
     */
    public IPAddressBox() {
        super(BoxLayout.X_AXIS);
        makeTextBoxes();
        doFocusTraversal();
        addFocusListener(this);
        doTheLayout();
    }

    public void setParent(Object panel) {
        parentWindow = panel;
    }

    public void setIPCellEditor(IPAddressCellEditor editor) {
        ipCellEditor = editor;
    }

    public boolean getHexOnly() {
    	return m_hexOnly;
    }
    
    /**
     * Reads the current bytes in the old radix, switches mode, clears the fields, then writes the
     * same bytes in the new radix. For example, decimal "192","","10","1" gives C0,FF,0A,01 and
     * shows as "c0","ff","a","1". Text that does not parse throws NumberFormatException before the
     * mode changes.
     */
    public void setHexOnly(boolean value) {
    	// getIpMaskBytes returns -1 for blanks, so that they are not considered 0; such fields
    	// are shown as 255 (or ff) in the new format.
    	ArrayList<Byte> values = getIpMaskBytes();
    	
    	m_hexOnly = value;
    	
    	for (ExtTextField field : m_fields) {
    		field.setText("");
    	}
    	
    	setTextboxBehavior();
    	setValue(values);
    }
    
    public void makeTextBoxes() {
        m_fields = new ArrayList<ExtTextField>();
        m_first = new ExtTextField();
        // Only the first field gets this adapter; it sets tabCount to 1 so that a key release
        // after clicking into this field is handled rather than swallowed.
        m_first.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                tabCount = 1;
            }

            @Override
            public void mouseEntered(MouseEvent e) {                
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
                tabCount = 1;
            }

            @Override
            public void mouseReleased(MouseEvent e) {
            }
        });
        m_fields.add(this.m_first);

        m_second = new ExtTextField();
        m_fields.add(this.m_second);

        m_third = new ExtTextField();
        m_fields.add(this.m_third);

        m_fourth = new ExtTextField();
        m_fields.add(this.m_fourth);
        
        setTextboxBehavior();
        revalidate();
        repaint();
    }

    /**
     * Hex mode allows two hex characters and decimal mode three digits, both capped at 255. Only
     * fields two to four get this box as key and mouse listener here, so the paste menu never
     * opens on the first field; the first field's key listener comes from doFocusTraversal.
     */
    private void setTextboxBehavior() {
        for (ExtTextField field : m_fields) {
            field.setHorizontalAlignment(JTextField.CENTER);
            field.setIPAddress(true);

            if(m_hexOnly) {
            	field.setTextLimit(2);
                field.setDigitOnly(false);
            	field.setHexOnly(true);
            }
            else {
            	field.setTextLimit(3);
                field.setDigitOnly(true);
            	field.setHexOnly(false);
            }

            field.setMaxValue(255);
            field.setBorder(null);
            if (field != m_first) {
                field.addKeyListener(this);
                field.addMouseListener(this);
            }
        }
    }
    
    public void doTheLayout() {
        // Each makeDot call creates a fresh label, because a Swing component can have only one
        // parent.
        addMany(m_first, makeDot(), m_second, makeDot(), m_third, makeDot(), m_fourth);
    }

    /**
     * Only the four fields change state; the Box itself is left as it was, since super is not
     * called.
     */
    public void setEnabled(boolean enabled){
    	m_first.setEnabled(enabled);
    	m_second.setEnabled(enabled);
    	m_third.setEnabled(enabled);
    	m_fourth.setEnabled(enabled);
    }
    
    public void setEditable(boolean enabled){
    	m_first.setEditable(enabled);
    	m_second.setEditable(enabled);
    	m_third.setEditable(enabled);
    	m_fourth.setEditable(enabled);
    }

    private JLabel makeDot() {
        return new JLabel(".");
    }
    
    /**
     * Any empty or unparsable field makes getIpBytes throw, and the result is then "". Each byte
     * is masked with 0xFF, so 200 prints as "200" and not "-56". Output is always decimal, even in
     * hex mode, so "c0" comes back as "192".
     */
    public String getIPAddress() {
        StringBuffer strValue = new StringBuffer(50);
        ArrayList<Byte> values = null;
        
        try {
        	values = getIpBytes(false); // do not treat empty fields as zeros
            for (int i = 0; i < values.size(); i++) {
                if (strValue.length() > 0) strValue.append(".");
                strValue.append(String.valueOf(values.get(i) & 0xFF));
            }
        } catch (Exception ex) {
            return "";
        }
        return strValue.toString();
    }

    /**
     * Each field is parsed in the current radix and cast to byte, which keeps only the low 8 bits.
     * An empty field becomes 0 or throws NumberFormatException, depending on the flag.
     */
    public ArrayList<Byte> getIpBytes(boolean returnZerosIfEmpty) {
        ArrayList<Byte> values = new ArrayList<Byte>();

        for (ExtTextField field : m_fields) {
            if (field.getText().trim().length() != 0) {
            	if(m_hexOnly){
                    values.add((byte) Integer.parseInt(field.getText().trim(), 16));
            	}
            	else{
                    values.add((byte) Integer.parseInt(field.getText().trim()));
            	}
            }
            else {
            	if (returnZerosIfEmpty)
            		values.add(new Byte((byte) 0));
            	else
            		throw new NumberFormatException("IP address not valid");
            }
        }
        
        return values;
    }
    
    public ArrayList<Byte> getIpMaskBytes() {
    	// this allows empty fields to be treated as a 0xff for masking. Otherwise
    	// we only get 0-255.
        ArrayList<Byte> values = new ArrayList<Byte>();

        // Parse errors still propagate. For example, "10","","","0" gives 0A,FF,FF,00.
        for (ExtTextField field : m_fields) {
            if (field.getText().trim().length() != 0) {
            	if(m_hexOnly){
                    values.add((byte) Integer.parseInt(field.getText().trim(), 16));
            	}
            	else{
                    values.add((byte) Integer.parseInt(field.getText().trim()));
            	}
            }
            else 
                values.add(new Byte((byte) 0xFF));
        }
        
        return values;
    }
    
    /**
     * Splits on literal dots; exactly four parts go into the fields as-is, with no digit or radix
     * check. Any other count clears all four fields, and null leaves them untouched. "1.2.3."
     * splits into only three parts, because trailing empty strings are dropped, so it clears the
     * fields.
     */
    public void setValue(String address) {
        if (null != address) {
            String[] parts = address.split("\\.");
            if (parts.length == 4) {
                m_first.setText(parts[0]);
                m_second.setText(parts[1]);
                m_third.setText(parts[2]);
                m_fourth.setText(parts[3]);
            } else {
                m_first.setText("");
                m_second.setText("");
                m_third.setText("");
                m_fourth.setText("");
            }
        }
    }

    /**
     * Only a list of exactly four entries is written, each masked to 0-255 and shown in the
     * current radix. Hex is lower case without padding, so 10 shows as "a". Any other size clears
     * the fields, and null changes nothing.
     */
    public void setValue(ArrayList<Byte> values) {
        if (null != values) {
            if (values.size() == 4) {
                for (int i = 0; i < values.size(); i++) {
                    int value = values.get(i) & 0xFF;
                    ExtTextField field = m_fields.get(i);
                    if(m_hexOnly){
                        field.setText(Integer.toHexString(value));
                    }
                    else{
                        field.setText(String.valueOf(value));
                    }
                }
            } else {
                m_first.setText("");
                m_second.setText("");
                m_third.setText("");
                m_fourth.setText("");
            }
        }
    }
    
    /**
     * Same result as getIPAddress, dotted decimal or "" when incomplete.
     */
    public synchronized String getValue() {
        return getIPAddress();
    }
    
    public String toString() {
        return getIPAddress();
    }

    public void keyTyped(KeyEvent e) {
    }
    
    /**
     * Right arrow with the caret at the end of the text moves to the next field, and left arrow at
     * position 0 moves to the previous one. The first field has no left move and the fourth no
     * right move.
     */
    public void keyPressed(KeyEvent e) {
        if (e.getSource() == m_first) {
            if (e.getKeyCode() == KeyEvent.VK_RIGHT && m_first.getText().length() == m_first.getCaretPosition()) {
                m_second.requestFocusInWindow();
            }
        } else if (e.getSource() == m_second) {
            if (e.getKeyCode() == KeyEvent.VK_RIGHT && m_second.getText().length() == m_second.getCaretPosition()) {
                m_third.requestFocusInWindow();
            } else {
                if (e.getKeyCode() == KeyEvent.VK_LEFT && m_second.getCaretPosition() == 0) {
                    m_first.requestFocusInWindow();
                }
            }
        } else if (e.getSource() == m_third) {
            if (e.getKeyCode() == KeyEvent.VK_RIGHT && m_third.getText().length() == m_third.getCaretPosition()) {
                m_fourth.requestFocusInWindow();
            } else {
                if (e.getKeyCode() == KeyEvent.VK_LEFT && m_third.getCaretPosition() == 0) {
                    m_second.requestFocusInWindow();
                }
            }
        } else if (e.getSource() == m_fourth) {
            if (e.getKeyCode() == KeyEvent.VK_LEFT && m_fourth.getCaretPosition() == 0) {
                m_third.requestFocusInWindow();
            }
        }
    }
    
    /**
	 * Return the long value of the IP address, mostly for rows
	 *
	 * @return the long value of the IP address of this object
	 */
    public long getLongIPAddress()
    {
    	// Starts from the dotted decimal text, so an incomplete box, which yields "", gives 0.
    	long IpAddr = 0;
    	
    	String text = getIPAddress();
    	
    	if (text != null && !text.isEmpty())
    	{
			int ip1, ip2, ip3, ip4;
			int index = text.indexOf(".");
			String temp = text.substring(0, index);
			
			if (!temp.isEmpty())
			{
				ip1 = new Integer(temp);
			}
			else
			{
				// Initialize it to zero since it is not set.
				ip1 = 0;
			}
    				
			String next = text.substring(index+1);
			index = next.indexOf(".");
			temp = next.substring(0, index);

			if ( !temp.isEmpty())
			{
				ip2 = new Integer(temp);
			}
			else
			{
				// Initialize it to zero
				ip2 = 0;
			}
			
			// now take care of the third one
			next = next.substring(index+1);
			index = next.indexOf(".");
			temp = next.substring(0, index);
			if (!temp.isEmpty())
			{
				ip3 = new Integer(temp);
			}
			else
			{
				// Initialize it to zero
				ip3 = 0;
			}

			next = next.substring(index+1);
			if (!next.isEmpty())
				ip4 = new Integer(next);
			else
				ip4 = 0;
				
			IpAddr = (long)ip1 + ((long)ip2 << 8) + ((long)ip3 << 16) + ((long)ip4 << 24);
    	}
    	
    	return IpAddr;
    }
    
    /**
   	 * Check if the string is blank, all spaces means blank
   	 * 
   	 * @param contents string to check
   	 * @return true if blank
   	 */
   	public boolean isBlank(String contents)
   	{
   		// Only the space character counts as blank, so tabs do not. An empty string returns true,
   		// and null throws NullPointerException.
   		boolean fRet = true;
   		
   		for (int i = 0; i < contents.length() && fRet; i++)
   		{
   			if (contents.charAt(i) != ' ')
   				fRet = false;
   		}
   		
   		return fRet;
   	}
    
    /**
     * Focus moves forward when Tab, period or keypad decimal is released, or when a main or keypad
     * digit is released while the field holds three characters. In the first field, the first
     * release while tabCount is 0 is swallowed instead, and each move out of the first field
     * resets the gate to 0. Releases in the fourth field never move focus.
     */
    public void keyReleased(KeyEvent e) {
        if (e.getSource() == m_first) {
            if(tabCount==0){
                ++tabCount;
                return;
            }
            if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_PERIOD 
                    || e.getKeyCode() == KeyEvent.VK_DECIMAL
                    || (e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9 && m_first.getText().length() == 3)
                    || (e.getKeyCode() >= KeyEvent.VK_NUMPAD0 && e.getKeyCode() <= KeyEvent.VK_NUMPAD9 && m_first.getText().length() == 3)) {
                m_second.requestFocusInWindow();
                tabCount=0;
            }
        } else if (e.getSource() == m_second) {
            if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_PERIOD 
                    || e.getKeyCode() == KeyEvent.VK_DECIMAL
                    || (e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9 && m_second.getText().length() == 3)
                    || (e.getKeyCode() >= KeyEvent.VK_NUMPAD0 && e.getKeyCode() <= KeyEvent.VK_NUMPAD9 && m_second.getText().length() == 3)) {
                m_third.requestFocusInWindow();
            }
        } else if (e.getSource() == m_third) {
            if (e.getKeyCode() == KeyEvent.VK_TAB || e.getKeyCode() == KeyEvent.VK_PERIOD
                    || e.getKeyCode() == KeyEvent.VK_DECIMAL
                    || (e.getKeyCode() >= KeyEvent.VK_0 && e.getKeyCode() <= KeyEvent.VK_9 && m_third.getText().length() == 3)
                    || (e.getKeyCode() >= KeyEvent.VK_NUMPAD0 && e.getKeyCode() <= KeyEvent.VK_NUMPAD9 && m_third.getText().length() == 3)) {
                m_fourth.requestFocusInWindow();
            }
        }
    }

    /**
     * One shared component draws every cell: borders are coloured from the table's selection or
     * background colour, then the fields are refilled from the IPAddressBox stored in the model. A
     * model value of any other type throws ClassCastException. An incomplete cell value gives "",
     * which splits into one part and blanks the fields.
     */
    public Component getTableCellRendererComponent(JTable table, Object color,
            boolean isSelected, boolean hasFocus, int row, int column) {
        Color mycolor;  
        if (isSelected) {
            mycolor = table.getSelectionBackground();
        } else {
            mycolor = table.getBackground();
        }

        setBorders(mycolor, isSelected);
        BaseTableModel model = (BaseTableModel) table.getModel();
        IPAddressBox IPAddrBox = (IPAddressBox) model.getValueAt(row, column);

        // refresh the shown value from the model each time the cell is drawn.
        setValue(IPAddrBox.getIPAddress());

        return this;
    }

    public void requestFocusAtStart(){
        m_first.requestFocus();
    }
    
    public void setTextFieldBorders(){
        this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    }

    /**
     * Draws a matte border, 2 px top and bottom and 5 px at the sides. The selected border is
     * rebuilt on every call with the given colour, while the unselected one is cached from its
     * first colour.
     */
    public void setBorders(Color selectColor, boolean isSelected) {
        if (isBordered) {
            if (isSelected) {
                selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, selectColor);
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, selectColor);
                }
                setBorder(unselectedBorder);
            }
        }
    }

    public void actionPerformed(ActionEvent e) {
        
    }
    
    /**
     * Passes focus that reaches the box straight to the first field.
     */
    public void focusGained(FocusEvent e) {
        m_first.requestFocusInWindow();
    }
    
    /**
     * Checks only that all four fields are non-empty, not that they parse.
     */
    public boolean validateIpValues() {
    	boolean fOk = true;
    	
     	if ((m_first.getText().length()  == 0) || (m_second.getText().length() == 0) || (m_third.getText().length() == 0) || (m_fourth.getText().length() == 0))
 			fOk = false;

    	return fOk;
    }
    
    /**
     * Ends table editing once all four fields are filled; this requires ipCellEditor to be set.
     */
    public void focusLost(FocusEvent e) {
    	
    	if (validateIpValues())
         	ipCellEditor.stopCellEditing();
    }

    /**
     * Focus traversal keys are turned off on the first three fields, so Tab reaches keyReleased as
     * a key event instead of moving focus through Swing. The fourth field keeps normal Tab
     * traversal.
     */
    private void doFocusTraversal() {
        m_first.setFocusTraversalKeysEnabled(false);
        m_first.addKeyListener(this);    
        m_second.setFocusTraversalKeysEnabled(false);
        m_second.addKeyListener(this);
        m_third.setFocusTraversalKeysEnabled(false);
        m_third.addKeyListener(this);
    }
    
    public void addMany(Component... components) {
        for ( Component comp : components ) add(comp);
    }

    public void mouseClicked(MouseEvent me) {
    }

    public void mouseEntered(MouseEvent me) {
    }
    
    public void mouseExited(MouseEvent me) {
    }

    public void mousePressed(MouseEvent me) {
        showMenuIfPopupTrigger(me); 
    }

    public void mouseReleased(MouseEvent me) {
        showMenuIfPopupTrigger(me); 
    }

    /**
     * A new menu is built on each popup trigger, which may be a press or a release depending on
     * the platform. "Paste" puts the raw clipboard text into the field that was clicked; clipboard
     * errors are ignored and leave the field unchanged.
     */
    private void showMenuIfPopupTrigger(MouseEvent me) {
    	final MouseEvent evt = me;
    	final IPAddressBox box = this;
        if(me.isPopupTrigger()){
            
            JPopupMenu menu = new JPopupMenu();
            
            Action paste = new AbstractAction("Paste", GlobalImages.pasteIcon16)
            { public void actionPerformed(ActionEvent e) {
                try {
                    ((ExtTextField)evt.getSource()).setText((String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
                }
                catch (UnsupportedFlavorException e2) {
                }
                catch (IOException e2) {
                }
                
            }};

            Action pasteIp = new AbstractAction("Paste IP Address", GlobalImages.pasteIcon16)
            { public void actionPerformed(ActionEvent e) {
                try {
                    String ip = (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
                    // The clipboard is read again at click time, since it may have changed after
                    // the menu opened.
                    // The octets go in as numbers, so the box writes them in its own radix.
                    if(InetAddressValidator.getInstance().isValidInet4Address(ip)) {
                        ArrayList<Byte> bytes = new ArrayList<Byte>();
                        for (String part : ip.split("\\.")) bytes.add((byte)Integer.parseInt(part));
                        box.setValue(bytes);
                    }
                }
                catch (UnsupportedFlavorException e2) {
                }
                catch (IOException e2) {
                }
                
            }};
            
            menu.add(paste);
            menu.add(pasteIp);
            // Starts disabled and is enabled only if the clipboard currently holds text that
            // passes the IPv4 check; any clipboard error leaves it disabled.
            pasteIp.setEnabled(false);

            try{
                String ip = (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
                if(InetAddressValidator.getInstance().isValidInet4Address(ip))
                    pasteIp.setEnabled(true);
            }
            catch(UnsupportedFlavorException e2){}
            catch(IOException e2){}
            
            menu.show(me.getComponent(), me.getX(), me.getY());
        }        
    }

}
