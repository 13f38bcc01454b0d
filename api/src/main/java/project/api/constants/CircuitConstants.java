/*
 * Length limits for circuit names, generic text fields (also 50) and remarks (200).
 */
package project.api.constants;

public class CircuitConstants 
{
	// defines length of circuit name. 
	
	public final static int  I_MAX_CIRCUIT_NAME_LEN = 50;
	public final static int  I_MAX_TEXT_FLD_LEN    = I_MAX_CIRCUIT_NAME_LEN;
	public final static int  I_MAX_REMARKS_LEN     = 200;

}
