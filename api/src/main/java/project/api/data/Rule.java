package project.api.data;

import java.awt.datatransfer.DataFlavor;

import javax.swing.ImageIcon;

import project.api.FilterParserAPI;
import project.api.constants.GenConstants;
import project.api.constants.RuleConstants;

/**
 * This object matches the Rule database schema.
 */
public class Rule extends BaseObject {
	/**
	 * Constructor that sets the object type for the rule.
	 */
	public Rule() {
		// Type code 68 marks rules.
		setObjectType(OBJ_TYPE_RULE);
		// This flavor is used for drag and drop.
		setDataFlavor(new DataFlavor(project.api.data.Rule.class, "application/x-java-jvm-local-objectref;class=project.api.data.Rule"));
	} // End Constructor
	
	public String toString()
	{
		return (this.name.toString());
	} // End toString

	/**
	 * Copy D'taur.
	 * 
	 * @param source
	 *            The rule to copy
	 */
	public Rule(Rule source) {
		this.setObjectName(source.getObjectName());
		this.setDescription(source.getDescription());
		this.setRuleText(source.getRuleText());
		this.setType(source.getType());
		this.setInPartition(source.inPartition());
		this.setDpiId(source.getDpiId());
		// The parsed rule data is not copied. The copy rebuilds it from the text on its first
		// getRuleData call.
		this.setObjectId(source.getObjectId());		
		setObjectType(OBJ_TYPE_RULE);
		setDataFlavor(new DataFlavor(project.api.data.Rule.class, "application/x-java-jvm-local-objectref;class=project.api.data.Rule"));
	} // End copy constructor

	/**
	 * On failure, returns the validator's error text and leaves any cached data as it is. On
	 * success, caches the parsed data and returns null.
	 */
	public String ConvertRuleToData() {

		FilterParserAPI filterParserApi = new FilterParserAPI();
		String error = filterParserApi.IsValidRule(this.text.toString(), false);
		if (error != null) {
			return error;
		}
		else {
			m_ruleData = filterParserApi.GetRuleFromText(this.text.toString(), false);
			return null;
		}
	}

	/**
	 * Keeps the object id and the cached rule data, so getRuleData goes on returning data built
	 * from the old text until clearRuleData is called.
	 */
	public void update(Rule result) {
		this.setDescription(result.getDescription());
		this.setRuleText(result.getRuleText());
		this.setType(result.getType());
		this.setInPartition(result.inPartition());
		this.setDpiId(result.getDpiId());
		this.setObjectName(result.getObjectName());
	} // End update

	public boolean inPartion() {

		return (true);

	}

	public int getDpiId() {
		return this.dpi_id;
	}

	public void setDpiId(int dpiId) {
		this.dpi_id = dpiId;
	}

	/**
	 * The name lives in this class's own buffer, so this override must stay paired with
	 * setObjectName. toString reads the same buffer.
	 */
	public String getObjectName() {
		return (this.name.toString());
	} // End getObjectName Accessor.

	/**
	 * Sets the object's name.
	 * 
	 * @param n
	 *            New name.
	 */
	public void setObjectName(String n) {
		this.name.setLength(0);
		this.name.append(n);
	} // End setObjectName function

	/**
	 * Accessor for the description member object.
	 * 
	 * @return Object's description.
	 */
	public String getDescription() {
		return (this.desc.toString());
	} // End getDescription function

	/**
	 * Accessor for the description member object.
	 * 
	 * @param n
	 *            The new description.
	 */
	public void setDescription(String n) {
		this.desc.setLength(0);
		this.desc.append(n);
	} // End setDescription function

	/**
	 * Accessor for the text member object.
	 * 
	 * @return Object's rule text.
	 */
	public String getRuleText() {
		return (this.text.toString());
	} // End getRuleText function

	/**
	 * Accessor for the text member object.
	 * 
	 * @param n
	 *            The new text.
	 */
	public void setRuleText(String n) {
		this.text.setLength(0);
		this.text.append(n);
	} // End setRuleText function

	/**
	 * Set the rule type flag.
	 * 
	 * @param t
	 *            New rule type to set the rule to.
	 */
	public void setType(int t) {
		this.type = t;
	} // End setType function

	/**
	 * Get the rule type.
	 * 
	 * @return The current rule type.
	 */
	public int getType() {
		return (this.type);
	} // End getType function

	/**
	 * This function returns the rule icon. If the rule is not in the user's
	 * partition and the user is not admin, the shield icon will be
	 * superimposed.
	 * 
	 * @param userIsAdmin
	 *            true if the user is a super admin.
	 */
	public ImageIcon getIcon(boolean userIsAdmin) {
		ImageIcon image = RuleConstants.ruleIcon;
		// Admins and rules in the partition get the plain icon; all others get the shield merged
		// on.
		if (userIsAdmin || inPartition()) {
			return (image);
		}
		return (mergeIcons(image, RuleConstants.decor_shield));
	} // End getIcon function

	public boolean isTemplate() {
		// Type codes follow the type field: 0 is global, 1 is local, 2 is template.
		return (getType() == GenConstants.I_OBJECT_SCOPE_TEMPLATE);
	}

	public boolean isLocal() {
		return (getType() == GenConstants.I_OBJECT_SCOPE_LOCAL);
	}

	public boolean isGlobal() {
		return (getType() == GenConstants.I_OBJECT_SCOPE_GLOBAL);
	}

	public boolean isSecure() {
		return (!inPartition());

	}

	public void setRuleData(RuleData ruleData) {
		// Stores a new RuleData built from the argument, not the argument object itself.
		m_ruleData = new RuleData(ruleData);
	}

	public RuleData getRuleData() {
		// Built lazily. On a validation error, a blank RuleData is cached instead. Its permit type
		// is 2 if the text starts with "permit " and 3 if it starts with "deny ". The failed parse
		// is not retried until clearRuleData is called.
		if (m_ruleData == null) {
			String error = ConvertRuleToData();
			if (error != null) {
				m_ruleData = new RuleData();
				if (text.toString().startsWith("permit ")) {
					m_ruleData.setPermitType(2);
				} else if (text.toString().startsWith("deny ")) {
					m_ruleData.setPermitType(3);
				}
				
			} else {
				return m_ruleData;
			}

		}
		return m_ruleData;
	}

	/**
	 * Dropping the cache makes the next getRuleData parse the current text again.
	 */
	public void clearRuleData() {
		if (m_ruleData != null) {
			m_ruleData = null;
		}
	}

	// The rule name
	private StringBuffer name = new StringBuffer(50);
	// The description of the object, this could be important, which is why it gets its
	// own member object.
	private StringBuffer desc = new StringBuffer(250);
	// this holds the rule text.
	private StringBuffer text = new StringBuffer(800);
	/**
	 * The type of rule this is, 0=Global, 1=Local, 2=Template. Defaults to
	 * Global.
	 */
	private int type = 0;

	private RuleData m_ruleData = null;
	/**
	 * Defaults to 1; the copy constructor and update overwrite it.
	 */
	private int dpi_id = 1;
	private static final long serialVersionUID = 1L;
} // End Rule class
