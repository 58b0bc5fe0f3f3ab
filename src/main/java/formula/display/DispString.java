/*
 * Turns a string into a row of one-character leaves sharing the string's colour and font style,
 * spaced by defaultCharSpace through Align.alignRow, with the string's baseline taken from its
 * first character.
 */
package formula.display;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.LinkedList;

public class DispString extends DispObject {
    
    private Color color  = defaultColor;
    /**
     * This initializer reads defaultFont, so setDefaultFont must run before any DispString is
     * created.
     */
    private int   style  = defaultFont.getStyle();
    
    /**
     * Only affects a later build call; characters already made keep their colour.
     */
    public static void setColor (DispString d, Color c) {
        d.color=c;
    }

    public static void setStyle (DispString d, int s) {
        d.style=s;
    }

    public static void build(DispObject disp, String chain) {
        
        // Kalkylera upp dina bilder med typsnittsobjektet.
        
        disp.objects = new LinkedList<DispObject>();
        for (int i=0;i<chain.length();i++) {
            DispObject d = new DispObject();
            // d is declared DispObject, so this resolves to DispObject.setColor and sets the
            // character's drawing colour col.
            setColor(d,((DispString)disp).color);
            // d.fnt is the default font, so every character gets the default font with only its
            // style replaced.
            setFont (d,d.fnt.deriveFont(((DispString)disp).style));
            characterData(d,chain.charAt(i));
            append(disp,d);
        }

        Rectangle2D [] word = new Rectangle2D[chain.length()];
        Iterator<DispObject>i = disp.objects.iterator();
        for (int j=0;j<word.length;j++) word[j]=i.next().bnd;
        Rectangle2D [] wordXY = Align.alignRow(word,4,defaultCharSpace);
        disp.bnd = new Rectangle2D.Double();
        i = disp.objects.iterator();
        DispObject o=null;
        for (int j=0;j<wordXY.length;j++) {
            o = i.next();
            relPos(o,wordXY[j].getX()-o.bnd.getX(),wordXY[j].getY()-o.bnd.getY());
            Rectangle2D.union(disp.bnd,wordXY[j],disp.bnd);
        }
        // An empty string leaves no first child, and getFirst throws NoSuchElementException.
        disp.bse    = disp.objects.getFirst().bse;

    }

    public static String getText(DispObject d) {
        StringBuffer b = new StringBuffer();
        for (DispObject e : d.objects) b.append(DispObject.getText(e));
        return b.toString();
    }

    public static void printSpecial (int depth, DispObject d) {
        out.print("\"");
        out.print(getText(d));
        out.print("\"");
    }

    public DispString () {
        
    }

    public DispString (String text) {
        DispString.build(this,text);
    }
    
    /**
     * The fields are set before build because build reads them through the cast to DispString.
     */
    public DispString (String text, Color col) {
        color=col;
        DispString.build(this,text);
    }
    
    public DispString (String text, int stl) {
        style=stl;
        DispString.build(this,text);
    }
    
    public DispString (String text, Color col, int stl) {
        color=col; style=stl;
        DispString.build(this,text);
    }
}
