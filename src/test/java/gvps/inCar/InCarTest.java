/*
 * Runs whole in-car systems against one Monitor Centre that is started once for the class. Each
 * test creates cars with their own registration, enters them at an entrance, drives them tick by
 * tick as the simulator does, and checks where they end up and what the database holds. Dialogs
 * are answered from the test thread, so any action that opens one is started on another thread or
 * queued on the event thread. Every test ends by closing the car's window, which disconnects it,
 * because all tests share the monitor centre and its database.
 */
package gvps.inCar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import csc240.avps.db.Coordinate;

import gvps.generalObjects.CoordUtility;
import gvps.generalObjects.Vehicle;
import gvps.graphicalComponents.GVPS_Button;
import gvps.map.Map;
import gvps.monitorCentre.Database;
import gvps.monitorCentre.MonitorCentre;
import gvps.monitorCentre.TestSupport;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** In-car systems connected over RMI to a Monitor Centre started on the campus map. */
class InCarTest {
	/**
	 * These are where a car entered at entrance 2 starts, where the nearest exit leads the EXIT
	 * car, and the centre of car park 2.
	 */
	private static final Coordinate CAR_PARK_2 = new Coordinate(748, 578), EAST_GATE = new Coordinate(770, 342);
	private static MonitorCentre monitorCentre;
	private static Database database;

	@BeforeAll
	static void start() {
		monitorCentre = TestSupport.startMonitorCentre();
		database = monitorCentre.getDatabase();
	}

	@Test
	void aCarConnectsEntersAndReportsWhereItIs() throws Exception {
		InCar car = new InCar("START 1", "car");
		car.enterMap(2);
		assertNear(EAST_GATE, car.getCurrentLocation());
		assertTrue(database.isVehicleExists("START 1"));
		Map map = TestSupport.find(car.getGUI(), Map.class).get(0);
		assertEquals(11, map.getMapData().getRoads().size());
		// The test expects the monitor centre's copy of the position to have caught up within 1.5
		// seconds.
		Thread.sleep(1500);
		assertNear(EAST_GATE, TestSupport.vehicle(monitorCentre, "START 1").getCentralCoordinate());

		// a car told where it already is keeps its heading, and the map stays drawable
		car.updatePosition(car.getCurrentLocation());
		// A NaN anywhere in the map's transform makes its determinant NaN, so this checks that a
		// move of zero length leaves none.
		assertFalse(Double.isNaN(map.getCurrentTransform().getDeterminant()));
		// a click in the car's map replaces what was selected
		for(int i = 0; i < 2; i++)
			map.mouseClicked(new MouseEvent(map, MouseEvent.MOUSE_CLICKED, 0, 0, 250, 200, 1, false));
		// Two clicks at the same point leave exactly one object: the second click neither adds a
		// copy (2) nor clears the choice (0).
		assertEquals(1, map.getSelectedObjects().size());
		leave(car);
	}

	@Test
	void aNonNumberEntranceShowsAnError() throws Exception {
		// main blocks on its modal error dialog, so it runs on its own thread while this thread
		// finds the dialog and answers it.
		new Thread(() -> InCar.main(new String[] {"x"})).start();
		JOptionPane error = TestSupport.waitForDialog("Error");
		assertEquals("Invalid Entrance parameter, must of type 'int'", error.getMessage());
		TestSupport.answer(error, JOptionPane.OK_OPTION);
	}

	@Test
	void aBuildingChosenFromTheListLeadsToTheNearestCarParkWithSpace() throws Exception {
		InCar car = new InCar("CHOOSE", "car");
		car.enterMap(1);
		for(GVPS_Button button : TestSupport.find(car.getGUI(), GVPS_Button.class))
			if(button.getText().equals("Destination"))
				SwingUtilities.invokeLater(button::doClick);
		JOptionPane choice = TestSupport.waitForDialog("Destination");
		// with no sound device the spoken prompt fails with a message of its own
		Thread.sleep(500);
		for(Window window : Window.getWindows())
			if(window instanceof JDialog && window.isShowing() && ((JDialog)window).getTitle().equals("Playback Failure"))
				TestSupport.answer(TestSupport.find((JDialog)window, JOptionPane.class).get(0), JOptionPane.OK_OPTION);
		// The list holds building objects; the one whose text is Computer Science is set as the
		// answer, and the view passes it on by its text.
		Object computerScience = null;
		for(Object building : choice.getSelectionValues())
			if(building.toString().equals("Computer Science"))
				computerScience = building;
		choice.setInputValue(computerScience);
		TestSupport.answer(choice, JOptionPane.OK_OPTION);
		// the space is held during the button's action; the route is set before that action ends
		while(!database.isVehicleParked("CHOOSE"))
			Thread.sleep(100);
		// An empty task that has run on the event thread means the queued button action has
		// finished.
		SwingUtilities.invokeAndWait(() -> {});

		drive(car, 3000);
		assertNear(CAR_PARK_2, car.getCurrentLocation());
		// One car space in car park 2 is now held for CHOOSE.
		assertEquals(29, database.getCarParksFreeSpaces(2, "car"));
		leave(car);
	}

	@Test
	void aRoadClosedAtTheMonitorCentreReroutesTheCar() throws Exception {
		InCar car = new InCar("DETOUR", "car");
		InCar other = new InCar("OTHER", "van");
		car.enterMap(1);
		other.enterMap(2);
		assertTrue(car.setDestination("Computer Science") != null);
		// Road 2 is closed after the route is set, so the car has to be rerouted through the
		// status update it is sent.
		monitorCentre.roadStatusUpdate(2, false);
		for(Coordinate p : drive(car, 3000))
			assertFalse(p.getX() > 310 && p.getX() < 490 && p.getY() > 395 && p.getY() < 405, "on the closed road at " + p);
		assertNear(CAR_PARK_2, car.getCurrentLocation());
		// The road is reopened before leaving, because the monitor centre is shared with the other
		// tests.
		monitorCentre.roadStatusUpdate(2, true);
		leave(car);
		leave(other);
	}

	@Test
	void theNearestExitIsRoutedAndClosingTheWindowRemovesTheCar() throws Exception {
		InCar car = new InCar("EXIT", "car");
		car.enterMap(1);
		car.setDestination("Sports Hall");
		drive(car, 3000);
		// The nearest exit is asked for after 3000 ticks of driving toward the Sports Hall.
		car.getNearestExit();
		drive(car, 3000);
		assertNear(EAST_GATE, car.getCurrentLocation());

		leave(car);
		assertFalse(database.isVehicleExists("EXIT"));
		for(Vehicle vehicle : monitorCentre.getMapData().getVehicles())
			assertFalse(vehicle.getRegistration().equals("EXIT"));
	}

	private static void assertNear(Coordinate expected, Coordinate actual) {
		// Positions must agree to within 0.001 of a unit in straight-line distance.
		assertTrue(CoordUtility.getDistTo(expected, actual) < 0.001, "expected " + expected + " but was " + actual);
	}

	/** Moves the car along its route as the simulator does, and returns where it went. */
	private static List<Coordinate> drive(InCar car, int ticks) {
		// One continueMoving call per tick; the list keeps the position after each move, so its
		// size equals ticks.
		List<Coordinate> positions = new ArrayList<Coordinate>();
		for(int i = 0; i < ticks; i++) {
			car.continueMoving();
			positions.add(car.getCurrentLocation());
		}
		return positions;
	}

	/** Closes the car's window as its driver would. */
	private static void leave(InCar car) {
		// Calls windowClosing on every listener directly rather than posting an event, so the
		// view's listener disconnects the car and ends its system before this returns.
		for(WindowListener listener : car.getGUI().getWindowListeners())
			listener.windowClosing(new WindowEvent(car.getGUI(), WindowEvent.WINDOW_CLOSING));
	}
}
