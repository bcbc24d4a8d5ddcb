/*
 * Search pane that lays out one label and input component per row, followed by the inherited help
 * and search buttons. initComponent can be called again to rebuild all rows from new arrays.
 */
package com.obriren.bb2.gui.swing.homepage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class HomePageMultiRowSearchPane extends HomePageBaseSearchPane{

    /**
     * Parallel arrays: components[i] is the input shown beside labels[i], and labels[i] displays
     * labelStrings[i].
     */
    protected JComponent[] components = null;
    
    protected JLabel[] labels = null;
    
    protected String[] labelStrings = null;
    
    public HomePageMultiRowSearchPane(String[] labelStrings, JComponent components[],String buttonText) {
        super(buttonText);
        this.initComponent(labelStrings, components);
    }
    
    public HomePageMultiRowSearchPane(String buttonText) {
        super(buttonText);
    
    }

    public void initComponent(String[] labelStrings, JComponent components[]){
        // Removes earlier rows and buttons, so a repeated call replaces the content instead of
        // appending to it.
        this.removeAll();
        this.setLayout(this.createLabelValueLayout());
        this.components = components;
        this.labelStrings = labelStrings;
        // The label count drives the loop, so components needs at least as many entries; otherwise
        // indexing throws ArrayIndexOutOfBoundsException.
        labels = new JLabel[labelStrings.length];
        for(int i=0;i<labelStrings.length;i++){
            labels[i] = new JLabel(labelStrings[i]);
            this.add(labels[i],null);
            // Gives text fields a preferred width of 10 columns so empty fields don't collapse.
            if(components[i] instanceof JTextField) ((JTextField)components[i]).setColumns(10);
            this.add(components[i],null);
        }
        this.add(this.helpButton,null);
        this.add(this.getSearchButton(),null);
    }
    
    public JComponent getInputComponent(int index){
        return components[index];
    }
    
    public JLabel getLabel(int index){
        return labels[index];
    }
    
    /**
     * Stays null after the buttonText-only constructor until initComponent runs, so calling this
     * earlier throws NullPointerException.
     */
    public int getInputComponentCount(){
        return components.length;
    }
}
