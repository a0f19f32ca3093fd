package gvps.monitorCentre.userInterfaces;

import gvps.generalObjects.ActionAdapter;
import gvps.generalObjects.ListSelectionAdapter;
import gvps.generalObjects.MapRoad;
import gvps.graphicalComponents.GVPS_Button;
import gvps.graphicalComponents.ZoomBar;
import gvps.map.Map;
import gvps.monitorCentre.Database;
import gvps.monitorCentre.MonitorCentre;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.ListSelectionEvent;

@SuppressWarnings("serial")
public class MonitorCentre_View extends JFrame {

	// private objects
	protected static MonitorCentre_View instance = null;
	private final MonitorCentre monitorCentre;
	private Database database = null;

	// Menu Bar objects
	private JMenuItem mnuBack, mnuClearHist, mnuForward; // History

	// Visible 'menu' panel
	private JPanel currentVisibleMenu;

	// History Panel
	private JButton btnBack, btnClearHist, btnForward;

	// Displayed Panels
	private JPanel pnlDetails;
	private JLabel lblMapName, lblCarParks, lblTotalNumOfSpaces,
			lblAvailableSpaces, lblNumberOfVehicles;

	private JPanel pnlCarParkList;
	private JList lstCarParks;

	private JPanel pnlRoadList;
	private JList lstRoads;
	private JRadioButton rdoOpen, rdoClosed, rdoInvisible;
	private GVPS_Button btnUpdateRoad;

	private JPanel pnlVehList;
	private JList lstVehicles;

	private JPanel pnlTrafficManagement;

	private JPanel pnlTrafficSymbols;
	private JList lstTrafficLights;

	private JPanel pnlBuildingList;
	private JList lstBuildings;

	// Panels
	private JLayeredPane leftPanel;
	private Map map;
	private ZoomBar zoom;
	private JPanel bottomPanel;

	// File Chooser
	private JFileChooser jfc;

	/*************************************************************************************************************
	 * GUI Methods
	 *************************************************************************************************************/

	/*** Singleton access and constructor ***/
	public static MonitorCentre_View getInstance(MonitorCentre monitorCentre) {
		// Only the first call builds the frame. Later calls return the same instance and ignore
		// their argument.
		if (instance == null) {
			try {
				// The look and feel must be set before the frame is built so that all components
				// pick it up. If it fails, the user is told and construction goes on with the
				// default look and feel.
				UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			}
			catch (UnsupportedLookAndFeelException e) {
				JOptionPane.showMessageDialog(null, "Failed to load System's 'Look & Feel', reverting to standard 'L&F': " + "Unsupported Look And Feel Exception", "User Interface",
						JOptionPane.ERROR_MESSAGE);
			} catch (ClassNotFoundException e) {
				JOptionPane.showMessageDialog(null, "Failed to load System's 'Look & Feel', reverting to standard 'L&F': " + "Class Not Found Exception", "User Interface",
						JOptionPane.ERROR_MESSAGE);
			} catch (InstantiationException e) {
				JOptionPane.showMessageDialog(null, "Failed to load System's 'Look & Feel', reverting to standard 'L&F': " + "Instantiation Exception", "User Interface",
						JOptionPane.ERROR_MESSAGE);
			} catch (IllegalAccessException e) {
				JOptionPane.showMessageDialog(null, "Failed to load System's 'Look & Feel', reverting to standard 'L&F': " + "Illegal Access Exception", "User Interface",
						JOptionPane.ERROR_MESSAGE);
			}
			instance = new MonitorCentre_View(monitorCentre);
		}
		return instance;
	}

	protected MonitorCentre_View(MonitorCentre monitorCentre) {
		this.monitorCentre = monitorCentre;

		/*** Menu Bar ***/
		JMenuBar menubar = new JMenuBar();
		setJMenuBar(menubar);

		// Menu #1 = File
		JMenu menuFile = new JMenu("File");
		menuFile.setMnemonic(KeyEvent.VK_F);
		menubar.add(menuFile);

		// Load
		JMenuItem mnuFileLoad = new JMenuItem("Load", KeyEvent.VK_L);
		mnuFileLoad.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_L, InputEvent.CTRL_MASK));
		mnuFileLoad.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {
				monitorCentre.load();
			}// end action-performed method
		});// end action listener
		menuFile.add(mnuFileLoad);

		// Load from...
		JMenu mnuLoadFrom = new JMenu("Load from...");
		mnuLoadFrom.setMnemonic(KeyEvent.VK_O);
		menuFile.add(mnuLoadFrom);
		JMenuItem mnuLoad_Database = new JMenuItem("Database", KeyEvent.VK_D);
		mnuLoad_Database.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, InputEvent.CTRL_MASK));
		mnuLoad_Database.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {
				monitorCentre.loadFromDatabase();
			}// end action-performed method
		});// end action listener
		mnuLoadFrom.add(mnuLoad_Database);

		JMenuItem mnuLoad_Files = new JMenuItem("Files", KeyEvent.VK_I);
		mnuLoad_Files.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK));
		mnuLoad_Files.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// tell the user what they are about to select
				showInformationMsg("Loading Data", "Please select the directory of the data files that you wish to load");

				// Let the user find a location for his/her data files
				jfc = new JFileChooser("./data/");
				jfc.setDialogTitle("Load Data Files");
				// Both files and directories can be picked, so a picked file is rejected below
				// with a message rather than filtered out by the dialog. Cancelling does nothing
				// here.
				jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

				// if the user did not cancel at data file selection stage (Browse
				// Files menu)
				if (jfc.showOpenDialog(instance) == JFileChooser.APPROVE_OPTION) {

					// if the user selected a folder rather than a file
					if (jfc.getSelectedFile().isDirectory()) {

						// if the data files exist in the directory chosen
						if (monitorCentre.validateDirectory(jfc.getSelectedFile().toString()) == true) {
							monitorCentre.loadDataFiles(jfc.getSelectedFile());
						}
						// else if the data files do not exist in the directory
						// chosen
						else {
							showErrorMsg("Invalid Directory", "The Directory you chose did not contain all of the required files");
						}// end if-else
					}// end if (directory check)
					else {
						showErrorMsg("Invalid Directory", "Please select a folder with the data files in. Not a file");
					}// end if-else (if it is a valid directory to choose)
				}
			}// end action-performed method
		});// end loadFiles action listener
		mnuLoadFrom.add(mnuLoad_Files);

		menuFile.addSeparator();

		// Exit
		JMenuItem mnuFileExit = new JMenuItem("Exit", KeyEvent.VK_X);
		mnuFileExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_MASK));
		mnuFileExit.addActionListener(new ActionAdapter() {
			public void actionPerformed(ActionEvent e) {
				if (JOptionPane.showConfirmDialog(null, "Are you sure you want to exit?", "Exit", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
					// The program ends only on an explicit Yes; No or closing the dialog leaves it
					// running.
					System.exit(0);
				}
			}
		});
		menuFile.add(mnuFileExit);

		// Menu #2 = History
		JMenu menuHistory = new JMenu("History");
		menuHistory.setMnemonic(KeyEvent.VK_H);
		menubar.add(menuHistory);

		mnuBack = new JMenuItem("Back", KeyEvent.VK_B);
		mnuBack.setIcon(new ImageIcon(getClass().getClassLoader().getResource("img/menu bar/back.png")));
		mnuBack.setEnabled(false);
		mnuBack.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, InputEvent.ALT_MASK));
		ActionAdapter mnuBackAction = new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {
				displayMenu(History.back());
			}
		};
		mnuBack.addActionListener(mnuBackAction);
		menuHistory.add(mnuBack);

		mnuForward = new JMenuItem("Forward", KeyEvent.VK_F);
		mnuForward.setIcon(new ImageIcon(getClass().getClassLoader().getResource("img/menu bar/forward.png")));
		mnuForward.setEnabled(false);
		mnuForward.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, InputEvent.ALT_MASK));
		ActionAdapter mnuForwardAction = new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {
				displayMenu(History.forward());
			}
		};
		mnuForward.addActionListener(mnuForwardAction);
		menuHistory.add(mnuForward);

		mnuClearHist = new JMenuItem("Clear", KeyEvent.VK_C);
		mnuClearHist.setIcon(new ImageIcon(getClass().getClassLoader().getResource("img/menu bar/ClearHistory.png")));
		mnuClearHist.setEnabled(false);
		mnuClearHist.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.ALT_MASK));
		ActionAdapter mnuClearAction = new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {
				displayMenu(History.clear());
			}
		};
		mnuClearHist.addActionListener(mnuClearAction);
		menuHistory.add(mnuClearHist);

		// Menu # 3 = Database
		JMenu menuDatabase = new JMenu("Database");
		menuDatabase.setMnemonic(KeyEvent.VK_D);
		menubar.add(menuDatabase);

		// Backup Database
		JMenuItem mnuBackupDB = new JMenuItem("Backup database", KeyEvent.VK_B);
		mnuBackupDB.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
		mnuBackupDB.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				int selection = JOptionPane.showConfirmDialog(null, "The system will now perform a manual backup of the database.", "Database Backup",
						JOptionPane.OK_CANCEL_OPTION);
				if (selection == JOptionPane.OK_OPTION) {
					monitorCentre.backupDB();
				}

			}// end action-performed method
		});
		menuDatabase.add(mnuBackupDB);

		/*** The MonitorCentre View ***/
		setLayout(new BorderLayout());

		final Font statsLabelFont = new Font(null, Font.BOLD, 16), detailsLabelFont = new Font(null, Font.PLAIN, 14), heading2SideFont = new Font(null, Font.BOLD, 18), sideButtonsFont = new Font(
				null, Font.BOLD, 16);
		final Insets headingLabelInsets = new Insets(40, 10, 30, 0), sideButtonsInsets = new Insets(10, 10, 10, 10);
		GridBagConstraints gbc;

		// add all of the panel to the frame and an object of the zoom status bar,
		// though not visible until the map is set
		leftPanel = new JLayeredPane();
		// The zoom bar is created here but only added to the pane in setMap, once there is a map
		// for it to control.
		zoom = new ZoomBar();
		leftPanel.setPreferredSize(new Dimension(700, 500));
		leftPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GRAY));
		add(leftPanel, BorderLayout.CENTER);

		// add the side panel holding the details/car park info/roads info for the
		// map
		final JPanel pnlSide = new JPanel(new GridBagLayout());
		pnlSide.setPreferredSize(new Dimension(260, 500));
		pnlSide.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GRAY));
		final GridBagConstraints sideGbc = new GridBagConstraints();
		sideGbc.fill = GridBagConstraints.BOTH;
		sideGbc.weightx = 1;
		add(pnlSide, BorderLayout.EAST);

		// add the panel which contains all of the History buttons (forward, back,
		// clear)
		final JPanel pnlHistory = new JPanel(new GridBagLayout());
		pnlHistory.setPreferredSize(new Dimension(100, 65));
		gbc = new GridBagConstraints();
		JSeparator headingSeperator = new JSeparator(SwingConstants.HORIZONTAL);
		gbc.gridwidth = 3;
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 10, 0, 10);
		pnlHistory.add(headingSeperator, gbc);

		// back button
		btnBack = new JButton(new ImageIcon(getClass().getClassLoader().getResource("img/back.png")));
		btnBack.setEnabled(false);
		ActionAdapter btnBackAction = new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {
				displayMenu(History.back());
			}
		};
		btnBack.addActionListener(btnBackAction);
		// The same constraints object is reused for the three buttons. gridy 1 carries over to the
		// clear and forward buttons, and the default relative gridx places them left to right in
		// one row under the separator.
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.anchor = GridBagConstraints.LINE_START;
		gbc.insets = new Insets(10, 10, 10, 5);
		pnlHistory.add(btnBack, gbc);

		// clear button
		btnClearHist = new JButton(new ImageIcon(getClass().getClassLoader().getResource("img/ClearHistory.png")));
		btnClearHist.setPreferredSize(new Dimension(35, 25));
		btnClearHist.setEnabled(false);
		ActionAdapter btnClearAction = new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {
				displayMenu(History.clear());
				// Clearing the history also clears every selection on the map. This needs a map
				// already set, which the disabled tab buttons ensure.
				map.getMapData().unsellectAll();
			}
		};
		btnClearHist.addActionListener(btnClearAction);
		gbc.weightx = 0.1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.CENTER;
		gbc.insets = new Insets(10, 0, 10, 0);
		pnlHistory.add(btnClearHist, gbc);

		// forward button
		btnForward = new JButton(new ImageIcon(getClass().getClassLoader().getResource("img/forward.png")));
		btnForward.setEnabled(false);
		ActionAdapter btnForwardAction = new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {
				displayMenu(History.forward());
			}
		};
		btnForward.addActionListener(btnForwardAction);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.LINE_END;
		gbc.insets = new Insets(10, 5, 10, 10);
		pnlHistory.add(btnForward, gbc);

		// add the history panel to the main side panel
		sideGbc.gridy = 1;
		pnlSide.add(pnlHistory, sideGbc);

		// initialise the history with the details panel as the starting menu
		pnlDetails = new JPanel(new GridBagLayout());
		// History starts from the details panel, which is also the only menu panel created
		// visible. Every other list panel starts hidden.
		History.initialise(pnlDetails);
		currentVisibleMenu = pnlDetails;

		// add the details menu of info to the side panel
		gbc = new GridBagConstraints();
		lblMapName = new JLabel("No map set yet...");
		lblMapName.setFont(statsLabelFont);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = headingLabelInsets;
		pnlDetails.add(lblMapName, gbc);
		lblCarParks = new JLabel("Car Parks: N/A");
		lblCarParks.setFont(detailsLabelFont);
		gbc.gridy = 1;
		// The three middle rows get a small weight and the last row gets 1. Most spare height
		// therefore goes below the last label, which keeps the labels packed near the heading.
		gbc.weighty = 0.2;
		gbc.insets = new Insets(0, 20, 0, 0);
		pnlDetails.add(lblCarParks, gbc);
		lblTotalNumOfSpaces = new JLabel("Total number of spaces: N/A");
		lblTotalNumOfSpaces.setFont(detailsLabelFont);
		gbc.gridy = 2;
		pnlDetails.add(lblTotalNumOfSpaces, gbc);
		lblAvailableSpaces = new JLabel("Total available spaces: N/A");
		lblAvailableSpaces.setFont(detailsLabelFont);
		gbc.gridy = 3;
		pnlDetails.add(lblAvailableSpaces, gbc);
		lblNumberOfVehicles = new JLabel("Number of Vehicles on map: N/A");
		lblNumberOfVehicles.setFont(detailsLabelFont);
		gbc.gridy = 4;
		// This row takes the largest share of spare height. Its top-left anchor keeps the label at
		// the top of that stretched cell.
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		pnlDetails.add(lblNumberOfVehicles, gbc);
		// Every menu panel below is added with this same gridy 0 and weighty 1, so they all share
		// one cell above the history panel. Only the one made visible by displayMenu takes up the
		// space.
		sideGbc.gridy = 0;
		sideGbc.weighty = 1;
		pnlSide.add(pnlDetails, sideGbc);

		/*** Car Park list display ***/
		// add the car parks menu to the screen
		pnlCarParkList = new JPanel(new GridBagLayout());
		pnlCarParkList.setVisible(false);
		gbc = new GridBagConstraints();
		JLabel lblCarParks = new JLabel("Car Parks");
		lblCarParks.setFont(statsLabelFont);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = headingLabelInsets;
		pnlCarParkList.add(lblCarParks, gbc);
		lstCarParks = new JList();
		// The vertical scroll bar is always shown so the list width does not change when the list
		// grows past its height.
		JScrollPane scrlPane = new JScrollPane(lstCarParks, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrlPane.setPreferredSize(new Dimension(75, 320));
		gbc.gridy = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.insets = new Insets(0, 20, 0, 20);
		pnlCarParkList.add(scrlPane, gbc);
		pnlSide.add(pnlCarParkList, sideGbc);
		ListSelectionAdapter lstCarParksAction = new ListSelectionAdapter() {
			@Override
			public void valueChanged(ListSelectionEvent e) {

				ListSelectionModel lsm = lstCarParks.getSelectionModel();
				// Events fired while the selection is still adjusting are ignored. The empty case
				// must be tested first, because an empty selection also has min == max (both -1)
				// and would otherwise be taken as a single pick.
				if (e.getValueIsAdjusting() == false) {
					// if nothing selected, unselect all objects on the map
					if (lsm.isSelectionEmpty()) {
						map.unselectAllSelectedObjs();
					}
					// if there is a single car park selected
					else if (lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex()) {
						map.resetSelectedObj(lstCarParks.getSelectedValue());
					}
					// if multiple car parks have been selected
					else {
						map.resetSelectedObjs(lstCarParks.getSelectedValues());
					}// end if else
				}
			}// end action-performed method
		};// end car parks selection listener
		lstCarParks.addListSelectionListener(lstCarParksAction);

		/*** Road list object, used to 'open/close' roads ***/
		// add the roads menu to the screen
		pnlRoadList = new JPanel(new GridBagLayout());
		pnlRoadList.setVisible(false);
		gbc = new GridBagConstraints();
		JLabel lblRoads = new JLabel("Roads");
		lblRoads.setFont(statsLabelFont);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = headingLabelInsets;
		pnlRoadList.add(lblRoads, gbc);
		lstRoads = new JList();
		scrlPane = new JScrollPane(lstRoads, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrlPane.setPreferredSize(new Dimension(75, 200));
		gbc.gridy = 1;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.insets = new Insets(0, 20, 0, 20);
		pnlRoadList.add(scrlPane, gbc);

		// radio buttons and the button used to 'open/close' roads and the 3rd
		// invisible button used at the initial start up
		rdoOpen = new JRadioButton("Open", false);
		rdoOpen.setEnabled(false);
		rdoOpen.setFont(statsLabelFont);
		gbc.gridy = 2;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.insets = new Insets(20, 80, 0, 80);
		pnlRoadList.add(rdoOpen, gbc);
		rdoClosed = new JRadioButton("Closed", false);
		rdoClosed.setEnabled(false);
		rdoClosed.setFont(statsLabelFont);
		gbc.gridy = 3;
		gbc.insets = new Insets(10, 80, 0, 80);
		pnlRoadList.add(rdoClosed, gbc);
		ButtonGroup rdoButtons = new ButtonGroup();
		rdoButtons.add(rdoOpen);
		rdoButtons.add(rdoClosed);
		// This third button joins the group but is never added to a panel. Selecting it leaves
		// both Open and Closed shown as unchecked while the group keeps exactly one selection.
		rdoInvisible = new JRadioButton("", true);
		rdoButtons.add(rdoInvisible); // needed so that we can 'unset' the other two
		// this updates the 'open/close' of roads
		btnUpdateRoad = new GVPS_Button("Update");
		btnUpdateRoad.setFont(new Font(null, Font.PLAIN, 14));
		btnUpdateRoad.setPreferredSize(new Dimension(130, 30));
		btnUpdateRoad.setEnabled(false);
		ActionAdapter btnUpdateRoadAction = new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// holds the status to set the roads to
				boolean status = rdoOpen.isSelected();
				// Update is only enabled while at least one road is selected, so the min == max
				// test means exactly one road here. The status is false whenever Open is not
				// chosen, including while the hidden button is selected after a multi-road
				// selection, so Update then closes the roads.
				ListSelectionModel lsm = lstRoads.getSelectionModel();

				// if there is a single road selected
				if (lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex()) {
					MapRoad road = (MapRoad) lstRoads.getSelectedValue();
					// roadStatusUpdate sets the road and its anti-road together, so both directions
					// of the same road share one open/closed state. Only the id of the road is
					// passed on, once per road.
					monitorCentre.roadStatusUpdate(road.getId(), status);
				}
				// else if multiple road have been selected
				else {
					Object[] selectedRoads = lstRoads.getSelectedValues();

					for (int i = 0; i < selectedRoads.length; i++) {
						MapRoad r = (MapRoad) selectedRoads[i];
						monitorCentre.roadStatusUpdate(r.getId(), status);
					}// end for
				}// end if else

				// The panel is rebuilt so the list shows the new state. Focus goes back to the
				// list so the keyboard selection carries on from there.
				updateVisiblePanel();
				lstRoads.requestFocus();
			}// end action-performed method
		};// end update button action listener
		btnUpdateRoad.addActionListener(btnUpdateRoadAction);
		gbc.gridy = 4;
		gbc.fill = GridBagConstraints.NONE;
		gbc.weighty = 1;
		gbc.insets = new Insets(20, 20, 0, 20);
		pnlRoadList.add(btnUpdateRoad, gbc);
		pnlSide.add(pnlRoadList, sideGbc);
		ListSelectionAdapter lstRoadsAction = new ListSelectionAdapter() {
			@Override
			public void valueChanged(ListSelectionEvent e) {

				ListSelectionModel lsm = lstRoads.getSelectionModel();
				if (e.getValueIsAdjusting() == false) {
					// if no roads are selected, reset the controls and unselect all
					// objects on the map
					if (lsm.isSelectionEmpty()) {
						// Selecting the hidden button clears the Open/Closed choice left over from
						// the previous selection.
						rdoInvisible.setSelected(true);
						rdoOpen.setEnabled(false);
						rdoClosed.setEnabled(false);
						btnUpdateRoad.setEnabled(false);
						map.unselectAllSelectedObjs();
					}
					// else if a single road has been selected
					else if (lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex()) {
						// The following check looks up the road by its list index in getRoads().
						// It relies on updateVisiblePanel having filled lstRoads from that same
						// vector in the same order.
						map.resetSelectedObj(lstRoads.getSelectedValue());

						// if road is currently open all should be set to this
						if (monitorCentre.getMapData().getRoads().get(lstRoads.getSelectedIndex()).getOpen() == true) {
							rdoOpen.setEnabled(true);
							rdoClosed.setEnabled(true);
							rdoOpen.setSelected(true);
						}
						// else if the road is currently closed all should be set to
						// this
						else {
							rdoOpen.setEnabled(true);
							rdoClosed.setEnabled(true);
							rdoClosed.setSelected(true);
						}// end if-else
						btnUpdateRoad.setEnabled(true);
					}
					// else if multiple road have been selected
					else {
						map.resetSelectedObjs(lstRoads.getSelectedValues());
						rdoInvisible.setSelected(true); // 'unselect' all the radio
						// buttons
						rdoOpen.setEnabled(true);
						rdoClosed.setEnabled(true);
						btnUpdateRoad.setEnabled(true);
					}// end if-else
				}// end if (adjusting check)
			}// end action-performed method
		};// end open/close roads action listener
		lstRoads.addListSelectionListener(lstRoadsAction);

		/*** Vehicle list display ***/
		// add the vehicles menu to the screen
		pnlVehList = new JPanel(new GridBagLayout());
		pnlVehList.setVisible(false);
		gbc = new GridBagConstraints();
		JLabel lblVehicles = new JLabel("Vehicles");
		lblVehicles.setFont(statsLabelFont);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = headingLabelInsets;
		pnlVehList.add(lblVehicles, gbc);
		lstVehicles = new JList();
		scrlPane = new JScrollPane(lstVehicles, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrlPane.setPreferredSize(new Dimension(75, 320));
		gbc.gridy = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.insets = new Insets(0, 20, 0, 20);
		pnlVehList.add(scrlPane, gbc);
		pnlSide.add(pnlVehList, sideGbc);
		ListSelectionAdapter lstVehiclesAction = new ListSelectionAdapter() {
			@Override
			public void valueChanged(ListSelectionEvent e) {

				ListSelectionModel lsm = lstVehicles.getSelectionModel();
				if (e.getValueIsAdjusting() == false) {
					// if nothing selected, unselect all objects on the map
					if (lsm.isSelectionEmpty()) {
						map.unselectAllSelectedObjs();
					}
					// if there is a single vehicle selected
					else if (lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex()) {
						map.resetSelectedObj(lstVehicles.getSelectedValue());
					}
					// if multiple vehicles have been selected
					else {
						map.resetSelectedObjs(lstVehicles.getSelectedValues());
					}// end if else
				}
			}// end action-performed method
		};// end vehicles selection listener
		lstVehicles.addListSelectionListener(lstVehiclesAction);

		/*** Traffic symbol list display ***/
		// add the traffic symbols menu to the screen
		pnlTrafficSymbols = new JPanel(new GridBagLayout());
		pnlTrafficSymbols.setVisible(false);
		gbc = new GridBagConstraints();
		JLabel lblTrafficSymbols = new JLabel("Traffic Symbols");
		lblTrafficSymbols.setFont(statsLabelFont);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = headingLabelInsets;
		pnlTrafficSymbols.add(lblTrafficSymbols, gbc);
		lstTrafficLights = new JList();
		lstTrafficLights.setCellRenderer(new TrafficObjectListCellRenderer());
		scrlPane = new JScrollPane(lstTrafficLights, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrlPane.setPreferredSize(new Dimension(75, 320));
		gbc.gridy = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.insets = new Insets(0, 20, 0, 20);
		pnlTrafficSymbols.add(scrlPane, gbc);
		pnlSide.add(pnlTrafficSymbols, sideGbc);
		ListSelectionAdapter lstTrafficSymbolsActions = new ListSelectionAdapter() {
			@Override
			public void valueChanged(ListSelectionEvent e) {

				ListSelectionModel lsm = lstTrafficLights.getSelectionModel();
				if (e.getValueIsAdjusting() == false) {
					// if nothing selected, unselect all objects on the map
					if (lsm.isSelectionEmpty()) {
						map.unselectAllSelectedObjs();
					}
					// if there is a single traffic symbol selected
					else if (lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex()) {
						map.resetSelectedObj(lstTrafficLights.getSelectedValue());
					}
					// if multiple traffic symbols have been selected
					else {
						map.resetSelectedObjs(lstTrafficLights.getSelectedValues());
					}// end if else
				}
			}// end action-performed method
		};// end traffic symbols selection listener
		lstTrafficLights.addListSelectionListener(lstTrafficSymbolsActions);

		/*** Building list display ***/
		// add the buildings menu to the screen
		pnlBuildingList = new JPanel(new GridBagLayout());
		pnlBuildingList.setVisible(false);
		gbc = new GridBagConstraints();
		JLabel lblBuildings = new JLabel("Buildings");
		lblBuildings.setFont(statsLabelFont);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = headingLabelInsets;
		pnlBuildingList.add(lblBuildings, gbc);
		lstBuildings = new JList();
		scrlPane = new JScrollPane(lstBuildings, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrlPane.setPreferredSize(new Dimension(75, 320));
		gbc.gridy = 1;
		gbc.weighty = 1;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.insets = new Insets(0, 20, 0, 20);
		pnlBuildingList.add(scrlPane, gbc);
		pnlSide.add(pnlBuildingList, sideGbc);
		ListSelectionAdapter lstBuildingsActions = new ListSelectionAdapter() {
			@Override
			public void valueChanged(ListSelectionEvent e) {

				ListSelectionModel lsm = lstBuildings.getSelectionModel();
				if (e.getValueIsAdjusting() == false) {
					// if nothing selected, unselect all objects on the map
					if (lsm.isSelectionEmpty()) {
						map.unselectAllSelectedObjs();
					}
					// if there is a single building selected
					else if (lsm.getMinSelectionIndex() == lsm.getMaxSelectionIndex()) {
						map.resetSelectedObj(lstBuildings.getSelectedValue());
					}
					// if multiple buildings have been selected
					else {
						map.resetSelectedObjs(lstBuildings.getSelectedValues());
					}// end if else
				}
			}// end action-performed method
		};// end buildings selection listener
		lstBuildings.addListSelectionListener(lstBuildingsActions);

		/*** Traffic Management menu ***/
		pnlTrafficManagement = new JPanel(new GridBagLayout());
		pnlTrafficManagement.setVisible(false);
		gbc = new GridBagConstraints();
		JLabel lblTrafficManagement = new JLabel("Traffic Management");
		lblTrafficManagement.setFont(statsLabelFont);
		gbc.weightx = 1;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.insets = headingLabelInsets;
		pnlTrafficManagement.add(lblTrafficManagement, gbc);

		// go to road menu button
		GVPS_Button btnRoads = new GVPS_Button("Roads                     >>>");
		gbc.gridy = 1;
		gbc.insets = new Insets(40, 10, 30, 10);
		pnlTrafficManagement.add(btnRoads, gbc);
		btnRoads.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// if we are not on the car park menu already
				if (currentVisibleMenu != pnlCarParkList) {
					History.add(pnlRoadList);
					displayMenu(pnlRoadList);
				}// end if (i.e. if not currently on car park list menu display)
			}// end action-performed method
		});// end action listener
		btnRoads.setFont(sideButtonsFont);

		// go to traffic symbols menu button
		GVPS_Button btnTrafficSymbols = new GVPS_Button("Traffic Symbols   >>>");
		gbc.gridy = 2;
		pnlTrafficManagement.add(btnTrafficSymbols, gbc);
		btnTrafficSymbols.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// if we are not on the car park menu already
				if (currentVisibleMenu != pnlCarParkList) {
					History.add(pnlTrafficSymbols);
					displayMenu(pnlTrafficSymbols);
				}// end if (i.e. if not currently on car park list menu display)
			}// end action-performed method
		});// end action listener
		btnTrafficSymbols.setFont(sideButtonsFont);

		// go to vehicle menu button
		GVPS_Button btnVehicles = new GVPS_Button("Vehicles                  >>>");
		gbc.gridy = 3;
		gbc.weighty = 1;
		pnlTrafficManagement.add(btnVehicles, gbc);
		btnVehicles.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// if we are not on the car park menu already
				if (currentVisibleMenu != pnlCarParkList) {
					History.add(pnlVehList);
					displayMenu(pnlVehList);
				}// end if (i.e. if not currently on car park list menu display)
			}// end action-performed method
		});// end action listener
		btnVehicles.setFont(sideButtonsFont);
		pnlSide.add(pnlTrafficManagement, sideGbc);

		// bottom panel with the tabs
		bottomPanel = new JPanel(new GridBagLayout());
		bottomPanel.setPreferredSize(new Dimension(850, 100));
		bottomPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.GRAY));
		gbc = new GridBagConstraints();
		gbc.insets = sideButtonsInsets;
		Dimension buttonSize = new Dimension(250, 50);
		add(bottomPanel, BorderLayout.SOUTH);

		// Buildings button
		GVPS_Button btnBuildings = new GVPS_Button("Buildings");
		bottomPanel.add(btnBuildings, gbc);
		btnBuildings.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// if we are not on the buildings menu already
				if (currentVisibleMenu != pnlBuildingList) {
					History.add(pnlBuildingList);
					displayMenu(pnlBuildingList);
				}// end if (i.e. if not currently on buildings list menu display)
			}// end action-performed method
		});// end action listener
		// The tab buttons stay disabled until setMap enables them. Until then no list panel can be
		// shown, so the list listeners, which use map, cannot run while map is still null.
		btnBuildings.setEnabled(false);
		btnBuildings.setFont(heading2SideFont);
		btnBuildings.setPreferredSize(buttonSize);

		// Car Parks button
		GVPS_Button btnCarParks = new GVPS_Button("Car Parks");
		bottomPanel.add(btnCarParks, gbc);
		btnCarParks.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				// if we are not on the car park menu already
				if (currentVisibleMenu != pnlCarParkList) {
					History.add(pnlCarParkList);
					displayMenu(pnlCarParkList);
				}// end if (i.e. if not currently on car park list menu display)
			}// end action-performed method
		});// end action listener
		btnCarParks.setEnabled(false);
		btnCarParks.setFont(heading2SideFont);
		btnCarParks.setPreferredSize(buttonSize);

		// Traffic Management button
		GVPS_Button btnTrafficManagement = new GVPS_Button("Traffic Management");
		bottomPanel.add(btnTrafficManagement, gbc);
		btnTrafficManagement.addActionListener(new ActionAdapter() {
			@Override
			public void actionPerformed(ActionEvent e) {

				History.add(pnlTrafficManagement);
				displayMenu(pnlTrafficManagement);
			}// end action-performed method
		});// end action listener
		btnTrafficManagement.setEnabled(false);
		btnTrafficManagement.setFont(heading2SideFont);
		btnTrafficManagement.setPreferredSize(buttonSize);

		// frame properties
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		this.setTitle("Monitoring Centre");
		// Closing the window ends the program at once, without the confirmation that the Exit menu
		// item asks for.
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// done with the creation of the GUI
		setVisible(true);
	}// end constructor

	public void setDatabase(Database database) {
		this.database = database;
	}

	public int getDataRetrievalMethod() {
		// return 3 on cancel, 2 for files and 1 for database
		boolean ensurePick = false;
		int userChoice;
		// Closing the dialog without a button returns -1, which matches no option, so the user is
		// asked again. Only the three buttons end the loop.
		while (ensurePick == false) {

			Object[] options = {"Database", "Files", "Cancel"};
			userChoice = JOptionPane.showOptionDialog(null, "Please select your method to load data", "Data Loading Method", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options,
					options[0]);

			if (userChoice == 0) {
				ensurePick = true;
				return 1;
			} else if (userChoice == 1) {
				ensurePick = true;
				return 2;
			} else if (userChoice == 2) {
				ensurePick = true;
				return 3;
			}
		}
		return 3;
	}

	public String getMapToLoad(ArrayList<String> maps) {
		// Returns null if the user cancels or closes the dialog, so callers must handle null.
		return (String) JOptionPane.showInputDialog(MonitorCentre_View.this, "Please select a map to load", "Load", JOptionPane.QUESTION_MESSAGE, null, maps.toArray(), null);
	}

	public boolean mapExists() {
		boolean ensurePick = false;
		int userChoice;
		// Returns true to load the map from the database and false to delete and reload it.
		// Closing the dialog asks again.
		while (ensurePick == false) {

			Object[] options = {"Load from Database", "Delete and re-load"};
			userChoice = JOptionPane.showOptionDialog(null, "This map already exists in the Database\n" + "Would you like to load from the database or delete the map and re-load it?", "Data Loading Method",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

			if (userChoice == 0) {
				return true;
			} else if (userChoice == 1) {
				return false;
			}
		}

		return false;
	}

	public File getInitialDirectory() {
		// Let the user find a location for his/her data files
		jfc = new JFileChooser("./data/");
		jfc.setDialogTitle("Load Data Files");
		jfc.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

		// This only ends by returning a directory that passed validateDirectory or by exiting the
		// program, so it never returns null. Closing the Continue/Exit dialog counts as Continue.
		while (true) {

			// if the user did not cancel at data file selection stage (Browse
			// Files menu)
			if (jfc.showOpenDialog(instance) == JFileChooser.APPROVE_OPTION) {

				// if the user selected a folder rather than a file
				if (jfc.getSelectedFile().isDirectory()) {

					// if the data files exist in the directory chosen
					if (monitorCentre.validateDirectory(jfc.getSelectedFile().toString()) == true) {
						return jfc.getSelectedFile();
					}
					// else if the data files do not exist in the directory
					// chosen
					else {
						showErrorMsg("Invalid Directory", "The Directory you chose did not contain all of the required files. Try again.");
					}// end if-else
				}// end if (directory check)
				else {
					showErrorMsg("Invalid Directory", "Please select a folder with the data files in. Not a file");
				}// end if-else (if it is a valid directory to choose)
			} else {
				// ask the user if they wish to exit
				Object[] options = {"Continue", "Exit"};
				int userChoice = JOptionPane.showOptionDialog(MonitorCentre_View.this, "Please press continue to select the directory of the data files, or Exit to close", "Data Files Directory",
						JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
				if (userChoice == 1) {
					// Choosing Exit terminates the JVM from inside this dialog, so no caller code
					// runs afterwards.
					System.exit(0);
				}
			}
		}// end while
	}// end getInitialDirectory method

	public void setMap(Map map) {
		// The frame stops passing keys to the map it showed before.
		if(this.map != null)
			this.removeKeyListener(this.map);
		this.map = map;
		// Both the frame and the map pass keys to the map, so keyboard control works whichever one
		// has focus.
		this.addKeyListener(this.map); // use the same keyboard listeners
		this.map.addKeyListener(this.map);
		this.map.addMouseListener(new MouseAdapter() { // incase the user selects a
			// object
			@Override
			public void mouseClicked(MouseEvent e) {
				// A click on the map may change what is selected, so the visible list is rebuilt
				// to mirror the map's selection.
				updateVisiblePanel();
			}
		});
		this.map.setBounds(1, 1, 708, 508);
		// Removing first means a second call to setMap does not add the map to the pane twice.
		// Removing a component that is not a child has no effect.
		leftPanel.remove(this.map);
		// The map sits on the content layer, and the zoom bar is added on the palette layer, which
		// is painted above it.
		leftPanel.add(this.map, JLayeredPane.FRAME_CONTENT_LAYER, 0);

		// set the zoom bar layer to allow us to change it
		zoom.setMap(this.map);
		zoom.setVisible(false);
		leftPanel.remove(zoom);
		leftPanel.add(zoom, JLayeredPane.PALETTE_LAYER, -1);
		// With x 675 and width 20, the bar ends at 695, inside the 700-pixel preferred width of
		// the left panel.
		zoom.setBounds(675, 14, 20, 480);
		zoom.setVisible(true);

		this.map.requestFocus();

		// enable all the tab buttons
		Component[] components = bottomPanel.getComponents();
		// Only GVPS_Button children are enabled, so any other kind of component in the bottom
		// panel is left as it is.
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof GVPS_Button) {
				((GVPS_Button) components[i]).setEnabled(true);
			}
		}
	}// end method

	public void showErrorMsg(String title, String msg) {
		JOptionPane.showMessageDialog(MonitorCentre_View.this, msg, title, JOptionPane.ERROR_MESSAGE);
	}// end method

	public void showInformationMsg(String title, String msg) {
		JOptionPane.showMessageDialog(MonitorCentre_View.this, msg, title, JOptionPane.INFORMATION_MESSAGE);
	}// end method

	public synchronized void updateViewsDetails() {
		// These are held as doubles so that the percentage below uses floating-point division
		// rather than integer division, which would give 0 for any partly full total.
		double allSpaces = monitorCentre.getAllCarParkSpaces();
		double freeSpaces = monitorCentre.getAllFreeCarParkSpaces();

		// The database field is null until setDatabase has been called, so setDatabase must run
		// before any refresh of the details panel.
		lblMapName.setText(database.getMapName());
		lblCarParks.setText("Car Parks: " + database.getNumOfCarParks());
		lblTotalNumOfSpaces.setText("Total number of spaces: " + (int) allSpaces);
		// The ratio is taken on doubles and only then cast, so the percentage is truncated, not
		// rounded. For example, 37 free of 120 spaces gives 30.83, shown as 30%. With no spaces at
		// all, 0.0 / 0.0 is NaN, and the int cast turns it into 0%.
		lblAvailableSpaces.setText("Total available spaces: \n" + (int) freeSpaces + " (" + (int) ((freeSpaces / allSpaces) * 100) + "%)");
		lblNumberOfVehicles.setText("Number of Vehicles on map: " + database.getAllPermittedVehicles());
	}

	/*** Displays the given menu panel and updates the history buttons ***/
	public void displayMenu(final JPanel newPanelToDisplay) {

		// make the old panel invisible
		if (currentVisibleMenu != null) {
			currentVisibleMenu.setVisible(false);
		}

		// now set the new panel as visible
		currentVisibleMenu = newPanelToDisplay;
		// newPanelToDisplay must not be null, because it is used straight away. The null check
		// above only covers the old panel.
		currentVisibleMenu.setVisible(true);

		// refresh the contents of the newly shown panel
		updateVisiblePanel();

		// check and update the history buttons state
		int frontMiddleCheck = History.getLocationInHistory();
		// Each History position sets the toolbar buttons and the History menu items to the same
		// state, so the two sets always agree.
		if (frontMiddleCheck == History.FRONT) {
			// disable 'back' and enable the rest
			btnBack.setEnabled(false);
			btnClearHist.setEnabled(true);
			btnForward.setEnabled(true);

			mnuBack.setEnabled(false);
			mnuClearHist.setEnabled(true);
			mnuForward.setEnabled(true);
		} else if (frontMiddleCheck == History.MIDDLE) {
			// enable all the history buttons
			btnBack.setEnabled(true);
			btnClearHist.setEnabled(true);
			btnForward.setEnabled(true);

			mnuBack.setEnabled(true);
			mnuClearHist.setEnabled(true);
			mnuForward.setEnabled(true);
		} else if (frontMiddleCheck == History.END) {
			// enable all except 'forward'
			btnBack.setEnabled(true);
			btnClearHist.setEnabled(true);
			btnForward.setEnabled(false);

			mnuBack.setEnabled(true);
			mnuClearHist.setEnabled(true);
			mnuForward.setEnabled(false);
		} else if (frontMiddleCheck == History.EMPTY) {
			// disabled them all
			btnBack.setEnabled(false);
			btnClearHist.setEnabled(false);
			btnForward.setEnabled(false);

			mnuBack.setEnabled(false);
			mnuClearHist.setEnabled(false);
			mnuForward.setEnabled(false);
		}
	}// end method

	// refreshes the list of the visible panel and its selection from the map
	public void updateVisiblePanel() {
		// A fresh vector is built on every call, so selections from a previously shown list are
		// never carried over.
		Vector newSelectedMapObjs = new Vector();

		if (currentVisibleMenu == pnlDetails) {
			updateViewsDetails();
		} else if (currentVisibleMenu == pnlBuildingList) {
			// Marking the list as adjusting while its data and selection are replaced makes the
			// selection listeners skip the intermediate events. Without it, setListData would
			// clear the selection and unselect everything on the map before the old selection
			// could be restored.
			lstBuildings.setValueIsAdjusting(true);
			Vector buildings = monitorCentre.getMapData().getBuildings();
			lstBuildings.setListData(buildings);

			for (int index = 0; index < buildings.size(); index++) {
				newSelectedMapObjs.add(index, buildings.get(index));
			}

			// The indices returned are used as positions in the list data set just above. So
			// newSelectedMapObjs must hold the same objects in the same order as that list, which
			// is why it is filled from the same vector.
			lstBuildings.setSelectedIndices(map.getSelectedMapObjs(newSelectedMapObjs));
			lstBuildings.setValueIsAdjusting(false);
		}

		else if (currentVisibleMenu == pnlCarParkList) {
			lstCarParks.setValueIsAdjusting(true);
			Vector carParks = monitorCentre.getMapData().getCarParks();
			lstCarParks.setListData(carParks);

			for (int index = 0; index < carParks.size(); index++) {
				newSelectedMapObjs.add(index, carParks.get(index));
			}

			lstCarParks.setSelectedIndices(map.getSelectedMapObjs(newSelectedMapObjs));
			lstCarParks.setValueIsAdjusting(false);
		}

		else if (currentVisibleMenu == pnlRoadList) {
			lstRoads.setValueIsAdjusting(true);
			Vector roads = monitorCentre.getMapData().getRoads();
			lstRoads.setListData(roads);

			for (int index = 0; index < roads.size(); index++) {
				newSelectedMapObjs.add(index, roads.get(index));
			}

			lstRoads.setSelectedIndices(map.getSelectedMapObjs(newSelectedMapObjs));
			lstRoads.setValueIsAdjusting(false);
		}

		else if (currentVisibleMenu == pnlVehList) {
			lstVehicles.setValueIsAdjusting(true);
			Vector vehicles = monitorCentre.getMapData().getVehicles();
			lstVehicles.setListData(vehicles);

			for (int index = 0; index < vehicles.size(); index++) {
				newSelectedMapObjs.add(index, vehicles.get(index));
			}

			lstVehicles.setSelectedIndices(map.getSelectedMapObjs(newSelectedMapObjs));
			lstVehicles.setValueIsAdjusting(false);
		}

		else if (currentVisibleMenu == pnlTrafficSymbols) {
			lstTrafficLights.setValueIsAdjusting(true);
			Vector trafficSigns = monitorCentre.getMapData().getTrafficSigns();
			lstTrafficLights.setListData(trafficSigns);

			for (int index = 0; index < trafficSigns.size(); index++) {
				// Appending in order gives the same positions as the indexed add used for the
				// other lists.
				newSelectedMapObjs.add(trafficSigns.get(index));
			}

			lstTrafficLights.setSelectedIndices(map.getSelectedMapObjs(newSelectedMapObjs));
			lstTrafficLights.setValueIsAdjusting(false);
		}// end if-else if
	}// end method
}// end class (MonitorCentre_View)
