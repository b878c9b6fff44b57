// Stands in for the applet host (browser plug-in or appletviewer), which can't be had here:
// it does the host's part and no more.
import javax.swing.JFrame;

import sydalor.sydalor_2;

public class AppletHost{
    public static void main(String args[]){
	sydalor_2 applet=new sydalor_2();
	JFrame frame=new JFrame("sydalor");
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.getContentPane().add(applet);
	applet.init();
	applet.start();
	frame.pack();
	frame.setVisible(true);
    }
}
