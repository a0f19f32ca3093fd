/*
 * A scenario event that, when fired, sends its vehicle to the given exit and then tells the server
 * the vehicle has left.
 */
package gvps.simulator.events;

import gvps.inCar.InCar;
import gvps.simulator.comms.SimulatorCommsSystem;

public class ExitEvent extends SimulatorEvent{
	InCar vehicle;
	int entrance;
	public ExitEvent(int startTime, int entrance, InCar vehicle){
		super(startTime, "exit");
        this.vehicle = vehicle;
		this.entrance = entrance;
	}

	@Override
	public void performAction(SimulatorCommsSystem comms){
        vehicle.getExit(entrance);
        vehicle.informServerOfExit();
	}

}
