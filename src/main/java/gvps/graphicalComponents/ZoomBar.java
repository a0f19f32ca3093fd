package gvps.graphicalComponents;

import gvps.map.Map;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class provides the user with an easy, "Only-One" method to zoom in and out of the
 * map, be it using the scroll-wheel or the vertical slider attached to the map.
 *
 */
public class ZoomBar extends JSlider implements MouseWheelListener, ChangeListener {
	/** This variable holds the zoom slider */
	protected ZoomBar instance = this;
	/** Reference to the map to which this zoombar is linked */
	private Map map;
	
	/**
	 * This method creates an instance of this object
	 */
	public ZoomBar() {
		// The slider runs from 0 to 100 and starts at 50.
		super(SwingConstants.VERTICAL, 0, 100, 50);
		setBackground(new Color(200,200,200,100));
		setForeground(new Color(150,150,150,230));
		setBorder(null);
		setFocusable(false);
		// Combined with zoom = 1 - value / 100: value 0 gives zoom 1.0, 50 gives 0.5, and 100
		// gives 0.0.
		setInverted(true);
		addChangeListener(this);
		addMouseWheelListener(this);
	}
	
	/**
	 * This method associated a map with this object (zoombar) so that the zoomlevel of that map may be
	 * adjusted with this object. The map must be associated with the zoombar, not vice-versa.
	 * @param map The map to associate with this zoombar (this zoombar only works with 1 instance of
	 * the map object)
	 */
	public void setMap(Map map) {
		this.map = map;
		// Reads the map's height, so the map should already be sized. The bar is 10 pixels shorter
		// than the map.
		setPreferredSize(new Dimension(20, this.map.getHeight() - 10));
		// Wheel movement over the map moves this slider too, so both inputs go through one value.
		this.map.addMouseWheelListener(this);
		// Brings the map's zoom in line with the slider's current value.
		map.setZoom(1 - ((double)getValue()) / 100);
	}
	
	/**
	 * This method fires if the user scrolls with the mouse-wheel either over a map associated with this
	 * zoombar or over this zoombarisen. It scrolls the vertical slider up or down. this isi then picked
	 * up by the ChangeListener and the map is re-zoomed.
	 */
	public void mouseWheelMoved(MouseWheelEvent mwe) {
		// Each wheel notch moves the value by one. The value is only changed when it is not
		// already at the bound in that direction.
		int val = mwe.getWheelRotation();
		if(val > 0) {
			if(getMaximum() != getValue())
				setValue(getValue() + val);
		} else {
			if(getMinimum() != getValue())
				setValue(getValue() + val);
		}
	}
	
	/**
	 * This method determines if the user adjusted the zoombar slider up/down and if so adjusts thezoom level of
	 * the map associated with this zoombar.
	 */
	public void stateChanged(ChangeEvent ce) {
		// setMap must run before any value change, since every change reaches the map here.
		map.setZoom(1-((double)instance.getValue()) / 100);
	}
}
