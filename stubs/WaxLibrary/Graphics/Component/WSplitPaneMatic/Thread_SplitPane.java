// Stand-in for the maker's WaxLibrary: the thread that slides the dividers of the auto-splitting
// panes toward the component under the mouse.
package WaxLibrary.Graphics.Component.WSplitPaneMatic;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

public class Thread_SplitPane extends Thread
{
	private volatile Component cible;
	private volatile double fraction;

	/**
	 * The container is not used: the panes are found from the target's own ancestors.
	 */
	public Thread_SplitPane(Container container, Component cible)
	{
		this.cible = cible;
		setDaemon(true);
	}

	/**
	 * Each step moves a divider by this fraction of the distance left.
	 */
	public void setCible(Component cible, double fraction)
	{
		this.cible = cible;
		this.fraction = fraction;
	}

	public void run()
	{
		while (true)
		{
			try
			{
				SwingUtilities.invokeAndWait(new Runnable()
				{
					public void run()
					{
						step();
					}
				});
				sleep(40);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Moves each auto-splitting pane that holds the target toward the location that gives the
	 * target's side its preferred size.
	 */
	private void step()
	{
		Component side = cible;
		while (side != null && side.getParent() != null)
		{
			Container parent = side.getParent();
			if (parent instanceof WSplitPaneMatic && ((WSplitPaneMatic) parent).isAutoSplit()
					&& (side == ((WSplitPaneMatic) parent).getLeftComponent() || side == ((WSplitPaneMatic) parent).getRightComponent()))
			{
				WSplitPaneMatic pane = (WSplitPaneMatic) parent;
				boolean horizontal = pane.getOrientation() == JSplitPane.HORIZONTAL_SPLIT;
				Dimension preferred = side.getPreferredSize();
				int wanted = horizontal ? preferred.width : preferred.height;
				if (side == pane.getRightComponent())
				{
					wanted = (horizontal ? pane.getWidth() : pane.getHeight()) - pane.getDividerSize() - wanted;
				}
				wanted = Math.max(pane.getMinimumDividerLocation(), Math.min(pane.getMaximumDividerLocation(), wanted));
				int location = pane.getDividerLocation();
				if (location != wanted)
				{
					int move = (int) Math.round((wanted - location) * fraction);
					pane.setDividerLocation(move == 0 ? wanted : location + move);
				}
			}
			side = side.getParent();
		}
	}
}
