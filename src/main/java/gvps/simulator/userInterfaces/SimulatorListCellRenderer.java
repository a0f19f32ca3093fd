/*
 * Draws each entry of a JList of InCar vehicles as a two-row panel: fixed captions on the left,
 * the vehicle's registration and type on the right, and a grey rule beneath. One panel instance
 * serves every cell and is refilled each time the list asks for a component.
 */
package gvps.simulator.userInterfaces;

import gvps.inCar.InCar;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class SimulatorListCellRenderer extends JPanel implements ListCellRenderer
	{

	/********************************************************************************************************************
	 * VARIABLES
	 ********************************************************************************************************************/
	private JLabel lblVehReg;
	private JLabel lblVehType;


	/********************************************************************************************************************
	 * CONSTRUCTOR
	 ********************************************************************************************************************/
	public SimulatorListCellRenderer()
		{
		this.setLayout(new GridBagLayout());
		
		// A 1-pixel, bottom-only matte border separates consecutive rows.
		this.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
		
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.insets = new Insets(5, 5, 0, 5);
		this.add(new JLabel("Registration: "), constraints);
		
		constraints.gridy = 1;
		constraints.insets = new Insets(0, 5, 5, 5);
		this.add(new JLabel("Type: "), constraints);
		
		// Only the value column gets weight, so extra width goes to the registration and type
		// rather than the captions.
		constraints.weightx = 1.0;
		
		constraints.gridx = 1;
		constraints.gridy = 0;
		constraints.insets = new Insets(5, 0, 0, 5);
		lblVehReg = new JLabel();
		this.add(lblVehReg, constraints);
		
		constraints.gridy = 1;
		constraints.insets = new Insets(0, 0, 5, 5);
		lblVehType = new JLabel();
		this.add(lblVehType, constraints);
		}


	/********************************************************************************************************************
	 * getListCellRendererComponent()
	 ********************************************************************************************************************/
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
		// The list must hold only InCar values; any other value throws ClassCastException here.
		InCar vehicle = (InCar)value;
		
		// Background and foreground follow the list's own selection colours, matching a standard
		// list cell.
		if (isSelected)
			{
			this.setBackground(list.getSelectionBackground());
			this.setForeground(list.getSelectionForeground());
			}
		else
			{
			this.setBackground(list.getBackground());
			this.setForeground(list.getForeground());
			}
		
		// The leading space leaves a small gap after the caption column.
		lblVehReg.setText(" " + vehicle.getVehReg());
		lblVehType.setText(" " + vehicle.getVehType());

		// Returns the shared panel. The list paints it before asking for the next cell, so earlier
		// contents are not kept.
		return this;
		}


	}
