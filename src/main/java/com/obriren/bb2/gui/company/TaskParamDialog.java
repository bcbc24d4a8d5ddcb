/*
 * Shows a modal dialog for editing a task's parameter string of the form "key=value;key=value".
 * The constructor splits the string, picks an editor component for each key by matching the
 * lower-cased key, and lays out a label and an editor per entry. If a save-to-FTP yes/no box
 * exists, its selection switches which other fields are editable. Pressing Add rebuilds the string
 * through getVO, stores it in param and disposes the dialog. getParam then returns either that
 * rebuilt string or, if Add never succeeded, the string passed in.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.message.notice.ReceiverPickPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.ShareCompanyPickerPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.UnderlineBorder;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class TaskParamDialog extends JDialog {
	/**
	 * Editors for each parameter; index i matches lable[i], params[i] and paramFormats[i].
	 */
	private JComponent[] text;
	private JLabel[] lable;
	private String param;
	/**
	 * Raw "key=value" segments; their count sets the size of every per-parameter array.
	 */
	private final String[] params;
	private String[] paramFormats =null;
	/**
	 * The save-to-FTP combo, if a key matched; it stays null otherwise, and then no editability
	 * switching is wired.
	 */
	private YesNoComboBox comboBox=null;
 	/**
 	 * One picker instance, reused as the editor for any key containing "addressid".
 	 */
 	ShareCompanyPickerPane cbCompany = new ShareCompanyPickerPane();
	ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();

    public TaskParamDialog(String param){
		super(MainUI.getInstance(), true);
		JPanel textPane = new JPanel();
		this.param=param;
		textPane.setLayout(new TableLayout());
		// String.split drops trailing empty pieces, so "a=1;b=2;" gives two entries, while an
		// empty param gives one entry "" with an empty key.
		params=param.split(";");
		textPane.add(new JLabel(CompanySettingsUtil.getString("TaskParamDialog.ID")));
		textPane.add(new JLabel(CompanySettingsUtil.getString("TaskParamDialog.Value")));
		  text = new JComponent[params.length];
		  lable  = new JLabel[params.length];
		  paramFormats = new String[params.length] ;  //参数格式
		for (int i = 0; i < params.length; i++) {
			// Only the first '=' splits, so "path=a=b" gives key "path" and value "a=b".
			int split = params[i].indexOf('=');
			String paramFormat ;
			String value = "";
			if(split == -1){
				paramFormat = params[i];
			}else{
				paramFormat = params[i].substring(0,split);
				// A key ending in "=" with nothing after it keeps the empty value.
				if((split+1)<params[i].length()){
					value=params[i].substring(split+1);
					// A lone "?" is shown as a blank field.
					if(value.length()==1 && value.charAt(0)=='?')
						value="";
				}
			}
			paramFormats [i] =paramFormat ;
			lable[i]= new JLabel(getI18NString(paramFormat));
			// Tests run in this order and the first match wins, so "days" must match exactly (any
			// case), while "daysBefore" falls through to a plain text field.
			if(paramFormat.toLowerCase().equalsIgnoreCase("days")){
				text[i]=new NumberTextField();
				((NumberTextField)text[i]).setText(value);
			}else if(paramFormat.toLowerCase().contains("password")){
				text[i]=new JPasswordField(value);
			}else if(paramFormat.toLowerCase().equalsIgnoreCase("users")){
				text[i]=new ReceiverPickPane();
				((ReceiverPickPane)text[i]).getRecieverTextField().setText(value);
			}else if(paramFormat.toLowerCase().contains("savetoftp")){
				text[i]=new YesNoComboBox();
				comboBox=(YesNoComboBox) text[i];
				((YesNoComboBox)text[i]).setSelectedItem(value.equals("YES")?"YES":"NO");
			
			}else if(paramFormat.toLowerCase().contains("addressid")){
				text[i]=cbCompany;
				cbCompany.setText(value);
			}else if(paramFormat.toLowerCase().equalsIgnoreCase("dateType")){
				text[i]=new DateTypeComboBox(new String[]{"ARRIVAL DATE" ,"PO DATE"});
				((DateTypeComboBox)text[i]).setSelectedItem(value);
			}
			else{
				text[i]=new JTextField(15);
				((JTextField)text[i]).setText(value);
			}
			textPane.add(lable[i]);
			textPane.add(text[i]);
		}
		// The listener keeps editability in step with the combo, and the direct call sets the
		// starting state from the loaded value.
		if(comboBox !=null){
			comboBox.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					setParamEditable();
				}
			});
			this.setParamEditable();
		}
		
		
		textPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(textPane, BorderLayout.CENTER);
        add(mainPane);        
        
        // pack computes a layout first; the setSize call at the end of the constructor then fixes
        // the window at 500 by 300.
        pack();
        ClientUtil.setupWindow(this); 
        
        buttonPane.getAddButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try{
					// If getVO throws, for example on a non-integer days value, the error is
					// shown, the dialog stays open and param keeps its previous value.
					TaskParamDialog.this.param=getVO();
					TaskParamDialog.this.dispose();
				}catch(Exception ex){
					ClientUtil.showException(TaskParamDialog.this, ex);
				}				
			}
		});
        
        
        
        this.setSize(500, 300);
    }
    /**
     * 用于设置参数是否可编辑
     * @param textField
     * @param editable
     */
    private void setTextFieldEditable(JComponent textField, boolean editable) {
            if(textField instanceof JTextField){
				JTextField txt =(JTextField) textField ;
				txt.setEditable(editable);
	            txt.setBorder(editable ? UnderlineBorder.INSTANCE_NORMAL : UnderlineBorder.INSTANCE);
            }
    }
    /**
     * 
     *计划任务双语化。
     * @param paramFormat参数格式
     */
    private String getI18NString(String paramFormat){
    	return CompanySettingsUtil.getString("TaskParamDialog."+paramFormat);
    }
    
    public String getParam(){
    	return param;
    }
    //设置参数是否可以编辑
    private void setParamEditable(){
    	// For save-to-FTP rows update is not reassigned, but those rows are skipped when the
    	// change is applied.
    	boolean update = false ;
    	for (int i = 0; i < params.length; i++) {
    		// YES locks fields whose key contains "localpath" and unlocks the rest. NO unlocks
    		// only localpath, daysbefore and addressid keys. For example, with
    		// "localPath=/x;user=a;saveToFtp=YES", localPath is locked and user is editable.
    		if(comboBox.getValue()){
    			if(paramFormats [i].toLowerCase().contains("localpath")){
    				update= false;
    			}else if(paramFormats [i].toLowerCase().contains("savetoftp")){
    			}else{
    				update=true ;
    			}
    		}else{
    			if(paramFormats [i].toLowerCase().contains("localpath") ||paramFormats [i].toLowerCase().contains("daysbefore") ||paramFormats [i].toLowerCase().contains("addressid") ){
    				update= true ;
    			}else if(paramFormats [i].toLowerCase().contains("savetoftp")){    				
    			}else{
    				update = false ;
    			}
    		}
    		// Save-to-FTP and address-id rows never have their editability changed here.
    		if(!paramFormats [i].toLowerCase().contains("savetoftp") && !paramFormats [i].toLowerCase().contains("addressid") ){
    			setTextFieldEditable(text[i],update);
    		}
		}
    }
    
    /**
     * Writes "key=value;" for every parameter in the original order, empty values included. For
     * example, keys a and b with only b set to 5 give "a=;b=5;". If every value is empty, it
     * returns "" instead.
     */
    public String getVO() throws Exception{
    	StringBuffer buffer = new StringBuffer();
    	boolean hasValue=false;
    	for (int i=0; i<text.length; i++) {
    		String paramFormat = paramFormats [i] ;
    		buffer.append(paramFormat);
    		buffer.append('=');
    		if (text[i] != null) {
    			// getValue runs twice, so a number check that fails throws before anything is
    			// appended.
    			if(!ClientUtil.isNullObject(getValue(text[i]))){
    				buffer.append(getValue(text[i]));
    				hasValue=true;
    			}
    		} else {
    			String s="" ;
    			if(paramFormat.toLowerCase().contains("savetoftp")){
    				s= comboBox.getValue()? "YES" : "";
    			}else{
    				s=cbCompany.getText();
    			}
    			buffer.append(s);
    			if(!"".equals(s))
    				hasValue=true;
    		}
    		buffer.append(';');
		}
    	if(!hasValue)
    		return "";
    	return buffer.toString();
	}
    /**
     * Reads each editor by type. NumberTextField is checked before the general JTextField case,
     * and a JPasswordField is read through getText.
     */
    public String getValue(JComponent txt) throws Exception{
		try{
			if(txt instanceof NumberTextField){
				BigDecimal b = ((NumberTextField)txt).getTextNumberNull();
				if( !ClientUtil.isInteger(""+b, false))
					throw new Exception(CompanySettingsUtil.getString("TaskParamDialog.Daysshouldnotbenegative"));
				// An empty number field is written as "0".
				String text = b == null ? "0" : b.toString();
				return text  ;
			}else if(txt instanceof JTextField){
				return ((JTextField)txt).getText();
			}else if (txt instanceof YesNoComboBox){
				// Gives "YES" or an empty string, which matches the values the constructor reads
				// back.
				return ((YesNoComboBox)txt).getValue()?"YES":"";
			}else if(txt == cbCompany){
				return cbCompany.getText();
			}else if(txt  instanceof ReceiverPickPane){
				// Receiver separators ';' become ',' so they cannot split this entry when the
				// constructor parses the string on ';'.
				return ((ReceiverPickPane)txt).getRecieverTextField().getText().replace(";", ",");
			}  else if(txt instanceof DateTypeComboBox){
				return ((DateTypeComboBox)txt).getSelectedItem().toString();
			}
			else{
			 return "";
			}
		   }catch(Exception e){
				throw e ;
		  }
	}
}
