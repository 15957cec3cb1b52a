/*
 * Checks the main window as a user sees it: the parts it opens with, the look-and-feel menu under
 * Options, and the split pane divider that follows the mouse.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.jdesktop.swingx.JXList;
import org.junit.Test;

public class MainFrameTest extends Harness {

	@Test
	public void startOpensTheMainWindow() throws Exception {
		assertTrue(frame.isShowing());
		assertEquals("MainWindow", frame.getTitle());
		assertEquals("Options", frame.getJMenuBar().getMenu(0).getText());
		assertEquals(1, all(frame, JXList.class).size());
		assertNotNull(button(frame, "Ajoute"));
		assertNotNull(button(frame, "(Re)start"));
		assertTrue(frame.gui_sequenceur.isShowing());
		assertTrue(frame.gui_playback.isShowing());
	}

	@Test
	public void optionsChangeTheLookAndFeel() throws Exception {
		JMenu lookAndFeel = (JMenu) frame.getJMenuBar().getMenu(0).getMenuComponent(0);
		// A button's UI delegate class changes with the look and feel, so its name tells whether
		// the switch happened.
		String before = edt(() -> button(frame, "Ajoute").getUI().getClass().getName());
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			// Picks the first installed look and feel other than the current one, clicks its menu
			// item, and stops after that one.
			if (!info.getClassName().equals(UIManager.getLookAndFeel().getClass().getName())) {
				for (int i = 0; i < lookAndFeel.getItemCount(); i++) {
					JMenuItem item = lookAndFeel.getItem(i);
					if (item.getText().equals(info.getName())) {
						edt(() -> item.doClick());
						break;
					}
				}
				break;
			}
		}
		try {
			assertNotEquals(before, edt(() -> button(frame, "Ajoute").getUI().getClass().getName()));
		} finally {
			edt(() -> {
				try {
					// UIManager is shared by the whole JVM, so the look and feel is reset for the
					// tests that follow.
					UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		}
	}

	@Test
	public void theMouseSlidesTheDividerTowardItsSide() throws Exception {
		JSplitPane inner = (JSplitPane) frame.gui_sequenceur.getParent();
		int start = edt(() -> inner.getDividerLocation());
		move(frame.gui_sequenceur);
		// waitFor, because the divider moves in steps from another thread, not at once.
		waitFor(() -> inner.getDividerLocation() == inner.getMaximumDividerLocation());
		assertTrue(inner.getMaximumDividerLocation() > start);
		move(frame.gui_playback);
		waitFor(() -> inner.getDividerLocation() < inner.getMaximumDividerLocation());
	}

	/** Posts a mouse move over the middle of the component through the frame's event queue. */
	private void move(java.awt.Component over) throws Exception {
		// The event's source is the frame, so the point is taken in frame coordinates.
		Point p = edt(() -> SwingUtilities.convertPoint(over, over.getWidth() / 2, over.getHeight() / 2, frame));
		// Posted to the queue rather than handled directly, so that AWT dispatch hands it to the
		// component under the point.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
				new MouseEvent(frame, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, p.x, p.y, 0, false));
	}
}
