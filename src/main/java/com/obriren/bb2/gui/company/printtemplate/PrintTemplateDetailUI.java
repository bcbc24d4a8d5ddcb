/*
 * Read-only window for one print template, showing id, file name and comments, plus a button that
 * opens the stored file. setVO fills the fields, keeps the file bytes and builds the title; until
 * it is called, the edit button and openTemplate have no template to work with. Edit opens the
 * update wizard from PrintTemplateActionManager for the shown id, and add opens a fresh add
 * dialog. retrieveVO reloads from the server and falls back to the shown id.
 */
package com.obriren.bb2.gui.company.printtemplate;

import com.obriren.bb2.common.PrintTemplateVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.base.GeneralUtil;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * <p/>
 * PrintTemplate detail UI
 */
public class PrintTemplateDetailUI extends ClientUI implements DetailUI {
  /**
   * Template currently shown; only setVO sets it, and only with a non-null value.
   */
  PrintTemplateVO vo = null;

  JPanel mainPane = new JPanel();

  private PrintTemplateTypeTextField txtId = new PrintTemplateTypeTextField();
  private JTextArea txtComments = new JTextArea();
  private JTextField txtFile = new DisplayTextField();

  private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit,add|close");

  /**
   * Holds the same bytes as vo.getFile(); null means there is nothing to open.
   */
  private byte[] file = null;
  private BB2UIButton btnOpenTemplate = new BB2UIButton(IconStore.DOCUMENT_ICON);

  public PrintTemplateDetailUI() {
    setLayout(new BorderLayout());
    add(mainPane, BorderLayout.CENTER);

    setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
    mainPane.setBorder(ClientUtil.createGeneralTitleBorder());
    buttonPane.setBorder(null);

    mainPane.setLayout(new TableLayout(5, 5, true));

    mainPane.add(new JLabel(CompanySettingsUtil.getString("PrintTemplateDetailUI.Id")));
    mainPane.add(txtId);

    mainPane.add(new JLabel(CompanySettingsUtil.getString("PrintTemplateDetailUI.TemplateFile")));
    mainPane.add(txtFile);

    mainPane.add(new JLabel(CompanySettingsUtil.getString("PrintTemplateDetailUI.Comments")));
    mainPane.add(new JScrollPane(txtComments));
    txtComments.setEditable(false);
    txtComments.setRows(3);

    add(buttonPane, BorderLayout.SOUTH);

    // The open button sits in the left part of the button pane, apart from the standard
    // help-to-close buttons.
    buttonPane.getLeftButtonPane().add(btnOpenTemplate);
    btnOpenTemplate.setText(CompanySettingsUtil.getString("PrintTemplateDetailUI.OpenPrintTemplate"));

    buttonPane.getUpdateButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        PrintTemplateActionManager.
                createUpdateUI(PrintTemplateDetailUI.this, vo.getId()).setVisible();
      }
    });

    buttonPane.getAddButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        AddUI.createAddDialog(new PrintTemplateAddPane(),
                PrintTemplateAddPane.getTitle()).setVisible();
      }
    });

    btnOpenTemplate.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        openTemplate();
      }
    });

    ClientUtil.setupWindow(this);
  }


  private void openTemplate() {
    // Without a shown template or file bytes, the click does nothing.
    if (vo != null && vo.getFile() != null) {
      // file names without an extension get an empty suffix
      int dot = vo.getFileName().lastIndexOf(".");
      ClientUtil.createAndOpenFile(this, vo.getFileName(),
              dot >= 0 ? vo.getFileName().substring(dot) : "", vo.getFile());
    }
  }

  public void setVO(PrintTemplateVO vo) {
    // A null VO is ignored, and the window keeps its previous contents.
    if (vo != null) {
      this.vo = vo;

      txtId.setText(vo.getId());
      txtFile.setText(vo.getFileName());
      txtComments.setText(vo.getComments());

      file = vo.getFile();

      if (file == null) {
        // Hidden when there are no bytes to open.
        btnOpenTemplate.setVisible(false);
      }

      // The title shows the display label for the id, not the raw id, between single quotes,
      // followed by GeneralUtil.getProperties().
      setTitle(CompanySettingsUtil.getString("PrintTemplateDetailUI.PrintTemplate")
              + " '" + PrintTemplateTypeComboBox.getLabelString(vo.getId())
              + "' " + GeneralUtil.getProperties());
    }
  }

  /**
   * Get look-up PK(Primary Key)
   *
   * @param text -
   * @return Object
   */
  public Object getLookUpPK(String text) {
    // The typed text is itself the look-up key and is returned unchanged.
    return text;
  }

  /**
   * Retrieve VO
   *
   * @param key -
   * @return Object
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    if (key == null) {
      // A null key falls back to the id of the template on display.
      key = vo.getId();
    }

    return CompanySettingServerActionManager.getInstance().getPrintTemplate(key.toString());
  }
}
