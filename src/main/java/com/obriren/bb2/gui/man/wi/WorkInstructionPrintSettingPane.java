package com.obriren.bb2.gui.man.wi;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Locale;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Print settings of a work instruction (of a part or of a work order item): the work order item
 * it is printed for, and whether the job process sheet, the pick list, the traceability sheet,
 * the approval and the part drawing are printed with it.
 */
@SuppressWarnings("serial")
public class WorkInstructionPrintSettingPane extends PrintSettingPane {

	WorkInstructionPrintSettingGeneralPane mainPane = new WorkInstructionPrintSettingGeneralPane();
	/**
	 * Whether the general information is printed on every page (yes) or once before the
	 * sequences (no).
	 */
	YesNoComboBox txtPrintInfos = new YesNoComboBox(false);
	YesNoComboBox txtPrintProcessCard = new YesNoComboBox(false);
	YesNoComboBox txtPrintApproval = new YesNoComboBox(false);
	YesNoComboBox txtPrintPickList = new YesNoComboBox(false);
	PickListByComboBox txtPrintPickListBy = new PickListByComboBox();
	YesNoComboBox txtPrintNotes = new YesNoComboBox(false);
	YesNoComboBox txtPrintTraceable = new YesNoComboBox(false);
	JCheckBox cbDrawing = new JCheckBox(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Printpartdrawing"));
	private LanguageComboBox txtLanguage = new LanguageComboBox();

	private WorkInstructionPrintGenerator generator;

	public WorkInstructionPrintSettingPane(WorkInstructionUI parent, WorkInstructionPrintGenerator generator) {
		// Prints the work instruction held by the given UI.
		this(parent.vo, generator);
	}

	/**
	 * @param vo the work instruction (WorkInstructionVO) or the work order item's work
	 *            instruction (WorkOrderWorkInstructionVO) to print
	 */
	public WorkInstructionPrintSettingPane(Object vo, WorkInstructionPrintGenerator generator) {
		this.generator = generator;
		// The boxes are built before the main pane gets the work instruction.
		init();
		mainPane.setVO(vo);
		// The generator may read the work instruction before the dialog's check, so the data is
		// there from the start.
		setData(vo);
	}

	private void init() {
		setPreferredSize(new Dimension(700, 500));
		setLayout(new BorderLayout(0, 5));
		add(mainPane, BorderLayout.CENTER);

		// Each label is followed by its box. The language choice and the drawing check box come
		// last.
		JPanel optionPane = new JPanel(new TableLayout(0, 5));
		addOption(optionPane, "WorkInstructionPrintSettingPane.PrintInfos", txtPrintInfos);
		addOption(optionPane, "WorkInstructionPrintSettingPane.PrintProcessCard", txtPrintProcessCard);
		addOption(optionPane, "WorkInstructionPrintSettingPane.PrintApproval", txtPrintApproval);
		addOption(optionPane, "WorkInstructionPrintSettingPane.PrintPickList", txtPrintPickList);
		addOption(optionPane, "WorkInstructionPrintSettingPane.PrintPickListBy", txtPrintPickListBy);
		addOption(optionPane, "WorkInstructionPrintSettingPane.PrintNotes", txtPrintNotes);
		addOption(optionPane, "WorkInstructionPrintSettingPane.PrintTraceable", txtPrintTraceable);
		optionPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.Language")));
		optionPane.add(txtLanguage);
		optionPane.add(cbDrawing);
		add(optionPane, BorderLayout.SOUTH);

		// Each choice is registered under its key. Renaming a key changes the name the option is
		// read by.
		addPrintOption("PRINT_INFOS", txtPrintInfos);
		addPrintOption("PRINT_PROCESS_CARD", txtPrintProcessCard);
		addPrintOption("PRINT_APPROVAL", txtPrintApproval);
		addPrintOption("PRINT_PICK_LIST", txtPrintPickList);
		addPrintOption("PRINT_PICK_LIST_BY", txtPrintPickListBy);
		addPrintOption("PRINT_NOTES", txtPrintNotes);
		addPrintOption("PRINT_TRACEABLE", txtPrintTraceable);
		addPrintOption("PRINT_DRAWING", cbDrawing);
	}

	private void addOption(JPanel pane, String key, JComboBox box) {
		pane.add(new JLabel(ManufacturingUtil.getString(key)));
		pane.add(box);
	}

	/**
	 * Takes the work instruction chosen in the main pane as the data to print and hands the pane
	 * to the generator; false when the main pane refuses its input.
	 */
	public boolean checkInputAndGetData() throws Exception {
		// Null means the main pane refused its input. Nothing is set, and the generator is not
		// called.
		Object result = mainPane.checkData();
		if (result == null) {
			return false;
		}
		// The data is set before initData, so the generator reads the instruction chosen in the
		// main pane.
		setData(result);
		generator.initData(this);
		return true;
	}

	public String getPrintDialogTitle() {
		return ManufacturingUtil.getString("WorkInstructionUI.PrintWI");
	}

	public String getPrintFileName() {
		// The print file is named after the main pane's part number.
		return mainPane.partNumber;
	}

	public Locale getSelectedLocale() {
		return txtLanguage.getSelectedLocale();
	}

	/**
	 * Chooses what the pick list is made from: the bill of materials of the part, or the issue
	 * list of the work order item.
	 */
	static class PickListByComboBox extends JComboBox {

		static final String BY_BOM = "BOM";

		static final String BY_WORK_ORDER = "WORK_ORDER";

		PickListByComboBox() {
			// Work order comes first, so it is the default.
			super(new String[] { BY_WORK_ORDER, BY_BOM });
			setRenderer(new DefaultListCellRenderer() {
				public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
					if (!ClientUtil.isNullObject(value)) {
						// The key ends in the item's value, as in
						// "WorkInstructionPrintSettingPane.PickListByBOM".
						setText(ManufacturingUtil.getString("WorkInstructionPrintSettingPane.PickListBy" + value));
					}
					return this;
				}
			});
		}

		boolean printByBOM() {
			// Any item other than BOM, and no selection, means the work order.
			return BY_BOM.equals(getSelectedItem());
		}
	}
}
