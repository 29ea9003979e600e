/*
 * Static helpers for a TV dashboard. They install the WebView provider through reflection, swap
 * one child view into a container, and fill `{name}` placeholders from device bindings. They also
 * evaluate a script to a boolean and inflate the load-error view. The methods share no state
 * except the compiled placeholder pattern.
 */
package app.util3;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralsadex.tv.dashboard_iot.R;
import com.ralsadex.tv.dashboard_iot.bean.IOTDevice;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

public class CommonUtils {

    /**
     * The look-behind and look-ahead keep the braces out of the match, and the lazy `.+?` stops at
     * the first closing brace. So "{a}{b}" yields "a" and then "b", and "{}" yields nothing.
     */
    public static Pattern placeholderPattern = Pattern.compile("(?<=\\{)(.+?)(?=\\})");

    /**
     * Builds the WebView provider by hand and stores it in `WebViewFactory`'s private static
     * field. Any reflective failure ends in the catch block, which only logs a warning.
     */
    public static void hookWebViewProvider() {
        try {
            Class webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
            Field sProviderInstanceField = webViewFactoryClass.getDeclaredField("sProviderInstance");

            sProviderInstanceField.setAccessible(true);
            Object sProviderInstance = sProviderInstanceField.get(null);

            // An existing provider is left untouched, so calling this repeatedly does no harm.
            if (sProviderInstance != null) {
                app.util2.CommonUtils.logInfoTagged("", "sProviderInstance isn't null");

                return;
            }
            // The provider class comes from the hidden `getProviderClass`. The delegate is created
            // through `WebViewDelegate`'s non-public no-argument constructor, which
            // `setAccessible` unlocks.
            Method getProviderClassMethod = webViewFactoryClass.getDeclaredMethod("getProviderClass");
            getProviderClassMethod.setAccessible(true);
            Class factoryClass = (Class) getProviderClassMethod.invoke(webViewFactoryClass);
            Class delegateClass = Class.forName("android.webkit.WebViewDelegate");
            Constructor delegateConstructor = delegateClass.getDeclaredConstructor();
            delegateConstructor.setAccessible(true);
            Field chromiumMethodName = webViewFactoryClass.getDeclaredField("CHROMIUM_WEBVIEW_FACTORY_METHOD");
            chromiumMethodName.setAccessible(true);
            String chromiumMethodNameStr = (String) chromiumMethodName.get(null);

            // When the constant holding the factory method name reads as null, the lookup falls
            // back to "create".
            if (chromiumMethodNameStr == null) {
                chromiumMethodNameStr = "create";//default method name
            }
            Method staticFactory = factoryClass.getMethod(chromiumMethodNameStr, delegateClass);
            if (null != staticFactory) {
                sProviderInstance = staticFactory.invoke(null, delegateConstructor.newInstance());
            }


            if (sProviderInstance != null) {
                // The field is static, so `Field.set` ignores its first argument and only the
                // provider value matters.
                sProviderInstanceField.set("sProviderInstance", sProviderInstance);
                app.util2.CommonUtils.logInfoTagged("", "Hook success!");
            } else {

                app.util2.CommonUtils.logInfoTagged("", "Hook failed!");
            }
        } catch (Throwable e) {
            Object[] args = {e};
            StringBuilder builder = new StringBuilder();
            for (Object arg : args) {
                if (arg != null) {
                    builder.append(arg.toString());
                    builder.append(' ');
                }
            }
            Log.w("", builder.toString());
        }
    }

    /**
     * Clears the container and then adds the view at index 0 with match-parent layout params, so
     * the new view fills the parent alone.
     */
    public static void replaceChildView(ViewGroup parent, View view) {
        parent.removeAllViews();
        parent.addView(view, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * replace the string in {} with right value
     *
     * @param src      the string contains placeholder.
     * @param bindings the binding data of current device,include name value pair.
     */
    public static String replacePlaceholders(String src, List<IOTDevice.IdentifiersBean> bindings) {
        // Matches are found in the unchanged `src`, while replacements build up in `target`, so a
        // substituted value is never scanned again. Names compare case-insensitively, but the
        // replaced text is the placeholder exactly as written. For example, "T={Temp}" with a
        // binding temp→"21" becomes "T=21". A placeholder with no binding stays as it is.
        String target = src;
        Matcher matcher = placeholderPattern.matcher(src);
        while (matcher.find()) {
            String placeholder = matcher.group();
            for (IOTDevice.IdentifiersBean binding : bindings) {
                if (placeholder.equalsIgnoreCase(binding.getIdentifier()))
                    target = target.replace("{" + placeholder + "}", binding.getValue());
            }
        }
        app.util2.CommonUtils.logDebugTagged("", "" + src + "" + target);
        return target;
    }

    /**
     * eval a boolean script
     *
     * @param script   script string
     * @param language script expression language
     * @return boolean result
     */
    public static boolean evalScript(String script, String language) {

        // Any failure yields false: no engine registered under `language`, a script error, a
        // non-Boolean result (`ClassCastException`), or a null result (an unboxing
        // `NullPointerException`) are all caught.
        boolean retVal = false;
        try {
            ScriptEngineManager mgr = new ScriptEngineManager();//创建脚本引擎管理器
            ScriptEngine engine = mgr.getEngineByName(language);//创建指定名称的脚本引擎
            if (engine != null) {
                retVal = (Boolean) engine.eval(script);//执行脚本
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        app.util2.CommonUtils.logDebugTagged("", "" + script + "" + retVal);

        return retVal;
    }

    /**
     * Inflated with no parent, so the root's layout attributes apply only once a caller adds the
     * view to a container.
     */
    public static View inflateLoadErrorView(Context context) {
        return View.inflate(context, R.layout.iot_layout_load_error, null);
    }
}
