/*
 * Puts a display text field in the center and a browse button on its right, and keeps the button's
 * enabled state and icon in step with the value shown. Non-empty text enables the button. An empty
 * value disables it, unless makeNew is on, in which case the button stays enabled and switches to
 * the new icon. The first setValue call swaps the text field for a BooleanTextField. Listeners go
 * straight to the button, so the two-listener addActionListener must be called after the value is
 * set.
 */
package com.obriren.bb2.gui.swing;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.VersionManager;

import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class BrowserPane extends JPanel {

    BorderLayout borderLayout = new BorderLayout();
    DisplayTextField txtTextField = new DisplayTextField();
    BooleanTextField txtValue = null;
    BrowserButton btnButton;

    /**
     * When true, an empty value turns the button into an enabled new-entry button instead of
     * disabling it.
     */
    boolean makeNew = false;

    public BrowserPane() {
        this( null,false,null );
    }

    public BrowserPane( Icon icon ) {
        this( icon,false,null );
    }

    public BrowserPane( boolean makeNew ) {
        this( null,makeNew,null );
    }

    public BrowserPane(boolean makeNew,boolean editable){
        this( null,makeNew,null );
        setEnable(editable);
    }

    public BrowserPane( BrowserButton button ){
        this( null,false,button);
    }

    public BrowserPane(Icon icon,boolean makeNew,BrowserButton button){
        this.makeNew = makeNew;
        if(button != null){
            btnButton = button;

        } else {
            btnButton = icon == null ? new BrowserButton() : new BrowserButton(icon);
        }
        // The button starts disabled on every constructor path, a caller-supplied button included,
        // until a value is set.
        btnButton.setEnabled(false);
        init();
    }

    private void init() {
        this.setLayout(borderLayout);
        this.add(txtTextField, BorderLayout.CENTER);
        this.add(btnButton, BorderLayout.EAST);
    }

    public void setText( String textFieldtext ) {
        setText(textFieldtext,null);
    }
    
    public void setText(BigDecimal value ) {
        txtTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        // Zero and null both show the formatted zero. The string setter enables the button because
        // that text is non-empty, so the button is disabled again afterward.
        if ( value != null&&BigDecimal.ZERO.compareTo(value) != 0) {
            setText(ClientUtil.getNumberString(value), null );
        }
        else  {
            setText( ClientUtil.getNumberString(BigDecimal.ZERO), null );
            btnButton.setEnabled( false );
        }
    }

    public void setValue(String text){
        setValue(text,null);
    }

    public void setValue(boolean b){
        if(txtValue == null ){
            // The boolean field takes BorderLayout's default center slot. The removed text field
            // still holds the text that getText returns.
            remove(txtTextField);
            txtValue = new BooleanTextField();
            add(txtValue);
        }
        txtValue.setValue(b);
        if(!makeNew) btnButton.setEnabled(false);
        else{
            btnButton.setEnabled(true);
            btnButton.setIcon(IconStore.NEW_ICON);
        }
    }

    public void setValue( String text ,String addTooltipText) {
        if(txtValue == null ){
            remove(txtTextField);
            txtValue = new BooleanTextField();
            add(txtValue);
        }
        // Text that ClientUtil.isNullObject treats as empty shows unchecked and clears the held
        // text; any other text shows checked and enables the button.
        if( ClientUtil.isNullObject(text) ) {
            txtValue.setValue(false);
            txtTextField.setText( "" );
            if(!makeNew) btnButton.setEnabled(false);
            else{
                btnButton.setEnabled(true);
                btnButton.setIcon(IconStore.NEW_ICON);
                if(addTooltipText != null) btnButton.setToolTipText(addTooltipText);
            }
        }
        else {
            txtTextField.setText( text );
            txtValue.setValue(true);
            btnButton.setEnabled( true );
        }
    }

    public void setText( String textFieldtext ,String addTooltipText) {
        // An empty value leaves the previous text in place; only non-empty text is written, and it
        // is also set as the tooltip.
        if( textFieldtext == null || "".equals(textFieldtext) )    {
            if(!makeNew) btnButton.setEnabled(false);
            else{
                btnButton.setEnabled(true);
                btnButton.setIcon(IconStore.NEW_ICON);
                if(addTooltipText != null) btnButton.setToolTipText(addTooltipText);
            }
        }
        else{
            txtTextField.setText( textFieldtext );
            txtTextField.setToolTipText( textFieldtext );
            btnButton.setEnabled( true );
        }
    }

    public String getText(){
        return txtTextField.getText();
    }

    public void setButtonEnable(boolean enable){
        btnButton.setEnabled(enable);
    }

    public void addActionListener( ActionListener browserAction )
    {
        btnButton.addActionListener(browserAction );
    }

    public void addActionListener( ActionListener browserAction, ActionListener addAction )
    {
        // The listener is chosen from the icon at call time, so a later switch between browse and
        // new mode does not change which listener is attached.
        if( IconStore.NEW_ICON.equals(btnButton.getIcon()))
            btnButton.addActionListener(addAction);
        else
            btnButton.addActionListener( browserAction );
    }

    public void setIcon( Icon icon )
    {
        btnButton.setIcon(icon);
    }

    public void setAlign( int mode )
    {
        txtTextField.setHorizontalAlignment( mode );
    }

    public void setTextFieldForeground( Color color )
    {
        txtTextField.setForeground( color );
    }

    public void setTextFieldBackground( Color color )
    {
        txtTextField.setBackground( color );
    }

    public void setEnable( boolean enable )
    {
        txtTextField.setEditable( enable );
        // Making the field editable swaps in a default text field border; turning it off keeps the
        // current border.
        if(enable) txtTextField.setBorder( new JTextField().getBorder() );
    }

    public void removeActionListener( ActionListener l )
    {
        btnButton.removeActionListener( l );
    }

    public DisplayTextField getTextField(){
        return txtTextField;
    }

    /**
     * Requires an earlier setValue call, because the boolean field is created there.
     */
    public boolean getBooleanValue(){
        return txtValue.getValue();
    }

    public BrowserButton getButton(){
        return btnButton;
    }

    /**
     * Whatever flag is passed, the button is enabled and shows the new icon.
     */
    public void setMakeNew(boolean makeNew) {
        this.makeNew = makeNew;
        btnButton.setEnabled(true);
        btnButton.setIcon(IconStore.NEW_ICON);
    }

    public boolean isMakeNew(){
        return makeNew;
    }
    
    public Dimension getPreferredSize() {
        // In the free version the height is pinned to the shared preferred height, keeping the
        // layout's width, or 20 when no size is given.
        if(VersionManager.isFreeVersion()) {
            if(super.getPreferredSize() != null) {
                return new Dimension(super.getPreferredSize().width, FreeUtil.PREFER_HEIGHT);
            } else {
                return new Dimension(20, FreeUtil.PREFER_HEIGHT);
            }
        }
        return super.getPreferredSize();
    }
}
