/*
 * Answers calls made on a dynamic proxy: accept passes its one argument through the TypeRef cast
 * and hands the result to the callback, and the three Object methods get minimal answers.
 */
package layout;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import checks.TypeRef;
import display.LayoutCallback;

// Backs a proxy Consumer: accept(x) hands x, checked against type, to callback.
public class ConsumerHandler implements InvocationHandler {
    public final TypeRef type;
    public final LayoutCallback callback;

    public ConsumerHandler(TypeRef type, LayoutCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        // Reflection passes a null args array for methods with no parameters, so that case counts
        // as zero arguments.
        int n = args == null ? 0 : args.length;
        String name = method.getName();
        if (name.equals("accept") && n == 1) {
            callback.accept(type.cast(args[0]));
            return null;
        }
        // Equality means identity with the proxy, while hashCode and toString come from the
        // callback, so two proxies over one callback are unequal but share a hash.
        if (name.equals("equals") && n == 1) return proxy == args[0];
        if (name.equals("hashCode") && n == 0) return callback.hashCode();
        if (name.equals("toString") && n == 0) return callback.toString();
        // Every other method is rejected, including accept called with a different number of
        // arguments.
        throw new UnsupportedOperationException("Unexpected method call " + method);
    }
}
