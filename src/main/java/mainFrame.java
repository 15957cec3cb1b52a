/*
 * Builds the main window of a sample player: a list of chosen audio file paths on the left, and a
 * sequencer panel and a playback panel on the right. The constructor first sets up the sound
 * system through console prompts, builds a PlayBack from the current path list, and only then
 * builds the widgets, because both panels are created with that player. The files vector is the
 * one list of paths; the list model is rebuilt from it after each add or delete, and the (Re)start
 * button replaces the player with one built from it. A replacement event queue passes the
 * component under the mouse to a split-pane thread and lays out the content pane again after every
 * event.
 */
import WaxLibrary.Graphics.Component.WSplitPaneMatic.Thread_SplitPane;
import WaxLibrary.Graphics.Component.WSplitPaneMatic.WSplitPaneMatic;
import WaxLibrary.LookAndFeel.WAXUIConfigurator;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXList;

public class mainFrame extends JFrame {
	/**
	 * Current player; replaced as a whole by refresh_playback_gui, which also hands the new one to
	 * both panels.
	 */
	PlayBack pb=null;
	private static final long	serialVersionUID	= 1L;

	private JPanel				jContentPane		= null;

	/**
	 * List model behind the sample list; only a copy of files, rebuilt by refresh_list_samplers.
	 */
	DefaultListModel dlm = null;
	
	GUI_PlayBack gui_playback;
	GUI_Sequenceur gui_sequenceur;
	/**
	 * Absolute paths of the chosen samples in the order added; duplicates are kept, and each new
	 * PlayBack is built from it.
	 */
	Vector<String> files = new Vector<String>();
	private JXList				jList_LIST_SAMPLERS	= null;
	private JButton				jButton_START		= null;
	private JPanel				jPanel				= null;
	private JPanel				jPanel1				= null;
	private JButton				jButton_ADD			= null;
	/**
	 * One pattern object, given to every PlayBack and to the sequencer panel, so all of them work
	 * on the same instance.
	 */
	PATTERN pattern=new PATTERN();
	
	/**
	 * Sound setup made once in the constructor and passed to every PlayBack, replacements
	 * included.
	 */
	UserCreatedSound usr = null;
	private JMenuBar				jJMenuBar			= null;
	private JMenu				jMenu_Options		= null;
	private WSplitPaneMatic	jSplitPane					= null;
	private WSplitPaneMatic	jSplitPane1					= null;
	private Thread_SplitPane thread_mouse=null; 
	
	/**
	 * This is the default constructor
	 */
	public mainFrame() {
		super();
		
		
		// Starts the split-pane thread before any widget exists; the event queue pushed below
		// feeds it the component under the mouse.
		if(thread_mouse == null) {
			thread_mouse = new Thread_SplitPane(getContentPane(), null);
			thread_mouse.start();
		}
		
		int length=5000;
		int diviseur=2000;		
		
		// Worked example: 5000/2000 is 2.5, which Math.round makes 3, so redif is 2000*3 = 6000
		// and diffpitch is 5000/6000, about 0.833; both are only printed to standard error.
		float diffpitch = (float)length/(diviseur*Math.round((float)length/diviseur));
		float redif = diviseur*Math.round((float)length/diviseur);
		System.err.println(diffpitch+"");
		System.err.println(redif+"");
		
		
		usr = new UserCreatedSound();
		// usr.init() reads console keys and may end the process, so the window is built only after
		// the sound setup is done.
		usr.init();
		
		
		
        pb=new PlayBack(usr);
        // Vector.toArray returns Object[], so each element is cast to fill the String[] that
        // PlayBack.init takes; files is still empty here, and gui_sequenceur is still null since
        // the panels are made in initialize().
        Object [] items = files.toArray();
        String[] paths = new String[items.length];
        for (int i=0;i<items.length;i++)
        {
        	paths[i]=(String)items[i];
        }
        pb.init(paths, pattern,gui_sequenceur);
        
        System.err.println(pb.getMaximumLenght()+"");
        System.err.println(pb.getMinimumLenght()+"");
        
		// Runs after pb exists because the playback and sequencer panels are constructed with it.
		initialize();
		
		// Pushing a new EventQueue routes all later AWT events through its dispatchEvent.
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(
				new EventQueue() {
					/**
					 * Sends the component under the mouse, on moves and
					 * clicks, to the split pane thread, then lays out the
					 * content pane again
					 */
					protected void dispatchEvent(AWTEvent e) {
						if (e instanceof MouseEvent) {
							if (e.getID() == MouseEvent.MOUSE_MOVED) {
								Point p = ((MouseEvent) e).getPoint();
								Point containerPoint = SwingUtilities
								.convertPoint(mainFrame.this, p,
										mainFrame.this.getContentPane());
								Component component = SwingUtilities
								.getDeepestComponentAt(mainFrame.this
										.getContentPane(),
										containerPoint.x,
										containerPoint.y);
								thread_mouse
								.setCible(component, 0.5);

							} else if (e.getID() == MouseEvent.MOUSE_CLICKED) {
								Point p = ((MouseEvent) e).getPoint();
								Point containerPoint = SwingUtilities
								.convertPoint(mainFrame.this, p,
										mainFrame.this.getContentPane());
								Component component = SwingUtilities
								.getDeepestComponentAt(mainFrame.this
										.getContentPane(),
										containerPoint.x,
										containerPoint.y);
								thread_mouse
								.setCible(component, 0.5);
							}
						}
						// Normal dispatch runs first for every event, then the content pane is
						// laid out again after each one, mouse or not.
						super.dispatchEvent(e);
						mainFrame.this.getContentPane().doLayout();
					}
				});
		
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
			
		this.setSize(300, 200);
		this.setJMenuBar(getJJMenuBar());
		this.setContentPane(getJContentPane());
		this.setTitle("MainWindow");		
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once: the start button goes along the bottom and the split panes fill the center.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());		
			jContentPane.add(getJButton_START(), BorderLayout.SOUTH);		
			jContentPane.add(getWSplitPaneMatic(),BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jList_LIST_SAMPLERS	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList_LIST_SAMPLERS() {
		// Model and list are built on the first call; later calls only refill the model.
		if (jList_LIST_SAMPLERS == null) {				
			dlm=new DefaultListModel();			
			jList_LIST_SAMPLERS = new JXList(dlm);	
			
			jList_LIST_SAMPLERS.setToolTipText("Voici la liste des samples de la composition");
			
			jList_LIST_SAMPLERS.addKeyListener(new KeyAdapter() {
				
				public void keyReleased(final KeyEvent e) {					
					// Delete removes the first path equal to the selected value from files, then
					// the model is rebuilt; with nothing selected no entry is removed.
					if(e.getKeyCode()==KeyEvent.VK_DELETE) // suppr.
					{
						Object idx=jList_LIST_SAMPLERS.getSelectedValue();												
						files.removeElement(idx);
						
						
						refresh_list_samplers();
						
					}
				}
			});			
		
		}
		// Runs on every call, so the model mirrors files whenever the list is handed out.
		refresh_list_samplers();
		return jList_LIST_SAMPLERS;
	}

	private void refresh_list_samplers() {		
		// Clearing and re-adding in order keeps each model index equal to its index in files.
		dlm.removeAllElements();
		for (int i = 0; i < files.size(); i++) {
			dlm.add(i, files.elementAt(i));
		}
	}

	/**
	 * This method initializes jButton_START	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton_START() {
		if (jButton_START == null) {
			jButton_START = new JButton();
			jButton_START.setText("(Re)start");
			jButton_START.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					refresh_playback_gui();				
				
				}
			});
		}
		return jButton_START;
	}

	/**
	 * Replaces the player: the old one is stopped, and its sequencer thread woken to end, then a new
	 * one is built from the current file list and given to both panels.
	 */
	protected void refresh_playback_gui() {
		pb.stop();
		pb.thread_seq.end();
		pb=null;
		pb=new PlayBack(usr);
		Object [] items = files.toArray();
        String[] paths = new String[items.length];
        for (int i=0;i<items.length;i++)
        {
        	paths[i]=(String)items[i];
        }
        // The new player is built from the paths in files at the moment of the click, so samples
        // added or deleted since the last start take effect here.
        pb.init(paths, pattern,gui_sequenceur);
        
		// The playback panel gets the new player as its field and as an action listener, then
		// redraws to show it.
		gui_playback.playback=pb;
		pb.addActionListener(gui_playback);
		gui_playback.refresh_gui();
		
		gui_sequenceur.setplayBack(pb);
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {			
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.add(getJPanel1(), BorderLayout.NORTH);
			jPanel.add(getJList_LIST_SAMPLERS(), BorderLayout.CENTER);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new BorderLayout());
			jPanel1.add(getJButton_ADD(), BorderLayout.WEST);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jButton_ADD	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton_ADD() {
		if (jButton_ADD == null) {
			jButton_ADD = new JButton();
			jButton_ADD.setText("Ajoute");
			jButton_ADD.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					add_sample_to_list();
				}
			});
		}
		return jButton_ADD;
	}

	private void add_sample_to_list() {
		File selFile=null;
		JFileChooser fc;		
	    // The chooser opens in the working directory; a cancelled dialog leaves selFile null.
	    fc = new JFileChooser("./");
	    fc.setDialogTitle("Open a media file");	
	    
	    if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
	    	selFile=fc.getSelectedFile();
	    
	    // Cancel, and files that are empty or do not exist (File.length gives 0 for both), add
	    // nothing.
	    if(selFile==null || selFile.length()==0)return;
	    
	    // The absolute path is stored, and the same file may be added more than once.
	    files.add(selFile.getAbsolutePath());
	    
	    refresh_list_samplers();	    
	}

	/**
	 * This method initializes jJMenuBar	
	 * 	
	 * @return javax.swing.JMenuBar	
	 */
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getJMenu_Options());
		}
		return jJMenuBar;
	}

	/**
	 * This method initializes jMenu_Options	
	 * 	
	 * @return javax.swing.JMenu	
	 */
	private JMenu getJMenu_Options() {
		if (jMenu_Options == null) {
			jMenu_Options = new JMenu();
			jMenu_Options.setText("Options");
			jMenu_Options.add(WAXUIConfigurator.getJMenu_Options(getContentPane()));
		}
		return jMenu_Options;
	}

	/**
	 * This method initializes jSplitPane	
	 * 	
	 * @return WaxLibrary.Graphics.Component.WSplitPaneMatic.WSplitPaneMatic	
	 */
	private WSplitPaneMatic getWSplitPaneMatic() {
		if (jSplitPane == null) {
			jSplitPane = new WSplitPaneMatic();
			jSplitPane.setAutoSplit(false);
			// Left side holds the add button and sample list; right side the inner split of
			// sequencer and playback panels.
			jSplitPane.setLeftComponent(getJPanel());
			jSplitPane.setRightComponent(getWSplitPaneMatic1());
		}
		return jSplitPane;
	}

	/**
	 * This method initializes jSplitPane1	
	 * 	
	 * @return WaxLibrary.Graphics.Component.WSplitPaneMatic.WSplitPaneMatic	
	 */
	private WSplitPaneMatic getWSplitPaneMatic1() {
		if (jSplitPane1 == null) {
			jSplitPane1 = new WSplitPaneMatic();			
			// Both panels take pb, so this must run after the constructor has created the player.
			gui_playback  =new GUI_PlayBack(pb);
			gui_playback.playback=pb;
			
		    gui_playback.refresh_gui();
			jSplitPane1.setRightComponent(gui_playback);			
			
			gui_sequenceur = new GUI_Sequenceur(pattern,pb);

			jSplitPane1.setLeftComponent(gui_sequenceur);
		}
		return jSplitPane1;
	}

	/**
	 * The constructor runs the console prompts of the sound setup before the window is shown;
	 * closing the window exits the process.
	 */
	public static void main(String[] args) {
		mainFrame frame = new mainFrame();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

}
