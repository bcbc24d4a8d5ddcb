/*
 * Supplies fonts for the IFreeFontStyle interface, building each from the family name that
 * FreeUtil.getFontName returns together with a fixed style and point size.
 */
package com.obriren.bb2.gui;

import free.FreeUtil;

import java.awt.Font;

public class ChineseFont implements IFreeFontStyle {
    @Override
    public String getFontName() {
        // Read on every call and not cached, so each font is built from whatever name FreeUtil
        // returns at that moment.
        return FreeUtil.getFontName();
    }

    @Override
    public Font getFont12Bold() {
        // Each getter creates a new Font per call; keep your own reference when the same instance
        // is needed.
        return new Font(getFontName(), Font.BOLD, 12);
    }

    @Override
    public Font getFont12Plain() {
        return new Font(getFontName(), Font.PLAIN, 12);
    }

    @Override
    public Font getFont13Bold() {
        return new Font(getFontName(), Font.BOLD, 13);
    }

    @Override
    public Font getFont13Plain() {
        return new Font(getFontName(), Font.PLAIN, 13);
    }

    @Override
    public Font getFont14Bold() {
        return new Font(getFontName(), Font.BOLD, 14);
    }

    @Override
    public Font getFont14Plain() {
        return new Font(getFontName(), Font.PLAIN, 14);
    }

    @Override
    public Font getFont20Bold() {
        return new Font(getFontName(), Font.BOLD, 20);
    }

    @Override
    public Font getFont20Plain() {
        return new Font(getFontName(), Font.PLAIN, 20);
    }

    @Override
    public Font getFont10Bold() {
        return new Font(getFontName(), Font.BOLD, 10);
    }

    @Override
    public Font getFont10Plain() {
        return new Font(getFontName(), Font.PLAIN, 10);
    }

    @Override
    public Font getFont11Bold() {
        return new Font(getFontName(), Font.BOLD, 10);
    }

    @Override
    public Font getFont11Plain() {
        return new Font(getFontName(), Font.PLAIN, 11);
    }

    @Override
    public String getEnDefaultFontName() {
        // Fixed family name in Latin script, independent of FreeUtil.
        return "Microsoft YaHei";
    }

    @Override
    public String getCnDefaultFontName() {
        // The same family under its name written in Chinese characters.
        return "微软雅黑";
    }
}
