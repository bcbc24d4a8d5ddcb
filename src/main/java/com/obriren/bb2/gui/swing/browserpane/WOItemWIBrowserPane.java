/*
 * Lays out a text field with browse, pick and clear buttons in a row on its east side, and carries
 * part number, type, source and a WI flag as plain properties for callers. The browse button is
 * enabled only while the text is non-empty, and setText keeps it in step; the clear button empties
 * the text through that same method. Callers attach their own handlers to browse and pick; the
 * panel reacts only to clear.
 */
package com.obriren.bb2.gui.swing.browserpane;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.DisplayTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Title:        BB
 * Description:  This is browser panel for work orderitems
 */

public class WOItemWIBrowserPane extends JPanel{

    private BorderLayout borderLayout = new BorderLayout();
    private DisplayTextField txtTextField = new DisplayTextField();
    private BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);
    private BrowserButton btnButton = new BrowserButton();
    private DeleteButton btnClear = new DeleteButton();
    private JPanel buttonPane = new JPanel();
    /**
     * The part fields are only stored and returned here; nothing in this panel reads them.
     */
    private String partNum;
    private String partType;
    private String partFrom;
    /**
     * Starts as an empty string, while the three part fields start null.
     */
    private String wiFlag ="";

    public WOItemWIBrowserPane() {
        init();
    }

    private void init(){

        this.setLayout(borderLayout);
        this.add(txtTextField, BorderLayout.CENTER);
        // Zero rows with three columns gives one row for these three buttons, in the order browse,
        // pick, clear.
        buttonPane.setLayout(new GridLayout(0, 3) );
        buttonPane.add(btnButton);
        buttonPane.add(btnPick);
        buttonPane.add(btnClear);
        btnClear.setText("");
        this.add(buttonPane, BorderLayout.EAST);

        btnClear.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Goes through setText rather than the field itself, so the browse button is
                // disabled as well.
                setText("");
            }
        });

    }

     /**
      * Null or empty text, as judged by ClientUtil.stringIsEmpty, stores "" and disables browse;
      * for example, setText(null) leaves "" in the field. Until the first call, browse keeps the
      * enabled state it had when built.
      */
     public void setText(String textFieldtext){
         if(ClientUtil.stringIsEmpty(textFieldtext)){

             txtTextField.setText("");
             btnButton.setEnabled(false);
         } else {
             txtTextField.setText(textFieldtext);
             btnButton.setEnabled(true);
         }
    }

    /**
     * Returns the live field, so editing it directly bypasses setText and leaves the browse
     * button's state unchanged.
     */
    public JTextField getTextFeild(){
        return txtTextField;
    }

    public String getText(){
        return txtTextField.getText();
    }

    /**
     * The mode goes straight to the field, so it takes the JTextField horizontal alignment
     * constants.
     */
    public void setAlign(int mode){
        txtTextField.setHorizontalAlignment(mode);
    }

    public String getPartFrom() {
        return partFrom;
    }

    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }

    public String getPartNum() {
        return partNum;
    }

    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    public String getPartType() {
        return partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public void addBrowserActionListener(ActionListener al) {
        btnButton.addActionListener(al);
    }

     public void addPickActionListener(ActionListener al) {
        btnPick.addActionListener(al);
    }

    public String getWiFlag() {
        return wiFlag;
    }

    public void setWiFlag(String wiflag) {
        this.wiFlag = wiflag;
    }

}
