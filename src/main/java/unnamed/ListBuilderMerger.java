/*
 * Merges two ImmutableList builders by building the second and appending its elements to the
 * first, which is changed in place and returned; INSTANCE is one shared stateless combiner.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.function.BinaryOperator;

public final class ListBuilderMerger implements BinaryOperator {
    public static final ListBuilderMerger INSTANCE = new ListBuilderMerger();

        @Override
        public final Object apply(Object first, Object second) {
        ImmutableList.Builder builder = (ImmutableList.Builder) first;
        builder.addAll(((ImmutableList.Builder) second).build());
        return builder;
    }
}
