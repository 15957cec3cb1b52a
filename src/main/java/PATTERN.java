/**
 * Holds a step sequence as an int grid of steps by 16 channels, all starting at 0, plus max_steps
 * (default 16), the number of steps that play; the no-argument constructor makes 64 steps. Each
 * accessor is synchronized, so the GUI and the sequencer thread share one lock.
 */
public class PATTERN
{
	private int[][] sequence = null;

	int max_steps = 16;

	public PATTERN()
	{
		this(64);

	}

	public PATTERN(int length)
	{
		init_sequence(length, 16, 0);
	}

	private synchronized void init_sequence(int length, int channels, int default_val)
	{
		sequence = new int[length][channels];

		for (int i = 0; i < length; i++)
		{
			for (int j = 0; j < channels; j++)
			{
				sequence[i][j] = default_val;
			}
		}
	}



	/**
	 * Returns the array itself, so writes through it bypass this lock.
	 */
	public final synchronized int[][] getSequence()
	{
		return sequence;
	}



	public final synchronized void setSequence(int[][] sequence)
	{
		this.sequence = sequence;
	}

	public synchronized int getLength()		{
		return sequence.length;
	}

	public synchronized int getValue(int step, int canal) {
		return sequence[step][canal];
	}

	public synchronized void setValue(int step, int canal, int value)	{
		sequence[step][canal]=value;
	}

	public final synchronized int getMax_steps()		{
		return max_steps;
	}

	public final synchronized void setMax_steps(int max_steps)		{
		this.max_steps = max_steps;

	}
}
