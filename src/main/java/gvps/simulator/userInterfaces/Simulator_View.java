package gvps.simulator.userInterfaces;

import gvps.generalObjects.ActionAdapter;
import gvps.graphicalComponents.GVPS_Button;
import gvps.inCar.InCar;
import gvps.inCar.userInterfaces.InCar_View;
import gvps.simulator.Simulator;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

/**
 * <p>
 * The UI for this simulator: GUI System for the Simulator
 * <p>
 * GUI Layout to call the sim.
 */
@SuppressWarnings("serial")
public class Simulator_View extends JFrame
{
	private Simulator_View instance;
	private Simulator simulator;
	private InCar currentVisibleVeh = null;
	/**
	 * One override panel is shared and follows whichever vehicle is shown.
	 */
	private InCarOverride override;
	
	// View Components
	private JList lstVehicles;
	private GVPS_Button load, playPause, forward;
	private JProgressBar progBar;
	
	public Simulator_View(Simulator sim)
	{
		instance = this;
		simulator = sim;
		
		override = new InCarOverride(this);
		
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		
		JLabel lblTitle = new JLabel("Vehicles:");
		lblTitle.setFont(new Font(null, Font.BOLD, 16));
		gbc.weightx = 1;
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = new Insets(10, 15, 5, 15);
		add(lblTitle, gbc);
		
		lstVehicles = new JList();
		lstVehicles.setCellRenderer(new SimulatorListCellRenderer());
		MouseAdapter mouseListener = new MouseAdapter()
		{
			public void mouseClicked(MouseEvent evt)
			{
				if(evt.getClickCount() == 2)
				{
					if(lstVehicles.getSelectedIndex() > -1)
					{
						InCar vehicle = (InCar)lstVehicles.getModel().getElementAt(lstVehicles.getSelectedIndex());
						// A second double click on the visible vehicle closes it and its override
						// panel. Any other vehicle replaces the visible one, so at most one
						// vehicle window is open.
						if(vehicle == currentVisibleVeh)	// If the one double clicked on is already visible, close it.
						{
							currentVisibleVeh.setVisible(false);
							override.setVisible(false);
							// The override stays bound to the vehicle just hidden until another
							// vehicle is opened.
							override.setVehicle(vehicle);
							currentVisibleVeh = null;
						}
						else
						{
							if(currentVisibleVeh != null)
								currentVisibleVeh.setVisible(false);
							currentVisibleVeh = vehicle;
							// The window is shown only if the vehicle reports itself as not
							// visible.
							currentVisibleVeh.setVisible(!vehicle.getVisible());
							override.setVisible(true);
							override.setVehicle(vehicle);
						}
					}
				}
			}
		};
		lstVehicles.addMouseListener(mouseListener);
		JScrollPane lstVehiclesScroll = new JScrollPane(lstVehicles, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		lstVehiclesScroll.setPreferredSize(new Dimension(200, 400));
		gbc.gridy = 1;	// Title was set to 0
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(5, 15, 10, 15);
		add(lstVehiclesScroll, gbc);
		
		load = new GVPS_Button("Load");
		load.setFont(new Font(null, Font.BOLD, 16));
		ActionAdapter loadListener = new ActionAdapter()
		{
			public void actionPerformed(ActionEvent evt)
			{
				loadSimFile();
			}
		};
		load.addActionListener(loadListener);
		gbc.gridy = 2;	// Title was set to 0, list to 1
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(5, 15, 10, 15);
		add(load, gbc);
		
		playPause = new GVPS_Button("Play");
		playPause.setFont(new Font(null, Font.BOLD, 16));
		playPause.setPreferredSize(new Dimension(80, 30));
		playPause.setEnabled(false);
		ActionAdapter playListener = new ActionAdapter()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// The button label is the only record of the running state: "Play" means stopped
				// and "| |" means running. simulator.play() is called on every click in either
				// direction.
				if(playPause.getText().equals("Play"))	// Running
				{
					playPause.setText("| |");
					forward.setEnabled(true);
				}
				else if(playPause.getText().equals("| |"))	// Not running
				{
					playPause.setText("Play");
					forward.setEnabled(false);
				}
				simulator.play();
			}
		};
		playPause.addActionListener(playListener);
		gbc.gridy = 3;	// Title was set to 0, list to 1, load to 2
		// A gridwidth of 1 puts Play and Fast Forward side by side in row 3.
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(5, 15, 15, 5);
		add(playPause, gbc);
		
		forward = new GVPS_Button(">>");
		forward.setFont(new Font(null, Font.BOLD, 16));
		forward.setPreferredSize(new Dimension(80, 30));
		forward.setEnabled(false);
		ActionAdapter forwardListener = new ActionAdapter()
		{
			public void actionPerformed(ActionEvent evt)
			{
				simulator.fastForward();
				// Each click flips the label between ">>" and ">". resetGUI() restores ">>".
				forward.setText(forward.getText().equals(">>") ? ">" : ">>");
			}
		};
		forward.addActionListener(forwardListener);
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.insets = new Insets(5, 5, 15, 15);
		add(forward, gbc);
		
		progBar = new JProgressBar();
		progBar.setPreferredSize(new Dimension(200, 20));
		progBar.setStringPainted(true);
		progBar.setString("");
		gbc.gridy = 4;
		gbc.gridwidth = 2;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(0, 15, 10, 15);
		add(progBar, gbc);
		
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				try
				{
					Vector<InCar> vehicles = simulator.getVehicles();
					
					// Each vehicle is disconnected and then told the system is exiting. A
					// NullPointerException stops the loop and is ignored, so the window still
					// closes.
					for(int vehIndex = 0; vehIndex < vehicles.size(); vehIndex++)
					{
						InCar veh = vehicles.get(vehIndex);
						veh.disconnect();
						veh.systemExiting();
					}
				}
				catch(NullPointerException e){ }
			}
		});
		
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setTitle("Simulator");
		// With EXIT_ON_CLOSE, the process ends after the windowClosing listener returns.
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		setVisible(true);
	}
	
	/**
	 * Displays an Error Message Dialog.
	 * 
	 * @param title - The Title of the Dialog
	 * @param msg - The Message to be Displayed
	 */
	public void showErrorMsg(String title, String msg)
	{
		JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
	}
	
	/**
	 * Displays an Information Message Dialog.
	 * 
	 * @param title - The Title of the Dialog
	 * @param msg - The Message to be Displayed
	 */
	public void showInformationMsg(String title, String msg)
	{
		JOptionPane.showMessageDialog(this, msg, title, JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Allows user to browse for the Simulator file to be loaded.
	 */
	public void loadSimFile()
	{
		JFileChooser jfcLoad = new JFileChooser("./data/");
		jfcLoad.setDialogTitle("Load Simulator File");
		jfcLoad.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if(jfcLoad.showOpenDialog(null) == JFileChooser.APPROVE_OPTION)
		{
			try
			{
				simulator.load(jfcLoad.getSelectedFile().getPath());
				// Play is enabled only after a load that throws nothing. On failure the buttons
				// keep their previous state.
				playPause.setEnabled(true);
			}
			catch(Exception e)
			{
				showErrorMsg("File Load Failed", "Failed to load the selected file!\nWas it a valid Simulation file?");
			}
		}
	}
	
	/**
	 * Populates the List of InCar vehicles currently managed by the Simulator.
	 * 
	 * @param vehicles - A Vector (Thread Safe) of the InCar objects in Simulator
	 */
	public void setListItems(Vector<InCar> vehicles)
	{
		for(int i = 0; i < vehicles.size(); i++)
		{
			InCar_View vehGUI = vehicles.get(i).getGUI();
			vehGUI.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			// The vehicle window's first registered listener is removed, so each vehicle GUI must
			// already have at least one. With DO_NOTHING_ON_CLOSE, closing that window only calls
			// hideVehicle().
			vehGUI.removeWindowListener(vehGUI.getWindowListeners()[0]);
			vehGUI.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent evt)
				{
					hideVehicle();
				}
			});
		}
		
		lstVehicles.setListData(vehicles);
	}
	
	/**
	 * Adds a single vehicle to the list.
	 * 
	 * @param newVehicle - The Vehicle to be added to the list.
	 */
	public void addVehicleToList(InCar newVehicle)
	{
		InCar_View vehGUI = newVehicle.getGUI();
		vehGUI.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Same swap as in setListItems: the first window listener must exist, and closing the
		// vehicle window only hides it.
		vehGUI.removeWindowListener(vehGUI.getWindowListeners()[0]);
		vehGUI.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				hideVehicle();
			}
		});
		
		// setListData replaces the whole model, so the current entries are copied in order and the
		// new vehicle goes last.
		Vector<InCar> currentList = new Vector<InCar>();
		ListModel list = lstVehicles.getModel();
		for(int vehIndex = 0; vehIndex < list.getSize(); vehIndex++)
			currentList.add((InCar)list.getElementAt(vehIndex));
		
		currentList.add(newVehicle);
		lstVehicles.setListData(currentList);
	}
	
	/**
	 * Closes the [current] In Car GUI.
	 */
	public void hideVehicle()
	{
		// This needs a visible vehicle, because currentVisibleVeh is dereferenced without a check.
		currentVisibleVeh.setVisible(false);
		override.setVisible(false);
		currentVisibleVeh = null;
	}
	
	/**
	 * Method to reset any aspects of the Simulator View.<br>
	 * Resets: Play/Pause and Fast Forward Buttons' States
	 */
	public void resetGUI()
	{
		// The Play button's enabled state is left unchanged.
		playPause.setText("Play");
		forward.setText(">>");
		forward.setEnabled(false);
	}
	
	/**
	 * Sets the current value of the Progress Bar and shows it as a percentage.
	 * 
	 * @param value - The current progress value
	 */
	public void setProgBarVal(int value)
	{
		// The bar keeps JProgressBar's default range of 0 to 100, so a value of 42 fills 42% and
		// shows "42%".
		progBar.setValue(value);
		progBar.setString(value + "%");
	}
}
