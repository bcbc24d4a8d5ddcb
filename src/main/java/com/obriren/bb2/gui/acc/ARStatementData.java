/*
 * Holds an id, two collections and an int print type for an AR statement, with a getter and setter
 * for each; the print type defaults to 100, the value of All.
 */
package com.obriren.bb2.gui.acc;

import java.util.Collection;

public class ARStatementData {
   /**
    * Named print-type values; no code here checks that printType is one of them.
    */
   public static final int All = 100;
   public static final int Current = 0;
   public static final int One = 1;
   public static final int Thirty = 31;
   public static final int Sixty = 61;
   public static final int Ninety = 91;

   private String id;
   private Collection result;
   private Collection money;
   private int printType = 100;

   /**
    * Delegates with type 100, so a statement built this way has print type All.
    */
   public ARStatementData(String inStrId,Collection inList1,Collection inList2){
      this(inStrId,inList1,inList2,100);
   }

   public ARStatementData(String inStrId,Collection inList1,Collection inList2,int inType){
      id = inStrId;
      result = inList1;
      money = inList2;
      this.printType = inType;
   }

   public String getId() {
      return id;
   }

   public void setId(String id) {
      this.id = id;
   }

   public Collection getMoney() {
      return money;
   }

   public void setMoney(Collection money) {
      this.money = money;
   }

   public Collection getResult() {
      return result;
   }

   public void setResult(Collection result) {
      this.result = result;
   }

   public int getPrintType() {
      return printType;
   }

   public void setPrintType(int printType) {
      this.printType = printType;
   }
}
