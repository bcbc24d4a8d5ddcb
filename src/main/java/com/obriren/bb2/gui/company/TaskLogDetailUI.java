/*
 * A window that shows one task log entry as read-only fields, plus a toggle that renders its
 * comments as HTML or plain text. The constructor stores the LogTaskVO, builds the layout in init,
 * fills the fields through setVO, and then hands the window to ClientUtil.setupWindow. The
 * toggle's listener reads comments from the stored vo field instead of from the text pane, so it
 * can re-render the original text in either mode.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.common.LogTaskVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.swing.BB2UIToggleButton;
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
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public class TaskLogDetailUI extends ClientUI {
    private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help|close");
    private DisplayTextField txtID = new DisplayTextField();
    private DisplayTextField txtName = new DisplayTextField();
    private DisplayTextField txtDescription = new DisplayTextField();
    private DisplayTextField txtStartDate = new DisplayTextField();
    private DisplayTextField txtEndDate = new DisplayTextField();
    private JTextPane txtComments = new JTextPane();
    private BB2UIToggleButton btnHtml = new BB2UIToggleButton(
            CompanySettingsUtil.getString("TaskLogDetailUI.HTML"));
    /**
     * The toggle listener uses this field, since init takes no parameter and vo there refers to
     * the field.
     */
    private LogTaskVO vo;

    public TaskLogDetailUI(LogTaskVO vo) {
        // The field is assigned before init registers the listener that reads it.
        this.vo = vo;
        init();
        setVO(vo);
        ClientUtil.setupWindow(this);
    }

    public void init() {
        setTitle(CompanySettingsUtil.getString("TaskLogDetailUI.Title"));

        // -2.0 为首选尺寸，-1.0 为填充
        double[] rows = {-2.0, -2.0, -2.0,
                -2.0, -2.0,
                -1.0};
        double[] columns = {-2.0, -1.0};

        // The last row's -1.0 makes the comment row take all remaining height, so the comment
        // scroll pane grows with the window.
        JPanel centerPane = new JPanel(new TableLayoutEx(columns, rows, 10, 10));
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        setLayout(new BorderLayout());
        add(centerPane, BorderLayout.CENTER);
        add(windowButtonPane, BorderLayout.SOUTH);
        centerPane.add(new JLabel(CompanySettingsUtil.getString("TaskLogDetailUI.ID")), "0,0");
        centerPane.add(txtID, "1,0");

        centerPane.add(new JLabel(CompanySettingsUtil.getString("TaskLogDetailUI.Name")), "0,1");
        centerPane.add(txtName, "1,1");

        centerPane.add(new JLabel(CompanySettingsUtil.getString("TaskLogDetailUI.Description")), "0,2");
        centerPane.add(txtDescription, "1,2");

        centerPane.add(new JLabel(CompanySettingsUtil.getString("TaskLogDetailUI.StartDate")), "0,3");
        centerPane.add(txtStartDate, "1,3");

        centerPane.add(new JLabel(CompanySettingsUtil.getString("TaskLogDetailUI.EndDate")), "0,4");
        centerPane.add(txtEndDate, "1,4");

        centerPane.add(new JLabel(CompanySettingsUtil.getString("TaskLogDetailUI.txtComments")), "0,5,l,t");
        txtComments.setEditable(false);
        centerPane.add(new JScrollPane(txtComments), "1,5");
        btnHtml.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Changing a JTextPane's content type installs a new editor kit and document,
                // which drops the current text. That is why the comments are set again on the next
                // line.
                txtComments.setContentType(btnHtml.isSelected() ? "text/html" : "text/plain");
                txtComments.setText(vo.getComments());
            }
        });
        // The HTML toggle joins the left side of the button bar built from "help|close".
        windowButtonPane.getLeftButtonPane().add(btnHtml);
    }

    public void setVO(LogTaskVO vo) {
        // Concatenating with "" turns the ii value into a string for the text field.
        txtID.setText(vo.getIi() + "");
        txtName.setText(vo.getName());
        txtDescription.setText(vo.getDescription());
        // Unlike the general task pane's date-only fields, these use
        // ClientUtil.getTimeLocalString.
        txtStartDate.setText(ClientUtil.getTimeLocalString(vo.getStartDate()));
        txtEndDate.setText(ClientUtil.getTimeLocalString(vo.getEndDate()));
        // A JTextPane starts as text/plain, so comments appear as raw text until the HTML toggle
        // is selected.
        txtComments.setText(vo.getComments());
    }
}
