/*
 * A Swing panel that shows one scheduled task's settings as labelled rows in a two-column table
 * layout and fills them from a TaskResult. The constructor runs init once to build the grid. setVO
 * then copies the task's values into the fields, using setDate, getMonth and getWeek to turn
 * comma-separated number lists into display text. setTextFiledEditable switches the schedule,
 * notification, repeat, params and comment fields between read-only and editable. The params row
 * has a browse button that opens TaskParamDialog and writes the dialog's result back into
 * txtParams.
 */
package com.obriren.bb2.gui.company;

import com.obriren.bb2.gui.ClientContext;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.swing.BrowserButton;
import com.obriren.bb2.gui.swing.DescriptionDisplayPane;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Labels sit in column 0 and values in column 1; each row index in the constraint strings matches
 * one entry of the rows array built in init.
 */
public class TaskGeneralPane extends JPanel {
    // 名称
    private DisplayTextField txtName = new DisplayTextField();
    // 说明
    private DescriptionDisplayPane txtDescription = new DescriptionDisplayPane();
    // 开始日期
    private JTextField txtStartDate = new DisplayTextField();
    // 终止日期
    private JTextField txtEndDate = new DisplayTextField();
    // 运行月份
    private JTextField txtTmonth = new JTextField(40);
    // 运行日期
    private JTextField txtTdate = new JTextField();
    // 运行星期
    private JTextField txtTday = new JTextField();
    // 运行时间（时）
    private JTextField txtThrs = new JTextField();
    // 运行时间（分）
    private JTextField txtTmin = new JTextField();
    // 参数
    private TaskDetailUI.DisplayWithPassWordTextField txtParams = new TaskDetailUI.DisplayWithPassWordTextField();
    // 参数模板
    private DisplayTextField txtTemplateFormat = new DisplayTextField();
    // 通知地址
    private JTextField txtEmailTo = new JTextField();
    // 异常通知地址
    private JTextField txtFailEmailTo = new JTextField();
    // 通知接收人
    private JTextField txtNoticeTo = new JTextField();
    // 异常通知接收人
    private JTextField txtFailNoticeTo = new JTextField();
    // 异常重复次数
    private JTextField txtFailRepeat = new JTextField("0");
    // 重复间隔
    private JTextField txtRepeatDelay = new JTextField("0");
    // 评注
    private JTextArea txtComments = new JTextArea(5, 0);

    public TaskGeneralPane() {
        // The panel is built here, so every field has a fixed place in the grid before setVO or
        // setTextFiledEditable run.
        init();
    }

    /**
     * Each add call takes a "column,row" constraint string indexing into the columns and rows
     * arrays below.
     */
    public void init() {
        // 设置布局（-2.0 为首选尺寸，-1.0 为填充）
        double[] columns = {-2.0, -1.0};
        // There are 18 row entries, indices 0 to 17, all at preferred height. The add calls below
        // use rows 0 through 16.
        double[] rows = {-2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0,
                -2.0, -2.0, -2.0};
        // The last two arguments are the gap sizes that TableLayoutEx puts between cells.
        TableLayoutEx layoutEx = new TableLayoutEx(columns, rows, 10, 5);
        this.setLayout(layoutEx);

        // -名称
        add(new JLabel(CompanySettingsUtil.getString("TaskConcretGenerator.Name")), "0,0");
        add(txtName, "1,0");

        // -说明
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Description")), "0,1");
        add(txtDescription, "1,1");

        // -开始日期
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.StartDate")), "0,2");
        add(txtStartDate, "1,2");
        // -终止日期
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.EndDate")), "0,3");
        add(txtEndDate, "1,3");
        // -运行月份
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Month")), "0,4");
        add(txtTmonth, "1,4");

        // -运行日期
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Date")), "0,5");
        add(txtTdate, "1,5");

        // -运行星期
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Day")), "0,6");
        add(txtTday, "1,6");

        // -运行时刻-时
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Hrs")), "0,7");
        add(txtThrs, "1,7");

        // -运行时刻-分
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Min")), "0,8");
        add(txtTmin, "1,8");

        // -参数
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Params")), "0,9");
        JPanel pane = new JPanel();
        pane.setLayout(new BorderLayout());
        pane.add(txtParams, BorderLayout.CENTER);

        // The button is a local variable, so nothing outside init can reach it to change its
        // enabled state.
        BrowserButton btnPickTool = new BrowserButton(IconStore.PICK_PN_ICON);
        pane.add(btnPickTool, BorderLayout.EAST);
        btnPickTool.setEnabled(false); // 此按钮默认不可用
        btnPickTool.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog opens with the current params text. If ClientUtil.isNullObject
                // reports that text as empty, it opens with the template format text as the
                // starting value instead.
                TaskParamDialog taskParamDialog = new TaskParamDialog(
                        ClientUtil.isNullObject(txtParams.getText()) ? txtTemplateFormat.getText() : txtParams.getText());
                // The dialog title reuses the Params label text, with its last colon removed by
                // StringUtil.removeLastColon.
                taskParamDialog.setTitle(StringUtil.removeLastColon(CompanySettingsUtil.getString("TaskGeneralPane.Params")));
                taskParamDialog.setVisible(true);
                // Whatever getParam returns once setVisible has returned replaces the params text.
                txtParams.setText(taskParamDialog.getParam());
            }
        });
        add(pane, "1,9");

        // -通知地址
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Emailto")), "0,10");
        add(txtEmailTo, "1,10");
        // -异常通知地址
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.FailEmailto")), "0,11");
        add(txtFailEmailTo, "1,11");
        // -通知接收者
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.NoticeReceiver")), "0,12");
        add(txtNoticeTo, "1,12");
        // -异常消息通知接收者
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.ExceptionNoticeReceiver")), "0,13");
        add(txtFailNoticeTo, "1,13");
        // -异常重复次数
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.FailRepeat")), "0,14");
        add(txtFailRepeat, "1,14");

        // -重复间隔
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.RepeatDelay")), "0,15");
        add(txtRepeatDelay, "1,15");
        // -评注
        add(new JLabel(CompanySettingsUtil.getString("TaskGeneralPane.Comments")), "0,16,l,t");
        add(new JScrollPane(txtComments), "1,16");
    }

    /**
     * 此处用以控制控件是否可以编辑 备注：开始、结束日期为显示性质，不可编辑
     */
    public void setTextFiledEditable(boolean isEditable) {
        // 设置可编辑部分
        txtTdate.setEditable(isEditable);
        // Name, description, template format and the start and end date fields are never touched
        // here, so their editability stays as it was created.
        txtTmonth.setEditable(isEditable);
        txtTday.setEditable(isEditable);
        txtThrs.setEditable(isEditable);
        txtTmin.setEditable(isEditable);
        txtComments.setEditable(isEditable);

        txtFailEmailTo.setEditable(isEditable);
        txtFailRepeat.setEditable(isEditable);
        txtEmailTo.setEditable(isEditable);
        txtNoticeTo.setEditable(isEditable);

        txtFailNoticeTo.setEditable(isEditable);
        txtRepeatDelay.setEditable(isEditable);
        txtParams.setEditable(isEditable);
    }

    /**
     * Resource keys are built from the task name. For example, a name "ExportUsers" reads
     * "TaskEditPane.ExportUsers" for the name and "TaskEditPane.ExportUsersDec" for the short
     * description text.
     */
    public void setVO(TaskResult vo) {
        txtName.setText(CompanySettingsUtil.getString("TaskEditPane." + vo.getName()));
        txtDescription.setText(CompanySettingsUtil.getString("TaskEditPane." + vo.getName() + "Dec"));
        // 以 Export 开头的任务使用详细说明
        if (vo.getName().startsWith("Export")) {
            txtDescription.setDescription(CompanySettingsUtil.getString("TaskEditPane." + vo.getName() + "DetailDec"));
        } else {
            txtDescription.setDescription(CompanySettingsUtil.getString("TaskEditPane." + vo.getName() + "Dec"));
        }
        txtComments.setText(vo.getComments());
        txtTemplateFormat.setText(vo.getParamsFormat());
        txtParams.setText(vo.getParams());

        // Both null and whitespace-only templates count as absent.
        if (vo.getParamsFormat() == null || vo.getParamsFormat().trim().length() == 0) {
            // 没有参数模板时隐藏
            txtTemplateFormat.setVisible(false);
        }
        // setDate writes txtTdate itself instead of returning a string. A null or blank value
        // returns early and leaves that field's text unchanged.
        setDate(vo.getTdate());
        txtTday.setText(getWeek(vo.getTday()));
        txtThrs.setText(vo.getThrs());
        txtTmin.setText(vo.getTmin());
        txtTmonth.setText(getMonth(vo.getTmonth()));
        // The repeat delay and fail repeat values arrive as ints and are shown in decimal.
        txtRepeatDelay.setText(Integer.toString(vo.getRepeatDelay()));
        txtFailRepeat.setText(Integer.toString(vo.getFailRepeat()));
        txtEmailTo.setText(vo.getEmailto());
        txtFailEmailTo.setText(vo.getFailEmailto());
        txtNoticeTo.setText(vo.getNoticeReceivers());
        txtFailNoticeTo.setText(vo.getFailNoticeReceivers());
        // The start and end dates are formatted as local date strings by ClientUtil for display
        // only.
        txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
        txtEndDate.setText(ClientUtil.getDateLocalString(vo.getEndDate()));
    }

    /**
     * Normalises a comma-separated list of day numbers by parsing each piece and re-appending it.
     * For example, " 01, 15 ,x" gives "1,15,": leading zeros and spaces are dropped, and a
     * non-numeric piece leaves an empty slot between commas.
     */
    private void setDate(String date) {
        if (date == null) {
            return;
        }
        date = date.trim();
        if (date.length() == 0) {
            return;
        }
        String[] parts = date.split(",");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < parts.length; i++) {
            try {
                int monthIndex = Integer.parseInt(parts[i].trim());
                buffer.append(monthIndex);
            } catch (NumberFormatException e) {
            }
            // A comma is appended even when parsing failed, so the output keeps one slot per input
            // piece.
            buffer.append(',');
        }
        int strLen = buffer.length();
        // Splitting a non-empty string yields at least one piece, so this check only strips the
        // comma added after the last piece.
        if (strLen > 0) {
            buffer.delete(strLen - 1, strLen);
        }
        txtTdate.setText(buffer.toString());
    }

    /**
     * Maps 1-based month numbers to short month names for ClientContext's locale. For example,
     * "1,3" becomes monthStr[0] and monthStr[2] joined by a comma ("Jan,Mar" in English). Null or
     * blank input returns "".
     */
    public static String getMonth(String month) {
        if (month == null) {
            return "";
        }
        month = month.trim();
        if (month.length() == 0) {
            return "";
        }
        String[] parts = month.split(",");
        StringBuffer buffer = new StringBuffer();
        String[] monthStr = new DateFormatSymbols(ClientContext.getLocale()).getShortMonths();
        for (int i = 0; i < parts.length; i++) {
            try {
                int monthIndex = Integer.parseInt(parts[i].trim());
                // getShortMonths returns 13 entries, the last empty, so 13 yields "". Only
                // NumberFormatException is caught, so 0 or a value above 13 throws
                // ArrayIndexOutOfBoundsException out of the method.
                buffer.append(monthStr[monthIndex - 1]);
            } catch (NumberFormatException e) {
            }
            buffer.append(',');
        }
        int strLen = buffer.length();
        if (strLen > 0) {
            buffer.delete(strLen - 1, strLen);
        }
        return buffer.toString();
    }

    /**
     * Maps 1-based weekday numbers to the names in ClientUtil.getWeekDayString. For example, "1,7"
     * becomes weekDay[0] and weekDay[6] joined by a comma. Non-numeric pieces leave empty slots,
     * just as in getMonth.
     */
    public static String getWeek(String week) {
        if (week == null) {
            return "";
        }
        week = week.trim();
        if (week.length() == 0) {
            return "";
        }
        String[] parts = week.split(",");
        StringBuffer buffer = new StringBuffer();
        String[] weekDay = ClientUtil.getWeekDayString();
        for (int i = 0; i < parts.length; i++) {
            try {
                int monthIndex = Integer.parseInt(parts[i].trim());
                // Only NumberFormatException is caught, so a number outside 1 to weekDay.length
                // throws ArrayIndexOutOfBoundsException.
                buffer.append(weekDay[monthIndex - 1]);
            } catch (NumberFormatException e) {
            }
            buffer.append(',');
        }
        int strLen = buffer.length();
        if (strLen > 0) {
            buffer.delete(strLen - 1, strLen);
        }
        return buffer.toString();
    }

    /**
     * Overrides Component.getName so that callers get the displayed task name text instead of the
     * component's own name.
     */
    @Override
    public String getName() {
        return txtName.getText();
    }
}
