/*
 * Paints a three-letter string through a 200 by 100 panel onto a white image, then checks that
 * black pixels appear and that every one lies near the image centre.
 */
package formula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import formula.display.DispObject;
import formula.display.DispString;
import formula.display.DispTest;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class MathPanelTest {

    @Test
    public void formulaIsPaintedInTheMiddle () {
        // The shared defaults must be set before the string is built, because the string's colour
        // and bounds come from them.
        DispTest.defaults();
        DispObject f = new DispString("III");
        MathPanel p = new MathPanel();
        p.setObject(f);
        p.setSize(200,100);
        BufferedImage img = DispTest.white(200,100);
        p.paint(img.getGraphics());
        int black = 0, edge = 0;
        for (int x=0;x<200;x++)
        for (int y=0;y<100;y++)
            if (img.getRGB(x,y) == Color.BLACK.getRGB()) {
                black++;
                // A black pixel counts as stray when it lies more than 20 pixels sideways, or 5
                // vertically, beyond half the formula's bounds measured from the centre (100, 50).
                if (Math.abs(x-100) > 20+f.bnd.getWidth()/2 || Math.abs(y-50) > 5+f.bnd.getHeight()/2) edge++;
            }
        assertTrue(black > 20);
        assertEquals(0,edge);
    }
}
