package com.obriren.bb2.gui.company.init;

public class InitCompanyAddressPane {
}
