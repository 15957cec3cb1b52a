/*
 * Plays up to 16 samples through FMOD Ex, one sound and one channel each, all in a channel group
 * under the master group, and steps them with a Thread_Sequenceur. init loads the files and starts
 * the channels paused. It then re-pitches each channel so that its length is a whole multiple of a
 * shared divider, by default the shortest sample. The thread sleeps that divider in milliseconds
 * between steps and mutes or unmutes channels from the pattern. play, pause and stop switch the
 * channels and resume or suspend that thread.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Vector;

import org.jouvieje.FmodEx.Channel;
import org.jouvieje.FmodEx.ChannelGroup;
import org.jouvieje.FmodEx.Defines.VERSIONS;
import org.jouvieje.FmodEx.Enumerations.FMOD_CHANNELINDEX;
import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;
import org.jouvieje.FmodEx.FmodEx;
import org.jouvieje.FmodEx.Misc.BufferUtils;
import org.jouvieje.FmodEx.Sound;

class PlayBack
{
	
	enum State{PLAY,PAUSE,STOP};
	
	private Vector listeners = new Vector();
	State etat = State.STOP;
	/**
	 * Stays at -1 until init, so the channel loops in play, pause and stop do nothing before the
	 * first load.
	 */
	int Nbr_Cannaux = -1;
	private int diviseur=0;
	
	
	UserCreatedSound usrsound = null;
	Thread_Sequenceur thread_seq=null;
	public PlayBack(UserCreatedSound usr)
	{
		usrsound = usr;
		result = usrsound.system.createChannelGroup("Group A", groupA);
		ERRCHECK(result);
		result = usrsound.system.getMasterChannelGroup(masterGroup);
		ERRCHECK(result);

	}
	 Sound[] sounds = null;
	Channel[] channels = null;



	 ChannelGroup masterGroup = new ChannelGroup();
	 ChannelGroup groupA = new ChannelGroup();

	int []delays = null;
	int []lengths = null;


	 FMOD_RESULT result;
	int version;


	/**
	 * Any FMOD result other than FMOD_OK ends the JVM with status 1, so callers never continue
	 * after a failure.
	 */
	private static void ERRCHECK(FMOD_RESULT result)
	{
		if (result != FMOD_RESULT.FMOD_OK)
		{
			System.out.printf("FMOD error! (%d) %s\n", result.asInt(), FmodEx.FMOD_ErrorString(result));
			System.exit(1);
		}
	}



	public void init(String[] filestoload, PATTERN sequence,GUI_Sequenceur seq_gui)
	{
		stop();
		Nbr_Cannaux = filestoload.length;

		// Sixteen sound and channel slots are allocated once and reused by later loads, so
		// filestoload may hold at most 16 paths.
		if (sounds == null)
		{
			sounds = new Sound[16];
			channels = new Channel[16];

			//create channels
			for (int i = 0; i < sounds.length; i++)
			{
				sounds[i] = new Sound();
			}
			for (int i = 0; i < channels.length; i++)
			{
				channels[i] = new Channel();
			}
		}
		
		
			delays = new int[16];
			lengths = new int[16];
		
		
		
		
		final int SIZEOF_INT = 4;
		ByteBuffer buffer = BufferUtils.newByteBuffer(1 * SIZEOF_INT);

		result = usrsound.system.getVersion(buffer.asIntBuffer());
		version=buffer.getInt(0);
		ERRCHECK(result);

		if (version < VERSIONS.FMOD_VERSION)
		{
			System.out.printf("Error!  You are using an old version of FMOD %08x.  This program requires %08x\n", version, VERSIONS.FMOD_VERSION);
			System.exit(0);
		}





		// Load file
		for (int j = 0; j < filestoload.length; j++)
		{
			System.err.println("Loading samples "+filestoload[j]);
			result = usrsound.system.createSound(filestoload[j], 2, null, sounds[j]);
			ERRCHECK(result);
		}

		result = masterGroup.addGroup(groupA);
		ERRCHECK(result);
		System.err.println("Playback::init() i launch sound *"+Nbr_Cannaux);
	
		for (int i = 0; i < Nbr_Cannaux; i++)	{
			// Each sound starts paused on a free channel, so nothing is heard until play unpauses
			// it.
			result = usrsound.system.playSound(FMOD_CHANNELINDEX.FMOD_CHANNEL_FREE, sounds[i], true, channels[i]);
			ERRCHECK(result);
			result = channels[i].setChannelGroup(groupA);
			ERRCHECK(result);
			result = channels[i].setPaused(true);
			lengths[i]=(int )(getChannelLength(i)*getChannelFrequency0to1(i));
		}
		
		// The divider must be set before the thread is built, because the thread is constructed
		// with it.
		autoPitchAllChannels(-1);


		init_sequence(sequence,diviseur,seq_gui);
	}

	
		
	
	/**
	 * Re-pitches a channel so that its playing length becomes a whole multiple of diviseur. With
	 * length 10000 and diviseur 4000: round(2.5) = 3 and diffpitch = 10000 / 12000 = 0.833, giving
	 * 36750. A length below half of diviseur counts as one diviseur, and is slowed to fill it.
	 */
	private void setAutoPitch(int i)	{
		int length = getChannelLength(i);
		float diffpitch=length/(float)(diviseur*Math.max(1, Math.round((float)length/diviseur)));					
		channels[i].setFrequency(44100.0f*diffpitch);
		System.err.println("Canal " +i+" ="+diffpitch);
	}



	public FMOD_RESULT load_sample_in_channel(String filetoload, Channel canal, Sound sound)
	{
		boolean wasplaying=false;		
		if (etat==State.PLAY){wasplaying=true;}
		stop();
		// Load file
		result = this.usrsound.system.createSound(filetoload, 2, null, sound);
		
		int length = getChannelLength(sound);
		float diffpitch=length/(float)(diviseur*Math.max(1, Math.round((float)length/diviseur)));					
		canal.setFrequency(44100*diffpitch);
		
		
		result = usrsound.system.playSound(FMOD_CHANNELINDEX.FMOD_CHANNEL_FREE, sound, true, canal);
		ERRCHECK(result);
		result = canal.setChannelGroup(groupA);
		ERRCHECK(result);
		result = canal.setPaused(true);
		
		// The divider is recomputed from sounds[0] to sounds[Nbr_Cannaux - 1], so the new sample
		// counts only if sound is one of those entries.
		autoPitchAllChannels(-1);

		
		
		
		
			// Stopping again rewinds every channel to 0 so the samples restart together, and
			// playback resumes only if it was running on entry.
			stop();
			if (wasplaying){
				play();
			}
		return result;

	}


	private float getChannelFrequency0to1(int i)
	{
		FloatBuffer b = BufferUtils.newFloatBuffer(4);
		channels[i].getFrequency(b);
		// Returns the frequency times 44100; getChannelRepetition divides by 44100 twice to get
		// the frequency as a fraction of 44100.
		return (b.get()) * 44100.0f;
	}



	public void play()
	{
		if (etat == State.PAUSE)
		{
			for (int i = 0; i < Nbr_Cannaux; i++)				{
				result = channels[i].setPaused(false);
				ERRCHECK(result);
			}
		}
		else
		{
			for (int i = 0; i < Nbr_Cannaux; i++)				{
				result = channels[i].setPaused(false);
				ERRCHECK(result);
			}
		}
		
		// thread_seq exists only after init. A thread that has not yet run is started; otherwise
		// the suspended thread is resumed.
		if (thread_seq.isAlive()==false){thread_seq.start();}
		else {thread_seq.resume();}

		etat = State.PLAY;
	}



	public void pause()
	{
		etat = State.PAUSE;
		for (int i = 0; i < Nbr_Cannaux; i++)		{
			result = channels[i].setPaused(true);
			ERRCHECK(result);
		}
		// The thread stops at its current step, so play carries on from that step.
		thread_seq.suspend();
		
		
	}



	public void stop()
	{
		etat = State.STOP;
		for (int i = 0; i < Nbr_Cannaux; i++) {
			channels[i].setPaused(true);
			channels[i].setPosition(0,1);
			ERRCHECK(result);
		}
		if (thread_seq!=null){
			thread_seq.suspend();
			}
	}


	public synchronized void mute_channel(int num)
	{
		channels[num].setMute(true);
	}



	public synchronized void unmute_channel(int num)
	{
		channels[num].setMute(false);
	}



	public int getChannelLength(int chan_number)
	{
		IntBuffer i = BufferUtils.newIntBuffer(4);
		sounds[chan_number].getLength(i, 1);
		return i.get();
	}

	public int getChannelLength(Sound sound)
	{
		IntBuffer i = BufferUtils.newIntBuffer(4);
		sound.getLength(i, 1);
		return i.get();
	}

	/**
	 * Pauses if playing, rewinds every channel, then starts this one at (-delayinms) mod length.
	 * With length 10000 and delay 2500, -2500 % 10000 = -2500, which becomes 7500; a delay of
	 * 12500 also gives 7500. A zero-length sound makes the % throw ArithmeticException.
	 */
	public void setChannelDelay(int num_chan, int delayinms)
	{
		int replay=0;
		if (etat==State.PLAY)			
		{
			pause();
			replay=1;
		}	
		for (int i = 0; i < Nbr_Cannaux; i++)		{
			channels[i].setPosition(0, 1);
		}
		int len=getChannelLength(num_chan);
		int v=-delayinms;
		v=v%len;
		if (v<0)	{
			v=len+v;
		}
		delays[num_chan]=delayinms;
		channels[num_chan].setPosition(v,1);
		if (replay==1){
			play();
		}

	}

	public int getDelay(int chan_number)
	{
		return delays[chan_number];
	}


	public int getMaximumLenght()
	{
		int length;
		int v = 0;
		for (int i = 0; i < Nbr_Cannaux; i++)		{
			length = getChannelLength(i);
			if (length > v)				{
				v = length;
			}
		}
		return v;
	}


	public int getMinimumLenght()
	{
		int length;
		int v = Integer.MAX_VALUE;
		for (int i = 0; i < Nbr_Cannaux; i++)		{
			length = getChannelLength(i);
			if (length < v)				{
				v = length;
			}
		}
		return v;
	}


	private void init_sequence(PATTERN sequence, int divider, GUI_Sequenceur gui_seq)	{
		// The previous load's thread, suspended by stop, is woken to end.
		if (thread_seq!=null){
			thread_seq.end();
		}
		thread_seq = new Thread_Sequenceur(this, sequence, gui_seq,divider);
	}



	public int  getDiviseur() {
		return diviseur;
	}



	/**
	 * Re-pitches every channel to the new divider, which the sequencer thread then steps at.
	 */
	public void setDiviseur(int diviseur1) {
		diviseur=diviseur1;
		boolean wasplaying=false;		
		if (etat==State.PLAY){wasplaying=true;}
		// stop rewinds every channel to 0, so a running playback restarts its samples at the new
		// pitch.
		stop();
		autoPitchAllChannels(diviseur1);
		if (wasplaying){
			play();
		}
				
	}

	
	// divider == -1 uses the shortest channel length as divider
	private void autoPitchAllChannels(int divider) {
		if (divider==-1)
		{
			// A high start lets the smallest length win; with no channels loaded the divider stays
			// 9999999.
			diviseur=9999999;
			for (int i = 0; i < Nbr_Cannaux; i++)		{
				lengths[i]=getChannelLength(i);
				if (lengths[i]<diviseur)		{
					diviseur=lengths[i];
				}
			}
		}
		else 
		{
			diviseur=divider;
		}
		System.err.println("AutoPitchAllChannels to divider "+getDiviseur());
		if (thread_seq!=null){
			// The thread's divider is volatile, so its next sleep uses the new value.
			thread_seq.divider=diviseur;
		}
		for (int i = 0; i < Nbr_Cannaux; i++)		{
			setAutoPitch(i);
		}
		// Listeners hear the new divider once the channels are re-pitched.
		fireActionEvent(new ActionEvent(this,0,"SET_DIVIDER="+getDiviseur()));
		
	}



	public void addActionListener(ActionListener listener)
	{
		listeners.addElement(listener);
	}

	public void removeAllActionListener()		{
		listeners.removeAllElements();
	}



	/**
	 * Calls each listener in order of registration on the calling thread and skips elements that
	 * are not ActionListeners.
	 */
	public void fireActionEvent(ActionEvent event) {
		Object listener=null;
		int total = listeners.size();
		for (int i=0; i<total; i++) {
			listener = listeners.elementAt(i);
			if (listener instanceof ActionListener) {
				((ActionListener)listener).actionPerformed(event);
			}
		}
	}


	/**
	 * Counts how many divider steps one pass of the sample spans at its current pitch. A sample of
	 * length 10000 re-pitched to 36750 gives f = 0.833 and a length of 12000, so with divider 4000
	 * the result is 3.
	 */
	public int getChannelRepetition(int chan_number)
	{
		double f = getChannelFrequency0to1(chan_number)/44100.0f / 44100.0f;
		double len = Math.round(getChannelLength(chan_number) / f);
		int rep = (int)(len / getDiviseur());
		return rep;
	}

}
