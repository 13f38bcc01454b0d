/*
 * Shows a grid editor for the DPI part of a rule, where each protocol field covers one or more of
 * 40 byte positions laid out 8 to a row over 5 rows, and lets the user set a value and a mask for
 * each field. Selecting a protocol in the combo box makes ItemChangeListener call loadFields,
 * which builds one DpiButton per protocol entry plus a one-byte field for each uncovered position.
 * A field that runs past column 7 gets continuation buttons on the rows below; these share its
 * click handler and follow its mask state through MaskChangeListener events. Clicking a field
 * opens a modal DpiFilterBaseDialog and copies the returned bytes into the panel-wide value and
 * mask arrays and into the button's own lists; the owning RulePropDialog then rebuilds the rule
 * text from all panels. The rule text can also be edited directly, and Apply or leaving the panel
 * validates it with FilterParserAPI and pushes the parsed rule back to every panel.
 */
package main.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputMethodEvent;
import java.awt.event.InputMethodListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.EventObject;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import main.global.GlobalVar;
import main.gui.Common.ColorClass;
import main.gui.Common.FontClass;

import project.api.FilterParserAPI;
import project.api.constants.RuleConstants;
import project.api.data.DpiProtocol;
import project.api.data.DpiProtocolEntry;
import project.api.data.Rule;
import project.api.data.RuleData;

public class RulePropSettingsDpiPanel extends PropertiesPanel {
	/**
	 * NUM_ROWS_C times NUM_COLS_C gives the 40 entries of m_dpiMap; elsewhere the code uses the
	 * literal 8 for the column count, so both must stay in step with NUM_COLS_C.
	 */
	static final int NUM_ROWS_C = 5;
	static final int NUM_COLS_C = 8;
	
	/**
	 * Shared by every instance of the panel: building defined fields walks this index through
	 * m_colorWheel, and loadFields sets it back to 0 when the grid is done.
	 */
	static int m_currentColorIndex = 0;
	/**
	 * Colors handed to defined fields in turn; each constructor call appends
	 * GlobalVar.dpi_defined_color, so getColor has an entry to return once a panel has been built.
	 */
	static ArrayList<Color> m_colorWheel = new ArrayList<Color>();
	private static final int DEFAULT_DPI_PROTOCOL = 1;
	/**
	 * Starts as 40 zero bytes; the constructor and loadData replace it with the array from the
	 * rule's data, and the field listeners write into whatever array this field holds at that
	 * moment, at the field's byte offset.
	 */
	private byte[] m_dpiValues = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
	/**
	 * Mask bytes matching m_dpiValues index for index; a nonzero mask byte in a field's range
	 * makes hasMask true, so that field is drawn active.
	 */
	private byte[] m_dpiMasks = new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
			0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
	/**
	 * One flag per grid byte; loadFields sets the flags covered by protocol entries, and each
	 * position left false gets a generic one-byte field.
	 */
	private boolean[] m_dpiMap;

	/**
	 * Order matters: initComponents creates the widgets the later calls use, the rule's arrays
	 * must be in place before loadData builds buttons from them, and m_initDone is set last so the
	 * item listener does not write a protocol id back into the rule while the rule's own protocol
	 * is being selected.
	 */
	public RulePropSettingsDpiPanel(JDialog parent, Rule dRule, boolean canRevise) {
		initComponents();
		
		m_myparent = parent;
		m_rule = dRule;
		m_canRevise = canRevise;

		m_dpiValues = m_rule.getRuleData().getDpiData();
		m_dpiMasks = m_rule.getRuleData().getDpiMask();

		m_dpiButtons = new ArrayList<DpiButton>();
		
        m_colorWheel.add(GlobalVar.dpi_defined_color);

        // The combo must be filled before loadData tries to select the rule's protocol in it.
        loadProtocols();
        
		loadData();
		
		// Apply starts disabled; ruleText enables it once the text area differs from the
		// regenerated rule.
		jBtn_apply.setEnabled(false);
		extTextArea_ruleText.removeAllNoNoChars();
		
		m_initDone = true;
	}
	
    /**
     * Returns the color at the shared index; ArrayList.get throws if m_colorWheel is still empty.
     */
    private static Color getColor(){
    	return m_colorWheel.get(m_currentColorIndex);
    }

    /**
     * Advances the shared index and wraps to 0 after the last entry; with 3 colors the index goes
     * 0, 1, 2, 0.
     */
    private static void incColor(){
        if(m_currentColorIndex + 1 == m_colorWheel.size()){
            m_currentColorIndex = 0;
        } else{
            m_currentColorIndex++;
        }
    }

    /**
     * Called at the end of loadFields so the next grid rebuild assigns colors from the first entry
     * again.
     */
    private static void resetColor(){
        m_currentColorIndex = 0;
    }

    /**
     * Adds every system protocol before the item listener is attached, so the automatic selection
     * of the first item added to the empty combo does not trigger loadFields; the grid is built
     * later by loadData.
     */
    private void loadProtocols() {
    	ArrayList<DpiProtocol> protocols = GlobalVar.SystemData.getAllDpiProtocols();
    	DpiProtocol protocol;
    	for(int i = 0; i < protocols.size(); i++) {
    		protocol = protocols.get(i);
    		jCombo_protocols.addItem(protocol);
    	}
    	jCombo_protocols.addItemListener(new ItemChangeListener());
    }
    
	/**
	 * Carries whether the source field has any nonzero mask byte; building the event also repaints
	 * the whole panel, so every field reflects the change.
	 */
	public class MaskChangedEvent extends EventObject {
        private boolean m_isActive;
        private static final long serialVersionUID = 1L;
        
    	public MaskChangedEvent(Object source, boolean isActive) {
    		super(source);

    		m_isActive = isActive;
    		RulePropSettingsDpiPanel.this.repaint();
    	}
    	
    	public boolean getIsActive() {
    		return m_isActive;
    	}
    }
    
    /**
     * This interface is used to listen for mask changed events
     *
     */
    public interface MaskChangeListener extends EventListener
    {
    	/**
    	 * Invoked for each listener registered with addMaskChangeListener when a DpiButton
    	 * broadcasts its mask state.
    	 */
    	public void maskChanged(MaskChangedEvent e);
    }

    /**
     * Button representing one protocol field in the DPI byte grid.
     */
    class DpiButton extends JButton implements MaskChangeListener{
    	/**
    	 * Receivers of this button's mask state; the list is created on first registration and is
    	 * transient, so serializing the button skips it.
    	 */
    	private transient ArrayList<MaskChangeListener> m_listeners;
    	/**
    	 * Preferred size of one grid cell; GridBagLayout still widens the button horizontally
    	 * through fill and weightx.
    	 */
    	private final static int MIN_CELL_HEIGHT = 46;
    	private final static int MIN_CELL_WIDTH = 41;
    	
    	/**
    	 * Grid position of the field's first byte, counted without the index row; row * 8 + col
    	 * equals the entry offset.
    	 */
    	private int m_row;
    	private int m_col;
    	
    	/**
    	 * This field's value and mask bytes in order; the click listeners update these same list
    	 * objects, so the drawn text follows each edit. A continuation button holds a single mask
    	 * byte that only mirrors its head's on/off state.
    	 */
    	private ArrayList<Byte> m_values;;
    	private ArrayList<Byte> m_masks;
    	
    	private String m_valueLabel;
    	private String m_maskLabel;
    	
    	private GridBagConstraints m_constraints;

    	/**
    	 * Null for continuation buttons, which makes generateName draw no text on them.
    	 */
    	private DpiProtocolEntry m_protocolEntry;

    	/**
    	 * Fill color: the wheel color for defined entries, GlobalVar.dpi_undefined_color
    	 * otherwise, and for continuations the color passed in or dark gray.
    	 */
    	private Color m_color;


    	/**
    	 * Opens the filter dialog for a Number field; the four listener classes differ only in the
    	 * type passed to DpiFilterBaseDialog, and each holds the same list objects as its button.
    	 */
    	class DpiNumberListener implements ActionListener {
    		private int m_row;
    		private int m_col;
    		private ArrayList<Byte> m_values;;
    		private ArrayList<Byte> m_masks;;
    		private DpiProtocolEntry m_entry;
    		
			public DpiNumberListener(int row, int col, DpiProtocolEntry entry, ArrayList<Byte> values, ArrayList<Byte> masks) {
				m_row = row;
				m_col = col;
				m_values = values;
				m_masks = masks;
				m_entry = entry;
			}
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is modal (second argument true), so setVisible below blocks until the
				// user closes it, and the results are read afterwards.
				DpiFilterBaseDialog dlg = new DpiFilterBaseDialog(null, true,
						m_entry.getObjectName(),
						DpiProtocolEntry.DPI_TYPE_T.Number,
						m_entry.getFormat(),
						m_values,
						m_masks);
				dlg.setLocationRelativeTo((Component)e.getSource());
				dlg.setVisible(true);
				
				// Byte offset of the field in the 40-byte arrays; row 2, column 3 gives 19, and
				// returned byte i lands at 19 + i.
				int index = m_row * 8 + m_col;
				
				ArrayList<Byte> returnValues = dlg.GetValueBytes();
				
				// Writes into both the panel-wide array read by regenRuleDpi and the button's list
				// used for drawing; ArrayList.set throws if the dialog returns more bytes than the
				// field's length.
				for(int i = 0; i < returnValues.size(); i++) {
					m_dpiValues[index + i] = returnValues.get(i);
					m_values.set(i, returnValues.get(i));
				}
				
				returnValues = dlg.GetMaskBytes();
				
				for(int i = 0; i < returnValues.size(); i++) {
					m_dpiMasks[index + i] = returnValues.get(i);
					m_masks.set(i, returnValues.get(i));
				}

				// Rebuilds and shows the rule text from all panels, then broadcasts the head
				// button's new mask state so its continuation buttons redraw as active or
				// inactive.
				regenRule(false, true);
				fireMaskChanged(hasMask());
			}
    	}

    	
    	/**
    	 * Same flow as DpiNumberListener, with the dialog opened in MAC address mode.
    	 */
    	class DpiMacListener implements ActionListener {
    		private int m_row;
    		private int m_col;
    		private ArrayList<Byte> m_values;;
    		private ArrayList<Byte> m_masks;;
    		private DpiProtocolEntry m_entry;
    		
			public DpiMacListener(int row, int col, DpiProtocolEntry entry, ArrayList<Byte> values, ArrayList<Byte> masks) {
				m_row = row;
				m_col = col;
				m_values = values;
				m_masks = masks;
				m_entry = entry;
			}
			
			@Override
			public void actionPerformed(ActionEvent e) {
				DpiFilterBaseDialog dlg = new DpiFilterBaseDialog(null, true,
						m_entry.getObjectName(),
						DpiProtocolEntry.DPI_TYPE_T.MAC_Addr,
						m_entry.getFormat(),
						m_values,
						m_masks);
				dlg.setLocationRelativeTo((Component)e.getSource());
				dlg.setVisible(true);
				
				int index = m_row * 8 + m_col;
				
				ArrayList<Byte> returnValues = dlg.GetValueBytes();
				
				for(int i = 0; i < returnValues.size(); i++) {
					m_dpiValues[index + i] = returnValues.get(i);
					m_values.set(i, returnValues.get(i));
				}
				
				returnValues = dlg.GetMaskBytes();
				
				for(int i = 0; i < returnValues.size(); i++) {
					m_dpiMasks[index + i] = returnValues.get(i);
					m_masks.set(i, returnValues.get(i));
				}
				
				regenRule(false, true);
				fireMaskChanged(hasMask());
			}
    	}

    	
    	/**
    	 * Same flow as DpiNumberListener, with the dialog opened in IPv4 mode.
    	 */
    	class DpiIpv4Listener implements ActionListener {
    		private int m_row;
    		private int m_col;
    		private ArrayList<Byte> m_values;;
    		private ArrayList<Byte> m_masks;;
    		private DpiProtocolEntry m_entry;
    		
			public DpiIpv4Listener(int row, int col, DpiProtocolEntry entry, ArrayList<Byte> values, ArrayList<Byte> masks) {
				m_row = row;
				m_col = col;
				m_values = values;
				m_masks = masks;
				m_entry = entry;
			}
			
			@Override
			public void actionPerformed(ActionEvent e) {
				DpiFilterBaseDialog dlg = new DpiFilterBaseDialog(null, true,
						m_entry.getObjectName(),
						DpiProtocolEntry.DPI_TYPE_T.IPV4,
						m_entry.getFormat(),
						m_values,
						m_masks);
				dlg.setLocationRelativeTo((Component)e.getSource());
				dlg.setVisible(true);
				
				int index = m_row * 8 + m_col;
				
				ArrayList<Byte> returnValues = dlg.GetValueBytes();
				
				for(int i = 0; i < returnValues.size(); i++) {
					m_dpiValues[index + i] = returnValues.get(i);
					m_values.set(i, returnValues.get(i));
				}
				
				returnValues = dlg.GetMaskBytes();
				
				for(int i = 0; i < returnValues.size(); i++) {
					m_dpiMasks[index + i] = returnValues.get(i);
					m_masks.set(i, returnValues.get(i));
				}
				
				regenRule(false, true);
				fireMaskChanged(hasMask());
			}
    		
    	}
    	
    	
    	/**
    	 * Same flow as DpiNumberListener, with the dialog opened in IPv6 mode.
    	 */
    	class DpiIpv6Listener implements ActionListener {
    		private int m_row;
    		private int m_col;
    		private ArrayList<Byte> m_values;;
    		private ArrayList<Byte> m_masks;;
    		private DpiProtocolEntry m_entry;
    		
			public DpiIpv6Listener(int row, int col, DpiProtocolEntry entry, ArrayList<Byte> values, ArrayList<Byte> masks) {
				m_row = row;
				m_col = col;
				m_values = values;
				m_masks = masks;
				m_entry = entry;
			}
			
			@Override
			public void actionPerformed(ActionEvent e) {
				DpiFilterBaseDialog dlg = new DpiFilterBaseDialog(null, true,
						m_entry.getObjectName(),
						DpiProtocolEntry.DPI_TYPE_T.IPV6,
						m_entry.getFormat(),
						m_values,
						m_masks);
				dlg.setLocationRelativeTo((Component)e.getSource());
				dlg.setVisible(true);
				
				int index = m_row * 8 + m_col;
				
				ArrayList<Byte> returnValues = dlg.GetValueBytes();
				
				for(int i = 0; i < returnValues.size(); i++) {
					m_dpiValues[index + i] = returnValues.get(i);
					m_values.set(i, returnValues.get(i));
				}
				
				returnValues = dlg.GetMaskBytes();
				
				for(int i = 0; i < returnValues.size(); i++) {
					m_dpiMasks[index + i] = returnValues.get(i);
					m_masks.set(i, returnValues.get(i));
				}
				
				regenRule(false, true);
				fireMaskChanged(hasMask());
			}
    		
    	}
    	
    	
    	/**
    	 * Continuation button for a field that wraps onto a following row.
    	 */
    	public DpiButton(JPanel panel, int row, int col, int width, Color color, ActionListener listener) {
        	// The row passed in already includes the index-row offset and the continuation's
        	// position below the head, so the constraints use it directly.
        	m_row = row;
        	m_col = col;
        	
    		setPreferredSize(new Dimension(MIN_CELL_WIDTH, MIN_CELL_HEIGHT));

    		initConstraints(row, col, width);

        	// A single zero mask byte makes the button start inactive; maskChanged later sets it
        	// to 1 or 0 to follow the head field.
        	m_values = new ArrayList<Byte>();
        	m_masks = new ArrayList<Byte>();
        	m_values.add((byte)0);
        	m_masks.add((byte)0);
        	
    		// Text of two empty HTML lines; no name or value is drawn on this button, because
    		// m_protocolEntry stays null.
    		setText("<html><br><br>");
    		setFont(new Font(this.getFont().getName(), Font.BOLD, 11));
			setContentAreaFilled(false);

			if(color != null) {
				m_color = color;
			} else {
    			m_color = Color.DARK_GRAY;
			}

			// Receives the head's click listener, so clicking any part of a wrapped field opens
			// the same dialog and edits the head's bytes.
			this.addActionListener(listener);
    	}
    	

		/**
		 * Builds the head button of a protocol entry, adds it to the panel, and adds continuation
		 * buttons for any bytes past column 7. rowOffset shifts every row down, and loadFields
		 * passes 1 to keep row 0 free for the index buttons.
		 */
		public DpiButton(JPanel panel, int rowOffset, DpiProtocolEntry entry, byte[] allValues, byte[] allMasks) {
    		m_protocolEntry = entry;

    		int offset = entry.getOffset();
    		int numCols = entry.getLength();
    		int haveMask = 0;
    		
    		setPreferredSize(new Dimension(MIN_CELL_WIDTH, MIN_CELL_HEIGHT));
    		
    		// Row and column of the entry's first byte; for row > 0, offset % (row * 8) equals
    		// offset - row * 8, so offset 19 gives row 2, column 3.
    		m_row = offset / 8;
    		m_col = m_row > 0 ? offset % (m_row * 8) : offset;
    		
    		m_values = new ArrayList<Byte>();
    		m_masks = new ArrayList<Byte>();
    		
    		// Copies the entry's bytes from its offset onward; an entry must end within the
    		// arrays, or the indexing throws.
    		for(int i = 0; i < numCols; i++) {
				m_values.add(allValues[m_row * 8 + m_col + i]);
				m_masks.add(allMasks[m_row * 8 + m_col + i]);
				haveMask |= allMasks[m_row * 8 + m_col + i];
    		}
    		
			setContentAreaFilled(false);

			// A defined entry takes the current wheel color, and its continuations below receive
			// the same color because incColor runs only after they are built.
			if(m_protocolEntry.getDefined()){
    			m_color = RulePropSettingsDpiPanel.getColor();
    		}else
    		{
    			m_color = GlobalVar.dpi_undefined_color;
    		}

    		setToolTipText("<html><b>" + entry.getObjectName() + "</b><br>" + entry.getTooltip());
    		setEnabled(true);

    		ActionListener listener = null;
    		
    		// Entry types other than the four handled here get no click listener, so clicking them
    		// does nothing.
    		switch(entry.getType()) {
    			case Number:
    				listener = new DpiNumberListener(m_row, m_col, entry, m_values, m_masks);
    				addActionListener(listener);
    				break;
    				
    			case MAC_Addr:
    				listener = new DpiMacListener(m_row, m_col, entry, m_values, m_masks);
    				addActionListener(listener);
    				break;
    	    		
    			case IPV4:
    				listener = new DpiIpv4Listener(m_row, m_col, entry, m_values, m_masks);
    				addActionListener(listener);
    				break;
    	    		
    			case IPV6:
    				listener = new DpiIpv6Listener(m_row, m_col, entry, m_values, m_masks);
    				addActionListener(listener);
    				break;
    				
    			default:
    				break;
    		}

    		// The head button spans the field's columns up to the last grid column, starting at its
    		// column and shifted down by rowOffset.
    		initConstraints(m_row + rowOffset, m_col, getNumColumns());
    		panel.add(this, getConstraints());


    		// Fields extending past the last column continue on the following rows
    		int overHang = getOverHang();
    		// Continuation rows are numbered from 1 below the head's grid row.
    		int iteration = 1;

    		// Each pass takes up to a full row of 8 bytes; an IPv6 entry of 16 bytes at offset 4
    		// fills 4 head columns and leaves 12, which become a row of 8 and then a row of 4.
    		while(overHang > 0) {
    			int width = 0;
    			if(overHang > 8) {
    				width = 8;
    				overHang -= width;
    			} else {
    				width = overHang;
    				overHang = 0;
    			}

    			// Continuations are tracked in m_dpiButtons, so enableComponents reaches them
    			// along with the heads.
    			DpiButton btn = new DpiButton(panel, m_row + rowOffset + iteration++, 0, width, RulePropSettingsDpiPanel.getColor(), listener);
    			m_dpiButtons.add(btn);
    			// Head and continuation register with each other; events are fired through the
    			// head, and each one sets the continuation's single mask byte to match.
    			btn.addMaskChangeListener(this);
    			panel.add(btn, btn.getConstraints());
    			addMaskChangeListener(btn);
    		}

    		// Sends the initial mask state, so continuations of an already-filtered field draw as
    		// active from the start.
    		this.fireMaskChanged(this.hasMask());

    		// Advances the color only for defined entries, so the generic one-byte fields do not
    		// use up wheel colors.
    		if(entry.getDefined()){
    			RulePropSettingsDpiPanel.incColor();
    		}
    	
    	}
    	

    	/**
    	 * Synchronized like the clone in fireMaskChanged, so registration and dispatch never see
    	 * the list mid-change; the list is created on first use.
    	 */
    	public synchronized void addMaskChangeListener(MaskChangeListener L)
    	{
    		if(this.m_listeners == null) {
    			this.m_listeners = new ArrayList<MaskChangeListener>();
    		}
    		
    		this.m_listeners.add(L);
    	}

    	
    	/**
    	 * Does nothing when no listener was ever added.
    	 */
    	public synchronized void removeMaskChangeListener(MaskChangeListener L)
    	{
    		if(this.m_listeners != null && this.m_listeners.size() > 0) {
    			this.m_listeners.remove(L);
    		}
    	}

	    	
    	/**
    	 * Number of the entry's bytes that fall past column 7, or 0 when the entry fits in its
    	 * row; column 6 with length 6 gives 4. Needs a protocol entry.
    	 */
    	public int getOverHang() {
    		int overhang = this.m_col + m_protocolEntry.getLength() - 8;

    		if(overhang > 0) {
    			return overhang;
    		}
    			
    		return 0;
    	}


    	/**
    	 * Columns the head spans in its own row: the full length if it fits, otherwise up to
    	 * column 7; column 6 with length 6 gives 2.
    	 */
    	public int getNumColumns() {
    		int columns = this.m_col + m_protocolEntry.getLength();
    		
    		if(columns > 8) {
    			return 8 - this.m_col;
    		} else {
    			return m_protocolEntry.getLength();
    		}
    	}
    	
    	
    	/**
    	 * Joins the bytes as unsigned numbers with the separator; in hex mode digits are uppercase
    	 * without zero padding, and one 0x goes in front of the whole string. Bytes 0x0A and 0xFF
    	 * with ':' give 0xA:FF, while 192, 168, 1, 1 in decimal with '.' give 192.168.1.1.
    	 */
    	private String createDisplayString(char seperator, ArrayList<Byte> values, boolean isHex) {
			StringBuffer strValue = new StringBuffer(50);

			for(int i = 0; i < values.size(); i++) {
				if(strValue.length() > 0) {
					strValue.append(seperator);
				}
				
				if(isHex) {
    				strValue.append(Long.toHexString(values.get(i) & 0xFF).toUpperCase());
				} else {
    				strValue.append(String.valueOf(values.get(i) & 0xFF));
				}
			}
			
			if(isHex) {
				strValue.insert(0, "0x");
			}

			return strValue.toString();
    	}
    	
    	
    	/**
    	 * Draws the field's name, value and mask text and rebuilds its tooltip; it runs on every
    	 * paint and reads the current byte lists, so edits show up without further bookkeeping.
    	 */
    	private void generateName(Graphics2D g2, boolean isActive) {
        	final int MAX_TOOLTIP_LENGTH = 35;
        	
    		if(m_protocolEntry == null) {
    			return;
    		}
    		
    		StringBuffer strValue = new StringBuffer(50);
    		StringBuffer strMask = new StringBuffer(50);
    		
    		switch(m_protocolEntry.getType()) {
    			case Number:
    				strValue.append(this.getValueString());
    				// For a Number field the mask line appears only when some mask byte is nonzero
    				// and not every byte is 0xFF.
    				if(this.hasMask() && !this.hasAllFsMask()) {
    					strMask.append(this.getMaskString());
    				}
    				break;
    				
    			case MAC_Addr:
    				strValue.append(createDisplayString(':', m_values, (m_protocolEntry.getFormat() == DpiProtocolEntry.DPI_FORMAT_T.Hex)));
    				// A MAC mask is shown in hex whatever the entry's format.
    				strMask.append(createDisplayString(':', m_masks, true));
    				break;
    	    		
    			case IPV4:
    				strValue.append(createDisplayString('.', m_values, (m_protocolEntry.getFormat() == DpiProtocolEntry.DPI_FORMAT_T.Hex)));
    				strMask.append(createDisplayString('.', m_masks, (m_protocolEntry.getFormat() == DpiProtocolEntry.DPI_FORMAT_T.Hex)));
    				break;
    	    		
    			case IPV6:
    				// IPv6 bytes are turned into text by FilterParserAPI; its return code is not
    				// checked here.
    				byte[] values = new byte[m_values.size()];
    				
    				for(int i = 0; i < m_values.size(); i++) {
    					values[i] = m_values.get(i);
    				}
    				
    				Integer[] returnCode = new Integer[1];
    				FilterParserAPI filterParserApi = new FilterParserAPI();
    				
    				String result = filterParserApi.GetIpv6StringFromBytes(values, returnCode);
    				
    				strValue.append(result);
    				
    				values = new byte[m_masks.size()];
    				
    				for(int i = 0; i < m_masks.size(); i++) {
    					values[i] = m_masks.get(i);
    				}
    				
    				returnCode = new Integer[1];
    				
    				result = filterParserApi.GetIpv6StringFromBytes(values, returnCode);
    				
    				// A mask rendered as "::" is not shown.
    				if(!result.contentEquals("::")) {
        				strMask.append(result);
    				}
    				break;

    			default:
    				break;
    		}
    		
    		// A field with no nonzero mask byte is drawn inactive with only its name; its value
    		// and mask text are dropped.
    		if(!this.hasMask()) {
    			strValue.setLength(0);
    			strMask.setLength(0);
    		}
    		
    		// Also drops the mask line of MAC, IPv4 and IPv6 fields when every mask byte is 0xFF.
    		if(this.hasAllFsMask()) {
    			strMask.setLength(0);
    		}
    		
    		// The name goes on the first text row, in bold when active and in gray bold italic
    		// when not.
    		drawText(g2,
    				isActive ? Color.BLACK : Color.GRAY,
    				m_protocolEntry.getObjectName(),
    				isActive ? new Font(g2.getFont().getFontName(), Font.BOLD, 11) : new Font(g2.getFont().getFontName(), Font.BOLD | Font.ITALIC, 11),
    				this.getSize(),
    				8, 0);

    		// The value goes on the second row and, when present, the mask goes on the third row
    		// in a smaller plain font.
    		if(isActive) {
    			drawText(g2,
    					isActive ? Color.BLACK : Color.GRAY,
        				strValue.toString(),
        				new Font(g2.getFont().getFontName(), Font.BOLD, 11),
        				this.getSize(),
        				8, 1);
    			if(strMask.length() > 0) {
    				drawText(g2,
        					isActive ? Color.BLACK : Color.GRAY,
            				strMask.toString(),
            				new Font(g2.getFont().getFontName(), Font.PLAIN, 10),
            				this.getSize(),
            				8, 2);
    			}
    		}

    		StringBuffer tooltip = new StringBuffer(2000);
    		tooltip.append("<html><b>Name</b>: ").append(m_protocolEntry.getObjectName()).append("<br>");
    		tooltip.append("<b>Desc:</b> ");
    		
    		String[] sub;
    		String s = m_protocolEntry.getTooltip();
    		
    			// Each description line is wrapped for the HTML tooltip: a line over 40 characters
    			// is cut at the first space at or after index 35, or at 35 if there is none, and
    			// the rest keeps its leading space. A 50-character line whose first such space is
    			// at 38 yields 38 characters, then the remaining 12.
    			sub = s.split("\n");
	    		for(int i = 0; i < sub.length; i++) {
	    			while(sub[i].length() > 0) {
	    				if(sub[i].length() > 40) {
	        				int j = sub[i].indexOf(" ", MAX_TOOLTIP_LENGTH);
	        				if(j == -1) {
	        					j = MAX_TOOLTIP_LENGTH;
	        				}
	        				String d = sub[i].substring(0, j);
	        				String r = sub[i].substring(j, sub[i].length());
	        				tooltip.append(d + "<br>");
	        				sub[i] = r;
	    				} else {
	        				tooltip.append(sub[i] + "<br>");
	        				sub[i] = "";
	    				}
	    			}
	    		}

			// Only active fields list the value and mask they filter on.
			if(isActive) {
				tooltip.append("<br><b>Filtering on: </b><br>");
				tooltip.append("  <b>Value:</b> " + strValue.toString() + "<br>");
				if(strMask.length() > 0) {
					tooltip.append("   <b>Mask:</b> " + strMask.toString());
				}
			}

			this.setToolTipText(tooltip.toString());
    	}
    	
    	
    	/**
    	 * Draws one line of text centered horizontally, truncated by FontClass to the width minus
    	 * 10. The height below the top offset is split in thirds: with height 46 and offset 8 each
    	 * third is 12.67, so rows 0, 1 and 2 start at y 8, 20.67 and 33.33.
    	 */
    	private void drawText(Graphics2D g2, Color color, String text, Font font, Dimension containerDim, int lineStartOffsetHeight, int lineNum) {
    		float x = 0.0f;
    		float y = 0.0f;
    		
    		g2.setColor(color);
        	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);

			int totalWidth = containerDim.width - 10;
			int centerPoint = containerDim.width/2;

			String displayText = FontClass.trunkateString(
					text,
					totalWidth,
					font);
			
			// Now measure the width and height (so we can centre it)
	        TextLayout layout = new TextLayout( 
	        		displayText,
	        		font,
	        		g2.getFontRenderContext() );

	        Rectangle2D bounds = layout.getBounds();

	        x = centerPoint - (float)bounds.getWidth() / 2.0f;
	        y = lineStartOffsetHeight + (((float)containerDim.getHeight() - lineStartOffsetHeight) / 3.0f) * lineNum;            

	        // Draw the layout at the correct point, adjusting for the
	        // bounding box's origin
	        float ox = x - (float)bounds.getX();
	        float oy = y - (float)bounds.getY();
	        layout.draw( g2, ox, oy);
    	}
    	
    		    	
    	/**
    	 * Packs the bytes big-endian into a long, first byte highest; 0x01, 0x02 give 258.
    	 */
    	private long getValue() {
			long value = 0;
			
			for(int i = 1; i <= m_values.size(); i++) {
				value |= ((long)m_values.get(i - 1) & 0xFF) << ((m_values.size() - i) * 8);
			}
			
			return value;
    	}

    	
    	private String getValueString() {
			long value = this.getValue();
			String s;
			
			switch(m_protocolEntry.getFormat()) {
				case Hex:
					// Keeps only the field's own size * 8 bits; 2 bytes keep the low 16 bits, and
					// 8 bytes shift by 0 and keep all 64.
					s = "0x" + Long.toHexString(value & (-1L >>> (64 - m_masks.size() * 8))).toUpperCase();
					break;
					
				case Decimal:
					s = Long.toString(value);
					break;
					
				default:
					s = Long.toString(value);
					break;
			}
			
			return s;
    	}
    	
    	
    	/**
    	 * Same big-endian packing as getValue, applied to the mask bytes.
    	 */
    	private long getMask() {
    		long fullMask = 0;
    		
			for(int i = 1; i <= m_masks.size(); i++) {
				fullMask |= ((long)m_masks.get(i - 1) & 0xFF) << ((m_masks.size() - i) * 8);
			}
			
			return fullMask;
    	}
    	

    	private String getMaskString() {
			long value = this.getMask();
			return "0x" + Long.toHexString(value & (-1L >>> (64 - m_masks.size() * 8))).toUpperCase();
    	}

    	
    	/**
    	 * True when any mask byte is nonzero, false for an empty list; on a continuation button it
    	 * reads the state mirrored by maskChanged.
    	 */
    	public boolean hasMask() {
    		int hasMask = 0x00;
    		
    		for(int i = 0; i < m_masks.size(); i++) {
    			hasMask |= m_masks.get(i);
    		}
    		
    		if(hasMask != 0) {
    			return true;
    		}
    		
    		return false; 
    	}

    	
    	/**
    	 * Bytes widen with sign extension, so 0xFF becomes -1 and leaves the running 0xFF
    	 * unchanged, while any other byte clears at least one of the low 8 bits; an empty list
    	 * returns true.
    	 */
    	public boolean hasAllFsMask() {
    		int mask = 0xFF;
    		
    		for(int i = 0; i < m_masks.size(); i++) {
    			mask &= m_masks.get(i);
    		}
    		
    		if(mask == 0xFF) {
    			return true;
    		}
    		
    		return false;
    	}

    	
    	public GridBagConstraints getConstraints() {
    		return m_constraints;
    	}

    	
    	/**
    	 * Places the button at the given cell, spanning width columns; fill and weightx let the
    	 * cells share the panel's width.
    	 */
    	private void initConstraints(int row, int col, int width) {
    		m_constraints = new GridBagConstraints();
    		m_constraints.gridx = col;
    		m_constraints.gridy = row;
    		m_constraints.gridwidth = width;
    		m_constraints.fill = GridBagConstraints.HORIZONTAL;
    		m_constraints.weightx = .5;
    	}

    	
		/**
		 * Clones the listener list under the lock and notifies the copy, so a listener that adds
		 * or removes listeners while handling the event does not disturb the loop; no event is
		 * built when there are no listeners.
		 */
		@SuppressWarnings("unchecked")
		protected void fireMaskChanged(boolean isActive)
		{
			if(m_listeners == null || m_listeners.isEmpty()) {
				return;
			}

			MaskChangedEvent event = new MaskChangedEvent(this, isActive);
			ArrayList<MaskChangeListener> targets;

			synchronized(this)
			{
				targets = (ArrayList<MaskChangeListener>)m_listeners.clone();
			}

			for(MaskChangeListener l : targets) {
				l.maskChanged(event);
			}
		}
		
		
		/**
		 * Overwrites the first mask byte with 0x01 or 0x00 so this button's hasMask matches the
		 * source's state, then repaints; on a continuation button that byte carries nothing else.
		 */
		@Override
		public void maskChanged(MaskChangedEvent e){
			if(e.getIsActive()) {
				m_masks.set(0, (byte) 0x01);
			} else {
				m_masks.set(0, (byte) 0x00);
			}
			
			this.repaint();
		}

		
		/**
		 * Paints the background itself, since the content area is not filled. Active fields get a
		 * vertical gradient from darker at the top, to brighter at one third, and back to darker
		 * at the bottom; inactive ones get a flat fill; generateName then draws the text on top.
		 */
		@Override
		protected void paintComponent( Graphics g ) 
		{
			Graphics2D g2 = (Graphics2D)g;
			boolean isActive;
			
			Color brighter = ColorClass.saturate(ColorClass.brighten(m_color, 25), 5);
			Color darker = ColorClass.darken(m_color, 19);

			isActive = this.hasMask();
			
			if(isActive) {
				g2.setPaint(new GradientPaint(new Point(0, 0), darker,
						new Point(0, getHeight() / 3), brighter));
				g2.fillRect(0, 0, getWidth(), getHeight() / 3);
				g2.setPaint(new GradientPaint(new Point(0, getHeight() / 3), brighter,
						new Point(0, getHeight()), darker));
				g2.fillRect(0, getHeight() / 3, getWidth(), getHeight());
			} else {
				g2.setColor(m_color);
				g2.fillRect(0, 0, getWidth(), getHeight());
			}

			generateName(g2, isActive);
		}
}

    	/**
    	 * Takes the new rule only while this panel is not the selected one, storing a new Rule
    	 * built from it and reloading the controls on request; always returns true.
    	 */
    	public boolean updateRule(Rule newRule, boolean updateControls) {
    		if(!isSelected) {
				m_rule = new Rule(newRule);
				
				if(updateControls) {
					loadData();
				}
    		}

			return true;
    	}
    	
    	
    	/**
    	 * Rebuilds the grid for the protocol: clears the old buttons and coverage map, then adds
    	 * the index row, one button per entry and one generic field per uncovered byte. A null
    	 * protocol leaves an empty panel, and each entry's offset plus length must stay within the
    	 * 40 bytes or the coverage map throws.
    	 */
    	private void loadFields(DpiProtocol protocol) {

    	    //re-set dpi fields
			jPnl_dpiFields.removeAll();

			m_dpiButtons.clear();
			m_dpiMap = new boolean[NUM_COLS_C * NUM_ROWS_C];
			jTextArea_description.setText("");

			if(protocol == null) {
				return;
			}

			//set description
    		jTextArea_description.setText(protocol.getDescription());

			// Replaces the GroupLayout set up in initComponents; the buttons place themselves with
			// GridBagConstraints.
			jPnl_dpiFields.setLayout(new GridBagLayout());

			//index row
			this.loadIndexRow();
			
			//fields and corresponding button
			for(int i = 0; i < protocol.getEntryCount(); i++) {
				DpiProtocolEntry entry = protocol.getEntryAtIndex(i);
				// rowOffset 1 keeps grid row 0 free for the index buttons; the button adds itself
				// and its continuations to the panel.
				DpiButton dpiBtn = new DpiButton(jPnl_dpiFields, 1, entry, m_dpiValues, m_dpiMasks);
    			m_dpiButtons.add(dpiBtn);

				for(int j = 0; j < entry.getLength(); j++) {
					m_dpiMap[entry.getOffset() + j] = true;
				}
			}

    		// bytes not covered by the protocol get a generic one-byte field
    		for(int i = 0; i < m_dpiMap.length; i++) {
    			if(!m_dpiMap[i]) {
    				// Generic fields are one-byte decimal Number entries named by their position
    				// and marked undefined, so they take the undefined color and do not advance
    				// the wheel.
    				DpiProtocolEntry entry = new DpiProtocolEntry();
    				entry.setType(DpiProtocolEntry.DPI_TYPE_T.Number.toString());
    				entry.setLength(1);
    				entry.setFormat(DpiProtocolEntry.DPI_FORMAT_T.Decimal.toString());
    				entry.setObjectName("Byte " + i);
    				entry.setOffset(i);
					entry.setDefined(false);
    				DpiButton dpiBtn = new DpiButton(jPnl_dpiFields, 1, entry, m_dpiValues, m_dpiMasks);
        			m_dpiButtons.add(dpiBtn);
    			}
			}
    		
			// The next rebuild starts again from the first wheel color.
			resetColor();
			this.revalidate();
    	}
	
    	
    	/**
    	 * Header row of disabled buttons labeled 0 to 7; reusing one constraints object is fine
    	 * because GridBagLayout copies the constraints on add.
    	 */
    	private void loadIndexRow() {
    		GridBagConstraints constraints = new GridBagConstraints();
    		constraints.fill = GridBagConstraints.HORIZONTAL;
    		constraints.weightx = .5;
    		
    		for(int c = 0; c < NUM_COLS_C; c++) {
    			JButton button = new JButton(String.valueOf(c));
    			button.setEnabled(false);
    			constraints.gridx = c;
    			constraints.gridy = 0;
    			jPnl_dpiFields.add(button, constraints);
    		}
    	}

    	/**
    	 * Creates and lays out the widgets; loadFields later replaces the field panel's
    	 * GroupLayout, and protocol selection is handled by ItemChangeListener rather than the
    	 * combo's action handler.
    	 */
    	private void initComponents() {
        jScrollPane2 = new JScrollPane();
        jTextPane1 = new JTextPane();
        jScrollPane1 = new JScrollPane();
        extTextArea_ruleText = new ExtTextArea();
        jBtn_apply = new JButton();
        jLabel11 = new JLabel();
        jCombo_protocols = new JComboBox<>();
        jLabel1 = new JLabel();
        jPnl_dpiFields = new JPanel();
        jScrollPane_description = new JScrollPane();
        jTextArea_description = new JTextArea();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();

        jScrollPane2.setViewportView(jTextPane1);

        extTextArea_ruleText.setColumns(20);
        extTextArea_ruleText.setLineWrap(true);
        extTextArea_ruleText.setRows(5);
        extTextArea_ruleText.setWrapStyleWord(true);
        extTextArea_ruleText.setMaximumSize(new java.awt.Dimension(164, 94));
        extTextArea_ruleText.setMinimumSize(new java.awt.Dimension(164, 94));
        extTextArea_ruleText.addCaretListener(new CaretListener() {
            @Override
			public void caretUpdate(CaretEvent evt) {
                extTextArea_ruleTextCaretUpdate(evt);
            }
        });
        extTextArea_ruleText.addInputMethodListener(new InputMethodListener() {
            @Override
			public void inputMethodTextChanged(InputMethodEvent evt) {
            }
            @Override
			public void caretPositionChanged(InputMethodEvent evt) {
                extTextArea_ruleTextCaretPositionChanged(evt);
            }
        });
        jScrollPane1.setViewportView(extTextArea_ruleText);

        jBtn_apply.setIcon(new ImageIcon(getClass().getResource("/main/Images/Update32.png"))); // NOI18N
        jBtn_apply.setText("Apply");
        jBtn_apply.setToolTipText("Apply Rule Text to the controls above");
        jBtn_apply.setHorizontalTextPosition(SwingConstants.CENTER);
        jBtn_apply.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBtn_apply.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jBtn_applyActionPerformed(evt);
            }
        });

        jLabel11.setText("Rule Text:");

        // The handler is empty; protocol changes go through the ItemChangeListener added in
        // loadProtocols.
        jCombo_protocols.addActionListener(new ActionListener() {
            @Override
			public void actionPerformed(ActionEvent evt) {
                jCombo_protocolsActionPerformed(evt);
            }
        });

        jLabel1.setText("Protocol Definition:");

        GroupLayout jPnl_dpiFieldsLayout = new GroupLayout(jPnl_dpiFields);
        jPnl_dpiFields.setLayout(jPnl_dpiFieldsLayout);
        jPnl_dpiFieldsLayout.setHorizontalGroup(
            jPnl_dpiFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 606, Short.MAX_VALUE)
        );
        jPnl_dpiFieldsLayout.setVerticalGroup(
            jPnl_dpiFieldsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 196, Short.MAX_VALUE)
        );

        jScrollPane_description.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane_description.setAutoscrolls(true);

        jTextArea_description.setColumns(20);
        jTextArea_description.setEditable(false);
        jTextArea_description.setLineWrap(true);
        jTextArea_description.setRows(5);
        jScrollPane_description.setViewportView(jTextArea_description);

        jLabel2.setText("Description:");

        jLabel4.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel4.setText("Click fields above to set filter criteria");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 534, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jBtn_apply))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jLabel11, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPnl_dpiFields, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCombo_protocols, 0, 486, Short.MAX_VALUE)
                            .addComponent(jScrollPane_description, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE))))
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel4)
                .addGap(193, 193, 193))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jCombo_protocols, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane_description, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPnl_dpiFields, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel11)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jBtn_apply, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)))
        );
	}
		
		/**
		 * Delegates to the owning dialog, which must be a RulePropDialog.
		 */
		public void init() {
			((RulePropDialog)m_myparent).InitAllPanels();
		}
		
		
		/**
		 * For permit-all or deny-all rules the grid does not apply: the controls are disabled and
		 * the rule text is shown as stored. m_loadData stays false afterwards, so caret events
		 * skip ruleText until something sets it again.
		 */
		public void initDpi() {			
			if(m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL ||
					m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
				enableComponents(false);
				m_loadData = false;
				extTextArea_ruleText.setText(m_rule.getRuleText());
				extTextArea_ruleText.setCaretPosition(0);
			} else {
				enableComponents(true);
				loadData();
			}
		}
		
		public void clearValues() {
			((RulePropDialog)m_myparent).ClearValuesInAllPanels();
		}	

		/**
		 * The net effect is to leave m_loadData true.
		 */
		public void clearValuesDpi() {
			m_loadData = false;
			m_loadData = true;
		}	
		
		
		
		/**
		 * Reloads the byte arrays from the rule and shows its protocol.
		 */
		public void loadData() {
			m_loadData = true;

			m_dpiValues = m_rule.getRuleData().getDpiData();
			m_dpiMasks = m_rule.getRuleData().getDpiMask();
			// Protocol id 1 goes straight into loadFields without touching the combo. For any
			// other id the selection is cleared first, so selecting the protocol counts as a
			// change and the item listener runs loadFields even if that protocol was already
			// selected.
			if(m_rule.getDpiId() != 1) {
				jCombo_protocols.setSelectedIndex(-1);
				jCombo_protocols.setSelectedItem(
						GlobalVar.SystemData.getDpiProtocol(m_rule.getDpiId()));
			} else {
				loadFields(GlobalVar.SystemData.getDpiProtocol(1));
			}

			m_loadData = true;
			// For rules that may not be revised, the panel's components are disabled after
			// loading.
			if(!m_canRevise) {
				enableComponents(this, false);
			}
		}
		
		
			/**
			 * The index-row buttons are not included; they are disabled when created.
			 */
			public void enableComponents(boolean val) {
				extTextArea_ruleText.setEnabled(val);
				jCombo_protocols.setEnabled(val);
				for(DpiButton btn: m_dpiButtons) {
					btn.setEnabled(val);
				}
			}
			
			
			/**
			 * Asks the dialog to rebuild the text from every panel, passing updateRule through;
			 * when the text is shown, m_loadData is cleared around setText so the caret events it
			 * raises do not run ruleText.
			 */
			public String regenRule(boolean updateRule, boolean updateDisplay){
				String s = ((RulePropDialog)m_myparent).RegenRuleFromAllPanels(updateRule);
				if(updateDisplay){
					m_loadData = false;
					extTextArea_ruleText.setText(s);
					m_loadData = true;
				}
				return s;
			}
			
			
			/**
			 * This panel's part of the rule: empty for permit-all and deny-all rules, otherwise
			 * the text FilterParserAPI builds from a RuleData holding only the DPI values and
			 * masks. It also enables or disables the controls to match.
			 */
			public String regenRuleDpi() {
				if(m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_PERMIT_ALL ||
						m_rule.getRuleData().getPermitType() == RuleConstants.I_RULE_PERMIT_TYPE_DENY_ALL) {
					enableComponents(false);
					return "";
				}
				
				enableComponents(true);
				RuleData ruleData = new RuleData();

				ruleData.setDpiData(m_dpiValues);
		 		ruleData.setDpiMask(m_dpiMasks);
		 		
				FilterParserAPI filterParserApi = new FilterParserAPI();
				
		 		String ruleText = filterParserApi.GetTextFromRuleForDpi(ruleData);

		 		return ruleText;
			}
			
	
		/**
		 * Only the selected panel commits. A valid text is stored in the rule together with the
		 * chosen protocol's id and sent to the dialog's master rule; an invalid text records the
		 * error for getError and returns false. Returns true when the panel is not selected.
		 */
		@Override
		public boolean updateData() {
			if(isSelected) {
				FilterParserAPI filterParserApi = new FilterParserAPI();
				String error = filterParserApi.IsValidRule(extTextArea_ruleText.getText(), false);
				
				if(error == null) {
					m_rule.setRuleText(extTextArea_ruleText.getText());
					DpiProtocol protocol = (DpiProtocol)jCombo_protocols.getSelectedItem();
					m_rule.setDpiId(protocol.getObjectId());
					((RulePropDialog)m_myparent).UpdateMasterRuleOnly(m_rule);
				} else {
					m_errorText = error;
					return false;
				}
			}
			
			return true;
		}
		

		/**
		 * Last validation error stored by updateData; null until one occurs.
		 */
		public String getError() {
			return m_errorText;
		}

		/**
		 * Caret events come both from typing and from programmatic setText; the m_loadData check
		 * skips the latter.
		 */
		private void extTextArea_ruleTextCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_extTextArea_ruleTextCaretUpdate
			if(m_loadData) {
				this.ruleText();
			}    
		}//GEN-LAST:event_extTextArea_ruleTextCaretUpdate

		private void extTextArea_ruleTextCaretPositionChanged(InputMethodEvent evt) {//GEN-FIRST:event_extTextArea_ruleTextCaretPositionChanged
			if(m_loadData) {
				this.ruleText();
			}
		}//GEN-LAST:event_extTextArea_ruleTextCaretPositionChanged
	
		
    /**
     * Enables the apply button when the rule text differs from the rule built from the panels.
     */
       	private void ruleText() {
		// Regenerates without updating the rule or the display, so the comparison leaves the text
		// area untouched.
		String fieldText = this.regenRule(false, false);

		if(!extTextArea_ruleText.getText().equals(fieldText)) {
			jBtn_apply.setEnabled(true);
		} else {
			jBtn_apply.setEnabled(false);
		}
    }
       	
       	  	
		/**
		 * Return true if it is ok to leave panel.
		 * Return false if it is NOT ok to leave panel
		 * When it is not ok to leave the panel, the
		 * error text should be set.
		 */
		@Override
		public boolean okToLeavePanel() {
			// Set the rule text from the text area, parse it,
			// and then update all the panels.

			// Check for default rule text from blank text area on new rules
    		if(extTextArea_ruleText.getText().matches("deny ") || 
    				extTextArea_ruleText.getText().matches("permit ")) {
    			// The text must equal "deny " or "permit " exactly, since matches tests the whole
    			// string and neither pattern has special characters.
    			return true;
    		}

			FilterParserAPI filterParserApi = new FilterParserAPI();
			String error = filterParserApi.IsValidRule(extTextArea_ruleText.getText(), false);

			// Invalid text keeps the user on this panel, with the error shown by the dialog.
			if(error != null) {
				((RulePropDialog)m_myparent).SetErrorMsg(error);
				return false;
			}

			// The text is stored and converted to rule data first; then the rule is pushed to
			// every panel, the panels are re-initialized and each panel's text is refreshed, in
			// that order.
			m_rule.setRuleText(extTextArea_ruleText.getText());
			m_rule.ConvertRuleToData();
			((RulePropDialog)m_myparent).UpdateRuleToAllPanels(m_rule, true);
			((RulePropDialog)m_myparent).InitAllPanels();
			((RulePropDialog)m_myparent).UpdateRuleTextInAllPanels();
			return true;
		}

		/**
		 * Same validate-and-distribute steps as okToLeavePanel; on success the text now matches
		 * the rule, so Apply is disabled.
		 */
		private void jBtn_applyActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jBtn_applyActionPerformed
			FilterParserAPI filterParserApi = new FilterParserAPI();
			String error = filterParserApi.IsValidRule(extTextArea_ruleText.getText(), false);
			
			if(error == null) {
				m_rule.setRuleText(extTextArea_ruleText.getText());
				m_rule.ConvertRuleToData();
				((RulePropDialog)m_myparent).UpdateRuleToAllPanels(m_rule, true);
				((RulePropDialog)m_myparent).InitAllPanels();
				((RulePropDialog)m_myparent).UpdateRuleTextInAllPanels();
				jBtn_apply.setEnabled(false);
			} else {
				((RulePropDialog)m_myparent).SetErrorMsg(error);
			}
		}//GEN-LAST:event_jBtn_applyActionPerformed

		private void jCombo_protocolsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jCombo_protocolsActionPerformed
			/* In order to use the combobox to get the selected item right now what we do
			 * is throw out the event listener and use the proper object handler.
			 */
		}//GEN-LAST:event_jCombo_protocolsActionPerformed
	
		
			/**
			 * Shows the rule's stored text without triggering the caret comparison.
			 */
			public void updateRuleText() {
				m_loadData = false;
				extTextArea_ruleText.setText(m_rule.getRuleText());
				m_loadData = true;
			}
			
		/**
		 * Rebuilds the grid for each newly selected protocol. After construction it also stores
		 * the protocol id in the rule and sends the rule to all panels; during construction the
		 * rule already names the protocol being selected.
		 */
		class ItemChangeListener implements ItemListener {
			@Override
			public void itemStateChanged(ItemEvent event) {
				if (event.getStateChange() == ItemEvent.SELECTED) {
					Object item = event.getItem();
					loadFields((DpiProtocol)item);
					
					if(m_initDone) {
						m_rule.setDpiId(((DpiProtocol)item).getObjectId());
						((RulePropDialog)m_myparent).UpdateRuleToAllPanels(m_rule, false);
					}
				}
			}
		}

		/**
		 * Set at the end of the constructor; until then ItemChangeListener only rebuilds the grid.
		 */
		private boolean m_initDone = false;
		private Rule m_rule = null;
		/**
		 * Owning dialog; every callback casts it to RulePropDialog.
		 */
		private JDialog m_myparent = null;
		/**
		 * False while code sets the rule text, so the caret events this raises do not run
		 * ruleText.
		 */
		private boolean m_loadData = false;
		private String m_errorText = null;
		private boolean m_ignoreFocusLoss = false;
		
		/**
		 * Head and continuation buttons of the current grid; loadFields clears the list and
		 * enableComponents walks it.
		 */
		private ArrayList<DpiButton> m_dpiButtons;
		
		// Variables declaration - do not modify//GEN-BEGIN:variables
		private ExtTextArea extTextArea_ruleText;
		private JButton jBtn_apply;
		/**
		 * Holds the DpiProtocol objects added by loadProtocols; selections are cast back to
		 * DpiProtocol.
		 */
		private JComboBox jCombo_protocols;
		private JLabel jLabel1;
		private JLabel jLabel11;
		private JLabel jLabel2;
		private JLabel jLabel4;
		private JPanel jPnl_dpiFields;
		private JScrollPane jScrollPane1;
		private JScrollPane jScrollPane2;
		private JScrollPane jScrollPane_description;
		private JTextArea jTextArea_description;
		private JTextPane jTextPane1;
		// End of variables declaration//GEN-END:variables
}
