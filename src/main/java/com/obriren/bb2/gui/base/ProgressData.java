/*
 * Holds a progress value and its maximum as floats, renders them as value, maximum and percent,
 * and orders instances by whole percent.
 */
package com.obriren.bb2.gui.base;

public class ProgressData  implements Comparable  
{
    private float maxValue = 100.0f;
    private float value    = 0.0f;
    
    public ProgressData(int value,int maxValue){
        // Caps the value at the maximum, e.g. (150, 100) stores 100 as the value; the setters do
        // no capping.
        value = value < maxValue ? value : maxValue;
        this.value    = value;
        this.maxValue = maxValue;
    }

    public ProgressData(float value,float maxValue){
        value = value < maxValue ? value : maxValue;
        this.value    = value;
        this.maxValue = maxValue;
    }
    
    public float getMaxValue() {
        return maxValue;
    }

    public void   setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public float getValue() {
        return value;
    }

    public void   setValue(int value) {
        this.value = value;
    }
    
    public int getPercent(){
        // Truncates toward zero, e.g. 1 of 3 gives 33; with a zero maximum, a value of 0 gives 0
        // and a positive value gives Integer.MAX_VALUE.
        return (int)(((float)value/(float)maxValue)*100);
    }
    
    @Override
    public boolean equals(Object obj){
        if(obj instanceof ProgressData){
            ProgressData rhs = (ProgressData)obj;
            if(rhs.getMaxValue() == maxValue && rhs.getValue() == getValue())
                return true;
            else 
                return false;
        }
        else
            return false;
    }
    
    /**
     * Ordering uses the truncated percent, so 1/3 and 33/100 compare as equal, while equals checks
     * both raw values and finds them different.
     */
    public int     compareTo(ProgressData anotherProgressData){
        int thisVal    = this.getPercent();
        int anotherVal = anotherProgressData.getPercent();
        
        return (thisVal<anotherVal ? -1 : (thisVal==anotherVal ? 0 : 1));        
    }
    
    /**
     * Raw Comparable bridge; a non-ProgressData argument throws ClassCastException.
     */
    public int compareTo(Object o) {
        return compareTo((ProgressData) o);
    }
    
    @Override
    public String toString(){
        return getValue()+"/"+getMaxValue()+"/"+getPercent()+"%";
    }
}
