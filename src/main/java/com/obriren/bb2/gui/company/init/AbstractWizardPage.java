/*
 * Base panel for wizard pages that stacks a header message, a centerPane that subclasses fill,
 * and, when present, a red remark at the bottom. The constructor calls the abstract getDecription
 * and getRemark, so subclasses must be able to answer them before their own fields are
 * initialised. The remaining abstract methods declare loading, saving, checking and message hooks.
 */
package com.obriren.bb2.gui.company.init;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public abstract class AbstractWizardPage extends JPanel implements WizardPage{
	
	private JLabel  lbMessage = new JLabel();
	private JPanel  titlePane = new JPanel(new BorderLayout());
	/**
	 * Protected so subclasses can add their own fields here; it is made transparent like the rest
	 * of the page.
	 */
	protected JPanel centerPane = new JPanel();
	private JLabel  lbRemark  = new JLabel();
	private String  message = "";
	
	
	
	
	public AbstractWizardPage() {
		super();
		setLayout(new BorderLayout(0,0));
		
		setMessage();
		setRemark();
		
		titlePane.add(lbMessage);
		
		// A non-empty message widens the vertical gap to 10 and adds a separator under the title.
		if(message!=null && !"".equals(message)){
			setLayout(new BorderLayout(0,10));
			JSeparator separator = new JSeparator();
			separator.setOpaque(false);
			titlePane.add(separator,BorderLayout.SOUTH);
		}
		
		add(titlePane,BorderLayout.NORTH);
		add(centerPane,BorderLayout.CENTER);
		
		// The remark row is added only when setRemark left non-empty text.
		if(!"".equalsIgnoreCase( lbRemark.getText())){
			lbRemark.setForeground(Color.RED);
			add(lbRemark,BorderLayout.SOUTH);
		}
		
		setOpaque(false);
		titlePane.setOpaque(false);
		centerPane.setOpaque(false);
		
	}

    
	private void setMessage() {
		message = getDecription();
		if(message!=null && !"".equals(message)){
			// The <html> prefix makes the JLabel render the description as HTML.
			message = new StringBuilder("<html>").append(message).toString();
		}
		lbMessage.setText(message);
		
	}


	private void setRemark() {
		// getRemark is called up to three times here, so it should return the same value on each
		// call. A null or empty value becomes empty text.
		if(getRemark() == null || getRemark().isEmpty() 
				|| "".equalsIgnoreCase(getRemark()) ){
			lbRemark.setText("");
		}else{
			lbRemark.setText(getRemark());
		}
		
	}


	public abstract void initUIData() throws Exception;
	public abstract boolean saveUIData();
	public abstract Vector<String> checkError();
	public abstract String getInitStep();
	public abstract boolean showErrorMessage();
	public abstract Vector<String> checkWaring();
	public abstract boolean showWaringMessage();
	public abstract String getDecription();
	public abstract String getRemark();
	

}
