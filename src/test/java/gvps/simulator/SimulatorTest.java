/*
 * Drives the Simulator's Swing window through its buttons, list and file chooser, against one
 * Monitor Centre started on an empty database, and checks what reaches the database and the
 * Monitor Centre's map. The static fields set by start are shared by every test, and each test
 * loads data/simulation.txt again through load. Clicks run on the event thread with invokeAndWait,
 * except Load: its chooser dialog is posted with invokeLater, and chooseFile approves the file
 * from the test thread. Progress and arrivals are polled with short sleeps.
 */
package gvps.simulator;

import static gvps.monitorCentre.TestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.CoordUtility;
import gvps.generalObjects.MapRoad;
import gvps.generalObjects.Vehicle;
import gvps.inCar.InCar;
import gvps.monitorCentre.Database;
import gvps.monitorCentre.MonitorCentre;
import gvps.monitorCentre.TestSupport;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The Simulator started as its main does, against a Monitor Centre on the campus map. */
class SimulatorTest {
	private static final Coordinate CAR_PARK_1 = new Coordinate(262, 596), CAR_PARK_2 = new Coordinate(748, 578);
	private static final List<String> REGISTRATIONS = List.of("KX08ABC", "YB61VAN", "MC07BKE");
	private static MonitorCentre monitorCentre;
	private static Database database;
	private static Simulator simulator;
	private static JFrame view;

	@BeforeAll
	static void start() {
		monitorCentre = TestSupport.startMonitorCentre();
		database = monitorCentre.getDatabase();
		simulator = new Simulator();
		// window finds the frame by title, so the Simulator constructor must already have created
		// a frame titled "Simulator".
		view = (JFrame)window("Simulator");
	}

	@Test
	void loadingAFileConnectsItsVehiclesAndABadFileIsRefused(@TempDir Path folder) throws Exception {
		load(new File("data/simulation.txt"));
		JList list = find(view, JList.class).get(0);
		// The file names three vehicles, so the list, the database and the map must each hold
		// three.
		assertEquals(3, list.getModel().getSize());
		for(String registration : REGISTRATIONS)
			assertTrue(database.isVehicleExists(registration), registration);
		assertEquals(3, monitorCentre.getMapData().getVehicles().size());

		Path bad = folder.resolve("bad.txt");
		Files.writeString(bad, "vehicleReg = = END");
		// invokeLater, not invokeAndWait, because the click opens the chooser and the test thread
		// must stay free to answer it.
		SwingUtilities.invokeLater(() -> button("Load").doClick());
		chooseFile(bad.toFile());
		JOptionPane failed = TestSupport.waitForDialog("File Load Failed");
		// Answering closes the refusal dialog, so that a later waitForDialog does not find it
		// still showing.
		TestSupport.answer(failed, JOptionPane.OK_OPTION);
	}

	@Test
	void playDrivesTheVehiclesToTheirCarParksAndOut() throws Exception {
		load(new File("data/simulation.txt"));
		HashMap<String, Coordinate> expected = new HashMap<String, Coordinate>();
		expected.put("KX08ABC", CAR_PARK_2);
		expected.put("YB61VAN", CAR_PARK_1);
		expected.put("MC07BKE", CAR_PARK_2);
		HashMap<String, Boolean> arrived = new HashMap<String, Boolean>();
		boolean roadClosed = false;

		SwingUtilities.invokeAndWait(() -> button("Play").doClick());
		SwingUtilities.invokeAndWait(() -> button(">>").doClick());
		JProgressBar progress = find(view, JProgressBar.class).get(0);
		// pause and play again
		while(progress.getValue() < 5)
			Thread.sleep(10);
		SwingUtilities.invokeAndWait(() -> button("| |").doClick());
		Thread.sleep(200);
		// The first 200 ms lets any step already under way finish, and the value must then stay
		// the same for the next 500 ms.
		int paused = progress.getValue();
		Thread.sleep(500);
		assertEquals(paused, progress.getValue());
		SwingUtilities.invokeAndWait(() -> button("Play").doClick());

		// Samples every 10 ms until progress reaches 100. A vehicle counts as arrived if any
		// sample puts it within 0.001 of its expected car park.
		while(progress.getValue() < 100) {
			for(InCar car : simulator.getVehicles())
				if(CoordUtility.getDistTo(car.getCurrentLocation(), expected.get(car.getVehReg())) < 0.001)
					arrived.put(car.getVehReg(), true);
			// Road 2 must be seen closed in at least one sample and be open again at the end.
			roadClosed |= !road(2).getOpen();
			Thread.sleep(10);
		}
		assertEquals(3, arrived.size(), "arrived: " + arrived);
		assertTrue(roadClosed);
		assertTrue(road(2).getOpen());
		// the car and the van took their exits and gave their spaces back
		assertFalse(database.isVehicleParked("KX08ABC"));
		assertFalse(database.isVehicleParked("YB61VAN"));
		// MC07BKE is the only vehicle expected still to hold a space when the run ends.
		assertTrue(database.isVehicleParked("MC07BKE"));
		for(Vehicle dot : monitorCentre.getMapData().getVehicles())
			assertFalse(dot.getCentralCoordinate().getX() == 0.0, dot.toString());
	}

	@Test
	void doubleClickShowsAndHidesTheInCarWindowAndTheOverride() throws Exception {
		load(new File("data/simulation.txt"));
		JList list = find(view, JList.class).get(0);
		InCar second = simulator.getVehicles().get(1);
		SwingUtilities.invokeAndWait(() -> {
			list.setSelectedIndex(1);
			// A click count of 2 at (10, 30), dispatched straight to the list, reaches its mouse
			// listeners as a double click on the selected row.
			list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 30, 2, false));
		});
		assertTrue(second.getVisible());
		assertTrue(window("Vehicle Override").isShowing());
		// A second double click on the same row must hide both the in-car window and the override
		// window.
		SwingUtilities.invokeAndWait(() -> list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 30, 2, false)));
		assertFalse(second.getVisible());
		assertFalse(window("Vehicle Override").isShowing());
	}

	@Test
	void closingTheSimulatorTakesItsVehiclesOffTheMap() throws Exception {
		load(new File("data/simulation.txt"));
		// Each listener's windowClosing is called directly. Afterwards no registration from the
		// file may remain in the database or on the map.
		for(WindowListener listener : view.getWindowListeners())
			listener.windowClosing(new WindowEvent(view, WindowEvent.WINDOW_CLOSING));
		for(String registration : REGISTRATIONS)
			assertFalse(database.isVehicleExists(registration), registration);
		assertEquals(0, monitorCentre.getMapData().getVehicles().size());
	}

	/** Loads the file through the Load button and its file chooser. */
	private static void load(File file) throws Exception {
		SwingUtilities.invokeLater(() -> button("Load").doClick());
		chooseFile(file);
		// Play is expected to become enabled only once the Simulator holds its vehicles. The empty
		// invokeAndWait then lets any events still queued by the load run first.
		while(!button("Play").isEnabled() || simulator.getVehicles().isEmpty())
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> {});
	}

	private static void chooseFile(File file) throws Exception {
		JDialog dialog = TestSupport.waitForWindow("Load Simulator File");
		JFileChooser chooser = find(dialog, JFileChooser.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file.getAbsoluteFile());
			chooser.approveSelection();
		});
	}

	/**
	 * Returns the first button, in depth-first order, whose text equals the given text exactly.
	 */
	private static AbstractButton button(String text) {
		for(AbstractButton button : find(view, AbstractButton.class))
			if(button.getText().equals(text))
				return button;
		throw new AssertionError("no button " + text);
	}

	/**
	 * Frame.getFrames also returns frames that are hidden, which is why the override test checks
	 * isShowing.
	 */
	private static Frame window(String title) {
		for(Frame frame : Frame.getFrames())
			if(title.equals(frame.getTitle()))
				return frame;
		throw new AssertionError("no window " + title);
	}

	private static MapRoad road(int id) {
		return TestSupport.road(monitorCentre, id);
	}
}
