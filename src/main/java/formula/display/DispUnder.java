package formula.display;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

public class DispUnder extends DispObject {

    /**
     * List order is base then under, the order alignCol receives them. The baseline follows
     * base.
     */
    public static void build(DispObject disp, DispObject base, DispObject under) {

        // L&auml;gg in &ouml;vre delen f&ouml;re den undre.

        append(disp,base);
        append(disp,under );

        // S&auml;tt ihop staplade.

        Rectangle2D [] stack = new Rectangle2D[disp.objects.size()];
        Iterator<DispObject>i = disp.objects.iterator();
        for (int j=0;j<stack.length;j++) stack[j]=i.next().bnd;
        DispObject.bounds(disp,Align.alignCol(stack,0,0));

        // R&auml;kna ut baslinje positioner.

        disp.bse = base.bse+base.bnd.getY();
    }

    /**
     * Prints under before base, which reverses the list.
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
    public DispUnder () {

    }

    public DispUnder (DispObject base, DispObject under) {
        DispUnder.build(this,base,under);
    }
}
