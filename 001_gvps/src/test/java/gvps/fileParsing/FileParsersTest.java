package gvps.fileParsing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gvps.generalObjects.BusRoute;
import gvps.generalObjects.CarPark;
import gvps.generalObjects.CarParkType;
import gvps.generalObjects.VehicleType;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class FileParsersTest {
	@Test
	void busRoutesAndVehicleTypesAreRead() {
		Vector<BusRoute> routes = new BusRouteFileParser("data/campus/bus_routes.txt").parse();
		assertEquals(1, routes.size());
		assertEquals(1, routes.get(0).id);
		assertEquals(9, routes.get(0).coordinates.size());
		assertEquals(300.0, routes.get(0).coordinates.get(1).getX());
		assertEquals(398.0, routes.get(0).coordinates.get(1).getY());

		List<String> names = new ArrayList<String>();
		for(VehicleType type : new VehicleTypeFileParser("data/campus/vehicle_types.txt").parse())
			names.add(type.getName());
		assertEquals(List.of("car", "car_disabled", "van", "motor_cycle", "bus"), names);
	}

	@Test
	void carParkSpacesKeepTheirVehicleType() {
		Vector<CarPark> carParks = new CarParkFileParser("data/campus/carparks.txt").parse();
		assertEquals(2, carParks.size());
		List<String> types = new ArrayList<String>();
		for(CarParkType type : carParks.get(0).getCarParkTypes())
			types.add(type.getTypeName() + " " + type.getAmount());
		assertEquals(List.of("car 20", "car_disabled 4", "van 6", "motor_cycle 8"), types);
		assertEquals(262.0, carParks.get(0).getCentralCoordinate().getX());
	}
}
