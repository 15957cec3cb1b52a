// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: a filter knows its type and the channel it is on, and filters nothing.
package org.jouvieje.FmodEx;

import org.jouvieje.FmodEx.Enumerations.FMOD_DSP_TYPE;
import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;

public class DSP
{
	FMOD_DSP_TYPE type = null;
	Channel channel = null;

	public FMOD_RESULT remove()
	{
		if (channel != null)
		{
			channel.dsps.remove(this);
			channel = null;
		}
		return FMOD_RESULT.FMOD_OK;
	}
}
