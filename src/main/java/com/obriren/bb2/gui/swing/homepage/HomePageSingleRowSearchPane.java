/*
 * One-row search pane: a label, a single input component, the help button and the search button,
 * placed in a TableLayout whose gaps depend on the version.
 */
package com.obriren.bb2.gui.swing.homepage;

import com.obriren.bb2.gui.VersionManager;
import com.obriren.bb2.gui.swing.TableLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class HomePageSingleRowSearchPane extends HomePageBaseSearchPane {

    /**
     * Public and also returned by getComponent; subclasses cast it to the concrete input type they
     * supplied.
     */
    public JComponent component = null;
    
    public HomePageSingleRowSearchPane(String buttonText){
        this(null,new JTextField(),buttonText);
    }
    
    public HomePageSingleRowSearchPane(JComponent component, String buttonText){
        this(null,component,buttonText);
    }

    public HomePageSingleRowSearchPane(String labelText, JComponent component, String buttonText) {
        super(buttonText);
        // Defaults are a horizontal gap of 0 and a vertical gap of 5; the free version uses 2 and
        // 0.
        int hgap= 0;
        int vgap= 5;
        if(VersionManager.isFreeVersion()) hgap = 2;
        if(VersionManager.isFreeVersion()) vgap = 0;
        this.setLayout(new TableLayout(vgap,hgap));
        this.component = component;
        // A null labelText still adds an empty label, so the row keeps the same four cells.
        JLabel label = new JLabel(labelText);
        this.add(label,null);
        if(component instanceof JTextField) ((JTextField)component).setColumns(10);
        this.add(component,null);
        this.add(this.helpButton,null);
        this.add(this.getSearchButton(),null);
    }
    
    public JComponent getComponent(){
        return this.component;
    }


}
