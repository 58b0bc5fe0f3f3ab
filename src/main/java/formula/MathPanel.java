/*
 * Swing component that paints one optional display object, set by the constructor or by setObject,
 * and paints nothing while none is set.
 */
package formula;

import formula.display.DispObject;

import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public class MathPanel extends JComponent {

	private static final long serialVersionUID = 123L;
	
	
	private DispObject obj; 
	
	
	
	
	public MathPanel(){
		super();
	
	}
	
	public MathPanel(DispObject obj){
		super();
		this.obj=obj;
	
	}
	
	
	
	@Override
	public void paintComponent(Graphics g){
		super.paintComponent(g);
		
		if (this.obj!=null){
			// Half the spare width and half the spare height become the left and top offsets,
			// which centers the object's bounds.
			DispObject.paintAt(obj, 0, (Graphics2D) g, (this.getWidth()-obj.bnd.getWidth())/2.0, (this.getHeight()-obj.bnd.getHeight())/2.0);
		}
	}

	public void setObject(DispObject obj) {
		this.obj=obj;
		
	}
}
