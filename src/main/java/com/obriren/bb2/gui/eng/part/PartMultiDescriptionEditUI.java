/*
 * Modal dialog that adds a multi-language description to a part, or edits the row selected in the
 * parent pane's description table. The constructor reads the table, the selected row and the part
 * key from the parent, builds the layout in init, then fills the fields in initData, which needs
 * the components to exist. Pressing OK runs okAction, which validates the text, writes it into the
 * description object, updates or adds a table row and closes the dialog; a failed check leaves the
 * dialog open.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.PartDescriptionPK;
import com.obriren.bb2.common.PartDescriptionVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * JDialog component for create/edit one description in multi-language descriptions table. 
 */

public class PartMultiDescriptionEditUI extends JDialog {

	/**
	 * The OK button does not close the dialog by itself; okAction calls dispose only after the
	 * input passes its checks.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,cancel");
	JPanel mainPane = new JPanel();
	BorderLayout mainLayout = new BorderLayout();

	JPanel topPane = new JPanel();
	BorderLayout topLayout = new BorderLayout();
	JLabel lbTitle = new JLabel();
	
	JPanel centerPane = new JPanel();
	BorderLayout centerLayout = new BorderLayout();
	
	JPanel languagePane = new JPanel();
	BorderLayout languageLayout = new BorderLayout();
	JLabel lbLanguage = new JLabel();
	LanguageComboBox languageComBox = new LanguageComboBox();
	
	JScrollPane scrollPane = new JScrollPane();
	PartUIMultilingualDescriptionTable table = null;
	JTextArea txtDesc = new JTextArea();
	private BB2Node node = null;
	/**
	 * Set by the caller: true creates a new description, false edits the row that was selected
	 * when the dialog opened.
	 */
	private boolean isAdd = false;
	private PartDescriptionVO descVo = null;
	private PartPK partPk = null;

	public PartMultiDescriptionEditUI(UWPartDescriptionPane parent,boolean isAdd) {
		super(ClientUtil.getWindowForComponent(parent));
		this.setModal(true);
		
		table = parent.multiDescTable;
		this.isAdd = isAdd;
		// Read before init so that initData can load the selected row in edit mode; in add mode it
		// is not used.
		node = (BB2Node)table.getDataBox().getLastSelectedElement();
		partPk = parent.vo.getPk();
		init();
		this.setSize(400, 300);
		ClientUtil.setupWindow(this);
		initData();
	}
	
	private void init(){
	    this.mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.mainPane.setLayout(mainLayout);

		this.topPane.setLayout(topLayout);
		this.lbTitle.setText(EngineeringUtil.getString("PartMultiDescriptionEditUI.Description"));
		
		this.centerPane.setLayout(centerLayout);
		
		this.languagePane.setInputVerifier(null);
		this.languagePane.setLayout(languageLayout);
		this.lbLanguage.setText(EngineeringUtil.getString("PartMultiDescriptionEditUI.Language"));
		
		mainLayout.setVgap(10);
		languageLayout.setHgap(5);
		centerLayout.setVgap(5);
		
		this.txtDesc.setLineWrap(true);  
        this.txtDesc.setWrapStyleWord(true);
		
		
		this.setTitle(EngineeringUtil.getString("PartMultiDescriptionEditUI.Title"));
		this.add(this.buttonPane, BorderLayout.SOUTH);
		this.add(this.mainPane, BorderLayout.CENTER);
		
		this.topPane.add(this.lbTitle, BorderLayout.WEST);
		this.mainPane.add(this.topPane, BorderLayout.NORTH);
		this.mainPane.add(this.centerPane, BorderLayout.CENTER);
		
		this.languagePane.add(this.lbLanguage, BorderLayout.WEST);
		this.languagePane.add(this.languageComBox, BorderLayout.CENTER);
		this.centerPane.add(this.languagePane, BorderLayout.NORTH);
		this.centerPane.add(scrollPane, BorderLayout.CENTER);
		this.scrollPane.getViewport().add(txtDesc);
		
		// Any exception from okAction is reported to the user and the dialog stays open.
		this.buttonPane.getOkButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				try{
					okAction();
				}catch(Exception ex){
					ClientUtil.showException(ex);
				}
			}
			
		});
	}

	private void okAction() throws Exception {
		ClientUtil.trimWindowTextFields(this); // trim the text fields of this window
		
		CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
		// Only descriptions for English are checked for non-English text, and only when the
		// company settings forbid it; rejected text keeps the dialog open with focus in the text
		// area.
		if("en".equalsIgnoreCase(languageComBox.getLanguageCode()))
		{
			if(!StringUtil.isEnglishString(txtDesc.getText()) && !co.isNonEnglishAllowed())
			{
				CommonUI.showMessage(this, EngineeringUtil.getString("PartMultiDescriptionEditUI.InvalidDescription"));
                txtDesc.requestFocus();
                return;
			}
		}
		// In edit mode descVo is the selected row's own user object, so this assignment already
		// changes the row and updateUI below only repaints it.
		descVo.setDescription(txtDesc.getText());
		if(isAdd){
			String language = languageComBox.getSelectedItem().toString();
			descVo.getPk().setLanguageCode(language);
			
			//checking same language existence
			boolean exist = false;
			// If a row with the same language already exists, ignoring case, its description is
			// overwritten and the new object is dropped, so this dialog never adds a second row
			// for one language.
			for (Object o : table.getDataBox().getAllElements()) {
				BB2Node element = (BB2Node) o;
				PartDescriptionVO tempDescVo = (PartDescriptionVO)element.getUserObject();
				if(tempDescVo.getPk().getLanguageCode().equalsIgnoreCase(language)){
					exist = true;
					tempDescVo.setDescription(txtDesc.getText());
					element.updateUI();
					break;
				}
			}
			if(!exist){
				table.addElement(descVo);
			}
		}else{
			node.updateUI();
		}
		
		this.dispose();
	}
	
	private void initData(){
		// A new description is keyed by the part's number and type with status OK, and its
		// language code is set only when OK is pressed. Editing locks the language combo, since
		// the language is part of the row's key, and loads the existing text.
		if(isAdd){
			languageComBox.setEnabled(true);
			descVo = new PartDescriptionVO();
			PartDescriptionPK pk = new PartDescriptionPK();
			pk.setPartNumber(partPk.getPartNumber());
			pk.setPartType(partPk.getPartType());
			descVo.setPk(pk);
			descVo.setStatus("OK");
		}else{
			descVo = (PartDescriptionVO)node.getUserObject();
			languageComBox.setEnabled(false);
			languageComBox.setSelectedItem(descVo.getPk().getLanguageCode());
			txtDesc.setText(descVo.getDescription());
		}
		String title = EngineeringUtil.getString("PartMultiDescriptionEditUI.Header", new String[]{partPk.getPartNumber(),partPk.getPartType()});
		lbTitle.setText(title);
	}
}
