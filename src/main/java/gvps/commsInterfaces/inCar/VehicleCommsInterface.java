/*
 * RMI callback through which a vehicle is told a road's availability, by road ID.
 */
package gvps.commsInterfaces.inCar;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface VehicleCommsInterface extends Remote{

	public void updateRoadStatus(int roadID, boolean roadAvailability) throws RemoteException; 

}
