package unnamed;

/**
 * Type of SdkConfig's listener field; nothing is called on it.
 */
public interface ConfigListener {
}
