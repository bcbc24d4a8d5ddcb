package com.obriren.bb2.gui.company.customsearch;

public class HomePageCustomSearchPane {
}
