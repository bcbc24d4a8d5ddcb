package com.obriren.bb2.gui.doc.partdoc;

import com.obriren.bb2.common.AllPartDocumentsPK;
import com.obriren.bb2.common.BB2Document;
import com.obriren.bb2.common.PartDocumentVO;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.FontStyle;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.AddUI;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.company.CompanySettingsUtil;
import com.obriren.bb2.gui.company.DocumentServerSettingAddPane;
import com.obriren.bb2.gui.company.DocumentTypeWithNullComboBox;
import com.obriren.bb2.gui.doc.DocumentUtil;
import com.obriren.bb2.gui.doc.FinishAction;
import com.obriren.bb2.gui.eng.EngineeringUtil;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.DocumentServerActionManager;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.BrowserPane;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.FileChooserManager;
import com.obriren.bb2.gui.swing.OpenFileButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.textfield.BB2InPutTextFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Provide a gui for input document.
 */
public class UploadDocumentUI extends ClientUI {
  String noteStringRed = DocumentUtil.getString("UploadDocumentUI.titleRed");
  String noteString = DocumentUtil.getString("UploadDocumentUI.title");
  ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();
  JLabel jLabel1 = new JLabel();
  BrowserPane txtDocumentNumber = new BrowserPane();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel1 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  JTextField txtLocalFile = BB2InPutTextFactory.getInPutMustTextField();
  OpenFileButton btnExplore = new OpenFileButton();
  DocumentTypeWithNullComboBox txtDocumentType = new DocumentTypeWithNullComboBox();
  DisplayTextField txtLanguage = new DisplayTextField();
  JTextField txtRevision = new DisplayTextField();
  JProgressBar progressBar = new JProgressBar();
  DocumentPublicComboBox txtSecurityLevel = new DocumentPublicComboBox(false);
  JLabel lbDocumentType = new JLabel(DocumentUtil
      .getString("UploadDocumentUI.DocumentType"));
  PartUI ui = null;

  /**
   * Default UploadDocument UI display by showing content.
   */
  public UploadDocumentUI() {

    this(null, null);
  }

  /**
   * Default UploadDocument UI display by showing content.
   * @param ui The PartUI
   */
  public UploadDocumentUI(PartUI ui) {
    this(null, ui);
  }

  /**
   * Default UploadDocument UI display by showing content.
   * @param vo The PartDocument which loaded from system.
   */
  public UploadDocumentUI(PartDocumentVO vo) {
    this(vo, null);
  }

  public UploadDocumentUI(PartDocumentVO vo, PartUI ui) {
    init();
    this.ui = ui;
    if(vo != null) {
      this.txtDocumentNumber.setText(vo.getPk().getPartNumber());
      this.txtDocumentType.setSelectedItem(vo.getPk().getDocumentType());
      this.txtRevision.setText(vo.getDocVersion());
      this.txtLanguage.setText(vo.getPk().getLanguage());
      txtLocalFile.setText(vo.getPk().getPartNumber().toUpperCase() + "_" +  vo.getDocVersion().toUpperCase() + "_" + vo.getPk().getLanguage().toLowerCase() + "." + vo.getExtension());
    }
    ClientUtil.setupWindow(this);
  }

  private void init() {
    this.progressBar.setStringPainted(true);
    this.setLayout(new BorderLayout());
    this.setTitle(DocumentUtil.getString("UploadDocumentUI.UploadDocument"));
    JPanel generalPane = new JPanel();
    generalPane.setLayout(new TableLayoutEx(new double[] {
        -2, -1
    }, new double[] {
        -2, -2, -2, -2, -2, -2, -2
    }, 5, 5));
    generalPane.setBorder(ClientUtil.createTitleBorder(DocumentUtil.getString("UploadDocumentUI.GeneralInformation")));
    jLabel1.setText(DocumentUtil.getString("UploadDocumentUI.Document"));
    jLabel2.setText(DocumentUtil.getString("UploadDocumentUI.DocumentFile"));
    jPanel1.setLayout(borderLayout1);
    txtDocumentNumber.setText("");
    btnExplore.setText("");
    generalPane.add(jLabel1, "0,0");

    generalPane.add(txtDocumentNumber, "1,0");
    generalPane.add(lbDocumentType, "0,1");
    generalPane.add(txtDocumentType, "1,1");
    generalPane.add(new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentRevision")),
        "0,2");
    generalPane.add(txtRevision, "1,2");
    generalPane.add(new JLabel(DocumentUtil.getString("UploadDocumentUI.DocumentLanguage")),
        "0,3");
    generalPane.add(txtLanguage, "1,3");
    JLabel lbSecurityLevel = new JLabel(DocumentUtil
        .getString("UploadDocumentUI.SecurityLevel"));
    generalPane.add(lbSecurityLevel, "0,4");
    generalPane.add(txtSecurityLevel, "1,4");
    generalPane.add(jLabel2, "0,5");
    generalPane.add(jPanel1, "1,5");

    JLabel lbNote = new JLabel();
    lbNote.setText(this.noteStringRed);
    lbNote.setFont(FontStyle.getInstance().getLargeFont());
    generalPane.add(lbNote, "0,6,1,6");
    JPanel mainPane = new JPanel(new BorderLayout());
    mainPane.add(generalPane, BorderLayout.CENTER);
    mainPane.add(progressBar, BorderLayout.SOUTH);
    mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    this.add(this.buttonPane, BorderLayout.SOUTH);
    this.add(mainPane, BorderLayout.CENTER);
    jPanel1.add(txtLocalFile, BorderLayout.CENTER);
    jPanel1.add(btnExplore, BorderLayout.EAST);
    btnExplore.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        selectedFile = FileChooserManager.getSelectedFile(UploadDocumentUI.this.btnExplore,
            new FileFilter[] {
                FileChooserManager.XLS_FILTER, FileChooserManager.DOC_FILTER,
                FileChooserManager.ZIP_FILTER, FileChooserManager.PDF_FILTER, new FileFilter() {
                  @Override
                  public boolean accept(File f) {
                    if (f.isDirectory()) {
                      return true;
                    }
                    String extent = ClientUtil.getFileExtension(f);
                    if (extent != null) {
                      if (extent.equalsIgnoreCase("xls") || extent.equalsIgnoreCase("doc")
                          || extent.equalsIgnoreCase("zip") || extent.equalsIgnoreCase("pdf")) {
                        return true;
                      }
                      else {
                        return false;
                      }
                    }
                    return false;
                  }
                  @Override
                  public String getDescription() {
                    return "All Document files(*.pdf,*.doc,*.zip,*.pdf)";
                  }
                }
            });
        if(selectedFile != null && selectedFile.exists()) {
          txtLocalFile.setText(selectedFile.getAbsolutePath());
          String filename = selectedFile.getName();
          // Strip the extension; the rest is parsed as <document>_<revision>_<language>
          int dotIndex = filename.lastIndexOf(".");
          if (dotIndex >= 0) {
            filename = filename.substring(0, dotIndex);
          }
          StringTokenizer token = new StringTokenizer(filename, "_");
          try {
            String docName = token.nextToken().toUpperCase();
            String rev = token.nextToken().toUpperCase();
            String lang = token.nextToken().toLowerCase();
            if(ClientUtil.stringIsEmpty(docName) &&
                ClientUtil.stringIsEmpty(rev) &&
                ClientUtil.stringIsEmpty(lang)) {
              txtLocalFile.setText("");
              CommonUI.showMessage(UploadDocumentUI.this,
                  noteString);
            } else {
              txtDocumentNumber.setText(docName);
              txtRevision.setText(rev);
              txtLanguage.setText(lang);
            }
          } catch(Exception ex) {
            txtLocalFile.setText("");
            CommonUI.showMessage(UploadDocumentUI.this,
                noteString + ":" + ex.getMessage());
          }
        } else if(selectedFile != null) {
          CommonUI.showMessage(UploadDocumentUI.this,
              DocumentUtil.getString("UploadDocumentUI.FileNoExits"));
        }
      }
    });
    this.buttonPane.getAddButton().addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        doAdd();
      }
    });
    ClientUtil
        .setRequisiteLabel(this.lbDocumentType);
    ClientUtil
        .setRequisiteLabel(this.jLabel2);
    this.txtDocumentNumber.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (txtDocumentNumber.getText() != null
            && !txtDocumentNumber.getText().trim().equals("")) {

          PartActionManager.showPartListUI(txtDocumentNumber
              .getText().trim());
        }
      }
    });

  }

  private File selectedFile = null;

  private boolean doAdd() {
    if (ClientUtil
        .isNullString(StringUtil.removeLastColon(DocumentUtil
            .getString("UploadDocumentUI.DocumentType")), this.txtDocumentType, this)) {
      return false;
    }
    try {
      String type = ClientUtil.getStringFromObject(this.txtDocumentType
          .getSelectedItem());
      boolean docSetting = CompanySettingServerActionManager.getInstance().isDocumentServerExist(
          type);
      if (!docSetting) {
        boolean ok = CommonUI
            .showYesNoConfirm(this, DocumentUtil.getString("UploadDocumentUI.DocumentTypeNotExist"));
        if (ok) {
          DocumentServerSettingAddPane addPane = new DocumentServerSettingAddPane();
          addPane.setDocumentType(type);
          AddUI ui = AddUI.createAddDialog(addPane, CompanySettingsUtil
              .getString("DocumentServerSettingActionManager.2AddDocumentSetting"));
          ui.setVisible();
          return false;
        }
      }
    } catch (ServerActionException e) {
      ClientUtil.showException(e);
    }
    if (selectedFile == null) {
      CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.Nofileselected"));
      return false;
    }
    if(!selectedFile.exists()) {
      CommonUI.showMessage(this,
          EngineeringUtil.getString("UploadDwfUI.Cannotfindsystemfileinthepath"));
      return false;
    }
    if(selectedFile.length() <= 0) {
      CommonUI.showMessage(this,
          DocumentUtil.getString("UploadDocumentUI.DocumentLengthmustbelargerthanzero"));
      return false;
    }
    ClientUtil.trimWindowTextFields(this);
    String docName = txtDocumentNumber.getText();
    String localFileName = txtLocalFile.getText();
    try {
      DocumentServerActionManager.getInstance().upLoad();
      FileInputStream input = new FileInputStream(localFileName);
      BB2Document doc = new BB2Document(docName, this.txtRevision.getText(),
          this.txtLanguage.getText(), this.txtDocumentType.getSelectedItem().toString());
      if(ClientUtil.stringIsEmpty(docName)) {
        CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.please"));
        this.txtDocumentNumber.requestFocus();
        return false;
      }
      if(ClientUtil.stringIsEmpty(localFileName)) {
        CommonUI.showMessage(this, DocumentUtil.getString("UploadDocumentUI.please"));
        this.txtLocalFile.requestFocus();
        return false;
      }

      String partType = this.txtDocumentType.getSelectedItem().toString();
      boolean partExist = EngServerActionManager.getInstance().isPartExistent(
          new PartPK(docName, partType))
          || EngServerActionManager.getInstance().isPartExistent(new PartPK(docName, "P/A"));
      if (!partExist) {
        CommonUI
            .showMessage(this, DocumentUtil.getString(
                "UploadDocumentUI.part", new String[] {
                    docName, partType
                }));
        this.txtLocalFile.requestFocus();
        return false;
      }
      final AllPartDocumentsPK pk = new AllPartDocumentsPK();
      pk.setPartNumber(txtDocumentNumber.getText());
      pk.setDocumentType(txtDocumentType.getSelectedItem().toString());
      pk.setDocVersion(txtRevision.getText());
      pk.setLanguage(txtLanguage.getText());
      if(DocumentServerActionManager.getInstance().isPartDocumentExist(pk)) {
        if(JOptionPane.showConfirmDialog(this,
            DocumentUtil.getString("UploadDocumentUI.Overwrite")) != JOptionPane.YES_OPTION) {
          return false;
        }
      }
      this.buttonPane.getAddButton().setEnabled(false);
      FinishAction action = new FinishAction() {
        public void finished() {
          DocummentActionManager.showDocument(UploadDocumentUI.this, pk);
        }
      };
      try {
        DocumentUtil.uploadDocument(doc, ClientUtil.getFileExtension(selectedFile), input,
            progressBar, this.txtSecurityLevel.getSelectedItem() + "", action);
      } catch (Exception ex) {
        ClientUtil.showException(this, ex);
      }
      if (this.ui != null) {
        this.ui.refresh();
      }
      return true;
    } catch(Exception ex) {
      ClientUtil.showException(this, ex);
      return false;
    }
  }

  /**
   * Get current document type.
   * @return current document type.
   */
  public DocumentTypeWithNullComboBox getTxtDocumentType() {
    return txtDocumentType;
  }

  /**
   * Set current document type.
   * @param txtDocumentType Document Type value to set.
   */
  public void setTxtDocumentType(DocumentTypeWithNullComboBox txtDocumentType) {
    this.txtDocumentType = txtDocumentType;
  }

}
