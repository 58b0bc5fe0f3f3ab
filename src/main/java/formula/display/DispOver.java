package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class DispOver extends DispObject {

    /**
     * List order is top then base, and the stacked rectangles reach alignCol in that order. The
     * baseline follows the base.
     */
    public static void build(DispObject disp, DispObject base, DispObject top) {

        // L&auml;gg in &ouml;vre delen f&ouml;re den undre.

        append(disp,top);
        append(disp,base);

        // S&auml;tt ihop staplade.

        Rectangle2D [] stack = new Rectangle2D[disp.objects.size()];
        Iterator<DispObject>i = disp.objects.iterator();
        for (int j=0;j<stack.length;j++) stack[j]=i.next().bnd;
        DispObject.bounds(disp,Align.alignCol(stack,0,0));

        // R&auml;kna ut baslinje positioner.

        disp.bse = base.bse+base.bnd.getY();
    }

    /**
     * Prints in constructor order, base before top, which reverses the list.
     */
    public static void printSpecial (int depth, DispObject d) {
        Iterator<DispObject>i = d.objects.iterator();
        DispObject first = i.next();

        // Skriv f&ouml;rst det andra delobjektet och sedan ett kommatecken

        DispObject.print(depth+1,i.next());
        out.print(",");

        // Skriv sedan det f&ouml;rsta delobjektet

        DispObject.print(depth+1,first);
    }
    public DispOver () {

    }

    public DispOver (DispObject base, DispObject top) {
        DispOver.build(this,base,top);
    }
}
