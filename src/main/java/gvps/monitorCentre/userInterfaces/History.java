/*
 * Keeps a back/forward history of shown panels in one static list with a cursor. initialise and
 * clear reset it to the first panel, add drops entries after the cursor, and back and forward move
 * the cursor without bounds checks, so callers check getLocationInHistory first.
 */
package gvps.monitorCentre.userInterfaces;

import java.util.Vector;

import javax.swing.JPanel;

public class History
{

	private static Vector<JPanel> panelHistory = new Vector<JPanel>();
	private static int location = -1;	// -1 means no history
	
	public static int FRONT = 1, MIDDLE = 2, END = 3, EMPTY = 4;
	
	public static void initialise(JPanel p)
	{
		location = 0;
		panelHistory.setSize(location+1);
		panelHistory.set(location, p);
	}
	
	public static JPanel clear()
	{
		location = 0;
		panelHistory.setSize(location+1);
		return panelHistory.get(location);
	}
	
	public static void add(JPanel p)
	{
		// Sizing to the new location plus one cuts off forward entries, e.g. at location 1 of 4
		// entries, add leaves 3 with the new panel at index 2.
		panelHistory.setSize(++location+1);
		panelHistory.set(location, p);
	}
	
	public static JPanel back()
	{
		return panelHistory.get(--location);
	}
	
	public static JPanel forward()
	{
		return panelHistory.get(++location);
	}
	
	// Returns FRONT, END, MIDDLE or EMPTY
	public static int getLocationInHistory()
	{
		// With one entry, location 0 is also the last index, so it falls through to EMPTY.
		if (location == 0 && location < panelHistory.size()-1)
		{
			return FRONT;
		}
		else if (location == panelHistory.size()-1 && location > 0)
		{
			return END;
		}
		else if (location < panelHistory.size()-1 && location > 0)
		{
			return MIDDLE;
		}
		else
		{
			return EMPTY;
		}
	}
}
