package gvps.monitorCentre;

import gvps.monitorCentre.userInterfaces.MonitorCentre_View;

/**
 * A thread that is used purely for updating the details panel of the information.
 * This ensures that the monitor centre controller is only doing the work for handling comms.
 * The thread also runs at a low priority, so it should not slow down the rest of the application, and
 * can be suspended and resumed.
 */
public class DetailsPanelUpdateThread extends Thread
{
	/** The view to be updated.*/
	private MonitorCentre_View view;		//The view to be updated

	/** Boolean flag to set false when the thread is to be terminated.*/
	private volatile boolean running = true;

	/** A boolean flag to indicate if the thread is currently suspended or not.*/
	private volatile boolean notSuspended = false;

	/** The constructor for the thread.
	 * The thread is given a low priority.*/
	public DetailsPanelUpdateThread(MonitorCentre_View view)
	{
		super();
		this.view = view;
		this.setPriority(MIN_PRIORITY);
	}

	/** A method that can be called to stop the thread from executing (still where the
	 * thread was, just a change to the flag notSuspended)*/
	public void suspendThread()
	{
		notSuspended = false;
	}
	/** A method that can be called to let the thread continue updating (just a change
	 * to the flag notSuspended)*/
	public void resumeThread()
	{
		notSuspended = true;
	}
	/** A method to set the variable that indicates the thread should be terminated.*/
	public void terminate()
	{
		running = false;
	}

	/** Run method. Will sleep for one second in between updates. If it is prevented from sleeping
	 * then it is considered an error. If it is allowed to run and the thread is not suspended, the
	 * details view should update.*/
	public void run()
	{
		// running is only checked once per pass, so terminate() takes effect after the current
		// sleep and update, up to about a second later.
		while(running)
		{
			try
			{
				// sleep is static and always pauses the calling thread, which here is this thread.
				Thread.currentThread().sleep(1000);
				if(notSuspended)
				{
					// notSuspended starts false, so no updates happen until resumeThread() is
					// called.
					view.updateViewsDetails();
				}
			}
			catch(InterruptedException e)
			{
				// An interrupt only shows an error. The loop keeps going while running is true.
				view.showErrorMsg("Details Update", "Failed to \"sleep\" the automatic updates for the details panel");
			}
		}
	}
}
