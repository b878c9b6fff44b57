/*
 * Holds the integer weights used to score flats: floor-bucket scores, room-count scores, and
 * percentages for balcony, telephone and impression.
 */
package sydalor;

public class Parms{
    int FloorPerc;
    /**
     * Indexed by the bucket OneFlat.GetGoodness computes: 0 first floor, 1 second, 2 last, 3
     * other.
     */
    int Floor[]=new int[4];
    int RoomsPerc;
    /**
     * Room[k] scores a flat with k+1 rooms.
     */
    int Room[]=new int[4];
    int BalconyPerc,TelefonPerc,ImprPerc;

    public Parms(int FloorPerc,int Floor0,int Floor1,int Floor2,int Floor3,
		 int RoomsPerc,int Room0,int Room1,int Room2,int Room3,
		 int BalconyPerc,int TelefonPerc,int ImprPerc){
	this.FloorPerc=FloorPerc;
	this.Floor[0]=Floor0;
	this.Floor[1]=Floor1;
	this.Floor[2]=Floor2;
	this.Floor[3]=Floor3;
	this.RoomsPerc=RoomsPerc;
	this.Room[0]=Room0;
	this.Room[1]=Room1;
	this.Room[2]=Room2;
	this.Room[3]=Room3;
	this.BalconyPerc=BalconyPerc;
	this.TelefonPerc=TelefonPerc;
	this.ImprPerc=ImprPerc;

    }
}
