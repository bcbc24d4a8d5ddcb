/*
 * Base dialog that shows the outcome of a batch general-ledger operation: a titled info panel laid
 * out as a grid, a read-only wrapping text area in the grid's last row, and an OK button at the
 * bottom right. Subclasses fill rows 0 to 4 of the info panel with labels and put the text from
 * their getDetailInfo into txtInfo. They do this after this constructor has already built, packed
 * and sized the window.
 */
package com.obriren.bb2.gui.acc.gl;

import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.IconStore;
import com.obriren.bb2.gui.acc.AccountingUtil;
import com.obriren.bb2.gui.swing.OKButton;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * 批量操作总账后的信息界面
 */
public abstract class BatchOperateGLUI extends JDialog {
	
	/**
	 * 信息预览面板
	 */
	JPanel infoPane = new JPanel();
	
	/**
	 * 按钮面板
	 */
	private JPanel buttonPane = new JPanel();
	
	/**
	 * 主面板
	 */
	private JPanel mainPane = new JPanel();    
	
	/**
	 * 确定按钮
	 */
	private OKButton btnOk = new OKButton();
	
	/**
	 * 详细信息面板
	 */
	JTextArea txtInfo = new JTextArea();
	
	/**
	 * 更多信息按钮
	 */
	private JButton btnMoreDetail = new JButton(IconStore.DOWN_ARROW_16);
	
	/**
	 * Two columns and six rows with 5-pixel gaps; the rows match the cell names "0,0" to "0,5"
	 * that this class and its subclasses pass to infoPane.add.
	 */
	private TableLayoutEx mainPaneLayout = new TableLayoutEx(
	 new double[] {-1, -2},
	 new double[] {-2, -2, -2, -2, -2, -2	
	 },5,5);
	
	public BatchOperateGLUI(){
		
		init();
		
		pack();
		// The fixed 350 by 350 size replaces the packed size, and with resizing turned off the
		// user cannot enlarge the window when subclasses add labels later.
		setSize(350, 350);
        setResizable(false);
        
        ClientUtil.setupWindow(this);
	}
	

	
	public void init(){
		setLayout(new BorderLayout());
		
		setIconImage(IconStore.BB2_FRAME_ICON);
		
		//操作更多信息按钮		
		btnMoreDetail.setBorderPainted(false);
		
		txtInfo.setRows(7);
		
        mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 10,10));
		mainPane.setLayout(new BorderLayout());
		
		infoPane.setBorder(ClientUtil.createTitleBorder(AccountingUtil
				.getString("BatchOperateGLUI.info"), new Insets(3, 10, 10,
				10)));

		buttonPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 10,0));
		buttonPane.setLayout(new BorderLayout());
		
		infoPane.setLayout(mainPaneLayout);
		
		JScrollPane info = new JScrollPane(txtInfo);
		txtInfo.setEditable(false);
		txtInfo.setText("");
		txtInfo.setLineWrap(true);
		
		infoPane.add(info, "0,5");
		
		buttonPane.add(btnOk, BorderLayout.EAST);
		
		this.add(mainPane, BorderLayout.CENTER);
		
		mainPane.add(infoPane, BorderLayout.CENTER);		
		mainPane.add(buttonPane,BorderLayout.SOUTH);
    }
	
	public abstract String getDetailInfo();
}
