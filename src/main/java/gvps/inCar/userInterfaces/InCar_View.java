package gvps.inCar.userInterfaces;

import gvps.generalObjects.ActionAdapter;
import gvps.generalObjects.BuildingDetails;
import gvps.graphicalComponents.GVPS_Button;
import gvps.inCar.Audio;
import gvps.inCar.InCar;
import gvps.map.Map;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * The in-car window: the map turning with the car, and the buttons to choose a destination or the
 * nearest exit.
 */
@SuppressWarnings("serial")
public class InCar_View extends JFrame {
	/** The controlling in-car system */
	private InCar inCar;
	/** The map shown, set once the startup data has arrived */
	private Map map;

	/**
	 * This method creates the window; it stays hidden until setVisible(true)
	 * @param inCar The controlling in-car system
	 */
	public InCar_View(final InCar inCar) {
		this.inCar = inCar;

		JPanel buttons = new JPanel();
		GVPS_Button btnDestination = new GVPS_Button("Destination");
		btnDestination.addActionListener(new ActionAdapter() {
			public void actionPerformed(ActionEvent evt) {
				// The selected map object is the destination. With none, the list of buildings is
				// offered.
				inCar.setDestination(map.getCurrentSelectedObj());
			}
		});
		buttons.add(btnDestination);
		GVPS_Button btnExit = new GVPS_Button("Exit");
		btnExit.addActionListener(new ActionAdapter() {
			public void actionPerformed(ActionEvent evt) {
				inCar.getNearestExit();
			}
		});
		buttons.add(btnExit);
		add(buttons, BorderLayout.SOUTH);

		// The first window listener; the simulator replaces it so that closing only hides the
		// window.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				inCar.disconnect();
				inCar.systemExiting();
			}
		});

		setTitle(inCar.getVehReg());
		setDefaultCloseOperation(EXIT_ON_CLOSE);
	}

	/**
	 * This method shows the given map in the window
	 * @param map The map of the site
	 */
	public void setMap(Map map) {
		this.map = map;
		map.setPreferredSize(new Dimension(500, 500));
		add(map, BorderLayout.CENTER);
		pack();
	}

	/**
	 * This method asks the driver to choose a building and sends the choice to the in-car system
	 * @param buildingDetails The buildings that may be chosen
	 */
	public void showDialog_SelectDest(Vector<BuildingDetails> buildingDetails) {
		new Audio(this).play(Audio.SELECT_DEST);
		Object dest = JOptionPane.showInputDialog(this, "Please select your destination", "Destination", JOptionPane.QUESTION_MESSAGE, null, buildingDetails.toArray(), null);
		// Cancelling leaves the current destination as it is.
		if(dest != null)
			inCar.setDestination(dest.toString());
	}

	/**
	 * Displays an Error Message Dialog.
	 * 
	 * @param title - The Title of the Dialog
	 * @param msg - The Message to be Displayed
	 */
	public void showErrorMsg(String title, String msg) {
		JOptionPane.showMessageDialog(this, msg, title, JOptionPane.ERROR_MESSAGE);
	}

	public boolean getVisible() {
		return isVisible();
	}
}
