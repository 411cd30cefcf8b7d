/*
 * Static math helpers. Angles are in degrees, and the random calls use the generator held by
 * aGlobal, so srand() reseeds it for every user.
 */
package com.drateno.library.basic;

public class aMath {
    
    static public int rand(){
        return abs(aGlobal.getInstance()._rand.nextInt());
    }
    
    /**
     * r must be positive, and the result runs from 0 to r-1.
     */
    static public int rand(int r){
        return aGlobal.getInstance()._rand.nextInt(r);
    }
    
    static public void srand(int r){
        aGlobal.getInstance()._rand.setSeed(r);
    }
    
    static public float  sqrt(float s){
        return (float)Math.sqrt((double)s);
    }
    static public float  cos(float angle){
        return (float)Math.cos(Math.PI * angle/180);
    }
    static public float  sin(float angle){
        return (float)Math.sin(Math.PI * angle/180);
    }
    static public float  tan(float angle){
        return (float)Math.tan(Math.PI * angle/180);
    }
    static public int    abs(int   s){
        return Math.abs(s);
    }
    static public float  fabs(float  s){
        return Math.abs(s);
    }
    static public float  pow(float a, float b){
        return (float)Math.pow(a, b);
    }
    /**
     * Maps the result into the range 0 to 360: y=-1, x=0 gives -90 + 360 = 270, while y=0, x=-1
     * gives 180.
     */
    static public float  atan2(float y, float x){
        if(y>=0){
            return (float)(Math.atan2(y, x)*180/Math.PI);
        }
        else{
            return (float)((Math.atan2(y, x)*180/Math.PI) + 360);
        }
    }
}
