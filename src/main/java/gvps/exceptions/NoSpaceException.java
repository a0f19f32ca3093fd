/*
 * Checked exception carrying a message, declared by both setDestination overloads of
 * CommsInterface.
 */
package gvps.exceptions;

public class NoSpaceException extends Exception{
	
	public NoSpaceException(String name)
	{
		super(name); 
	}
	
}
