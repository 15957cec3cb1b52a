// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: a group keeps its sub-groups and its pitch.
package org.jouvieje.FmodEx;

import java.nio.FloatBuffer;
import java.util.Vector;

import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;

public class ChannelGroup
{
	Vector<ChannelGroup> groups = new Vector<ChannelGroup>();
	float pitch = 1;

	public FMOD_RESULT addGroup(ChannelGroup group)
	{
		groups.add(group);
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT setPitch(float pitch)
	{
		this.pitch = pitch;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getPitch(FloatBuffer pitch)
	{
		pitch.put(0, this.pitch);
		return FMOD_RESULT.FMOD_OK;
	}
}
