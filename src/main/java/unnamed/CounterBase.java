/*
 * Abstract base carrying two public long fields, lastSavedTime and lastResetTime, for subclasses.
 */
package unnamed;

public abstract class CounterBase
{
    public long lastSavedTime;

    public long lastResetTime;
}
