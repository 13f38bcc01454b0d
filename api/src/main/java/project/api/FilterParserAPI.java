/*
 * Wraps native filter-parser functions fetched by name through the inherited _ipath: three getters
 * fetch native string lists, two calls validate or parse rule text, one turns rule data back into
 * text, and two convert IPv6 addresses between text and a 16-byte form. Each method builds
 * jniwrapper parameters and invokes the function with the inherited _Status. A status of 0 counts
 * as success. Strings or arrays allocated on the native side are copied into Java objects and then
 * passed to I_MemFree.
 */
package project.api;

import com.jniwrapper.AnsiString;
import com.jniwrapper.ComplexArray;
import com.jniwrapper.ExternalArrayPointer;
import com.jniwrapper.ExternalStringPointer;
import com.jniwrapper.Function;
import com.jniwrapper.Int32;
import com.jniwrapper.IntBool;
import com.jniwrapper.Parameter;
import com.jniwrapper.Pointer;
import com.jniwrapper.PrimitiveArray;
import com.jniwrapper.UInt8;

import project.api.data.RuleData;

public class FilterParserAPI extends BaseAPI {
	public FilterParserAPI() {
	}

	/**
	 * Returns null when the native status is nonzero. It returns an empty array when the count is
	 * 0, and otherwise one string per native element. Native memory is freed only when at least
	 * one element was read.
	 */
	public String[] getEthTypes() {
		String[] ethtypes = null;

		Int32 _count = new Int32(0);
		Pointer _pCount = new Pointer(_count);

		// The zero-length array of 256-character AnsiString elements is only the element template.
		// The native side supplies the real buffer through the double pointer, and
		// readArray(count) then pulls count elements from it.
		ComplexArray _EthTypes = new ComplexArray(new AnsiString(256), 0);
		ExternalArrayPointer _pEthTypes = new ExternalArrayPointer(_EthTypes);
		Pointer _ppEthTypes = new Pointer(_pEthTypes);

		Function _iGetEthTypes = _ipath.getFunction("I_GetEthTypes");
		_iGetEthTypes.invoke(_Status, new Parameter[] { _pCount, _ppEthTypes });

		if (_Status.getValue() == 0L) {
			int count = (int) _count.getValue();
			ethtypes = new String[count];
			if (count > 0) {
				_pEthTypes.readArray(count);

				for (int i = 0; i < count; ++i) {
					AnsiString _element = (AnsiString) _EthTypes.getElement(i);
					ethtypes[i] = _element.getValue();
				}

				// Called after every string has been copied out, so the Java array no longer
				// depends on the native buffer.
				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, new Parameter[] { _pEthTypes });
			}
		}

		return ethtypes;
	}

	/**
	 * Same pattern as getEthTypes, against I_GetIpProtocols: null on failure, an empty array for a
	 * zero count, and the buffer freed after copying.
	 */
	public String[] getIpProtocols() {
		String[] protos = null;

		Int32 _count = new Int32(0);
		Pointer _pCount = new Pointer(_count);

		ComplexArray _Protos = new ComplexArray(new AnsiString(256), 0);
		ExternalArrayPointer _pProtos = new ExternalArrayPointer(_Protos);
		Pointer _ppProtos = new Pointer(_pProtos);

		Function _iGetIpProtocols = _ipath.getFunction("I_GetIpProtocols");
		_iGetIpProtocols.invoke(_Status, new Parameter[] { _pCount, _ppProtos });

		if (_Status.getValue() == 0L) {
			int count = (int) _count.getValue();
			protos = new String[count];
			if (count > 0) {
				_pProtos.readArray(count);

				for (int i = 0; i < count; ++i) {
					AnsiString _element = (AnsiString) _Protos.getElement(i);
					protos[i] = _element.getValue();
				}

				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, new Parameter[] { _pProtos });
			}
		}

		return protos;
	}

	/**
	 * Same pattern as getEthTypes, against I_GetL4Ports, returning the entries as plain strings.
	 */
	public String[] getL4Ports() {
		String[] ports = null;

		Int32 _count = new Int32(0);
		Pointer _pCount = new Pointer(_count);

		ComplexArray _Ports = new ComplexArray(new AnsiString(256), 0);
		ExternalArrayPointer _pPorts = new ExternalArrayPointer(_Ports);
		Pointer _ppPorts = new Pointer(_pPorts);

		Function _iGetL4Ports = _ipath.getFunction("I_GetL4Ports");
		_iGetL4Ports.invoke(_Status, new Parameter[] { _pCount, _ppPorts });

		if (_Status.getValue() == 0L) {
			int count = (int) _count.getValue();
			ports = new String[count];
			if (count > 0) {
				_pPorts.readArray(count);

				for (int i = 0; i < count; ++i) {
					AnsiString _element = (AnsiString) _Ports.getElement(i);
					ports[i] = _element.getValue();
				}

				Function _iMemFree = _ipath.getFunction("I_MemFree");
				_iMemFree.invoke(null, new Parameter[] { _pPorts });
			}
		}

		return ports;
	}

	/**
	 * Returns null when the native status is 0. On any other status it returns the native status
	 * message, copied out before that string is freed. useCrossChecking goes over as an IntBool.
	 */
	public String IsValidRule(String ruleText, boolean useCrossChecking) {
		String strStatus = null;

		AnsiString _RuleText = new AnsiString(ruleText);
		Pointer _pRuleText = new Pointer(_RuleText);

		IntBool _UseCrossChecking = new IntBool(useCrossChecking);

		ExternalStringPointer _pstrStatus = new ExternalStringPointer(false);
		Pointer _ppstrStatus = new Pointer(_pstrStatus);

		Function _iIsValidRule = _ipath.getFunction("I_IsValidRule");
		_iIsValidRule.invoke(_Status, new Parameter[] { _pRuleText, _UseCrossChecking, _ppstrStatus });

		if (_Status.getValue() != 0L) {
			strStatus = _pstrStatus.readString();
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, new Parameter[] { _pstrStatus });
		}

		return strStatus;
	}

	/**
	 * On status 0 the native call has filled the I_RULE_DATA structure, which toObject converts to
	 * a RuleData. On any other status it returns null and frees the native status string without
	 * reading it.
	 */
	public RuleData GetRuleFromText(String ruleText, boolean useCrossChecking) {
		RuleData ruleData = null;

		// Put the rule text input in to string and pointer to it
		AnsiString _RuleText = new AnsiString(ruleText);
		Pointer _pRuleText = new Pointer(_RuleText);

		// A structure allocated on the Java side and passed by pointer for the native call to
		// fill.
		I_RULE_DATA _RuleData = new I_RULE_DATA();
		Pointer _pRuleData = new Pointer(_RuleData);

		IntBool _UseCrossChecking = new IntBool(useCrossChecking);

		ExternalStringPointer _pstrStatus = new ExternalStringPointer(false);
		Pointer _ppstrStatus = new Pointer(_pstrStatus);

		Function _iGetRuleFromText = _ipath.getFunction("I_GetRuleFromText");
		_iGetRuleFromText.invoke(_Status, new Parameter[] { _pRuleText, _pRuleData, _UseCrossChecking, _ppstrStatus });

		if (_Status.getValue() == 0L) {
			ruleData = _RuleData.toObject();
		} else {
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, new Parameter[] { _pstrStatus });
		}

		return ruleData;
	}

	/**
	 * Converts ruleData into I_RULE_DATA and asks the native side for its text. It frees whichever
	 * string the status says was produced: the rule text on 0, the error text otherwise. On
	 * failure the result stays the empty string.
	 */
	public String GetTextFromRuleForDpi(RuleData ruleData) {
		String ruleText = "";

		I_RULE_DATA _RuleData = new I_RULE_DATA(ruleData);
		Pointer _pRule = new Pointer(_RuleData);

		ExternalStringPointer _pstrRuleText = new ExternalStringPointer(false);
		Pointer _ppstrRuleText = new Pointer(_pstrRuleText);

		ExternalStringPointer _pstrErrorText = new ExternalStringPointer(false);
		Pointer _ppstrErrorText = new Pointer(_pstrErrorText);

		Function _iGetTextFromRule = _ipath.getFunction("I_GetTextFromRuleForDpi");
		_iGetTextFromRule.invoke(_Status, new Parameter[] { _pRule, _ppstrRuleText, _ppstrErrorText });

		if (_Status.getValue() == 0L) {
			ruleText = _pstrRuleText.readString();
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, new Parameter[] { _pstrRuleText });
		} else {
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, new Parameter[] { _pstrErrorText });
		}
		// replaceAll treats "permit" as a regex and strips every occurrence but leaves the
		// surrounding spaces, so "permit tcp any" becomes " tcp any".
		if (ruleText.contains("permit"))
			ruleText = ruleText.replaceAll("permit", "");
		return ruleText;
	}

	/**
	 * Parses potentialAddress into a native 16-byte buffer; isMask goes over as an IntBool. On
	 * status 0 it copies all 16 bytes into data, which must therefore have at least 16 slots, and
	 * returns true. On failure it frees the native error text and returns false, leaving data
	 * unchanged.
	 */
	public Boolean GetBytesFromIpv6String(String potentialAddress, Byte[] data, boolean isMask, String errMsg) {
		AnsiString _AddrText = new AnsiString(potentialAddress);
		Pointer _pAddrText = new Pointer(_AddrText);

		PrimitiveArray _Data = new PrimitiveArray(UInt8.class, 16);
		Pointer _pData = new Pointer(_Data);

		IntBool _IsMask = new IntBool(isMask);

		ExternalStringPointer _pstrErrorText = new ExternalStringPointer(false);
		Pointer _ppstrErrorText = new Pointer(_pstrErrorText);

		Function _iGetBytesFromIpv6String = _ipath.getFunction("I_GetBytesFromIpv6String");
		_iGetBytesFromIpv6String.invoke(_Status,
				new Parameter[] { _pAddrText, _pData, _IsMask, _ppstrErrorText });

		if (_Status.getValue() == 0L) {
			byte[] jniData = _Data.getBytes();
			for (int i = 0; i < _Data.getLength(); i++) {
				// Each Java byte is signed, so a buffer byte of 0xFF lands in data as -1.
				data[i] = jniData[i];
			}
			return true;
		}
		Function _iMemFree = _ipath.getFunction("I_MemFree");
		_iMemFree.invoke(null, new Parameter[] { _pstrErrorText });
		return false;
	}

	/**
	 * Loads data into a 16-element UInt8 buffer, so data should have at most 16 entries. On
	 * success it returns the address text and sets returnCode[0] to 0. On failure it returns the
	 * native error text and sets returnCode[0] to 1. Callers pass a one-element array to receive
	 * the code.
	 */
	public String GetIpv6StringFromBytes(byte[] data, Integer[] returnCode) {
		String ipv6Address = "";

		PrimitiveArray _Data = new PrimitiveArray(UInt8.class, 16);
		Pointer _pData = new Pointer(_Data);
		for (int i = 0; i < data.length; i++) {
			_Data.setElement(i, new UInt8((short) data[i]));
		}

		ExternalStringPointer _pstrAddrText = new ExternalStringPointer(false);
		Pointer _ppstrAddrText = new Pointer(_pstrAddrText);

		ExternalStringPointer _pstrErrorText = new ExternalStringPointer(false);
		Pointer _ppstrErrorText = new Pointer(_pstrErrorText);

		Function _iGetIpv6StringFromBytes = _ipath.getFunction("I_GetStringFromIpv6Bytes");
		_iGetIpv6StringFromBytes.invoke(_Status,
				new Parameter[] { _pData, _ppstrAddrText, _ppstrErrorText });
		if (_Status.getValue() == 0L) {
			ipv6Address = _pstrAddrText.readString();
			returnCode[0] = 0;
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, new Parameter[] { _pstrAddrText });
		} else {

			ipv6Address = _pstrErrorText.readString();
			returnCode[0] = 1;
			Function _iMemFree = _ipath.getFunction("I_MemFree");
			_iMemFree.invoke(null, new Parameter[] { _pstrErrorText });
		}
		// Applies the same "permit" stripping as GetTextFromRuleForDpi, to the address text and
		// the error text alike.
		if (ipv6Address.contains("permit"))
			ipv6Address = ipv6Address.replaceAll("permit", "");
		return ipv6Address;
	}

}
