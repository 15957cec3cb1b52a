// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: creation, error texts and the platform.
package org.jouvieje.FmodEx;

import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;

public class FmodEx
{
	public static FMOD_RESULT System_Create(System system)
	{
		return FMOD_RESULT.FMOD_OK;
	}

	public static String FMOD_ErrorString(FMOD_RESULT result)
	{
		switch (result)
		{
			case FMOD_OK : return "No errors.";
			case FMOD_ERR_FILE_NOTFOUND : return "File not found.";
			case FMOD_ERR_FILE_BAD : return "Error loading file.";
			default : return "Unsupported file or audio format.";
		}
	}

	/**
	 * 0 or 1 for Windows, 3 or 4 for Linux (32 or 64 bits), 5 for Mac, -1 for any other system.
	 */
	public static int getPlatform()
	{
		String os = java.lang.System.getProperty("os.name").toLowerCase();
		int bits64 = java.lang.System.getProperty("os.arch").contains("64") ? 1 : 0;
		if (os.startsWith("windows"))
		{
			return bits64;
		}
		if (os.startsWith("linux"))
		{
			return 3 + bits64;
		}
		return os.startsWith("mac") ? 5 : -1;
	}
}
