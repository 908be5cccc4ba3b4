package unnamed

object Outing {
    fun goToCinema(enabled: Boolean) {
        // Prints only while the current time in milliseconds is below this constant.
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
