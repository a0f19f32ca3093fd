/*
 * Drives the running Monitor Centre the way its users do. Vehicles connect over RMI with a
 * callback that records road changes, and the Swing window is worked by clicking its buttons,
 * menus and lists. One Monitor Centre serves every test, so each test removes its vehicles with
 * carExiting and reopens the roads it closed. Actions that open a modal dialog run on another
 * thread or through invokeLater, while the test thread finds the dialog by its title and answers
 * it.
 */
package gvps.monitorCentre;

import static gvps.monitorCentre.TestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import csc240.avps.db.Coordinate;

import gvps.commsInterfaces.inCar.VehicleCommsInterface;
import gvps.commsInterfaces.monitorCentre.CommsInterface;
import gvps.exceptions.NoSpaceException;
import gvps.exceptions.VehicleAlreadyRegisteredException;
import gvps.generalObjects.CarPark;
import gvps.generalObjects.MapRoad;
import gvps.generalObjects.StartupData;
import gvps.generalObjects.Vehicle;
import gvps.map.Map;
import gvps.monitorCentre.userInterfaces.MonitorCentre_View;

import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.Naming;
import java.security.Permission;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Monitor Centre started as its main does, on an empty database and the campus data folder. */
class MonitorCentreTest {
	/**
	 * The central coordinates that setDestination returns for the two car parks.
	 */
	private static final Coordinate CAR_PARK_1 = new Coordinate(262, 596), CAR_PARK_2 = new Coordinate(748, 578);
	private static MonitorCentre monitorCentre;
	private static CommsInterface comms;

	/** A vehicle's remote callback that records the road changes it is told of. */
	static class RoadListener extends UnicastRemoteObject implements VehicleCommsInterface {
		Vector<String> changes = new Vector<String>();
		RoadListener() throws RemoteException {}
		public void updateRoadStatus(int roadID, boolean open) {
			changes.add(roadID + " " + open);
		}
	}

	@BeforeAll
	static void start() throws Exception {
		monitorCentre = TestSupport.startMonitorCentre();
		// The same RMI name that the in-car comms system looks up.
		comms = (CommsInterface)Naming.lookup("rmi://localhost/MonitorComms");
	}

	@Test
	void startLoadsTheOnlyDataFolderAndServesVehicles() throws Exception {
		assertEquals(List.of("campus"), monitorCentre.getDatabase().getMapNames());
		assertEquals(11, monitorCentre.getMapData().getRoads().size());
		assertEquals(11, monitorCentre.getDatabase().getRoadList().size());

		StartupData startup = comms.connect(new RoadListener(), "START 1", "car");
		assertEquals(11, startup.getMapData().getRoads().size());
		assertEquals(4, startup.getBuildingDetails().size());
		// The connecting vehicle is not yet among the map's vehicles in its own startup data.
		assertTrue(startup.getMapData().getVehicles().isEmpty());
		comms.carExiting("START 1");
	}

	@Test
	void aRegistrationConnectsOnce() throws Exception {
		comms.connect(new RoadListener(), "ONCE 1", "car");
		comms.connect(new RoadListener(), "ONCE 2", "car");
		// A second connect with a registration that is still connected is refused, and the other
		// registration is left as it was.
		assertThrows(VehicleAlreadyRegisteredException.class, () -> comms.connect(new RoadListener(), "ONCE 1", "car"));
		assertTrue(monitorCentre.getDatabase().isVehicleExists("ONCE 2"));
		comms.carExiting("ONCE 1");
		comms.carExiting("ONCE 2");
		// carExiting removes the vehicle from the database.
		assertFalse(monitorCentre.getDatabase().isVehicleExists("ONCE 1"));
	}

	@Test
	void detailsPanelCountsSpacesAndVehicles() throws Exception {
		comms.connect(new RoadListener(), "DETAILS", "car");
		// Setting a destination holds one space and puts the vehicle on the map, which the labels
		// below count.
		comms.setDestination("DETAILS", "Library", "car", new Vector<Coordinate>());
		monitorCentre.getGUI().updateViewsDetails();
		List<String> labels = find(monitorCentre.getGUI(), JLabel.class).stream().map(JLabel::getText).collect(Collectors.toList());
		assertTrue(labels.contains("campus"));
		assertTrue(labels.contains("Car Parks: 2"));
		assertTrue(labels.contains("Total number of spaces: 88"));
		// 87 of 88 is 98.86%, yet it is shown as 98, so the percentage is cut to a whole number
		// rather than rounded.
		assertTrue(labels.contains("Total available spaces: \n87 (98%)"));
		assertTrue(labels.contains("Number of Vehicles on map: 1"));
		comms.carExiting("DETAILS");
	}

	@Test
	void aDestinationGetsTheNearestCarParkWithSpaceForTheType() throws Exception {
		Database database = monitorCentre.getDatabase();
		// Five disabled-badge vehicles, one more than car park 1's four disabled spaces.
		for(int i = 1; i <= 5; i++)
			comms.connect(new RoadListener(), "BADGE " + i, "car_disabled");

		// the nearest car park, unless the vehicle cannot reach it; its old space is given back
		Coordinate nearPark2 = new Coordinate(740, 570);
		// The point lies near car park 2, so BADGE 1 is sent there and park 2's six disabled
		// spaces drop to 5.
		assertNear(CAR_PARK_2, comms.setDestination("BADGE 1", nearPark2, "car_disabled", new Vector<Coordinate>()));
		assertEquals(5, database.getCarParksFreeSpaces(2, "car_disabled"));
		Vector<Coordinate> unreachable = new Vector<Coordinate>();
		unreachable.add(CAR_PARK_2);
		// Marking car park 2 unreachable moves BADGE 1 to car park 1 and gives its space in park 2
		// back, so park 2 has 6 again.
		assertNear(CAR_PARK_1, comms.setDestination("BADGE 1", nearPark2, "car_disabled", unreachable));
		assertEquals(6, database.getCarParksFreeSpaces(2, "car_disabled"));
		// with every car park unreachable there is no space, and the one held is kept
		unreachable.add(CAR_PARK_1);
		assertThrows(NoSpaceException.class, () -> comms.setDestination("BADGE 1", nearPark2, "car_disabled", unreachable));
		// The failed request leaves BADGE 1's space in car park 1 held, so 4 − 1 = 3 remain.
		assertEquals(3, database.getCarParksFreeSpaces(1, "car_disabled"));

		// car park 1 has 4 disabled spaces: once they are held the nearer park is passed over
		for(int i = 2; i <= 4; i++)
			assertNear(CAR_PARK_1, comms.setDestination("BADGE " + i, "Library", "car_disabled", new Vector<Coordinate>()));
		// BADGE 2 to 4 take the three spaces left, leaving 0, so BADGE 5 goes on to car park 2,
		// which drops from 6 to 5.
		assertEquals(0, database.getCarParksFreeSpaces(1, "car_disabled"));
		assertNear(CAR_PARK_2, comms.setDestination("BADGE 5", "Library", "car_disabled", new Vector<Coordinate>()));
		assertEquals(5, database.getCarParksFreeSpaces(2, "car_disabled"));

		// leaving a car park frees the space, exiting removes the vehicle everywhere
		comms.updateLocation("BADGE 1", new Coordinate(300, 398), "car_disabled");
		// The reported location becomes the vehicle's central coordinate at the monitor centre.
		assertEquals("(300.0, 398.0)", TestSupport.vehicle(monitorCentre, "BADGE 1").getCentralCoordinate().toString());
		comms.exitCurrentCarPark("BADGE 1");
		assertFalse(database.isVehicleParked("BADGE 1"));
		for(int i = 1; i <= 5; i++)
			comms.carExiting("BADGE " + i);
		// With all five gone, car park 1 is back to 4, and no vehicle is left on the map or in the
		// database.
		assertEquals(4, database.getCarParksFreeSpaces(1, "car_disabled"));
		assertEquals(0, monitorCentre.getMapData().getVehicles().size());
		assertEquals(0, database.getAllPermittedVehicles());
	}

	@Test
	void aRoadClosedInTheRoadsPanelReachesTheDatabaseTheMapAndTheVehicles() throws Exception {
		RoadListener car = new RoadListener();
		comms.connect(car, "ROADS", "car");
		MonitorCentre_View view = monitorCentre.getGUI();
		click("Traffic Management");
		click("Roads");
		// Index 1 of the roads list is road id 2, which the checks below read both by id and by
		// index 1.
		JList roads = showingList();
		SwingUtilities.invokeAndWait(() -> roads.setSelectedIndex(1));
		SwingUtilities.invokeAndWait(() -> radio("Closed").setSelected(true));
		click("Update");

		// The close reaches the map road, the entry at index 1 of getAntiRoads, the database and
		// the connected vehicle's callback, which hears of it once.
		assertFalse(road(2).getOpen());
		assertFalse(monitorCentre.getMapData().getAntiRoads().get(1).getOpen());
		assertFalse(monitorCentre.getDatabase().getRoadList().get(1).getOpen());
		assertEquals(List.of("2 false"), car.changes);

		// Reopening through the simulator's event takes the same paths and tells the vehicle a
		// second time.
		comms.simEvent_UpdateRoad(2, true);
		assertTrue(road(2).getOpen());
		assertTrue(monitorCentre.getMapData().getAntiRoads().get(1).getOpen());
		assertTrue(monitorCentre.getDatabase().getRoadList().get(1).getOpen());
		assertEquals(List.of("2 false", "2 true"), car.changes);
		comms.carExiting("ROADS");
	}

	@Test
	void listsSelectOnTheMapAndHistoryGoesBack() throws Exception {
		click("Car Parks");
		JList carParks = showingList();
		// Each car park's row shows free spaces over the total; car park 1 has all 38 free.
		assertEquals("CarPark 1: Free spaces: 38/38", carParks.getModel().getElementAt(0).toString());
		SwingUtilities.invokeAndWait(() -> carParks.setSelectedIndex(1));
		CarPark second = monitorCentre.getMapData().getCarParks().get(1);
		// Picking a row selects that car park on the map and clears the selection of the other
		// one.
		assertTrue(second.getIsSelected());
		assertFalse(monitorCentre.getMapData().getCarParks().get(0).getIsSelected());

		click("Buildings");
		assertNotEquals(carParks, showingList());
		SwingUtilities.invokeAndWait(() -> menuItem("Back").doClick());
		// Back returns to the same list object that was shown before Buildings.
		assertEquals(carParks, showingList());
	}

	@Test
	void mapKeysZoomAndTurn() throws Exception {
		Map map = find(monitorCentre.getGUI(), Map.class).get(0);
		AffineTransform before = map.getTransform();
		type(map, 'z');
		// A scale by s multiplies the determinant by s squared while a turn leaves it unchanged,
		// so its size tracks zoom: z enlarges it, and two x presses take it below where it
		// started.
		assertTrue(Math.abs(map.getTransform().getDeterminant()) > Math.abs(before.getDeterminant()));
		type(map, 'x');
		type(map, 'x');
		assertTrue(Math.abs(map.getTransform().getDeterminant()) < Math.abs(before.getDeterminant()));
		AffineTransform zoomed = map.getTransform();
		type(map, 'a');
		// After a, only a change is checked, not its direction or size.
		assertNotEquals(zoomed, map.getTransform());
	}

	@Test
	void backupWritesTheDumpAndReportsAFailure() throws Exception {
		File dump = new File("database/240db_backup.sql");
		// Deleted first, so finding the table in the file shows that this run wrote it.
		dump.delete();
		// backupDB shows a modal message, so it runs on its own thread while this thread answers
		// it.
		new Thread(() -> monitorCentre.backupDB()).start();
		JOptionPane message = TestSupport.waitForDialog("Database Backup");
		assertEquals("The backup was successful", message.getMessage());
		TestSupport.answer(message, JOptionPane.OK_OPTION);
		assertTrue(Files.readString(dump.toPath()).contains("CREATE TABLE `road_segment`"));

		// a dump that fails is reported, though an earlier one is there
		dump.delete();
		// A directory in the dump's place makes writing the file fail; the finally block removes
		// it whatever the outcome.
		dump.mkdir();
		try {
			new Thread(() -> monitorCentre.backupDB()).start();
			message = TestSupport.waitForDialog("Database Backup");
			assertEquals("The backup failed", message.getMessage());
			TestSupport.answer(message, JOptionPane.OK_OPTION);
		} finally {
			dump.delete();
		}
	}

	@Test
	void aDataFolderNeedsAllEightFilesAndAStoredMapAsksFirst(@TempDir Path folder) throws Exception {
		for(File file : new File("data/campus").listFiles())
			if(!file.getName().equals("roads.txt"))
				Files.copy(file.toPath(), folder.resolve(file.getName()));
		// Every file but roads.txt is copied, and one missing file makes the folder invalid.
		assertFalse(monitorCentre.validateDirectory(folder.toString()));
		assertTrue(monitorCentre.validateDirectory("data/campus"));

		monitorCentre.getDatabase().closeRoad(3);
		Thread load = new Thread(() -> monitorCentre.loadDataFiles(new File("data/campus")));
		load.start();
		// The campus map is already stored, so loading asks how to proceed; deleting and
		// re-loading replaces it with the files' data.
		TestSupport.answer(TestSupport.waitForDialog("Data Loading Method"), "Delete and re-load");
		load.join();
		// Road 3, closed just before, is open again, and there are 11 roads rather than a second
		// copy.
		assertTrue(road(3).getOpen());
		assertEquals(11, monitorCentre.getDatabase().getRoadList().size());
	}

	@Test
	void aStoredMapLoadsFromTheDatabaseAsItWasLeft() throws Exception {
		monitorCentre.getDatabase().closeRoad(5);
		SwingUtilities.invokeLater(() -> menuItem("Database").doClick());
		// Loading from the Database menu asks for the stored map in a dialog titled Load.
		JOptionPane choice = TestSupport.waitForDialog("Load");
		choice.setInputValue("campus");
		TestSupport.answer(choice, JOptionPane.OK_OPTION);
		// Waits until the load, queued on the event thread, has finished before checking.
		SwingUtilities.invokeAndWait(() -> {});
		// Road 5 was closed only in the database, so finding it still closed shows that the map
		// came from the database and not from the files.
		assertFalse(road(5).getOpen());
		assertEquals(4, monitorCentre.getMapData().getBuildings().size());
		assertEquals("Library", monitorCentre.getMapData().getBuildingDetails().get(0).toString());
		// Reopened because the monitor centre is shared.
		monitorCentre.roadStatusUpdate(5, true);
	}

	/** Lets everything but leaving the JVM, and records the exit status asked for. */
	static class ExitTrap extends SecurityManager {
		/**
		 * volatile because the exit is asked for on the event thread and read on the test thread.
		 */
		volatile Integer status;
		/**
		 * The empty check lets every other permission through, so the rest of the JVM runs as
		 * usual.
		 */
		public void checkPermission(Permission permission) {}
		public void checkExit(int status) {
			this.status = status;
			// Throwing stops System.exit, which leaves the JVM running for the remaining tests.
			throw new SecurityException("exit " + status);
		}
	}

	@Test
	void exitAsksFirst() throws Exception {
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			SwingUtilities.invokeLater(() -> menuItem("Exit").doClick());
			TestSupport.answer(TestSupport.waitForDialog("Exit"), JOptionPane.NO_OPTION);
			SwingUtilities.invokeAndWait(() -> {});
			// Answering No leaves exit unrequested; answering Yes then asks for status 0.
			assertEquals(null, trap.status);
			SwingUtilities.invokeLater(() -> menuItem("Exit").doClick());
			TestSupport.answer(TestSupport.waitForDialog("Exit"), JOptionPane.YES_OPTION);
			SwingUtilities.invokeAndWait(() -> {});
			assertEquals(0, trap.status);
		} finally {
			// Removed in finally so that a failed assertion does not leave the trap in place.
			System.setSecurityManager(null);
		}
	}

	private static void assertNear(Coordinate expected, Coordinate actual) {
		// Compared as text, so the coordinates must match exactly as printed, with no tolerance.
		assertEquals(expected.toString(), actual.toString());
	}


	private static MapRoad road(int id) {
		return TestSupport.road(monitorCentre, id);
	}

	private static void click(String text) throws Exception {
		for(AbstractButton button : find(monitorCentre.getGUI(), AbstractButton.class))
			if(button.isShowing() && button.getText().startsWith(text)) {
				SwingUtilities.invokeAndWait(button::doClick);
				return;
			}
		throw new AssertionError("no button " + text);
	}

	private static JRadioButton radio(String text) {
		for(JRadioButton button : find(monitorCentre.getGUI(), JRadioButton.class))
			if(button.getText().equals(text))
				return button;
		throw new AssertionError("no radio button " + text);
	}

	private static JMenuItem menuItem(String text) {
		// Collects the items of every menu on the bar, nested menus included, and returns the
		// first whose text matches exactly.
		List<JMenuItem> items = new java.util.ArrayList<JMenuItem>();
		for(int i = 0; i < monitorCentre.getGUI().getJMenuBar().getMenuCount(); i++)
			items.addAll(menuItems(monitorCentre.getGUI().getJMenuBar().getMenu(i)));
		for(JMenuItem item : items)
			if(item.getText().equals(text))
				return item;
		throw new AssertionError("no menu item " + text);
	}

	private static List<JMenuItem> menuItems(JMenu menu) {
		List<JMenuItem> items = new java.util.ArrayList<JMenuItem>();
		// Nested menus are walked into rather than returned, so only leaf items are matched.
		for(java.awt.Component c : menu.getMenuComponents())
			if(c instanceof JMenu)
				items.addAll(menuItems((JMenu)c));
			else if(c instanceof JMenuItem)
				items.add((JMenuItem)c);
		return items;
	}

	private static JList showingList() {
		// The first list on screen belongs to the panel that is currently shown.
		for(JList list : find(monitorCentre.getGUI(), JList.class))
			if(list.isShowing())
				return list;
		throw new AssertionError("no list shown");
	}

	private static void type(Map map, char key) {
		// Calls keyTyped directly; a KEY_TYPED event carries VK_UNDEFINED as its key code and the
		// character in keyChar.
		map.keyTyped(new KeyEvent(map, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, key));
	}
}
