/*
 * Builds and draws a tree of formula display nodes: a leaf holds one character's glyph outline,
 * made by characterData, and every node keeps a bounding box bnd and a baseline bse measured down
 * from that box's top. Composite subclasses append their parts as children and then move them with
 * bounds or relPos, which shift boxes recursively. Outlines stay relative to their box origin and
 * are translated only when paint or paintAt draws them. Instance fields copy the static default
 * colour, font and render context when a node is created, so the setDefault methods must run
 * first. print walks the tree by reflection, calling each subclass's static printSpecial and
 * writing to the static out writer.
 */
package formula.display;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Avbildningsklass som ligger till grund 
 * f&ouml;r de andra bildklasserna i paketet.
 */

public class DispObject {
    
    /**
     * Set only by append; the layout and painting methods here never read it.
     */
    public DispObject parent          = null; // H&ouml;gre avbildningsniv&aring;
    /**
     * Stays null for a leaf; append creates the list on first use, and relPos, resize, paint and
     * paintAt stop recursing when it is null.
     */
    public LinkedList<DispObject> 
         objects         = null; // L&auml;gre avbildningsniv&aring;
    
    public char   chr               = ' ';  // Tecken
    public Shape  shp               = null; // Typsnittsobjekt
    public Rectangle2D bnd          = null; // Avgr&auml;nsningsruta
    /**
     * bnd is in layout coordinates once placed, while bse is an offset from bnd's top, so the
     * drawn baseline lies at bnd.getY()+bse.
     */
    public double bse               = 0;    // Baslinjeposition
    
    /**
     * These initializers read the static defaults at construction time, so a node made before
     * setDefaultFont has a null fnt and characterData on it throws.
     */
    public Color col                = defaultColor;    // F&auml;rg
    public Font fnt                 = defaultFont;    // Teckensnitt
    public FontRenderContext frc    = defaultContext; // Renderingskontekst

    // Statiska defaultv&auml;rden f&ouml;r avbildning
    
    public static Color defaultColor                      = null;
    public static Font defaultFont                        = null;
    public static FontRenderContext defaultContext        = null;
    public static double defaultCharSpace                 = 0;
    public static double defaultRowSpace                  = 0;
    public static double defaultColumnSpace               = 0;
    public static double subScript                        = 0.33;
    public static double subScale                         = 0.58;
    public static double supScript                        = 0.33;
    public static double supScale                         = 0.58;
    
    public static StringWriter term                       = null;
    /**
     * print and every printSpecial write here; it starts null and must be assigned before
     * printing.
     */
    public static PrintWriter out                         = null;
    
    public static void setDefaultColor (Color c) {
        defaultColor = c;
    }
    
    public static void setDefaultFont (Font f) {
        defaultFont = f;
    }
    
    public static void setDefaultRenderContext (FontRenderContext fc) {
        defaultContext = fc;
    }
    
    /**
     * Spacing comes from the default font's size through a fresh node, so setDefaultFont must be
     * called first; a 24-point font gives char space 1, column space 2 and row space 4.
     */
    public static void setDefaultSpacing () {
        defaultCharSpace = new DispObject().fnt.getSize2D()/24;
        defaultColumnSpace = 2*defaultCharSpace;
        defaultRowSpace = 4*defaultCharSpace;
    }
    
    public static void setColor (DispObject d, Color c) {
        d.col = c;
    }

    public static void setFont (DispObject d, Font fnt) {
        d.fnt = fnt;
    }

    public static void setRenderContext (DispObject d, FontRenderContext frc) {
        d.frc = frc;
    }
    
    /**
     * Makes a leaf: a box at the origin as wide as the glyph's visual bounds and one unit taller
     * than its logical bounds, a baseline at that height minus the font's descent, and the first
     * glyph's outline moved so its baseline is at y=bse. E.g. logical height 19 and descent 4 give
     * box height 20 and bse 16.
     */
    public static void characterData (DispObject disp, char c) {
        
        // L&auml;gg in tecken och r&auml;kna ut typsnittsobjekt.
        
        disp.chr = c;
        String in = "" + c;
        GlyphVector gv;
        // A space is measured as two spaces, while the line metrics below still use the single
        // character in.
        if (c == ' ') 
             gv = disp.fnt.createGlyphVector(disp.frc,"  ");
        else gv = disp.fnt.createGlyphVector(disp.frc,in );
        
        // R&auml;kna ut avgr&auml;nsningsruta fr&aring;n vektors logiska egenskaper
        // total bredd, total h&ouml;jd fr&aring;n baslinje.
        
        disp.bnd = new Rectangle2D.Double (
            0, 0,
            gv.getVisualBounds().getWidth(), gv.getLogicalBounds().getHeight()+1);
        
        // R&auml;kna ut position f&ouml;r baslinjen.
        
        disp.bse = disp.bnd.getHeight()
            - disp.fnt.getLineMetrics(in,disp.frc).getDescent();
            
        // &Aring;terge kontur f&ouml;r f&ouml;rsta glyphen i vektorobjektet.
            
        disp.shp = gv.getGlyphOutline(0);
        AffineTransform t = new AffineTransform();

        // bnd.getX() is 0 here, so the x shift only cancels the outline's visual x offset, putting
        // its left edge at 0; glyph outlines have their baseline at y=0, so shifting by bse puts
        // it on the box's baseline.
        t.setToTranslation(0
            -gv.getVisualBounds().getX()+disp.bnd.getX(),
            disp.bse);
        disp.shp = t.createTransformedShape(disp.shp);
    }
    
    /**
     * Adds app as the last child; a null app is still added, just without a parent being set.
     */
    public static void append (DispObject disp, DispObject app) {
        if (disp.objects==null) 
            disp.objects = new LinkedList<DispObject>();
        if (app != null) app.parent=disp;
        disp.objects.add(app);
    }
    
    /**
     * Moves the j-th child so its box's top-left corner lands on pos[j], then grows disp.bnd to
     * cover it; pos may not be longer than the child list or next throws NoSuchElementException,
     * and any extra children stay where they were.
     */
    public static void bounds (DispObject disp, Rectangle2D[] pos) {

        // S&auml;tt position baserat p&aring; uppgivna fr&aring;n stycken.

        disp.bnd = new Rectangle2D.Double();
        Iterator<DispObject>i = disp.objects.iterator();
        DispObject o = null;

        // G&aring; igenom stycketj&auml;nsterna.

        for (int j=0;j<pos.length;j++) {

            // Placera varje deltj&auml;nst f&ouml;r sig.

            o = i.next();
            relPos(o,pos[j].getX()-o.bnd.getX(), pos[j].getY()-o.bnd.getY());
            // disp.bnd starts as an empty rectangle at (0,0) and union takes the outer corners of
            // both, so the result always contains the origin even when every child lies away from
            // it.
            Rectangle2D.union(disp.bnd,o.bnd,disp.bnd);
        }
    }

    /**
     * Shrinks a leaf's box to the tight outline bounds and moves the outline so that box starts at
     * (0,0), with the baseline on the bottom edge; a node with no outline is left unchanged.
     */
    public static void compress (DispObject disp) {
        if (disp.shp == null) return;
        disp.bnd = disp.shp.getBounds2D(); // Take the bounds from the image
        AffineTransform at = new AffineTransform();
        at.setToTranslation (-disp.bnd.getX(),-disp.bnd.getY()); // Normalize to upper left
        disp.shp = at.createTransformedShape (disp.shp);
        disp.bnd = new Rectangle2D.Double (0,0,disp.bnd.getWidth(),disp.bnd.getHeight());
        disp.bse = disp.bnd.getHeight();
    }

    public final static int HORIZONTAL       = 1;
    public final static int VERTICAL         = 2;
    
    /**
     * Stretches the outline so its box reaches size along the chosen axis, e.g. height 10 and size
     * 30 under VERTICAL give factor 3; the box is then read back from the outline without moving
     * it to the origin, and the baseline is set to the new height.
     */
    public static void scale (DispObject disp, double size, int mode) {

        if (disp.shp == null) return; // F&aring;r inte h&auml;nda d&aring;.
        AffineTransform at = new AffineTransform();
        if ((mode & HORIZONTAL) == HORIZONTAL) 
            at.setToScale (size/disp.bnd.getWidth(),1);
        if ((mode & VERTICAL) == VERTICAL)
            at.setToScale (1,size/disp.bnd.getHeight());
        disp.shp = at.createTransformedShape(disp.shp);
        disp.bnd = disp.shp.getBounds2D();
        disp.bse = disp.bnd.getHeight();
    }

    /**
     * Shifts the box of disp and of every descendant by (x,y); outlines need no change because
     * paint places them at their box's corner. A null node is ignored.
     */
    public static void relPos(DispObject disp, double x, double y) {

        // Flytta mot utg&aring;ngsposition.

        if (disp == null) return;
        disp.bnd = new Rectangle2D.Double(
            disp.bnd.getX()+x,
            disp.bnd.getY()+y, 
            disp.bnd.getWidth(),
            disp.bnd.getHeight());

        // Om bildobjektet inte har n&aring;gra delobjekt (&auml;r ett "l&ouml;v")
        // &aring;terv&auml;nder kontrollen

        if (disp.objects==null) 
             return;

        // Flytta alla delobjekt lika mycket

        for (DispObject o : disp.objects) relPos(o,x,y);
    }

    /**
     * Scales baseline, box and outline of the node and all descendants by s about the origin; the
     * box goes through getBounds, an integer rectangle enclosing the scaled one, so sizes round
     * outward, e.g. width 10.4 at s=2 becomes 21.
     */
    public static void resize (DispObject d, double s) {
        
        if (d==null) return;
        
        AffineTransform t = new AffineTransform ();
        t.setToScale(s,s);
        
        d.bse *= s;
        d.bnd = t.createTransformedShape(d.bnd).getBounds();
        if (null != d.shp)
            d.shp = t.createTransformedShape(d.shp);
        
        if (d.objects == null) return;
        
        for (DispObject x : d.objects) resize(x, s);
    }

    // BASLINJEN (disp.bse) ritas som en linje vid utritning
  
    public final static int BASELINE        = 1;

    // BOUNDRYLINJEN (disp.bnd) ritas som en rektangel vid utritning

    public final static int BOUNDS          = 2;

    /**
     * attribute is a bitmask, so BASELINE|BOUNDS (3) draws both guides; each node draws in its own
     * col, and the caller's colour is restored before the children are drawn with theirs.
     */
    public static void paint (DispObject disp, int attribute, Graphics2D g) {
        Color col = g.getColor();
        g.setColor(disp.col);
        
        if ((attribute & BOUNDS) == BOUNDS) 
           g.draw(disp.bnd);

        // Rita baslinjen, om det ska vara s&aring;dant,
        // Draw the baseline

        if ((attribute & BASELINE) == BASELINE) 
           g.draw (
              new Line2D.Double(
                 disp.bnd.getX(),disp.bse+disp.bnd.getY(),
                 disp.bnd.getX()+disp.bnd.getWidth(),
                 disp.bse+disp.bnd.getY()));
            
        // Rita motsvarande en kontur f&ouml;r glyphse.

        if (disp.shp != null) {
            AffineTransform t = new AffineTransform();
            // The outline is stored relative to the box corner, so it is moved there only for this
            // draw.
            t.setToTranslation(disp.bnd.getX(),disp.bnd.getY());
            g.fill(t.createTransformedShape(disp.shp));
        }
        
        // &Aring;terst&auml;ll pennans ursprungsf&auml;rg

        g.setColor(col);
        
        if (disp.objects==null) 
              return;

        // G&aring; igenom deldispositivens dispositiv rekursivt

        for (DispObject o : disp.objects)
        paint(o,attribute,g);
    }

    /**
     * Works like paint with everything offset by (x,y); the same offset goes to the children since
     * their boxes share the parent's coordinate frame.
     */
    public static void paintAt (DispObject disp, int attribute, Graphics2D g, double x, double y) {
        if (disp==null) return;
        AffineTransform t = new AffineTransform();
        t.setToTranslation(x,y);
        Color col = g.getColor();
        g.setColor(disp.col);
        if ((attribute & BOUNDS) == BOUNDS) 
            g.draw(t.createTransformedShape(disp.bnd));
        if ((attribute & BASELINE) == BASELINE) 
            g.draw(t.createTransformedShape(
                new Line2D.Double(disp.bnd.getX(),disp.bse+disp.bnd.getY(),disp.bnd.getX()+disp.bnd.getWidth(),disp.bse+disp.bnd.getY())));
        if (disp.shp != null) {
            // t is reused: it now combines the box corner with the offset for the outline.
            t.setToTranslation(disp.bnd.getX()+x,disp.bnd.getY()+y);
            g.fill(t.createTransformedShape(disp.shp));
        }
        g.setColor(col);
        if (disp.objects==null) 
             return;
        for (DispObject o : disp.objects)
            paintAt(o,attribute,g,x,y);
            
    }
    
    // --- Utskriftsverktyg ---

    public static String byteToHex (byte n) {
        String key = "0123456789ABCDEF";
        // Each nibble indexes the digit string, and the & 0xf drops a negative byte's sign
        // extension, so (byte)0xC3 gives "C3".
        char[] c = {key.charAt((n >> 4) & 0xf), key.charAt(n & 0xf)};
        return new String (c);
    }
    
    /**
     * Splits the 16-bit char into high and low bytes, each written as two hex digits, so 'A' gives
     * "0041".
     */
    public static String charToHex (char c) {
        int n = c;
        byte b1 = (byte) (n >>> 8);
        byte b2 = (byte) (n & 255);
        return byteToHex(b1) + byteToHex(b2);
    }
    
    public static String getText (DispObject d) {
                
        if (Character.getType(d.chr)==Character.LETTER_NUMBER 
         || Character.getType(d.chr)==Character.INITIAL_QUOTE_PUNCTUATION
         || Character.getType(d.chr)==Character.FINAL_QUOTE_PUNCTUATION)
           return "" + d.chr;
        else return "\\u"+charToHex(d.chr);
    }

    /**
     * Starts a new indented line per node; a plain DispObject prints its quoted character and
     * stops, while a subclass prints its short class name in parentheses, except DispString, and
     * its static printSpecial(int, DispObject) is found on the runtime class and invoked with no
     * receiver.
     */
    public static void print (int depth, DispObject d) {
        Class<? extends DispObject> cl = d.getClass();
        Method m = null;
        out.println();
        for (int i=0;i<depth;i++) out.print(" ");
        String name = cl.getName();
        if (cl==DispObject.class) {
            out.print("'"+getText(d)+"'");
            return;
        }
        if (cl!=DispString.class) 
         out.print(name.substring(name.lastIndexOf(".")+1)+"(");
        try { m = cl.getMethod("printSpecial",new Class[]{Integer.TYPE,DispObject.class});
            m.invoke(null,new Object[]{depth,d});
            }
        catch (Exception e) { out.println("Mist!"); e.printStackTrace(); }
        if (cl!=DispString.class) {
            out.println();
            for (int i=0;i<depth;i++) out.print(" ");
            out.print(")");
        }
    }
}
