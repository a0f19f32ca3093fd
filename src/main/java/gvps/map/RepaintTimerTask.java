package gvps.map;

import java.awt.Component;
import java.util.TimerTask;

/**
*	Calls repaint() on the target component each time the timer fires;
*	Map schedules it every 33ms to keep the frame rate
**/
public class RepaintTimerTask extends TimerTask
{
	Component target = null;
	public RepaintTimerTask(Component target)
	{
		this.target = target;
	}
	public void run() {
		// Runs on the Timer's own thread; repaint() only queues a paint request.
		target.repaint();
	}
}
