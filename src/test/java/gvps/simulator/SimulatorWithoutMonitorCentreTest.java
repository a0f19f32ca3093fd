/*
 * Runs Simulator.main on its own thread with no Monitor Centre running. It expects a "Remote
 * Error" dialog whose message contains "Connection refused", then closes that dialog with OK.
 */
package gvps.simulator;

import static org.junit.jupiter.api.Assertions.assertTrue;

import gvps.monitorCentre.TestSupport;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.Test;

class SimulatorWithoutMonitorCentreTest {
	@Test
	void theSimulatorSaysWhenNoMonitorCentreRuns() throws Exception {
		new Thread(() -> Simulator.main(new String[0])).start();
		JOptionPane error = TestSupport.waitForDialog("Remote Error");
		assertTrue(error.getMessage().toString().contains("Connection refused"), error.getMessage().toString());
		TestSupport.answer(error, JOptionPane.OK_OPTION);
	}
}
