/*
 * Places a base with up to four optional scripts, with subscript and superscript to its right and
 * pre-subscript and pre-superscript to its left. Each script that is present is resized by the sub
 * or sup scale and positioned from the base's bounds and the default character space. The child
 * list may hold nulls for absent scripts. The bounds union skips them, and printSpecial prints
 * null in their place, so each slot keeps its position. The baseline is taken from the base, which
 * is the first child.
 */
package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class DispMultiScript extends DispObject {

	

	public static void build(DispObject res, DispObject o, DispObject sub, DispObject sup, DispObject preSub, DispObject preSup) {
		append(res, o);
		append(res,sub);
		append(res,sup);
		append(res, preSub);
		append(res,preSup);
		
		
		

//scale and pos
		if(sub!=null){
			DispObject.resize(sub, DispObject.subScale);
        	DispObject.relPos(sub, o.bnd.getX()+o.bnd.getWidth()+DispObject.defaultCharSpace, o.bnd.getHeight()*(1.0-DispObject.subScript));
		}
		
		if(sup!=null ){
			DispObject.resize(sup, DispObject.supScale);
        	DispObject.relPos(sup, o.bnd.getX()+o.bnd.getWidth()+DispObject.defaultCharSpace, o.bnd.getHeight()*DispObject.supScript-sup.bnd.getHeight());
		}

		if(preSub!=null){
			DispObject.resize(preSub, DispObject.subScale);
        	DispObject.relPos(preSub, o.bnd.getX()-preSub.bnd.getWidth()-DispObject.defaultCharSpace, o.bnd.getHeight()*(1.0-DispObject.subScript));
		}
		
		if(preSup!=null ){
			DispObject.resize(preSup, DispObject.supScale);
        	DispObject.relPos(preSup, o.bnd.getX()-preSup.bnd.getWidth()-DispObject.defaultCharSpace, o.bnd.getHeight()*DispObject.supScript-preSup.bnd.getHeight());
		}
		
		
//boundaries
		res.bnd= new Rectangle2D.Double();
		
		for(DispObject tObj:res.objects){	
			
			if (tObj==null)continue;
			
			Rectangle2D.union(res.bnd,tObj.bnd,res.bnd);
		}
		// The result is offset by the negated corner of the union so that the combined box starts
		// at the origin. For example, a pre-script reaching x = -12 leads to a shift of +12.
		DispObject.relPos(res, -res.bnd.getX(), -res.bnd.getY());

//axis
		DispObject tObj;
		tObj=res.objects.getFirst();
		// The baseline is read after the shift, from the base's own baseline offset plus the top
		// of its bounds.
		res.bse=(tObj.bse+tObj.bnd.getY());
	
	}

	
	public static void printSpecial(int lev, DispObject o) {

		
		Iterator<DispObject> it=o.objects.iterator();
	
		DispObject.print(lev+1, it.next());
		
		out.print(",");
		
		DispObject tchild;
		
		while (it.hasNext()){
			tchild=it.next();
			if(tchild!=null){
				DispObject.print(lev+1, tchild);
				if (it.hasNext())out.print(",");
			} else {
				out.println();
				for(int i=0;i<lev+1;i++)DispObject.out.print(" ");
				out.print("null");
				if (it.hasNext())out.print(",");
			}
		
		}
		
		
	}


	public DispMultiScript( DispObject base, DispObject sub, DispObject sup, DispObject preSub, DispObject preSup) {
		super();
		build(this,base,sub,sup,preSub,preSup);
	
	}


	public DispMultiScript() {
	}

}
