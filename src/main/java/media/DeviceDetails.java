/*
 * An empty details type that is passed to PlayerListener.onDeviceDetailsChanged.
 */
package media;

public class DeviceDetails {
}
