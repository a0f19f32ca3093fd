/*
 * Checks the map file parsers against the campus data folder: bus routes, vehicle types and car
 * park space counts are read in file order, and each parser still finishes when its file has no
 * END lines. Files are read from paths relative to the working directory, so the tests need to run
 * from the project root.
 */
package gvps.fileParsing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import gvps.generalObjects.BusRoute;
import gvps.generalObjects.CarPark;
import gvps.generalObjects.CarParkType;
import gvps.generalObjects.VehicleType;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileParsersTest {
	@Test
	void busRoutesAndVehicleTypesAreRead() {
		Vector<BusRoute> routes = new BusRouteFileParser("data/campus/bus_routes.txt").parse();
		assertEquals(1, routes.size());
		assertEquals(1, routes.get(0).id);
		assertEquals(9, routes.get(0).coordinates.size());
		// The second point of route 1 is (300, 398); the first point is at index 0.
		assertEquals(300.0, routes.get(0).coordinates.get(1).getX());
		assertEquals(398.0, routes.get(0).coordinates.get(1).getY());

		List<String> names = new ArrayList<String>();
		for(VehicleType type : new VehicleTypeFileParser("data/campus/vehicle_types.txt").parse())
			names.add(type.getName());
		// Names come back in the order the file lists them.
		assertEquals(List.of("car", "car_disabled", "van", "motor_cycle", "bus"), names);
	}

	@Test
	void carParkSpacesKeepTheirVehicleType() {
		Vector<CarPark> carParks = new CarParkFileParser("data/campus/carparks.txt").parse();
		assertEquals(2, carParks.size());
		List<String> types = new ArrayList<String>();
		for(CarParkType type : carParks.get(0).getCarParkTypes())
			types.add(type.getTypeName() + " " + type.getAmount());
		// Each space type keeps its file order; these four add up to 38 spaces in the first car
		// park.
		assertEquals(List.of("car 20", "car_disabled 4", "van 6", "motor_cycle 8"), types);
		assertEquals(262.0, carParks.get(0).getCentralCoordinate().getX());
	}

	@Test
	void aFileThatEndsWithoutEndIsReadToItsEnd(@TempDir Path folder) throws Exception {
		// A parser that kept waiting for END would never return; the preemptive timeout turns that
		// into a failure after 10 seconds instead of a run that hangs.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			assertEquals(4, new BuildingFileParser(withoutEnd(folder, "buildings.txt")).parse().size());
			assertEquals(1, new BusRouteFileParser(withoutEnd(folder, "bus_routes.txt")).parse().size());
			assertEquals(2, new CarParkFileParser(withoutEnd(folder, "carparks.txt")).parse().size());
			assertEquals(2, new EntranceFileParser(withoutEnd(folder, "entrances.txt")).parse().size());
			assertEquals(11, new RoadFileParser(withoutEnd(folder, "roads.txt")).parse().size());
			// Traffic signs are checked against the count parsed from the unaltered file rather
			// than against a fixed number.
			assertEquals(new TrafficSignFileParser("data/campus/traffic_signs.txt").parse().size(),
					new TrafficSignFileParser(withoutEnd(folder, "traffic_signs.txt")).parse().size());
			assertEquals(5, new VehicleTypeFileParser(withoutEnd(folder, "vehicle_types.txt")).parse().size());

			Path empty = Files.createFile(folder.resolve("empty.txt"));
			// An empty simulation file is expected to throw, with any exception type.
			assertThrows(Exception.class, () -> new SimulatorFileParser(empty.toString()).parse());
		});
	}

	/** A copy of the campus file with its END lines left out. */
	private static String withoutEnd(Path folder, String name) throws Exception {
		// Lines are trimmed before the match, so an END with spaces around it is removed too; the
		// copy is written to the temporary folder under the same name, and its path is returned.
		List<String> lines = new ArrayList<String>(Files.readAllLines(Path.of("data/campus", name)));
		lines.removeIf(line -> line.trim().equals("END"));
		return Files.write(folder.resolve(name), lines).toString();
	}
}
