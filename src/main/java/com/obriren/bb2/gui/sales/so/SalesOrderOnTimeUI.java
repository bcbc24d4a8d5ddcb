/*
 * Shows a read-only grid of sales order on-time figures, with six measures as rows and five
 * periods as columns: this month, last month, fiscal year, year to date and month average. The
 * constructor calls init, which lays out the labels and the thirty value fields. setVO fills every
 * field from a SalesOrderOnTimeResult and only then puts the grid into the window, so the centre
 * area stays empty until it is called. retrieveVO fetches that result from the server. The company
 * currency is read once per instance and prefixes every money figure.
 */
package com.obriren.bb2.gui.sales.so;

import com.obriren.bb2.common.SalesOrderOnTimeResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.sales.SalesUtil;
import com.obriren.bb2.gui.server.CompanySettingServerActionManager;
import com.obriren.bb2.gui.server.ManageServerActionManager;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class SalesOrderOnTimeUI extends ClientUI implements DetailUI {

	/**
	 * Seven rows: row 0 holds the period headers and rows 1 to 6 hold one measure each, matching
	 * the row indexes used in init.
	 */
	double rows[] = { -2, -2, -2, -2, -2, -2, -2 };
	/**
	 * Six columns: column 0 holds the row captions and columns 1 to 5 hold the five periods. The
	 * first column is given a different size constant from the five value columns.
	 */
	double columns[] = { -2, -1, -1, -1, -1, -1 };
	TableLayoutEx tableLayout = new TableLayoutEx(columns, rows);

	/**
	 * Empty label that fills the top-left corner cell, above the row captions and left of the
	 * period headers.
	 */
	JLabel lbLeft0 = new JLabel("");
	JLabel lbLeft2 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.sonu"),
			SwingConstants.RIGHT);
	JLabel lbLeft3 = new JLabel(
			SalesUtil.getString("SalesOrderOnTimeUI.GrossMarginbyCUSTOMERDESIREDby"),
			SwingConstants.RIGHT);
	JLabel lbLeft4 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.SOSHIPPEDONTIMEby"),
			SwingConstants.RIGHT);
	JLabel lbLeft5 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.SOItemsSHIPPEDONTIME"),
			SwingConstants.RIGHT);
	JLabel lbLeft6 = new JLabel(
			SalesUtil.getString("SalesOrderOnTimeUI.GrossMarginbySHIPPEDONTIMEby"),
			SwingConstants.RIGHT);

	/**
	 * Period headers, placed in row 0 at columns 1 to 5 in this order, so each field's name suffix
	 * must match its column.
	 */
	JLabel lbRight0 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.ThisMonth"));
	JLabel lbRight1 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.LastMonth"));
	JLabel lbRight2 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.FiscalYear"));
	JLabel lbRight3 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.YeartoDate"));
	JLabel lbRight4 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.MonthAvg"));

	/**
	 * Read once while the instance is built. Field initializers run in textual order, so lbLeft1
	 * further down sees this value. If lbLeft1 moved above this line it would show "null" instead
	 * of the currency.
	 */
	String c = CompanySettingServerActionManager.getInstance()
			.getCompanyCurrency();

	/**
	 * Six measures times five periods gives thirty display fields, and the name suffix gives each
	 * field's column.
	 */
	private RightDisplayTextField txtSoDueTotalThisMonth = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueItemsThisMonth = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginPctThisMonth = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedTotalOntimeThisMonth = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedItemOntimeThisMonth = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginShippedOnTimeThisMonth = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueTotalLastMonth = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueItemsLastMonth = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginPctLastMonth = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedTotalOntimeLastMonth = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedItemOntimeLastMonth = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginShippedOnTimeLastMonth = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueTotalFysical = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueItemsFysical = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginPctFysical = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedTotalOntimeFysical = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedItemOntimeFysical = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginShippedOnTimeFysical = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueTotalYtd = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueItemsYtd = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginPctYtd = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedTotalOntimeYtd = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedItemOntimeYtd = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginShippedOnTimeYtd = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueTotal12MonthAvg = new RightDisplayTextField();
	private RightDisplayTextField txtSoDueItems12MonthAvg = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginPct12MonthAvg = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedTotalOntime12MonthAvg = new RightDisplayTextField();
	private RightDisplayTextField txtSoShippedItemOntime12MonthAvg = new RightDisplayTextField();
	private RightDisplayTextField txtGrossMarginShippedOnTime12MonthAvg = new RightDisplayTextField();

	/**
	 * Titled border with insets, applied to mainPane in init.
	 */
	Border border = ClientUtil.createTitleBorder(
			SalesUtil.getString("SalesOrderOnTimeUI.SalesOrdersOnTime"), new Insets(0, 5, 10, 5));

	/**
	 * mainPane holds the grid. upPane is added to the centre in init, but mainPane is only placed
	 * inside upPane by setVO.
	 */
	JPanel mainPane = new JPanel();
	JPanel upPane = new JPanel(new BorderLayout());

	/**
	 * Built from a spec string; init places it along the bottom edge of the window.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory
			.createButtonPane("help,refresh|close");

	/**
	 * Holds the last result passed to setVO.
	 */
	SalesOrderOnTimeResult vo = null;

	/**
	 * init must run before setupWindow so that the window is set up with its components already in
	 * place.
	 */
	public SalesOrderOnTimeUI() {
		init();
		setTitle(SalesUtil.getString("SalesOrderOnTimeUI.SalesOrdersOnTime"));
		ClientUtil.setupWindow(this);
	}

	/**
	 * vo must not be null, because the first getter call would throw. Calling setVO again is
	 * harmless: Container.add first removes mainPane from its current parent, and add with no
	 * constraint goes to BorderLayout's centre. Money fields show c directly followed by
	 * ClientUtil's two-digit formatting, with no space. Item counts are formatted with 0 as the
	 * second argument. Percentage fields get "%" appended. For example, with c equal to "$", a due
	 * total appears as "$" followed by the formatted amount.
	 */
	public void setVO(SalesOrderOnTimeResult vo) {
		this.vo = vo;
		upPane.add(mainPane);
		upPane.setBorder(new EmptyBorder(10, 10, 0, 10));

		// Column 1, this month. The six fields follow the row order of init, rows 1 to 6.
		txtSoDueTotalThisMonth
				.setText(c
						+ ClientUtil.getNumberStringWithTwoDigits(vo
								.getSoDueTotalThisMonth()));
		txtSoDueItemsThisMonth.setText(ClientUtil.getNumberString(
				vo.getSoDueItemsThisMonth(), 0));
		txtGrossMarginPctThisMonth.setText(ClientUtil
				.getNumberString(vo.getGrossMarginPctThisMonth()) + "%");
		txtSoShippedTotalOntimeThisMonth.setText(c
				+ ClientUtil.getNumberStringWithTwoDigits(vo
						.getSoShippedTotalOntimeThisMonth()));
		txtSoShippedItemOntimeThisMonth.setText(ClientUtil.getNumberString(vo
				.getSoShippedItemOntimeThisMonth(), 0));
		txtGrossMarginShippedOnTimeThisMonth.setText(ClientUtil
				.getNumberString(vo.getGrossMarginShippedOnTimeThisMonth())
				+ "%");
		// Column 2, last month, with the same six formats as column 1.
		txtSoDueTotalLastMonth
				.setText(c
						+ ClientUtil.getNumberStringWithTwoDigits(vo
								.getSoDueTotalLastMonth()));
		txtSoDueItemsLastMonth.setText(ClientUtil.getNumberString(
				vo.getSoDueItemsLastMonth(), 0));
		txtGrossMarginPctLastMonth.setText(ClientUtil
				.getNumberString(vo.getGrossMarginPctLastMonth()) + "%");
		txtSoShippedTotalOntimeLastMonth.setText(c
				+ ClientUtil.getNumberStringWithTwoDigits(vo
						.getSoShippedTotalOntimeLastMonth()));
		txtSoShippedItemOntimeLastMonth.setText(ClientUtil.getNumberString(vo
				.getSoShippedItemOntimeLastMonth(), 0));
		txtGrossMarginShippedOnTimeLastMonth.setText(ClientUtil
				.getNumberString(vo.getGrossMarginShippedOnTimeLastMonth())
				+ "%");
		// Column 3, fiscal year, filled from the getters with the Fysical suffix.
		txtSoDueTotalFysical.setText(c
				+ ClientUtil.getNumberStringWithTwoDigits(vo
						.getSoDueTotalFysical()));
		txtSoDueItemsFysical.setText(ClientUtil.getNumberString(vo
				.getSoDueItemsFysical(), 0));
		txtGrossMarginPctFysical.setText(ClientUtil.getNumberString(vo
				.getGrossMarginPctFysical())
				+ "%");
		txtSoShippedTotalOntimeFysical.setText(c
				+ ClientUtil.getNumberStringWithTwoDigits(vo
						.getSoShippedTotalOntimeFysical()));
		txtSoShippedItemOntimeFysical.setText(ClientUtil.getNumberString(vo
				.getSoShippedItemOntimeFysical(), 0));
		txtGrossMarginShippedOnTimeFysical.setText(ClientUtil
				.getNumberString(vo.getGrossMarginShippedOnTimeFysical())
				+ "%");
		// Column 4, year to date.
		txtSoDueTotalYtd.setText(c
				+ ClientUtil.getNumberStringWithTwoDigits(vo.getSoDueTotalYtd()));
		txtSoDueItemsYtd.setText(ClientUtil.getNumberString(
				vo.getSoDueItemsYtd(), 0));
		txtGrossMarginPctYtd.setText(ClientUtil.getNumberString(vo
				.getGrossMarginPctYtd())
				+ "%");
		txtSoShippedTotalOntimeYtd.setText(c
				+ ClientUtil.getNumberStringWithTwoDigits(vo
						.getSoShippedTotalOntimeYtd()));
		txtSoShippedItemOntimeYtd.setText(ClientUtil.getNumberString(vo
				.getSoShippedItemOntimeYtd(), 0));
		txtGrossMarginShippedOnTimeYtd.setText(ClientUtil.getNumberString(vo
				.getGrossMarginShippedOnTimeYtd())
				+ "%");
		// Column 5: the header reads as a month average, and the values come from the 12MonthAvg
		// getters.
		txtSoDueTotal12MonthAvg.setText(c
				+ ClientUtil.getNumberStringWithTwoDigits(vo
						.getSoDueTotal12MonthAvg()));
		txtSoDueItems12MonthAvg.setText(ClientUtil.getNumberString(vo
				.getSoDueItems12MonthAvg(), 0));
		txtGrossMarginPct12MonthAvg.setText(ClientUtil.getNumberString(vo
				.getGrossMarginPct12MonthAvg())
				+ "%");
		txtSoShippedTotalOntime12MonthAvg
				.setText(c
						+ ClientUtil.getNumberStringWithTwoDigits(vo
								.getSoShippedTotalOntime12MonthAvg()));
		txtSoShippedItemOntime12MonthAvg.setText(ClientUtil.getNumberString(vo
				.getSoShippedItemOntime12MonthAvg(), 0));
		txtGrossMarginShippedOnTime12MonthAvg.setText(ClientUtil
				.getNumberString(vo.getGrossMarginShippedOnTime12MonthAvg())
				+ "%");

	}

	/**
	 * Although it is declared after the methods, this initializer still runs during construction,
	 * together with the other fields and before the constructor body. It depends on c being
	 * declared above it.
	 */
	JLabel lbLeft1 = new JLabel(SalesUtil.getString("SalesOrderOnTimeUI.so")
			+ " " + c + " :", SwingConstants.RIGHT);

	/**
	 * Constraint strings give the column first and then the row. For example, "0,6" is only valid
	 * with column 0 as the column index, because the layout has six columns (0 to 5) and seven
	 * rows. Captions use "r" and fields use "f" for the horizontal placement.
	 */
	void init() {
		tableLayout.setHGap(5);
		tableLayout.setVGap(5);

		this.setLayout(new BorderLayout());
		add(upPane, BorderLayout.CENTER);
		// The border is applied here, but the panel becomes visible only after setVO adds it to
		// upPane.
		mainPane.setBorder(border);
		add(windowButtonPane, BorderLayout.SOUTH);
		mainPane.setLayout(tableLayout);
		mainPane.add(lbLeft0, "0,0,r,c");
		mainPane.add(lbLeft1, "0,1,r,c");
		mainPane.add(lbLeft2, "0,2,r,c");
		mainPane.add(lbLeft3, "0,3,r,c");
		mainPane.add(lbLeft4, "0,4,r,c");
		mainPane.add(lbLeft5, "0,5,r,c");
		mainPane.add(lbLeft6, "0,6,r,c");

		mainPane.add(lbRight0, "1,0,r,c");
		mainPane.add(lbRight1, "2,0,r,c");
		mainPane.add(lbRight2, "3,0,r,c");
		mainPane.add(lbRight3, "4,0,r,c");
		mainPane.add(lbRight4, "5,0,r,c");

		mainPane.add(txtSoDueTotalThisMonth, "1,1,f,c");
		mainPane.add(txtSoDueItemsThisMonth, "1,2,f,c");
		mainPane.add(txtGrossMarginPctThisMonth, "1,3,f,c");
		mainPane.add(txtSoShippedTotalOntimeThisMonth, "1,4,f,c");
		mainPane.add(txtSoShippedItemOntimeThisMonth, "1,5,f,c");
		mainPane.add(txtGrossMarginShippedOnTimeThisMonth, "1,6,f,c");
		mainPane.add(txtSoDueTotalLastMonth, "2,1,f,c");
		mainPane.add(txtSoDueItemsLastMonth, "2,2,f,c");
		mainPane.add(txtGrossMarginPctLastMonth, "2,3,f,c");
		mainPane.add(txtSoShippedTotalOntimeLastMonth, "2,4,f,c");
		mainPane.add(txtSoShippedItemOntimeLastMonth, "2,5,f,c");
		mainPane.add(txtGrossMarginShippedOnTimeLastMonth, "2,6,f,c");
		mainPane.add(txtSoDueTotalFysical, "3,1,f,c");
		mainPane.add(txtSoDueItemsFysical, "3,2,f,c");
		mainPane.add(txtGrossMarginPctFysical, "3,3,f,c");
		mainPane.add(txtSoShippedTotalOntimeFysical, "3,4,f,c");
		mainPane.add(txtSoShippedItemOntimeFysical, "3,5,f,c");
		mainPane.add(txtGrossMarginShippedOnTimeFysical, "3,6,f,c");
		mainPane.add(txtSoDueTotalYtd, "4,1,f,c");
		mainPane.add(txtSoDueItemsYtd, "4,2,f,c");
		mainPane.add(txtGrossMarginPctYtd, "4,3,f,c");
		mainPane.add(txtSoShippedTotalOntimeYtd, "4,4,f,c");
		mainPane.add(txtSoShippedItemOntimeYtd, "4,5,f,c");
		mainPane.add(txtGrossMarginShippedOnTimeYtd, "4,6,f,c");
		mainPane.add(txtSoDueTotal12MonthAvg, "5,1,f,c");
		mainPane.add(txtSoDueItems12MonthAvg, "5,2,f,c");
		mainPane.add(txtGrossMarginPct12MonthAvg, "5,3,f,c");
		mainPane.add(txtSoShippedTotalOntime12MonthAvg, "5,4,f,c");
		mainPane.add(txtSoShippedItemOntime12MonthAvg, "5,5,f,c");
		mainPane.add(txtGrossMarginShippedOnTime12MonthAvg, "5,6,f,c");

	}

	/**
	 * The identifier is ignored, so any call returns the server's single current on-time result.
	 */
	public Object retrieveVO(Object identifier) throws ServerActionException {
		return ManageServerActionManager.getInstance()
				.getSalesOrderOnTimeResult();
	}

	/**
	 * Returns null for any text, so this view has no key lookup.
	 */
	public Object getLookUpPK(String text) {
		return null;
	}
}
