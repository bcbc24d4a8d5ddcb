/*
 * Bar chart window plotting, per month, the on-time item count beside the total item count for one
 * vendor or customer address, with each on-time bar also labeled with its rate. setVO turns an
 * OnTimeRateChartData into two chart elements in the shared TDataBox. The look-up button fetches
 * fresh data through retrieveVO and the subclass's getData, for the same address and the selected
 * date type. retrieveVO reads the address stored by the last accepted setVO, so setVO must succeed
 * once before any look-up. Printing exports the current chart image as PNG.
 */
package com.obriren.bb2.gui.pur.po.ontime;

import com.obriren.bb2.common.CustomerVendorAddressInfoVO;
import com.obriren.bb2.common.OntimeDeliveryRateResult;
import com.obriren.bb2.gui.ClientUtil;
import com.obriren.bb2.gui.ServerActionException;
import com.obriren.bb2.gui.base.ClientUI;
import com.obriren.bb2.gui.base.DetailUI;
import com.obriren.bb2.gui.print.PrintSettingPane;
import com.obriren.bb2.gui.print.PrintableDetailUI;
import com.obriren.bb2.gui.print.TemplateGenerator;
import com.obriren.bb2.gui.pur.PurchasingUtil;
import com.obriren.bb2.gui.swing.AbstractDetailThread;
import com.obriren.bb2.gui.swing.ButtonPane;
import com.obriren.bb2.gui.swing.ButtonPaneFactory;
import com.obriren.bb2.gui.swing.DateTypeComboBox;
import com.obriren.bb2.gui.swing.LookUpButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.TWaverUtil;
import twaver.chart.BarChart;

public abstract class AbstractOnTimeRateChart extends ClientUI implements DetailUI , PrintableDetailUI{

	/**
	 * ID of the on-time node; the label formatter compares element IDs with it to tell the two
	 * series apart.
	 */
	private static String ONTIME = "ONTIME";
	private TDataBox box = new TDataBox();
	private BarChart chart =new BarChart(box){
		// For the on-time series, the value text gets a second HTML line showing the rate at the
		// same index from percentList. setVO fills percentList in the same date order as the bar
		// values, so index i names the same month in both.
		protected String getFormatedText(twaver.Element element, double value, int index) {
			if(ONTIME.equals(element.getID())){
				return "<html><center>" + super.getFormatedText(element, value, index) + "<br>(" + ClientUtil.getNumberString(percentList.get(index), 2)+"%)";
			}else{
				return super.getFormatedText(element, value, index);
			}
		}
	};
	private List<BigDecimal> percentList = null;
	CustomerVendorAddressInfoVO vendorAddressInfo = null;
	/**
	 * Months keyed by date; setVO sorts the keys itself and does not rely on the map's insertion
	 * order.
	 */
	LinkedHashMap<Date, OntimeDeliveryRateResult> vo = null;
	String dateType = null;
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	private LookUpButton btnLookUp = new LookUpButton();
	DateTypeComboBox cbDateTypes = new DateTypeComboBox();
	/**
	 * dateTypes may be null or empty; then no date type selector or look-up button is shown and
	 * getDateType returns null.
	 */
	public AbstractOnTimeRateChart(String[] dateTypes){
		init(dateTypes);
		ClientUtil.setupWindow(this);
	}
	private void init(String[] dateTypes){
		chart.setBarType(4);
		chart.setShadowOffset(0);
		chart.setSelectedOffset(0);
		chart.setXScaleTextOrientation(4);
		chart.setXScaleTextColor(Color.CYAN.darker());
		chart.setYAxisText(getYAxisText());
		chart.setYScaleTextVisible(true);
		chart.setYScaleValueGapAutoCalculate(true);

		setLayout(new BorderLayout());
		JPanel mainPane = new JPanel(new BorderLayout());
		mainPane.add(chart);
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		add(mainPane);
		String explanation = getExplanation();
		// Subclasses override getExplanation to add a centered note under the chart; the default
		// empty string adds nothing.
		if(explanation != null && !"".equals(explanation)){
			JLabel lb = new JLabel(explanation, SwingConstants.CENTER);
			mainPane.add(lb, BorderLayout.SOUTH);
		}
		add(buttonPane, BorderLayout.SOUTH);
		if(dateTypes!=null && dateTypes.length!= 0){
			JPanel lookUpPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
			lookUpPane.add(new JLabel(PurchasingUtil.getString("PurchaseOrderHomePageByDateSearchPane.DateType")));
			lookUpPane.add(cbDateTypes);
			lookUpPane.add(btnLookUp);
			cbDateTypes.setModel(new DefaultComboBoxModel<String>(dateTypes));
			buttonPane.getLeftButtonPane().add(lookUpPane);
			ClientUtil.setupEnterKey(lookUpPane, btnLookUp);
			btnLookUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					lookUpAction();
				}
			});
		}
	}
	
    /**
     * Runs the query through AbstractDetailThread: queryFromServer calls retrieveVO with no key,
     * and actionPerformed casts the result and hands it to setVO.
     */
    private void lookUpAction() {
        new AbstractDetailThread(this) {
            @Override
            public void actionPerformed(final Object vo) throws Exception {
                setVO((OnTimeRateChartData) vo);
            }

            @Override
            public Object queryFromServer() throws ServerActionException {
                return retrieveVO(null);
            }
        }.execute();
    }

    public String getDateType() {
    	if(cbDateTypes.getItemCount() == 0){
    		return null;
    	}
    	return cbDateTypes.getSelectedItem().toString();
    }
	public void setVO(OnTimeRateChartData data) {
		// Null, missing or empty data is ignored, and the chart keeps showing its previous
		// contents.
		if(data == null || data.getVo() == null || data.getVo().isEmpty()){
			return ;
		}
		vo = data.getVo();
		vendorAddressInfo = data.getVendorAddressInfo();
		dateType = data.getDateType();
		// Keeps the combo box in step with the data, so a later look-up starts from the same date
		// type.
		cbDateTypes.setSelectedItem(dateType);
		
		// The box is cleared before the new elements are added, so repeated calls replace the two
		// series instead of stacking them.
		box.clear();
		setTitle(getUITitle(vendorAddressInfo.getId()));
		chart.setTitle(getUITitle(vendorAddressInfo.getId()));
		chart.reset();
		Element onTime = new Node(ONTIME);
		Element total = new Node();
		
		onTime.putChartValueTextPosition(1);
		onTime.setName(PurchasingUtil.getString("POOnTimeRateChart.OnTime"));
		total.setName(PurchasingUtil.getString("POOnTimeRateChart.Total"));
		onTime.putChartColor(new Color(102, 153, 255).darker());
		total.putChartColor(new Color(102, 153, 255));
		
		List<String> xScaleTextList = new ArrayList<String>();
		List<Double> onTimeValueList = new ArrayList<Double>();
		List<Double> totalValueList = new ArrayList<Double>();
		percentList = new ArrayList<BigDecimal>();
		
		// ascending by date
		TreeSet<Date> dates = new TreeSet<Date>();
		// A TreeSet orders the months whatever order the map holds; for example, keys March,
		// January, February plot as January, February, March.
		for(Date date :vo.keySet() ){
			dates.add(date);
		}
		// Each pass appends to all four lists, keeping axis label, on-time value, total value and
		// rate aligned by index.
		for(Date date : dates){
			xScaleTextList.add(ClientUtil.getYearMonthLocalString(date));
			onTimeValueList.add(vo.get(date).getOnTimeDelivedItemCount().doubleValue());
			totalValueList.add(vo.get(date).getTotalItemCount().doubleValue());
			percentList.add(vo.get(date).getOnTimeDeliveryRate());
		}
		chart.setXScaleTextList(xScaleTextList);
		onTime.setChartValues(onTimeValueList);
		total.setChartValues(totalValueList);
		box.addElement(onTime);
		box.addElement(total);
	}

	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Ignores key: it reuses the address from the last setVO and the currently selected date type,
	 * so a look-up can only change the date type.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		return new OnTimeRateChartData(getData(vendorAddressInfo.getId()), vendorAddressInfo, getDateType());
	}

	public TemplateGenerator getConcretGenerator() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The image covers the chart's current bounds at scale 1, so the printed chart matches its
		// on-screen size.
		TWaverUtil.exportImage(chart, out, "png", 1, chart.getBounds());
		return new OnTimeRateChartGenerator(out);
	}

	public PrintSettingPane getConcretSettingPane() {
		return null;
	}
	protected String getExplanation(){
		return "";
	}
	protected abstract String getYAxisText();
	protected abstract String getUITitle(String addressID);
	/**
	 * Supplies the per-month results for an address; its keys become the x-axis months and must
	 * not be empty for setVO to draw anything.
	 */
	protected abstract LinkedHashMap<Date, OntimeDeliveryRateResult> getData(String addressID) throws ServerActionException;
}
