package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class DispUnderover extends DispObject {

    /**
     * List order is over, base, under, the order alignCol receives them. The baseline follows
     * base, the middle part.
     */
    public static void build(DispObject disp, DispObject base, DispObject under, DispObject over) {

        // L&auml;gg in &ouml;vre delen f&ouml;re den undre.

        append(disp,over);
        append(disp,base  );
        append(disp,under);

        // S&auml;tt ihop staplade.

        Rectangle2D [] stack = new Rectangle2D[disp.objects.size()];
        Iterator<DispObject>i = disp.objects.iterator();
        for (int j=0;j<stack.length;j++) stack[j]=i.next().bnd;
        DispObject.bounds(disp,Align.alignCol(stack,0,0));

        // R&auml;kna ut baslinje positioner.

        disp.bse = base.bse+base.bnd.getY();
    }

    /**
     * Prints base, under, over, the constructor's argument order.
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
    public DispUnderover (DispObject base, DispObject under, DispObject over) {
        DispUnderover.build(this,base,under,over);
    }
}
