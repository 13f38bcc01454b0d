package com.jniwrapper;

/**
 * Part of the replacement for JNIWrapper, not a JNIWrapper class: the hook through which a
 * {@link Library} finds the Java stand-in that java.util.ServiceLoader has registered for a native
 * library name (META-INF/services/com.jniwrapper.LibraryStandIn).
 */
public interface LibraryStandIn
{
    /** True when this stand-in serves the library of that name, as the caller gave it to Library. */
    boolean serves(String libraryName);

    /**
     * Runs the named function of the library. returnValue receives the function's result (may be
     * null); params are the caller's parameters, to read and to fill in. An unknown name throws.
     */
    void invoke(String functionName, Parameter returnValue, Parameter[] params);
}
