/*
 * A scenario event that puts its vehicle on the map at the given entrance and then sets its
 * destination.
 */
package gvps.simulator.events;

import gvps.inCar.InCar;
import gvps.simulator.comms.SimulatorCommsSystem;

public class NewVehicleEntranceEvent extends SimulatorEvent{
	int entrance;
	InCar vehicle;
	String destination;

	public NewVehicleEntranceEvent(int startTime,int entrance, InCar vehicle, String destination){
		super(startTime, "newVehicleAtEntrance");
		this.entrance = entrance;
		this.vehicle = vehicle;
		this.destination = destination;
	}

	@Override
	public void performAction(SimulatorCommsSystem comms){
		// Entry happens first, so the destination is set on a vehicle that is already on the map.
		vehicle.enterMap(entrance);
		vehicle.setDestination(destination);

	}

}
