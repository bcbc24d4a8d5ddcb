/*
 * Edits the problem details of a non-conformance report as one step of an update flow: inspected
 * quantity, part serial number, a free-text problem description and a table of non-conformance
 * codes with their quantities. The constructor copies the report's values into the widgets.
 * Listeners on the table's DataBox keep each row's code upper-cased and its description filled in.
 * beforeLeave validates the quantity and writes everything back into the same report object, while
 * the other step callbacks return fixed answers or ask for confirmation on cancel.
 */
package com.obriren.bb2.gui.quality.ncr;

import com.obriren.bb2.common.NonConformanceQuantityPK;
import com.obriren.bb2.common.NonConformanceQuantityVO;
import com.obriren.bb2.common.NonConformanceReportVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.StringUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.quality.QualityUtil;
import com.obriren.bb2.gui.quality.nc.NcCodeActionManager;
import com.obriren.bb2.gui.swing.AddButton;
import com.obriren.bb2.gui.swing.DeleteButton;
import com.obriren.bb2.gui.swing.HyperElementTable;
import com.obriren.bb2.gui.swing.NCCoderChooseDialog;
import com.obriren.bb2.gui.swing.TableLayout;
import com.obriren.bb2.gui.swing.TableLayoutEx;
import com.obriren.bb2.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;

public class UWNcrProblemPane extends JPanel implements UpdateStep
{
    JPanel topPane = new JPanel();
    JPanel mainPane = new JPanel(new BorderLayout(5, 5));
    JPanel tablePane = new JPanel(new BorderLayout(5, 5));
    JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    AddButton btnAdd = new AddButton();
    DeleteButton btnDelete = new DeleteButton();

    JLabel jLabel3 = new JLabel();
    JTextField txtInspectedQty = new JTextField();
    JLabel jLabel4 = new JLabel();
    JTextField txtPartSerial = new JTextField();
    JLabel jLabel5 = new JLabel();
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtProblemDescription = new JTextArea();
    /**
     * Each table element carries a NonConformanceQuantityVO as its user object; the table is
     * configured from the named XML resource.
     */
    HyperElementTable table = new HyperElementTable("/com/obriren/bb2/gui/conf/resource/NonConformanceQuantityVO.xml");
    /**
     * Report being edited. When null, the constructor leaves the fields blank and beforeLeave
     * stores nothing; getDescription and btnAdd_Action read its NCR number directly, so they
     * expect it to be set.
     */
    NonConformanceReportVO vo = null;

    BorderLayout Layout = new BorderLayout();
    /**
     * Grid for panel2: two rows by four columns, with labels and fields alternating across columns
     * 0 to 3.
     */
    double rows[] = new double[]
    {
        -2.0, -2.0
    };
    double columns[] = new double[]
    {
        -2.0, -1.0, -2.0, -1.0
    };
    TableLayoutEx Layout1 = new TableLayoutEx(columns, rows, 5, 5);
    TableLayout Layout2 = new TableLayout();
    JPanel panel1 = new JPanel();
    JPanel panel2 = new JPanel();

    public UWNcrProblemPane(NonConformanceReportVO vo)
    {
        this.vo = vo;

        // init runs first so the table and its DataBox listeners exist before any rows are loaded
        // below.
        init();

        if (vo != null)
        {
            // beforeLeave strips commas when parsing this field back, so a formatted value such as
            // 1,250 reads back as 1250.
            txtInspectedQty.setText(ClientUtil.getNumberString(vo.getInspectedQty()));
            txtPartSerial.setText(vo.getPartSerialNumber());
            txtProblemDescription.setText(vo.getProblemDescription());
            table.installTableData(vo.getNonConformanceQuantity());
        }
    }

    private void init()
    {
        topPane.setLayout(new BorderLayout());
        panel1.setLayout(Layout);
        Layout.setHgap(5);
        panel2.setLayout(Layout1);

        setLayout(new BorderLayout());
        jLabel3.setText(QualityUtil.getString("UWNcrProblemPane.InspectedQty"));
        jLabel4.setText(QualityUtil.getString("UWNcrProblemPane.ProblemDescription"));
        jLabel5.setText(QualityUtil.getString("UWNcrProblemPane.PartSerial"));
        txtProblemDescription.setLineWrap(true);
        txtProblemDescription.setRows(4);
        txtProblemDescription.setWrapStyleWord(true);

        panel2.add(jLabel3, "0,0");
        panel2.add(txtInspectedQty, "1,0");
        panel2.add(jLabel5, "2,0");
        panel2.add(txtPartSerial, "3,0");
        panel2.add(jLabel4, "0,1");
        // The description area spans columns 1 to 3 of the second row, under both text fields.
        panel2.add(jScrollPane1, "1,1,3,1");
        jScrollPane1.getViewport().add(txtProblemDescription, null);

        add(mainPane, BorderLayout.NORTH);
        mainPane.add(tablePane, BorderLayout.SOUTH);
        mainPane.add(topPane);
        topPane.add(panel1, BorderLayout.NORTH);

        panel1.add(panel2, BorderLayout.CENTER);
        tablePane.add(new JScrollPane(table));
        tablePane.add(btnPane, BorderLayout.SOUTH);
        btnPane.add(btnAdd);
        btnPane.add(btnDelete);

        btnAdd.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnAdd_Action();
            }
        });

        btnDelete.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // Only the table changes here; the report's quantity list is replaced from the
                // table in beforeLeave.
                table.deleteSelectedRow();
            }
        });
        table.setEditable(true);

        // Each element added to the table, whether loaded by the constructor or created by
        // btnAdd_Action, gets a ncCodeDescription client property looked up from its code.
        table.getDataBox().addDataBoxListener(new DataBoxAdapter()
        {
            public void elementAdded(DataBoxEvent event)
            {
                NonConformanceQuantityVO vo = (NonConformanceQuantityVO) event.getElement().getUserObject();
                String des = NcCodeActionManager.getNCCodeDescriptionByNCCode(vo.getNonConformanceCode());
                event.getElement().putClientProperty("ncCodeDescription", des);

            }
        });

        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent evt)
            {
                // The event name carries a CP: prefix in front of the property key that is written
                // back below.
                if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.nonConformanceCode"))
                {
                    String newValue = (String) evt.getNewValue();
                    String oldValue = (String) evt.getOldValue();
                    String des = NcCodeActionManager.getNCCodeDescriptionByNCCode(newValue.toUpperCase());
                    // An empty description from the lookup marks an unknown code. For example,
                    // typing xyz looks up XYZ; if nothing is found, the message is shown and the
                    // cell goes back to oldValue, otherwise the upper-cased code and its
                    // description are stored.
                    if (!ClientUtil.isNullObject(newValue) && des.equalsIgnoreCase(""))
                    {

                        CommonUI.showMessage(table, QualityUtil.getString("UWNcrProblemPane.NCCodedoesnotexist", newValue));
                        ((BB2Node) evt.getSource()).putClientProperty("bb2.nonConformanceCode", oldValue);
                    }
                    else
                    {
                        ((BB2Node) evt.getSource()).putClientProperty("ncCodeDescription", des);
                        ((BB2Node) evt.getSource()).putClientProperty("bb2.nonConformanceCode", newValue.toUpperCase());
                    }

                }

            }
        });
    }

    @Override
    public void afterActive()
    {
    }

    @Override
    public boolean beforeCancel()
    {
        // Only a Yes answer lets the cancel proceed; any other answer keeps the step open.
        int answer = CommonUI.showCancelWarningMessage(this);
        if (answer == JOptionPane.YES_OPTION)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean beforeFinish()
    {
        return true;
    }

    @Override
    public String getDescription()
    {

        return QualityUtil.getString("UWNcrProblemPane.HeaderDescription", vo.getNcrNumber());
    }

    @Override
    public String getTitle()
    {

        return QualityUtil.getString("UWNcrProblemPane.ReturnText");
    }

    @Override
    public void doHelp()
    {
    }

    @Override
    public boolean isCancelable()
    {

        return true;
    }

    @Override
    public boolean isFinishable()
    {

        return true;
    }

    private void btnAdd_Action()
    {
        // The code is read once setVisible returns, and an empty result adds no row.
        NCCoderChooseDialog dia = new NCCoderChooseDialog(ClientUtil.getWindowForComponent(this));
        dia.setVisible(true);

        String code = dia.getTotalCode();
        if (ClientUtil.stringIsEmpty(code))
        {
            return;
        }
        // The description lookup doubles as an existence check, the same test the table's code
        // listener uses.
        String des = NcCodeActionManager.getNCCodeDescriptionByNCCode(code.toUpperCase());
        if (!ClientUtil.isNullObject(code) && des.equalsIgnoreCase(""))
        { // 输入的代码不在数据库中，用户重新输入
            CommonUI.showMessage(table, QualityUtil.getString("UWNcrProblemPane.NCCodedoesnotexist", code));
            return;
        }

        NonConformanceQuantityVO qVo = new NonConformanceQuantityVO();
        // New rows start with a reject quantity of zero and the upper-cased code; the quantity is
        // then entered in the editable table.
        qVo.setRejectQuantity(BigDecimal.ZERO);
        // Row key is the report's NCR number plus the next item number the table derives from its
        // existing pk.ii values.
        qVo.setPk(new NonConformanceQuantityPK(vo.getNcrNumber(), new Integer(table.getNextItemNumber(
                "pk.ii", 3))));
        qVo.setNonConformanceCode(code.toUpperCase());
        table.addElement(qVo);
    }

    @Override
    public boolean beforeLeave()
    {
        ClientUtil.trimWindowTextFields(this);
        // The quantity must pass the numeric check, which is given the label text without its
        // trailing colon; if the check fails, the step cannot be left.
        if (!ClientUtil.isDoubleDigit(StringUtil.removeLastColon(QualityUtil.getString("UWNcrProblemPane.InspectedQty")),
                txtInspectedQty, this))
        {
            return false;
        }
        if (vo != null)
        {
            vo.setProblemDescription(txtProblemDescription.getText());
            vo.setPartSerialNumber(txtPartSerial.getText());
            // Commas are removed before parsing, so 1,250.5 becomes BigDecimal 1250.5.
            vo.setInspectedQty(new BigDecimal(txtInspectedQty.getText().replaceAll(",", "")));
            // The table's current rows replace the report's list, so added, deleted and re-coded
            // rows all take effect here.
            vo.setNonConformanceQuantity(table.getAllObject());
        }
        return true;
    }

}
