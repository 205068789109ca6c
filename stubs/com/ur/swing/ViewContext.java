// Stand-in for the host's Swing toolkit: what a card needs from the host to build its view.
package com.ur.swing;

import com.ur.swing.help.HelpIdAssigner;

import gui.tools.LanguagePack;

public class ViewContext {

    private final HelpIdAssigner helpIdAssigner = new HelpIdAssigner();
    private final URFontFactory fontFactory = new URFontFactory();

    public <T> T getTextResource(Class<T> type) {
        return LanguagePack.get(type);
    }

    public HelpIdAssigner getHelpIdAssigner() {
        return helpIdAssigner;
    }

    public URFontFactory getFontFactory() {
        return fontFactory;
    }

    public FormBuilder createFormBuilder() {
        return new FormBuilder(fontFactory);
    }

    public WidgetFactory createWidgetFactory() {
        return new WidgetFactory();
    }
}
