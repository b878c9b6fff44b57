/*
 * Holds one flat's attributes and scores it against the weights in Parms.
 */
package sydalor;

public class OneFlat{
    int Floor;
    int LastFloor;
    int RoomsCount;
    int Balcony,Telefon;
    int Impression;
    public int index;

    void SetData(int last_floor,int floor,int rooms,int balcony,int telefon,int impression){
	LastFloor=last_floor;
	Floor=floor;
	RoomsCount=rooms;
	Balcony=balcony;
	Telefon=telefon;
	Impression=impression;
    }

    double GetGoodness(Parms parms){
	int h;
	double t;
	// The last-floor test runs first, so a top floor always takes bucket 2. Floor 1 maps to 0,
	// floor 2 to 1, and others to 3. RoomsCount must be 1 to 4.
	if(LastFloor==Floor)h=2;
	else if(Floor==1 || Floor==2) h=Floor-1;
	else h=3;
	t=parms.Floor[h]+parms.Room[RoomsCount-1]
	    +(parms.BalconyPerc*Balcony+parms.TelefonPerc*Telefon+parms.ImprPerc*Impression/10.0);
	return t/100.0;
    }
}
