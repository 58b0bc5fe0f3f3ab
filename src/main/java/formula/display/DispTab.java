/*
 * Lays out a two-dimensional array of nodes as a table through Align.alignTable, passing rm, rs,
 * cm and cs through unchanged, then places the children and sets a baseline near the table's
 * middle.
 */
package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class DispTab extends DispObject {

    public int cols = 0; // # of columns in table
    public int rows = 0; //      rows
    
    public static void build (
        DispObject disp, DispObject[][] lst, 
        int rm, double rs,
        int cm, double cs) {

        // Initiera snabbnotationer f&ouml;r antaletet rader och kolumner i tabellen.

        ((DispTab)disp).cols = lst[0].length;
        ((DispTab)disp).rows = lst.length;

        // The column count comes from the first row, so every row needs at least that many
        // entries.
        Rectangle2D [][] tab = new Rectangle2D[((DispTab)disp).rows][((DispTab)disp).cols];
        // Children are appended column by column, e.g. for 2x2 the order is [0][0], [1][0],
        // [0][1], [1][1]; objPos below is filled in the same order so bounds pairs each child with
        // its cell.
        for (int n=0;n<((DispTab)disp).cols;n++) 
        for (int u=0;u<((DispTab)disp).rows;u++) {
            append (disp,lst[u][n]);
            tab[u][n] = lst[u][n].bnd;
        }

        Rectangle2D [][] tabXY =
            Align.alignTable(tab,rm,rs,cm,cs);

        Rectangle2D [] objPos = new Rectangle2D[disp.objects.size()];
        int n = 0;
        for (int u=0;u<((DispTab)disp).cols;u++) 
        for (int k=0;k<((DispTab)disp).rows;k++) 
            objPos[n++]=tabXY[k][u];

        bounds (disp, objPos);

        DispObject d = new DispObject();
        characterData(d,'-');
        // The baseline sits below half the table height by the distance from the top of a '-'
        // outline to its baseline.
        disp.bse = disp.bnd.getHeight()/2 + Math.abs(d.shp.getBounds2D().getY()-d.bse);
    }

    public static void printSpecial (int depth, DispObject d) {
        Iterator<DispObject>i = d.objects.iterator();
        out.print(" [cols="+((DispTab)d).cols+", rows="+((DispTab)d).rows+"]");
        while (i.hasNext()) {
            DispObject.print(depth+1,i.next());
            if (i.hasNext()) out.print(",");
        }
    }

    public DispTab () {
    }

    public DispTab(
        DispObject[][] lst, int rm, double rs, int cm, double cs) {
        DispTab.build(this,lst,rm,rs,cm,cs);
    }

}
