package sydalor;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Rezultatas extends JPanel{
    JLabel jLabel1=new JLabel("Bought");
    JLabel ats_1=new JLabel();
    JLabel ats_2=new JLabel();
    JLabel ats_3=new JLabel();
    JLabel ats_4=new JLabel();
    JLabel ats_5=new JLabel();
    JLabel ats_6=new JLabel();

    public Rezultatas(){
	add(jLabel1);
	add(new JLabel("Flat:"));
	add(ats_1);
	add(new JLabel("Floor:"));
	add(ats_2);
	add(new JLabel("Rooms:"));
	add(ats_3);
	add(new JLabel("Balcony:"));
	add(ats_4);
	add(new JLabel("Telephone:"));
	add(ats_5);
	add(new JLabel("Impression:"));
	add(ats_6);
    }
}
