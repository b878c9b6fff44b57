/*
 * Shows one flat's result as a row of labels: a heading, default "Bought", then caption and value
 * pairs for flat, floor, rooms, balcony, telephone and impression; the value labels start empty
 * and are package-visible for filling in.
 */
package sydalor;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class Rezultatas extends JPanel{
    JLabel heading=new JLabel("Bought");
    JLabel flatNo=new JLabel();
    JLabel floor=new JLabel();
    JLabel rooms=new JLabel();
    JLabel balcony=new JLabel();
    JLabel telephone=new JLabel();
    JLabel impression=new JLabel();

    public Rezultatas(){
	add(heading);
	add(new JLabel("Flat:"));
	add(flatNo);
	add(new JLabel("Floor:"));
	add(floor);
	add(new JLabel("Rooms:"));
	add(rooms);
	add(new JLabel("Balcony:"));
	add(balcony);
	add(new JLabel("Telephone:"));
	add(telephone);
	add(new JLabel("Impression:"));
	add(impression);
    }
}
