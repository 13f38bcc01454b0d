/*
 * Converts between Rule and a seven-member native structure. Both field-setting constructors
 * register the members in one order with 1-byte alignment, and toObject reads them into a new
 * Rule. InPartition is an IntBool, so it is exchanged through its boolean accessors instead of the
 * manual 1/0 mapping used in sibling structures.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Rule;

/*
 * Native layout of a rule record.
 */

class I_RULE extends Structure {
	static final int MAX_DPI_DATA_C = 40;
	static final int MAX_RANGE_LEN = 51;
	static final int MAX_IP_RANGE_LEN = 151;

	public Int32 Id = new Int32(0);
	public AnsiString Name = new AnsiString(51);
	public AnsiString Description = new AnsiString(250);
	/**
	 * The three string capacities are part of the layout, so resizing one moves the offsets of
	 * Type, InPartition and DpiId.
	 */
	public AnsiString RuleText = new AnsiString(800);
	public Int32 Type = new Int32(0);
	/**
	 * IntBool stores a boolean as a native integer and converts it in both directions itself.
	 */
	public IntBool InPartition = new IntBool(false);
	public Int32 DpiId = new Int32(0);

	public I_RULE() {
		// The member order is the native field order and must match the list in the Rule
		// constructor.
		init(new Parameter[] { Id, Name, Description, RuleText, Type, InPartition, DpiId }, (short) 1);
	}
	
	public I_RULE(I_RULE val) {
		this();
		initFrom(val);
	}

	public I_RULE(Rule rule) {
		init(new Parameter[] { Id, Name, Description, RuleText, Type, InPartition, DpiId }, (short) 1);
		Id.setValue(rule.getObjectId());
		Name.setValue(rule.getObjectName());
		Description.setValue(rule.getDescription());
		RuleText.setValue(rule.getRuleText());
		Type.setValue(rule.getType());
		InPartition.setBooleanValue(rule.inPartition());
		DpiId.setValue(rule.getDpiId());
	}

	public Object clone() {
		I_RULE that = new I_RULE();
		that.initFrom(this);
		return that;
	}

	public Rule toObject() {
		Rule rule = new Rule();
		rule.setObjectId((int) Id.getValue());
		rule.setObjectName(Name.getValue());
		rule.setDescription(Description.getValue());
		rule.setRuleText(RuleText.getValue());
		rule.setType((int) Type.getValue());
		rule.setInPartition(InPartition.getBooleanValue());
		rule.setDpiId((int) DpiId.getValue());

		return rule;
	}
}
