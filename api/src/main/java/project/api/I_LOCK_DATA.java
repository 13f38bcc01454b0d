/*
 * Native layout for lock data: an on flag, start and expiry date and time as native long integers,
 * and two text fields, with copy and clone support but no conversion to a data object.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.Int32;
import com.jniwrapper.LongInt;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

class I_LOCK_DATA extends Structure
{
  public Int32 LockOn;
  public LongInt StartDate;
  public LongInt StartTime;
  public LongInt ExpDate;
  public LongInt ExpTime;
  public AnsiString LockedBy;
  public AnsiString LockComment;

  public I_LOCK_DATA ()
  {
	// Members are created here rather than at declaration but must exist before init registers
	// them.
	LockOn = new Int32(0);
	StartDate = new LongInt(0);
	StartTime = new LongInt(0);
	ExpDate = new LongInt(0);
	ExpTime = new LongInt(0);
	LockedBy = new AnsiString(51);
	LockComment = new AnsiString(81);

	init
      (
        new Parameter[]{
	LockOn,
	StartDate,
	StartTime,
	ExpDate,
	ExpTime,
	LockedBy,
	LockComment

	}
    , (short) 1);
  }

  public I_LOCK_DATA (I_LOCK_DATA rhl)
  { this (); initFrom (rhl);}

  @Override
  public Object clone ()
  {
    I_LOCK_DATA clone = new I_LOCK_DATA ();
    clone.initFrom (this);
    return clone;
  }
}
