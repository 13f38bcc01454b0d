/*
 * Converts an egress definition between Egress and a packed native structure of eleven fields: id,
 * name, hash, multiplier, image path, type, the deduplication settings and a partition flag. The
 * Egress constructor copies each getter into its native field, and toObject copies each back into
 * a new Egress. Both must stay consistent with the field order of the init array.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.constants.EgressConstants;
import project.api.data.Egress;

class I_EGRESS extends Structure
{
	public Int32 Id = new Int32(0);
	/**
	 * Name and image path capacities come from EgressConstants; the matching criteria buffer is
	 * fixed at 5 bytes.
	 */
	public AnsiString Name = new AnsiString (EgressConstants.I_MAX_EGRESS_NAME_LEN);
	public Int32 Hash = new Int32(0);
	public Int32 Multiplier = new Int32(0);
	public AnsiString imagePath = new AnsiString (EgressConstants.I_MAX_IMAGE_PATH_LEN);
	public Int32 type = new Int32(0);
	/**
	 * Deduplication enable is held as a plain 32-bit integer, unlike InPartition, which uses the
	 * boolean type.
	 */
	public Int32 dedupe_enable = new Int32(0);
	public Int32 dedupe_history_depth = new Int32(0);
	public Int32 dedupe_timeout = new Int32(0);
	public AnsiString dedupe_matching_criteria = new AnsiString(5);
	public IntBool InPartition = new IntBool(false);

	public I_EGRESS()
	{
		init(new Parameter[] { Id,
				Name,
				Hash,
				Multiplier,
				imagePath,
				type,
				dedupe_enable,
				dedupe_history_depth,
				dedupe_timeout,
				dedupe_matching_criteria,
				InPartition}, (short) 1);
	}

	public I_EGRESS(I_EGRESS that)
	{
		this();
		this.initFrom(that);
	}
	public I_EGRESS(Egress grp)
	{
		// Repeats the no-arg layout instead of calling this(), so any field added there must be
		// added here in the same position.
		init(new Parameter[] { Id,
				Name,
				Hash,
				Multiplier,
				imagePath,
				type,
				dedupe_enable,
				dedupe_history_depth,
				dedupe_timeout,
				dedupe_matching_criteria,
				InPartition}, (short) 1);
		Id.setValue(grp.getObjectId());
		Name.setValue(grp.getObjectName());
		Hash.setValue(grp.getHash());
		Multiplier.setValue(grp.getMultiplier());
		imagePath.setValue(grp.getImagePath());
		type.setValue(grp.getType());
		dedupe_enable.setValue(grp.getDedupeEnable());
		dedupe_history_depth.setValue(grp.getDedupeHistoryDepth());
		dedupe_timeout.setValue(grp.getDedupeTimeout());
		dedupe_matching_criteria.setValue(grp.getDedupeMatchingCriteria());
		InPartition.setBooleanValue(grp.inPartition());
	}
	public Object clone()
	{
		I_EGRESS clone = new I_EGRESS();
		clone.initFrom(this);
		return clone;
	}

	public Egress toObject()
	{
		Egress egress = new Egress();
		// Each getValue returns a long that is narrowed to int; for these signed 32-bit fields
		// nothing is lost.
		egress.setObjectId((int)Id.getValue());
		egress.setObjectName(Name.getValue());
		egress.setHash((int)Hash.getValue());
		egress.setMultiplier((int)Multiplier.getValue());
		egress.setImagePath(imagePath.getValue());
		egress.setType((int)type.getValue());
		egress.setDedupeEnable((int)dedupe_enable.getValue());
		egress.setDedupeHistoryDepth((int)dedupe_history_depth.getValue());
		egress.setDedupeTimeout((int)dedupe_timeout.getValue());
		egress.setDedupeMatchingCriteria(dedupe_matching_criteria.getValue());
		egress.setInPartition(InPartition.getBooleanValue());
		return egress;
	}
}
