/*
 * Unit tests for the display tree. Each test builds a small formula from DispString leaves and
 * composite nodes. It then checks geometry read from each node's bnd rectangle and bse baseline
 * offset, and the text that DispObject.print writes. Font, colour and spacing defaults are set
 * once per class in static fields before any node is built. The print sink is replaced before
 * every test, so each dump starts empty.
 */
package formula.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DispTest {

    @BeforeClass
    public static void defaults () {
        DispObject.setDefaultColor(Color.BLACK);
        DispObject.setDefaultFont(new Font("DejaVu Serif",Font.PLAIN,24));
        DispObject.setDefaultRenderContext(new FontRenderContext(null,true,true));
        DispObject.setDefaultSpacing();
    }

    @Before
    public void output () {
        DispObject.term = new StringWriter();
        DispObject.out = new PrintWriter(DispObject.term);
    }

    static DispObject child (DispObject d, int n) {
        return d.objects.get(n);
    }

    static double baseline (DispObject d) {
        // bse is taken as measured from the top of bnd, so the absolute baseline is the top plus
        // bse.
        return d.bnd.getY()+d.bse;
    }

    static void above (DispObject upper, DispObject lower) {
        // The tolerance lets a shared edge count as above.
        assertTrue(upper.bnd.getMaxY() <= lower.bnd.getY()+1e-9);
    }

    static void centred (DispObject a, DispObject b) {
        assertEquals(a.bnd.getCenterX(),b.bnd.getCenterX(),1e-6);
    }

    static String dump (DispObject d) {
        DispObject.print(0,d);
        DispObject.out.flush();
        // All whitespace is stripped, so the compact expected strings ignore the newlines and
        // indentation that print emits.
        return DispObject.term.toString().replaceAll("\\s","");
    }

    @Test
    public void textLeftToRightInColourAndStyle () {
        DispObject s = new DispString("ab",Color.RED,Font.BOLD);
        DispObject a = child(s,0), b = child(s,1);
        // Each character is its own child: the second starts where the first ends or later, and
        // both share a bottom edge.
        assertTrue(b.bnd.getX() >= a.bnd.getMaxX());
        assertEquals(a.bnd.getMaxY(),b.bnd.getMaxY(),1e-9);
        assertEquals(Color.RED,b.col);
        assertTrue(b.fnt.isBold());
        assertTrue(s.bnd.contains(b.bnd));
        // With no colour given, a leaf takes the default black.
        assertEquals(Color.BLACK,child(new DispString("c"),0).col);
    }

    @Test
    public void rowSharesOneBaseline () {
        DispObject x = new DispString("x");
        DispObject f = new DispFract(new DispString("1"),new DispString("2"));
        DispObject row = new DispRow(new DispObject[]{x,f});
        assertEquals(baseline(row),baseline(x),1e-6);
        assertEquals(baseline(row),baseline(f),1e-6);
        assertTrue(f.bnd.getX() > x.bnd.getMaxX());
        assertEquals(0,row.bnd.getY(),1e-9);
    }

    @Test
    public void fractionStacksCentredUnderAWiderBar () {
        DispObject num = new DispString("1234"), den = new DispString("5");
        DispObject f = new DispFract(num,den);
        DispObject bar = child(f,1);
        above(num,bar); above(bar,den);
        centred(num,bar); centred(den,bar);
        assertTrue(bar.bnd.getWidth() > num.bnd.getWidth());
        assertEquals("DispFract(\"\\u0031\\u0032\\u0033\\u0034\",\"\\u0035\")",dump(f));
    }

    @Test
    public void rootStretchesTheRadicalBesideAnOverline () {
        DispObject n = new DispFract(new DispString("1"),new DispString("2"));
        DispObject r = new DispSqrt(n);
        // Child 0 is the radical sign; child 1 wraps the overline, whose own child 0 is the line.
        DispObject radical = child(r,0), line = child(child(r,1),0);
        assertEquals(n.bnd.getHeight(),radical.bnd.getHeight(),1e-6);
        assertTrue(radical.bnd.getMaxX() <= n.bnd.getX()+1e-9);
        above(line,n);
        assertEquals(n.bnd.getWidth(),line.bnd.getWidth(),1e-6);
        DispObject.print(0,r);
        DispObject.out.flush();
        // The raw form starts with a newline and puts each child on its own line, indented one
        // space per level of nesting: DispSqrt at 0, DispFract at 1, its strings at 2.
        assertEquals("\nDispSqrt(\n DispFract(\n  \"\\u0031\",\n  \"\\u0032\"\n )\n)",DispObject.term.toString());
    }

    @Test
    public void scriptsAroundTheBase () {
        DispObject base = new DispString("x"), sub = new DispString("i"), sup = new DispString("2");
        DispObject pre = new DispString("k");
        // Arguments go base, subscript, superscript, a fourth slot left null, then prescript; the
        // dump keeps that order and prints null for the empty slot.
        DispObject m = new DispMultiScript(base,sub,sup,null,pre);
        assertTrue(sub.bnd.getX() > base.bnd.getMaxX() && sub.bnd.getY() > base.bnd.getY());
        assertTrue(sub.bnd.getMaxY() > base.bnd.getMaxY());
        assertTrue(sup.bnd.getX() > base.bnd.getMaxX() && sup.bnd.getY() < base.bnd.getY());
        assertTrue(pre.bnd.getMaxX() < base.bnd.getX() && pre.bnd.getY() < base.bnd.getY());
        assertEquals(0,m.bnd.getY(),1e-9);
        // The whole script shares the base's baseline, while the superscript still sets the top at
        // 0.
        assertEquals(baseline(base),baseline(m),1e-6);
        assertEquals("DispMultiScript(\"\\u0078\",\"\\u0069\",\"\\u0032\",null,\"\\u006B\")",dump(m));
    }

    @Test
    public void fenceBracketsAsTallAsTheContent () {
        DispObject c = new DispFract(new DispString("1"),new DispString("2"));
        DispObject f = new DispFence('(',c,']');
        // With both brackets given, there are three children: opening, content, closing.
        assertEquals(3,f.objects.size());
        assertEquals(c.bnd.getHeight(),child(f,0).bnd.getHeight(),1e-6);
        assertEquals(c.bnd.getHeight(),child(f,2).bnd.getHeight(),1e-6);
        assertTrue(child(f,0).bnd.getMaxX() <= c.bnd.getX() && child(f,2).bnd.getX() >= c.bnd.getMaxX());
    }

    @Test
    public void fenceWithASpaceSideHasNoBracketAndPrintsIt () {
        DispObject open = new DispFence('{',new DispString("y"),' ');
        // A space on one side drops that bracket, leaving two children, and the dump prints it as
        // an empty quoted character.
        assertEquals(2,open.objects.size());
        assertEquals("DispFence('\\u007B',\"\\u0079\",'')",dump(open));
        // Resets the sink so that the second dump is not appended to the first.
        output();
        // A one-character leaf has a shape, yet is still the content.
        DispObject leaf = new DispObject();
        // The leaf dumps as a single-quoted character, where a DispString dumps as a double-quoted
        // string.
        DispObject.characterData(leaf,'y');
        DispObject close = new DispFence(' ',leaf,')');
        assertEquals(2,close.objects.size());
        assertEquals("DispFence('','\\u0079','\\u0029')",dump(close));
    }

    @Test
    public void stacksTopToBottom () {
        DispObject a = new DispString("a"), b = new DispString("bb");
        DispObject o = new DispOver(a,b);
        // DispOver puts its second argument on top and keeps the first argument's baseline.
        above(b,a); centred(a,b);
        assertEquals(baseline(a),baseline(o),1e-6);
        assertEquals("DispOver(\"\\u0061\",\"\\u0062\\u0062\")",dump(o));

        DispObject c = new DispString("c"), d = new DispString("d");
        // Only the children's positions are checked here; the DispUnder node itself is not kept.
        new DispUnder(c,d);
        above(c,d);

        DispObject e = new DispString("e"), f = new DispString("f"), g = new DispString("g");
        DispObject uo = new DispUnderover(e,f,g);
        // DispUnderover(e,f,g) puts f below the base and g above it.
        above(g,e); above(e,f);
        assertEquals(baseline(e),baseline(uo),1e-6);

        DispObject h = new DispString("h");
        DispObject line = child(new DispOverline('|',h),0);
        above(line,h);
    }

    @Test
    public void tableCellsByColumnWidthAndRowHeight () {
        DispObject a = new DispString("a"), wide = new DispString("wide");
        DispObject tall = new DispFract(new DispString("1"),new DispString("2")), d = new DispString("d");
        // The checks show 5 as the gap between columns and 2 as the gap between rows; the other
        // two numbers are not checked here.
        DispTab t = new DispTab(new DispObject[][]{{a,wide},{tall,d}},3,5,1,2);
        assertEquals(2,t.cols);
        assertEquals(a.bnd.getX(),tall.bnd.getX(),1e-9);
        assertEquals(wide.bnd.getX(),d.bnd.getX(),1e-9);
        // Column 1 starts at the width of column 0's widest cell plus the gap of 5.
        assertEquals(Math.max(a.bnd.getWidth(),tall.bnd.getWidth())+5,wide.bnd.getX()-a.bnd.getX(),1e-6);
        assertEquals(a.bnd.getY(),wide.bnd.getY(),1e-9);
        assertEquals(wide.bnd.getMaxY()+2,tall.bnd.getY(),1e-6);
        assertEquals(tall.bnd.getY(),d.bnd.getY(),1e-9);
        // The dump opens with a header giving the column and row counts, then lists the cells row
        // by row.
        assertTrue(dump(t).startsWith("DispTab([cols=2,rows=2]\"\\u0061\",DispFract"));
    }

    public static BufferedImage white (int w, int h) {
        // No alpha channel, and a white fill, so any pixel that is drawn differs from the
        // background.
        BufferedImage img = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0,0,w,h);
        return img;
    }

    @Test
    public void paintDrawsGlyphsBoundsAndBaselineAndResizeScales () {
        DispObject s = new DispString("T");
        Rectangle2D b = s.bnd;
        int black = Color.BLACK.getRGB(), white = Color.WHITE.getRGB();
        BufferedImage plain = white(100,100), lined = white(100,100);
        DispObject.paintAt(s,0,plain.createGraphics(),10,10);
        // BOUNDS and BASELINE are flags combined with OR; 0 draws glyphs only.
        DispObject.paintAt(s,DispObject.BOUNDS|DispObject.BASELINE,lined.createGraphics(),10,10);
        assertEquals(black,plain.getRGB(10+(int)b.getCenterX(),10+(int)b.getCenterY()));
        assertEquals(white,plain.getRGB(10,10));
        // One pixel in from the left edge, at baseline height: white when only glyphs are drawn,
        // black once the baseline is drawn.
        assertEquals(white,plain.getRGB(11,10+(int)s.bse));
        assertEquals(black,lined.getRGB(10,10));
        assertEquals(black,lined.getRGB(11,10+(int)s.bse));
        // (5,5) lies outside the bounds, which paintAt shifts by (10,10), so it stays white.
        assertEquals(white,lined.getRGB(5,5));

        DispObject.resize(s,2);
        // The tolerance of 1 allows for rounding in the scaled width.
        assertEquals(2*b.getWidth(),s.bnd.getWidth(),1);
        plain = white(100,100);
        // Unlike paintAt, paint adds no offset, so the glyph centre is read straight from the
        // scaled bounds.
        DispObject.paint(s,0,plain.createGraphics());
        assertEquals(white,plain.getRGB(1,1));
        assertEquals(black,plain.getRGB((int)s.bnd.getCenterX(),(int)s.bnd.getCenterY()));
    }
}
