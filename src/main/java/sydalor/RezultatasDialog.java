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

	leftPanel.setLayout(new BoxLayout(leftPanel,BoxLayout.Y_AXIS));
	leftPanel.setBorder(BorderFactory.createRaisedBevelBorder());
	leftPanel.setMinimumSize(new Dimension(200,200));

	setResults(marr,all,flat);
    }

    public void setResults(MarrInfo marr, OneFlat all[], OneFlat flat){
	Rezultatas best=null;
	res=new Rezultatas[marr.marr_num];
	best=new Rezultatas();
	best.jLabel1.setText("Best Buy");
	best.ats_1.setText(" "+marr.best_groom);
	best.ats_2.setText(" "+flat.Floor);
	best.ats_3.setText(" "+flat.RoomsCount);
	if(flat.Toilet!=0)  best.ats_4.setText("Yes");
	else best.ats_4.setText("No");
	if(flat.Telefon!=0) best.ats_5.setText("Yes");
	else best.ats_5.setText("No");
	best.ats_6.setText(" "+flat.Impression);
	leftPanel.add(best);

	for(int i=0;i<marr.marr_num;i++){
	    res[i]=new Rezultatas();
	    res[i].ats_1.setText(" "+marr.marr_groom[i]);
	    res[i].ats_2.setText(" "+all[i].Floor);
	    res[i].ats_3.setText(" "+all[i].RoomsCount);
	    if(all[i].Toilet!=0)  res[i].ats_4.setText("Yes");
	    else res[i].ats_4.setText("No");
	    if(all[i].Telefon!=0) res[i].ats_5.setText("Yes");
	    else res[i].ats_5.setText("No");
	    res[i].ats_6.setText(" "+all[i].Impression);
	    leftPanel.add(res[i]);
	}
	getContentPane().add(leftPanel,BorderLayout.EAST);
    }
}
