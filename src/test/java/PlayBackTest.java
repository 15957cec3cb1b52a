/*
 * Checks the playback bar and the sequencer: restart retunes each sample to a whole number of
 * divider steps, Play, Pause and Stop drive the channels and the sequencer thread, each step mutes
 * the channels its pattern leaves off, and the max steps, pitch and divider fields change the run.
 * The static readers fill a fresh one-element buffer from a channel getter; panels and ticked read
 * the window on the event thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.jdesktop.swingx.JXTitledPanel;
import org.jouvieje.FmodEx.Channel;
import org.jouvieje.FmodEx.Misc.BufferUtils;
import org.junit.Test;

public class PlayBackTest extends Harness {

	static float frequency(Channel c) {
		FloatBuffer b = BufferUtils.newFloatBuffer(1);
		c.getFrequency(b);
		return b.get();
	}

	static boolean paused(Channel c) {
		ByteBuffer b = BufferUtils.newByteBuffer(1);
		c.getPaused(b);
		return b.get() != 0;
	}

	static boolean muted(Channel c) {
		ByteBuffer b = BufferUtils.newByteBuffer(1);
		c.getMute(b);
		return b.get() != 0;
	}

	static int position(Channel c) {
		IntBuffer b = BufferUtils.newIntBuffer(1);
		c.getPosition(b, 1);
		return b.get();
	}

	/** The labels, title bar's included, and the text fields that the channel panels show. */
	List<String> panels() throws Exception {
		return edt(() -> {
			List<String> shown = new ArrayList<String>();
			for (JXTitledPanel panel : all(frame.gui_playback, JXTitledPanel.class)) {
				for (JLabel label : all(panel, JLabel.class)) {
					shown.add(label.getText());
				}
				for (JTextField field : all(panel, JTextField.class)) {
					shown.add(field.getText());
				}
			}
			return shown;
		});
	}

	/** The step grid's check boxes that are ticked. */
	List<Integer> ticked() throws Exception {
		return edt(() -> {
			List<Integer> steps = new ArrayList<Integer>();
			// The tests read the only ticked index, in search order, as the step the sequencer is
			// on.
			List<JCheckBox> boxes = all(frame.gui_sequenceur, JCheckBox.class);
			for (int i = 0; i < boxes.size(); i++) {
				if (boxes.get(i).isSelected()) {
					steps.add(i);
				}
			}
			return steps;
		});
	}

	JTextField field(java.awt.Container c) {
		return all(c, JTextField.class).get(0);
	}

	@Test
	public void restartLoadsEachSampleIntoItsChannel() throws Exception {
		restart(wav(100), wav(250), wav(150));
		PlayBack pb = frame.pb;
		assertEquals(3, pb.Nbr_Cannaux);
		// The divisor is the shortest sample, 100 ms.
		assertEquals(100, pb.getDiviseur());
		assertEquals(44100, frequency(pb.channels[0]), 1);
		// 250 ms over a 100 ms divisor takes 3 repetitions, so 44100 × 250 / (3 × 100) = 36750;
		// the 150 ms sample takes 2, giving 44100 × 150 / 200 = 33075.
		assertEquals(36750, frequency(pb.channels[1]), 1);
		assertEquals(33075, frequency(pb.channels[2]), 1);
		List<String> shown = panels();
		assertEquals(3, all(frame.gui_playback, JXTitledPanel.class).size());
		// containsAll ignores order and other texts; the list itself is the failure message.
		assertTrue(shown.toString(), shown.containsAll(List.of("Channel 0", "Repetition 1", "Repetition 3", "Repetition 2")));
		assertEquals("100", edt(() -> field(button(frame.gui_playback, "Play").getParent()).getText()));
	}

	@Test
	public void playPauseAndStopDriveTheChannelsAndTheSequencer() throws Exception {
		restart(wav(100), wav(150));
		PlayBack pb = frame.pb;
		edt(() -> button(frame, "Play").doClick());
		assertFalse(paused(pb.channels[0]) || paused(pb.channels[1]));
		assertTrue(pb.thread_seq.isAlive());
		waitFor(() -> ticked().equals(List.of(2)));

		edt(() -> button(frame, "Pause").doClick());
		assertTrue(paused(pb.channels[0]) && paused(pb.channels[1]));
		List<Integer> at = ticked();
		// 350 ms spans more than three steps of the 100 ms divisor, so a running sequencer would
		// have moved.
		Thread.sleep(350);
		assertEquals(at, ticked());

		// Moving channel 1 off 0 first shows that Stop rewinds it.
		pb.channels[1].setPosition(60, 1);
		edt(() -> button(frame, "Stop").doClick());
		assertTrue(paused(pb.channels[0]) && paused(pb.channels[1]));
		assertEquals(0, position(pb.channels[1]));

		edt(() -> button(frame, "Play").doClick());
		assertFalse(paused(pb.channels[0]));
		waitFor(() -> !ticked().equals(at));
	}

	@Test
	public void eachStepMutesOrUnmutesTheChannelsFromThePattern() throws Exception {
		restart(wav(100), wav(150));
		List<JToggleButton> steps = all(frame.gui_sequenceur, JToggleButton.class);
		edt(() -> steps.get(0).doClick());
		assertEquals(1, frame.pattern.getValue(0, 0));
		assertEquals(0, frame.pattern.getValue(0, 1));
		edt(() -> button(frame, "Play").doClick());
		waitFor(() -> !ticked().isEmpty());
		assertEquals(List.of(0), ticked());
		assertFalse(muted(frame.pb.channels[0]));
		assertTrue(muted(frame.pb.channels[1]));

		// The grid holds 16 rows of 64 steps; the last button must end within its parent's
		// preferred height.
		JToggleButton last = steps.get(16 * 64 - 1);
		assertTrue(last.getY() + last.getHeight() <= last.getParent().getPreferredSize().height);
	}

	@Test
	public void maxStepsEnablesTheStepsBelowItAndWrapsThere() throws Exception {
		restart(wav(100));
		JTextField max = field(frame.gui_sequenceur);
		edt(() -> {
			max.setText("2");
			max.postActionEvent();
		});
		List<JToggleButton> steps = all(frame.gui_sequenceur, JToggleButton.class);
		// Index 64 + 1 is step 1 of the second row: with max steps 2 only steps 0 and 1 of each
		// row stay enabled.
		assertTrue(steps.get(1).isEnabled() && steps.get(64 + 1).isEnabled());
		assertFalse(steps.get(2).isEnabled() || steps.get(64 + 2).isEnabled());

		edt(() -> button(frame, "Play").doClick());
		waitFor(() -> ticked().equals(List.of(0)));
		// Moving the channel to 60 lets the wrap back to step 0 show as its rewind to 0.
		frame.pb.channels[0].setPosition(60, 1);
		waitFor(() -> ticked().equals(List.of(1)));
		waitFor(() -> ticked().equals(List.of(0)));
		assertEquals(0, position(frame.pb.channels[0]));
		// For about 300 ms the step stays below 2.
		for (int i = 0; i < 6; i++) {
			assertTrue(ticked().get(0) < 2);
			Thread.sleep(50);
		}
	}

	@Test
	public void maxStepsPastThePatternOrNotANumberKeepsTheSequencerGoing() throws Exception {
		restart(wav(10));
		JTextField max = field(frame.gui_sequenceur);
		edt(() -> {
			max.setText("x");
			max.postActionEvent();
			// "x" is not a number and is ignored; 100 is past the 64 steps of a row and is kept.
			max.setText("100");
			max.postActionEvent();
		});
		assertEquals(100, frame.pattern.getMax_steps());
		edt(() -> button(frame, "Play").doClick());
		// The only sample gives a 10 ms divisor, so one second is about 100 steps, well past step
		// 64.
		Thread.sleep(1000);
		assertTrue(frame.pb.thread_seq.isAlive());
	}

	@Test
	public void thePitchSliderSetsTheSamplesGroupPitch() throws Exception {
		restart(wav(100));
		// The first slider beside Play; 150 gives a group pitch of 1.5.
		edt(() -> all(button(frame.gui_playback, "Play").getParent(), JSlider.class).get(0).setValue(150));
		FloatBuffer pitch = BufferUtils.newFloatBuffer(1);
		frame.pb.groupA.getPitch(pitch);
		assertEquals(1.5f, pitch.get(), 0.0001);
	}

	@Test
	public void theDividerFieldRepitchesAndRefreshesThePanels() throws Exception {
		restart(wav(100), wav(250));
		JTextField divider = field(button(frame.gui_playback, "Play").getParent());
		edt(() -> {
			divider.setText("50");
			divider.postActionEvent();
		});
		assertEquals("50 ms", divider.getText());
		assertEquals(50, frame.pb.thread_seq.divider);
		List<String> shown = panels();
		// At 50 ms the 100 ms sample repeats 2 times and the 250 ms one 5 times.
		assertTrue(shown.toString(), shown.containsAll(List.of("Channel 0", "Repetition 2", "Channel 1", "Repetition 5")));

		// Posting the field unchanged, then a text that is not a number, keeps 50 and shows it
		// again as "50 ms".
		edt(() -> divider.postActionEvent());
		edt(() -> {
			divider.setText("fifty");
			divider.postActionEvent();
		});
		assertEquals("50 ms", divider.getText());
		assertEquals(50, frame.pb.getDiviseur());
	}
}
