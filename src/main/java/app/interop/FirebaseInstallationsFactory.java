/*
 * A shared factory instance whose create call passes the component container to
 * FirebaseInstallationsRegistrar.a and returns what that gives back. Also holds a string helper
 * that builds text in one place, copies it into a buffer and starts a fresh builder.
 */
package app.interop;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class FirebaseInstallationsFactory implements ComponentFactory {
    public static final FirebaseInstallationsFactory instance = new FirebaseInstallationsFactory();

    /**
     * Example: builder "a", str "b", str2 "c", str3 "d": builder becomes "abc", buffer gets "abc"
     * appended, and a new builder holding only "d" is returned while the passed builder keeps
     * "abc".
     */
    public static StringBuilder buildAppendedMessage(StringBuilder builder, String str, String str2, StringBuffer buffer, String str3) {
        builder.append(str);
        builder.append(str2);
        buffer.append(builder.toString());
        return new StringBuilder().append(str3);
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        return FirebaseInstallationsRegistrar.a(componentContainer);
    }
}
