/*
 * A read-only window showing a single goods breed: its id, name, unit and comments, laid out as
 * label and value pairs in a TableLayoutEx. The edit button opens the update wizard for the record
 * currently shown, and the add button opens a new add dialog. setVO fills the fields and the
 * window title. getLookUpPK and retrieveVO take a typed id, or the id of the current record, and
 * fetch that record from the server. Both print hooks return null.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsBreedVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CustomGoodsBreedDetailUI extends ClientUI implements PrintableDetailUI, DetailUI {
	/**
	 * vo stays null until setVO receives a non-null record. The edit button and retrieveVO(null)
	 * both call vo.getId().
	 */
	CustomGoodsBreedVO vo = null;

	JPanel mainPane = new JPanel();

	private JTextField txtId = new DisplayTextField();
	private JTextField txtName = new DisplayTextField();
	private JTextField txtUnit = new DisplayTextField();
	private JTextField txtComments = new DisplayTextField();

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add,lookup|close");

	public CustomGoodsBreedDetailUI() {
		setLayout(new BorderLayout());
		add(mainPane, BorderLayout.CENTER);
		setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		int row = 0;// 垂直位置
		int column = 0;// 水平位置

		// The column array has two entries, one for labels and one for values. The row array has
		// four entries, one per field, so adding a field means adding a row entry as well.
		mainPane.setLayout(new TableLayoutEx(new double[] { -2, -1 }, new double[] { -2, -2, -2, -2 }, 5, 0));
		mainPane.setBorder(ClientUtil.createGeneralTitleBorder());

		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedDetailUI.Id")), column + "," + row);
		// row++ is a post-increment, so each value lands on the same row as its label and the next
		// pair moves down. Rows run from 0 to 3.
		mainPane.add(txtId, column + 1 + "," + row++);

		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedDetailUI.Name")), column + "," + row);
		mainPane.add(txtName, column + 1 + "," + row++);

		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedDetailUI.Unit")), column + "," + row);
		mainPane.add(txtUnit, column + 1 + "," + row++);

		mainPane.add(new JLabel(HumanResourceUtil.getString("CustomGoodsBreedDetailUI.Comments")), column + "," + row);
		mainPane.add(txtComments, column + 1 + "," + row++);

		add(buttonPane, BorderLayout.SOUTH);

		buttonPane.setBorder(null);
		buttonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The id is read from the record shown when the button is pressed. The result of
				// createUpdateUI is used directly, although it can be null.
				CustomGoodsBreedActionManager.createUpdateUI(CustomGoodsBreedDetailUI.this, vo.getId()).setVisible();
			}
		});
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Adding starts from a blank pane and does not depend on the record being shown.
				AddUI.createAddDialog(new CustomGoodsBreedAddPane(), CustomGoodsBreedAddPane.getTitle()).setVisible();
			}
		});
		ClientUtil.setupWindow(this);
	}

	/**
	 * A null argument is ignored, and the window keeps whatever it showed before.
	 */
	public void setVO(CustomGoodsBreedVO vo) {
		if (vo != null) {
			this.vo = vo;
			// The lookup text is cleared so that it never shows the id of a previous search.
			buttonPane.getLookUpPane().setLookupText("");
			setTitle(HumanResourceUtil.getString("SynthesisManageHomepageSearchByCustomGoodsBreedPane.CustomGoodsBreed") + " '" + vo.getId() + "' " + GeneralUtil.getProperties());
			txtId.setText(vo.getId());
			txtName.setText(vo.getName());
			txtUnit.setText(vo.getUnit());
			txtComments.setText(vo.getComments());
		}
	}

	public TemplateGenerator getConcretGenerator() {
		return null;
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	/**
	 * Whatever the user types into the lookup is used directly as the primary key, with no
	 * conversion.
	 */
	public Object getLookUpPK(String text) {
		return text;
	}

	/**
	 * A null key means the record shown now. Any other key is turned into a string and fetched by
	 * id.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		if (key == null) {
			key = vo.getId();
		}

		return HRServerActionManager.getInstance().getCustomGoodsBreedByPk(key.toString());
	}

}
