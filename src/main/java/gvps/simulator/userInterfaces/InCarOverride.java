/*
 * Opens a small window for manually overriding one simulated vehicle. It shows the registration, a
 * speed scroll bar whose value is echoed in a label, and four arrow buttons that print a message
 * to standard output. The Take Control button toggles a flag that enables or disables the bar and
 * arrows together and swaps the button's own text. Simulator_View supplies the vehicle through
 * setVehicle and is told to hide it when the window closes.
 */
package gvps.simulator.userInterfaces;

import gvps.generalObjects.ActionAdapter;
import gvps.graphicalComponents.GVPS_Button;
import gvps.inCar.InCar;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JSeparator;

public class InCarOverride extends JFrame implements AdjustmentListener
	{

	/********************************************************************************************************************
	 * VARIABLES
	 ********************************************************************************************************************/
    private Simulator_View simView;
	private InCar veh;
	/**
	 * True while the user holds control. The button text mirrors it, and the close handler reads
	 * that text to release control.
	 */
	private boolean control = false;

	private JLabel vehReg;

	private GVPS_Button btnControl;
	private JLabel lblCurrentSpeed;
	private JScrollBar scrollSpeed;
	
	private JButton btnUp;
	private JButton btnDown;
	private JButton btnLeft;
	private JButton btnRight;
	
	
	/********************************************************************************************************************
	 * CONSTRUCTOR
	 ********************************************************************************************************************/
	public InCarOverride(Simulator_View simView)
		{
        
        this.simView = simView;
		
        setLayout(new GridBagLayout());
		
		GridBagConstraints constraints = new GridBagConstraints();
		// One bold 14-point font is shared by the three heading labels.
		Font labelFont = new Font(null, Font.BOLD, 14);
		
		///////////////////////////////////////
		// ADD VEHICLE MONITOR FRAME COMPONENTS
		///////////////////////////////////////

		// VEHICLE REGISTRATION
		vehReg = new JLabel("Registration: --");
		vehReg.setFont(labelFont);
		// The registration label spans both grid columns, so it sits above the left and right
		// arrow pair.
		constraints.gridwidth = 2;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.insets = new Insets(5, 10, 10, 5);
		add(vehReg, constraints);

		btnControl = new GVPS_Button("Take Control");
		btnControl.setPreferredSize(new Dimension(140, 35));
		btnControl.addActionListener(new ActionAdapter()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				// One flag drives all five controls, so they are always enabled or disabled
				// together, and the text names what the next click will do.
				control = !control;

				scrollSpeed.setEnabled(control);

				btnUp.setEnabled(control);
				btnDown.setEnabled(control);
				btnLeft.setEnabled(control);
				btnRight.setEnabled(control);

				btnControl.setText(control ? "Release Control" : "Take Control");
			}
		});
		// The same constraints object is reused for every component, so each later add inherits
		// any field not reset, such as gridwidth 2 until the left arrow's row.
		constraints.gridx = 0;
		constraints.gridy = 1;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = new Insets(5, 10, 10, 10);
		add(btnControl, constraints);

		// SEPARATOR
		constraints.gridy = 2;
		// From here on, weightx and HORIZONTAL fill let the separator, speed label and scroll bar
		// stretch across the window.
		constraints.weightx = 1.0;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.insets = new Insets(10, 10, 5, 10);
		JSeparator sep = new JSeparator(JSeparator.HORIZONTAL);
		add(sep, constraints);

		// SPEED
		lblCurrentSpeed = new JLabel("Speed: 0");
		lblCurrentSpeed.setFont(labelFont);
		constraints.gridy = 3;
		constraints.anchor = GridBagConstraints.LINE_START;
		add(lblCurrentSpeed, constraints);

		// A horizontal bar starting at 50, with range 0 to 100 and zero extent, so 100 itself can
		// be reached. It stays disabled until control is taken.
		scrollSpeed = new JScrollBar(JScrollBar.HORIZONTAL, 50, 0, 0, 100);
		scrollSpeed.setEnabled(false);
		// The window is its own listener, so moving the bar updates the speed label through
		// adjustmentValueChanged.
		scrollSpeed.addAdjustmentListener(this);
		constraints.gridy = 4;
		constraints.anchor = GridBagConstraints.CENTER;
		constraints.insets = new Insets(5, 10, 5, 10);
		add(scrollSpeed, constraints);

		JLabel lblDirection= new JLabel("Direction");
		lblDirection.setFont(labelFont);
		constraints.gridy = 5;
		constraints.anchor = GridBagConstraints.LINE_START;
		add(lblDirection, constraints);

		// Icons load from img/ on the classpath. A missing resource gives a null URL, and the
		// ImageIcon constructor then throws NullPointerException.
		btnUp = new JButton(new ImageIcon(getClass().getClassLoader().getResource("img/Override_Up.png")));
		btnUp.setFocusPainted(false);
		btnUp.setEnabled(false);
		btnUp.addActionListener(new ActionAdapter(){@Override
											public void actionPerformed(ActionEvent ae){
												System.out.println("FORCE: up");
												}
										});
		constraints.gridy = 6;
		// Fill is reset to NONE so the arrow buttons keep their icon size instead of stretching.
		constraints.fill   = GridBagConstraints.NONE;
		constraints.anchor = GridBagConstraints.CENTER;
		add(btnUp, constraints);

		btnLeft = new JButton(new ImageIcon(getClass().getClassLoader().getResource("img/Override_Left.png")));
		btnLeft.setFocusPainted(false);
		btnLeft.setEnabled(false);
		btnLeft.addActionListener(new ActionAdapter(){@Override
											public void actionPerformed(ActionEvent ae){
												System.out.println("FORCE: left");
												}
										});
		constraints.gridy = 7;
		// Left and right share row 7, one column each. Left hugs the right edge of column 0 and
		// right the left edge of column 1, so they meet in the middle.
		constraints.gridwidth = 1;
		constraints.anchor = GridBagConstraints.LINE_END;
		add(btnLeft, constraints);
		
		btnRight = new JButton(new ImageIcon(getClass().getClassLoader().getResource("img/Override_Right.png")));
		btnRight.setFocusPainted(false);
		btnRight.setEnabled(false);
		btnRight.addActionListener(new ActionAdapter(){@Override
											public void actionPerformed(ActionEvent ae){
												System.out.println("FORCE: right");
												}
										});
		constraints.gridx = 1;
		constraints.anchor = GridBagConstraints.LINE_START;
		add(btnRight, constraints);

		btnDown = new JButton(new ImageIcon(getClass().getClassLoader().getResource("img/Override_Down.png")));
		btnDown.setFocusPainted(false);
		btnDown.setEnabled(false);
		btnDown.addActionListener(new ActionAdapter(){@Override
											public void actionPerformed(ActionEvent ae){
												System.out.println("FORCE: down");
												}
										});
		constraints.gridx = 0;
		constraints.gridy = 8;
		// gridwidth returns to 2 so the down arrow centres under both columns, like the up arrow.
		constraints.gridwidth = 2;
		constraints.weightx = 1.0;
		constraints.anchor = GridBagConstraints.CENTER;
		add(btnDown, constraints);

		
		///////////////////////////////////////
		// ADD WINDOW LISTENER
		///////////////////////////////////////
		addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent e)
			{
				// Control is released through a real click, so the flag, widgets and text reset
				// exactly as in a manual release before the view is told to hide the vehicle.
				if (btnControl.getText().equals("Release Control"))
				{
					btnControl.doClick();
				}
				simView.hideVehicle();
			}
		});

		///////////////////////////////////////
		// SET FRAME TITLE AND SIZE
		///////////////////////////////////////
		setSize(300, 400);
		setResizable(false);
		setTitle("Vehicle Override");
		// The window listener above is the only handling of a close request.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		}

	@Override
	public void setVisible(boolean aFlag)
	{
		super.setVisible(aFlag);

		Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// The window is repositioned on every call, showing or hiding, to sit 5 pixels from the
		// bottom-right of the usable screen.
		setLocation(bounds.width - this.getWidth() - 5, bounds.height - this.getHeight() - 5);
	}

	/********************************************************************************************************************
	 * setVehicle()
	 ********************************************************************************************************************/
	public void setVehicle(InCar aVeh)
	{
		veh = aVeh;

		// aVeh must be non-null. The speed label is refreshed from the bar, whose value carries
		// over from the previous vehicle.
		vehReg.setText("Registration: " + veh.getVehReg());

		lblCurrentSpeed.setText("Speed: " + scrollSpeed.getValue());
	}
	
	/********************************************************************************************************************
	 * adjustmentValueChanged()
	 ********************************************************************************************************************/
	public void adjustmentValueChanged(AdjustmentEvent e)
	{
		// Shows the bar's value as it moves. For example, dragging to 75 shows "Speed: 75".
		lblCurrentSpeed.setText("Speed: " + e.getValue());
	}


	}
