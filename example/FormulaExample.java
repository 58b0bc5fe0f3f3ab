package example;

import formula.MathPanel;
import formula.display.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JFrame;

/**
 * Builds (1 + x²) / √y in parentheses, prints its tree and shows it in a window.
 */
public class FormulaExample {

    public static void main (String[] args) {

        // The defaults come first: every display object copies them when it is made.

        DispObject.setDefaultColor(Color.BLACK);
        DispObject.setDefaultFont(new Font("DejaVu Serif",Font.PLAIN,24));
        DispObject.setDefaultRenderContext(new FontRenderContext(null,true,true));
        DispObject.setDefaultSpacing();
        DispObject.term = new StringWriter();
        DispObject.out = new PrintWriter(DispObject.term);

        DispObject num = new DispRow(new DispObject[]{
            new DispString("1+"),
            new DispMultiScript(new DispString("x"),null,new DispString("2"),null,null)});
        DispObject f = new DispFence('(',new DispFract(num,new DispSqrt(new DispString("y"))),')');

        DispObject.print(0,f);
        DispObject.out.flush();
        System.out.println(DispObject.term);

        JFrame frame = new JFrame("FormulaExample");
        frame.add(new MathPanel(f));
        frame.setSize(300,200);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
    }
}
