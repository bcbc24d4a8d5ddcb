/*
 * Shows the child serial-number items of one serial number in an editable table and lets the user
 * add and delete them, as one step of a larger flow. The constructor lays out the widgets in init,
 * then loads the items of the given SerialNumberVO from the quality server. addItem checks the
 * typed serial number, creates it on the server after confirmation if it is not there yet, and
 * appends a row built from its certificate. Deleting a row only changes the table. beforeLeave
 * rebuilds the VO's item set from every row left in the table, so the field vo ties loading,
 * adding and saving together.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.SerialNumberItemResult;
import com.obriren.bb2.common.SerialNumberItemVO;
import com.obriren.bb2.common.SerialNumberResult;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class UWSerialNumberItemsPane extends JPanel implements UpdateStep { 
	
	BorderLayout layout = new BorderLayout();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel1 = new JPanel();
	/**
	 * The columns of this table come from the XML resource named here, and its rows are
	 * SerialNumberItemResult objects.
	 */
	HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/SerialNumberItemResult.xml");
	BorderLayout borderLayout1 = new BorderLayout();
	JPanel jPanel2 = new JPanel();
	JPanel jPanel3 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout(FlowLayout.CENTER,0,0);
	BorderLayout borderLayout2 = new BorderLayout();
	JButton btnDelete = new JButton(IconStore.DELETE_ICON);
	JPanel jPanel4 = new JPanel();
	BorderLayout borderLayout4 = new BorderLayout();
	JLabel jLabel2 = new JLabel();
	JPanel jPanel6 = new JPanel();
	JTextField txtSerialNumber = new JTextField();
	BorderLayout borderLayout5 = new BorderLayout();
	JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);
	
	/**
	 * Set only when the constructor gets a non-null VO. addItem and beforeLeave both read its
	 * primary key.
	 */
	SerialNumberVO vo = null;
	
	/**
	 * init has to run before setUIData, because setUIData fills the table that init has already
	 * placed in the scroll pane.
	 */
	public UWSerialNumberItemsPane(SerialNumberVO vo) {
		    init();
		    setUIData(vo);
	}
	
    /**
     * A null VO leaves the table empty and vo unset. If the server call fails, the error is shown
     * and the table stays empty, but vo has already been set.
     */
    private void setUIData(SerialNumberVO vo) {
    	
    	if(vo == null){
    		return;
    	}
    	
    	this.vo = vo;
    	
    	try {
			SerialNumberResult result = QualityServerActionManager.getInstance().getSerialNumberResult(vo.getPk());
			table.installTableData(result.getItems());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
    }
	
	private void init() {
		
		this.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, Color.white, Color.white, new Color(115, 114, 105),new Color(165, 163, 151)));
		this.setLayout(layout);
		layout.setVgap(3);
		jPanel1.setLayout(borderLayout1);
		borderLayout1.setHgap(10);
		jPanel2.setLayout(flowLayout1);
		flowLayout1.setAlignment(FlowLayout.LEFT);
		jPanel3.setLayout(borderLayout2);
		btnDelete.setText(QualityUtil.getString("UWSerialNumberItemsPane.Delete"));
		borderLayout2.setHgap(10);
		jPanel4.setLayout(borderLayout4);
		borderLayout4.setHgap(10);
		jLabel2.setText(QualityUtil.getString("UWSerialNumberItemsPane.Serial"));
		jPanel3.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
		jPanel6.setLayout(borderLayout5);
		btnAdd.setActionCommand("jButton1");
		btnAdd.setText("");
		txtSerialNumber.setText("");
		// The table fills the center. Below it, the delete button sits on the left, and the serial
		// label, text field and add button stretch across the rest.
		this.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(table, null);
		this.add(jPanel1, BorderLayout.SOUTH);
		jPanel1.add(jPanel2, BorderLayout.WEST);
		jPanel2.add(btnDelete, null);
		jPanel1.add(jPanel3, BorderLayout.CENTER);
		jPanel3.add(jPanel4, BorderLayout.CENTER);
		jPanel4.add(jLabel2, BorderLayout.WEST);
		jPanel4.add(jPanel6, BorderLayout.CENTER);
		jPanel6.add(txtSerialNumber,BorderLayout.CENTER);
		jPanel6.add(btnAdd, BorderLayout.EAST);
		// Only the table changes here. The removed row drops out of the VO when beforeLeave
		// rebuilds the item set.
		btnDelete.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				table.deleteSelectedRow();
			}
		});
		
		btnAdd.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				addItem();
			} 
		});
		
		table.setEditable(true);
	}
	
	/**
	 * Checks run in this order: empty input, length, self reference, then existence on the server.
	 * Only then is a row built and appended.
	 */
	private void addItem(){
		
		// Trimming comes first, so input made only of spaces counts as empty and the length limit
		// applies to the trimmed text.
		ClientUtil.trimWindowTextFields(this);
		
		String serialNumber = txtSerialNumber.getText();
		
		if(serialNumber == null || serialNumber.equalsIgnoreCase("")){
			CommonUI.showMessage(this, QualityUtil.getString("UWSerialNumberItemsPane.MissingSerialNumberinputitplease"));
			txtSerialNumber.requestFocus();
			return;
		}
		
		// At most 30 characters: input of 31 characters is rejected and the field keeps focus.
		if(serialNumber.length() > 30){
    		CommonUI.showMessage(this, QualityUtil.getString("Serialdetail.SerialnumberTooLong"));
    		txtSerialNumber.requestFocus();
    		return;
		}
		
		// The compare ignores case, so typing "sn1" for a serial number "SN1" is rejected as
		// adding the serial number to itself.
		if(serialNumber.equalsIgnoreCase(vo.getPk().getSerialNumber())){
			CommonUI.showMessage(this, QualityUtil.getString("UWSerialNumberItemsPane.Cannotaddselfasitem"));
			return;
		} 
		
		try {
			// create the serial number first if it does not exist yet
			if(!QualityServerActionManager.getInstance().isCertificateNumberExist(serialNumber)){
				// The serial number fills both message arguments. Any answer but Yes, closing the
				// dialog included, drops the add.
				int result = CommonUI.showWarningConfirm(this, QualityUtil.getString("UWSerialNumberItemsPane.CreateSerial", new String[]{serialNumber, serialNumber}), JOptionPane.YES_NO_OPTION);
				if(result != JOptionPane.YES_OPTION){
					return;
				} 
				// The new certificate gets a fixed description, an empty part number and the
				// client's current company.
				PartCertificateVO newVo = new PartCertificateVO();
				newVo.setCertificateDescription("SERIAL NUMBER");
				newVo.setCertificateNumber(serialNumber);
				newVo.setPartNumber("");
				newVo.setCompanyName(ClientContext.getCompany());
				QualityServerActionManager.getInstance().addSerialNumber(newVo);
			}
		} catch (ServerActionException e1) {
			ClientUtil.showException(e1);
			return;
		}
		
		try {
			// The certificate is read back whether it was just created or already there, so the
			// row shows its stored company, part and description.
			PartCertificateVO cerVo = QualityServerActionManager.getInstance().getPartCertificateByCertificateNumber(serialNumber);
			
			SerialNumberItemResult itemResult = new SerialNumberItemResult();
			itemResult.setCompanyName(cerVo.getCompanyName());
			itemResult.setControl(cerVo.getIi());
			itemResult.setDescription(cerVo.getCertificateDescription());
			// The table works out the next item number from the values already in its itemNumber
			// column.
			String nextItem = table.getNextItemNumber("itemNumber", 3);
			itemResult.setItemNumber(nextItem);
			itemResult.setPart(new BB2Part(cerVo.getPartNumber(), cerVo.getPartType(), cerVo.getPartFrom()));
			// The part description is looked up in the client's language.
			itemResult.setPartDescription(PartActionManager.getPartDescription(itemResult.getPart(), ClientContext.getLanguageCode()));
			itemResult.setSerialNumber(serialNumber);
			
			table.addElement(itemResult);
			
			// The field is cleared only after the row is added, so input that fails stays in place
			// to be corrected.
			txtSerialNumber.setText("");
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
		
	}	

	/**
	 * The UpdateStep callbacks do nothing on activation or help, return empty title and
	 * description, and always allow finishing and cancelling.
	 */
	public void afterActive() {
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return "";
	}

	public String getTitle() {
		return "";
	}

	public void doHelp() {
		
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * Each remaining row becomes an item VO keyed to the parent's primary key. The set replaces
	 * the VO's items as a whole, so both additions and deletions take effect. Leaving is always
	 * allowed.
	 */
	public boolean beforeLeave() {
		
		ClientUtil.trimWindowTextFields(this);
		HashSet<SerialNumberItemVO> set = new HashSet<SerialNumberItemVO>();
		for(Object itemVo: table.getAllObject()){
			set.add(SerialNumberActionManager.getSerialNumberItemVOFromSerialNumberItemResult((SerialNumberItemResult)itemVo, vo.getPk()));
		}
		
		vo.setSerialNumberItems(set);
		
		return true;
	}

    
    
}
