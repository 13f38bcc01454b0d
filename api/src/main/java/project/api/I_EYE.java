/*
 * Reads a 16 by 56 grid of signed 16-bit points from native memory into an Eye object, row by row
 * through I_EYE_POINTS. Only the native-to-Java direction exists; there is no constructor that
 * takes an Eye.
 */
package project.api;

import com.jniwrapper.ComplexArray;
import com.jniwrapper.Int16;
import com.jniwrapper.Parameter;
import com.jniwrapper.Structure;

import project.api.data.Eye;

class I_EYE extends Structure
{
	public ComplexArray eyeArray = new ComplexArray(new I_EYE_POINTS(), 16);
	
	public I_EYE()
	{
		init(new Parameter[] { eyeArray }, (short) 1);
	}
	
	public I_EYE(I_EYE that)
	{
		this();
		this.initFrom(that);
	}
	
	public Object clone()
	{ 
		I_EYE clone = new I_EYE();
		clone.initFrom(this);
		return clone;
	}
	
	public Eye toObject()
	{
		Eye eye = new Eye();
		
		for (int i = 0; i < 16; i++)
		{
			I_EYE_POINTS eyePoints = ((I_EYE_POINTS)eyeArray.getElement(i));
			// 56 matches the length of each I_EYE_POINTS point array, so the loop stays within its
			// bounds.
			for (int j = 0; j < 56; j++)
			{
				eye.setPoint(i, j, (int)((Int16)eyePoints.point.getElement(j)).getValue());
			}			
		}
		return eye;
	}
}
