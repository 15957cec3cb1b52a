// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: the results its calls return.
package org.jouvieje.FmodEx.Enumerations;

public enum FMOD_RESULT
{
	FMOD_OK, FMOD_ERR_FILE_NOTFOUND, FMOD_ERR_FILE_BAD, FMOD_ERR_FORMAT;

	public int asInt()
	{
		return ordinal();
	}
}
