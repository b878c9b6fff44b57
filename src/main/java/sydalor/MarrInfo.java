/*
 * Holds per-marriage goodness, groom index and impression arrays plus the single best goodness,
 * impression and groom, with the counts marr_num and gr_num. Arrays are kept by reference, so they
 * are shared with the caller.
 */
package sydalor;

final class MarrInfo{
    double marr_goodness[];
    double best_goodness;
    double marr_impression[];
    double best_impression;
    int marr_groom[];
    int best_groom;
    int marr_num;
    int gr_num;

    public MarrInfo(double marr_goodness[],double best_goodness,double marr_impression[],
		    double best_impression,int marr_groom[],int best_groom,int marr_num, int gr_num){
	this.marr_goodness=marr_goodness;
	this.best_goodness=best_goodness;
	this.marr_impression=marr_impression;
	this.best_impression=best_impression;
	this.marr_groom=marr_groom;
	this.best_groom=best_groom;
	this.marr_num=marr_num;
	this.gr_num=gr_num;
    }
   
    /**
     * Leaves all three arrays null and marr_num at zero until the setters fill them.
     */
    public MarrInfo(double best_goodness,double best_impression,int best_groom, int gr_num){
        this.best_goodness=best_goodness;
	this.best_impression=best_impression;
	this.best_groom=best_groom;
	this.gr_num=gr_num;
    }

    public void setMarrNum(int marr_num){
	this.marr_num=marr_num;
    }

    public void setMarrImpression(double marr_impression[]){
	this.marr_impression=marr_impression;
	// The field already is the argument, so each element is copied onto itself; the argument needs
	// at least gr_num entries.
	for(int i=0;i<gr_num;i++){
	    this.marr_impression[i]=marr_impression[i];
	}
    }
    
    public void setMarrGoodness(double marr_goodness[]){
	this.marr_goodness=marr_goodness;
	// Needs at least marr_num entries, else an index exception.
	for(int i=0;i<marr_num;i++){
	    this.marr_goodness[i]=marr_goodness[i];
	}
    }

    public void setMarrGroom(int marr_groom[]){
	this.marr_groom=marr_groom;
	for(int i=0;i<marr_num;i++){
	    this.marr_groom[i]=marr_groom[i];
	}
    }
}
