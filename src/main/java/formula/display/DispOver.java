package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class DispOver extends DispObject {

    /**
     * List order is top then bottom, and the stacked rectangles reach alignCol in that order. The
     * baseline follows the bottom part.
     */
    public static void build(DispObject disp, DispObject bottom, DispObject top) {

        // L&auml;gg in &ouml;vre delen f&ouml;re den undre.

        append(disp,top);
        append(disp,bottom);

        // S&auml;tt ihop staplade.

        Rectangle2D [] stack = new Rectangle2D[disp.objects.size()];
        Iterator<DispObject>i = disp.objects.iterator();
        for (int j=0;j<stack.length;j++) stack[j]=i.next().bnd;
        DispObject.bounds(disp,Align.alignCol(stack,0,0));

        // R&auml;kna ut baslinje positioner.

        disp.bse = bottom.bse+bottom.bnd.getY();
    }

    /**
     * Prints in constructor order, bottom before top, which reverses the list.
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

    public DispOver (DispObject bottom, DispObject top) {
        DispOver.build(this,bottom,top);
    }
}
