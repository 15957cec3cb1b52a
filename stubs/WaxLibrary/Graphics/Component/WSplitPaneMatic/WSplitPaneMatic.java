// Stand-in for the maker's WaxLibrary: a split pane that Thread_SplitPane splits by itself.
package WaxLibrary.Graphics.Component.WSplitPaneMatic;

import javax.swing.JSplitPane;

public class WSplitPaneMatic extends JSplitPane
{
	private static final long serialVersionUID = 1L;
	private boolean autoSplit = true;

	public boolean isAutoSplit()
	{
		return autoSplit;
	}

	public void setAutoSplit(boolean autoSplit)
	{
		this.autoSplit = autoSplit;
	}
}
