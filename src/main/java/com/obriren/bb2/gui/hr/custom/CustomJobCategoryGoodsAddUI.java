/*
 * Modal dialog that adds a goods row to the parent pane's goods table or edits one already in it.
 * Given a tree node, it opens in edit mode on that node's VO; without one, it starts a new row for
 * the parent's job id. On OK, addOrUpdate checks the frequency and the goods id. It then either
 * appends a new, non-duplicate VO to the table or rewrites the edited VO and refreshes its node,
 * and finally disposes the dialog.
 */
package com.obriren.bb2.gui.hr.custom;

import com.obriren.bb2.common.CustomJobCategoryGoodsPK;
import com.obriren.bb2.common.CustomJobCategoryGoodsVO;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.addr.AddressUtil;
import com.obriren.bb2.gui.base.BB2Node;
import com.obriren.bb2.gui.hr.HumanResourceUtil;
import com.obriren.bb2.gui.server.HRServerActionManager;
import com.obriren.bb2.gui.swing.CancelButton;
import com.obriren.bb2.gui.swing.DisplayTextField;
import com.obriren.bb2.gui.swing.NumberTextField;
import com.obriren.bb2.gui.swing.OKWithoutCloseButton;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * 添加或编辑岗位类别货物
 */
public class CustomJobCategoryGoodsAddUI extends JDialog {
    BB2Node node = null;
    /**
     * Null in add mode; in edit mode it is the node's own VO, so edits change that object in
     * place.
     */
    CustomJobCategoryGoodsVO vo = null;
    UWCustomJobCategoryTablePane parent = null;

    private OKWithoutCloseButton btnOK = new OKWithoutCloseButton();
    private CancelButton btnCancel = new CancelButton();

    private JPanel mainPane = new JPanel(new TableLayout());
    private JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));

    private JTextField txtJobId = new DisplayTextField();
    private CustomGoodsBreedPickPane txtGoodsId = new CustomGoodsBreedPickPane();
    private NumberTextField txtFrequency = new NumberTextField();
    private JLabel lbFrequency = new JLabel(HumanResourceUtil.getString("CustomJobCategoryGoodsAddUI.Month"));

    public CustomJobCategoryGoodsAddUI(UWCustomJobCategoryTablePane parent) {
        this(parent, null);
    }
    
    public CustomJobCategoryGoodsAddUI(UWCustomJobCategoryTablePane parent, BB2Node node) {
        super(ClientUtil.getWindowForComponent(parent));
        this.parent = parent;

        setModal(true);
        setLayout(new BorderLayout());

        setSize(500, 500);

        JPanel panel = new JPanel(new BorderLayout());
        add(panel);
        panel.add(mainPane);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        mainPane.setBorder(ClientUtil.createTitleBorder(""));

        add(buttonPane, BorderLayout.SOUTH);
        buttonPane.add(btnOK);
        buttonPane.add(btnCancel);

        btnOK.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Any failure in addOrUpdate, such as a server error, is shown to the user, and
                // because dispose is then skipped the dialog stays open.
                try {
                    addOrUpdate();
                } catch (Exception e1) {
                    ClientUtil.showException(e1);
                }
            }
        });

        // A non-null node selects edit mode and fills the fields from its user object; otherwise
        // the job id comes from the parent pane's VO, which must already be set.
        if (node != null) {
            this.node = node;
            vo = (CustomJobCategoryGoodsVO) node.getUserObject();
            setVO(vo);
            setTitle(HumanResourceUtil.getString("CustomJobCategoryGoodsAddUI.EditGoods"));
        } else {
            txtJobId.setText(parent.vo.getId());
            setTitle(HumanResourceUtil.getString("CustomJobCategoryGoodsAddUI.AddGoods"));
        }

        mainPane.add(new JLabel(HumanResourceUtil.getString("CustomJobCategoryGoodsAddUI.JobId")));
        mainPane.add(txtJobId);
        mainPane.add(new JLabel(HumanResourceUtil.getString("CustomJobCategoryGoodsAddUI.GoodsId")));
        mainPane.add(txtGoodsId);
        mainPane.add(new JLabel(HumanResourceUtil.getString("CustomJobCategoryGoodsAddUI.Frequency")));

        JPanel frequencyPane = new JPanel(new BorderLayout());
        frequencyPane.add(txtFrequency);
        frequencyPane.add(lbFrequency, BorderLayout.EAST);
        mainPane.add(frequencyPane);

        ClientUtil.setupWindow(this);
    }

    private void setVO(CustomJobCategoryGoodsVO vo) {
        txtJobId.setText(vo.getPk().getJobId());
        txtGoodsId.setText(vo.getPk().getGoodsId());
        txtFrequency.setText(ClientUtil.getNumberString(Integer.valueOf(vo.getFrequency())));
    }

    private void addOrUpdate() throws Exception {
        // The frequency must pass the integer check before anything else; if it fails, the method
        // returns with the dialog still open.
        if (!ClientUtil.isInteger(HumanResourceUtil.getString("CustomJobCategoryGoodsAddUI.Frequency"), txtFrequency,
                this)) {
            return;
        }

        // The goods id is checked against the server before the row is built, so an unknown id
        // never reaches the table.
        boolean exist = HRServerActionManager.getInstance().isCustomGoodsBreedExist(txtGoodsId.getText());
        if (!exist) {
            CommonUI.showNotExist(this, HumanResourceUtil.getString("CustomJobCategoryGoodsAddUI.GoodsId"));
            return;
        }

        if (vo == null) {
            vo = new CustomJobCategoryGoodsVO();
            setDataForVO(vo);

            // Duplicate detection uses contains on the table's object list with the freshly built
            // VO.
            if (parent.customJobCategoryGoodsTable.getAllObjectToList().contains(vo)) {
                // Resetting vo keeps the dialog in add mode; if it stayed set, the next OK would
                // take the edit branch and call updateUI on a null node.
                vo = null;
                CommonUI.showMessage(this, AddressUtil.getString("AbstractImportDataFromFileUI.duplicate"));
                return;
            }

            parent.customJobCategoryGoodsTable.addElement(vo);
        } else {
            // Edit mode rewrites the node's VO, including a new key, and updateUI then refreshes
            // that node.
            setDataForVO(vo);
            node.updateUI();
        }

        // Only a successful add or edit reaches dispose.
        dispose();
    }
    

    private void setDataForVO(CustomJobCategoryGoodsVO vo) {
        // A fresh key object is made on each call rather than changing the old one. Both ids are
        // read from the fields, so job J1 and goods G7 give the key (J1, G7).
        CustomJobCategoryGoodsPK pk = new CustomJobCategoryGoodsPK();
        vo.setPk(pk);
        String jobId = txtJobId.getText();
        pk.setJobId(jobId);
        String goodsId = txtGoodsId.getText();
        pk.setGoodsId(goodsId);
        // Parses the frequency text, which addOrUpdate has already checked; "3" becomes 3.
        vo.setFrequency(Integer.valueOf(txtFrequency.getText()));
    }

}
