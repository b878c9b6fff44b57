/*
 * Evaluates a scaled normal density and draws random values placed symmetrically around a centre
 * sr.
 */
package sydalor;

import java.util.Random;

class Gauss{

    double probability(double sigma,double x,double sr,double plotSize){
	double xx;
	double A=1/(Math.sqrt(6.283185307179586)*sigma);
	xx=(x-sr)/sigma;
	return A*Math.exp(-xx*xx/2)/(100/plotSize);
    }
    
    double nextGauss(double sigma,double sr,double dd,Random random){
	double test;
	
	// Using 1 - nextDouble() keeps the log argument in (0,1], so it never sees zero.
	test=Math.sqrt(-2*Math.log(1-random.nextDouble()))*sigma;
	if(random.nextDouble()>=0.5){
	    return test+sr;
	}else{
	    return -test+sr;
	}
    }
}
