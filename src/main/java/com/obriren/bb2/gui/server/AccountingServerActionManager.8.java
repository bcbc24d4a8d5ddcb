package com.obriren.bb2.gui.server;
import com.obriren.bb2.common.APItemListResult;
import com.obriren.bb2.common.AccountBalanceResult;
import com.obriren.bb2.common.AccountingTotalMoneyResult;
import com.obriren.bb2.common.AccountsChartAdvanceCategoryVO;
import com.obriren.bb2.common.AccountsChartCategoryListResult;
import com.obriren.bb2.common.AccountsChartCategoryVO;
import com.obriren.bb2.common.AccountsPayableInfoVO;
import com.obriren.bb2.common.AccountsPayableVO;
import com.obriren.bb2.common.AccountsReceivableItemResult;
import com.obriren.bb2.common.ApprovedGLResult;
import com.obriren.bb2.common.BB2Part;
import com.obriren.bb2.common.CustomerPrepayStatementListResult;
import com.obriren.bb2.common.CustomerStatementListResult;
import com.obriren.bb2.common.CustomerStatementTotalResult;
import com.obriren.bb2.common.ExchangeAuditResult;
import com.obriren.bb2.common.GLApprovalListResult;
import com.obriren.bb2.common.GLAutoApproveVO;
import com.obriren.bb2.common.GeneralLedgerCategoryVO;
import com.obriren.bb2.common.GeneralLedgerVO;
import com.obriren.bb2.common.MakeAccountPayableAgent;
import com.obriren.bb2.common.MakeInvoiceAgent;
import com.obriren.bb2.common.ProfitAndLossAccountsResult;
import com.obriren.bb2.common.TempReceiverWithoutAPInfo;
import com.obriren.bb2.common.TotalByDateResult;
import com.obriren.bb2.common.box.AccountingBox;
import com.obriren.bb2.gui.ServerActionException;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each method forwards its arguments to the inherited invoke helpers and casts the returned Object
 * to the declared result type. A result of another type fails the cast with ClassCastException,
 * and a null result makes the unboxing casts to Boolean or Integer throw NullPointerException.
 */
public class AccountingServerActionManager extends AbstractServerActionManager
        implements AccountingBox {

    @Override
    public ApprovedGLResult batchApprovalGL(List<String> transactionNumber)
            throws ServerActionException {
        // The List.class entry declares the parameter as the List interface. The runtime class of
        // the argument would be a concrete list type instead, so the type array must stay in step
        // with the value array.
        return (ApprovedGLResult) invoke(new Object[]{transactionNumber}, new Class[]{List.class});
    }

    @Override
    public ApprovedGLResult batchCancelApprovalGL(List<String> transactionNumber)
            throws ServerActionException {
        // Same argument shape as batchApprovalGL. Only the invoked operation differs, so the two
        // must not share one call site.
        return (ApprovedGLResult) invoke(new Object[]{transactionNumber}, new Class[]{List.class});
    }

    @Override
    public Collection<GLApprovalListResult> getNeedtoPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws ServerActionException {
        // All four values are Strings and no type array is passed. Any of them may be null, so the
        // types cannot be read from the arguments themselves.
        return (Collection<GLApprovalListResult>) invoke(new Object[]{fromMonthYear, toMonthYear, original, approvedBy});
    }

    @Override
    public Collection<GLApprovalListResult> getNeedtoCancelPostGL(String fromMonthYear, String toMonthYear, String original, String approvedBy) throws ServerActionException {
        return (Collection<GLApprovalListResult>) invoke(new Object[]{fromMonthYear, toMonthYear, original, approvedBy});
    }

    @Override
    public void postGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws ServerActionException {
        // The type array pins the third parameter to List. Its order must match the values: two
        // month-year Strings, then the GL numbers.
        invoke(new Object[]{fromMonthYear, toMonthYear, glNumbers}, new Class[]{String.class, String.class, List.class});
    }

    @Override
    public void cancelPostGeneralLedger(String fromMonthYear, String toMonthYear, List<String> glNumbers) throws ServerActionException {
        invoke(new Object[]{fromMonthYear, toMonthYear, glNumbers}, new Class[]{String.class, String.class, List.class});
    }

    @Override
    public ExchangeAuditResult getExchangeRatePreview(String yearCode, Map data)
            throws ServerActionException {
        // Map.class is declared for the same reason as List.class. The argument's concrete map
        // class is not the declared parameter type.
        return (ExchangeAuditResult) invoke(new Object[]{yearCode, data}, new Class[]{String.class, Map.class});
    }

    @Override
    public ExchangeAuditResult makeExchangeRateAudit(ExchangeAuditResult result)
            throws ServerActionException {
        // The audit result goes in and an audit result comes back. The returned object is the one
        // to keep, since it is cast from the call result.
        return (ExchangeAuditResult) invoke(new Object[]{result});
    }

    @Override
    public boolean isGlMonthExist(String monthYear) throws ServerActionException {
        // The cast to Boolean unboxes into the primitive return. A null reply therefore throws
        // NullPointerException rather than yielding false.
        return (Boolean) invoke(new Object[]{monthYear});
    }

    @Override
    public GeneralLedgerVO overCarryProfitAndLoss(String monthYear, String description, Date glDate, String glCategory) throws ServerActionException {
        // Date.class sits third, matching glDate. Reordering the values without the types would
        // misdeclare the call.
        return (GeneralLedgerVO) invoke(new Object[]{monthYear, description, glDate, glCategory}, new Class[]{String.class, String.class, Date.class, String.class});
    }

    @Override
    public Collection<ProfitAndLossAccountsResult> getAllProfitAndLossAccounts() throws ServerActionException {
        return (Collection<ProfitAndLossAccountsResult>) invoke();
    }

    @Override
    public Collection<GeneralLedgerCategoryVO> findAllGLCategories(int firstIndex, int maxResult)
            throws ServerActionException {
        // The int arguments are autoboxed to Integer in the Object array. They are the page start
        // and the page size.
        return (Collection<GeneralLedgerCategoryVO>) invoke(new Object[]{firstIndex, maxResult});
    }

    @Override
    public int getAllGlCategories() throws ServerActionException {
        // The count goes through the inherited getAllCount helper rather than invoke. It is the
        // page total for findAllGLCategories.
        return getAllCount();
    }

    @Override
    public GeneralLedgerCategoryVO addGLCategory(GeneralLedgerCategoryVO gl)
            throws ServerActionException {
        return (GeneralLedgerCategoryVO) invoke(new Object[]{gl});
    }

    @Override
    public GeneralLedgerCategoryVO updateGLCategory(GeneralLedgerCategoryVO gl)
            throws ServerActionException {
        return (GeneralLedgerCategoryVO) invoke(new Object[]{gl});
    }

    @Override
    public GeneralLedgerCategoryVO getGLCategoryById(String id) throws ServerActionException {
        return (GeneralLedgerCategoryVO) invoke(new Object[]{id});
    }

    @Override
    public void deleteGLCategoryById(String pk) throws ServerActionException {
        invoke(new Object[]{pk});
    }

    @Override
    public boolean isGLCategoryUsed(String id) throws ServerActionException {
        return (Boolean) invoke(new Object[]{id});
    }

    @Override
    public boolean isGLCategoryExist(String id) throws ServerActionException {
        return (Boolean) invoke(new Object[]{id});
    }

    @Override
    public int getMaxSeqByCategoryId(String categoryId, Date date) throws ServerActionException {
        // The Integer cast unboxes into the int return, so a null reply throws
        // NullPointerException.
        return (Integer) invoke(new Object[]{categoryId, date}, new Class[]{String.class, Date.class});
    }

    @Override
    public Collection<GLAutoApproveVO> findAllGLAutoApproves(int first, int max)
            throws ServerActionException {
        // These are paging arguments, first row and row limit, which pair with the count from
        // getAllGLAutoApproves.
        return (Collection<GLAutoApproveVO>) invoke(new Object[]{first, max});
    }

    @Override
    public int getAllGLAutoApproves() throws ServerActionException {
        // An empty argument array is passed for a no-argument call. This differs from
        // getAllGlCategories, which uses getAllCount.
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public GLAutoApproveVO addGLAutoApprove(GLAutoApproveVO vo) throws ServerActionException {
        // Add, update, get, delete and exist for auto-approve records use the inherited generic
        // object helpers. They do not call invoke directly.
        return (GLAutoApproveVO) addObject(vo);
    }

    @Override
    public GLAutoApproveVO updateGLAutoApprove(GLAutoApproveVO vo) throws ServerActionException {
        return (GLAutoApproveVO) updateObject(vo);
    }

    @Override
    public GLAutoApproveVO getGLAutoApproveById(Long id) throws ServerActionException {
        // The Long id is passed as is to getObject.
        return (GLAutoApproveVO) getObject(id);
    }

    @Override
    public void deleteGLAutoApproveById(Long pk) throws ServerActionException {
        deleteObject(pk);
    }

    @Override
    public boolean isGLAutoApproveExist(String glType) throws ServerActionException {
        // The existence check is keyed by glType, not by the Long primary key used for get and
        // delete.
        return isObjectExistent(glType);
    }

    @Override
    public GLAutoApproveVO getGLAutoApproveByGlType(String glType) throws ServerActionException {
        // Lookup by glType returns a single record. It is cast directly, so a null reply stays
        // null.
        return (GLAutoApproveVO) invoke(new Object[]{glType});
    }

    @Override
    public Collection findARsByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status, int first, int max) throws ServerActionException {

        // boolean.class and int.class declare the primitive parameters. The boxed values in the
        // array would otherwise report Boolean and Integer. The eight values and eight types must
        // line up one to one.
        return (Collection) invoke(new Object[]{customerId, customerLike, includeCM, fromDate, toDate, status, first, max},
                new Class[]{String.class, boolean.class, boolean.class, Date.class, Date.class, String.class, int.class, int.class});
    }

    @Override
    public int getARsCountByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status) throws ServerActionException {

        // Same filters as findARsByDate without the two paging ints. It gives the total row count
        // for that query.
        return (Integer) invoke(new Object[]{customerId, customerLike, includeCM, fromDate, toDate, status},
                new Class[]{String.class, boolean.class, boolean.class, Date.class, Date.class, String.class});
    }

    @Override
    public Collection findARsTotalMoneyByDate(String customerId, boolean customerLike, boolean includeCM, Date fromDate, Date toDate, String status) throws ServerActionException {

        // Same six filters and types as the count query. The reply is an untyped Collection of
        // totals.
        return (Collection) invoke(new Object[]{customerId, customerLike, includeCM, fromDate, toDate, status},
                new Class[]{String.class, boolean.class, boolean.class, Date.class, Date.class, String.class});
    }

    @Override
    public AccountsChartCategoryVO addAccountsChartCategoryForEbitda(AccountsChartCategoryVO AccountsChartCategory)
            throws ServerActionException {
        return null;
    }

    @Override
    public void batchAddAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> AccountsChartCategoryList)
            throws ServerActionException {

    }

    @Override
    public void batchUpdateAccountsChartCategorysForEbitda(List<AccountsChartCategoryVO> AccountsChartCategoryList)
            throws ServerActionException {

    }

    @Override
    public void deleteAccountsChartCategoryForEbitda(Long pk) throws ServerActionException {

    }

    @Override
    public AccountsChartCategoryVO getAccountsChartCategoryForEbitdaByPk(Long pk) throws ServerActionException {
        return null;
    }

    @Override
    public Collection<AccountsChartCategoryListResult> getAccountsChartCategoryReport(String monthYear)
            throws ServerActionException {
        return null;
    }

    @Override
    public void updateAccountsChartCategoryForEbitda(AccountsChartCategoryVO AccountsChartCategory) throws ServerActionException {

    }

    @Override
    public Collection<AccountsReceivableItemResult> findARItemByPartAndDate(Date fromDate, Date toDate, BB2Part part, int firstIndex, int maxRows) throws ServerActionException {
        // BB2Part.class is declared explicitly and the trailing ints are primitive types. Values
        // and types must stay in the same order.
        return (Collection<AccountsReceivableItemResult>) invoke(new Object[]{fromDate, toDate, part, firstIndex, maxRows}, new Class[]{Date.class, Date.class, BB2Part.class, int.class, int.class});
    }

    @Override
    public int getARItemCountByPartAndDate(Date fromDate, Date toDate, BB2Part part) throws ServerActionException {
        // This is the count companion to findARItemByPartAndDate and uses the same filters minus
        // paging.
        return (Integer) invoke(new Object[]{fromDate, toDate, part}, new Class[]{Date.class, Date.class, BB2Part.class});
    }

    @Override
    public void saveReceiverWithOutAP(String vendorId, String buyer, String currency, Date fromDate, Date toDate) throws ServerActionException {
        // Three Strings, then the from and to dates. The types are declared because any argument
        // may be null.
        invoke(new Object[]{vendorId, buyer, currency, fromDate, toDate}, new Class[]{String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecords(int firstResult, int maxResults)
            throws ServerActionException {
        return (Collection<TempReceiverWithoutAPInfo>) invoke(new Object[]{firstResult, maxResults});
    }

    @Override
    public int getReceiverWithoutAPSaveRecordsCount() throws ServerActionException {
        // This is the count of save records listed by findReceiverWithoutAPSaveRecords.
        return (Integer) invoke(new Object[]{});
    }

    @Override
    public void deleteReceiverWithoutAPSaveRecords(Date saveDate) throws ServerActionException {
        // Save records are keyed by their save Date. The same value drives the detail lookup and
        // the detail count.
        invoke(new Object[]{saveDate});
    }

    @Override
    public Collection<TempReceiverWithoutAPInfo> findReceiverWithoutAPSaveRecordDetails(Date saveDate, int firstIndex,
            int maxRows) throws ServerActionException {
        // No type array is passed, so a null saveDate gives no type for that position.
        return (Collection<TempReceiverWithoutAPInfo>) invoke(new Object[]{saveDate, firstIndex, maxRows});
    }

    @Override
    public int getReceiverWithoutAPSaveRecordDetailsCount(Date saveDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{saveDate});
    }

    @Override
    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForTaxDetailPredefineByCategoryName(String categoryName, int firstIndex, int maxRows) throws ServerActionException {
        // Paging arguments follow the category name. The three predefine lookups below share this
        // shape.
        return (Collection<AccountsChartCategoryVO>) invoke(new Object[]{categoryName, firstIndex, maxRows});
    }

    @Override
    public int getAllAccountsChartCategoryForTaxDetailPredefineCountByCategoryName(String categoryName) throws ServerActionException {
        // This count pairs with the predefine lookup above for the same category name.
        return (Integer) invoke(new Object[]{categoryName});
    }

    @Override
    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForBalanceSheetPredefineByCategoryName(String categoryName,
            int firstIndex, int maxRows) throws ServerActionException {
        return (Collection<AccountsChartCategoryVO>) invoke(new Object[]{categoryName, firstIndex, maxRows});
    }

    @Override
    public int getAllAccountsChartCategoryForBalanceSheetPredefineCountByCategoryName(String categoryName)
            throws ServerActionException {
        return (Integer) invoke(new Object[]{categoryName});
    }

    @Override
    public Collection<AccountsChartCategoryVO> findAccountsChartCategoryForProfitLossPredefineByCategoryName(String categoryName,
            int firstIndex, int maxRows) throws ServerActionException {
        return (Collection<AccountsChartCategoryVO>) invoke(new Object[]{categoryName, firstIndex, maxRows});
    }

    @Override
    public int getAllAccountsChartCategoryForProfitLossPredefineCountByCategoryName(String categoryName)
            throws ServerActionException {
        return (Integer) invoke(new Object[]{categoryName});
    }

    @Override
    public void importTaxDetailCategoryFromPredefine()
            throws ServerActionException {
        // This is a no-argument server action with no return value.
        invoke(new Object[]{});
    }

    @Override
    public void addAccountChartBalanceSheetAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
            throws ServerActionException {
        invoke(new Object[]{vo});
    }

    @Override
    public void addAccountChartProfitLossAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
            throws ServerActionException {
        invoke(new Object[]{vo});
    }

    @Override
    public void addAccountChartTaxPayableAdvanceCategory(AccountsChartAdvanceCategoryVO vo)
            throws ServerActionException {
        invoke(new Object[]{vo});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryByPk()
            throws ServerActionException {

        // The "ByPk" getters take no key argument. Only the report variants below take a
        // monthYear.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartBalanceSheetAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {

        // The report variant is selected by the monthYear string.
        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{monthYear});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryByPk()
            throws ServerActionException {

        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartProfitLossAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {

        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{monthYear});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryByPk()
            throws ServerActionException {

        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{});
    }

    @Override
    public AccountsChartAdvanceCategoryVO getAccountChartTaxPayableAdvanceCategoryReportByPk(
            String monthYear) throws ServerActionException {

        return (AccountsChartAdvanceCategoryVO) invoke(new Object[]{monthYear});
    }

    @Override
    public void updateAccountChartBalanceSheetAdvanceCategory(
            AccountsChartAdvanceCategoryVO vo) throws ServerActionException {
        invoke(new Object[]{vo});
    }

    @Override
    public void updateAccountChartProfitLossAdvanceCategory(
            AccountsChartAdvanceCategoryVO vo) throws ServerActionException {
        invoke(new Object[]{vo});
    }

    @Override
    public void updateAccountChartTaxPayableAdvanceCategory(
            AccountsChartAdvanceCategoryVO vo) throws ServerActionException {
        invoke(new Object[]{vo});
    }

    @Override
    public Map findAPAR(String vendoInvoice) throws ServerActionException {
        // The reply is an untyped Map cast directly from the server result.
        return (Map) invoke(new Object[]{vendoInvoice});
    }

    @Override
    public Collection<CustomerPrepayStatementListResult> findCustomerPrepayStatementById(String customerId, String idType, String currency, Date toDate, int firstResult, int maxResults) throws ServerActionException {
        // The argument order is customer, id type, currency, to-date, then paging. The totals call
        // below puts the date before the currency instead.
        return (Collection<CustomerPrepayStatementListResult>) invoke(new Object[]{customerId, idType, currency, toDate, firstResult, maxResults},
                new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findCustomerPrepayStatementsTotal(String customerId, String idType, Date asOf, String currency) throws ServerActionException {
        // The date is third and the currency fourth here, the reverse of
        // findCustomerPrepayStatementById. The type array must follow that order.
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{customerId, idType, asOf, currency},
                new Class[]{String.class, String.class, Date.class, String.class});
    }

    @Override
    public Collection<CustomerStatementTotalResult> findCustomerStatementsTotal(String customerId, String idType, Date asOf, String currency) throws ServerActionException {
        return (Collection<CustomerStatementTotalResult>) invoke(new Object[]{customerId, idType, asOf, currency},
                new Class[]{String.class, String.class, Date.class, String.class});
    }

    @Override
    public Collection<CustomerStatementListResult> findStatementById(String customerId, String idType, String currency, Date toDate, int firstResult, int maxResults) throws ServerActionException {
        // This uses the same argument order as findCustomerPrepayStatementById.
        return (Collection<CustomerStatementListResult>) invoke(new Object[]{customerId, idType, currency, toDate, firstResult, maxResults}, new Class[]{String.class, String.class, String.class, Date.class, int.class, int.class});
    }

    @Override
    public Collection<AccountBalanceResult> getAccountBalance(String fMonthYear, String tMonthYear, String companyUnitId, boolean usePost) throws ServerActionException {
        // No type array is passed here even though usePost is a boolean. It reaches invoke
        // autoboxed as Boolean.
        return (Collection<AccountBalanceResult>) invoke(new Object[]{fMonthYear, tMonthYear, companyUnitId, usePost});
    }

    @Override
    public String addEstimatedPayableWithReceiverItems(MakeAccountPayableAgent apAgent) throws ServerActionException {
        // The reply is cast to String.
        return (String) invoke(new Object[]{apAgent});
    }

    @Override
    public AccountsPayableVO findEPByPk(String pk) throws ServerActionException {
        // Reads by key through the inherited getObject helper rather than invoke.
        return (AccountsPayableVO) getObject(pk);
    }

    @Override
    public Collection<AccountsPayableInfoVO> findEP(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate, int firstResult, int maxResults) throws ServerActionException {
        // Ten values against ten types: six Strings, two Dates, two paging ints.
        return (Collection<AccountsPayableInfoVO>) invoke(new Object[]{apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate, firstResult, maxResults},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getEPCount(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate) throws ServerActionException {
        return (Integer) invoke(new Object[]{apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<TotalByDateResult> getEPTotal(String apNumber, String vendorId, String buyer, String status, String accountNumber, String companyUnitId, Date fromDate, Date toDate) throws ServerActionException {
        // These are the same eight filters as getEPCount, returning totals grouped as
        // TotalByDateResult.
        return (Collection<TotalByDateResult>) invoke(new Object[]{apNumber, vendorId, buyer, status, accountNumber, companyUnitId, fromDate, toDate},
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Date.class, Date.class});
    }

    @Override
    public Collection<APItemListResult> findEPByDate(String partNumberLike, String partType, String accountNumber,
            String companyUnitId, String vendorId, String vendorInvoice, String status, String dateType,
            Date fromDate, Date toDate, int firstResult, int maxRows) throws ServerActionException {

        // The paging ints are boxed explicitly. The type array still declares them as int.class.
        Object[] params = new Object[]{partNumberLike, partType, accountNumber,
            companyUnitId, vendorId, vendorInvoice, status, dateType,
            fromDate, toDate, new Integer(firstResult), new Integer(maxRows)
        };

        // There are twelve types for twelve values. Adding a filter means adding an entry to both
        // arrays at the same position.
        Class[] paramType = new Class[]{
            String.class, String.class, String.class,
            String.class, String.class, String.class, String.class, String.class,
            Date.class, Date.class, int.class, int.class
        };

        return (Collection<APItemListResult>) invoke(params, paramType);

    }

    @Override
    public Collection<AccountingTotalMoneyResult> findEPTotalMoneyByDate(String apNumber,
            String partNumberLike, String partType, String accountNumber, String companyUnitId, String vendorId,
            String vendorInvoice, String status, String dateType, Date fromDate, Date toDate)
            throws ServerActionException {

        // This list starts with apNumber, which findEPByDate and getEPByDateCount do not take.
        // Keep that first slot when copying filters between them.
        Object[] params = new Object[]{apNumber,
            partNumberLike, partType, accountNumber, companyUnitId, vendorId,
            vendorInvoice, status, dateType, fromDate, toDate
        };

        // Eleven types match the eleven values: nine Strings, then two Dates.
        Class[] paramType = new Class[]{
            String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class,
            String.class, Date.class, Date.class
        };

        return (Collection<AccountingTotalMoneyResult>) invoke(params, paramType);
    }

    @Override
    public int getEPByDateCount(String partNumberLike, String partType, String accountNumber, String companyUnitId,
            String vendorId, String vendorInvoice, String status, String dateType,
            Date fromDate, Date toDate) throws ServerActionException {

        // This holds the same ten filters as findEPByDate minus the paging pair. It is the row
        // count for that query.
        Object[] params = new Object[]{partNumberLike, partType, accountNumber,
            companyUnitId, vendorId, vendorInvoice, status, dateType,
            fromDate, toDate
        };

        Class[] paramType = new Class[]{
            String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class,
            Date.class, Date.class
        };

        return (Integer) invoke(params, paramType);

    }

    @Override
    public String writeOffEstimatedPayable(String apNumber, MakeAccountPayableAgent apAgent) throws Exception {
        // Declared to throw Exception, unlike most methods here, so callers must handle any
        // checked exception.
        return (String) invoke(new Object[]{apNumber, apAgent});
    }

    @Override
    public String dealWithEstimatedPayalbeMaterialVariance(String month, BigDecimal variance)
            throws ServerActionException {
        // The BigDecimal variance is passed as is, with no type array.
        return (String) invoke(new Object[]{month, variance});
    }

    @Override
    public String updateEP(AccountsPayableVO vo) throws Exception {
        // Like writeOffEstimatedPayable, this declares a plain Exception.
        return (String) invoke(new Object[]{vo});
    }

    @Override
    public String makeBillAndHoldInvoiceWithSOItems(MakeInvoiceAgent makeInvoiceAgent) throws ServerActionException {
        return (String) invoke(new Object[]{makeInvoiceAgent});
    }

    @Override
    public String shipSOOfBillAndHoldInvoice(String invoiceNumber) throws ServerActionException {
        return (String) invoke(new Object[]{invoiceNumber});
    }

}
