// Stand-in for ikidou TypeBuilder (com.github.ikidou:TypeBuilder, not served): builds a generic Type
// such as List<LogInUser> or Map<String, String> for Gson. Only the members the SDK calls.
package ikidou.reflect;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class TypeBuilder {
    private final TypeBuilder mParent;
    private final Class<?> mRaw;
    private final List<Type> mArgs = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.mRaw = raw;
        this.mParent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    public TypeBuilder addTypeParam(Class<?> clazz) {
        mArgs.add(clazz);
        return this;
    }

    /**
     * Starts a type argument that has type arguments of its own; endSubType() closes it.
     */
    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    public TypeBuilder endSubType() {
        if (mParent == null) {
            throw new IllegalStateException("endSubType() without beginSubType()");
        }
        mParent.mArgs.add(type());
        return mParent;
    }

    public Type build() {
        if (mParent != null) {
            throw new IllegalStateException("beginSubType() without endSubType()");
        }
        return type();
    }

    private Type type() {
        return mArgs.isEmpty() ? mRaw : TypeToken.getParameterized(mRaw, mArgs.toArray(new Type[0])).getType();
    }
}
