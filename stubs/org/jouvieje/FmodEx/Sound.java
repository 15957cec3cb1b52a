// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: a sound is the length and rate read from its file.
package org.jouvieje.FmodEx;

import java.nio.IntBuffer;

import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;

public class Sound
{
	int length = 0;
	float frequency = 44100;

	/**
	 * The length in ms: unit 1 is the only one asked for.
	 */
	public FMOD_RESULT getLength(IntBuffer length, int lengthtype)
	{
		length.put(0, this.length);
		return FMOD_RESULT.FMOD_OK;
	}
}
