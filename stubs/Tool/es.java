// Stand-in for the maker's Tool library: its console reader.
package Tool;

import java.io.IOException;

public class es
{
	/**
	 * Reads the next line typed on standard input and returns its first character: '\n' for an
	 * empty line, 'E' (quit) once the input has ended.
	 */
	public static char readChar()
	{
		try
		{
			int first = System.in.read();
			int c = first;
			while (c >= 0 && c != '\n')
			{
				c = System.in.read();
			}
			return first < 0 ? 'E' : (char) first;
		}
		catch (IOException e)
		{
			return 'E';
		}
	}
}
