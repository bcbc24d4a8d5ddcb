/*
 * Lists the files stored for one task and lets the user download any of them from a link column.
 * The caller fills the table with setVO, which also records the task id; refresh clears the table
 * and reloads the files for that id from the server. Clicks in the download column go to
 * TaskFileRenderer, which fetches the file's bytes by that file's own task id and name and passes
 * them to a dialog for opening or saving.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.TaskFileResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.CenteredRenderer;
import com.obriren.bb2.gui.swing.DownloadRenderer;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.LeftRenderer;
import com.obriren.bb2.gui.swing.RightRenderer;
import com.obriren.bb2.gui.swing.TimeWithoutTimeZoneRenderer;
import com.obriren.bb2.gui.swing.renderer.CustomRenderer;
import com.obriren.bb2.gui.tools.OpenAndSaveDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import twaver.ElementAttribute;

public class TaskFileListUI extends ClientUI{
    private HyperElementTable table = null;
    private ButtonPane checkButtonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
    /**
     * Id of the task whose files are listed; set by setVO and read by refresh, so setVO must run
     * before any refresh.
     */
    private Long ii;

    public TaskFileListUI(){
        init();
        ClientUtil.setupWindow(this);
    }

    private void init(){
        //Configure the dialog model
        setLayout(new BorderLayout());
        table = creatCheckTable();
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

        pane.add(new JScrollPane(table));
        add(pane, BorderLayout.CENTER);
        add(checkButtonPane, BorderLayout.SOUTH);
        // Only the refresh button gets a listener in this class.
        configureCheckButtonPaneListener(checkButtonPane);
        setTitle(CompanySettingsUtil.getString("TaskFileListUI.ReturnText"));
    }

    private void configureCheckButtonPaneListener(final ButtonPane buttonPane) {
        buttonPane.getRefreshButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refresh();
            }
        });
    }

    /**
     * Returns the default button on the button pane. The default button is the button to be pushed by default 
     * through the use of the ENTER key.
     * 
     * @return the default button on this dialog.
     */
    public JButton getDefaultButton() {
        return checkButtonPane.getCloseButton();
    }

    public void setVO(Collection<TaskFileResult> fileList,Long ii) {
        // The id is stored along with the rows, so a later refresh reloads the same task.
        this.ii = ii;
        table.installTableData(fileList);
    }

    public void refresh(){
        try {
            // The rows are cleared before the request, so if the server call fails the table stays
            // empty and the error is shown.
            table.getDataBox().clear();
            Collection<TaskFileResult> fileList = CompanySettingServerActionManager.getInstance().getAllFileByTaskId(this.ii);
            table.installTableData(fileList);
        } catch (ServerActionException ex) {
            ClientUtil.showException(ex);
        }
        // Runs after every reload, whether or not the request succeeded.
        table.initExtendColumn();
    }

    private HyperElementTable creatCheckTable(){
        HyperElementTable table = new HyperElementTable();
        
        ArrayList<ElementAttribute> ats = new ArrayList<ElementAttribute>();
        // The alignment follows the content: names left, paths centered, sizes right, dates
        // without a time zone, and the "drawing" column rendered by TaskFileRenderer as the
        // download link.
        ats.add(HyperElementTable.createClientProperty("bb2.fileName", CompanySettingsUtil.getString("TaskFileListUI.fileName"), false, new LeftRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.path", CompanySettingsUtil.getString("TaskFileListUI.path"), false, new CenteredRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.size", CompanySettingsUtil.getString("TaskFileListUI.size"), false, new RightRenderer()));
        ats.add(HyperElementTable.createClientProperty("bb2.fileDate", CompanySettingsUtil.getString("TaskFileListUI.fileDate"), false, new TimeWithoutTimeZoneRenderer()));
        ats.add(HyperElementTable.createClientProperty("drawing", CompanySettingsUtil.getString("TaskFileListUI.Drawing"), false, new TaskFileRenderer()));

        table.registerElementClassAttributes(BB2Node.class,ats);
        table.initExtendColumn();
        return table;
    }

    public static class TaskFileRenderer extends DownloadRenderer implements CustomRenderer {
        /**
         * Every cell in the download column is drawn and handled as a link.
         */
        public boolean isHyperLinkable(JTable table, int row, int column) {
            return true;
        }

        public void actionPerformed(Component parent, Object value) {
            // Values that are not TaskFileResult are ignored, so such clicks do nothing.
            if (value instanceof TaskFileResult) {
                TaskFileResult agent = (TaskFileResult) value;

                String fileName = agent.getFileName();
                String extension = agent.getExtension();
                Long ii = agent.getIi();

                // content stays null if the download fails; the dialog below is still opened after
                // the error is shown.
                byte[] content = null;
                try {
                    // The request uses the id and name carried by the clicked file, not the id of
                    // the list.
                    content = CompanySettingServerActionManager.getInstance().downTaskFileByTaskId(ii,fileName);
                } catch (ServerActionException e) {
                    ClientUtil.showException(e);
                }

                OpenAndSaveDialog.showOpenAndSaveDialog(parent, content, extension, fileName);
            }
        }
    }
}
