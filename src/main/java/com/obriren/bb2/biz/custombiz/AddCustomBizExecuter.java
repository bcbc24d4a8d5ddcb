/*
 * Declares an Executer subclass with only an empty no-argument constructor.
 */
package com.obriren.bb2.biz.custombiz;

import com.obriren.bb2.biz.Executer;

public class AddCustomBizExecuter extends Executer
{

    public AddCustomBizExecuter()
    {
    }
}
