/*
 * Merges two ImmutableRangeMap builders by building the second and putting its entries into the
 * first, which is changed in place and returned; ranges that overlap across the two make the first
 * builder's build() throw.
 */
package unnamed;

import com.google.common.collect.ImmutableRangeMap;

import java.util.function.BinaryOperator;

public final class RangeMapBuilderMerger implements BinaryOperator {
  public static final RangeMapBuilderMerger INSTANCE = new RangeMapBuilderMerger();

  
    @Override
    public final Object apply(Object first, Object second) {
    ImmutableRangeMap.Builder builder = (ImmutableRangeMap.Builder) first;
    builder.putAll(((ImmutableRangeMap.Builder) second).build());
    return builder;
  }
}
