package gvps.graphicalComponents;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ButtonModel;
import javax.swing.JButton;

/**
 * This JButton has been modified to acquire a nicer look and feel
 *
 */
public class GVPS_Button extends JButton {
	
	/** This variable stores the colour assigned to the start of the gradient paint in the normal button face */
	private Color normStartColor = new Color(255, 250, 205);
	/** This variable stores the colour assigned to the end of the gradient paint in the normal button face */
	private Color normEndColor = new Color(255, 90, 10);
	/** This variable stores the colour assigned to the start of the gradient paint in the rolled-over button face */
	private Color rollOverStartColor = new Color(255, 255, 200);
	/** This variable stores the colour assigned to the end of the gradient paint in the rolled-over button face */
	private Color rollOverEndColor = new Color(255, 130, 0);
	/** This variable stores the colour assigned to the start of the gradient paint in the pressed button face */
	private Color pressedStartColor = new Color(255, 130, 0);
	/** This variable stores the colour assigned to the end of the gradient paint in the pressed button face */
	private Color pressedEndColor = new Color(255, 255, 200);
	/** This variable stores the colour used for the face of a disabled button */
	private Color disabled = new Color(255, 255, 255, 10);
	
	/**
	 * This variable stores the gradient paint currently used in the button face
	 */
	private GradientPaint gradient;
	/** This value stores the radius of the arc applied to the outer button border */
	private int outerArc = 30;
	/** This value stores the radius of the arc applied to the inner button border */
	private int innerArc = (int)(outerArc * 0.95);
	
	/**
	 * This method creates an instance of this class
	 */
	public GVPS_Button() {
		super();
		// The face and border are painted by paintComponent instead of the look and feel.
		setContentAreaFilled(false);
		setBorderPainted(false);
		// Clicking the button does not take keyboard focus, and no focus outline is drawn.
		setFocusable(false);
	}
	
	/**
	 * This method creates an instance of this class and sets the given text as the
	 * text to be overlayed over the button face
	 * @param text The text to be overlayed over the face of this button
	 */
	public GVPS_Button(String text) {
		this();
		setText(text);
	}
	
	/**
	 * This method performs all the drawing of the button face and overlays the text. All the code here
	 * is customised for the GVPS system.
	 */
	public void paintComponent(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		ButtonModel model = getModel();
		// Draws on a copy so the antialiasing and paints set here don't carry into
		// super.paintComponent. The copy is disposed before that call.
		Graphics2D g2 = (Graphics2D)g.create();
		g2.setRenderingHint( 
			 RenderingHints.KEY_ANTIALIASING, 
			 RenderingHints.VALUE_ANTIALIAS_ON); 
		
		if(model.isEnabled()) {
			if(model.isPressed()) {
				// Pressed swaps the roll-over colours and spreads one cycle over the full height.
				gradient = new GradientPaint(0,0, pressedStartColor, 0, h, pressedEndColor, true);
			} else if(model.isRollover()) {
				// The cyclic gradient mirrors back. With h = 30 it reaches the end colour at 15
				// and returns to the start colour at 30.
				gradient = new GradientPaint(0,0, rollOverStartColor, 0, h/2, rollOverEndColor, true);
			} else { 
				gradient = new GradientPaint(0,0, normStartColor, 0, h/2, normEndColor, true);
			}
		} else {
			// Equal start and end colours give a flat face with alpha 10, nearly transparent.
			gradient = new GradientPaint(0,0, disabled, 0, h, disabled, true);
		}
		
		g2.setPaint(gradient);
		// The width and height are reduced by 1 so the border drawn below at the same size stays
		// inside the component.
		g2.fillRoundRect(0, 0, w-1, h-1, outerArc, outerArc);
		
		if(model.isEnabled()) {
			if(model.isPressed()) {
				g2.setPaint(new GradientPaint(0,0, new Color(175, 75, 20), 0, h - 1, new Color(150, 40, 5)));
				// An outer border, then a second border inset by 1 pixel using innerArc (30 * 0.95
				// truncated to 28).
				g2.drawRoundRect(0, 0, w-1, h-1, outerArc, outerArc);
				g2.setPaint(new GradientPaint(0,1, new Color(175, 60, 7, 100), 0, h - 3, new Color(150, 50, 5, 50)));
				g2.drawRoundRect(1, 1, w-3, h-3, innerArc, innerArc);
			} else {
				g2.setPaint(new GradientPaint(0,0, new Color(255, 100, 30), 0, h - 1, new Color(200, 70, 5)));
				g2.drawRoundRect(0, 0, w-1, h-1, outerArc, outerArc);
				g2.setPaint(new GradientPaint(0,1, new Color(255, 90, 10, 100), 0, h - 3, new Color(200, 70, 5, 50)));
				g2.drawRoundRect(1, 1, w-3, h-3, innerArc, innerArc);
			}
		} else {
			g2.setPaint(new Color(150, 150, 150));
			g2.drawRoundRect(0, 0, w-1, h-1, outerArc, outerArc);
		}
		g2.dispose();
		// Called last so the text is drawn over the custom face. The content area is not filled,
		// so the face is not painted over.
		super.paintComponent(g);
	}
}
