package gvps.monitorCentre.userInterfaces;

import gvps.generalObjects.Crossing;
import gvps.generalObjects.MapObject;
import gvps.generalObjects.OneWay;
import gvps.generalObjects.SpeedSign;
import gvps.generalObjects.TrafficLight;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * List cell renderer for traffic map objects
 */
public class TrafficObjectListCellRenderer implements ListCellRenderer
{
	private JPanel pnlCrossing = createCrossing();
	private JLabel lblCrossing;
	private JPanel pnlOneWay = createOneWay();
	private JLabel lblOneWay;
	private JPanel pnlSpeedSign = createSpeedSign();
	private JLabel lblSpeedSign;
	private JPanel pnlTrafficLight = createTrafficLight();
	private JLabel lblTrafficLight;
	
	/**
	 * Method to build a layout for our ListCellRenderer.
	 * It checks the type of the items in the list, and then select a certain Panel to draw
	 * Panels have been built for each by the create methods of this class.
	 * @returns The appropraite JPanel for the given item passed
	 */
	public Component getListCellRendererComponent(JList list, Object item,  int index, boolean isSelected, boolean cellHasFocus) 
	{
		JPanel panel;
		MapObject trafficObject = (MapObject) item;
		
		// Check type of mapObject to select relevant render panel
		if (trafficObject instanceof Crossing)
		{
			panel = pnlCrossing;
			lblCrossing.setText(item.toString());
		}
		else if (trafficObject instanceof OneWay)
		{
			panel = pnlOneWay;
			lblOneWay.setText(item.toString());
		}
		else if (trafficObject instanceof SpeedSign)
		{
			panel = pnlSpeedSign;
			lblSpeedSign.setText(item.toString());
		}
		else if (trafficObject instanceof TrafficLight)
		{
			panel = pnlTrafficLight;
			lblTrafficLight.setText(item.toString());
		}
		else
		{
			return new JLabel("Error");
		}
		
		// Set backgrounds. When selected, use the JList selection colours, otherwise its normal colours
		if (isSelected) 
		{
			panel.setBackground(list.getSelectionBackground());
			panel.setForeground(list.getSelectionForeground());
		}
		else 
		{
			panel.setBackground(list.getBackground());
			panel.setForeground(list.getForeground());
		}
		
		return panel;
	}
	
	/**
	 * Creates a JPanel in the style of a list cell for a Crossing item
	 * @return Styled JPanel
	 */	
	public JPanel createCrossing()
	{
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		lblCrossing = new JLabel("--");
		tempPanel.add(lblCrossing, gridBagConstraints);
		return tempPanel;
	}
	
	/**
	 * Creates a JPanel in the style of a list cell for a One-Way item
	 * @return Styled JPanel
	 */	
	public JPanel createOneWay()
	{
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		lblOneWay = new JLabel("--");
		tempPanel.add(lblOneWay, gridBagConstraints);
		return tempPanel;
	}
	
	/**
	 * Creates a JPanel in the style of a list cell for a Speed-Sign item
	 * @return Styled JPanel
	 */	
	public JPanel createSpeedSign()
	{
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		lblSpeedSign = new JLabel("--");
		tempPanel.add(lblSpeedSign, gridBagConstraints);
		return tempPanel;
	}
	
	/**
	 * Creates a JPanel in the style of a list cell for a Traffic-Light item
	 * @return Styled JPanel
	 */	
	public JPanel createTrafficLight()
	{
		JPanel tempPanel = new JPanel();
		tempPanel.setLayout(new GridBagLayout());
		tempPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		lblTrafficLight = new JLabel("--");
		tempPanel.add(lblTrafficLight, gridBagConstraints);
		return tempPanel;
	}
}
