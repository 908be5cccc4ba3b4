/*
 * Plain JUnit tests of the two builder mergers: apply() takes two Guava builders, and the result,
 * cast back to a builder, must hold the first builder's entries followed by the second's.
 */
package unnamed

import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableRangeMap
import com.google.common.collect.Range
import org.junit.Assert.assertEquals
import org.junit.Test

class BuilderMergersTest {

    @Test
    fun listMergerKeepsBothBuildersContentsInOrder() {
        val first = ImmutableList.builder<String>().add("a", "b")
        val second = ImmutableList.builder<String>().add("c")

        val merged = ListBuilderMerger.INSTANCE.apply(first, second) as ImmutableList.Builder<*>

        assertEquals(listOf("a", "b", "c"), merged.build())
    }

    @Test
    fun rangeMapMergerKeepsBothBuildersRanges() {
        val first = ImmutableRangeMap.builder<Int, String>().put(Range.closed(1, 5), "low")
        val second = ImmutableRangeMap.builder<Int, String>().put(Range.closed(10, 20), "high")

        val merged = (RangeMapBuilderMerger.INSTANCE.apply(first, second) as ImmutableRangeMap.Builder<Int, String>).build()

        assertEquals("low", merged.get(3))
        assertEquals("high", merged.get(15))
        // 7 lies between the closed ranges [1,5] and [10,20], so no entry covers it and the built
        // map returns null.
        assertEquals(null, merged.get(7))
    }
}
