package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.BinaryOperator;

public final class ListBuilderMerger implements BinaryOperator {
    public static final ListBuilderMerger INSTANCE = new ListBuilderMerger();

        @Override
        public final Object apply(Object obj, Object obj2) {
        ImmutableList.Builder builder = (ImmutableList.Builder) obj;
        builder.addAll(((ImmutableList.Builder) obj2).build());
        return builder;
    }
}
