/*
 * Swing panel that plots per-flat series on a fixed 500×500 canvas. The setters copy the caller's
 * arrays, halving the values and blending some with a linear trend, and mark each series as
 * loaded. paint draws nothing until the bride, impression and groom setters have all run. It then
 * draws impressions as dots, chosen values as dots or connecting lines, and an optional
 * highlighted flat. setMarr and setNum limit which indices get dots, and the setShowData codes
 * turn layers on and set their colours.
 */
package sydalor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JButton;
import javax.swing.JPanel;

public class Graph extends JPanel{
    double krt[]=new double[50];
    double Max_y=1,Max_x=400;
    int grooms;
    double all_br_data[][];
    double br_data[], gr_data[], br_impr[];
    boolean l_br=false,l_gr_br=false;
    boolean sh_br_data=false, sh_gr_data=false, sh_br_impr=false, s_curve=true;
    int marr_numbers[];
    JButton OKButton, CancelButton;
    boolean showButas=false;
    int butas;
    Color br_data_c,gr_data_c,br_impr_c,l_br_c,l_gr_br_c;
    int num;
    boolean load_br_data=false, load_gr_data=false, load_br_impr=false;
    int married=1;
    double trend;

    private int  startGrX = 50;
    private int  startGrY = 0;
    private int  endGrX = 500;
    private int  endGrY = 500;
    
    private int  yMargin = 30;
    private int  xMargin = 30; 

    /**
     * Allocates every array with length gr. The loaded flags start false, so paint shows nothing
     * yet.
     */
    public Graph(double m_y, int gr, double trend) {	
	Max_y=m_y;
	this.trend=trend;
	grooms=gr;
	br_data=new double[grooms];
	gr_data=new double[grooms];
	br_impr=new double[grooms];
	marr_numbers=new int[grooms];
	all_br_data=new double[grooms][grooms];
	load_br_data=false;
	load_gr_data=false;
	load_br_impr=false;
    }
  
    /**
     * Averages each value with a straight trend line. For example, with trend 0.1, i=10 and
     * br_d[10]=0.4, the stored value is (0.4+1.0)/2=0.7.
     */
    void setBrideData(double br_d[]){
	for(int i=0;i<grooms;i++){
	    br_data[i]=(br_d[i]+(trend*i))/2;
	}
	load_br_data=true;
    }

    void setMarr(int marr[]){
	if(marr==null){
	    return;
	}
	// marr must hold at least grooms entries.
	for(int i=0;i<grooms;i++){
	    marr_numbers[i]=marr[i];
	}
	// Zeros after slot 0 become -1, so only marr_numbers[0] can mark index 0 as married.
	for (int i=1;i<grooms;i++){
	    if(marr_numbers[i]==0){
		marr_numbers[i]=-1;
	    }
	}
    }

    void setNum(int num){
	this.num=num;
    }

    /**
     * The array is indexed [flat][run]. Only the first num runs are copied, and married records
     * how many runs the line mode draws.
     */
    void setAllBrideData(double br_d[][],int num){
	married=num;
	for(int i=0;i<num;i++){
	    for(int j=0;j<grooms;j++){
		all_br_data[j][i]=(br_d[j][i])/2;
	    }
	}
	load_br_data=true;
    }


    void setGroomData(double gr_d[]){
	for(int i=0;i<grooms;i++){
	    gr_data[i]=gr_d[i]/2;
	}
	load_gr_data=true;
    }

    void setBrideImpr(double br_impr[]){
	for(int i=0;i<grooms;i++){
	    this.br_impr[i]=(br_impr[i]+(trend*i))/2;
	}
	load_br_impr=true;
    }

    /**
     * Codes 1 to 5 choose a layer and its colour. Any other code is ignored.
     */
    void setShowData(int which,boolean sh , Color c){
	if(which==1){
	    sh_br_data=sh;
	    br_data_c=c;
	}
	else if(which==2){
	    sh_gr_data=sh;
	    gr_data_c=c;
	}
	else if(which==3){
	    sh_br_impr=sh;
	    br_impr_c=c;
	}
	else if(which==4){
	    l_br=sh;
	    l_br_c=c;
	}
	else if(which==5){
	    l_gr_br=sh;
	    l_gr_br_c=c;
	}
    }

    void setShowData(int which,boolean point){
	if(which==6){
	    s_curve=point;
	}
    }

    void setShowData(int which,boolean show,int butas){
	if(which==7){
	    showButas=show;
	    this.butas=butas;
	}
    }

    public void paint(Graphics graph) {
	if(!load_br_data || !load_br_impr || !load_gr_data){
	    return;
	}
        graph.clearRect(0,0,500,500);
	graph.setFont(new Font("TimesRoman", Font.PLAIN, 12));
	graph.drawString("Black line shows opinion about a flat", 250, 20);
	graph.drawString("Red dot shows proposed flat", 250, 35);
	graph.drawString("Blue dots show impressions about flats", 250, 50);
	graph.setColor(Color.darkGray);
	graph.setFont(new Font("TimesRoman", Font.BOLD, 14));
	graph.drawString(String.valueOf(Max_y), 25, 106);
	graph.drawString("0.0", 25, 266);
	graph.drawString(String.valueOf(grooms),  445, 266);	
	graph.drawString(String.valueOf(-Max_y), 25, 401);
	graph.setColor(Color.red);
        graph.drawLine(48,100,52,100);
        graph.drawLine(50,60,50,500);
	graph.drawLine(50,250,500,250);
	graph.drawLine(450,252,450,248);
	graph.drawLine(48,400,52,400);
	graph.setColor(br_impr_c);
	// 400/grooms is integer division. With grooms=50 the step is 8 px, so i=10 gives x=130. y is
	// 250-(int)(v*200/Max_y), so v=0.5 with Max_y=1 gives y=150. Index 0 is skipped.
	for(int i=1;i<grooms;i++){
	    graph.fillOval(i*(400/grooms)+50-1,200-(int)(br_impr[i]*200/Max_y)+50-1,4,4);
	}
	if (sh_br_data){
	    graph.setColor(br_data_c);
	    for(int i=0;i<=married;i++){
		for(int j=0;j<num;j++){
		    if(s_curve && is_married(j)){
			graph.fillOval(j*(400/grooms)+50-1,200-(int)(br_data[j]*200/Max_y)+50-1,4,4);
		    }
		}
	    }
	}
	if(l_br && sh_br_data){
	    graph.setColor(Color.green);
	    // In curve mode one polyline runs through br_data across all flats. Otherwise each run in
	    // all_br_data gets its own line up to index num.
	    if(s_curve){
		for(int i=1;i<grooms;i++){
		    graph.drawLine((i-1)*(400/grooms)+50, 200-(int)(br_data[i-1]*200/Max_y)+50,
				   (i*(400/grooms)+50), 200-(int)(br_data[i]*200/Max_y)+50);
		}
	    }else{
		for(int i=0;i<married;i++){
		    for(int j=1;j<num;j++){
			graph.drawLine((j-1)*(400/grooms)+50,200-(int)(all_br_data[j-1][i]*200/Max_y)+50,
				       (j*(400/grooms)+50), 200-(int)(all_br_data[j][i]*200/Max_y)+50);
		    }
		}
	    }
	}
	if (showButas){
	    graph.setColor(Color.red);
	    // butas must lie within 0..grooms-1, because it indexes br_impr.
	    graph.fillOval(butas*(400/grooms)+50-1,200-(int)(br_impr[butas]*200/Max_y)+50-1,4,4);
	}
    }


    /**
     * Linear search over marr_numbers. Slot 0 is checked on its own because only it may
     * legitimately hold 0.
     */
    boolean is_married(int i){
	if(marr_numbers[0]==i){
	    return true;
	}
	for (int j=1;j<grooms;j++){
	    if(marr_numbers[j]==i){
		return true;
	    }
	}
	return false;
    }
}
