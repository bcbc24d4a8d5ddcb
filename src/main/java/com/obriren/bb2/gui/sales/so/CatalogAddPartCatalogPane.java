/*
 * A modal dialog that enters or edits one part entry of a catalog. When given an existing
 * SGPartCatalogResult, it fills the fields and locks part number and type, so only name and
 * comment can change. OK checks that the part exists and fetches its basic info from the
 * engineering server. It then copies the form and that info into vo and closes. The caller reads
 * the result through getVO, which is the passed object changed in place, a new object, or the
 * unchanged or null input if the dialog was closed without a successful OK.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.PartBasicInfo;
import com.obriren.bb2.common.PartPK;
import com.obriren.bb2.common.SGPartCatalogResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.CommonUI;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.eng.part.PartActionManager;
import com.obriren.bb2.gui.eng.part.PartTypeComboBox;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.EngServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.PartNumberBrowsePane;
import com.obriren.bb2.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class CatalogAddPartCatalogPane extends JDialog {
	
    private JLabel lbPartNumber = new JLabel(SalesUtil.getString("CatalogAddPartCatalogPane.PartNumber"));
    private PartNumberBrowsePane txtPartNumber = new PartNumberBrowsePane();
    private JLabel lbPartType = new JLabel(SalesUtil.getString("CatalogAddPartCatalogPane.PartType"));
    private PartTypeComboBox txtPartType = new PartTypeComboBox();
    private JLabel lbName = new JLabel(SalesUtil.getString("CatalogAddPartCatalogPane.Name"));
    private JTextField txtName = new JTextField();
    private JLabel lbComment = new JLabel(SalesUtil.getString("CatalogAddPartCatalogPane.Comment"));
    private JTextArea txtComment = new JTextArea();
    
    /**
     * Null for a new entry until OK succeeds; otherwise it is the caller's own object.
     */
    SGPartCatalogResult vo = null;
    TableLayout layout = new TableLayout(5, 5);
    JPanel mainPane = new JPanel(layout);

    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
    
    public CatalogAddPartCatalogPane(UWCatalogUI parent, SGPartCatalogResult vo) {
        super(ClientUtil.getWindowForComponent(parent));
        setModal(true);
        this.vo = vo;
        init();
        initData();
        ClientUtil.setupWindow(this);
    }
    
    private void init() {
    	setLayout(new BorderLayout(5, 5));
    	setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        
        add(mainPane);
        
        mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        mainPane.add(lbPartNumber);
        mainPane.add(txtPartNumber);
        mainPane.add(lbPartType);
        mainPane.add(txtPartType);
        mainPane.add(lbName);
        mainPane.add(txtName);
        mainPane.add(lbComment);
        txtComment.setRows(3);
        mainPane.add(new JScrollPane(txtComment));
        txtComment.setBorder(txtPartNumber.getBorder());
        txtComment.setWrapStyleWord(true);
        txtComment.setLineWrap(true);
        
        ClientUtil.setRequisiteLabel(lbPartNumber); // 料号  
        setSize(new Dimension(250, 240));
        
        add(buttonPane, BorderLayout.SOUTH);

        // Only the OK button gets a listener here, and the dialog closes only when AddAction
        // returns true, so after a failed check the user can correct the fields.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (AddAction()) {
                    dispose();
                }
            }
        });
    }
    
    private void initData() {
		if(vo != null){
			txtPartNumber.setText(vo.getPartNumber());
			txtPartType.setSelectedItem(vo.getPartType());
			txtName.setText(vo.getName());
			txtComment.setText(vo.getComments());
			// Part number and type identify the entry, so they cannot be changed when editing.
			txtPartNumber.setEditable(false);
			txtPartType.setEnabled(false);
		}
	}
    
    /**
     * 增行动作
     */
    private boolean AddAction() {
	    String partNumber = txtPartNumber.getText();
	    String partType = txtPartType.getSelectedItem().toString();
	    
	    // An empty part number fails silently, with no message.
	    if(partNumber.equals("")) return false;
	
	    // An unknown part, for example "A100,P", shows "Part not exist:[A100,P]" and keeps the
	    // dialog open.
	    if(!PartActionManager.isPartExistent(new PartPK(partNumber, partType))){
	    	CommonUI.showMessage(this, "Part not exist:[" + partNumber + "," + partType +"]");
	    	return false;
	    }
	    
	    PartBasicInfo info = null;
	    try {
	    	info = EngServerActionManager.getInstance().getPartBasicInfo(new PartPK(partNumber, partType));
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
	    if(info == null) return false;
	    
	    // A new object is created only for a new entry; when editing, the caller's object is
	    // updated directly.
	    if(vo == null) vo = new SGPartCatalogResult();
	    
		vo.setPartNumber(txtPartNumber.getText());
		vo.setPartType(txtPartType.getSelectedItem().toString());
		vo.setName(txtName.getText());
		vo.setComments(txtComment.getText());
		// Bill, commodity code, revision, drawing, picture flag, unit, weight and description come
		// from the server's part info, not from the form.
		vo.setBill(info.getBill());
		vo.setCommodityCode(info.getCommodityCode());
		vo.setRevision(info.getRevision());
		vo.setDrawing(info.getDrawing());
		vo.setHavePicture(info.getHavePicture());
		vo.setUnit(info.getPartUnit());
		vo.setWeight(info.getWeight());
		vo.setDescription(info.getDescription());
	    return true;
    }
    
    public SGPartCatalogResult getVO() {
    	return vo;
	}

}
