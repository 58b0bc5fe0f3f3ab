/*
 * Stacks numerator, a horizontal bar and denominator in one column, then sets the baseline so the
 * formula axis runs through the bar. printSpecial relies on that child order: it prints the
 * numerator and the denominator and skips the bar.
 */
package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class DispFract extends DispObject {



	public static void build(DispObject res, DispObject num, DispObject den) {
		
	//fraction bar		
		
		DispObject fBar= new DispObject();
		DispObject.characterData(fBar, '-');
		DispObject.compress(fBar);
		
		double barLength=Math.max(num.bnd.getWidth(), den.bnd.getWidth());
		// The bar extends past the wider operand by half its own glyph width. For example,
		// operands 40 and 30 wide with a 10-wide dash give a bar length of 45.
		barLength+=fBar.bnd.getWidth()/2d;

		DispObject.scale(fBar, barLength, HORIZONTAL);
	
	//append objects
		DispObject.append(res, num);
		DispObject.append(res,fBar);
		DispObject.append(res, den);
	//align
		Rectangle2D stack[]= new Rectangle2D[3];
		Iterator<DispObject> it=res.objects.iterator();
		
		for(int i=0;i<stack.length;i++){
			stack[i]=it.next().bnd;
		}
		
		
		DispObject.bounds(res,Align.alignCol(stack, 0, 0.0));
		

	//axis
		DispObject axis=new DispObject();
		DispObject.characterData(axis, '-');
		res.bse=fBar.bnd.getY()+Math.abs(axis.shp.getBounds2D().getY()-axis.bse);
		
	}

	
	public static void printSpecial(int lev, DispObject o) {
		Iterator<DispObject> it = o.objects.iterator();
		DispObject.print(lev+1, it.next());
		DispObject.out.print(",");
		// skip the fraction bar
		it.next();
		DispObject.print(lev+1, it.next());

	}



	public DispFract() {
	
	}



	public DispFract(DispObject num, DispObject den) {
		super();
		
		build(this,num,den);
	}


}
