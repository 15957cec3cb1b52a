// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: its library and jar are one and the same.
package org.jouvieje.FmodEx.Defines;

public interface VERSIONS
{
	int FMOD_VERSION = 0x00040000;
	int NATIVEFMODEX_LIBRARY_VERSION = 0x00010000;
	int NATIVEFMODEX_JAR_VERSION = NATIVEFMODEX_LIBRARY_VERSION;
}
