/*
 * A wizard step that edits the change description, the drawing revision flag and date, and the
 * action for parts in inventory and on order. The constructor copies the vo's values into the
 * controls. beforeLeave validates the description and, only if that passes, writes every control
 * back into the same vo, so the caller sees the edits through the object it passed in. Flags are
 * read as set when non-empty and written as "X" or "". The other UpdateStep methods add no checks,
 * except isCancelable, which asks the user first.
 */
package com.obriren.bb2.gui.eng.ecn;

import com.obriren.bb2.common.EngineeringChangeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.base.JDateField;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.help.HelpTarget;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Ecn update wizard step for the change itself: the change description, whether the drawing was
 * revised, and what to do with the parts in inventory and on order (modify, scrap or use as is,
 * kept in the vo as "X" in the chosen flag).
 */
public class UWEcnGeneralPane extends JPanel implements UpdateStep, HelpTarget {

	/**
	 * The same object the wizard passed in; it is edited in place by beforeLeave.
	 */
	EngineeringChangeVO vo = null;

	JTextArea txtChangeDescription = new JTextArea(5, 2);
	JCheckBox cbDrawingRevised = new JCheckBox();
	JDateField txtDrawingRevisedDate = new JDateField();

	JRadioButton rbInventoryModify = new JRadioButton(EngineeringUtil.getString("EcnUIActionsPane.Modify"));
	JRadioButton rbInventoryScrap = new JRadioButton(EngineeringUtil.getString("EcnUIActionsPane.Scrap"));
	JRadioButton rbInventoryUseAsIs = new JRadioButton(EngineeringUtil.getString("EcnUIActionsPane.UseAsIs"));
	JRadioButton rbOnorderModify = new JRadioButton(EngineeringUtil.getString("EcnUIActionsPane.Modify"));
	JRadioButton rbOnorderScrap = new JRadioButton(EngineeringUtil.getString("EcnUIActionsPane.Scrap"));
	JRadioButton rbOnorderUseAsIs = new JRadioButton(EngineeringUtil.getString("EcnUIActionsPane.UseAsIs"));

	public UWEcnGeneralPane(EngineeringChangeVO vo) {
		this.vo = vo;
		init();

		txtChangeDescription.setText(vo.getDescription());
		// Any case of "YES" ticks the box; any other value, null included, leaves it clear.
		cbDrawingRevised.setSelected("YES".equalsIgnoreCase(vo.getHaveDrawingRevised()));
		txtDrawingRevisedDate.setDate(vo.getDrawingRevisedDate());
		// Each group allows one selection, so if the vo has several flags set in a group, the last
		// one applied here wins: UseAsIs over Scrap over Modify. If none is set, no button in the
		// group is selected.
		rbInventoryModify.setSelected(isSet(vo.getInventoryModify()));
		rbInventoryScrap.setSelected(isSet(vo.getInventoryScrap()));
		rbInventoryUseAsIs.setSelected(isSet(vo.getInventoryUseAsIs()));
		rbOnorderModify.setSelected(isSet(vo.getOnorderModify()));
		rbOnorderScrap.setSelected(isSet(vo.getOnorderScrap()));
		rbOnorderUseAsIs.setSelected(isSet(vo.getOnorderUseAsIs()));
	}

	/**
	 * Any non-empty value counts as set, not only "X". For example, "X" or "Y" selects the button,
	 * while null or "" does not.
	 */
	private static boolean isSet(String flag) {
		return flag != null && !flag.equals("");
	}

	private void init() {
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		txtChangeDescription.setLineWrap(true);
		txtChangeDescription.setWrapStyleWord(true);

		// One group per table, so inventory and on-order each allow only one of modify, scrap or
		// use as is.
		ButtonGroup inventoryGroup = new ButtonGroup();
		inventoryGroup.add(rbInventoryModify);
		inventoryGroup.add(rbInventoryScrap);
		inventoryGroup.add(rbInventoryUseAsIs);
		ButtonGroup onorderGroup = new ButtonGroup();
		onorderGroup.add(rbOnorderModify);
		onorderGroup.add(rbOnorderScrap);
		onorderGroup.add(rbOnorderUseAsIs);

		JPanel inventoryPane = new JPanel(new GridLayout(3, 1));
		inventoryPane.setBorder(ClientUtil.createTitleBorder(
				EngineeringUtil.getString("EcnUIActionsPane.InInventoryAction"), new Insets(3, 10, 10, 10)));
		inventoryPane.add(rbInventoryModify);
		inventoryPane.add(rbInventoryScrap);
		inventoryPane.add(rbInventoryUseAsIs);

		JPanel onorderPane = new JPanel(new GridLayout(3, 1));
		onorderPane.setBorder(ClientUtil.createTitleBorder(
				EngineeringUtil.getString("EcnUIActionsPane.OnOrderAction"), new Insets(3, 10, 10, 10)));
		onorderPane.add(rbOnorderModify);
		onorderPane.add(rbOnorderScrap);
		onorderPane.add(rbOnorderUseAsIs);

		JPanel actionPane = new JPanel(new GridLayout(1, 2, 10, 0));
		actionPane.add(inventoryPane);
		actionPane.add(onorderPane);

		// The description row spans columns 1 to 3 under both the checkbox and the date.
		JPanel topPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -1.0 }, 5, 10));
		topPane.add(new JLabel(EngineeringUtil.getString("EcnUIActionsPane.DrawingRevised")), "0,0");
		topPane.add(cbDrawingRevised, "1,0");
		topPane.add(new JLabel(EngineeringUtil.getString("EcnUIActionsPane.ReviseDate")), "2,0");
		topPane.add(txtDrawingRevisedDate, "3,0");
		JLabel lbDescription = new JLabel(EngineeringUtil.getString("EcnUIActionsPane.ChangeDescription"));
		topPane.add(lbDescription, "0,1");
		topPane.add(new JScrollPane(txtChangeDescription), "1,1,3,1");
		ClientUtil.setRequisiteLabel(lbDescription);

		add(topPane, BorderLayout.CENTER);
		add(actionPane, BorderLayout.SOUTH);
	}

	public String getHelpKey() {
		// Change numbers starting with "EC" open the ECN help page; any other number opens the
		// MECN help page.
		if (vo.getEngineeringChangeNumber().startsWith("EC")) {
			return "UpdateEcnGeneral";
		}
		return "UpdateMecnGeneral";
	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		return true;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return EngineeringUtil.getString("UWEcnGeneralPane.Description", vo.getEngineeringChangeNumber());
	}

	public String getTitle() {
		return EngineeringUtil.getString("UWEcnGeneralPane.Title");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		// The step can be cancelled only when the user answers yes to the warning; any other
		// answer keeps the wizard open.
		int answer = CommonUI.showCancelWarningMessage(this);
		return answer == JOptionPane.YES_OPTION;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * The change description is required; on success the edited fields are copied into vo.
	 */
	public boolean beforeLeave() {
		// Text made only of spaces counts as empty. The text stored when the check passes is not
		// trimmed.
		if (txtChangeDescription.getText().trim().equals("")) {
			CommonUI.showMessage(this, EngineeringUtil.getString("UWEcnGeneralPane.DescriptionRequired"));
			txtChangeDescription.requestFocus();
			return false;
		}
		vo.setDescription(txtChangeDescription.getText());
		// Always writes "YES" or "NO", even if the vo first held another spelling or null.
		vo.setHaveDrawingRevised(cbDrawingRevised.isSelected() ? "YES" : "NO");
		vo.setDrawingRevisedDate(txtDrawingRevisedDate.getDate());
		// Every flag is written each time: "X" for the chosen button and "" for the others. For
		// example, choosing Scrap in inventory stores "", "X", "".
		vo.setInventoryModify(rbInventoryModify.isSelected() ? "X" : "");
		vo.setInventoryScrap(rbInventoryScrap.isSelected() ? "X" : "");
		vo.setInventoryUseAsIs(rbInventoryUseAsIs.isSelected() ? "X" : "");
		vo.setOnorderModify(rbOnorderModify.isSelected() ? "X" : "");
		vo.setOnorderScrap(rbOnorderScrap.isSelected() ? "X" : "");
		vo.setOnorderUseAsIs(rbOnorderUseAsIs.isSelected() ? "X" : "");
		return true;
	}
}
