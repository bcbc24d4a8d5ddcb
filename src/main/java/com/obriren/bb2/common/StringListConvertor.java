/*
 * Splits comma-separated text into a list of strings and joins a list back into such text.
 */
package com.obriren.bb2.common;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StringListConvertor {

    private String splitStr = ",";
    
    /**
     * Builds a new instance on every call, so nothing is shared between callers.
     */
    public static StringListConvertor getInstance(){
        StringListConvertor convertor = new StringListConvertor();
        return convertor;
    }
    
    public List strToList(String context){
        // StringTokenizer skips empty tokens and keeps spaces, so "a,,b, c" gives [a, b, " c"].
        StringTokenizer tokens = new StringTokenizer(context,splitStr);
        List<String> results = new ArrayList<String>();
        while(tokens.hasMoreTokens()){
            String item    = tokens.nextToken();
            results.add(item);
        }
        return results;
    }
    
    public String listToStr(List list){
        String value = "";
        if(list == null || list.size() == 0)
            return value;
        if(list.size() >=1)
                value = list.get(0).toString();
        for(int i=1; i< list.size(); i++){
            value = value + splitStr + list.get(i).toString();            
        }
        return value;
    }
}
