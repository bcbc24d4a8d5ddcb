/*
 * Builds the form used both to upload a new document for an order and to edit the details of an
 * existing one; which mode applies depends on whether a VO is given. In new mode the user picks a
 * file, which fills the length and extension fields and is later read into memory. In edit mode no
 * attachment row is shown, and the stored document is copied from the agent that
 * parent.createAgent builds from the VO. add() checks the input and fills the shared MiscDocAgent,
 * then getFollowingUI() sends that agent through the subclass's addOrUpdate and reloads the
 * parent's table with the rows it returns. Subclasses supply the order label, the default order
 * value and the save call.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.MiscDocAgent;
import com.obriren.bb2.common.VO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.JDatePicker;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public abstract class DefaultDocumentAddandEditPane extends AddActionPane{
	DefaultDocumentPane parent = null;
	
	/**
	 * getOrderLabel() is called here during this class's field initialization, which runs before
	 * the body of any subclass constructor and before subclass fields are assigned.
	 */
	JLabel lbOrderNumber = new JLabel(getOrderLabel());
	DisplayTextField txtOrderNumber = new DisplayTextField();

	//length
    JLabel lbLength = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Length"));
    DisplayTextField txtLength = new DisplayTextField();
	//extention
    JLabel lbExtention = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Extention"));
    DisplayTextField txtExtention = new DisplayTextField();

	
    //documentDate
    JLabel lbDate = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDate"));
    JDatePicker txtDate = new JDatePicker();
    //Document Description
    JLabel lbDocumentDescription = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.DocumentDescription"));
    JTextArea txtDocumentDescription = new JTextArea();
    
	//comments
    JLabel lbComments = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Comments"));
    JTextArea txtComments = new JTextArea();
	
    JLabel lbAttach = new JLabel(SalesUtil.getString("QuoteDocumentAddPane.Attach"));
    JTextField txtAttach = new JTextField(10);
    OpenFileButton btnUpload = new OpenFileButton();
    JPanel attachPane = new JPanel(new BorderLayout());
    /**
     * One agent is shared by add() and getFollowingUI(): add() fills it and getFollowingUI() sends
     * it.
     */
    MiscDocAgent agent = new MiscDocAgent();
    /**
     * The record being edited; null means new-document mode, which decides whether the attachment
     * row is shown and required.
     */
    VO vo=null;

	
	/**
	 * Assigned only by the upload button's file chooser.
	 */
	File file;
	
    /**
     * Unlike the two-argument constructor, this one leaves vo null and does not call init(), so
     * nothing is laid out or wired here.
     */
    public DefaultDocumentAddandEditPane(DefaultDocumentPane parent) {
		super();
		this.parent = parent;
	}
    
    public DefaultDocumentAddandEditPane(DefaultDocumentPane parent, VO vo) {
		super();
		this.parent = parent;
		this.vo=vo;
		init();
		if (vo!=null)
			setData(vo);
	}
   

	/**
	 * Adds the form rows in order, fills in the default order value and wires the upload button.
	 * It reads vo, which is why the two-argument constructor assigns vo before calling it. In edit
	 * mode setData runs afterwards and overwrites the default order value with the stored one.
	 */
	protected void init() {
		txtDocumentDescription.setLineWrap(true);
		txtDocumentDescription.setWrapStyleWord(true);
		txtDocumentDescription.setRows(3);
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		txtComments.setRows(3);

		attachPane.add(txtAttach);
		attachPane.add(btnUpload,BorderLayout.EAST);
		
		this.setLayout(new TableLayout());

//		orderNumber	
		this.add(lbOrderNumber);
		this.add(txtOrderNumber);
		
		//length
		this.add(lbLength);
		this.add(txtLength);		
		
		//ext
		this.add(lbExtention);
		this.add(txtExtention);
		//date
		this.add(lbDate);
		this.add(txtDate);		

		//decription
		this.add(lbDocumentDescription);
		this.add(new JScrollPane(txtDocumentDescription));

//comments
		this.add(lbComments);
		this.add(new JScrollPane(txtComments));

		//upload
		if(vo==null){
		// The attachment row is added only for new documents, so in edit mode the upload button is
		// never on the form and file stays null.
		this.add(lbAttach);
		this.add(attachPane);		
		}
		
		//set default order value
		txtOrderNumber.setText(getOrderValue());
		
		btnUpload.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				file = FileChooserManager.getSelectedFile(DefaultDocumentAddandEditPane.this,
						new FileFilter[]{
						FileChooserManager.ALL_FILTER,
						FileChooserManager.PDF_FILTER,
						FileChooserManager.ZIP_FILTER,
						});

				// Only a chosen file refreshes the name, length and extension fields.
				if (file != null){
					txtAttach.setText(file.getName());
					txtLength.setText(Long.valueOf(file.length()));
					txtExtention.setText(ClientUtil.getFileExtension(file));
				}
			}
			
		});
        // Only new documents mark the attachment label as required.
        if (vo==null)
			ClientUtil.setRequisiteLabel(lbAttach);
	}

	@Override
	public boolean add() throws Exception{
		// A new document needs a chosen file; without one the method shows a message and returns
		// false before touching the agent.
		if(vo==null&&file==null){
			CommonUI.showMessage(this, SalesUtil.getString("QuoteDocumentAddPane.SelectaFileFirst"));
			return false;
		}
		// A chosen file is read whole into memory, and its name, extension and length are taken
		// from the file itself rather than from the text fields.
		if (file!=null){
            FileInputStream fin = new FileInputStream(file);
            BufferedInputStream bin = new BufferedInputStream(fin);
            try {
		        byte[] bytes = new byte[fin.available()];
		        bin.read(bytes);
		        agent.setDocument(bytes);
            } finally {
                bin.close();
            }
		    agent.setDocName(ClientUtil.getFileName(file));
		    agent.setExtension(ClientUtil.getFileExtension(file));
		    agent.setDocLength(file.length());	
		}else if(vo!=null){
			MiscDocAgent other=parent.createAgent(vo);
			agent.setControlNumber(other.getControlNumber());
			agent.setDocument(other.getDocument());
		    agent.setDocName(other.getDocName());
		    agent.setExtension(other.getExtension());
		    agent.setDocLength(other.getDocLength());	
		}
		agent.setComments(txtComments.getText());
		agent.setDocumentDate(txtDate.getSelectedDate());
		agent.setDocDescription(txtDocumentDescription.getText());
		agent.setOrderNumber(txtOrderNumber.getText());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		// Brings the enclosing client view back before reporting success.
		parent.selectParent();
		return true;
	}

	@Override
	public ClientUI getFollowingUI() throws Exception {
		// Sends the agent that add() filled. The collection that comes back replaces the rows of
		// the parent's document table.
		Collection result=addOrUpdate(agent);
		parent.table.installTableData(result);
		return null;
	}
	protected abstract Collection addOrUpdate(MiscDocAgent arg)throws ServerActionException;


	/**
	 * Fills the form from the agent that parent.createAgent builds from the VO. This agent is a
	 * local and is not the field that add() fills.
	 */
	protected void setData(VO vo) {
		MiscDocAgent agent=parent.createAgent(vo);
		txtOrderNumber.setText(agent.getOrderNumber());
		txtDocumentDescription.setText(agent.getDocDescription());
		txtAttach.setText(agent.getDocName());
		txtDate.setSelectedDate(agent.getDocumentDate());
		txtExtention.setText(agent.getExtension());
		txtLength.setText(Long.valueOf(agent.getDocLength()));
		txtComments.setText(agent.getComments());

	}
	
	public VO getVO() {
		return vo;
	}
	
	/**
	 * Lets callers replace the order value that init() wrote.
	 */
	public void setOrderValue(String text) {
		txtOrderNumber.setText(text);
	}
	
	protected abstract String getOrderLabel();
	
	protected abstract String getOrderValue();
}
