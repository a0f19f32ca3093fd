/*
 * A scenario event that, when its time comes, gives an existing vehicle a new destination. The
 * comms link passed in is not used.
 */
package gvps.simulator.events;

import gvps.inCar.InCar;
import gvps.simulator.comms.SimulatorCommsSystem;

public class NewDestinationEvent extends SimulatorEvent{
	InCar vehicle;
	String destination;
	public NewDestinationEvent(int startTime, InCar vehicle, String destination){
		super(startTime, "newDestination");
		this.vehicle = vehicle;
		this.destination = destination;
	}

	@Override
	public void performAction(SimulatorCommsSystem comms){
		vehicle.setDestination(destination);
	}

}
