package formula.display;

import java.awt.geom.AffineTransform;
import java.util.Iterator;

public class DispOverline extends DispObject {

    /**
     * The character is turned into a line as wide as base, then placed as the top of a DispOver.
     */
    public static void build(DispObject disp, char c, DispObject base) {

        // F&ouml;rs&ouml;k anv&auml;nda teckenbaserad linje.

        DispObject d = new DispObject();
        characterData(d,c);
        compress(d);
        AffineTransform at = new AffineTransform();
        // A quarter turn puts the glyph at negative x. After stretching to base's width W the
        // outline spans -W to 0, and the translation by W brings it to 0..W.
        at.setToRotation(Math.PI/2);
        d.shp = at.createTransformedShape(d.shp);
        d.bnd = d.shp.getBounds2D();
        at.setToScale(base.bnd.getWidth()/d.bnd.getWidth(),1);
        d.shp = at.createTransformedShape(d.shp);
        d.bnd = d.shp.getBounds2D();
        at.setToTranslation(d.bnd.getWidth(),0);
        d.shp = at.createTransformedShape(d.shp);
        d.bse = d.bnd.getHeight();

        // L&auml;gg sedan linjen ovanf&ouml;r uttrycket

        DispOver.build(disp,base,d);
    }

    /**
     * Prints the line first, then the expression, in list order.
     */
    public static void printSpecial (int depth, DispObject d) {
        Iterator<DispObject>i = d.objects.iterator();

        // Skriv ut f&ouml;rsta elementet

        DispObject.print(depth+1,i.next());
        out.print(",");
        DispObject.print(depth+1,i.next());
    }
    public DispOverline () {

    }

    public DispOverline (char c, DispObject base) {
        DispOverline.build(this,c,base);
    }
}
