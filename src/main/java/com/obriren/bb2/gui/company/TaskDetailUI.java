/*
 * Shows one task read-only inside a tab, with buttons to edit it, run it at once and list its
 * stored files. setVO must be given a TaskResult before the view is used, because the title, the
 * buttons and every action read the stored vo. setVO adds the parameter format from the server's
 * task list, which it looks up by task name, fills the pane and hides the file button for certain
 * task names. refresh and retrieveVO reload the task from the server by its id. The update button
 * gives the current vo and this view to a new TaskUpdateUI shown in an update tab.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.BB2Task;
import com.obriren.bb2.common.TaskFileResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.MainUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.BB2UIButton;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.UpdateStep;
import com.obriren.bb2.gui.swing.UpdateUIFactory;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TaskDetailUI extends ClientUI implements DetailUI {
    /**
     * The update button of this pane is relabelled below, and the run and file buttons are added
     * to its left group.
     */
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,refresh,editWithoutClose|close");
    private TaskGeneralPane pane = new TaskGeneralPane();
    /**
     * Task currently shown; null until setVO, and replaced by a new TaskResult on each refresh.
     */
    private TaskResult vo = null;
    private BB2UIButton btnRun = new BB2UIButton(CompanySettingsUtil.getString("TaskUI.Run"));
    private BB2UIButton btnFTPFile = new BB2UIButton(CompanySettingsUtil.getString("TaskUI.listFTPFile"));

    public TaskDetailUI() {
        setLayout(new BorderLayout());

        // The pane only displays values here; edits go through TaskUpdateUI.
        pane.setTextFiledEditable(false);
        add(windowButtonPane, BorderLayout.SOUTH);
        
        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        JScrollPane scrollPane = new JScrollPane(pane);
        scrollPane.setBorder(null);
        centerPane.add(scrollPane, BorderLayout.CENTER);
        pane.setBorder(ClientUtil.createTitleBorder("", new Insets(10, 10, 10, 10)));
        add(centerPane, BorderLayout.CENTER);

        //For the Update button
        windowButtonPane.getUpdateButton().setText(CompanySettingsUtil.getString("TaskUI.Update"));
        windowButtonPane.getLeftButtonPane().add(btnRun);
        windowButtonPane.getLeftButtonPane().add(btnFTPFile);

        windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new update step is built on each click from the current vo, so it starts from
                // the values shown after the latest refresh.
                TaskUpdateUI ui = new TaskUpdateUI();
                ui.setVO(vo);
                ui.setTaskUI(TaskDetailUI.this);

                MainUI.getInstance().showTab(
                    UpdateUIFactory.createUpdateUI(CompanySettingsUtil.getString("TaskUpdateUI.Title"), 
                                                   new UpdateStep[]{ui}, 
                                                   ui));
            }
        });

        //For the Run button
        btnRun.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                runManually();
            }
        });

        //For the FTP file button
        btnFTPFile.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                listFTPFile();
            }
        });

        ClientUtil.setupWindow(this);
    }
    
    /**
     * Hands back the type string unchanged as the lookup key.
     */
    public Object getLookUpPK(String type) {
        return type;
    }
    
    /**
     * @see com.obriren.bb2.gui.base.DetailUI
     */
    public Object retrieveVO(Object key) throws ServerActionException {
        // Ignores key, reloads by the id of the task already shown, writes the server copy into
        // the same TaskResult and returns it, so vo must already be set.
        vo.setVO(CompanySettingServerActionManager.getInstance().getTask(vo.getIi()));
        return vo;
    }
    
    public void setVO(TaskResult vo) {
        this.vo = vo;
        try{
            // The whole task list is fetched and searched for the entry whose key equals this
            // task's name; its params become the parameter format of the vo.
            Map<String, BB2Task> bb2Task = CompanySettingServerActionManager.getInstance().getAllTasksList();
            BB2Task task = (BB2Task)bb2Task.get(vo.getName());
            vo.setParamsFormat(task.getParams());
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
        // Also runs after a server error, so the pane still shows the values already in vo, just
        // without the parameter format.
        pane.setVO(vo);
        setBtnFTPFileVisible();
    }

    public String getTitle() {
        // The task name is the suffix of a resource key, so the title shows the localized task
        // name; with no vo, the title gets an empty string instead.
        return CompanySettingsUtil.getString("TaskConcretGenerator.DetailTitle", vo != null ? CompanySettingsUtil.getString("TaskEditPane." + vo.getName()) : "");
    }

    public void refresh(){
        try{
            // A new TaskResult is filled from the server by id and keeps the task class of the
            // previous vo, then goes through setVO like any other task.
            TaskResult result = new TaskResult();
            result.setVO(CompanySettingServerActionManager.getInstance().getTask(vo.getIi()));
            if(vo != null)
                result.setTaskClass(vo.getTaskClass());
            setVO(result);
            repaint();
        }catch(ServerActionException e){
        }
    }

    /**
     * Text field that masks the value of <code>ftpPassword=</code> in the displayed text
     * while <code>getText()</code> still returns the original text.
     */
    public static class DisplayWithPassWordTextField extends DisplayTextField{
        /**
         * Unmasked text from the last setText; getText returns this instead of what is displayed.
         */
        String t = "";

        public void setText(String t){
            this.t = t;
            String tt = "ftpPassword=";
            String text = "";
            // find ftpPassword=;
            int i = t.indexOf(tt);
            if(i == -1){
                super.setText(t);
                return;
            }
            int j = t.indexOf(";", i);
            // With no semicolon after the key, the password runs to the end of the text, so the
            // displayed text ends with the asterisks.
            if(j == -1)
                j = t.length();
            text = t.substring(0,i+tt.length()) + "********" +
                t.substring(j, t.length());
            super.setText(text);
        }

        public String getText(){
            return t;
        }
    }

    /**
     * Run BB2Task manually.
     */
    private void runManually(){
        try{
            // Calls exportEngSharingPart with this task's id and reports completion in a message;
            // on a server error the error is shown instead.
            CompanySettingServerActionManager.getInstance().exportEngSharingPart(vo.getIi());
            CommonUI.showMessage(this, CompanySettingsUtil.getString("TaskEditPane.Operatefinished"));
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
    }

     /**
     * list all File About Task
     */
    private void listFTPFile(){
        TaskFileListUI ui = new TaskFileListUI();

        try{
            // The file list is fetched before the tab opens, and the task id goes with it so the
            // new tab can reload the same task's files on refresh.
            Collection<TaskFileResult> list = CompanySettingServerActionManager.getInstance().getAllFileByTaskId(vo.getIi());
            ui.setVO(list, vo.getIi());
            MainUI.getInstance().showTab(ui);
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
    }

    private void setBtnFTPFileVisible() {
        String name = vo.getName();
        // Names are compared trimmed and ignoring case; for these six names the FTP file button is
        // hidden, for any other name it is shown, and a null name would fail at trim.
        boolean aFlag = (name.trim().equalsIgnoreCase("BackupInventory"))
            || (name.trim().equalsIgnoreCase("UnReadMessageNotify"))
            || (name.trim().equalsIgnoreCase("SOShipNotifyTask"))
            || (name.trim().equalsIgnoreCase("WOReceiveNotifyTask"))
            || (name.trim().equalsIgnoreCase("WOIssueNotifyTask"))
            || (name.trim().equalsIgnoreCase("POReceiveNotifyTask"));

        btnFTPFile.setVisible(!aFlag);
    }

}
