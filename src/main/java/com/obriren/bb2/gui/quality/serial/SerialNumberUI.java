/*
 * Detail tab for one serial number. It shows the matching part certificate in a general pane and
 * the serial items in a table, with update, add, copy and print actions. setVO stores the
 * SerialNumberResult in the package-visible result field, which the lookup, update, copy and
 * print-setting code all read, so those actions rely on setVO having run with a non-null value.
 * The certificate loaded in setVO is kept in infoVO and serves as the template when copying.
 * Printing calls getConcretSettingPane and then getConcretGenerator, and the generator reads the
 * pane that the first call created.
 */
package com.obriren.bb2.gui.quality.serial;

import com.obriren.bb2.common.PartCertificateVO;
import com.obriren.bb2.common.SerialNumberItemResult;
import com.obriren.bb2.common.SerialNumberPK;
import com.obriren.bb2.common.SerialNumberResult;
import com.obriren.bb2.common.SerialNumberVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.cert.CertificateGeneralPane;
import com.obriren.bb2.gui.server.QualityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CopyButton;
import com.obriren.bb2.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class SerialNumberUI extends ClientUI implements DetailUI,PrintableDetailUI{
	
	private CertificateGeneralPane generalPane = new CertificateGeneralPane(false,true);

	private HyperElementTable table = new HyperElementTable(
			"/com/obriren/bb2/gui/conf/resource/SerialNumberItemResult.xml");

	private ButtonPane buttonPane = ButtonPaneFactory
			.createStandardDetailUIButtonPane(this);

	/**
	 * Package-visible so SerialPrintSettingPane can read the record currently shown.
	 */
	SerialNumberResult result = null;
    
    //for print
    private SerialPrintSettingPane printSettingPane = null;
    private CopyButton btnCopy = new CopyButton();
    /**
     * Filled in setVO from the certificate with the same number; copy_Action clones it for the new
     * serial number.
     */
    private PartCertificateVO infoVO = null;
	public SerialNumberUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * retrieveVO from server.
	 * @param key Object
	 * @throws ServerActionException
	 * @return Object 
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key means "reload the current record", so the key is rebuilt from the stored
		// result's company and serial number.
		SerialNumberPK pk = null;
		if (key == null) {
			pk =  new SerialNumberPK(result.getCompanyName(),result.getSerialNubmer());
		}else{
			pk = (SerialNumberPK) key;
		}

		SerialNumberResult tempvo = QualityServerActionManager.getInstance()
				.getSerialNumberResult(pk);

		// The stored result is replaced only when the server finds the record, so a failed lookup
		// leaves the current record on screen.
		if (tempvo != null) {
			result = tempvo;
			return result;
		} else {
			return null;
		}
	}

	public Object getLookUpPK(String text) {
		// Lookup text is treated as a serial number within the current record's company.
		return new SerialNumberPK(result.getCompanyName(),text);
	}

	/**
	 * setVO
	 * @param vo SerialNumberResult
	 */
	public void setVO(SerialNumberResult vo) {
		// A null VO is ignored, leaving the title, panes and table unchanged.
		if (vo == null) {
			return;
		}
		
      setTitle(QualityUtil.getString("SerialNumberUI.Serial")+" "+vo.getSerialNubmer());
		
		this.result = vo;
        
		try {
			// The certificate shares its number with the serial number. If this server call fails,
			// the error is shown, but the lookup text and item table below are still filled.
			infoVO = QualityServerActionManager.getInstance().getPartCertificateByCertificateNumber(result.getSerialNubmer());
			generalPane.setVO(infoVO);

		} catch (ServerActionException e) {
			ClientUtil.showException(SerialNumberUI.this, e);
		}
		
		buttonPane.getLookUpPane().setLookupText(vo.getSerialNubmer());
		
		table.installTableData(vo.getItems());
	}

    /**
     * init
     */
	private void init() {
		
		generalPane.setBorder(ClientUtil.createTitleBorder(QualityUtil.getString("SerialNumberUI.GeneralInformation"),new Insets(0,10,0,10)));
		JPanel mainPane = new JPanel(new BorderLayout());
		JPanel tablePane = new JPanel(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0,10,0,10));
		
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		mainPane.add(generalPane, BorderLayout.NORTH);
		mainPane.add(tablePane, BorderLayout.CENTER);

		tablePane.add(new JScrollPane(table));
		tablePane.add(new JLabel(QualityUtil.getString("SerialNumberUI.SerialItem")), BorderLayout.NORTH);

		
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Opens the update wizard for the record on screen; createUpdateUI returns null
				// after showing a notice if the record can no longer be loaded.
				ClientUI ui = SerialNumberActionManager.createUpdateUI(SerialNumberUI.this, 
						new SerialNumberPK(
						result.getCompanyName(),
						result.getSerialNubmer()));
				
				MainUI.getInstance().showTab(ui);
			}

		});
		buttonPane.getAddButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				ClientUI ui = AddUI.createAddDialog(new AddSerialNumberPane(),
				QualityUtil.getString("SerialNumberUI.AddSerialNumber"));
				MainUI.getInstance().showTab(ui);
			}
		});
		
		// The copy button sits in the button pane's left-hand group.
		buttonPane.getLeftButtonPane().add(btnCopy);
		btnCopy.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				copy_Action();
			}
		});
	}

	/**
	 * copy serialNumberResult to new one with same data but another serial number.
	 */
	private void copy_Action() {
		
		// Input checks: null means the user cancelled, and blank input or more than 30 characters
		// is rejected. A number already used as a serial number or as a certificate number is
		// rejected as a duplicate.
		String serialNumber = CommonUI.getInputText(this, QualityUtil.getString("Serialdetail.Serial"));
		if (serialNumber == null) {
			return;
		}
		if ("".equals(serialNumber.trim())) {
			CommonUI.showInputRequied(this, QualityUtil.getString("Serialdetail.Serial"));
			return;
		}
		if (serialNumber.length() > 30) {
			CommonUI.showMessage(this, QualityUtil.getString("Serialdetail.SerialnumberTooLong"));
			return;
		}
		
		try {
			if(QualityServerActionManager.getInstance().isSerialNumberExist(serialNumber)
					||QualityServerActionManager.getInstance().isCertificateNumberExist(serialNumber)){
				CommonUI.showMessage(this, QualityUtil.getString("Serialdetail.DuplicateSerialNumber",serialNumber));
				return;
			}
			
			// Creation order matters. The cloned certificate is added first, the new serial number
			// is read back by the returned key, and each item of the current result is attached
			// with the new key. The whole record is then saved before its update wizard opens. For
			// example, copying a serial with 3 items to "X" gives X with 3 items keyed to X.
			SerialNumberPK pk = QualityServerActionManager.getInstance().addSerialNumber(cloneSerialNumberResult(infoVO,serialNumber));
			SerialNumberVO newSerial = QualityServerActionManager.getInstance().findSerialNumberByPk(pk);
			for(Object o:result.getItems()){
				SerialNumberItemResult item = (SerialNumberItemResult)o;
				newSerial.getSerialNumberItems().add(SerialNumberActionManager.getSerialNumberItemVOFromSerialNumberItemResult(item, pk));
			}
			QualityServerActionManager.getInstance().updateSerialNumber(newSerial);
			MainUI.getInstance().showTab(SerialNumberActionManager.createUpdateUI(this, pk));
			
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
	
	/**
	 * Copies the listed descriptive fields of the certificate into a new VO, but sets the
	 * certificate number to the new serial number.
	 */
	private PartCertificateVO cloneSerialNumberResult(PartCertificateVO vo,String newSerialNumber){
		PartCertificateVO result = new PartCertificateVO();
		result.setCertificateDescription(vo.getCertificateDescription());
		result.setCertificateNumber(newSerialNumber);
		result.setComments(vo.getComments());
		result.setCompanyName(vo.getCompanyName());
		result.setPartFrom(vo.getPartFrom());
		result.setPartNumber(vo.getPartNumber());
		result.setPartType(vo.getPartType());
		result.setPurchaseOrderNumber(vo.getPurchaseOrderNumber());
		result.setReceiverNumber(vo.getReceiverNumber());
		result.setReferenceNumber(vo.getReferenceNumber());
		result.setRevision(vo.getRevision());
		result.setSalesOrderNumber(vo.getSalesOrderNumber());
		result.setWorkerOrderNumber(vo.getWorkerOrderNumber());
		return result;
	}

	public PrintSettingPane getConcretSettingPane() {
		// The pane is kept so getConcretGenerator can pass it to the generator, which means this
		// method must be called first.
		printSettingPane = new SerialPrintSettingPane(this);
        return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new SerialPrintGenerator(printSettingPane);
	}
}
