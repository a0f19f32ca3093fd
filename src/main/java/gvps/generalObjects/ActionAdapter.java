package gvps.generalObjects;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener whose actionPerformed does nothing. Subclasses override only what they need.
 */
public class ActionAdapter implements ActionListener
{
	//Invoked when an action occurs. 
	public void actionPerformed(ActionEvent e)
	{
	}
}
