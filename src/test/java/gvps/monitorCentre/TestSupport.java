package gvps.monitorCentre;

import gvps.generalObjects.MapRoad;
import gvps.generalObjects.Vehicle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * What the tests share: a Monitor Centre started on an empty database, and the dialogs and
 * components of the windows.
 */
public class TestSupport {
	/** Deletes every stored map, with its vehicles, so that the next start loads ./data. */
	public static void emptyDatabase() {
		Database database = new Database();
		for(String map : database.getMapNames())
			database.deleteMap(map);
	}

	/** Starts the Monitor Centre as its main does, on an empty database. */
	public static MonitorCentre startMonitorCentre() {
		emptyDatabase();
		return new MonitorCentre();
	}

	/** The road of the Monitor Centre's map with this id. */
	public static MapRoad road(MonitorCentre monitorCentre, int id) {
		for(MapRoad road : monitorCentre.getMapData().getRoads())
			if(road.getId() == id)
				return road;
		throw new AssertionError("no road " + id);
	}

	/** The vehicle of the Monitor Centre's map with this registration. */
	public static Vehicle vehicle(MonitorCentre monitorCentre, String registration) {
		for(Vehicle vehicle : monitorCentre.getMapData().getVehicles())
			if(vehicle.getRegistration().equals(registration))
				return vehicle;
		throw new AssertionError("no vehicle " + registration);
	}

	/** Waits up to 20 s for a shown dialog with this title. */
	public static JDialog waitForWindow(String title) throws InterruptedException {
		for(int i = 0; i < 200; i++) {
			for(Window window : Window.getWindows())
				if(window instanceof JDialog && window.isShowing() && title.equals(((JDialog)window).getTitle()))
					return (JDialog)window;
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog " + title);
	}

	/** Waits up to 20 s for a shown dialog with this title and returns its option pane. */
	public static JOptionPane waitForDialog(String title) throws InterruptedException {
		return find(waitForWindow(title), JOptionPane.class).get(0);
	}

	/** Closes the dialog of the pane as if the user had chosen the value. */
	public static void answer(final JOptionPane pane, final Object value) throws Exception {
		SwingUtilities.invokeAndWait(() -> pane.setValue(value));
	}

	/** Every component of the type under the container, in depth-first order. */
	public static <T> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for(Component c : container.getComponents()) {
			if(type.isInstance(c))
				found.add(type.cast(c));
			if(c instanceof Container)
				found.addAll(find((Container)c, type));
		}
		return found;
	}
}
