/*
 * Checked exception declared by CommsInterface.connect, built with or without a message.
 */
package gvps.exceptions;

public class VehicleAlreadyRegisteredException extends Exception{
	
	public VehicleAlreadyRegisteredException(){		
	}
	
	public VehicleAlreadyRegisteredException(String name){
		super(name);	
	}
}
