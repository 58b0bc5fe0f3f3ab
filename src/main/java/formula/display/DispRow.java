/*
 * Lays out a list of nodes side by side: Align.alignRow places their boxes with the given spacing,
 * each child is shifted so its baseline meets the first child's, and the whole row is moved so its
 * box top is at y=0. The row's baseline is then read from the first child.
 */
package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.LinkedList;

public class DispRow extends DispObject {

    public static void build (
        DispObject disp, 
        LinkedList<DispObject> objects,
        double space ) {

        // L&auml;gg in alla objekten

        for (DispObject e : objects) append(disp,e);

        // S&auml;tt ihop staplade.

        Rectangle2D [] row = new Rectangle2D[disp.objects.size()];
        Iterator<DispObject>i = disp.objects.iterator();
        for (int j=0;j<row.length;j++) row[j]=i.next().bnd;
        Rectangle2D [] rowXY = 
            Align.alignRow(row,3,space);
        // The first child is the reference, so objects must not be empty: getFirst throws
        // NoSuchElementException.
        disp.bse = disp.objects.getFirst().bse;
        disp.bnd = new Rectangle2D.Double();
        i = disp.objects.iterator();
        DispObject o=null;
        for (int j=0;j<rowXY.length;j++) {
            o = i.next();
            // Adding disp.bse-o.bse lowers a child by how far its baseline sits above the first
            // one's, e.g. bse 16 against 10 moves it 6 down.
            relPos(o,rowXY[j].getX()-o.bnd.getX(),
            rowXY[j].getY()-o.bnd.getY()+(disp.bse-o.bse));
            Rectangle2D.union(disp.bnd,o.bnd,disp.bnd);
        }

        // Kompensera f&ouml;r eventuella negativa v&auml;rden
        // kring utritningsbarhetsomr&aring;dets.

        relPos(disp,0,-disp.bnd.getY());

        // After the upward shift, the first child's box y plus its own bse gives the baseline
        // relative to the row's top.
        DispObject dl = disp.objects.getFirst();

        disp.bse=dl.bnd.getY()+dl.bse;
    }

    public static void printSpecial (int depth, DispObject d) {
        Iterator<DispObject>i = d.objects.iterator();
        while (i.hasNext()) {
            DispObject.print(depth+1,i.next());
            if (i.hasNext()) out.print(",");
        }
    }

    public DispRow () {

    }

    /**
     * The constructors that take no space use defaultRowSpace.
     */
    public DispRow (LinkedList<DispObject> objects) {
        DispRow.build(this,objects,defaultRowSpace);
    }

    public DispRow (LinkedList<DispObject> objects, double space) {
        DispRow.build(this,objects,space);
    }

    public DispRow (DispObject[] lst) {
        LinkedList<DispObject>objects = new LinkedList<DispObject>();
        for (int j=0;j<lst.length;j++) objects.add (lst[j]);
        DispRow.build(this,objects,defaultRowSpace);
    }

    public DispRow (DispObject[] lst, double space) {
        LinkedList<DispObject>objects = new LinkedList<DispObject>();
        for (int j=0;j<lst.length;j++) objects.add (lst[j]);
        DispRow.build(this,objects,space);
    }
}
