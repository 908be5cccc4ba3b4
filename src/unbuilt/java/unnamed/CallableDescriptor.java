/*
 * Describes a callable declaration: its optional dispatch and extension receivers, its type and
 * value parameters, an optional return type, the callables it overrides and the original it
 * derives from. It also extends the visibility, non-root and substitution contracts.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface CallableDescriptor extends DescriptorWithVisibility, NonRootDescriptor, SubstitutableDescriptor<CallableDescriptor>
{
    @org.jetbrains.annotations.Nullable
    ReceiverParameter getDispatchReceiverParameter();

    @org.jetbrains.annotations.NotNull
    List<TypeParameter> getTypeParameters();

    @org.jetbrains.annotations.NotNull
    List<ValueParameter> getValueParameters();

    @org.jetbrains.annotations.Nullable
    ResolvedType getReturnType();

    @org.jetbrains.annotations.Nullable
    ReceiverParameter getExtensionReceiverParameter();

    boolean o00O0OOO();

    /**
     * Looks up extra data by a typed key, so the result type V follows from the key; may return
     * null.
     */
    @org.jetbrains.annotations.Nullable
    <V> V getUserData(UserDataKey<V> userDataKey);

    public interface UserDataKey<V>
    {
    }

    @org.jetbrains.annotations.NotNull
    Collection<? extends CallableDescriptor> getOverriddenDescriptors();

    @org.jetbrains.annotations.NotNull
    CallableDescriptor getOriginal();
}
