/*
 * Draws a square root: a radical glyph is stretched to the operand's height and set in a row
 * before a DispOverline that puts a bar, made from '|', over the operand; the root's baseline
 * comes from that overline part.
 */
package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

/** Implementerar riktiga rotuttryck
  */
public class DispSqrt extends DispObject {

    public static void build(DispObject disp, DispObject n) {

        // Kalkylera upp dina bilder med typsnittsobjektet.

        DispObject d = new DispObject();
        characterData(d,'\u221a');
        compress(d);

        // Skapa en &ouml;verlinje ovanf&ouml;r uttrycket.

        DispOverline line = new DispOverline();
        // Inside the overline the list order is the bar, then the operand, which printSpecial
        // relies on.
        DispOverline.build(line,'|',n);

        // Skala rottecknet till uttryckets h&ouml;jd.

        scale(d,n.bnd.getHeight(),VERTICAL);

        // L&auml;gg in rottecken och &ouml;verlinje.

        append(disp,d);
        append(disp,line);

        Rectangle2D [] content = new Rectangle2D[2];
        Iterator<DispObject>i = disp.objects.iterator();
        for (int j=0;j<content.length;j++) content[j]=i.next().bnd;
        DispObject.bounds(disp,Align.alignRow(content,3,0));
        d.bse    = line.bse;
        disp.bse = line.bse;
    }

    /**
     * Skips the radical, steps into the overline and prints its second child, the operand n.
     */
    public static void printSpecial (int depth, DispObject d) {
        DispObject o;
        Iterator<DispObject>i = d.objects.iterator();
        o = i.next();
        o = i.next();
        i = o.objects.iterator();
        o = i.next();
        o = i.next();
        DispObject.print(depth+1,o);
    }
    public DispSqrt () {

    }

    public DispSqrt (DispObject n) {
        DispSqrt.build(this,n);
    }
}
