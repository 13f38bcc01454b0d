/*
 * Lets a user enter an IPv6 address in eight text fields separated by colon labels in a horizontal
 * box, which also serves as a table cell renderer and as the component built by
 * IPv6AddressCellEditor. Each field holds one 16-bit group shown in hex or decimal depending on
 * m_hexOnly, and hexGroup and fieldText convert between that display radix and the hex groups the
 * address library parses. getIPv6Address joins and normalises the groups, while the setValue
 * overloads fill the fields from eight-group text or from an eight-entry byte list. Key bindings
 * step focus between fields, and losing focus or the last field's Tab ends the cell edit once
 * every field has text. A popup trigger on any field offers pasting text into that field or a
 * whole parsed address.
 */
package main.gui;

import com.googlecode.ipv6.IPv6Address;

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
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import main.global.GlobalImages;

public class IPv6AddressBox  extends Box implements ActionListener, KeyListener, MouseListener, TableCellRenderer, FocusListener
{
	/**
	 * Built on the first unselected setBorders call and reused afterwards, so it keeps that call's
	 * colour; selectedBorder is rebuilt on every selected call.
	 */
	Border unselectedBorder = null;
	Border selectedBorder = null;
	/**
	 * setBorders changes nothing while this is false; no shown code sets it false.
	 */
	boolean isBordered = true;
	Object parentWindow = null;
	/**
	 * Set by IPv6AddressCellEditor; focusLost and the Tab binding on the last field call
	 * stopCellEditing on it once all fields are filled, so it has to be set before that happens.
	 */
	IPv6AddressCellEditor ipv6CellEditor = null;
	ExtTextField m_first;
	ExtTextField m_second;
	ExtTextField m_third;
	ExtTextField m_fourth;
	ExtTextField m_fifth;
	ExtTextField m_sixth;
	ExtTextField m_seventh;
	ExtTextField m_eighth;

	/**
	 * The eight fields in address order; index i holds group i, which setHexOnly, getIPv6AddrBytes
	 * and setValue(ArrayList) rely on when they walk the list by position.
	 */
	private ArrayList<ExtTextField> m_fields;

	/**
	 * False by default, so fields start in decimal; change it through setHexOnly so text limits
	 * and existing values switch radix together.
	 */
	private boolean	m_hexOnly;

	public IPv6AddressBox()
	{
	    super(BoxLayout.X_AXIS);
	    
	    // Both later steps use the fields, so makeTextBoxes must run first.
	    makeTextBoxes();
	    doFocusTraversal();
		addFocusListener(this);
		doTheLayout();
	}

	public void setParent(Object panel)
	{
		parentWindow = panel;
	}

	public void setIPv6CellEditor(IPv6AddressCellEditor editor)
	{
		ipv6CellEditor = editor;
	}
	
	public void makeTextBoxes()
	{
		m_fields = new ArrayList<ExtTextField>();	    
		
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
	    m_seventh = new ExtTextField();
		m_fields.add(m_seventh);
	    m_eighth = new ExtTextField();
		m_fields.add(m_eighth);
	    
	   	// Runs after the list is filled because it configures every field in it.
	   	setTextboxBehavior();
		revalidate();
		repaint();
	}
	
	private void setTextboxBehavior()
	{
		for (ExtTextField field : m_fields)
		{
		    field.setHorizontalAlignment(SwingConstants.CENTER);
		    field.setIPAddress(true);
		    if (m_hexOnly)
		    {
		    	// Both modes allow a maximum of 65535: four hex characters ("ffff") or five decimal
		    	// ones ("65535").
		    	field.setTextLimit(4);
			    field.setDigitOnly(false);
			    field.setHexOnly(true);
		    }
		    else
		    {
		    	field.setTextLimit(5);
			    field.setDigitOnly(true);
			    field.setHexOnly(false);
		    }
		    // One group is 16 bits, so both radixes share this cap.
		    field.setMaxValue(65535L);
		    field.setBorder(null);
	
	    	// Removing before adding keeps a single registration when setHexOnly reapplies this
	    	// behaviour to the same fields.
	    	field.removeKeyListener(this);
	    	field.addKeyListener(this);
		    field.removeMouseListener(this);
		    field.addMouseListener(this);	    
		}	
	}

	public boolean getHexOnly()
	{
		return m_hexOnly;
	}
	
	public void setHexOnly(boolean value)
	{
		// Values are read in the old radix before m_hexOnly changes: decimal "255" is parsed as
		// 255 and later rewritten as hex "ff". If any field is blank, values becomes null and
		// every field ends up as "0000".
		ArrayList<Integer> values = new ArrayList<Integer>();
		for (ExtTextField field : m_fields)
		{
			String text = field.getText().trim();
			if (text.length() == 0)
			{
				values = null;
				break;
			}
			values.add(Integer.parseInt(text, m_hexOnly ? 16 : 10));
		}
		
		m_hexOnly = value;

		for (ExtTextField field : m_fields)
		{
			// Each field is reset first, so it still shows "0000" when the old values could not be
			// kept.
			field.setText("0000");
		}
		setTextboxBehavior();
		if (values != null)
		{
			for (int i = 0; i < values.size(); i++)
			{
				// toHexString drops leading zeros, so the value 10 shows as "a", not "000a".
				m_fields.get(i).setText(m_hexOnly ? Integer.toHexString(values.get(i)) : String.valueOf(values.get(i)));
			}
		}
	}

	public void doTheLayout()
	{		

		// Fields alternate with colon labels, giving fifteen children laid out left to right.
		addMany(	m_first, makeColon(), m_second, makeColon(), m_third, makeColon(), m_fourth, makeColon(), m_fifth, makeColon(), m_sixth, makeColon(), m_seventh, makeColon(), m_eighth);

	}

	/**
	 * Only the eight fields are switched; the box's own enabled flag and its colon labels are not
	 * touched.
	 */
	@Override
	public void setEnabled(boolean enabled)
	{
		m_first.setEnabled(enabled);
		m_second.setEnabled(enabled);
		m_third.setEnabled(enabled);
		m_fourth.setEnabled(enabled);
		m_fifth.setEnabled(enabled);
		m_sixth.setEnabled(enabled);
		m_seventh.setEnabled(enabled);
		m_eighth.setEnabled(enabled);
	}
	
	private JLabel makeColon()
	{
		return new JLabel(":");
	}

	public String getIPv6Address()
	{
		// Blank fields give empty groups, so an all-blank box joins to seven colons and returns ""
		// before any parsing.
		String strTemp = 	hexGroup(m_first) +":"+ hexGroup(m_second) +":"+ hexGroup(m_third) +":"+ hexGroup(m_fourth) + ":"+ hexGroup(m_fifth)+":"+ hexGroup(m_sixth) +":"+hexGroup(m_seventh)+":"+hexGroup(m_eighth);
		if (strTemp.equals(":::::::"))
			return "";

		IPv6Address ipv6;
		// Text the library rejects with IllegalArgumentException returns "" instead of an
		// exception; otherwise toLongString gives the groups without :: shorthand, the shape
		// setValue(String) splits back into eight fields.
		try
		{
			ipv6 = IPv6Address.fromString(strTemp);
		}
		catch (IllegalArgumentException e)
		{
			return "";
		}
		return ipv6.toLongString();		
	}

	/**
	 * The field's group as hex text: in decimal mode its value is converted, so "10" gives "a". A
	 * blank field stays blank.
	 */
	private String hexGroup(ExtTextField field)
	{
		String text = field.getText().trim();
		return (m_hexOnly || text.length() == 0) ? text : Integer.toHexString(Integer.parseInt(text));
	}

	/**
	 * A group of an address as the field shows it: in decimal mode the hex group is converted, so
	 * "000a" gives "10".
	 */
	private String fieldText(String group)
	{
		return (m_hexOnly || group.length() == 0) ? group : String.valueOf(Integer.parseInt(group, 16));
	}

	public ArrayList<Byte> getIPv6AddrBytes(boolean giveDefaultValueIfBlank)
	{
		// One entry per field in field order. A blank field adds 0 when giveDefaultValueIfBlank is
		// true; otherwise the loop stops and null is returned, never a partial list.
		ArrayList<Byte> values = new ArrayList<Byte>(); 
		
		for (ExtTextField field : m_fields)
		{
			if (field.getText().trim().length() != 0)
			{
				if (m_hexOnly)
				{
					values.add((byte)Integer.parseInt(field.getText().trim(),16));
				}
				else
				{
					values.add((byte)Integer.parseInt(field.getText().trim()));
				}
			}
			else 
			{
				if (giveDefaultValueIfBlank)
				{
					values.add((byte)0);
				}
				else
				{
					values = null;
					break; //	exits loop
				}
			}
		}
		return values;
	}
	
	public void setValue(String address)
	{
		if (null != address)
		{
			// Expects the eight-group form from getIPv6Address; shorthand such as "::1" splits
			// into three parts and resets every field to "0000", while a null address leaves the
			// fields unchanged.
			String [] parts = address.split("\\:");
			if (parts.length == 8)
			{
				m_first.setText( fieldText(parts[0]));
				m_second.setText( fieldText(parts[1]));
				m_third.setText( fieldText(parts[2]));
				m_fourth.setText( fieldText(parts[3]));
				m_fifth.setText( fieldText(parts[4]));
				m_sixth.setText( fieldText(parts[5]));
				m_seventh.setText( fieldText(parts[6]));
				m_eighth.setText( fieldText(parts[7]));
			}
			else
			{
				m_first.setText( "0000");
				m_second.setText( "0000");
				m_third.setText( "0000");
				m_fourth.setText( "0000");
				m_fifth.setText( "0000");
				m_sixth.setText( "0000");
				m_seventh.setText( "0000");
				m_eighth.setText( "0000");
			}
		}
	}
	
	public void setValue(ArrayList<Byte> values)
	{
		if (null != values)
		{
	        if (values.size() == 8)
	        {
				for (int i = 0; i < 8; i++)
				{
					final ExtTextField field = m_fields.get(i);
					if (m_hexOnly)
					{
						// The & 0xFF maps the signed byte to 0 to 255, so (byte)-1 shows as "ff"
						// in hex mode or "255" in decimal.
						field.setText(Integer.toHexString(values.get(i) & 0xFF));
					}
					else
					{
						field.setText(String.valueOf(values.get(i) & 0xFF));
					}
				}
	        }
	        else
			{
				// A list of any size other than eight resets all fields; a null list leaves them
				// as they are.
				m_first.setText( "0000");
				m_second.setText( "0000");
				m_third.setText( "0000");
				m_fourth.setText( "0000");
				m_fifth.setText( "0000");
				m_sixth.setText( "0000");
				m_seventh.setText( "0000");
				m_eighth.setText( "0000");
			}
		}
	}

	public synchronized String getValue()
	{
		return getIPv6Address();
	}

	public String toString()
	{
		return getIPv6Address();
	}

	@Override
	public void keyTyped(KeyEvent e)
	{

	}

	@Override
	public void keyPressed(KeyEvent e)
	{

	}

	public boolean isBlank(String contents)
	{
		// True for an empty string or one made only of spaces; a tab or any other character makes
		// it false.
		boolean fRet = true;
		
		for (int i=0; i < contents.length() && fRet == true; i++)
		{
			if (contents.charAt(i) != ' ')
				fRet = false; 
		}
		
		return fRet;
	}
	
	/**
	 * Only the first field is handled. If its text is blank and the released key is printable and
	 * not a space, the text becomes that single character.
	 */
	@Override
	public void keyReleased(KeyEvent e)
	{
		//	Remove leading spaces...
		if (e.getSource() == m_first)
		{
			String contents = m_first.getText();
			// Keys without a printable character, such as arrows (CHAR_UNDEFINED) or Backspace (an
			// ISO control character), never replace the text.
			if (isBlank(contents) && e.getKeyChar() != ' ' && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar()))
			{
				m_first.setText(Character.toString(e.getKeyChar())); 
			}
		}
	}

	/**
	 * The passed value is ignored: the cell is read again from the model at the converted model
	 * row and column, so the model must be a BaseTableModel holding an IPv6AddressBox there. This
	 * one box is returned for every rendered cell, so each call overwrites its fields.
	 */
	public Component getTableCellRendererComponent(JTable table,Object color, boolean isSelected,boolean hasFocus,int row,int column)	
	{
		Color mycolor = null;
		
		if (isSelected)
			mycolor = table.getSelectionBackground();
		else
			mycolor = table.getBackground();
		
		setBorders(mycolor, isSelected);
		
		BaseTableModel model = (BaseTableModel)table.getModel();
		IPv6AddressBox IPv6AddrBox =  (IPv6AddressBox) model.getValueAt(table.convertRowIndexToModel(row), table.convertColumnIndexToModel(column));
		setValue(IPv6AddrBox.getIPv6Address());
		return this;
	}

	public void requestFocusAtStart()
	{
		m_first.requestFocus();
	}

	public void setTextFieldBorders()
	{
		setBorder(BorderFactory.createEtchedBorder(BevelBorder.LOWERED));
	}
	
	public void setBorders(Color selectColor, boolean isSelected)
	{
		if (isBordered){
			if (isSelected){
				// Matte borders are 2 pixels top and bottom and 5 left and right, drawn in the
				// given colour.
				selectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, selectColor);
				setBorder(selectedBorder);
			} else {
				if (unselectedBorder == null)
					unselectedBorder = BorderFactory.createMatteBorder(2, 5, 2, 5, selectColor);
				setBorder(unselectedBorder);
			}	
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{

	}

	
	public void focusGained(FocusEvent e)
	{
		// The box forwards any focus it receives to the first field, so typing starts in group
		// one.
		m_first.requestFocusInWindow();
	}

	public boolean validateIpValues()
	{
        // Only tests that each field's text is non-empty; values and radix are not checked, and a
        // field of spaces counts as filled.
        boolean fOk = true;
        
		if (    m_first.getText().length() == 0 
                ||  m_second.getText().length() == 0 
                ||  m_third.getText().length() == 0 
                ||  m_fourth.getText().length() == 0 
                || m_fifth.getText().length() == 0
                 || m_sixth.getText().length() == 0
                 || m_seventh.getText().length() == 0
                || m_eighth.getText().length() == 0
                )
        {
            fOk = false;
        }
		
		return fOk;
	}

	public void focusLost(FocusEvent e)
	{
		// Leaving the box with every field filled ends the cell edit; with any field empty the
		// edit stays open.
		if (validateIpValues())
		{
			ipv6CellEditor.stopCellEditing();
		}
	}

	private void doFocusTraversal()
	{
        // Each field's focused input map binds Tab, period and keypad decimal to the next field
        // and Shift+Tab to the previous one. The first field has no Shift+Tab binding, and the
        // eighth has no period or decimal binding; its Tab runs exitEditingAction instead.
        Action gotoTextField1Action = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		m_first.requestFocusInWindow();
        	}
        };
        
        Action gotoTextField2Action = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		m_second.requestFocusInWindow();
        	}
        };

        Action gotoTextField3Action = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		m_third.requestFocusInWindow();
        	}
        };

        Action gotoTextField4Action = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		m_fourth.requestFocusInWindow();
        	}
        };

        Action gotoTextField5Action = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		m_fifth.requestFocusInWindow();
        	}
        };

 Action gotoTextField6Action = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		m_sixth.requestFocusInWindow();
        	}
        };

        Action gotoTextField7Action = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		m_seventh.requestFocusInWindow();
        	}
        };
        Action gotoTextField8Action = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		m_eighth.requestFocusInWindow();
        	}
        };
        // Calls stopCellEditing only when every field has text.
        Action exitEditingAction = new AbstractAction()
        {
        	public void actionPerformed(ActionEvent e)
        	{
        		if (validateIpValues())
        		{
        			ipv6CellEditor.stopCellEditing();
        		}        			
        	}
        };
        
        // Repeating the same action key after each keystroke just replaces the action map entry
        // with the same action.
        m_first.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "gotoTextField2Action");
        m_first.getActionMap().put("gotoTextField2Action", gotoTextField2Action);
        m_first.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,0), "gotoTextField2Action");
        m_first.getActionMap().put("gotoTextField2Action", gotoTextField2Action);
        m_first.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL,0), "gotoTextField2Action");
        m_first.getActionMap().put("gotoTextField2Action", gotoTextField2Action);
        
        
        m_second.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "gotoTextField3Action");
        m_second.getActionMap().put("gotoTextField3Action", gotoTextField3Action);
        m_second.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,0), "gotoTextField3Action");
        m_second.getActionMap().put("gotoTextField3Action", gotoTextField3Action);
        m_second.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL,0), "gotoTextField3Action");
        m_second.getActionMap().put("gotoTextField3Action", gotoTextField3Action);
        
        m_second.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK), "gotoTextField1Action");
        m_second.getActionMap().put("gotoTextField1Action", gotoTextField1Action);
        
        m_third.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "gotoTextField4Action");
        m_third.getActionMap().put("gotoTextField4Action", gotoTextField4Action);
                
        m_third.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,0), "gotoTextField4Action");
        m_third.getActionMap().put("gotoTextField4Action", gotoTextField4Action);
                
        m_third.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL,0), "gotoTextField4Action");
        m_third.getActionMap().put("gotoTextField4Action", gotoTextField4Action);
                
       m_third.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK), "gotoTextField2Action");
        m_third.getActionMap().put("gotoTextField2Action", gotoTextField2Action);
        
        m_fourth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "gotoTextField5Action");
        m_fourth.getActionMap().put("gotoTextField5Action", gotoTextField5Action);
                
        
        m_fourth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,0), "gotoTextField5Action");
        m_fourth.getActionMap().put("gotoTextField5Action", gotoTextField5Action);
                
        
        m_fourth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL,0), "gotoTextField5Action");
        m_fourth.getActionMap().put("gotoTextField5Action", gotoTextField5Action);
                
 
        m_fourth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK), "gotoTextField3Action");
         m_fourth.getActionMap().put("gotoTextField3Action", gotoTextField3Action);

        
        m_fifth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "gotoTextField6Action");
        m_fifth.getActionMap().put("gotoTextField6Action", gotoTextField6Action);
        
        m_fifth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,0), "gotoTextField6Action");
        m_fifth.getActionMap().put("gotoTextField6Action", gotoTextField6Action);
        
        m_fifth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL,0), "gotoTextField6Action");
        m_fifth.getActionMap().put("gotoTextField6Action", gotoTextField6Action);
        
        m_fifth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK), "gotoTextField4Action");
        m_fifth.getActionMap().put("gotoTextField4Action", gotoTextField4Action);
        
        m_sixth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "gotoTextField7Action");
        m_sixth.getActionMap().put("gotoTextField7Action", gotoTextField7Action);
        
        m_sixth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,0), "gotoTextField7Action");
        m_sixth.getActionMap().put("gotoTextField7Action", gotoTextField7Action);
        
        m_sixth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL,0), "gotoTextField7Action");
        m_sixth.getActionMap().put("gotoTextField7Action", gotoTextField7Action);
        
         m_sixth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK), "gotoTextField5Action");
        m_sixth.getActionMap().put("gotoTextField5Action", gotoTextField5Action);
                
m_seventh.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "gotoTextField8Action");
        m_seventh.getActionMap().put("gotoTextField8Action", gotoTextField8Action);
        m_seventh.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_PERIOD,0), "gotoTextField8Action");
        m_seventh.getActionMap().put("gotoTextField8Action", gotoTextField8Action);
        
        m_seventh.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DECIMAL,0), "gotoTextField8Action");
        m_seventh.getActionMap().put("gotoTextField8Action", gotoTextField8Action);
                
m_seventh.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK), "gotoTextField6Action");
        m_seventh.getActionMap().put("gotoTextField6Action", gotoTextField6Action);
                
        
        
      m_eighth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,KeyEvent.SHIFT_MASK), "gotoTextField7Action");
        m_eighth.getActionMap().put("gotoTextField7Action", gotoTextField7Action);
        
        
       m_eighth.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0), "exitEditing");
        m_eighth.getActionMap().put("exitEditing", exitEditingAction);
	}
	
    /**
     * Adds the components in argument order, which fixes their left-to-right order in the box.
     */
    public void addMany(Component...components)
    {
        for (Component comp:components)
        {
            add(comp);
        }
    }

    @Override
    public void mouseClicked(final MouseEvent me)
    {
       
    }

    @Override
    public void mousePressed(MouseEvent me)
    {
        // Both press and release are checked because platforms differ in which of the two is the
        // popup trigger.
        showMenuIfPopupTrigger(me);
	}

    @Override
    public void mouseReleased(MouseEvent me)
    {
        showMenuIfPopupTrigger(me);
    }

    private void showMenuIfPopupTrigger(MouseEvent me)
    {
        // The event is kept so Paste writes into the field that was clicked; this listener is
        // registered on the fields, so the source is an ExtTextField.
        final MouseEvent evt = me;
        final IPv6AddressBox box = this;
            
        if (me.isPopupTrigger())
        {
            //Action to paste to a textField
            JPopupMenu menu = new JPopupMenu();
            // Replaces the clicked field's whole text with the clipboard string; clipboard read
            // failures are ignored and leave the field as it was.
            Action paste = new AbstractAction("Paste", GlobalImages.pasteIcon16)
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    try
                    {
                        ((ExtTextField)evt.getSource()).setText(
                                (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
                    }
                    catch (UnsupportedFlavorException ex)
                    {
                    }
                    catch (IOException ex)
                    {
                    }
                    
                    
                }
            };
            // Parses the clipboard as an IPv6 address and fills all eight fields from its long
            // form, so "::1" puts 1 in the last field and zero in the rest; text that fails to
            // parse changes nothing.
            Action pasteIp = new AbstractAction("Paste IP Address", GlobalImages.pasteIcon16)
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    String ip = "";
                    try
                    {
                        ip = (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor); 
                        try
                        {
                            IPv6Address ipv6 = IPv6Address.fromString(ip);
                            box.setValue(ipv6.toLongString());
                        }
                        catch (Exception ee)
                        {
                            
                        }
                    }
                    
                    catch (UnsupportedFlavorException ex)
                    {
                    }
                    catch (IOException ex)
                    {
                    }
                }
            };
            menu.add(paste);
            menu.add(pasteIp);
            // Starts disabled and is enabled only when the clipboard, read as the menu opens,
            // parses as an IPv6 address; a click on it reads the clipboard again.
            pasteIp.setEnabled(false);
            try
            {
                //Enable only if the clipboard holds a valid IPv6 address
                String ip = "";
                ip = (String)Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
                try
                {
                    IPv6Address ipv6 = IPv6Address.fromString(ip);
                    pasteIp.setEnabled(true);
                }
                catch (Exception e)
                {
                    
                }
            }	            
            catch (UnsupportedFlavorException e)
            {
            }
            catch (IOException e)
            {
            }
            // The menu appears at the click point, relative to the component that received the
            // press or release.
            menu.show(me.getComponent(), me.getX(), me.getY());	
        }
    }

    @Override
    public void mouseEntered(MouseEvent me)
    {
       
    }

    @Override
    public void mouseExited(MouseEvent me)
    {
       
    }

}
