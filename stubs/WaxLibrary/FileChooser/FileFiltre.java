// Stand-in for the maker's WaxLibrary: a file chooser filter on wildcard patterns.
package WaxLibrary.FileChooser;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileFiltre extends FileFilter
{
	private String[] patterns;
	private String description;

	/**
	 * Patterns such as "*.wav", where '*' stands for any text and '?' for one character.
	 */
	public FileFiltre(String[] patterns, String description)
	{
		this.patterns = patterns;
		this.description = description;
	}

	public boolean accept(File f)
	{
		if (f.isDirectory())
		{
			return true;
		}
		for (String pattern : patterns)
		{
			String regex = ("\\Q" + pattern + "\\E").replace("*", "\\E.*\\Q").replace("?", "\\E.\\Q");
			if (f.getName().matches(regex))
			{
				return true;
			}
		}
		return false;
	}

	public String getDescription()
	{
		return description;
	}
}
