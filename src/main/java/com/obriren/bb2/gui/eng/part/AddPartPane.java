/*
 * Builds a Swing form for creating a new part, where the company's part-number generation setting
 * decides how the number is entered and checked. The constructor reads that setting once into co,
 * works out the allowed number lengths and then calls init to lay out the fields for manual,
 * sequence or category mode. setData can pre-fill the form from an existing part; outside manual
 * mode it also adds a checkbox that disables category selection. add validates the input, builds a
 * PartVO with its key and sends it through doAction to the server. getFollowingUI then opens the
 * update view for the key the server returned, so it relies on add having succeeded first.
 */
package com.obriren.bb2.gui.eng.part;

import com.obriren.bb2.common.CompanyVO;
import com.obriren.bb2.common.Constant;
import com.obriren.bb2.common.PartCatagoryVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.PartVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.WindowUtil;
import com.obriren.bb2.gui.base.AddActionPane;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanyUI;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.catagory.PartCatagorySelectPane;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.EngGroupComboBox;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class AddPartPane extends AddActionPane {
	BorderLayout layout = new BorderLayout();
	JPanel mainPane = new JPanel(new BorderLayout(10, 10));
	TableLayout mainPaneLayout = new TableLayout(5, 5, true);
	JLabel lbPartNumber = new JLabel();
	PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
	/**
	 * Created only when the generation type is category; it stays null in the other modes.
	 */
	PartCatagorySelectPane txtPartCatagory = null;

	JLabel lbRevision = new JLabel();
	JTextField txtRevision = new JTextField();
	JLabel lbType = new JLabel();
	PartTypeComboBox cbType = new PartTypeComboBox();
	JLabel lbDescription = new JLabel();
	JTextArea txtDescription = new JTextArea();
	JPanel descPane = new JPanel();
	BorderLayout descPaneLayout = new BorderLayout();
	JScrollPane scroll = new JScrollPane();

	JPanel notePane = new JPanel(new BorderLayout(10, 10));
	JLabel lbNote = new JLabel(EngineeringUtil.getString("AddPartUI.Partformat")); //$NON-NLS-1$
	JLabel txtNote = new JLabel();

	JPanel infoPane = new JPanel();
	EngGroupComboBox cbEngGroup = new EngGroupComboBox(false);

	/**
	 * Built by add and given its server-assigned key by doAction; stays null until add gets that
	 * far.
	 */
	PartVO vo = null;
	/**
	 * These defaults of 5 and 20 are kept when the generation type matches none of the three known
	 * modes.
	 */
	int partMinLength = 5;
	int partMaxLength = 20;
	CompanyVO co = null;

	/**
	 * Set by setData and read by add, which uses it to reject a type-only change that keeps the
	 * old type.
	 */
	private PartVO oldVO = null;
	JCheckBox box = new JCheckBox(EngineeringUtil.getString("AddPartUI.NotchangePartNumberchangethepartType")); //$NON-NLS-1$
	private JTextField txtOriginalPart = new DisplayTextField();
	private JLabel lbOriginalPart = new JLabel(EngineeringUtil.getString("AddPartUI.OriginalPart")); //$NON-NLS-1$

	public AddPartPane() throws Exception {
		super();
		co = CompanySettingServerActionManager.getInstance()
				.getCompanySettings();
		// A blank generation type opens the company settings update tab and aborts construction,
		// so no pane is ever built without a mode.
		if (co.getPartNumberGenerateType().trim().equals("")) { //$NON-NLS-1$
			ClientUI ui = CompanyUI.createUpdateUI(null, co);
			MainUI.getInstance().showTab(ui);
			throw new Exception(EngineeringUtil
					.getString("AddPartUI.SetupPartNumberGenerateTypeFirst")); //$NON-NLS-1$
		}
		if (co.getPartNumberGenerateType().equals(
				Constant.PartNumberGenerateType.MANUAL)) {
			// Manual mode takes its limits from a fresh settings fetch rather than from co.
			partMinLength = CompanySettingServerActionManager.getInstance()
					.getCompanySettings().getPartNumberMinLength();
			partMaxLength = CompanySettingServerActionManager.getInstance()
					.getCompanySettings().getPartNumberMaxLength();

		} else if (co.getPartNumberGenerateType().equals(
				Constant.PartNumberGenerateType.SEQNO)) {
			partMinLength = co.getPartNumberSeqLength();
			partMaxLength = co.getPartNumberSeqLength();
		} else if (co.getPartNumberGenerateType().equals(
				Constant.PartNumberGenerateType.CATAGORY)) {
			txtPartCatagory = new PartCatagorySelectPane();
			// Category numbers have a fixed length: for example, a sequence length of 4 with
			// category lengths of 2 and 3 gives 4+2+3+2 = 11 for both minimum and maximum.
			partMinLength = co.getPartNumberSeqLength()
					+ co.getPartBigCatagoryLength()
					+ co.getPartSmallCatagoryLength() + 2;
			partMaxLength = co.getPartNumberSeqLength()
					+ co.getPartBigCatagoryLength()
					+ co.getPartSmallCatagoryLength() + 2;

		}

		// init has to run after the lengths are set, because the note text it builds shows them.
		init();
	}

	private void init() {
		String generateType = co.getPartNumberGenerateType();
		txtNote.setForeground(Color.RED);
		if (generateType.equals(Constant.PartNumberGenerateType.MANUAL)) {
			txtNote
					.setText(new StringBuilder().append(
							EngineeringUtil.getString("AddPartUI.Lengthbetween")).append(" ").append(partMinLength)//$NON-NLS-1$ //$NON-NLS-2$
							.append(" ").append(EngineeringUtil.getString("AddPartUI.and")).append(" ").append(partMaxLength).append(EngineeringUtil.getString("AddPartUI.ContainAZaz09")).toString());//$NON-NLS-1$ //$NON-NLS-2$
		} else if (generateType.equals(Constant.PartNumberGenerateType.SEQNO)) {
			txtNote.setText(new StringBuilder().append(EngineeringUtil.getString("AddPartUI.Lengthis")).append(" ").append(partMinLength).append(" ").append(EngineeringUtil.getString("AddPartUI.Contain09")).toString());//$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// This branch covers category mode and any unrecognised type.
			String text = EngineeringUtil
					.getString("AddPartUI.ContainAZaz09");//$NON-NLS-1$
			// Here the message is shown without its first character; MANUAL appends the whole
			// message after the length text.
			txtNote.setText(text.substring(1, text.length()));
		}
		this.setLayout(layout);
		infoPane.setLayout(mainPaneLayout);

		lbPartNumber.setText(EngineeringUtil
				.getString("AddPartUI.PartNumber")); //$NON-NLS-1$
		lbRevision.setText(EngineeringUtil
				.getString("AddPartUI.Revision")); //$NON-NLS-1$
		lbType.setText(EngineeringUtil.getString("AddPartUI.PartType")); //$NON-NLS-1$
		lbDescription.setText(EngineeringUtil
				.getString("AddPartUI.Engineering_Description")); //$NON-NLS-1$
		txtDescription.setLineWrap(true);
		txtRevision.setText("A"); //$NON-NLS-1$
		descPane.setLayout(descPaneLayout);
		descPane.setPreferredSize(new Dimension(250, 100));

		this.add(mainPane);
		mainPane.add(infoPane);
		mainPane.add(notePane, BorderLayout.SOUTH);
		notePane.add(lbNote, BorderLayout.WEST);
		notePane.add(txtNote);
		// In sequence mode the number field is read-only and shows placeholder text; add never
		// sets a part number for this mode.
		if (generateType.equals(Constant.PartNumberGenerateType.MANUAL)
				|| generateType.equals(Constant.PartNumberGenerateType.SEQNO)) {
			infoPane.add(lbPartNumber, null);
			infoPane.add(txtPartNumber, null);
			if (generateType.equals(Constant.PartNumberGenerateType.SEQNO)) {
				txtPartNumber.setEditable(false);
				txtPartNumber.getTextField().setText(
						EngineeringUtil.getString("AddPartUI.SEQNO")); //$NON-NLS-1$
			}
			infoPane.add(lbOriginalPart, null);
			infoPane.add(txtOriginalPart, null);
		} else { // by catagory
			infoPane.add(new JLabel(ClientUtil
					.getRequisiteLabelString(EngineeringUtil
							.getString("AddPartUI.PartCatagory")))); //$NON-NLS-1$
			infoPane.add(txtPartCatagory);
			infoPane.add(lbPartNumber, null);
			infoPane.add(txtPartNumber, null);
			txtPartNumber.setEditable(false);
            setPartNumberText();
			infoPane.add(lbOriginalPart, null);
			infoPane.add(txtOriginalPart, null);
			txtPartCatagory.getSmallCatagoryComboBox().addActionListener(
					new ActionListener() {
						public void actionPerformed(ActionEvent e) {
                            setPartNumberText();
						}
					});
		
		}
		// The original-part row stays hidden until setOriginalPart is called.
		lbOriginalPart.setVisible(false);
		txtOriginalPart.setVisible(false);
		infoPane.add(lbRevision, null);
		infoPane.add(txtRevision, null);
		infoPane.add(lbType, null);
		infoPane.add(cbType, null);
		// The engineering-group row is shown only when the company setting asks for it, and then
		// the blank choice is removed. setDefaultValue runs either way, so add always reads a
		// group from the combo even when it is hidden.
		if (co.isShowOrgAndLevelForPart()) {
			infoPane.add(new JLabel(EngineeringUtil.getString("PartUIGeneralPane.EngGroup")), null); //$NON-NLS-1$
			infoPane.add(cbEngGroup, null);
			cbEngGroup.removeItem(" ");
		}
		cbEngGroup.setDefaultValue();
		infoPane.add(lbDescription, null);
		infoPane.add(descPane, null);
		descPane.add(scroll, BorderLayout.CENTER);
		scroll.getViewport().add(txtDescription, null);
		ClientUtil.setRequisiteLabel(lbPartNumber);
		ClientUtil.setRequisiteLabel(lbRevision);
		ClientUtil.setRequisiteLabel(lbType);
		WindowUtil.setRequestFocus(txtPartNumber);
	}
	
	/**
	 * Shows the key as number and type joined by a dot; for example, number 12345 with type P
	 * displays as "12345.P".
	 */
	public void setOriginalPart(PartPK pk) {
		txtOriginalPart.setText(new StringBuilder().append(pk.getPartNumber()).append(".") //$NON-NLS-1$
				.append(pk.getPartType()).toString()); //$NON-NLS-1$
		txtOriginalPart.setVisible(true);
		lbOriginalPart.setVisible(true);
		this.revalidate();
	}

    /**
     * Fills the number field with fixed placeholder text; it is used both at layout time and on
     * every small-category action.
     */
    private void setPartNumberText() {
        String text = EngineeringUtil.getString("AddPartUI.CatagoryNO"); //$NON-NLS-1$
        txtPartNumber.getTextField().setText(text);
    }	

	/**
	 * Sends the PartVO built by add to the server and stores the returned key in it;
	 * getFollowingUI reads that key.
	 */
	void doAction() throws Exception {
		PartPK pk = EngServerActionManager.getInstance().addPart(vo);
		vo.setPk(pk);
	}

	/**
	 * Does exactly the same as doAction.
	 */
	void doCopyAction() throws Exception {
		PartPK pk = EngServerActionManager.getInstance().addPart(vo);
		vo.setPk(pk);
	}

	/**
	 * Manual mode copies the part number and the description. The other modes copy only the
	 * description and append a blank label, the checkbox and a new listener, and each call appends
	 * another set.
	 */
	public void setData(PartVO vo) {
		oldVO = vo;
		String generateType = co.getPartNumberGenerateType();

		if (generateType.equals(Constant.PartNumberGenerateType.MANUAL)) {
			txtPartNumber.setText(vo.getPk().getPartNumber());
			txtDescription.setText(vo.getDescription());
		} else {
			txtDescription.setText(vo.getDescription());
			infoPane.add(new JLabel(" "), null); //$NON-NLS-1$
			infoPane.add(box, null);
			box.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Ticking the box disables category selection, so only the part type can
					// change.
					if (txtPartCatagory != null) {
						txtPartCatagory.setEnable(!box.isSelected());
					}
				}
			});

		}

	}

	/**
	 * Sequence mode returns an empty number. Category mode joins big and small category with the
	 * company split character; for example, "AB", "-" and "01" give "AB-01", while add joins them
	 * with "@". Any other mode uses the typed text.
	 */
	public PartPK getPartPK() {
		String type = co.getPartNumberGenerateType();
		if (type.equals(Constant.PartNumberGenerateType.SEQNO)) {
			return new PartPK("", cbType //$NON-NLS-1$
					.getSelectedItem().toString());
		}else if (type.equals(Constant.PartNumberGenerateType.CATAGORY)) {
			PartCatagoryVO vo = (PartCatagoryVO)txtPartCatagory.getSelectedItem();
			return new PartPK(new StringBuilder()
					.append(vo.getPk().getBigCatagory())
					.append(co.getPartSplitChar()).append(vo.getPk().getSmallCatagory())
					.toString(), cbType.getSelectedItem().toString());
		} else {
			return new PartPK(txtPartNumber.getText(), cbType
					.getSelectedItem().toString());
		}
	}

	public String getRev() {
		return txtRevision.getText();
	}

	public String getDescription() {
		return txtDescription.getText();
	}

	/**
	 * Checks run in order; the first failure shows a message and returns false, so the server is
	 * contacted only when every check passes.
	 */
	public boolean add() throws Exception {
		ClientUtil.trimWindowTextFields(this);
		String type = co.getPartNumberGenerateType();
		boolean manual = type.equals(Constant.PartNumberGenerateType.MANUAL);
		if (manual) {
			String partNumber = txtPartNumber.getText().trim();
			if (partNumber.equals("")) { //$NON-NLS-1$
				CommonUI.showMessage(this, EngineeringUtil
						.getString("AddPartUI.Partnumberrequired")); //$NON-NLS-1$
				txtPartNumber.requestFocus();
				return false;
			}
			// "NA" is refused in any letter case, and the field is rewritten to "NA" so the user
			// sees the reserved value.
			if (partNumber.equalsIgnoreCase("NA")) { //$NON-NLS-1$
				txtPartNumber.getTextField().setText("NA"); //$NON-NLS-1$
				CommonUI.showMessage(this, EngineeringUtil
						.getString("AddPartUI.CantaddNA")); //$NON-NLS-1$
				return false;
			}
			final int length = partNumber.length();
			// With the default limits of 5 to 20, a number such as "AB12" (length 4) is rejected.
			if (length < partMinLength
					|| length > partMaxLength) {
				CommonUI.showMessage(this, EngineeringUtil
						.getString("AddPartUI.Illegalpartnumberformat")); //$NON-NLS-1$
				txtPartNumber.requestFocus();
				return false;
			}
			// Only letters, digits, dot, hyphen, slash and parentheses are allowed.
			if (!txtPartNumber.getText().trim().matches("[\\.A-Za-z0-9-/()]+")) { //$NON-NLS-1$
				CommonUI.showMessage(this, EngineeringUtil
						.getString("AddPartUI.Illegalpartnumberformat")); //$NON-NLS-1$
				txtPartNumber.requestFocus();
				return false;
			}
		}
		if (txtRevision.getText().trim().equals("")) { //$NON-NLS-1$
			CommonUI.showMessage(this, EngineeringUtil
					.getString("AddPartUI.PartRevisionrequired")); //$NON-NLS-1$
			txtRevision.requestFocus();
			return false;
		}
		// The description is checked only when the company system language is "en".
		if("en".equalsIgnoreCase(CompanySettingServerActionManager.getInstance().getCompanySystemLanguage()) //$NON-NLS-1$
				&& !isValidDescription(txtDescription, this))
			return false;
		PartPK pk = new PartPK();
		// Manual numbers are upper-cased before the existence check and the save.
		if (type.equals(Constant.PartNumberGenerateType.MANUAL)) {
			pk.setPartNumber(txtPartNumber.getText().toUpperCase());
		} else if (type.equals(Constant.PartNumberGenerateType.CATAGORY)) {
			PartCatagoryVO vo = (PartCatagoryVO)txtPartCatagory.getSelectedItem();
			if (vo == null) {
				CommonUI.showMessage(this, EngineeringUtil.getString("AddPartUI.SelectPartCatagory")); //$NON-NLS-1$
				return false;
			}
			pk.setPartNumber(new StringBuilder().append(vo.getPk().getBigCatagory()).append("@").append(vo.getPk().getSmallCatagory()).toString()); //$NON-NLS-1$
		}
		pk.setPartType(cbType.getSelectedItem().toString());
		// The duplicate check runs only in manual mode.
		if (type.equals(Constant.PartNumberGenerateType.MANUAL)
				&& PartActionManager.isPartExistent(pk)) {
			CommonUI.showMessage(this, new StringBuilder().append(
					EngineeringUtil.getString("AddPartUI.part")).append(txtPartNumber.getText()) //$NON-NLS-1$
					.append(",").append(" ").append( //$NON-NLS-1$ //$NON-NLS-2$
							cbType.getSelectedItem().toString()).append(" ") //$NON-NLS-1$
					.append(EngineeringUtil
							.getString("AddPartUI.hasbeenexisted")).toString()); //$NON-NLS-1$
			return false;
		}
		// With the type-only box ticked, picking the part's current type would recreate the
		// existing key, so it is refused.
		if (oldVO != null && box.isVisible() && box.isSelected()
				&& cbType.getSelectedItem().equals(oldVO.getPk().getPartType())) {
			CommonUI
					.showMessage(this, new StringBuilder().append(EngineeringUtil.getString("AddPartUI.part")).append(oldVO.getPk().getPartNumber()).append(",").append(" ").append(cbType.getSelectedItem().toString()).append(" ").append(EngineeringUtil.getString("AddPartUI.hasbeenexisted")).toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			return false;
		}

		vo = new PartVO();
		vo.setPk(pk);
		vo.setEngGroup(cbEngGroup.getSelectedItem().toString());
		// A blank engineering group falls back to the company id.
		if("".equals(vo.getEngGroup().trim())) { //$NON-NLS-1$
			vo.setEngGroup(CompanySettingServerActionManager.getInstance().getCompanyId());
		}
		vo.setRevision(txtRevision.getText());
		vo.setDescription(txtDescription.getText());
		// Exceptions from the server call propagate, so true is returned only after the server
		// accepted the part.
		doAction();
		return true;
	}

	/**
	 * Uses the key that doAction stored in vo, so it must follow a successful add.
	 */
	public ClientUI getFollowingUI() throws Exception {
		return PartActionManager.createUpdateUI(this, vo.getPk());
	}
	
	/**
	 * Passes when the text counts as English or the company allows non-English text, using a fresh
	 * settings fetch. Any exception is shown and treated as invalid.
	 */
	private boolean isValidDescription(JTextComponent descriptionComponent, Component parent) {
		try {
			CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if(StringUtil.isEnglishString(descriptionComponent.getText()) || co.isNonEnglishAllowed()) {
				return true;
			}
			CommonUI.showMessage(parent, EngineeringUtil.getString("AddPartPane.InvalidDescription", CompanySettingServerActionManager.getInstance().getCompanySystemLanguage()));
			descriptionComponent.requestFocus();
			return false;
		} catch (Exception e) {
			ClientUtil.showException(e);
			return false;
		}
	}
	
	/**
	 * False whenever setData never added the box, because an unticked checkbox reports unselected.
	 */
	public boolean onlyChangePartType() {
		return box.isSelected();
	}

}
