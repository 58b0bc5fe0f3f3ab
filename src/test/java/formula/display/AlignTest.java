/*
 * Checks row, column and table layout against positions worked out by hand.
 */
package formula.display;

import static org.junit.Assert.assertEquals;

import java.awt.geom.Rectangle2D;

import org.junit.Test;

public class AlignTest {

    /**
     * Every input sits at (5,5), yet expected positions start at 0, so only width and height feed
     * the layout.
     */
    static Rectangle2D r (double w, double h) {
        return new Rectangle2D.Double(5,5,w,h);
    }

    static void at (Rectangle2D q, double x, double y) {
        assertEquals(x,q.getX(),1e-9);
        assertEquals(y,q.getY(),1e-9);
    }

    @Test
    public void rowTopBottomCentre () {
        Rectangle2D [] in = {r(4,10),r(6,20)};
        Rectangle2D [] top = Align.alignRow(in,3,1);
        at(top[0],0,0); at(top[1],5,0);
        assertEquals(6,top[1].getWidth(),1e-9);
        at(Align.alignRow(in,4,1)[0],0,10);
        // Centred in a row 20 tall, the 10-tall part gets half of the 10 free, so y is 5.
        at(Align.alignRow(in,0,1)[0],0,5);
    }

    @Test
    public void columnCentreLeftRight () {
        Rectangle2D [] in = {r(4,10),r(8,20),r(6,2)};
        Rectangle2D [] c = Align.alignCol(in,0,1);
        // Widths 4, 8 and 6 are centred in the widest, 8, giving x offsets 2, 0 and 1; y is 0,
        // then 10+1=11, then 11+20+1=32.
        at(c[0],2,0); at(c[1],0,11); at(c[2],1,32);
        at(Align.alignCol(in,1,1)[0],0,0);
        at(Align.alignCol(in,2,1)[0],4,0);
    }

    @Test
    public void tableByColumnWidthAndRowHeight () {
        Rectangle2D [][] t = Align.alignTable(new Rectangle2D[][]{
            {r(2,2),r(10,4)},
            {r(6,8),r(4,2)}},4,1,2,3);
        at(t[0][0],4,2);  // right in a column 6 wide, bottom in a row 4 tall
        at(t[0][1],7,0);
        at(t[1][0],0,7);
        // x is 6+1 for column 0 plus 10-4 free, so 13; y is 4+3 for row 0 plus 8-2 free, so 13.
        at(t[1][1],13,13);
    }
}
