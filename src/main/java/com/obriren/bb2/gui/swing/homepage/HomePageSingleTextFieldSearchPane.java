/*
 * Search pane built on a single text field that checks the input before handing it to
 * getSearchResultUI(String). Subclasses override that method to produce the result UI; this
 * class's own version returns null.
 */
package com.obriren.bb2.gui.swing.homepage;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.i18n.BB2Translator;

import javax.swing.JTextField;

public class HomePageSingleTextFieldSearchPane extends HomePageSingleRowSearchPane{
    /**
     * When true, empty text is passed on to the search instead of being rejected.
     */
    private boolean canEmpty = false;
    
    public HomePageSingleTextFieldSearchPane(String buttonText, boolean canEmpty) {
        super(buttonText);
        this.canEmpty = canEmpty;
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException{
        return null;
    }
    
    /**
     * Relies on component being a JTextField, as the buttonText-only super constructor creates.
     * Rejected empty input shows a message, refocuses the field and returns null, so callers get
     * null both for rejected input and for the base implementation.
     */
    public ClientUI getSearchResultUI() throws ServerActionException{
        JTextField txtField = (JTextField)component;
        String txtInput = txtField.getText();      
        if(this.canEmpty){
            return this.getSearchResultUI(txtInput);
        }else if(ClientUtil.stringIsEmpty(txtInput)){
            CommonUI.showMessage(this,BB2Translator.getString("HomePageSingleTextFieldSearchPane.Inputcantbeempty"));
            txtField.requestFocus();
            return null;
        }else{
            return this.getSearchResultUI(txtInput);
        }
    }
    
    public JTextField getTextField(){
        return (JTextField)this.component;
    }


}
