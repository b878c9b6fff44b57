/*
 * Builds a results dialog: a "Best Buy" row for the proposed flat followed by one row per chosen
 * flat, stacked vertically in a bevelled panel on the dialog's east side.
 */
package sydalor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class RezultatasDialog extends JDialog{
    JPanel leftPanel=new JPanel();
    Rezultatas res[];

    public RezultatasDialog(JDialog par,MarrInfo marr, OneFlat all[], OneFlat flat){
	super(par);
	setTitle("Results");

	// The layout is set before setResults, so the added rows stack top to bottom.
	leftPanel.setLayout(new BoxLayout(leftPanel,BoxLayout.Y_AXIS));
	leftPanel.setBorder(BorderFactory.createRaisedBevelBorder());
	leftPanel.setMinimumSize(new Dimension(200,200));

	setResults(marr,all,flat);
    }

    /**
     * all must have at least marr.marr_num entries. Row i pairs the label marr.marr_groom[i] with
     * the attributes of all[i]. Each call adds rows to leftPanel without removing earlier ones.
     */
    public void setResults(MarrInfo marr, OneFlat all[], OneFlat flat){
	res=new Rezultatas[marr.marr_num];
	Rezultatas best=new Rezultatas();
	best.heading.setText("Best Buy");
	best.flatNo.setText(" "+marr.best_groom);
	best.floor.setText(" "+flat.Floor);
	best.rooms.setText(" "+flat.RoomsCount);
	// Any nonzero Balcony or Telefon value shows as "Yes".
	if(flat.Balcony!=0)  best.balcony.setText("Yes");
	else best.balcony.setText("No");
	if(flat.Telefon!=0) best.telephone.setText("Yes");
	else best.telephone.setText("No");
	best.impression.setText(" "+flat.Impression);
	leftPanel.add(best);

	for(int i=0;i<marr.marr_num;i++){
	    res[i]=new Rezultatas();
	    res[i].flatNo.setText(" "+marr.marr_groom[i]);
	    res[i].floor.setText(" "+all[i].Floor);
	    res[i].rooms.setText(" "+all[i].RoomsCount);
	    if(all[i].Balcony!=0)  res[i].balcony.setText("Yes");
	    else res[i].balcony.setText("No");
	    if(all[i].Telefon!=0) res[i].telephone.setText("Yes");
	    else res[i].telephone.setText("No");
	    res[i].impression.setText(" "+all[i].Impression);
	    leftPanel.add(res[i]);
	}
	getContentPane().add(leftPanel,BorderLayout.EAST);
    }
}
