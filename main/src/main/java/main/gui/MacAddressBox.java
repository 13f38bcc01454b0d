/*
 * Edits a MAC address as six text fields separated by colon labels in a horizontal box. The same
 * class serves as a JTable cell renderer and as the component that MacAddressCellEditor hands out.
 * Each field holds one octet, shown in hex or decimal according to m_hexOnly; switching modes
 * reads the octets as bytes, clears the fields and rewrites them in the new base. Tab, period and
 * keypad-decimal move focus between fields. Leaving the box, or tabbing out of the last field,
 * ends editing through the cell editor once all six fields are non-empty, so setMacCellEditor must
 * be called before either can happen. A right-click menu pastes clipboard text into one field, or
 * into all six if the text parses as a MAC address.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellRenderer;

import main.global.GlobalImages;

public class MacAddressBox extends Box implements ActionListener, KeyListener, MouseListener,TableCellRenderer, FocusListener {

	/**
	 * Created on first unselected use with that call's colour and then reused, so later colours
	 * passed to setBorders do not change it.
	 */
	Border unselectedBorder = null;

	Border selectedBorder = null;

	boolean isBordered = true;

	Object parentWindow = null;
	MacAddressCellEditor macCellEditor = null;

	ExtTextField m_first;
	ExtTextField m_second;
	ExtTextField m_third;
	ExtTextField m_fourth;
	ExtTextField m_fifth;
	ExtTextField m_sixth;
	/**
	 * The same six fields in display order; index i is octet i, which getMacAddrBytes and
	 * setValue(ArrayList) rely on.
	 */
	private ArrayList<ExtTextField> m_fields;
	/**
	 * Starts false, so the constructor builds decimal fields until setHexOnly(true) is called.
	 */
	private boolean m_hexOnly;

	/**
	 * The fields must exist before doFocusTraversal binds keys to them and doTheLayout adds them,
	 * hence this call order.
	 */
	public  MacAddressBox(){
		super(BoxLayout.X_AXIS);
		makeTextBoxes();
		doFocusTraversal();
		addFocusListener(this);
		doTheLayout();
	}

	public void setParent(Object pr)
	{
		parentWindow = pr ;
	}

	public void setMacCellEditor (MacAddressCellEditor pr)
	{
		macCellEditor = pr ;
	}

	public void makeTextBoxes(){

		m_fields = new ArrayList<ExtTextField>();

		// Configure the text boxes to be nice.
		m_first = new ExtTextField();
		m_fields.add(m_first);

		m_second = new ExtTextField();
		m_fields.add(m_second);

		m_third = new ExtTextField();
		m_fields.add(m_third);

		m_fourth = new ExtTextField();
		m_fields.add(m_fourth);

		m_fifth = new ExtTextField();
		m_fields.add(m_fifth);

		m_sixth = new ExtTextField();
		m_fields.add(m_sixth);

		setTextboxBehavior();

		revalidate();
		repaint();

	}

	/**
	 * Can run more than once through setHexOnly; removing this box as a listener before adding it
	 * keeps each field from notifying it twice.
	 */
	private void setTextboxBehavior()
	{
		for (ExtTextField field : m_fields)
		{
			field.setHorizontalAlignment(JTextField.CENTER);
			field.setIPAddress(true);
			// Hex mode allows two characters per field; decimal allows three digits; both cap the
			// value at 255.
			if (m_hexOnly == true)
			{
				field.setTextLimit(2);
				field.setDigitOnly(false);
				field.setHexOnly(true);
			}else
			{
				field.setTextLimit(3);
				field.setDigitOnly(true);
				field.setHexOnly(false);
			}

			field.setMaxValue(255L);

			field.setBorder(null);

			field.removeKeyListener(this);
			field.addKeyListener(this);

			field.removeMouseListener(this);
			field.addMouseListener(this);
		}
	}

	public boolean getHexOnly(){
		return m_hexOnly;
	}
	/**
	 * The bytes are read before m_hexOnly changes because the parse base depends on it. For
	 * example, hex "ff" becomes byte -1 and is rewritten as "255" in decimal. If any field is
	 * blank the read gives null, and the fields stay cleared.
	 */
	public void setHexOnly(boolean value) {
		boolean DONT_GIVE_DEFAULT_VALUES = false;   // 0xFF means nothing and should not be used
		ArrayList<Byte> values = getMacAddrBytes(DONT_GIVE_DEFAULT_VALUES);
		m_hexOnly = value;

		for (ExtTextField field : m_fields) field.setText("");

		setTextboxBehavior();

		if (values != null) {
			setValue(values);
		}
	}

	public void doTheLayout(){
		// Add the textboxes and the ":" between them.
		addMany(m_first, makeColon(), m_second, makeColon(), m_third,
				makeColon(),m_fourth, makeColon(), m_fifth,
				makeColon(), m_sixth);
	}

	public void setEnabled(boolean enabled) {
		m_first.setEnabled(enabled);
		m_second.setEnabled(enabled);
		m_third.setEnabled(enabled);
		m_fourth.setEnabled(enabled);
		m_fifth.setEnabled(enabled);
		m_sixth.setEnabled(enabled);
	}

	private JLabel makeColon(){
		return new JLabel(":");
	}

	/**
	 * Joins the trimmed fields with colons. If every field is blank the result is ":::::", which
	 * is turned into "". A partly filled box keeps its gaps, for example "aa:::::".
	 */
	public String getMacAddress()
	{
		String strTemp;
		strTemp = m_first.getText().trim();
		strTemp += ":";
		strTemp += m_second.getText().trim();
		strTemp += ":";
		strTemp += m_third.getText().trim();
		strTemp += ":";
		strTemp += m_fourth.getText().trim();
		strTemp += ":";
		strTemp += m_fifth.getText().trim();
		strTemp += ":";
		strTemp += m_sixth.getText().trim();

		if (strTemp.equals(":::::")) { strTemp = "";}
		return strTemp ;
	}
	/**
	 * Blank fields yield 0xFF when giveDefaultValueIfBlank is set; otherwise the first blank field
	 * makes the whole result null. Decimal "255" and hex "ff" both cast to byte -1.
	 */
	public ArrayList<Byte> getMacAddrBytes(boolean giveDefaultValueIfBlank)
	{
		ArrayList<Byte> values = new ArrayList<Byte>();

		for (ExtTextField field : m_fields)
		{
			if (field.getText().trim().length() != 0)
			{
				if (m_hexOnly)
				{
					values.add((byte)Integer.parseInt(field.getText().trim(),16));
				}else
				{
					values.add((byte)Integer.parseInt(field.getText().trim()));
				}
			}else if (giveDefaultValueIfBlank)
			{
				byte defaultValue = (byte)0xff;
				values.add(defaultValue);
			}else
			{
				return null;// can not have any blank value in this box
			}
		}

		return values;
	}

	/**
	 * Splits on ":" if the text has one, otherwise on "-". Exactly six parts are copied into the
	 * fields as-is, with no base conversion. Any other count clears the fields, and null changes
	 * nothing. String.split drops trailing empty parts, so "aa:bb:cc:dd:ee:" gives five parts and
	 * clears.
	 */
	public void setValue(String address)
	{
		String strValues[];
		if(null!=address){
			if (address.contains(":")) strValues = address.split("\\:");
			else strValues = address.split("\\-");
			if (strValues.length == 6){
				m_first.setText(strValues[0]);
				m_second.setText(strValues[1]);
				m_third.setText(strValues[2]);
				m_fourth.setText(strValues[3]);
				m_fifth.setText(strValues[4]);
				m_sixth.setText(strValues[5]);
			}else
			{
				m_first.setText("");
				m_second.setText("");
				m_third.setText("");
				m_fourth.setText("");
				m_fifth.setText("");
				m_sixth.setText("");
			}
		}
	}

	/**
	 * The mask & 0xFF turns signed bytes into 0..255: byte -16 shows as "f0" in hex or "240" in
	 * decimal. toHexString adds no leading zero, so byte 5 shows as "5".
	 */
	public void setValue(ArrayList<Byte> values)
	{
		if(null!=values){
			if (values.size() == 6){
				for (int i = 0; i < 6; ++i)
				{
					ExtTextField field = m_fields.get(i);
					if (m_hexOnly)
					{
						field.setText(Integer.toHexString(values.get(i)&0xFF));
					}else
					{
						field.setText(String.valueOf(values.get(i)&0xFF));
					}
				}
			}else
			{
				m_first.setText("");
				m_second.setText("");
				m_third.setText("");
				m_fourth.setText("");
				m_fifth.setText("");
				m_sixth.setText("");
			}
		}
	}

	public synchronized String getValue()
	{
		return getMacAddress();
	}

	public String toString() {
		return getMacAddress();
	}

	public void keyTyped(KeyEvent e) {

	}
	public void keyPressed(KeyEvent e){}

	/**
	 * True for an empty string as well, since the loop does not run. Only the space character
	 * counts as blank.
	 */
	public boolean isBlank(String contents)
	{
		boolean fRet = true;
		int i;
		for (i = 0; (i < contents.length()) && (fRet); ++i)
		{
			if (contents.charAt(i) != ' ')
			{
				fRet = false;
			}
		}
		return fRet;
	}

	public void keyReleased(KeyEvent e)
	{
		if (e.getSource() == this.m_first)		{
			String contents = m_first.getText();
			// This applies to the first field only. If that field holds nothing but spaces when a
			// printable non-space key is released, its text is replaced by the typed character.
			if ((isBlank(contents)) && (e.getKeyChar() != ' ') && (e.getKeyChar() != KeyEvent.CHAR_UNDEFINED) && !Character.isISOControl(e.getKeyChar()))
			{
				m_first.setText(Character.toString(e.getKeyChar()));
			}
		}
	}

	/**
	 * The one instance paints every cell in the column. It copies the address text from the
	 * MacAddressBox stored at the model position of the view cell into itself, then returns
	 * itself. The cell value must be a MacAddressBox or the cast fails.
	 */
	public Component getTableCellRendererComponent(JTable table,
			Object obj,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int col)
	{
		Color mycolor ;

		if (isSelected)
			mycolor = table.getSelectionBackground() ;
		else
			mycolor = table.getBackground() ;

		setBorders(mycolor, isSelected) ;

		BaseTableModel model = (BaseTableModel)table.getModel() ;
		MacAddressBox MacAddrBox = (MacAddressBox) model.getValueAt(table.convertRowIndexToModel(row),table.convertColumnIndexToModel(col)) ;
		this.setValue(MacAddrBox.getMacAddress()) ;
		return this;
	}

	public void requestFocusAtStart(){
		m_first.requestFocus() ;
	}

	public void setTextFieldBorders()
	{
		this.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED)) ;
	}

	/**
	 * Draws a matte border 2 pixels top and bottom and 5 pixels left and right. The selected
	 * border is rebuilt on each call so it follows the colour passed in; the unselected one keeps
	 * the colour from its first creation.
	 */
	public void setBorders(Color selectColor, boolean isSelected)
	{
		if (isBordered)
		{
			if (isSelected)
			{
				selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
						selectColor) ;
				this.setBorder(selectedBorder) ;
			}
			else
			{
				if (unselectedBorder == null)
					unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5,
							selectColor) ;
				this.setBorder(unselectedBorder) ;
			}
		}
	}


    public void actionPerformed(ActionEvent e) {}

	/**
	 * Forwards focus that lands on the box itself to the first octet field.
	 */
	public void focusGained(FocusEvent e)    //by default on the first text box
	{
		m_first.requestFocusInWindow();
	}

	/**
	 * Checks length only; 17 is six two-character parts plus five colons, as in aa:bb:cc:dd:ee:ff.
	 */
	public boolean isValidMacAddress()
	{
		if(getValue().length()==17) return true;
		else return false;
	}

	/**
	 * Uses untrimmed length, so a field holding only a space counts as filled.
	 */
	private boolean validateIpValues()
	{
		boolean fOk = true ;

		if ((m_first.getText().length() == 0) ||
				(m_second.getText().length() == 0) ||
				(m_third.getText().length() == 0) ||
				(m_fourth.getText().length() == 0) ||
				(m_fifth.getText().length() == 0) ||
				(m_sixth.getText().length() == 0)
				)
		{
			fOk = false ;
		}

		return fOk ;
	}

	/**
	 * Ends the table edit only when all six fields are filled; otherwise focus leaves and the edit
	 * stays open.
	 */
	public void focusLost(FocusEvent event)
	{
		if (validateIpValues()) { macCellEditor.stopCellEditing() ; }
	}
	/**
	 * The bindings go in each field's focused input map. Tab, period and keypad-decimal move
	 * forward, and Shift+Tab moves back. The first field has no Shift+Tab binding, and Tab in the
	 * sixth field runs exitEditingAction instead of moving on. Repeated action-map puts under one
	 * key just store the same action again.
	 */
	private void doFocusTraversal() {
		Action gotoTextField1Action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				m_first.requestFocusInWindow() ;
			}
		};

		Action gotoTextField2Action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				m_second.requestFocusInWindow() ;
			}
		};

		Action gotoTextField3Action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				m_third.requestFocusInWindow() ;
			}
		};

		Action gotoTextField4Action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				m_fourth.requestFocusInWindow() ;
			}
		};

		Action gotoTextField5Action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				m_fifth.requestFocusInWindow() ;
			}
		};

		Action gotoTextField6Action = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				m_sixth.requestFocusInWindow() ;
			}
		};

		// Applies the same completeness test as focusLost, so Tab on the last field does nothing
		// while any field is empty.
		Action exitEditingAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				if (validateIpValues()) {
					macCellEditor.stopCellEditing() ;
				}
			}
		};

		m_first.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "gotoTextField2Action") ;
		m_first.getActionMap().put("gotoTextField2Action", gotoTextField2Action) ;

		m_first.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, 0), "gotoTextField2Action") ;
		m_first.getActionMap().put("gotoTextField2Action", gotoTextField2Action) ;

		m_first.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0), "gotoTextField2Action") ;
		m_first.getActionMap().put("gotoTextField2Action", gotoTextField2Action) ;

		m_second.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "gotoTextField3Action") ;
		m_second.getActionMap().put("gotoTextField3Action", gotoTextField3Action) ;

		m_second.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, 0), "gotoTextField3Action") ;
		m_second.getActionMap().put("gotoTextField3Action", gotoTextField3Action) ;

		m_second.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0), "gotoTextField3Action") ;
		m_second.getActionMap().put("gotoTextField3Action", gotoTextField3Action) ;

		m_second.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,InputEvent.SHIFT_MASK), "gotoTextField1Action") ;
		m_second.getActionMap().put("gotoTextField1Action", gotoTextField1Action) ;

		m_third.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "gotoTextField4Action") ;
		m_third.getActionMap().put("gotoTextField4Action", gotoTextField4Action) ;

		m_third.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, 0), "gotoTextField4Action") ;
		m_third.getActionMap().put("gotoTextField4Action", gotoTextField4Action) ;

		m_third.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0), "gotoTextField4Action") ;
		m_third.getActionMap().put("gotoTextField4Action", gotoTextField4Action) ;

		m_third.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,InputEvent.SHIFT_MASK), "gotoTextField2Action") ;
		m_third.getActionMap().put("gotoTextField2Action", gotoTextField2Action) ;

		m_fourth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "gotoTextField5Action") ;
		m_fourth.getActionMap().put("gotoTextField5Action", gotoTextField5Action) ;

		m_fourth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, 0), "gotoTextField5Action") ;
		m_fourth.getActionMap().put("gotoTextField5Action", gotoTextField5Action) ;

		m_fourth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0), "gotoTextField5Action") ;
		m_fourth.getActionMap().put("gotoTextField5Action", gotoTextField5Action) ;

		m_fourth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,InputEvent.SHIFT_MASK), "gotoTextField3Action") ;
		m_fourth.getActionMap().put("gotoTextField3Action", gotoTextField3Action) ;


		m_fifth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "gotoTextField6Action") ;
		m_fifth.getActionMap().put("gotoTextField6Action", gotoTextField6Action) ;

		m_fifth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD, 0), "gotoTextField6Action") ;
		m_fifth.getActionMap().put("gotoTextField6Action", gotoTextField6Action) ;

		m_fifth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL, 0), "gotoTextField6Action") ;
		m_fifth.getActionMap().put("gotoTextField6Action", gotoTextField6Action) ;


		m_fifth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,InputEvent.SHIFT_MASK), "gotoTextField4Action") ;
		m_fifth.getActionMap().put("gotoTextField4Action", gotoTextField4Action) ;


		m_sixth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,InputEvent.SHIFT_MASK), "gotoTextField5Action") ;
		m_sixth.getActionMap().put("gotoTextField5Action", gotoTextField5Action) ;

		m_sixth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0), "exitEditing") ;
		m_sixth.getActionMap().put("exitEditing", exitEditingAction) ;
	}

	/**
	 * Components are appended in argument order, which fixes the visual order built by
	 * doTheLayout.
	 */
	public void addMany(Component... components)
	{
		for (Component comp : components)
		{
			this.add(comp);
		}
	}

	public void	mouseClicked(MouseEvent me){}
	public void	mousePressed(MouseEvent me)
	{
		showMenuIfPopupTrigger( me);
	}
	public void	mouseReleased(MouseEvent me)
	{
		showMenuIfPopupTrigger(me);
	}
	/**
	 * Called on both press and release because platforms differ on which of the two reports
	 * isPopupTrigger. The event source is always an ExtTextField, since the mouse listener is
	 * added only to the fields. Paste puts the raw clipboard text into that one field.
	 */
	@SuppressWarnings("serial")
	private void showMenuIfPopupTrigger(MouseEvent me){
		final MouseEvent evt =me;
		final MacAddressBox box = this;
		if(me.isPopupTrigger()){
			JPopupMenu menu = new JPopupMenu();
			Action paste = new AbstractAction("Paste", GlobalImages.pasteIcon16){
				public void actionPerformed(ActionEvent e) {
					try {
						((ExtTextField)evt.getSource()).setText((String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
					} catch (UnsupportedFlavorException | IOException e2) {
					}
				}
			};
			Action pasteMac = new AbstractAction("Paste MAC Address", GlobalImages.pasteIcon16){
				public void actionPerformed(ActionEvent e) {
					String mac;
					try {
						mac =(String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
					
						// A 12-character string gets dashes after every two characters, so
						// "001A2B3C4D5E" becomes "00-1A-2B-3C-4D-5E" before the pattern test.
						if(mac.length()==12){
							mac = mac.substring(0,2 ) +"-"+ mac.substring(2, 4) +"-"+ mac.substring(4, 6)+"-"+ mac.substring(6, 8) +"-"+ mac.substring(8, 10)+"-"+ mac.substring(10, 12);
						}
						if(mac.matches("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$")){
							// In hex mode the pairs go straight into the fields through
							// setValue(String). In decimal mode each pair is parsed as hex into a
							// byte and shown as 0..255; for example "1A" appears as "26".
							if (box.getHexOnly()) {
								box.setValue(mac);
							} else {
								ArrayList<Byte> bytes = new ArrayList<Byte>();
								for (String part : mac.split("[:-]")) bytes.add((byte)Integer.parseInt(part, 16));
								box.setValue(bytes);
							}
						}
					
					} catch (UnsupportedFlavorException | IOException e2) {}
				}
			};
			
			menu.add(paste);
			menu.add(pasteMac);
			// The item stays disabled unless the current clipboard text passes the same
			// normalisation and pattern as the action itself. If the clipboard holds no string,
			// the exception is ignored and the menu still shows.
			pasteMac.setEnabled(false);
			
			try {
				String mac =(String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
			
				if(mac.length()==12){
					mac = mac.substring(0,2 ) +"-"+ mac.substring(2, 4) +"-"+ mac.substring(4, 6)+"-"+ mac.substring(6, 8) +"-"+ mac.substring(8, 10)+"-"+ mac.substring(10, 12);
				}
				if(mac.matches("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$")){
					pasteMac.setEnabled(true);
				}
			
			} catch (UnsupportedFlavorException | IOException e2) {}
			
			menu.show(me.getComponent(), me.getX(), me.getY());
		}
	}
	public void	mouseEntered(MouseEvent me){}
	public void	mouseExited(MouseEvent me){}
}
