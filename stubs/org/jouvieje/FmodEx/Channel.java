// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: a channel keeps every value it is given
// and reports it back.
package org.jouvieje.FmodEx;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Vector;

import org.jouvieje.FmodEx.Enumerations.FMOD_DSP_TYPE;
import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;

public class Channel
{
	Sound sound = null;
	ChannelGroup group = null;
	boolean paused = true;
	boolean mute = false;
	int position = 0;
	float frequency = 44100;
	float volume = 1;
	float pan = 0;
	Vector<DSP> dsps = new Vector<DSP>();

	public FMOD_RESULT setChannelGroup(ChannelGroup group)
	{
		this.group = group;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT setPaused(boolean paused)
	{
		this.paused = paused;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getPaused(ByteBuffer paused)
	{
		paused.put(0, (byte) (this.paused ? 1 : 0));
		return FMOD_RESULT.FMOD_OK;
	}

	/**
	 * The position in ms: unit 1 is the only one asked for.
	 */
	public FMOD_RESULT setPosition(int position, int postype)
	{
		// postype is ignored here and the value kept as given, unlike FMOD Ex, which reads the
		// position in the unit postype names.
		this.position = position;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getPosition(IntBuffer position, int postype)
	{
		position.put(0, this.position);
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT setFrequency(float frequency)
	{
		this.frequency = frequency;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getFrequency(FloatBuffer frequency)
	{
		frequency.put(0, this.frequency);
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT setMute(boolean mute)
	{
		this.mute = mute;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getMute(ByteBuffer mute)
	{
		mute.put(0, (byte) (this.mute ? 1 : 0));
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT setVolume(float volume)
	{
		this.volume = volume;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getVolume(FloatBuffer volume)
	{
		volume.put(0, this.volume);
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT setPan(float pan)
	{
		this.pan = pan;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getPan(FloatBuffer pan)
	{
		pan.put(0, this.pan);
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT addDSP(DSP dsp)
	{
		dsps.add(dsp);
		dsp.channel = this;
		return FMOD_RESULT.FMOD_OK;
	}

	/**
	 * Whether a filter of this type is on the channel.
	 */
	public boolean hasDSP(FMOD_DSP_TYPE type)
	{
		for (DSP dsp : dsps)
		{
			if (dsp.type == type)
			{
				return true;
			}
		}
		return false;
	}
}
