/*
 * Combines two ItemCounts by passing both to a helper and returning op1 itself; INSTANCE serves as
 * the shared reducer.
 */
package unnamed;

import com.google.common.collect.ImmutableMultiset;

import java.util.function.BinaryOperator;

public final class MultisetMerger implements BinaryOperator<ItemCounts> {
  public static final MultisetMerger INSTANCE = new MultisetMerger();

  @Override
  public ItemCounts apply(ItemCounts op1, ItemCounts op2) {
    ImmutableMultiset.OO0o0O(op1, op2);
    return op1;
  }
}
