package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class DispUnderover extends DispObject {

    /**
     * List order is under, bottom, over, the order alignCol receives them. The baseline follows
     * bottom, the middle part.
     */
    public static void build(DispObject disp, DispObject bottom, DispObject over, DispObject under) {

        // L&auml;gg in &ouml;vre delen f&ouml;re den undre.

        append(disp,under);
        append(disp,bottom  );
        append(disp,over);

        // S&auml;tt ihop staplade.

        Rectangle2D [] stack = new Rectangle2D[disp.objects.size()];
        Iterator<DispObject>i = disp.objects.iterator();
        for (int j=0;j<stack.length;j++) stack[j]=i.next().bnd;
        DispObject.bounds(disp,Align.alignCol(stack,0,0));

        // R&auml;kna ut baslinje positioner.

        disp.bse = bottom.bse+bottom.bnd.getY();
    }

    /**
     * Prints bottom, over, under, the constructor's argument order.
     */
    public static void printSpecial (int depth, DispObject d) {
        Iterator<DispObject>i = d.objects.iterator();
        DispObject first = i.next();

        // Skriv det andra och tredje delobjektet och sist det f&ouml;rsta

        DispObject.print(depth+1,i.next());
        out.print(",");
        DispObject.print(depth+1,i.next());
        out.print(",");
        DispObject.print(depth+1,first);
    }
    public DispUnderover (DispObject bottom, DispObject over, DispObject under) {
        DispUnderover.build(this,bottom,over,under);
    }
}
