/*
 * Read-only window showing one goods record: its employee id, goods id and put date. setVO fills
 * the fields and keeps the record; the edit button opens the update wizard for that record's ii,
 * and the add button opens a new add dialog. retrieveVO re-reads the kept record from the server,
 * so setVO must be called with a non-null record before either of these is used.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomGoodsRecordVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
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

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CustomGoodsRecordDetailUI
	extends ClientUI implements PrintableDetailUI, DetailUI
{
  /**
   * Set only by setVO with a non-null record; the edit listener and retrieveVO both read its ii.
   */
  CustomGoodsRecordVO vo = null;

  JPanel mainPane = new JPanel();
  private CustomEmployeeBrowserPane txtEmployeeId = new CustomEmployeeBrowserPane();
  private JTextField txtGoodsId = new DisplayTextField();
  private JTextField txtPutDate = new DisplayTextField();

  private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
      "help,refresh,edit,add|close");

  public CustomGoodsRecordDetailUI()
  {
    super();

    setLayout(new BorderLayout());
    add(mainPane, BorderLayout.CENTER);

    // 初始化主要面板
    int iRow = 0;
    int iCol = 0;
		// Two columns, label then value, and four rows, of which the constructor fills three.
		mainPane.setLayout(new TableLayoutEx(new double[]
                                             {-2.0, -1.0},
       new double[]
       {-2.0, -2.0, -2.0,
       -2.0},
       5, 5));
    mainPane.setBorder(ClientUtil.createGeneralTitleBorder());

    mainPane.add(new JLabel(HumanResourceUtil.getString(
      "CustomGoodsRecordDetailUI.EmployeeId")), iCol + "," + iRow);
    // Cells are addressed as "column,row"; the first pair goes to "0,0" and "1,0", and iRow++
    // moves the next pair to row 1.
    mainPane.add(txtEmployeeId, iCol + 1 + "," + iRow++);

    mainPane.add(new JLabel(HumanResourceUtil.getString(
      "CustomGoodsRecordDetailUI.GoodsId")), iCol + "," + iRow);
		mainPane.add(txtGoodsId, iCol + 1 + "," + iRow++);

		mainPane.add(new JLabel(HumanResourceUtil.getString(
      "CustomGoodsRecordDetailUI.PutDate")), iCol + "," + iRow);
		mainPane.add(txtPutDate, iCol + 1 + "," + iRow++);

    // 初始化BUTTON
    add(buttonPane, BorderLayout.SOUTH);

    buttonPane.getUpdateButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        CustomGoodsRecordActionManager.createUpdateUI(CustomGoodsRecordDetailUI.this,
						vo.getIi()).setVisible();
      }
    });

    buttonPane.getAddButton().addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // Opens an empty add dialog that does not depend on the record on show.
        AddUI.createAddDialog(new CustomGoodsRecordAddPane(),
                              CustomGoodsRecordAddPane.getTitle()).setVisible();
      }
    });

    ClientUtil.setupWindow(this);
  }

	public void setVO(CustomGoodsRecordVO vo)
  {
    // A null record is ignored, leaving any earlier record and field texts in place.
    if (vo == null)
    {
      return;
    }

		this.vo = vo;

    setTitle(HumanResourceUtil.getString("CustomGoodsRecordDetailUI.GoodsRecord"));

    txtEmployeeId.setText(vo.getEmployeeId());
    txtGoodsId.setText(vo.getGoodsId());
    txtPutDate.setText(ClientUtil.getDateLocalString(vo.getPutDate()));
	}

  public Object getLookUpPK(String editString)
  {
    return editString;
  }

  /**
   * The pk argument is not used; the lookup uses the kept record's ii.
   */
  public Object retrieveVO(Object pk) throws ServerActionException
  {
    CustomGoodsRecordVO sv = HRServerActionManager.getInstance().
      getCustomGoodsRecordByPk(vo.getIi());
    return sv;
  }

  /**
   * Returns null for the print settings pane, as the method below does for the template generator.
   */
  public PrintSettingPane getConcretSettingPane()
  {
    return null;
  }

  public TemplateGenerator getConcretGenerator()
  {
    return null;
  }
}
