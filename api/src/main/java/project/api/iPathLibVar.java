/*
 * Static holder for the shared native library, which is null until assigned, plus an alignment
 * value of 1.
 */
package project.api;

import com.jniwrapper.Library;

class iPathLibVar
{
    static  Library             _iPathLibrary   = null;
    static final short			ALIGNMENT		= 1;
}
