/*
 * Picker target for choosing one account from the chart of accounts. It supplies the result
 * columns, runs paged server queries filtered by the selected account type, and turns the chosen
 * AccountsChartVO into its account number. Every constructor chains to the five-argument form,
 * which builds the type combo with "All" at index 0 and preselects a type. setupComponent needs a
 * PickerUI whose map links this target to its TargetPane. It adds a user-group combo to that
 * pane's input area, seeds the input text, and wires combo changes to reset paging and reload.
 */
package com.obriren.bb2.gui.swing.picker;

import com.obriren.bb2.common.AccountsChartVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.base.UserGroupComboBox;
import com.obriren.bb2.gui.i18n.BB2Translator;
import com.obriren.bb2.gui.server.AccountingServerActionManager;
import com.obriren.bb2.gui.swing.ChartOfAccountSubTypeComboBox;
import com.obriren.bb2.gui.swing.ChartOfAccountTypeComboBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import twaver.ElementAttribute;

public class AccountMultiTarget implements PickerTarget{
    
    /**
     * Stays empty unless a constructor receives a non-null initial value; setupComponent copies it
     * into the picker's text field.
     */
    private String initAccountID = "";
    
    public AccountMultiTarget(){
        this( null,null,true, "");
    }
    
    public AccountMultiTarget(String initValue){
        this( initValue,null,true,"");
    }
    
    public AccountMultiTarget(String accountType, boolean enableAccountType){
        this( null,accountType, enableAccountType,"");
    }

    public AccountMultiTarget(String initValue,String accountType){
        this( initValue,accountType,true, "");
    }
    
    /**
     * Delegates with no sub-type list, so the sub-type combo gets null.
     */
    public AccountMultiTarget(String initValue,String accountType, boolean enableAccountType, String prefix){
        this(initValue,accountType,null,enableAccountType,prefix);
    }

    ChartOfAccountTypeComboBox txtAccountType =null;
    ChartOfAccountSubTypeComboBox  txtSubType = null;
    private UserGroupComboBox cbGroup = new UserGroupComboBox();
    
    /**
     * Returns the selected group's account number, or "" when nothing is selected.
     */
    private String getUserGroup(){
        AccountsChartVO vo=(AccountsChartVO)cbGroup.getSelectedItem();
        if(vo==null)return "";
        else return vo.getAccountNumber();

    }

    public AccountMultiTarget(String initValue,String accountType,String[] accountSubType, boolean enableAccountType, String prefix){
        txtAccountType = new ChartOfAccountTypeComboBox(prefix);
        txtSubType = new ChartOfAccountSubTypeComboBox(accountSubType);
        if(!ClientUtil.isNullObject(initValue))
            initAccountID = initValue;
        // "All" is inserted before choosing the selection, so a null accountType selects index 0,
        // which getAccountType reports as "".
        txtAccountType.insertItemAt("All", 0);
        if(!ClientUtil.isNullObject(accountType)){
            txtAccountType.setSelectedItem(accountType);
        }else{
            txtAccountType.setSelectedIndex(0);
        }
        
        // When disabled, the type filter stays at the initial selection for the whole picker
        // session.
        txtAccountType.setEnabled(enableAccountType);
    }
    
    protected String getAccountType(){
        // The comparison ignores case, so "All" in any casing means no type filter and the server
        // receives "".
        if(txtAccountType.getSelectedItem().toString().equalsIgnoreCase("All")) return "";
        else return txtAccountType.getSelectedItem().toString();
    }
    
    protected String getSubType(){
        if(txtSubType.getSelectedItem().toString().equalsIgnoreCase("All")) return "";
        else return  txtSubType.getSelectedItem().toString();
    }
    
    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
        columns.add(PickerUI.createColumn("bb2.accountNumber", BB2Translator.getString("AccountTarget.accountNumber"), false));
        columns.add(PickerUI.createColumn("bb2.accountType", BB2Translator.getString("AccountTarget.accountType"), false));
        columns.add(PickerUI.createColumn("bb2.description", BB2Translator.getString("AccountTarget.Description"), true));
        return columns;
    }
    

    /**
     * Pages by offset: pageCount * SIZE rows are skipped and SIZE rows are fetched, with SIZE
     * coming from PickerTarget. With SIZE 20, page 2 asks for rows 40 to 59.
     */
    public Collection getObjects(String input,int pageCount) throws Exception{
                return AccountingServerActionManager.getInstance().findAccountsChartsByType(input
        					
        					,ClientContext.getLanguageCode(),getAccountType(),pageCount * SIZE,SIZE
        					
        			);
    }

    
    /**
     * Uses the same input, language and type filter as getObjects, so the count matches the pages
     * it serves.
     */
    public int getObjectsCount(String input) throws Exception{
                int rc = AccountingServerActionManager.getInstance().getAccountsChartsByTypeCount(input
        					
        					,ClientContext.getLanguageCode(),getAccountType()
        					
        		);
        return rc;

    }
    
    
    /**
     * Any object that is not an AccountsChartVO, including null, yields null.
     */
    public Object getResult(Object selectedObject) {
        Object result = null;
        if(selectedObject instanceof AccountsChartVO){
            result = ((AccountsChartVO)selectedObject).getAccountNumber();
        }
        return result;
    }

    public String getWindowTitle() {
        return BB2Translator.getString("AccountTarget.PickAccount");
    }
    
    public void setupComponent(final PickerUI ui) {
        ui.setLabelText(AccountingUtil.getString("AccountPickPane.AccountNumber"));
        ((TargetPane)ui.getMap().get(this)).getInputPane().add(cbGroup,BorderLayout.EAST);
    	// Queued on the event thread so it runs after the current setup returns. selectAll lets
    	// the first keystroke replace the initial account ID.
    	SwingUtilities.invokeLater(new Runnable() {
            public void run() {
        ui.getTargetPane().getInputTextField().setText(initAccountID);
        ui.getTargetPane().getInputTextField().selectAll();
            }
    	});
// A group change goes back to the first page before reloading, so the reload does not ask for a
// page past the new result count.
cbGroup.addActionListener(new ActionListener(){   
        	
        	public void actionPerformed(ActionEvent e){
        		((TargetPane)ui.getMap().get(AccountMultiTarget.this)).resetPageCount();
           	 	((TargetPane)ui.getMap().get(AccountMultiTarget.this)).updateData();
        }});
        // Sub-type changes reset paging and reload the same way.
        txtSubType.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
            	((TargetPane)ui.getMap().get(AccountMultiTarget.this)).resetPageCount();
           	 	((TargetPane)ui.getMap().get(AccountMultiTarget.this)).updateData();
            }});
    }
    
}
