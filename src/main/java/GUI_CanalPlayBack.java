/*
 * Builds the control panel for one channel of a PlayBack, taking the channel and sound that
 * PlayBack holds at this panel's index. Sliders for volume, pan, frequency and delay are first set
 * from current values and only then given listeners, so building never writes back; after that
 * each move goes straight to the channel or to PlayBack. Check boxes add or remove low-pass and
 * high-pass DSP units on the channel, and a Load button puts a new sample in it. All controls live
 * in jPanel1, which refresh_gui discards and rebuilds so the read-only fields pick up new values.
 */
import WaxLibrary.FileChooser.FileFiltre;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXTitledPanel;
import org.jouvieje.FmodEx.Channel;
import org.jouvieje.FmodEx.DSP;
import org.jouvieje.FmodEx.Enumerations.FMOD_DSP_TYPE;
import org.jouvieje.FmodEx.Enumerations.FMOD_RESULT;
import org.jouvieje.FmodEx.FmodEx;
import org.jouvieje.FmodEx.Misc.BufferUtils;
import org.jouvieje.FmodEx.Sound;

/**
 * One titled panel of controls for a single channel of a PlayBack. The volume, pan, frequency and
 * delay sliders write straight to that channel. The text fields show lengths, delay and repetition
 * as read when the panel is built or refreshed.
 */
public class GUI_CanalPlayBack extends JXTitledPanel {

	private static final long serialVersionUID = 1L;
	private JSlider jSlider_VOLUME = null;
    private JSlider jSlider_PAN = null;
    /**
     * Channel and sound taken from PlayBack's arrays at chan_number when the panel is built; the
     * controls read and write these same objects, and load_sample passes them back to PlayBack.
     */
    Channel canal = null;
    Sound sound = null;
    private JSlider jSlider_FREQUENCY = null;
    private JTextField jTextField_LENGHT = null;
    private JTextField jTextField_MODDED_LENGHT = null;
    /**
     * Index into PlayBack's sounds and channels arrays, and the key passed to PlayBack for length,
     * delay and repetition.
     */
    private int chan_number;
    private PlayBack playBack;
    private JSlider jSlider_DELAY = null;
    private JTextField jTextField_DELAY = null;
    private JPanel jPanel = null;
    private JCheckBox jCheckBox_LOWPASS = null;
    private JCheckBox jCheckBox_HIGHPASS = null;
    /**
     * Filter units now attached to canal, or null while that filter is off. They outlive
     * refresh_gui, so the rebuilt check boxes start ticked exactly when a filter is still in
     * place.
     */
    private DSP dsp_LOWPASS = null;
    private DSP dsp_HIGHPASS = null;
    /**
     * Last delay in ms passed through setChannelDelay.
     */
    private int Delay = 0;
    private JPanel jPanel_LoadSave = null;
    private JButton jButton_LOAD = null;
    private JLabel jLabel_Volume = null;
    private JLabel jLabel_Pan = null;
    private JLabel jLabel_Lenght = null;
    private JLabel jLabel_ModdedLength = null;
    private JLabel jLabel_Delay = null;
    private JPanel jPanel1 = null;
    private JTextField jTextField_REPETITIONTIME = null;

    /**
     * Builds the panel for the given channel of the playback
     * @param chan_number 
     */
    public GUI_CanalPlayBack(PlayBack pb, int chan_number) {
        // The title bar shows the index, e.g. "Channel 2" for index 2.
        super("Channel "+chan_number);
        playBack = pb;
        this.chan_number = chan_number;
        // The index must lie within both arrays. Channel and sound are read here, before
        // initialize, because every control builder reads them.
        this.sound = pb.sounds[chan_number];
        this.canal = pb.channels[chan_number];
        System.err.println("Init Panel Channel number = "+chan_number);

        initialize();
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setSize(new Dimension(450, 150));
        // Also run by refresh_gui, which drops jPanel1 first so that it is built again from the
        // channel's current values.
        this.add(getJPanel1()); 
    }

    /**
     * This method initializes jSlider_VOLUME	
     * 	
     * @return javax.swing.JSlider	
     */
    private JSlider getJSlider_VOLUME() {
        jSlider_VOLUME = new JSlider();
        // The FMOD call writes the volume into the buffer's first element, which get() then reads.
        // With the JSlider default range of 0 to 100, a volume of 0.75 shows as 75; the cast
        // truncates, so 0.755 also gives 75.
        FloatBuffer volume = BufferUtils.newFloatBuffer(4);
        canal.getVolume(volume);
        jSlider_VOLUME.setValue((int)(volume.get()*100));
        // Added only after the initial setValue, so building does not write the volume back; each
        // later move sets value/100, e.g. 40 gives 0.4.
        jSlider_VOLUME.addChangeListener(new javax.swing.event.ChangeListener() { 
            public void stateChanged(javax.swing.event.ChangeEvent e) {    
                float v = (float)jSlider_VOLUME.getValue()/100;
                canal.setVolume(v);
            }
        });
        return jSlider_VOLUME;
    }

    /**
     * This method initializes jSlider_PAN	
     * 	
     * @return javax.swing.JSlider	
     */
    private JSlider getJSlider_PAN() {
        jSlider_PAN = new JSlider();
        FloatBuffer value = BufferUtils.newFloatBuffer(4);
        canal.getPan(value);
        // Range -100 to the JSlider default maximum of 100, so a pan of -0.5 shows as -50 and a
        // move to 30 sets pan 0.3.
        jSlider_PAN.setMinimum(-100);
        jSlider_PAN.setValue((int)(value.get()*100));
        jSlider_PAN.addChangeListener(new javax.swing.event.ChangeListener() { 
            public void stateChanged(javax.swing.event.ChangeEvent e) {    
                float v = (float)jSlider_PAN.getValue()/100;
                canal.setPan(v);
            }
        });
        return jSlider_PAN;
    }

    /**
     * This method initializes jSlider_FREQUENCY	
     * 	
     * @return javax.swing.JSlider	
     */
    private JSlider getJSlider_FREQUENCY() {
        jSlider_FREQUENCY = new JSlider();
        // The rate is held as a fraction of 44100 Hz times 10000: 10000 means 44100 Hz and the
        // maximum 30000 means three times that, 132300 Hz.
        jSlider_FREQUENCY.setMaximum(30000);
        jSlider_FREQUENCY.setValue(10000);
        FloatBuffer f = BufferUtils.newFloatBuffer(4);
        canal.getFrequency(f);
        // Puts the channel's current rate on that scale, e.g. 22050 Hz gives 0.5 and a slider
        // value of 5000, replacing the 10000 set just above. No listener exists yet, so this does
        // not touch the channel.
        float value =  f.get()/44100;
        jSlider_FREQUENCY.setValue((int)(value*10000));
        jSlider_FREQUENCY.addChangeListener(new javax.swing.event.ChangeListener() { 
            public void stateChanged(javax.swing.event.ChangeEvent e) {    
                System.err.println("Value = "+jSlider_FREQUENCY.getValue());
                // A move to 5000 sets 22050 Hz and, for a PlayBack channel length of 2000, shows
                // "4000.0 ms": the played length grows as the rate falls. At value 0 the float
                // division gives Infinity. The target field is built right after this slider in
                // getJPanel1.
                float v = (float)jSlider_FREQUENCY.getValue()/10000;
                canal.setFrequency(v*44100);
                int z = playBack.getChannelLength(chan_number);
                jTextField_MODDED_LENGHT.setText(z/v+" ms ");
            }
        });
        return jSlider_FREQUENCY;
    }

    /**
     * This method initializes jTextField_LENGHT	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getJTextField_LENGHT() {
        jTextField_LENGHT = new JTextField();
        IntBuffer lengthBuffer = BufferUtils.newIntBuffer(4);
        // time unit 1: milliseconds
        sound.getLength(lengthBuffer, 1);
        // The sound's own length, not changed by the frequency slider.
        jTextField_LENGHT.setText(lengthBuffer.get()+" ms");
        jTextField_LENGHT.setEditable(false);
        return jTextField_LENGHT;
    }

    /**
     * This method initializes jTextField_MODDED_LENGHT	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getJTextField_MODDED_LENGHT() {
        // The field is built with jPanel1. refresh_gui drops it so that it is built again.
        if (jTextField_MODDED_LENGHT == null) {
            jTextField_MODDED_LENGHT = new JTextField();
            jTextField_MODDED_LENGHT.setEditable(false);
            // Reads jSlider_FREQUENCY, so that slider must be built first, which the add order in
            // getJPanel1 ensures. The text is PlayBack's channel length divided by the current
            // rate fraction, as in the slider listener.
            int z = playBack.getChannelLength(chan_number);
            float div = (float)jSlider_FREQUENCY.getValue()/10000;
            jTextField_MODDED_LENGHT.setText(z/div+"ms ");
        }
        return jTextField_MODDED_LENGHT;
    }

    /**
     * This method initializes jSlider_DELAY	
     * 	
     * @return javax.swing.JSlider	
     */
    private JSlider getJSlider_DELAY() {
        jSlider_DELAY = new JSlider();
        // Range -4000 to 4000 ms; the slider model clamps a stored delay outside it. The start
        // value is set before the listener is attached, so it is not sent back to PlayBack.
        jSlider_DELAY.setMinimum(-4000);
        jSlider_DELAY.setMaximum(4000);
        jSlider_DELAY.setValue(playBack.getDelay(chan_number));

        jSlider_DELAY.addChangeListener (new javax.swing.event.ChangeListener() {    
            public void stateChanged(javax.swing.event.ChangeEvent e) {    
                // Each move updates the text and then pushes the delay, e.g. dragging to -250
                // shows "Delay is -250 ms." and passes -250 on.
                int delay = jSlider_DELAY.getValue();
                jTextField_DELAY.setText("Delay is "+delay+" ms.");
                setChannelDelay(chan_number,delay);
            }
        });

        return jSlider_DELAY;
    }

    /**
     * This method initializes jTextField_DELAY	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getJTextField_DELAY() {
        jTextField_DELAY = new JTextField();
        jTextField_DELAY.setEditable(false);
        // Built after the delay slider; this text stays until the slider first moves and its
        // listener replaces it.
        long v = getChannelDelay();
        jTextField_DELAY.setText(v+" ms");
        return jTextField_DELAY;
    }

    /* 
     *  Always returns 0; the delay is not read from the playback
     */
    private long getChannelDelay(){
        return 0;
    }

    /**
     * Keeps the delay in Delay and passes it to PlayBack for this panel's chan_number.
     */
    protected void setChannelDelay(int channelNumber, int delay) {
        Delay  = delay;
        playBack.setChannelDelay(chan_number, delay);
    }

    /**
     * This method initializes jPanel	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanel() {
        // Holds only the low-pass check box, which sits at column 3, row 2 of jPanel1, above the
        // high-pass box.
        jPanel = new JPanel();
        jPanel.setLayout(new GridBagLayout());
        jPanel.add(getJCheckBox_LOWPASS(), new GridBagConstraints());
        return jPanel;
    }

    /**
     * This method initializes jCheckBox_LOWPASS	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getJCheckBox_LOWPASS() {
        jCheckBox_LOWPASS = new JCheckBox();
        jCheckBox_LOWPASS.setText("Low-pass");
        // Ticked when a low-pass unit is already attached, as after refresh_gui. setSelected fires
        // no action event, so this adds no filter; only a user click reaches set_filter, and the
        // unit or null it returns replaces dsp_LOWPASS.
        jCheckBox_LOWPASS.setSelected(dsp_LOWPASS != null);
        jCheckBox_LOWPASS.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(java.awt.event.ActionEvent e) {    
                dsp_LOWPASS = set_filter(jCheckBox_LOWPASS.isSelected(), FMOD_DSP_TYPE.FMOD_DSP_TYPE_LOWPASS, dsp_LOWPASS);
            }
        });

        return jCheckBox_LOWPASS;
    }

    /**
     * This method initializes jCheckBox_HIGHPASS	
     * 	
     * @return javax.swing.JCheckBox	
     */
    private JCheckBox getJCheckBox_HIGHPASS() {
        jCheckBox_HIGHPASS = new JCheckBox();
        jCheckBox_HIGHPASS.setText("High-pass");
        // Same scheme as the low-pass box, kept in dsp_HIGHPASS.
        jCheckBox_HIGHPASS.setSelected(dsp_HIGHPASS != null);
        jCheckBox_HIGHPASS.addActionListener(new java.awt.event.ActionListener() { 
            public void actionPerformed(java.awt.event.ActionEvent e) {    
                dsp_HIGHPASS = set_filter(jCheckBox_HIGHPASS.isSelected(), FMOD_DSP_TYPE.FMOD_DSP_TYPE_HIGHPASS, dsp_HIGHPASS);
            }
        });
        return jCheckBox_HIGHPASS;
    }

    /**
     * Puts a new filter of this type on the channel, or takes the given one off again. Returns the
     * filter left on the channel, or null.
     */
    private DSP set_filter(boolean on, FMOD_DSP_TYPE type, DSP dsp) {
        // Unticking removes the unit passed in, the one this box added before, and returning null
        // clears the caller's field.
        if (!on) {
            ERRCHECK(dsp.remove());
            return null;
        }
        // Ticking makes a fresh unit from the FMOD system held by playBack.usrsound and adds it to
        // canal; each FMOD step goes through ERRCHECK.
        dsp = new DSP();
        ERRCHECK(playBack.usrsound.system.createDSPByType(type, dsp));
        ERRCHECK(canal.addDSP(dsp));
        return dsp;
    }

    /**
     * Any result but FMOD_OK prints its numeric code and FMOD's text for it to standard output and
     * ends the whole process with status 1, so callers never get a failure back.
     */
    private static void ERRCHECK(FMOD_RESULT result)
    {
        if (result != FMOD_RESULT.FMOD_OK)
        {
            System.out.printf("FMOD error! (%d) %s\n", result.asInt(), FmodEx.FMOD_ErrorString(result));
            System.exit(1);
        }
    }

    /**
     * This method initializes jPanel_LoadSave	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanel_LoadSave() {
        // Holds the Load button at column 4, row 3 of jPanel1.
        jPanel_LoadSave = new JPanel();
        jPanel_LoadSave.setLayout(new GridBagLayout());
        jPanel_LoadSave.add(getJButton_LOAD(), new GridBagConstraints());
        return jPanel_LoadSave;
    }

    /**
     * This method initializes jButton_LOAD	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getJButton_LOAD() {
        // Unlike most builders here, this one keeps its button across refresh_gui; adding it to
        // the new load panel takes it out of the old one, since a Swing component has one parent.
        if (jButton_LOAD == null) {
            jButton_LOAD = new JButton();
            jButton_LOAD.setText("Load");
            jButton_LOAD.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {    
                    load_sample();
                }
            });
        }
        return jButton_LOAD;
    }

    /**
     * Drops jPanel1, with the fields it keeps, and rebuilds it through initialize; the title bar
     * stays. It then revalidates and repaints so Swing lays out and draws the result. GUI_PlayBack
     * calls this for each channel when the divider changes.
     */
    public void refresh_gui(){
        this.remove(jPanel1);
        jPanel1 = null;
        // Both getters return their field whenever it is not null, so without clearing them the
        // rebuilt panel would reuse the old text.
        jTextField_MODDED_LENGHT = null;
        jTextField_REPETITIONTIME = null;
        initialize();
        this.revalidate();
        this.repaint();
    }

    protected void load_sample(){
        File selFile = null;
        // The single "*.*" pattern lists every file under the "Media files" label; the dialog
        // opens in the working directory.
        FileFiltre mfi = new FileFiltre(new String []{"*.*"}, "Media files");
        JFileChooser fc = new JFileChooser("./");
        fc.setDialogTitle("Open a media file");
        fc.addChoosableFileFilter(mfi);
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
            selFile = fc.getSelectedFile();
        // The selected file stays null when the dialog is cancelled. File.length() also returns 0 for a
        // missing file, so empty and nonexistent files are both skipped.
        if (selFile != null ){ 
            if (selFile.length() != 0){
                // Loads into this panel's existing channel and sound objects rather than new ones.
                playBack.load_sample_in_channel(selFile.getAbsolutePath(),canal,sound);
            }
        }
    }

    /**
     * This method initializes jPanel1	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanel1() {
        // Grid layout: column 0 holds the labels, column 1 the sliders and column 2 the read-only
        // text fields. Rows run Volume, Pan, Length, ModdedLength (with the frequency slider) and
        // Delay, with repetition in row 5. Columns 3 and 4 hold the filter check boxes and the
        // load/save panel. The panel is built once and reused until refresh_gui drops it.
        if (jPanel1 == null) {
            // Constraints are declared in no row order and named by number only; go by each gridx
            // and gridy. Column 2 fields fill both ways, column 1 sliders fill only vertically,
            // and both take extra width.
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.gridy = 5;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.gridx = 2;
            GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
            gridBagConstraints31.gridx = 0;
            gridBagConstraints31.fill = GridBagConstraints.BOTH;
            gridBagConstraints31.anchor = GridBagConstraints.CENTER;
            gridBagConstraints31.gridy = 4;
            jLabel_Delay = new JLabel();
            jLabel_Delay.setText("Delay");
            jLabel_Delay.setHorizontalTextPosition(SwingConstants.LEADING);
            jLabel_Delay.setHorizontalAlignment(SwingConstants.TRAILING);
            GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
            gridBagConstraints22.gridx = 0;
            gridBagConstraints22.fill = GridBagConstraints.BOTH;
            gridBagConstraints22.anchor = GridBagConstraints.CENTER;
            gridBagConstraints22.gridy = 3;
            jLabel_ModdedLength = new JLabel();
            jLabel_ModdedLength.setText("ModdedLength");
            jLabel_ModdedLength.setHorizontalTextPosition(SwingConstants.LEADING);
            jLabel_ModdedLength.setHorizontalAlignment(SwingConstants.TRAILING);
            GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
            gridBagConstraints21.gridx = 0;
            gridBagConstraints21.fill = GridBagConstraints.BOTH;
            gridBagConstraints21.anchor = GridBagConstraints.CENTER;
            gridBagConstraints21.gridy = 2;
            jLabel_Lenght = new JLabel();
            jLabel_Lenght.setText("Length");
            jLabel_Lenght.setHorizontalTextPosition(SwingConstants.LEADING);
            jLabel_Lenght.setHorizontalAlignment(SwingConstants.TRAILING);
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 0;
            gridBagConstraints2.fill = GridBagConstraints.BOTH;
            gridBagConstraints2.anchor = GridBagConstraints.CENTER;
            gridBagConstraints2.gridy = 1;
            jLabel_Pan = new JLabel();
            jLabel_Pan.setText("Pan");
            jLabel_Pan.setHorizontalTextPosition(SwingConstants.LEADING);
            jLabel_Pan.setHorizontalAlignment(SwingConstants.TRAILING);
            GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
            gridBagConstraints1.gridx = 0;
            gridBagConstraints1.fill = GridBagConstraints.BOTH;
            gridBagConstraints1.anchor = GridBagConstraints.CENTER;
            gridBagConstraints1.gridy = 0;
            jLabel_Volume = new JLabel();
            jLabel_Volume.setText("Volume");
            jLabel_Volume.setHorizontalTextPosition(SwingConstants.LEADING);
            jLabel_Volume.setHorizontalAlignment(SwingConstants.TRAILING);
            GridBagConstraints gridBagConstraints19 = new GridBagConstraints();
            gridBagConstraints19.gridx = 4;
            gridBagConstraints19.gridy = 3;
            GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
            gridBagConstraints17.gridx = 3;
            gridBagConstraints17.gridy = 3;
            GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
            gridBagConstraints15.gridx = 3;
            gridBagConstraints15.gridy = 2;
            GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
            gridBagConstraints10.fill = GridBagConstraints.BOTH;
            gridBagConstraints10.gridy = 4;
            gridBagConstraints10.weightx = 1.0;
            gridBagConstraints10.gridx = 2;
            GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
            gridBagConstraints11.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints11.gridy = 4;
            gridBagConstraints11.weightx = 1.0;
            gridBagConstraints11.gridx = 1;
            GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
            gridBagConstraints12.fill = GridBagConstraints.BOTH;
            gridBagConstraints12.gridy = 3;
            gridBagConstraints12.weightx = 1.0;
            gridBagConstraints12.gridx = 2;
            GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
            gridBagConstraints8.fill = GridBagConstraints.BOTH;
            gridBagConstraints8.gridy = 2;
            gridBagConstraints8.weightx = 1.0;
            gridBagConstraints8.gridx = 2;
            GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
            gridBagConstraints6.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints6.gridy = 3;
            gridBagConstraints6.weightx = 1.0;
            gridBagConstraints6.gridx = 1;
            GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
            gridBagConstraints5.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints5.gridy = 1;
            gridBagConstraints5.weightx = 1.0;
            gridBagConstraints5.gridx = 1;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.fill = GridBagConstraints.VERTICAL;
            gridBagConstraints3.gridy = 0;
            gridBagConstraints3.weightx = 1.0;
            gridBagConstraints3.gridx = 1;
            jPanel1 = new JPanel();
            jPanel1.setLayout(new GridBagLayout());
            // Add order matters: the frequency slider must exist before the modded-length field
            // reads it, and the delay slider comes before the delay text field that its listener
            // writes.
            jPanel1.add(getJSlider_VOLUME(), gridBagConstraints3);
            jPanel1.add(getJSlider_PAN(), gridBagConstraints5);
            jPanel1.add(getJSlider_FREQUENCY(), gridBagConstraints6);
            jPanel1.add(getJTextField_LENGHT(), gridBagConstraints8);
            jPanel1.add(getJTextField_MODDED_LENGHT(), gridBagConstraints12);
            jPanel1.add(getJSlider_DELAY(), gridBagConstraints11);
            jPanel1.add(getJTextField_DELAY(), gridBagConstraints10);
            jPanel1.add(getJPanel(), gridBagConstraints15);
            jPanel1.add(getJCheckBox_HIGHPASS(), gridBagConstraints17);
            jPanel1.add(getJPanel_LoadSave(), gridBagConstraints19);
            jPanel1.add(jLabel_Volume, gridBagConstraints1);
            jPanel1.add(jLabel_Pan, gridBagConstraints2);
            jPanel1.add(jLabel_Lenght, gridBagConstraints21);
            jPanel1.add(jLabel_ModdedLength, gridBagConstraints22);
            jPanel1.add(jLabel_Delay, gridBagConstraints31);
            jPanel1.add(getJTextField_REPETITIONTIME(), gridBagConstraints4);
        }
        return jPanel1;
    }

    /**
     * This method initializes jTextField_REPETITIONTIME	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getJTextField_REPETITIONTIME() {
        if (jTextField_REPETITIONTIME == null) {
            jTextField_REPETITIONTIME = new JTextField();
            // The repetition is read when the field is built with jPanel1, on each refresh_gui.
            int rep = playBack.getChannelRepetition(chan_number);
            jTextField_REPETITIONTIME.setText("Repetition "+rep);
            jTextField_REPETITIONTIME.setEditable(false);
        }
        return jTextField_REPETITIONTIME;
    }

}
