package gvps.inCar;

import csc240.avps.db.Coordinate;

import gvps.inCar.comms.VehicleCommsSystem;

import java.rmi.RemoteException;
import java.util.TimerTask;

/**
 * Object of this class is held within a timer to ensure a constant feed of the correct data
 *
 */
public class LocationUpdateTimerTask extends TimerTask {
	private InCar inCar;
	private VehicleCommsSystem comms;
	private String vehReg;
	private String vehType;
	
	/**
	 * This method creates an instance of this object
	 * @param inCar Reference to the controlling InCar object
	 * @param comms Reference to the communications system to carry our the connection with the monitors
	 * @param vehReg The vehicles registrations
	 * @param vehType The type of vehicle being used
	 */
	public LocationUpdateTimerTask(InCar inCar, VehicleCommsSystem comms, String vehReg, String vehType) {
		this.inCar = inCar;
		this.comms = comms;
		this.vehReg = vehReg;
		this.vehType = vehType;
	}
	
	/**
	 * This method runs each period and updates alll the necassary details about the current position of the
	 * vehicle to the monitor centre/Traffic system.
	 */
	public void run() {
		// Runs on the timer thread once a second.
		try {
			Coordinate crd = inCar.getCurrentLocation();
			// In the shown InCar both checks return false, so every run sends a location update.
			if(inCar.hasVehicleArrived(crd)) {
				comms.carParked(vehReg);
			} else if(inCar.isHeadingForExit(crd)) {
				comms.carExiting(vehReg);
				// Cancelling the timer ends the periodic updates after this run.
				inCar.disconnect();
			} else {
				comms.updateLocation(vehReg, crd, vehType);
			}
		} catch (RemoteException re) {
			// A remote failure replaces this timer with a new one after reconnecting. The current
			// run finishes first.
			inCar.restartTimer();
		}
	}
}
