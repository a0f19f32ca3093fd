package gvps.generalObjects;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Nothing special, just provides an implementation for ListSelectionListener
 * which does nothing so less work has to be done when a cursory action is needed
 * for table selection.
 */
public class ListSelectionAdapter implements ListSelectionListener
{
  /**
   * Ignores every selection change; subclasses override this to react.
   */
  public void valueChanged (ListSelectionEvent e)
  {
    //do nothing
  }


}
