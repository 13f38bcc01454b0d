package project.api;

import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Int32;
import com.jniwrapper.LibraryStandIn;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.Structure;

import java.util.HashMap;
import java.util.Map;

/**
 * Test-only stand-in for a native library named "jni-test" (registered in src/test/resources), so
 * the jniwrapper replacement's tests need no other stand-in. It answers only the calls they make.
 */
public class JniTestLibrary implements LibraryStandIn
{
	static final String NAME = "jni-test";

	/**
	 * What the library kept: the registered callbacks by function name, the security policy, the
	 * security level, the revised groups, the rule data.
	 */
	static final Map<String, Parameter> kept = new HashMap<String, Parameter>();

	/** The groups I_GetGroups hands back. */
	static Parameter[] groups = new Parameter[0];

	public boolean serves(String libraryName)
	{
		return NAME.equals(libraryName);
	}

	public void invoke(String functionName, Parameter returnValue, Parameter[] params)
	{
		if (functionName.startsWith("I_Register") && functionName.endsWith("EventCallback"))
			kept.put(functionName, params[1]);
		else if (functionName.equals("I_ReviseSecurityPolicy"))
			kept.put("SecurityPolicy", (Parameter) referenced(params[1]).clone());
		else if (functionName.equals("I_GetSecurityPolicy"))
			((Structure) referenced(params[1])).initFrom((Structure) kept.get("SecurityPolicy"));
		else if (functionName.equals("I_SetSecurity"))
			kept.put("Security", (Parameter) referenced(params[2]).clone());
		else if (functionName.equals("I_GetSecurity"))
			((Structure) referenced(params[2])).initFrom((Structure) kept.get("Security"));
		else if (functionName.equals("I_GetGroups"))
		{
			((Int32) referenced(params[1])).setValue(groups.length);
			((ExternalArrayPointer) referenced(params[2])).setElements(groups);
		}
		else if (functionName.equals("I_ReviseGroups"))
			kept.put("Groups", referenced(params[2]));
		else if (functionName.equals("I_GetTextFromRuleForDpi"))
		{
			kept.put("RuleData", referenced(params[0]));
			((ExternalStringPointer) referenced(params[1])).setString("");
		}
		else if (!functionName.equals("I_MemFree"))
			throw new UnsupportedOperationException(functionName);
		if (returnValue != null)
			((Int32) returnValue).setValue(0);
	}

	private static Parameter referenced(Parameter pointer)
	{
		return ((Pointer) pointer).getReferencedObject();
	}
}
