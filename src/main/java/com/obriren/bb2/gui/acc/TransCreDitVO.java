/*
 * Ordered holder of untyped values read back by index; the transaction windows store number,
 * transactions, debits and credits at indices 0 to 3.
 */
package com.obriren.bb2.gui.acc;

import com.obriren.bb2.common.VO;

import java.util.ArrayList;

public class TransCreDitVO extends VO {
    private ArrayList<Object> al = new ArrayList();

    public void add(Object input) {
        al.add(input);
    }

    public Object get(int i) {
        return al.get(i);
    }
}
