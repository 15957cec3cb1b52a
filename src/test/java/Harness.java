/*
 * Base of the GUI tests: before each test it feeds the console answers to standard input, runs the
 * program's main and keeps the window it opened; after each test it stops playback and disposes
 * that window. Its helpers run code on the event thread, poll conditions, search component trees
 * and answer file choosers.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the program as its main does, with the console answered (ALSA, first drivers), and
 * drives its window as a user would.
 */
public abstract class Harness {

	mainFrame frame;

	@Before
	public void start() throws Exception {
		System.setIn(new ByteArrayInputStream("2\n1\n1\n".getBytes()));
		mainFrame.main(new String[0]);
		// getFrames still lists the frames of earlier tests; close disposed them, so isDisplayable
		// keeps only this test's window.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof mainFrame && f.isDisplayable()) {
				frame = (mainFrame) f;
			}
		}
		edt(() -> frame.setSize(1200, 700));
	}

	@After
	public void close() throws Exception {
		edt(() -> {
			frame.pb.stop();
			frame.dispose();
		});
	}

	static File wav(int ms) throws Exception {
		File file = File.createTempFile("sample" + ms, ".wav");
		file.deleteOnExit();
		AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
		// Mono 16-bit frames take 2 bytes each: wav(100) gives 4410 frames, 8820 zero bytes; the
		// division truncates, so wav(10) gives 441.
		int frames = 44100 * ms / 1000;
		AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(new byte[frames * 2]), format, frames);
		AudioSystem.write(in, AudioFileFormat.Type.WAVE, file);
		return file;
	}

	/** Adds the files to the list, then presses (Re)start. */
	void restart(File... files) throws Exception {
		edt(() -> {
			for (File f : files) {
				frame.files.add(f.getAbsolutePath());
			}
			button(frame, "(Re)start").doClick();
		});
	}

	static <T> T edt(Callable<T> call) throws Exception {
		// Already on the event thread, as when a waitFor condition calls ticked or panels, the
		// call runs inline, since invokeAndWait would throw there.
		if (SwingUtilities.isEventDispatchThread()) {
			return call.call();
		}
		FutureTask<T> task = new FutureTask<T>(call);
		SwingUtilities.invokeAndWait(task);
		return task.get();
	}

	static void edt(Runnable run) throws Exception {
		// Unlike the Callable form there is no event-thread check: called on the event thread,
		// invokeAndWait throws an Error.
		SwingUtilities.invokeAndWait(run);
	}

	static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		// The condition is evaluated on the event thread every 20 ms; after 5 s the test fails.
		while (!edt(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Pre-order: each child comes before its own descendants, and they before its next
		// sibling; c itself is never included.
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (text.equals(b.getText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	static void choose(AbstractButton button, File file) throws Exception {
		choose(button, file, true);
	}

	/**
	 * Presses the button, which opens a file chooser, then highlights the file in it and approves
	 * or cancels the dialog.
	 */
	static void choose(AbstractButton button, File file, boolean approve) throws Exception {
		FutureTask<Void> click = new FutureTask<Void>(() -> {
			button.doClick();
			return null;
		});
		// invokeLater, not invokeAndWait: the click opens a modal chooser that keeps its handler
		// running until the dialog closes, so waiting here would hang.
		SwingUtilities.invokeLater(click);
		JFileChooser[] chooser = new JFileChooser[1];
		waitFor(() -> {
			for (Window w : Window.getWindows()) {
				if (w.isShowing() && !all(w, JFileChooser.class).isEmpty()) {
					chooser[0] = all(w, JFileChooser.class).get(0);
				}
			}
			return chooser[0] != null;
		});
		edt(() -> {
			chooser[0].setSelectedFile(file);
			if (approve) {
				chooser[0].approveSelection();
			} else {
				chooser[0].cancelSelection();
			}
		});
		// Waits for the button's handler to finish once the dialog has closed, rethrowing any
		// failure it had.
		click.get(5, TimeUnit.SECONDS);
	}
}
