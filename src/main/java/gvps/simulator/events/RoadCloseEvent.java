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
			// Reports the road as closed. After a RemoteException the link to the Monitor Centre is
			// made again and the road reported once more.
			comms.updateRoad(road, false);
		}
		catch (RemoteException ex)
		{
			System.out.println("oh dear!");
			comms.reconnect();
			performAction(comms);
		}
	}

}
