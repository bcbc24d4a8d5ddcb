/*
 * A text field with a pick button for entering who approves general ledger entries. Pressing the
 * button calls AccountingUtil.pickGLApprovedByName, and the returned text either replaces the
 * field or, in multiple-selection mode, is appended after a comma. The value and text accessors
 * all read and write the same text field, and the enable and editable setters keep the button in
 * step with it.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.HomePageBrowsePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Swing Pane for connecting GLApproved Pick Up UI
 *
 */
public class GLApprovedByPickPane
    extends JPanel implements HomePageBrowsePane{
  private JTextField textField = new JTextField(5);
  private BrowserButton btnPickPart = new BrowserButton(IconStore.
      PICK_PN_ICON);
  /**
   * Fixed at construction and read on each button press to choose between replacing and appending.
   */
  private boolean canSelectedMultiple = false;

  public GLApprovedByPickPane() {
  	this(false);
  }
  
  public GLApprovedByPickPane(boolean canSelectedMultiple) {
    init();
    this.canSelectedMultiple = canSelectedMultiple;
  }

  private void init() {
    this.setLayout(new BorderLayout());
    this.add(textField, BorderLayout.CENTER);
    this.add(btnPickPart, BorderLayout.EAST);
    btnPickPart.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPickPart_actionPerformed(e);
      }
    });
  }

  /**
   * In multiple mode trailing commas are stripped before appending, so field "A,B,," with pick "C"
   * becomes "A,B,C", and an empty field becomes just "C". A null pick leaves the field unchanged.
   */
  void btnPickPart_actionPerformed(ActionEvent e) {
    String s = AccountingUtil.pickGLApprovedByName(this, canSelectedMultiple);
    if (s != null) {
    	if(canSelectedMultiple){
    		String str = textField.getText();
    		str = str == null ? "": str.trim();
    		while(str.endsWith(",")){
    			str = str.substring(0, str.length()-1);
    		}
    		textField.setText(str + (str.equals("") ? "":",") + s);
    	}else{
    		textField.setText(s);
    	}
    }
  }

  public Object getValue() {
    return textField.getText();
  }

  /**
   * The value is cast to String, so any other type throws ClassCastException, while null clears
   * the field.
   */
  public void setValue(Object value) {
    textField.setText( (String) value);
  }

  public String getText() {
    return textField.getText();
  }

  public void setText(String value) {
    textField.setText(value);
  }

  public JTextField getTextField() {
    return textField;
  }

  public JButton getPickButton() {
    return btnPickPart;
  }

  public void setEnabled(boolean value) {
    textField.setEnabled(value);
    btnPickPart.setEnabled(value);
  }

  /**
   * Unlike setEnabled, the text field stays enabled while its editability and the pick button
   * follow value; setTextFieldEditable below leaves the button alone.
   */
  public void setEditable(boolean value) {
    textField.setEditable(value);
    btnPickPart.setEnabled(value);
  }

  public void setTextFieldEditable(boolean value) {
    textField.setEditable(value);
  }
  
}
