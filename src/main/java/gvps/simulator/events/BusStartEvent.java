/*
 * A scenario event that holds a route number. Its action does nothing when fired.
 */
package gvps.simulator.events;

import gvps.simulator.comms.SimulatorCommsSystem;

public class BusStartEvent extends SimulatorEvent{
	int route;
	public BusStartEvent(int startTime, int route){
		super(startTime, "busStart");
		this.route = route;
	}

	@Override
	public void performAction(SimulatorCommsSystem comms){

	}

}
