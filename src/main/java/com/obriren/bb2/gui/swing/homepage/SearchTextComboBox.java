/*
 * Editable combo box that remembers entered search texts in upper case without repeats. The
 * HashSet filters duplicates, and the Vector backs the model.
 */
package com.obriren.bb2.gui.swing.homepage;

import java.util.HashSet;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class SearchTextComboBox extends JComboBox{
    private Vector<String> items = new Vector<String>();
    /**
     * Built from the still-empty vector, so it starts empty and afterwards tracks only what
     * addItem accepts.
     */
    private HashSet<String> set = new HashSet<String>(items);

    public SearchTextComboBox(){
        this.setModel(new DefaultComboBoxModel(items));
        this.setEditable(true);
    }
    
    public void addItem(Object str){
        // "abc" and "ABC" are both stored as "ABC". A repeat is not added to the list but is still
        // put in the editor; a null argument throws NullPointerException.
        String upStr = str.toString().toUpperCase();
        if(set.add(upStr)==true)
            super.addItem(upStr);
        setText(upStr);
    }
    
    /**
     * 获取输入的文字 
     */
    public String getText(){
        return this.getEditor().getItem().toString();
    }
    
    /**
     * 设置文字 
     */
    public void setText(String item){
        this.getEditor().setItem(item);
    }
    

}
