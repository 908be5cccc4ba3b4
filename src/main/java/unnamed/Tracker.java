package unnamed;

/**
 * Type of SdkConfig's tracker field; nothing is called on it.
 */
public interface Tracker {
}
