package gvps.simulator.events;

import gvps.simulator.comms.SimulatorCommsSystem;

import java.rmi.RemoteException;

public class RoadOpenEvent extends SimulatorEvent{
	int segment;
	public RoadOpenEvent(int startTime, int road){
		super(startTime, "routeUnblocked");
		this.segment = road;
	}

	@Override
	public void performAction(SimulatorCommsSystem comms){
		try
		{
			// Reports the segment as open. After a RemoteException the link to the Monitor Centre is
			// made again and the road reported once more.
			comms.updateRoad(segment, true);
		}
		catch (RemoteException ex)
		{
			System.out.println("oh dear!");
			comms.reconnect();
			performAction(comms);
		}
	}
}
