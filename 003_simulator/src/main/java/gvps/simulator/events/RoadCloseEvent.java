package gvps.simulator.events;

import gvps.simulator.comms.SimulatorCommsSystem;

import java.rmi.RemoteException;

public class RoadCloseEvent extends SimulatorEvent{
	int road;
	public RoadCloseEvent(int startTime, int road){
		super(startTime, "routeBlocked");
		this.road = road;
	}

	@Override
	public void performAction(SimulatorCommsSystem comms){
		try
		{
			// Reports the road as closed. A RemoteException is only printed, and the simulation
			// carries on.
			comms.updateRoad(road, false);
		}
		catch (RemoteException ex)
		{
			System.out.println("oh dear!");
		}
	}

}
