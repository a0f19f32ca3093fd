package gvps.generalObjects;

import java.io.Serializable;

/**
 * Represents a <code>CarParkType</code> object which denotes the amount of places and its type of car in a Carpark.
 *
 */

public class CarParkType implements Serializable {
	/** The name of the type */
	private String typeName;
	/** The total amount of car spaces for a give type of car. */
	private int amount;

	/**
	 * Creates a <code>CarParkType</code> with the given name and amount.
	 * @param type the name of the <code>CarParkType</code>
	 * @param amount the amount of spaces for this type.
	 */
	public CarParkType(String type,int amount){
		this.typeName = type;
		this.amount = amount;

	}
	
	/**
	 * Creates a <code>CarParkType</code> with the given vehicle type and amount.
	 * @param type the vehicle type whose name is used for this <code>CarParkType</code>
	 * @param amount the amount of spaces for this type.
	 */
	public CarParkType(VehicleType type,int amount)
	{
	this(type.getName(),amount);
	}

	/**
	 * Gets the name of the type.
	 * 
	 * @return the name of the type.
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * Gets the amount for this typeName.
	 * @return the amount for this typeName.
	 */
	public int getAmount() {
		return amount;
	}


}
