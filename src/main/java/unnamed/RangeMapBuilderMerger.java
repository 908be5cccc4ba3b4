package unnamed;

import com.google.common.collect.ImmutableRangeMap;

import java.util.function.BinaryOperator;

public final class RangeMapBuilderMerger implements BinaryOperator {
  public static final RangeMapBuilderMerger INSTANCE = new RangeMapBuilderMerger();

  
    @Override
    public final Object apply(Object obj, Object obj2) {
    ImmutableRangeMap.Builder builder = (ImmutableRangeMap.Builder) obj;
    builder.putAll(((ImmutableRangeMap.Builder) obj2).build());
    return builder;
  }
}
