/*
 * Checks that the first channel panel of the playback area acts on the first channel: each test
 * starts from silent samples of 100 and 150 ms, works the panel's sliders, Load and filter
 * buttons, then reads the channel back through getters that fill one-element buffers. JUnit runs
 * Harness's start before restartOnTwoSamples, so frame is set when restart adds the files.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.List;

import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.jouvieje.FmodEx.Channel;
import org.jouvieje.FmodEx.Enumerations.FMOD_DSP_TYPE;
import org.jouvieje.FmodEx.Misc.BufferUtils;
import org.junit.Before;
import org.junit.Test;

public class ChannelPanelTest extends Harness {

	GUI_CanalPlayBack panel;
	Channel channel;

	@Before
	public void restartOnTwoSamples() throws Exception {
		restart(wav(100), wav(150));
		// The search is depth-first in component order, so get(0) is the first panel found, taken
		// here as the one for channels[0].
		panel = all(frame.gui_playback, GUI_CanalPlayBack.class).get(0);
		channel = frame.pb.channels[0];
	}

	@Test(timeout = 5000)
	public void slidersActOnTheirChannel() throws Exception {
		List<JSlider> sliders = all(panel, JSlider.class);
		List<JTextField> fields = all(panel, JTextField.class);
		edt(() -> {
			// Sliders by index: 0 is the volume and 1 the pan, in hundredths (75 gives 0.75, -25
			// gives -0.25), 2 the rate and 3 the delay in ms.
			sliders.get(0).setValue(75);
			sliders.get(1).setValue(-25);
			sliders.get(2).setValue(20000);
			sliders.get(3).setValue(30);
		});
		FloatBuffer volume = BufferUtils.newFloatBuffer(1);
		FloatBuffer pan = BufferUtils.newFloatBuffer(1);
		channel.getVolume(volume);
		channel.getPan(pan);
		assertEquals(0.75f, volume.get(), 0.0001);
		assertEquals(-0.25f, pan.get(), 0.0001);
		assertEquals(88200, PlayBackTest.frequency(channel), 1);
		// At twice the 44100 Hz rate the 100 ms sample lasts 100 / 2 = 50 ms, which text field 1
		// shows; the position of 70 is the 100 ms sample less the 30 ms delay.
		assertEquals("50.0 ms ", fields.get(1).getText());
		assertEquals(70, PlayBackTest.position(channel));
		assertEquals("Delay is 30 ms.", fields.get(2).getText());
		assertEquals(30, frame.pb.getDelay(0));

		// At twice the rate the channel is shorter than one step; the sequencer still paints.
		all(frame.gui_sequenceur, JToggleButton.class).get(0).getParent().paint(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB).getGraphics());
	}

	@Test
	public void aNegativeDelayStartsTheChannelThatFarInAndRewindsTheOthers() throws Exception {
		frame.pb.channels[1].setPosition(55, 1);
		edt(() -> all(panel, JSlider.class).get(3).setValue(-30));
		// With a delay of -30 the channel starts 30 ms into its sample, while channel 1, set at 55
		// before, goes back to 0.
		assertEquals(30, PlayBackTest.position(channel));
		assertEquals(0, PlayBackTest.position(frame.pb.channels[1]));
	}

	@Test
	public void loadPutsAnotherSampleIntoTheChannel() throws Exception {
		choose(button(panel, "Load"), wav(250));
		IntBuffer length = BufferUtils.newIntBuffer(1);
		frame.pb.sounds[0].getLength(length, 1);
		assertEquals(250, length.get());
		// The divisor follows the shorter of the two samples now loaded, 150 of 250 and 150.
		assertEquals(150, frame.pb.getDiviseur());
		assertEquals("250 ms", edt(() -> all(panel, JTextField.class).get(0).getText()));

		choose(button(panel, "Load"), wav(300), false);
		frame.pb.sounds[0].getLength(length, 1);
		// get(0) reads by index, because the get() above moved the buffer's position past its only
		// int.
		assertEquals(250, length.get(0));
	}

	@Test
	public void filterBoxesPutTheFilterOnTheChannelAndTakeItOff() throws Exception {
		edt(() -> button(panel, "Low-pass").doClick());
		assertTrue(channel.hasDSP(FMOD_DSP_TYPE.FMOD_DSP_TYPE_LOWPASS));
		assertFalse(channel.hasDSP(FMOD_DSP_TYPE.FMOD_DSP_TYPE_HIGHPASS));
		edt(() -> button(panel, "High-pass").doClick());
		assertTrue(channel.hasDSP(FMOD_DSP_TYPE.FMOD_DSP_TYPE_HIGHPASS));
		edt(() -> {
			button(panel, "Low-pass").doClick();
			// A second click on each box takes its filter off again.
			button(panel, "High-pass").doClick();
		});
		assertFalse(channel.hasDSP(FMOD_DSP_TYPE.FMOD_DSP_TYPE_LOWPASS));
		assertFalse(channel.hasDSP(FMOD_DSP_TYPE.FMOD_DSP_TYPE_HIGHPASS));
	}
}
