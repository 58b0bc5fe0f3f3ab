package formula.display;

import java.awt.geom.Rectangle2D;

/**
 * Lays out rectangles in a row, a column or a table, starting at the origin, and returns new
 * rectangles of the same sizes in the same order. The mode places each one within the room it
 * has: 0 centres, 1 left, 2 right, 3 top, 4 bottom.
 */
public class Align {

    // Where a part goes within free room, by mode.

    private static double offset (double free, int mode) {
        if (mode == 1 || mode == 3) return 0;
        if (mode == 2 || mode == 4) return free;
        return free/2;
    }

    /**
     * Left to right, space between the parts, placed vertically by mode within the tallest.
     */
    public static Rectangle2D[] alignRow (Rectangle2D[] r, int mode, double space) {
        return alignTable(new Rectangle2D[][]{r},mode,space,0,0)[0];
    }

    /**
     * Top to bottom, space between the parts, placed horizontally by mode within the widest.
     */
    public static Rectangle2D[] alignCol (Rectangle2D[] r, int mode, double space) {
        Rectangle2D [][] t = new Rectangle2D[r.length][1];
        for (int j=0;j<r.length;j++) t[j][0] = r[j];
        t = alignTable(t,0,0,mode,space);
        Rectangle2D [] col = new Rectangle2D[r.length];
        for (int j=0;j<r.length;j++) col[j] = t[j][0];
        return col;
    }

    /**
     * t[row][column]: columns as wide as their widest cell with rs between them, rows as tall as
     * their tallest cell with cs between them. Each cell is placed vertically by rm and
     * horizontally by cm.
     */
    public static Rectangle2D[][] alignTable (
        Rectangle2D[][] t, int rm, double rs, int cm, double cs) {

        int rows = t.length, cols = t[0].length;
        double [] w = new double[cols];
        double [] h = new double[rows];
        for (int u=0;u<rows;u++)
        for (int n=0;n<cols;n++) {
            w[n] = Math.max(w[n],t[u][n].getWidth());
            h[u] = Math.max(h[u],t[u][n].getHeight());
        }

        Rectangle2D [][] res = new Rectangle2D[rows][cols];
        double y = 0;
        for (int u=0;u<rows;u++) {
            double x = 0;
            for (int n=0;n<cols;n++) {
                Rectangle2D c = t[u][n];
                res[u][n] = new Rectangle2D.Double(
                    x+offset(w[n]-c.getWidth(),cm),
                    y+offset(h[u]-c.getHeight(),rm),
                    c.getWidth(), c.getHeight());
                x += w[n]+rs;
            }
            y += h[u]+cs;
        }
        return res;
    }
}
