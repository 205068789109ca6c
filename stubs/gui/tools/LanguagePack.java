// Stand-in for the host's language pack: a text interface answers each method with the text of the same key in the
// properties file beside it, for the language that Settings gives; {0} takes the method's argument.
package gui.tools;

import com.ur.i18n.CommandNamesResource;
import com.ur.i18n.TextResource;
import com.ur.swing.LanguageConfiguration.SupportedLanguage;
import com.ur.view.Settings;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class LanguagePack {

    private LanguagePack() {
    }

    public static CommandNamesResource getCommandNamesResource() {
        return get(CommandNamesResource.class);
    }

    public static TextResource getTextResource() {
        return get(TextResource.class);
    }

    public static <T> T get(Class<T> type) {
        Locale locale = Settings.getLanguage() == SupportedLanguage.jp ? Locale.JAPANESE : Locale.ENGLISH;
        ResourceBundle texts = ResourceBundle.getBundle(type.getName(), locale, type.getClassLoader());
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getName().equals("toString") ? type.getName()
                        : MessageFormat.format(texts.getString(method.getName()), args == null ? new Object[0] : args)));
    }
}
