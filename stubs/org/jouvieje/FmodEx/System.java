// Stand-in for NativeFmodEx/FMOD Ex that makes no sound: the system keeps the chosen output and
// drivers, reads each sound's length and rate from its file through Java Sound, and binds sounds
// and filters to channels.
package org.jouvieje.FmodEx;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import org.jouvieje.FmodEx.Defines.VERSIONS;
import org.jouvieje.FmodEx.Enumerations.FMOD_CHANNELINDEX;
import org.jouvieje.FmodEx.Enumerations.FMOD_DSP_TYPE;
import org.jouvieje.FmodEx.Enumerations.FMOD_OUTPUTTYPE;
import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;

public class System
{
	FMOD_OUTPUTTYPE output = null;
	int driver = 0;
	int recordDriver = 0;

	public FMOD_RESULT getVersion(IntBuffer version)
	{
		version.put(0, VERSIONS.FMOD_VERSION);
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT setOutput(FMOD_OUTPUTTYPE output)
	{
		this.output = output;
		return FMOD_RESULT.FMOD_OK;
	}

	/**
	 * One stand-in device, for playback as for recording, named after the chosen output.
	 */
	public FMOD_RESULT getNumDrivers(IntBuffer numdrivers)
	{
		numdrivers.put(0, 1);
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getDriverName(int id, ByteBuffer name, int namelen)
	{
		byte[] text = (output + " stand-in device (no sound)").getBytes();
		int length = Math.min(text.length, namelen - 1);
		for (int i = 0; i < length; i++)
		{
			name.put(i, text[i]);
		}
		name.put(length, (byte) 0);
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT setDriver(int driver)
	{
		this.driver = driver;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getRecordNumDrivers(IntBuffer numdrivers)
	{
		return getNumDrivers(numdrivers);
	}

	public FMOD_RESULT getRecordDriverName(int id, ByteBuffer name, int namelen)
	{
		return getDriverName(id, name, namelen);
	}

	public FMOD_RESULT setRecordDriver(int driver)
	{
		recordDriver = driver;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT init(int maxchannels, int flags, Object extradriverdata)
	{
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT createChannelGroup(String name, ChannelGroup channelgroup)
	{
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT getMasterChannelGroup(ChannelGroup channelgroup)
	{
		return FMOD_RESULT.FMOD_OK;
	}

	/**
	 * Reads the file's length in ms and its sample rate; a missing file, or one Java Sound can't
	 * read, gives an error result and leaves the sound as it was.
	 */
	public FMOD_RESULT createSound(String name, int mode, Object exinfo, Sound sound)
	{
		File file = new File(name);
		if (!file.isFile())
		{
			return FMOD_RESULT.FMOD_ERR_FILE_NOTFOUND;
		}
		try
		{
			AudioInputStream stream = AudioSystem.getAudioInputStream(file);
			AudioFormat format = stream.getFormat();
			sound.length = (int) (stream.getFrameLength() * 1000 / format.getFrameRate());
			sound.frequency = format.getSampleRate();
			stream.close();
			return FMOD_RESULT.FMOD_OK;
		}
		catch (UnsupportedAudioFileException e)
		{
			return FMOD_RESULT.FMOD_ERR_FORMAT;
		}
		catch (IOException e)
		{
			return FMOD_RESULT.FMOD_ERR_FILE_BAD;
		}
	}

	public FMOD_RESULT playSound(FMOD_CHANNELINDEX channelid, Sound sound, boolean paused, Channel channel)
	{
		channel.sound = sound;
		channel.paused = paused;
		channel.position = 0;
		channel.frequency = sound.frequency;
		channel.volume = 1;
		channel.pan = 0;
		return FMOD_RESULT.FMOD_OK;
	}

	public FMOD_RESULT createDSPByType(FMOD_DSP_TYPE type, DSP dsp)
	{
		dsp.type = type;
		return FMOD_RESULT.FMOD_OK;
	}
}
