/*
 * Holds n OneFlat objects and writes each one's GetGoodness value into the matching jaun slot.
 */
package sydalor;

public class Flat
{
	int noOfFlats;

	OneFlat[] Flats;
	public Flat (int n)
	{
		Flats = new OneFlat[n];
		for (int i=0; i<n; i++) Flats[i] = new OneFlat();
		noOfFlats = n;
	}

	public void Calculate(double[] jaun, Parms params)
	{
		int f;
		for (f = 0; f < noOfFlats; f++)
			jaun[f] = Flats[f].GetGoodness(params);
	}
}
