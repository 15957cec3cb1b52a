/*
 * Checks the sample list that the Ajoute button fills and the Delete key empties, comparing both
 * the shown items and frame.files with the files chosen.
 */
import static org.junit.Assert.assertEquals;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.JList;
import javax.swing.ListModel;

import org.jdesktop.swingx.JXList;
import org.junit.Test;

public class SampleListTest extends Harness {

	private Object[] shown() throws Exception {
		ListModel<?> model = all(frame, JXList.class).get(0).getModel();
		return edt(() -> {
			Object[] items = new Object[model.getSize()];
			for (int i = 0; i < items.length; i++) {
				items[i] = model.getElementAt(i);
			}
			return items;
		});
	}

	@Test
	public void ajouteAddsTheChosenFileOnly() throws Exception {
		File sample = wav(100);
		choose(button(frame, "Ajoute"), sample);
		assertEquals(Arrays.asList(sample.getAbsolutePath()), Arrays.asList(shown()));

		choose(button(frame, "Ajoute"), wav(120), false);
		// A zero-byte file holds no WAV header, so it is not added, nor is the file whose dialog
		// was cancelled.
		File empty = File.createTempFile("empty", ".wav");
		empty.deleteOnExit();
		choose(button(frame, "Ajoute"), empty);
		assertEquals(Arrays.asList(sample.getAbsolutePath()), Arrays.asList(shown()));
		assertEquals(1, frame.files.size());
	}

	@Test
	public void deleteRemovesTheSelectedSample() throws Exception {
		File first = wav(100);
		File second = wav(150);
		choose(button(frame, "Ajoute"), first);
		choose(button(frame, "Ajoute"), second);
		JList<?> list = all(frame, JXList.class).get(0);
		edt(() -> {
			list.setSelectedIndex(0);
			// dispatchEvent hands the key release at once to the list's listeners, which remove
			// the selected item.
			list.dispatchEvent(new KeyEvent(list, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0,
					KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
		});
		assertEquals(Arrays.asList(second.getAbsolutePath()), Arrays.asList(shown()));
		assertEquals(Arrays.asList(second.getAbsolutePath()), frame.files);
	}
}
