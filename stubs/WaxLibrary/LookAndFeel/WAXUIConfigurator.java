// Stand-in for the maker's WaxLibrary: the menu that picks the look and feel.
package WaxLibrary.LookAndFeel;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class WAXUIConfigurator
{
	/**
	 * One item per installed look and feel; choosing one sets it and updates every open window.
	 */
	public static JMenu getJMenu_Options(Container container)
	{
		JMenu menu = new JMenu("Look and feel");
		for (final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels())
		{
			JMenuItem item = new JMenuItem(info.getName());
			item.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						UIManager.setLookAndFeel(info.getClassName());
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						return;
					}
					for (Window window : Window.getWindows())
					{
						SwingUtilities.updateComponentTreeUI(window);
					}
				}
			});
			menu.add(item);
		}
		return menu;
	}
}
