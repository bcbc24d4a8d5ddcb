package com.obriren.bb2.biz.pur.checker;

import com.obriren.bb2.biz.common.EmptyStringFilter;
import com.obriren.bb2.common.BizException;

import org.apache.log4j.Logger;

/**
 * 空の場合のCan Approve Own Purchase Orderのデフォールト値
 * @see EmptyStringFilter
 */
public class CanApproveOwnPurchaseOrderDefaultFilter extends EmptyStringFilter
{
    /** for log */
    private static Logger logger = Logger.getLogger(CanApproveOwnPurchaseOrderDefaultFilter.class);

    /**
     * コンストラクタ
     *
     * @param source    binding source
     * @param name      このフィルタのname
     * @param methodName    getter method名
     * @param value         パラメータ値
     */
    public CanApproveOwnPurchaseOrderDefaultFilter(Object source, String name, String methodName, String value)
    {
        // An empty incoming value is replaced by "N"; any other value is passed through unchanged.
        super(source, name, methodName, value, "N");
    }

    /**
     * 処理
     * <li>リクエストで送信されたCan Approve Own Purchase Orderは空ならDefaultのNを返す、そうなければもとの値を返す
     * @throws BizException   処理に失敗した場合
     */
    @Override
    public void execute() throws BizException
    {
        // The parent does the filtering, so getFilteredValue below already holds either the
        // original value or "N".
        super.execute();

        // Only logs the result; the value itself is not changed here.
        logger.debug("## CanApproveOwnPurchaseOrderDefaultFilter : " + getName() + " default as'" + getFilteredValue() + "'.");
    }
}
