package gvps.simulator.events;

import gvps.simulator.comms.SimulatorCommsSystem;

/**
 * An event of a simulation file, fired by the SimulatorTimer at its execution time.
 */
public abstract class SimulatorEvent {
	/** The time of the event, in the simulation file's units */
	int executionTime;
	/** The keyword of the event in the simulation file */
	String type;

	public SimulatorEvent(int executionTime, String type) {
		this.executionTime = executionTime;
		this.type = type;
	}

	public int getExecutionTime() {
		return executionTime;
	}

	/**
	 * Carries out the event.
	 * @param comms the simulator's link to the monitor centre
	 */
	public abstract void performAction(SimulatorCommsSystem comms);
}
