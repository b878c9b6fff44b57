/*
 * Computes acceptance thresholds for a sequence of candidates by backward induction over a
 * 100-point grid, then walks the candidates and asks the user about each one that passes its
 * threshold. init must run first: it allocates the arrays, sizes both grids from the two sigmas
 * and fills jaun with each flat's goodness. reCalc_bride calls Calc_bride, which uses form_data,
 * Nth_sum, Nth_1less_sum and Calc_max to fill w. matchmake then picks the next candidate, and
 * checkAnswer shows a modal dialog whose Yes, No or other answer drives the loop. After each
 * acceptance the thresholds for the remaining candidates are recomputed with Calc_bride_next and
 * snapshotted into all_w for the graph.
 */
package sydalor;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Random;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

class Calc extends Gauss
{

	/**
	 * Half-widths of the w and s grids: index i maps to 2*M/100*i - M, so with M = 1 index 0 is
	 * -1, 50 is 0 and 99 is 0.98. init resets both, and reCalc_bride divides both by 1.02 after
	 * each acceptance.
	 */
	double M_w = 1;
	double M_s = 1;
	double Sigma_w = 0.25;
    double Sigma_s = 0.05;

	double[] ps_s;
	double[][] p_sw;
	/**
	 * impr holds each candidate's drawn impression. jaun holds its goodness after the waiting
	 * penalty, mirrored into a second half of equal length.
	 */
	double[] impr;
	double[][] p_w_s;
	double[] jaun;
	double[][] rel;
	/**
	 * w holds the current threshold per candidate. Column k of all_w keeps the snapshot taken
	 * after the k-th acceptance, and column 0 keeps the initial one.
	 */
	double[] w;
	double[][] all_w;

	int local_grooms;
	double waiting;
	double divorce;
	double trend;
	int multiple;
	MarrInfo m_i;
	/**
	 * num counts acceptances. groomsNum is the index currently offered, or local_grooms when the
	 * search is not on a candidate.
	 */
	int num = 0;
	int groomsNum;

	Flat flats;

	OneFlat fl;
	Parms params;
	double goodDistr = 0.1;
	/**
	 * Scales thresholds in matchmake; at 0 any candidate with a non-negative impression passes.
	 */
	double match = 0.0;


    JDialog parent;

	int M = 1;
	int K = 50;
	double[] krt = new double[K];

	Choice flo;
	Choice rooms;
	Choice tele;
	Choice balcon;

	TextField impre;
	Graph graphic;
	JPanel panele;
	JLabel gerumas;

    double[] old_w;

	public Calc( JDialog parent)
	{
	    this.parent = parent;
	}



	/**
	 * Builds p_sw[s][w] as the weight w[w_i] times probability(Sigma_s, s, w, 2*M_s), then ps_s as
	 * its row sums, then p_w_s[w][s] = p_sw[s][w] / ps_s[s]. For an s with a non-zero sum, each
	 * column of p_w_s therefore sums to 1. Only 100 by 100 of the 101 by 101 tables is written.
	 */
	void form_data (double[] w)
	{
		for (int s_i = 0; s_i < 100; s_i++)
		{
			for (int w_i = 0; w_i < 100; w_i++)
			{
				double w_value = 2 * M_w / 100 * w_i - M_w;
				double s_value = 2 * M_s / 100 * s_i - M_s;
				p_sw[s_i][w_i] = w[w_i] * probability(Sigma_s,
							s_value, w_value, 2 * M_s);
			}
		}

		for (int s_i = 0; s_i < 100; s_i++)
		{
			double ps_s_curr = 0;
			for (int w_i = 0; w_i < 100; w_i++)
				ps_s_curr = ps_s_curr + p_sw[s_i][w_i];

			ps_s[s_i] = ps_s_curr;
		}

		for (int s_i = 0; s_i < 100; s_i++)
		{
			for (int w_i = 0; w_i < 100; w_i++)
			{
				// Here s_i walks the w axis and w_i the s axis, which gives the [w][s] layout that
				// Nth_sum reads.
				p_w_s[s_i][w_i] = p_sw[w_i][s_i] / ps_s[w_i];
			}
		}
	}

	/**
	 * Expected w grid value given observation index s_i, weighted by column s_i of p_w_s.
	 */
	double Nth_sum (int s_i)
	{
		double sum = 0;

		for (int w_i = 0; w_i < 100; w_i++)
		{
			double w_value = 2 * M_w / 100 * w_i - M_w;
			sum += w_value * p_w_s[w_i ][s_i];
		}

		return(sum);
	}

	/**
	 * Weights row s_i of rel by ps_s across all 101 columns. Column 100 of ps_s is never written
	 * by form_data, so it stays 0 from init and adds nothing.
	 */
	double Nth_1less_sum (int s_i)
	{
		double sum = 0;

		for (int w_i = 0; w_i < 101; w_i++)
		{
			sum += rel [s_i][w_i] * ps_s[w_i];
		}

		return (sum);
	}

	/**
	 * The last stage's value for each observation is its expected w. Each earlier stage then
	 * takes, per column, the larger of the ps_s-weighted value of the next stage and the stop
	 * value. w_opt[s] is Calc_max of that row, and the last threshold is fixed at -M_s. Needs
	 * local_grooms from 1 to 100 and no more than the rows rel was given.
	 */
	double[] Calc_bride(double st, double fn)
	{
		double[] w_opt = new double[100];
		double[] w = new double[100];

		for (int w_i = 0; w_i < 100; w_i++)
		{
			w[w_i] = probability(Sigma_w, 2 * M_w / 100 * w_i - M_w, 0, 2 * M_w);
		}

		form_data(w);

		for (int w_i = 0; w_i < 100; w_i++)
		{
			rel[local_grooms - 1][w_i] = Nth_sum(w_i);
		}
		w_opt[local_grooms - 1] = -M_s;

		// Rows are filled from the end backwards because Nth_1less_sum reads the finished row s_i
		// + 1.
		for (int s_i = local_grooms - 2; s_i >= 0; s_i--)
		{
			double curr_1less_sum = Nth_1less_sum (s_i + 1);

			for (int w_i = 0; w_i < 100; w_i++)
			{
				rel[s_i][w_i] = Math.max(curr_1less_sum, rel[local_grooms - 1][w_i]);
			}

			w_opt[s_i] = Calc_max (s_i);
		}

		return (w_opt);
	}


	/**
	 * Same induction as Calc_bride, except that the stop value is lowered by waiting and raised by
	 * divorce. The last threshold is the given back value rather than -M_s.
	 */
	double[] Calc_bride_next(double st, double fn, double back)
	{
		double[] w_opt = new double[100];
		double[] w = new double[100];

		for (int w_i = 0; w_i < 100; w_i++)
		{
			w[w_i] = probability(Sigma_w, 2 * M_w / 100 * w_i - M_w, 0, 2 * M_w);
		}

		form_data(w);

		for (int w_i = 0; w_i < 100; w_i++)
		{
			rel[local_grooms - 1][w_i] = Nth_sum(w_i);
		}
		w_opt[local_grooms - 1] = back;

		for (int s_i = local_grooms - 2; s_i >= 0; s_i--)
		{
			double curr_1less_sum = Nth_1less_sum (s_i + 1);

			for (int w_i = 0; w_i < 100; w_i++)
			{
				rel[s_i][w_i] = Math.max(curr_1less_sum, rel[local_grooms - 1][w_i] - waiting + divorce);
			}

			w_opt[s_i] = Calc_max (s_i);
		}

		return (w_opt);

	}




	MarrInfo reCalc_bride(double st, double fn)
	{
	    double[] marr_impression = new double[101];
	    double[] marr_goodness = new double[101];
	    int[] marr_groom = new int[101];

	    // old_w and column 0 of all_w keep the thresholds from before any acceptance.
	    old_w = new double[100];

	    all_w = new double[100][100];

		w = Calc_bride(st, fn);
		for (int i1 = 0; i1 < local_grooms; i1++)
		{
		    old_w[i1] = w[i1];
			all_w[i1][0] = w[i1];
		}

		// Runs after the thresholds and before best(), since it applies the waiting penalty to
		// jaun and draws impr.
		reCalc_grooms();

		int bestGroom = best();
		m_i = new MarrInfo(getGroomState(bestGroom), getImprState(bestGroom), bestGroom, local_grooms);
		groomsNum = 0;
		num = 0;

		boolean megstog = true;
		boolean graZ = true;
		boolean gerZ = true;
		boolean contin = true;
		int grAns = 1;

		// j is the latest candidate found and j1 the latest accepted one, each -1 while there is
		// none.
		int j = -1; int j1 = -1;

			while(contin)
			{
				j = matchmake(j+1);
				megstog = true;
				// The search stops when no candidate passes, the index runs past local_grooms, or
				// matchmake returns the one already accepted.
				if ((j==-1)||(j>=local_grooms)||(j==j1)) megstog = false;
				// the skipped grooms lose some of their value
				if (megstog&&(j1!=-1)) for (int s1 = j1; s1 < j; s1++)
				{
					w[s1] = w [s1] * 0.99;
					jaun[s1] = jaun[s1] * 0.99;
				}

				graZ = true;
				// A candidate whose impression is below the last accepted one's is passed over
				// without asking.
				if (megstog&&( (j1!=-1)&&(impr[j]<impr[j1])
				    )) graZ = false;
				if (megstog&&graZ)
				{
					groomsNum = j;
					flats.Flats[j].index = j;

					grAns = checkAnswer(flats.Flats[j]);
					gerZ = true;
					if (grAns==0) gerZ = false;

					// The else pairs with if (j1!=-1). A rejection before any acceptance therefore
					// decays only index 0, while one after an acceptance decays indices j1 to j-1.
					if (!gerZ) if (j1!=-1) for (int s1 = j1; s1 < j; s1++)
					{
						w[s1] = w [s1] * 0.99;
						jaun[s1] = jaun[s1] * 0.99;
					}
  					else
  					{
				        w[0] = w[0] * 0.99;
				        jaun[0] = jaun[0] * 0.99;
  					}
				}
				else
				{
					gerZ = false;
					grAns = 0;
				}
				// Cancelling or closing the dialog ends the search at once, leaving groomsNum on
				// the candidate shown.
				if (grAns==-1) return(m_i);
				contin = megstog;
				if (gerZ)
				{
				    j1 = j; num++;
				    marr_impression[num-1] = impr[j];
				    marr_goodness[num-1] = jaun[j];
				    marr_groom[num-1] = j;
					// Each acceptance narrows both grids by 2%, for example 0.9 becomes about
					// 0.882.
					M_w = M_w / 1.02;
					M_s = M_s / 1.02;
					// local_grooms is shrunk only while Calc_bride_next runs, so the induction
					// covers the local_grooms - j candidates from j on; it is restored right
					// after.
					int local_grooms1 = local_grooms;
					local_grooms = local_grooms - j;
					double[] w2 = Calc_bride_next(st, fn, impr[j] + divorce);
					local_grooms = local_grooms1;

					// Moves the new thresholds onto the later candidates, offset by the accepted
					// impression plus divorce. With local_grooms 10 and j 3, w2[0..5] lands in
					// w[4..9].
					for (int i3 = 0; i3 < local_grooms-j-1; i3++)
					{
						w[i3 + j + 1] = w2[i3] + impr[j] + divorce;
					}

					// Column num of all_w snapshots w, so num must stay below 100.
					for (int s_i4 = 0; s_i4 < local_grooms; s_i4++)
					{
						all_w [s_i4][num] = w[s_i4];
					}
					m_i.setMarrNum(num);
					m_i.setMarrImpression(impr);
					m_i.setMarrGoodness(marr_goodness);
					m_i.setMarrGroom(marr_groom);
				}


			}

		// Reached only when the loop ran out of candidates, because a -1 answer returns above.
		// groomsNum equal to local_grooms makes addGraph put marker 7 at 0.
		if (grAns!=-1) groomsNum = local_grooms;
		return(m_i);

	}

	 double getGroomState(int ind)
	{
		return(jaun[ind]);
	}

	 double getImprState(int ind)
		{
			return(impr[ind]);
	}

	 /**
	  * Scans columns local_grooms-1 down to 0 of row s_i and returns the smallest value; on ties
	  * the higher index is kept.
	  */
	 double Calc_max(int s_i)
	{
		int w_i_best = local_grooms - 1;

		for (int w_i = local_grooms - 1; w_i >= 0; w_i--)
		{
			if (rel[s_i][w_i_best] > rel[s_i][w_i])
				w_i_best = w_i;
		}

		return (rel[s_i][w_i_best]);
	}

	MarrInfo getMarried()
	{
		return(m_i);
	}


	/**
	 * Returns the first index among the first local_grooms with the highest jaun, since only a
	 * strictly larger value replaces it; returns 0 when there are none.
	 */
	int best()
	{
		int groom = 0;

		for (int j=0; j< local_grooms; j++)
		{
			if (jaun[j] > jaun[groom]) groom = j;
		}
		return(groom);
	}




	 /**
	  * First index from st on whose threshold times match is at most its impression, else -1. For
	  * example match 0.5, w 0.4 and impr 0.25 passes, since 0.2 <= 0.25.
	  */
	 int matchmake (int st)
	 {
	    	int ind = -1;
	    	boolean flag = true;
	    	int j = st;

	    	while ((flag)&&(j < local_grooms))
	    	{
	    		if (w[j]*match <= impr[j])
	    		{
	    			ind = j;
					flag = false;
	    		}
	    		else j++;
	    	}

	    	return(ind);
	 }

	 /**
	  * The copy helpers fill the first i slots of h, so h needs at least i entries.
	  */
	 void copy_groom_array(double[] h, int i)
		{
			for (int j=0; j< i; j++)
			{
				h[j] = jaun[j];
			}
		}

	 void copy_bride_impr_array(double[] h, int i)
		{
			for (int j=0; j< i; j++)
			{
				h[j] = impr[j];
			}
		}

 	 int groomsNum()
  	 	{
  	 	    return(groomsNum);
  	 	}


	void copy_bride_array(double[] h, int i)
	{
		for (int j=0; j< i; j++)
		{
			h[j] = w[j];
		}
	}

	 /**
	  * Copies snapshot columns 0 to num for the first graz rows and returns the column count
	  * num+1; h must have that many columns.
	  */
	 int copy_all_bride_arrays(double[][] h, int graz)
		{
	 		int iR = num;
			for (int j1=0; j1<=iR; j1++)
			{
				for (int j=0; j< graz; j++)
				{
					h[j][j1] = all_w[j][j1];
				}
			}
			return(iR+1);
		}

	 /**
	  * Subtracts a penalty that grows with position, waiting*i/local_grooms (waiting 0.5, 10
	  * candidates and i 4 give 0.2). It then draws each impression with nextGauss around the new
	  * goodness and mirrors jaun[0..n) into jaun[n..2n).
	  */
	 void reCalc_grooms()
		{
		    Random rndm = new Random();

		    for(int i = 0; i< local_grooms; i++)
		    {
		        jaun[i] = jaun[i] - waiting*i / local_grooms;
		        impr[i] = nextGauss(Sigma_s, jaun[i], 2* M_s, rndm);
		    }

		    for(int i = 0; i < local_grooms; i++)
		    {
		        jaun[i+local_grooms] = jaun[i];
		    }
		}

/**
 * Parameter s becomes Sigma_s and w becomes Sigma_w, shadowing the w field; fl is the Flat list.
 * Both grid half-widths become 3*(w + s), for example 3*(0.25+0.05) = 0.9. jaun gets twice grooms
 * entries for the mirror, and Flats must hold at least grooms entries.
 */
void init (int grooms, double s, double w, double waiting,
		    double divorce, Flat fl, Parms ps, double T, double s_w, double tr)
	{
	    multiple = 1;
	    rel = new double[grooms][101];
	    jaun = new double[grooms*2];

	    this.w = new double[grooms];
	    p_w_s = new double[101][101];
	    p_sw = new double[101][101];
	    ps_s = new double[101];
	    impr = new double[grooms];

	    this.waiting = waiting;
	    this.divorce = divorce;
	    this.trend = tr;
	    local_grooms = grooms;
	    this.Sigma_w = w;
	    this.Sigma_s = s;

	    M_w = M_s = 3*(w + s);
	    flats = fl;
	    params = ps;
	    goodDistr = T;

	    match = s_w;

	    groomsNum = local_grooms;

	    flats.Calculate(jaun, params);

	}

	 /**
	  * Rebuilds graphic from the current state: krt from the latest all_w snapshot, plus all
	  * snapshots, thresholds, goodness and impressions. Series 7 marks groomsNum unless it is 0 or
	  * past the last candidate.
	  */
	 private void addGraph()
	{

		graphic = new Graph(1, local_grooms, trend);

        double[] table;
		table = new double[local_grooms];

        						// The loop stops before local_grooms - 1, so the last krt entry
        						// stays 0.
        						for (int i = 0; i < local_grooms - 1; i++) {table[i] = all_w[i][num];}
        						graphic.krt = table;
                                table = new double[local_grooms];

                                double[][] allBrideData = new double[local_grooms][local_grooms];

                                graphic.setNum(groomsNum);
                                graphic.setMarr(getMarried().marr_groom);
                                graphic.setAllBrideData(allBrideData, copy_all_bride_arrays(allBrideData, local_grooms));

                                copy_bride_array(table, local_grooms);
                                graphic.setBrideData(table);
                                copy_groom_array(table, local_grooms);
                                graphic.setGroomData(table);

                                copy_bride_impr_array(table, local_grooms);
                                graphic.setBrideImpr(table);

                                graphic.setShowData(1, true, Color.black);
                                graphic.setShowData(2, true, Color.red);
                                graphic.setShowData(3, true, Color.blue);

								graphic.setShowData(4, true, Color.black);
								graphic.setShowData(5, true, Color.yellow);
								graphic.setShowData(6, true, Color.green);

						 		if (groomsNum >= local_grooms) graphic.setShowData(7,true, 0);
								else if (groomsNum == 0) graphic.setShowData(7,true, 0);
                                else graphic.setShowData(7,true, groomsNum);

	}


	/**
	 * Returns 1 for Yes, 0 for No and -1 otherwise. Editing any control recomputes that flat's
	 * goodness and impression and then redraws the graph.
	 */
	int checkAnswer(OneFlat flt)
	{


		fl = flt;
		panele = new JPanel();

        addGraph();

		// labels, etc.
		JLabel labelFloor = new JLabel ("Floor");
		JLabel labelRooms = new JLabel ("Nr. Rooms");
		JLabel labelTele = new JLabel ("Telephone");
		JLabel labelBalcony = new JLabel ("Balcony");
		JLabel labelImpression = new JLabel ("Impression");

		JLabel labelCriticalLine = new JLabel ("Green line: critical bride's choices");
		JLabel labelBridesCourse = new JLabel ("Black point: bride's impression");

		gerumas = new JLabel();

		flo = new Choice();
		   flo.add("First");
		   flo.add("Second");
		   flo.add("Upper");
		   flo.add("Other");

		   // Floors 1 and 2 map to the first two choices, a flat on its last floor maps to Upper,
		   // and any other floor maps to Other.
		   if (fl.Floor == 1) flo.select(0);
		   else if (fl.Floor == 2) flo.select(1);
		   else if (fl.LastFloor == fl.Floor) flo.select(2);
		   else flo.select(3);

		   flo.addItemListener( new ItemListener(){
		   public void itemStateChanged(ItemEvent ie) {

                         	    // Upper marks the current floor as the last floor. Other picks a
                         	    // random floor from 3 to 12 and clears LastFloor.
                         	    if ((flo.getSelectedIndex() == 0) ||
					(flo.getSelectedIndex()==1))
					{
					    fl.Floor = flo.getSelectedIndex() + 1;
					    fl.LastFloor = 0;
					}
					else {
					    		if (flo.getSelectedIndex() == 2)
					    		{
									  fl.LastFloor = fl.Floor;
							    }
							    else
								{ fl.LastFloor = 0;
								  fl.Floor = new Random().nextInt(10) + 3;
								}
								}

						Random rndm = new Random();
	                    // Same recalculation as reCalc_grooms but for this flat only: goodness,
	                    // position penalty, new impression, then the mirror in the upper half of
	                    // jaun.
	                    jaun[fl.index] = fl.GetGoodness(params);
	                    jaun[fl.index] = jaun[fl.index] - waiting*(fl.index) / local_grooms;
	                    impr[fl.index] = nextGauss(Sigma_s, jaun[fl.index], 2* M_s, rndm);
	                    jaun[fl.index+local_grooms] = jaun[fl.index];



					    gerumas.validate();
					    panele.remove(graphic);
					    // jaun[groomsNum] is this flat, because reCalc_bride set groomsNum to its
					    // index before the call.
					    gerumas.setText("Goodness: "+jaun[groomsNum]);
					    addGraph();
					    System.out.println("grafika");
					    graphic.setLocation(0,90);
					    graphic.setSize(550, 550);
					    panele.add(graphic);
					    panele.setSize(550, 500);
					    graphic.repaint();
					    panele.repaint();
					    panele.validate();

                        }
		   }
	    );

	    rooms = new Choice();
	    rooms.add("One");
	    rooms.add("Two");
	    rooms.add("Three");
	    rooms.add("Four");

	    // RoomsCount must be from 1 to 4 to match the four choices.
	    rooms.select(fl.RoomsCount-1);

	    rooms.addItemListener( new ItemListener(){ public void itemStateChanged(ItemEvent ie) {
					        fl.RoomsCount = rooms.getSelectedIndex()+1;

						    Random rndm = new Random();
		                    jaun[fl.index] = fl.GetGoodness(params);
		                    jaun[fl.index] = jaun[fl.index] - waiting*(fl.index) / local_grooms;
		                    impr[fl.index] = nextGauss(Sigma_s, jaun[fl.index], 2* M_s, rndm);
		                    jaun[fl.index+local_grooms] = jaun[fl.index];

						    gerumas.setText("Goodness: "+jaun[groomsNum]);
						    gerumas.validate();
						    panele.remove(graphic);
						    gerumas.setText("Goodness: "+jaun[groomsNum]);
						    addGraph();
						    graphic.setSize(550, 550);
						    graphic.setLocation(0,90);

						    panele.add(graphic);
						    panele.setSize(550, 500);
						    graphic.repaint();
						    panele.repaint();
						    panele.validate();
	    }
	    }
	    );

	    tele = new Choice();
	    tele.add("No");
	    tele.add("Yes");

	    // Telefon and Balcony serve directly as choice indices, so 0 selects No and 1 selects Yes.
	    tele.select(fl.Telefon);

	    tele.addItemListener(new ItemListener(){
	    public void itemStateChanged(ItemEvent ie)
	    {

	            fl.Telefon = tele.getSelectedIndex();
					    
					    	Random rndm = new Random();
	                    jaun[fl.index] = fl.GetGoodness(params);
	                    jaun[fl.index] = jaun[fl.index] - waiting*(fl.index) / local_grooms;
	                    impr[fl.index] = nextGauss(Sigma_s, jaun[fl.index], 2* M_s, rndm);
	                    jaun[fl.index+local_grooms] = jaun[fl.index];

					    gerumas.setText("Goodness: "+jaun[groomsNum]);
					    gerumas.validate();
					    panele.remove(graphic);
					    addGraph();
						graphic.setSize(550, 550);
						graphic.setLocation(0,90);

						panele.add(graphic);
						panele.setSize(550, 500);
						graphic.repaint();
					    panele.repaint();
					    panele.validate();


	    }
	    }
	    );

	    balcon = new Choice();
	    balcon.add("No");
	    balcon.add("Yes");
	    balcon.select(fl.Balcony);

	    balcon.addItemListener( new ItemListener(){
	    public void itemStateChanged(ItemEvent ie) {

	            fl.Balcony = balcon.getSelectedIndex();
			    
					    Random rndm = new Random();
	                    jaun[fl.index] = fl.GetGoodness(params);
	                    jaun[fl.index] = jaun[fl.index] - waiting*(fl.index) / local_grooms;
	                    impr[fl.index] = nextGauss(Sigma_s, jaun[fl.index], 2* M_s, rndm);
	                    jaun[fl.index+local_grooms] = jaun[fl.index];

					    gerumas.setText("Goodness: "+jaun[groomsNum]);
					    gerumas.validate();
						panele.remove(graphic);
						addGraph();
						graphic.setSize(550, 550);
						graphic.setLocation(0,90);

						panele.add(graphic);
						panele.setSize(550, 500);
						graphic.repaint();
					    panele.repaint();
					    panele.validate();

	    }
	    }
	    );

	    impre = new TextField();
	    impre.setText(""+fl.Impression);
	    impre.addActionListener( new ActionListener() {
	    	public void actionPerformed(ActionEvent ie)
	            {
	    				// A non-integer entry makes the Integer constructor throw
	    				// NumberFormatException inside the listener, before Impression is
	    				// assigned.
	    				fl.Impression = new Integer(impre.getText()).intValue();
					    Random rndm = new Random();
	                    jaun[fl.index] = fl.GetGoodness(params);
	                    jaun[fl.index] = jaun[fl.index] - waiting*(fl.index) / local_grooms;
	                    impr[fl.index] = nextGauss(Sigma_s, jaun[fl.index], 2* M_s, rndm);
	                    jaun[fl.index+local_grooms] = jaun[fl.index];

					    gerumas.setText("Goodness: "+jaun[groomsNum]);
					    gerumas.validate();
					    panele.remove(graphic);

					    gerumas.setText("Goodness: "+jaun[groomsNum]);
					    addGraph();
					    graphic.setSize(550, 550);
					    graphic.setLocation(0,90);

					    panele.add(graphic);
					    panele.setSize(550, 500);
					    graphic.repaint();
					    panele.repaint();
					    panele.validate();
	            }
	            }
	            );
	    // With no layout manager, every component below needs its own size and location.
	    panele.setLayout(null);

	    labelFloor.setSize(80,10);
	    labelFloor.setLocation(0,10);
	    panele.add(labelFloor);

	    flo.setSize(80,60);
	    flo.setLocation(0,30);
	    panele.add(flo);

	    labelRooms.setSize(80,10);
	    labelRooms.setLocation(100,10);
	    panele.add(labelRooms);

	    rooms.setSize(80,60);
	    rooms.setLocation(100,30);

	    panele.add(rooms);

	    labelTele.setSize(80,10);
	    labelTele.setLocation(200,10);
	    panele.add(labelTele);

	    tele.setSize(80,60);
	    tele.setLocation(200,30);
	    panele.add(tele);

	    labelBalcony.setSize(80,10);
	    labelBalcony.setLocation(300,10);
	    panele.add(labelBalcony);

	    balcon.setSize(80,60);
	    balcon.setLocation(300,30);
	    panele.add(balcon);

	    labelImpression.setSize(80,10);
	    labelImpression.setLocation(400,10);
	    panele.add(labelImpression);

	    impre.setSize(80,24);
	    impre.setLocation(400,30);
	    panele.add(impre);

	    gerumas.setLocation(300,60);
	    gerumas.setSize(120,10);
	    gerumas.setText("Goodness: "+jaun[groomsNum]);
	    panele.add(gerumas);

	    labelCriticalLine.setLocation(5, 70);
	    labelCriticalLine.setSize(225,20);
	    panele.add(labelCriticalLine);

	    labelBridesCourse.setLocation(250, 70);
	    labelBridesCourse.setSize(225,20);
	    panele.add(labelBridesCourse);

	    graphic.setLocation(10,90);
	    graphic.setSize(500, 500);
	    panele.add(graphic);
	    panele.setSize(650, 600);
				    panele.validate();

				    JOptionPane jop = new JOptionPane();
				    jop.setMessage(panele);
				    jop.setOptionType(JOptionPane.YES_NO_CANCEL_OPTION);
		    		jop.setMessageType(JOptionPane.INFORMATION_MESSAGE);
		            jop.setPreferredSize(new Dimension(550, 500));

				    // A dialog from createDialog is modal, so show blocks until a button or close
				    // ends it, and getValue is read only afterwards.
				    JDialog dialog1 = jop.createDialog(parent, "Buy a Flat");
				    dialog1.setSize(550, 500);
				    dialog1.show();
			        Object selectedValue = jop.getValue();

			        int n = JOptionPane.CLOSED_OPTION;

			        // yes: accepted (1), no: rejected (0), anything else: stop (-1)
			        if(selectedValue instanceof Integer) n = ((Integer)selectedValue).intValue();
			        if(n == JOptionPane.NO_OPTION) return (0);
					if(n == JOptionPane.YES_OPTION) return (1);
					return (-1);
	}
}
