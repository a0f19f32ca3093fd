package gvps.generalObjects;

import java.io.Serializable;

/**
 * A kind of vehicle named in the data files (for example car, van or motor_cycle).
 */
public class VehicleType implements Serializable {
	/** The name of the vehicle type */
	private String name;

	/**
	 * Creates a <code>VehicleType</code> with the given name.
	 * @param name the name of the vehicle type
	 */
	public VehicleType(String name) {
		this.name = name;
	}

	/**
	 * Gets the name of the vehicle type.
	 * @return the name of the vehicle type
	 */
	public String getName() {
		return name;
	}
}
