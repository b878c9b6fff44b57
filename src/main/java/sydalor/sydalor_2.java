/*
 * Applet whose init builds a My_Dialog passing null, sizes it 300 by 550, and embeds its content
 * pane.
 */
package sydalor;

import javax.swing.JApplet;
import javax.swing.JButton;

public class sydalor_2 extends JApplet{
    JButton button1;

    public void init(){
       super.init();
       setSize(300,550);
       My_Dialog panel2=new My_Dialog(null);
       panel2.pack();
       panel2.setSize(300,550);
       getContentPane().add(panel2.getContentPane());
    }
}
