/*
 * Shows a PATTERN as a scrollable grid of toggle buttons, one column per step and one row for each
 * of 16 channels, with a text field below it that edits the pattern's max steps. Clicking a button
 * writes 1 or 0 into the pattern at once. A top row of disabled checkboxes marks the step the
 * sequencer is on, through setStepSelected. The grid's paint shades each channel row in blocks of
 * the step count PlayBack reports for that channel. The constructor builds every widget once, and
 * the button and checkbox arrays are sized from the pattern length at that time.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import org.jdesktop.swingx.JXPanel;

public class GUI_Sequenceur extends JXPanel
{

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;

	private PATTERN pattern = null;
	private PlayBack playBack = null;

	private JPanel jPanel = null;
	/**
	 * Button size in pixels. Columns are 1.2 widths (36 px) apart and channel rows 1.3 heights (26
	 * px) apart, and paint uses the same factors so the shading lines up with the buttons.
	 */
	int ButtonWidth=30;
	int ButtonHeigth=20;

	private JToggleButton[][] jToggleButton = null;
	private JCheckBox[] jCheckBox = null;
	private JScrollPane jScrollPane = null;
	private JPanel jPanel1 = null;
	private JTextField jTextField_MAX_STEPS = null;
	/**
	 * The previous step lets setStepSelected untick its checkbox without scanning the row.
	 */
	private int step_selected=0;
	private int old_step_selected=0;

	public GUI_Sequenceur(PATTERN pattern,PlayBack pb)
	{
		playBack=pb;
		this.pattern=pattern;

		initialize();
	}

	private Random rand=new Random();


	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		this.setLayout(new BorderLayout());
		this.setSize(300, 200);
		this.add(getJScrollPane(), BorderLayout.CENTER);
		this.add(getJPanel1(), BorderLayout.SOUTH);
	}
	/**
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */

	private JPanel getJPanel()
	{
		if (jPanel == null)
		{
			jPanel = new JPanel()
			{

				@Override
				public void paint(Graphics g)
				{
					System.err.println("Redraw Sequenceur");
					// Paints the background, then the translucent shading, then the children last
					// so the buttons sit on top of the shading.
					super.paintComponent(g);
					Color c1 = new Color(255, 255, 255,27);
					int offsx = 0;
					// Sits 3 px above the first button row (y = 25), so each 26 px band frames one
					// channel's buttons.
					int offsy = 22;

					for (int i = 0; i < playBack.Nbr_Cannaux; i++)	{

						int rep = playBack.getChannelRepetition(i);

						// shade every other block of rep steps
						int d = 0;
						// Only the first 16 steps are shaded. With rep = 4, blocks start at z = 0,
						// 4, 8 and 12, and only those at 0 and 8 are filled, each 4 * 30 * 1.2 =
						// 144 px wide. A channel shorter than one step has rep = 0 and no shading.
						for (int z = 0; rep > 0 && z < 16; z += rep)	{
							if (d % 2 == 0)		{
								g.setColor(c1);
								g.fillRect(offsx + (int) (z * ButtonWidth * 1.2), offsy + (int) (i * ButtonHeigth * 1.3),
										         (int) (ButtonWidth * rep * 1.2), (int) (ButtonHeigth * 1.3));
							}
							d++;
						}
					}
		            paintChildren(g);
				}
			};

			jPanel.setLayout(null);

			jToggleButton = new JToggleButton[pattern.getLength()][16];
			for (int j = 0; j < 16; j++)
			{
				for (int i = 0; i < pattern.getLength(); i++)
				{
					// getJToggleButton creates a button on its first call and returns the same
					// instance after that, so the second call positions the button just added;
					// step 2, channel 1 lands at x = 3 + 72 = 75, y = 26 + 25 = 51.
					jPanel.add(getJToggleButton(i, j));
					getJToggleButton(i, j).setLocation(3+(int)( ButtonWidth * ( (i) *1.2)), (int)( ButtonHeigth * ((j) * 1.3)) + 25);
				}
			}
			jCheckBox = new JCheckBox[pattern.getLength()];
			for (int i = 0; i < pattern.getLength(); i++)
			{
				jPanel.add(getJCheckBox(i));
				getJCheckBox(i).setLocation(3+(int)( ButtonWidth * ( (i) *1.2)),(int)( ButtonHeigth * ( (0))));
			}

		}

		// A 64-step pattern gives 64 * 36 = 2304 by 16 * 26 + 25 = 441 px, the checkbox row included.
		jPanel.setSize(new Dimension((int)(pattern.getLength() * ButtonWidth*1.2), (int)(ButtonHeigth * 16 *1.3) + 25));
		jPanel.setPreferredSize(new Dimension((int)(pattern.getLength() * ButtonWidth*1.2), (int)(ButtonHeigth * 16 *1.3) + 25));
		jPanel.validate();
		jPanel.doLayout();

		return jPanel;
	}


	private JCheckBox getJCheckBox(final int step)
	{
		if (jCheckBox[step] == null)
		{
			jCheckBox[step] = new JCheckBox();
			// Checkboxes stay disabled so the user cannot tick them; they only show the playing
			// step.
			jCheckBox[step].setEnabled(false);
			if (pattern.getMax_steps() < step)
			{
				jCheckBox[step].setEnabled(false);

			}

			jCheckBox[step].setSize(ButtonWidth, ButtonHeigth);

		}
		return jCheckBox[step];

	}


	private JToggleButton getJToggleButton(final int step, final int canal)
	{
		if (jToggleButton[step][canal] == null)
		{
			jToggleButton[step][canal] = new JToggleButton();

			// Steps at or past max_steps are greyed out: with max_steps 16 on a 64-step pattern,
			// columns 16 to 63 start disabled.
			if (pattern.getMax_steps() <= step)
			{
				jToggleButton[step][canal].setEnabled(false);

			}

			// Only the value 1 shows as pressed; any other stored value shows as released.
			if (pattern.getValue(step,canal)==1)
			{
				jToggleButton[step][canal].setSelected(true);

			}

			jToggleButton[step][canal].setSize(ButtonWidth,ButtonHeigth);
			jToggleButton[step][canal].addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					int value=0;
					// Reads the state after Swing has flipped it and writes 1 or 0 into the shared
					// pattern, which the sequencer thread reads on its next tick.
					if (jToggleButton[step][canal].isSelected()){value=1;}
					pattern.setValue(step, canal, value);
				}
			});
		}
		return jToggleButton[step][canal];
	}
	/**
	 * This method initializes jScrollPane
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane(getJPanel());
			jScrollPane.setViewportView(getJPanel());

		}
		return jScrollPane;

	}
	/**
	 * This method initializes jPanel1
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel1()
	{
		if (jPanel1 == null)
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.fill = GridBagConstraints.BOTH;
			gridBagConstraints.weightx = 1.0;
			jPanel1 = new JPanel();
			jPanel1.setLayout(new GridBagLayout());
			jPanel1.add(getJTextField_MAX_STEPS(), gridBagConstraints);

		}
		return jPanel1;

	}
	/**
	 * This method initializes jTextField_MAX_STEPS
	 *
	 * @return javax.swing.JTextField
	 */
	private JTextField getJTextField_MAX_STEPS()
	{
		if (jTextField_MAX_STEPS == null)
		{
			jTextField_MAX_STEPS = new JTextField();
			jTextField_MAX_STEPS.setText(pattern.getMax_steps()+"");
			jTextField_MAX_STEPS.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Text that is not an integer changes neither the pattern nor the buttons, and
					// the field shows the max steps in force again.
					try {
						int v=new Integer(jTextField_MAX_STEPS.getText());
						pattern.setMax_steps(v);
						refresh_enabled();
					} catch (NumberFormatException ex) {
						jTextField_MAX_STEPS.setText(pattern.getMax_steps()+"");
					}
				}
			});


		}
		return jTextField_MAX_STEPS;
	}

	/**
	 * Enables each button whose step is below max_steps and disables the rest, across all 16
	 * channels; a value of 0 or less disables every column. The arrays are sized when the grid is
	 * built, so this expects getLength to return that same value.
	 */
	protected void refresh_enabled()
	{
		for (int j = 0; j < 16; j++)
		{
			for (int i = 0; i < pattern.getLength(); i++)
			{

				if (pattern.getMax_steps()<=i)
				{
					jToggleButton[i][j].setEnabled(false);



				}

				if (pattern.getMax_steps()>i)
				{
					jToggleButton[i][j].setEnabled(true);
				}
			}
		}

	}

	/**
	 * Called by the sequencer thread on each tick. The old checkbox is cleared before the new one
	 * is ticked, so passing the same step twice leaves it ticked; step must be below the pattern
	 * length.
	 */
	public void setStepSelected(int step)
	{
		step_selected=step;			
		jCheckBox[old_step_selected].setSelected(false);
		jCheckBox[step_selected].setSelected(true);
		old_step_selected=step_selected;
		
	}

	/**
	 * Replaces the PlayBack that the row shading reads its repetition counts from, then redraws.
	 */
	public void setplayBack(PlayBack pb) {
		playBack=pb;
	
		this.repaint();
	}
}
