/*
 * Builds the main playback view: a bottom bar with Play, Pause and Stop buttons, a pitch slider
 * and a divider field, over a scrolling vertical stack of one GUI_CanalPlayBack per channel of the
 * PlayBack. The buttons and the pitch slider call straight into PlayBack, and the divider field
 * sends it a parsed integer. The view also listens to PlayBack and, on a SET_DIVIDER command,
 * shows the new value and rebuilds each channel panel's controls. refresh_gui replaces the whole
 * stack, sized from the channel count at that moment.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTextField;

import org.jdesktop.swingx.JXPanel;

public class GUI_PlayBack extends JXPanel implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared with every channel panel; gives the channel count, the divider and the pitch group.
	 */
	PlayBack playback = null;
    private JPanel jContentPane = null;
    private JPanel jPanel = null;
    private JButton jButton_PLAY = null;
    private JButton jButton_PAUSE = null;
    private JButton jButton_STOP = null;
    private JPanel jPanel_MIDDLE = null;
    /**
     * One panel per channel, indexed like PlayBack's arrays; replaced as a whole by refresh_gui.
     */
    private GUI_CanalPlayBack[] jPanel_Canaux = null;
    private JSlider jSlider_PITCH = null;
    private JScrollPane jScrollPane = null;
    private JTextField jTextField_DIVISEUR = null;

    /**
     * Builds the panel and registers it as listener of the playback
     */
    public GUI_PlayBack(PlayBack pb) {
        super();
        playback = pb;
        pb.addActionListener(this);
        initialize();
    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        this.setLayout(new BorderLayout());
        this.setSize(640, 640);
        this.add(getJContentPane(), BorderLayout.CENTER);
    }

    /**
     * This method initializes jContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJContentPane() {
        if (jContentPane == null) {
            jContentPane = new JPanel();
            jContentPane.setLayout(new BorderLayout());
            // The bottom panel must be built first: building the scroll pane runs refresh_gui,
            // which writes to jTextField_DIVISEUR created here.
            jContentPane.add(getJPanel(), BorderLayout.SOUTH);
            jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
        }
        return jContentPane;
    }

    /**
     * This method initializes jPanel	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanel() {
        if (jPanel == null) {
            GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
            gridBagConstraints4.fill = GridBagConstraints.BOTH;
            gridBagConstraints4.gridy = 1;
            gridBagConstraints4.weightx = 1.0;
            gridBagConstraints4.gridx = 2;
            GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
            gridBagConstraints3.fill = GridBagConstraints.BOTH;
            gridBagConstraints3.gridy = 1;
            gridBagConstraints3.weightx = 1.0;
            gridBagConstraints3.gridx = 1;
            GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
            gridBagConstraints2.gridx = 2;
            gridBagConstraints2.gridy = 0;
            jPanel = new JPanel();
            jPanel.setLayout(new GridBagLayout());
            jPanel.add(getJButton_PLAY(), new GridBagConstraints());
            jPanel.add(getJButton_PAUSE(), new GridBagConstraints());
            jPanel.add(getJButton_STOP(), gridBagConstraints2);
            jPanel.add(getJSlider_PITCH(), gridBagConstraints3);
            jPanel.add(getJTextField_DIVISEUR(), gridBagConstraints4);
        }
        return jPanel;
    }

    /**
     * This method initializes jButton_PLAY	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getJButton_PLAY() {
        if (jButton_PLAY == null) {
            jButton_PLAY = new JButton();
            jButton_PLAY.setText("Play");
            jButton_PLAY.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {    
                    play();
                }
            });

        }
        return jButton_PLAY;
    }

    /**
     * This method initializes jButton_PAUSE	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getJButton_PAUSE() {
        if (jButton_PAUSE == null) {
            jButton_PAUSE = new JButton();
            jButton_PAUSE.setText("Pause");
            jButton_PAUSE.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {    
                    pause();
                }
            });

        }
        return jButton_PAUSE;
    }

    /**
     * This method initializes jButton_STOP	
     * 	
     * @return javax.swing.JButton	
     */
    private JButton getJButton_STOP() {
        if (jButton_STOP == null) {
            jButton_STOP = new JButton();
            jButton_STOP.setText("Stop");
            jButton_STOP.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {    
                    stop();
                }
            });

        }
        return jButton_STOP;
    }

    protected void play() {
        playback.play();
    }

    protected void pause() {
        playback.pause();
    }

    protected void stop() {
        playback.stop();
    }

    /**
     * This method initializes jPanel_MIDDLE	
     * 	
     * @return javax.swing.JPanel	
     */
    private JPanel getJPanel_MIDDLE() {
        if (jPanel_MIDDLE == null) {
            jPanel_MIDDLE = new JPanel();
            // The field is already set, so the inner getJPanel_MIDDLE call returns this same
            // panel, which BoxLayout needs as its target; refresh_gui also needs it non-null.
            jPanel_MIDDLE.setLayout(new BoxLayout(getJPanel_MIDDLE(), BoxLayout.Y_AXIS));
            refresh_gui();
        }
        return jPanel_MIDDLE;
    }


    /**
     * This method initializes jPanel_Canaux	
     * 
     * @return GUI_CanalPlayBack	
     */
    private GUI_CanalPlayBack getJPanel_Canaux(int i) {
        // Builds a fresh panel for channel i from the playback as it is now and stores it in slot
        // i.
        jPanel_Canaux[i] = null;
        jPanel_Canaux[i] = new GUI_CanalPlayBack(playback,i);
        return jPanel_Canaux[i];
    }

    /**
     * This method initializes jSlider_PITCH	
     * 	
     * @return javax.swing.JSlider	
     */
    private JSlider getJSlider_PITCH() {
        if (jSlider_PITCH == null) {
            jSlider_PITCH = new JSlider();
            // Range 0 to 300 hundredths, starting at 100 for 1.0; a move to 150 sets pitch 1.5 on
            // playback.groupA, and 300 gives 3.0.
            jSlider_PITCH.setMaximum(300);
            jSlider_PITCH.setValue(100);
            jSlider_PITCH.addChangeListener(new javax.swing.event.ChangeListener() { 
                public void stateChanged(javax.swing.event.ChangeEvent e) {    
                    float f = (float)jSlider_PITCH.getValue() / 100;
                    playback.groupA.setPitch(f);
                }
            });

        }
        return jSlider_PITCH;
    }

    /**
     * This method initializes jScrollPane	
     * 	
     * @return javax.swing.JScrollPane	
     */
    private JScrollPane getJScrollPane() {
        if (jScrollPane == null) {
            jScrollPane = new JScrollPane();
            jScrollPane.setViewportView(getJPanel_MIDDLE());
        }
        return jScrollPane;
    }

    /**
     * This method initializes jTextField_DIVISEUR	
     * 	
     * @return javax.swing.JTextField	
     */
    private JTextField getJTextField_DIVISEUR() {
        if (jTextField_DIVISEUR == null) {
            jTextField_DIVISEUR = new JTextField();
            jTextField_DIVISEUR.setText(playback.getDiviseur()+"");
            jTextField_DIVISEUR.addActionListener(new java.awt.event.ActionListener() { 
                public void actionPerformed(java.awt.event.ActionEvent e) {    
                    // Runs when Enter is pressed. The text is an integer, with or without the
                    // " ms" that the field shows; anything else puts the divider in force back.
                    try {
                        // E.g. "250 ms" becomes "250 " once "ms" is removed, then "250" after
                        // trim, giving 250.
                        int div = new Integer(jTextField_DIVISEUR.getText().replace("ms", "").trim());
                        playback.setDiviseur(div);
                    } catch (NumberFormatException ex) {
                        jTextField_DIVISEUR.setText(playback.getDiviseur()+" ms");
                    }
                }
            });

        }
        return jTextField_DIVISEUR;
    }

    public void actionPerformed(ActionEvent e) {

        // Commands look like "SET_DIVIDER=250": the text after "=" is parsed to 250 and the field
        // shows "250 ms". Other commands are ignored.
        if (e.getActionCommand().startsWith("SET_DIVIDER")){
            int value = new Integer(e.getActionCommand().split("=")[1]).intValue();
            System.err.println("Gui Div = "+value);
            jTextField_DIVISEUR.setText(value+" ms");
            // Rebuilds each channel panel's controls in place rather than the stack; jPanel_Canaux
            // must hold at least Nbr_Cannaux panels, as refresh_gui builds it.
            for (int i=0;i<playback.Nbr_Cannaux;i++){
                jPanel_Canaux[i].refresh_gui();
            }
            return;
        }

    }

    public void refresh_gui() {
        // Drops every channel panel and builds a new array and stack sized from the current
        // Nbr_Cannaux, so a changed channel count shows here; validate then lays out the new
        // children.
        jPanel_Canaux=null;
        jPanel_MIDDLE.removeAll();
        System.err.println("Cree GUI_CanalPlayBack *"+playback.Nbr_Cannaux);
        jPanel_Canaux = new GUI_CanalPlayBack[playback.Nbr_Cannaux];
        for (int w=0;w<playback.Nbr_Cannaux;w++){
            jPanel_MIDDLE.add(this.getJPanel_Canaux(w));
        }
        jPanel_MIDDLE.validate();
        // Shows the divider without " ms"; the field's parser accepts both forms.
        jTextField_DIVISEUR.setText(playback.getDiviseur()+"");
    }

}
