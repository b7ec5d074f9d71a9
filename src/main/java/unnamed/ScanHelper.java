package unnamed;

/**
 * Held by HomePageFragment as a field; no member of it is used.
 */
public class ScanHelper {
}
