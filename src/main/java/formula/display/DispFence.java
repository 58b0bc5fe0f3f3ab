/*
 * Wraps content in optional opening and closing fence glyphs. build stretches each non-space fence
 * to the content height, gives it the content's baseline and lays the pieces out as a row with
 * default spacing. The opening character is kept in chr so that printSpecial can tell which
 * children are fences.
 */
package formula.display;

import java.util.Iterator;
import java.util.LinkedList;

public class DispFence extends DispObject {

	public static void printSpecial(int lev, DispObject o) {
		

		Iterator<DispObject> it = o.objects.iterator();
		DispObject open=null,inside=null, close=null;
		
		// build keeps the opening character in chr; a space means no opening fence was built, so
		// the first child is the content.
		open=it.next();
		if( o.chr!=' '){
			inside=it.next();
		} else {
			inside=open;
			open=null;
		}
		if(it.hasNext())close=it.next();
		 
		// A missing fence prints as ' ', so the dump always shows three comma-separated entries.
		if(open==null){
			DispObject.out.println();
			for(int i=0;i<lev+1;i++)DispObject.out.print(" ");
			DispObject.out.println("' '");
		} else {
			DispObject.print(lev+1, open);
		}
		DispObject.out.print(",");
		DispObject.print(lev+1, inside);
		DispObject.out.print(",");
		
		if(close==null){
			DispObject.out.println();
			for(int i=0;i<lev+1;i++)DispObject.out.print(" ");
			DispObject.out.println("' '");
		} else {
			DispObject.print(lev+1, close);
		}
		

		
	}

	public static void build(DispObject res, char before, DispObject content, char after) {
	
		LinkedList<DispObject> objList= new LinkedList<DispObject>();
		res.chr=before;
		
//scaled fences
		DispObject obj;
		if(before!=' '){
			obj=new DispObject();	
			characterData(obj, before);
			DispObject.compress(obj);
			
			// The glyph is scaled to the content height and then given the content's baseline, so
			// the fence spans the content and lines up with it.
			DispObject.scale(obj, content.bnd.getHeight(), VERTICAL);
			obj.bse=content.bse;
			
			objList.add(obj);
		}
		
//content
		objList.add(content);
		
		if(after!=' '){
			obj=new DispObject();	
			characterData(obj, after);
			DispObject.compress(obj);
			
			DispObject.scale(obj, content.bnd.getHeight(), VERTICAL);			
			obj.bse=content.bse;
			
			objList.add(obj);
		}
		

		DispRow.build(res, objList, defaultRowSpace);
	}

	
	public DispFence(){}
	public DispFence(char before, DispObject content, char after) {
		super();
		build(this,before,content,after);
	}


}
