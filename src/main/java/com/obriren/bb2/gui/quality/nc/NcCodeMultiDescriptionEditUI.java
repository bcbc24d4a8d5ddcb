/*
 * Modal dialog that adds or edits one language-specific description of a non-conformance code. It
 * works on the description table and code value object owned by the parent UpdateNcCodeUI. The
 * constructor chooses add mode when no description is passed, builds the layout in init, then
 * fills the fields in initData. On OK, okAction checks English text. It then either changes a row
 * in place or appends a new description to both the code's description list and the shared table,
 * and finally disposes the dialog.
 */
package com.obriren.bb2.gui.quality.nc;

import com.obriren.bb2.common.NonConformanceCodeDescriptionPK;
import com.obriren.bb2.common.NonConformanceCodeDescriptionVO;
import com.obriren.bb2.common.NonConformanceCodeVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.LanguageComboBox;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class NcCodeMultiDescriptionEditUI extends JDialog {
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane(
            "help|okWithoutClose,cancel");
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
    /**
     * Shared with the parent dialog, so rows added or refreshed here show up in the parent's view
     * directly.
     */
    NcCodeMultiDescriptionTable table = null;
    JTextArea txtDesc = new JTextArea();
    /**
     * Row selected in the parent table when this dialog opened; an edit refreshes it after
     * changing the description object.
     */
    private BB2Node node = null;
    private boolean isAdd = false;
    private NonConformanceCodeVO codeVo = null;
    private NonConformanceCodeDescriptionVO descriptionVO = null;

    public NcCodeMultiDescriptionEditUI(UpdateNcCodeUI parent){
        this(parent, null);
    }


    public NcCodeMultiDescriptionEditUI(UpdateNcCodeUI parent,  NonConformanceCodeDescriptionVO descriptionvo){
        super(ClientUtil.getWindowForComponent(parent));
        setModal(true);
        table = parent.table;
        // descriptionVO stays null when no description is passed, which switches the dialog into
        // add mode; a non-null argument always means edit mode.
        if(!ClientUtil.isNullObject(descriptionvo)){
            descriptionVO = descriptionvo;
        }
        if(ClientUtil.isNullObject(descriptionVO)){
            isAdd = true;
        }
        // In edit mode this is taken to be the row holding descriptionvo, since okAction refreshes
        // this node after changing that object.
        node = (BB2Node)table.getDataBox().getLastSelectedElement();
        codeVo = parent.vo;
        // initData runs after init and setupWindow, so the combo box and text area already exist
        // when they receive the stored values.
        init();
        setSize(400, 300);
        ClientUtil.setupWindow(this);
        initData();

    }

    private void init(){
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.setLayout(mainLayout);
        topPane.setLayout(topLayout);
        lbTitle.setText(QualityUtil.getString("NcCodeMultiDescriptionEditUI.Description"));
        centerPane.setLayout(centerLayout);
        languagePane.setInputVerifier(null);
        languagePane.setLayout(languageLayout);
        lbLanguage.setText(QualityUtil.getString("NcCodeMultiDescriptionEditUI.Language"));
        mainLayout.setVgap(10);
        languageLayout.setHgap(5);
        centerLayout.setVgap(5);
        txtDesc.setLineWrap(true);
        txtDesc.setWrapStyleWord(true);
        setTitle(QualityUtil.getString("NcCodeMultiDescriptionEditUI.Title"));

        this.add(buttonPane, BorderLayout.SOUTH);
        this.add(mainPane, BorderLayout.CENTER);
        topPane.add(lbTitle, BorderLayout.WEST);
        mainPane.add(topPane, BorderLayout.NORTH);
        mainPane.add(centerPane, BorderLayout.CENTER);
        languagePane.add(lbLanguage, BorderLayout.WEST);
        languagePane.add(languageComBox, BorderLayout.CENTER);
        centerPane.add(languagePane, BorderLayout.NORTH);
        centerPane.add(scrollPane, BorderLayout.CENTER);
        scrollPane.getViewport().add(txtDesc);
        // The OK button does not close the dialog by itself; okAction calls dispose only after
        // every check passes.
        buttonPane.getOkButton().addActionListener(new ActionListener(){

            public void actionPerformed(ActionEvent e) {
                okAction();
            }

        });
    }


    private void okAction(){
        // Trimming comes first, so both the English check and the stored description use the
        // trimmed text.
        ClientUtil.trimWindowTextFields(NcCodeMultiDescriptionEditUI.this);
        // Only descriptions in English are checked; other languages accept any text. A failed
        // check keeps the dialog open with focus on the text area.
        if("en".equalsIgnoreCase(languageComBox.getLanguageCode()) && !StringUtil.isEnglishString(txtDesc.getText())){
            CommonUI.showMessage(this, QualityUtil.getString("NcCodeMultiDescriptionEditUI.InvalidDescription"));
            txtDesc.requestFocus();
            return;
        }
        if(isAdd){
            descriptionVO= new NonConformanceCodeDescriptionVO();
            final String language = languageComBox.getSelectedItem().toString();
            NonConformanceCodeDescriptionPK descriptionPK = new NonConformanceCodeDescriptionPK();
            descriptionPK.setLanguage(language);
            // Languages are matched case-insensitively against every row in the table, so choosing
            // "en" when "EN" exists counts as a duplicate.
            boolean exist = false;
            for(Object o : table.getDataBox().getAllElements()){
                final BB2Node element = (BB2Node)o;
                NonConformanceCodeDescriptionVO tempDescVo = (NonConformanceCodeDescriptionVO) element.getUserObject();
                if(tempDescVo.getPk().getLanguage().equalsIgnoreCase(language)){
                    final int result = JOptionPane.showConfirmDialog(this, QualityUtil.getString("NcCodeMultiDescriptionEditUI.isExist"),
                            "",
                            JOptionPane.YES_NO_OPTION);
                    // Yes overwrites the matching row's description and refreshes it instead of
                    // adding a second row for that language. No returns with the dialog still open
                    // so another language can be chosen.
                    if(result == JOptionPane.YES_OPTION){
                        exist = true;
                        tempDescVo.setDescription(txtDesc.getText());
                        element.updateUI();
                    }else{
                        languageComBox.requestFocus();
                        return;
                    }
                    // Only the first matching row is considered.
                    break;
                }
            }
            // The new description goes into both the code's description list and the table,
            // keeping the two in step.
            if(!exist){
                descriptionPK.setCode(codeVo.getCode());
                descriptionVO.setPk(descriptionPK);
                descriptionVO.setDescription(txtDesc.getText());
                codeVo.getDescriptions().add(descriptionVO);
                table.addElement(descriptionVO);
            }
        }else{
            // Edit mode changes the passed object in place, so the parent's row shows the new text
            // once the node is refreshed.
            descriptionVO.setDescription(txtDesc.getText());
            node.updateUI();
        }
        dispose();

    }

    private void initData() {
        // The language is part of the description's key, so it can be chosen only when adding;
        // editing locks it to the stored language.
        if(isAdd){
            languageComBox.setEnabled(true);
        }else{
            languageComBox.setEnabled(false);
            languageComBox.setSelectedItem(descriptionVO.getPk().getLanguage());
            txtDesc.setText(descriptionVO.getDescription());
        }
        final String title = QualityUtil.getString("NcCodeMultiDescriptionEditUI.Header", codeVo.getCode());
        lbTitle.setText(title);
    }
}
