// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: there are no native libraries to load.
package org.jouvieje.FmodEx;

import org.jouvieje.FmodEx.Exceptions.InitException;

public class Init
{
	public static void loadLibraries(int platform) throws InitException
	{
	}
}
