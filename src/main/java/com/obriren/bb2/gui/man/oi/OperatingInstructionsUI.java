/*
 * Shows one operating instruction in a detail window and offers the operations its status allows.
 * setVO stores the value object, fills the general, content and result panes from it, and sets
 * which buttons and popup menu items are visible from its status string. Every listener reads the
 * operating instruction number from that stored object when it fires, so setVO must have run
 * before any of them. Most operations open another tab through OperatingInstructionsActionManager
 * and dispose this window. Pausing, continuing and signing call the server directly and then
 * reload through the button pane's refresh button.
 */
package com.obriren.bb2.gui.man.oi;

import com.obriren.bb2.common.BizboxUserVO;
import com.obriren.bb2.common.OperatingInstructionsVO;
import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.man.ManufacturingUtil;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.server.ManServerActionManager;
import com.obriren.bb2.gui.server.SecurityServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.JPopupButton;
import com.obriren.bb2.gui.swing.PermissionPanel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class OperatingInstructionsUI extends ClientUI implements DetailUI, PrintableDetailUI {
    private OperatingInstructionsGeneralPane generalPane = new OperatingInstructionsGeneralPane(false, this);
    private OperatingInstructionContentPane contentPane = new OperatingInstructionContentPane(false);
    private OperatingInstructionsResultPane resultPane = new OperatingInstructionsResultPane(false, this);
    private JMenuItem btnPauseOperatingInstructions = new JMenuItem();
    private JMenuItem btnRequestInspection = new JMenuItem(ManufacturingUtil.getString("OperatingInstructionsUI.RequestInspection"));
    private JMenuItem btnFinishOperatingInspection = new JMenuItem(ManufacturingUtil.getString("OperatingInstructionsUI.FinishOperatingInstruction"));
    private JMenuItem btnFinishQualityInspection = new JMenuItem(ManufacturingUtil.getString("OperatingInstructionsUI.FinishQualityInspection"));
    private JMenuItem btnCloseOperatingInstructions = new JMenuItem(ManufacturingUtil.getString("OperatingInstructionsUI.CloseOperatingInstruction"));
    private JMenuItem btnCancelFinishInspection = new JMenuItem(ManufacturingUtil.getString("OperatingInstructionsUI.CancelFinishInspection"));
    /**
     * Field initializers run in textual order, so this must stay below the six menu items: the
     * popup button's constructor adds them to its menu, and placed earlier it would add nulls.
     */
    private OperatingInstructionsUIPopupButton btnOperation = new OperatingInstructionsUIPopupButton();
    /**
     * Set by getConcretSettingPane and read by getConcretGenerator, which couples the two print
     * calls.
     */
    private OperatingInstructionsPrintSettingPane printPane;
    /**
     * Stays null until setVO; the listeners, pauseAction and the fallback in retrieveVO all
     * dereference it.
     */
    OperatingInstructionsVO vo = null;

    /**
     * Its refresh button is the one reload path: pauseAction, saveSign and refresh all trigger it
     * by clicking it from code.
     */
    ButtonPane buttonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);

    public OperatingInstructionsUI() {

        init();
        ClientUtil.setupWindow(this);
    }

    private void init() {



         // Each section gets a 5 pixel bottom gap so the stacked titled sections do not touch.
         generalPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
         contentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
         resultPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));


        // The general section sits at the north of mainPane, and centerPane fills the rest with
        // content in its center and the inspection result at its south.
        JPanel mainPane = new JPanel(new BorderLayout());
        JPanel centerPane = new JPanel(new BorderLayout());
         mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));


        JPanel generalContainPane = new JPanel(new BorderLayout());
        generalContainPane.setBorder(ClientUtil.createGeneralTitleBorder());
        generalContainPane.add(generalPane);
        mainPane.add(generalContainPane,BorderLayout.NORTH);
        mainPane.add(centerPane);

        JPanel contentContainPane = new JPanel(new BorderLayout());
        contentContainPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("OperatingInstructionsUI.OperatingContent")));

        // The flag tells saveSign which sign field to check and which server call to make: true
        // for staff, false for related inspector; vo is read at click time, not when the listener
        // is registered.
        contentPane.txtStaffSign.btnSign.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){
                    saveSign(vo,contentPane.txtStaffSign, true);
            }
        });
        contentPane.txtRelatedInspectorSign.btnSign.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent event){
                saveSign(vo,contentPane.txtRelatedInspectorSign, false);
            }
        });


        contentContainPane.add(contentPane);
        centerPane.add(contentContainPane);


        JPanel resultContainPane = new JPanel(new BorderLayout());
        resultContainPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("OperatingInstructionsUI.InspectionResult")));
        resultContainPane.add(resultPane);
        centerPane.add(resultContainPane,BorderLayout.SOUTH);


        this.add(mainPane);
        this.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getLeftButtonPane().add(btnOperation);


        //add action listener
        generalPane.txtStatus.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Clicking the status field hands over to the approve UI for the current number
                // and closes this window.
                MainUI.getInstance().showTab(OperatingInstructionsActionManager.createApproveUI(OperatingInstructionsUI.this,vo.getOperatingInstructionsNumber()));
                dispose();
            }
        });



        // Pause and continue stay in this window; each other menu item opens a separate tab for
        // the current number and disposes this window.
        btnPauseOperatingInstructions.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                 pauseAction();
            }
        });
        btnFinishOperatingInspection.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                MainUI.getInstance().showTab(OperatingInstructionsActionManager.finishOperatingInspectionUI(OperatingInstructionsUI.this, vo.getOperatingInstructionsNumber()));
                dispose();
            }
        });
        btnRequestInspection.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                MainUI.getInstance().showTab(OperatingInstructionsActionManager.createRequestInspectionUI(OperatingInstructionsUI.this, vo.getOperatingInstructionsNumber()));
                dispose();
            }
        });

        btnFinishQualityInspection.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                MainUI.getInstance().showTab(OperatingInstructionsActionManager.finishRequestInspectionUI(OperatingInstructionsUI.this, vo.getOperatingInstructionsNumber()));
                dispose();
            }
        });
        btnCancelFinishInspection.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                MainUI.getInstance().showTab(OperatingInstructionsActionManager.cancelFinishInspectionUI(OperatingInstructionsUI.this, vo.getOperatingInstructionsNumber()));
                dispose();
            }
        });
        btnCloseOperatingInstructions.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                MainUI.getInstance().showTab(OperatingInstructionsActionManager.createCloseUI(OperatingInstructionsUI.this, vo.getOperatingInstructionsNumber()));
               dispose();
            }
        });

        // Add needs no current record and keeps this window open.
        buttonPane.getAddButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                MainUI.getInstance().showTab(OperatingInstructionsActionManager.createAddUI());
            }
        });
        // Update opens its tab but, unlike the menu operations, does not dispose this window.
        buttonPane.getUpdateButton().addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                MainUI.getInstance().showTab(OperatingInstructionsActionManager.createUpdateUI(OperatingInstructionsUI.this, vo.getOperatingInstructionsNumber()));
            }
        });

    }

    /**
     * Status "OPEN" pauses the instruction and any other status continues it; setVO shows this
     * item only for OPEN or PAUSE, so the else branch handles PAUSE.
     */
    private void pauseAction(){
        try{
               if("OPEN".equalsIgnoreCase(vo.getStatus())){
                    ManServerActionManager.getInstance().pauseOperatingInstructions(vo);
               }else{
                    ManServerActionManager.getInstance().continueOperatingInstructions(vo);
               }
               //refresh
               buttonPane.getRefreshButton().doClick();
        }catch(ServerActionException e){
            ClientUtil.showException(this,e);
        }
    }

    /**
     * All status tests compare case-insensitively, so "open" and "OPEN" give the same buttons; for
     * example "FINISHED" shows request inspection and cancel finish, and hides pause and finish.
     */
    public void setVO(OperatingInstructionsVO vo) {
        this.vo = vo;
        this.setTitle(ManufacturingUtil.getString("OperatingInstructionsUI.Title",vo.getOperatingInstructionsNumber()));
        buttonPane.getLookUpPane().getTextField().setText(vo.getOperatingInstructionsNumber());
        generalPane.setVO(vo);
        contentPane.setVO(vo);
        resultPane.setVO(vo);

        // Without ADD_OPERATING_INSTRUCTION the cancel button's visibility, icon and tooltip are
        // left as the general pane set them.
        if(PermissionPanel.containPermission("ADD_OPERATING_INSTRUCTION")){
            // The button shows for NOT APPROVED (delete icon and tooltip) and for CANCELLED (reset
            // icon and reactivate tooltip).
            generalPane.btnCancelOperatingInstructions.setVisible("NOT APPROVED".equalsIgnoreCase(vo.getStatus()) || "CANCELLED".equalsIgnoreCase(vo.getStatus()));
            if("CANCELLED".equalsIgnoreCase(vo.getStatus())){
                generalPane.btnCancelOperatingInstructions.setIcon(IconStore.RESET_ICON);
                generalPane.btnCancelOperatingInstructions.setToolTipText(ManufacturingUtil.getString("OperatingInstructionsUI.ActiveOI"));
            }else{
                generalPane.btnCancelOperatingInstructions.setIcon(IconStore.DELETE_ICON);
                generalPane.btnCancelOperatingInstructions.setToolTipText(ManufacturingUtil.getString("OperatingInstructionsUI.DeleteOI"));
            }
        }

        // Update is disabled for CANCELLED or CLOSED and enabled for every other status.
        buttonPane.getUpdateButton().setEnabled(!("CANCELLED".equalsIgnoreCase(vo.getStatus()) || "CLOSED".equalsIgnoreCase(vo.getStatus())));


         // The popup button is hidden as a whole for CLOSED, NOT APPROVED and CANCELLED, and the
         // item-level rules below apply otherwise.
         btnOperation.setVisible(!("CLOSED".equalsIgnoreCase(vo.getStatus()) || "NOT APPROVED".equalsIgnoreCase(vo.getStatus())|| "CANCELLED".equalsIgnoreCase(vo.getStatus())));
         // The label follows the same OPEN test that pauseAction branches on, so the text matches
         // the action taken.
         btnPauseOperatingInstructions.setText(("OPEN".equalsIgnoreCase(vo.getStatus())?ManufacturingUtil.getString("OperatingInstructionsUI.Pause"):ManufacturingUtil.getString("OperatingInstructionsUI.Continue")));
         btnPauseOperatingInstructions.setVisible(("OPEN".equalsIgnoreCase(vo.getStatus()) || "PAUSE".equalsIgnoreCase(vo.getStatus())));
         btnFinishOperatingInspection.setVisible(("OPEN".equalsIgnoreCase(vo.getStatus())));
         btnRequestInspection.setVisible(("FINISHED".equalsIgnoreCase(vo.getStatus())));
         btnCancelFinishInspection.setVisible(("FINISHED".equalsIgnoreCase(vo.getStatus())));
         // Finishing quality inspection needs both status REQUESTINSPECTION and the
         // UPDATE_INSPECTION_REPORT permission.
         btnFinishQualityInspection.setVisible(("REQUESTINSPECTION".equalsIgnoreCase(vo.getStatus()) && PermissionPanel.containPermission("UPDATE_INSPECTION_REPORT")));
         btnCloseOperatingInstructions.setVisible(("FINISHINSPECTION".equalsIgnoreCase(vo.getStatus())));

         // Staff can sign only while OPEN; the inspector can also sign while REQUESTINSPECTION.
         contentPane.txtStaffSign.btnSign.setVisible(("OPEN".equalsIgnoreCase(vo.getStatus())));
        contentPane.txtRelatedInspectorSign.btnSign.setVisible(("OPEN".equalsIgnoreCase(vo.getStatus())||"REQUESTINSPECTION".equalsIgnoreCase(vo.getStatus())));

    }

    /**
     * The typed lookup text is the key as it stands; retrieveVO casts it back to a String.
     */
    public Object getLookUpPK(String text) {
        return text;
    }

    /**
     * A null key falls back to the number of the record already shown, which needs setVO to have
     * run.
     */
    public Object retrieveVO(Object key) throws ServerActionException {
         String operatingInstructionsNumber = (String) key;
        if (operatingInstructionsNumber == null) {
            operatingInstructionsNumber = vo.getOperatingInstructionsNumber();
        }
        return ManServerActionManager.getInstance().getOperatingInstructions(operatingInstructionsNumber);
    }


    /**
     * Items appear in the menu in the order they are added here; setVO decides which of them are
     * visible.
     */
    private class OperatingInstructionsUIPopupButton extends JPopupButton {

        private OperatingInstructionsUIPopupButton() {
                getPopupMenu().add(btnPauseOperatingInstructions);
                getPopupMenu().add(btnFinishOperatingInspection);
                getPopupMenu().add(btnRequestInspection);
                getPopupMenu().add(btnFinishQualityInspection);
                getPopupMenu().add(btnCloseOperatingInstructions);
                getPopupMenu().add(btnCancelFinishInspection);
            setMnemonic('R');

            setIcon(IconStore.BB2UIBUTTON_ICON);
            setText(ManufacturingUtil.getString("OperatingInstructionsUI.RelatedOperation"));
        }
    }


    /**
     * Reloads through the button pane's refresh button, the same route pauseAction takes.
     */
    public void refresh() {
        buttonPane.getRefreshButton().doClick();
    }



  /**
   * Gets the current user from the server and stops with an error dialog if that fails. It then
   * stops with a message if that user name is already in the chosen sign field, and asks for
   * confirmation. On yes it appends ClientContext.getUserName with a comma, for example "u1"
   * becoming "u1,u2", or "u2" when the field is blank. It then sends the whole trimmed list to the
   * server for the current number and refreshes. The duplicate check reads contentPane's field
   * picked by isStaffSign, not the pane argument; callers pass the same field.
   */
  private void saveSign(OperatingInstructionsVO vo,SignPane pane,boolean isStaffSign){
      BizboxUserVO userVO = null;
        try{
            userVO = SecurityServerActionManager.getInstance().getUserBySelf();
        }catch(ServerActionException se){
            ClientUtil.showException(se);
            return;
        }

        if(isStaffSign){
            // A repeat signature is refused before any confirmation dialog is shown.
            if (containsUser(contentPane.txtStaffSign.getText(), userVO.getUserName())){
                CommonUI.showMessage(this,ManufacturingUtil.getString("OperatingInstructionsUI.Youhavesigned"));
                return;
            }
        }else{
            if(containsUser(contentPane.txtRelatedInspectorSign.getText(), userVO.getUserName())){
                CommonUI.showMessage(this,ManufacturingUtil.getString("OperatingInstructionsUI.Youhavesigned"));
                return;
            }
        }

        if(CommonUI.showWarningConfirm(ClientUtil.getWindowForComponent(this),ManufacturingUtil.getString("SignPane.SureSign"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
            // A blank or whitespace-only field gets just the name, so the stored list never starts
            // with a comma.
            if (pane.getText().trim().length() == 0) {
                pane.setText(ClientContext.getUserName());
            } else {
                pane.setText(pane.getText().trim() + "," + ClientContext.getUserName());
            }
            // When ClientUtil.isNullObject treats vo as absent, the name is only added to the
            // field and nothing is sent to the server.
            if (!ClientUtil.isNullObject(vo)) {
                try {
                    if(isStaffSign){
                         // The full comma list is sent, not only the new name, so the server gets
                         // the field's whole content.
                         ManServerActionManager.getInstance().reverseStaffSign(vo.getOperatingInstructionsNumber(),contentPane.txtStaffSign.getText().trim());
                    }else{
                        ManServerActionManager.getInstance().reverseRelatedInspectorSign(vo.getOperatingInstructionsNumber(),contentPane.txtRelatedInspectorSign.getText().trim());
                    }
                    refresh();
                } catch (Exception e) {
                    ClientUtil.showException(this,e);
                }
            }
        }
    }



    /**
	 * judge if a sign text contains the information of certain user
	 *
	 */
	public static boolean containsUser(String text, String userName){
		// Matching is exact and case-sensitive on each comma piece, with no trimming: in "u1, u2"
		// the piece " u2" does not match "u2".
		String[] txts = text.split(",");
		if(txts == null)
		{
	       return false;
	    }
       for(String txt: txts){
          if(txt.equals(userName)){
              return true;

          }
       }
       return false;
	}

    /**
     * A new setting pane is made on each call and kept, so the generator built next uses the
     * latest one; a generator built before any call gets null.
     */
    public PrintSettingPane getConcretSettingPane() {
        printPane = new OperatingInstructionsPrintSettingPane(this);
        return printPane;
    }

    public TemplateGenerator getConcretGenerator() {
        return new OperatingInstructionsPrintGenerator(printPane);
    }
   
}
