/*
 * Receives a failed phone-info lookup with codes, messages, request type, device info and start
 * times.
 */
package phoneinfo;

public interface PhoneInfoCallback {
    void getPhoneInfoFailed(int code, int innerCode, String message, String innerDesc, int type, String deviceInfo,
                            long beginTime, long stepStartTime, long methodStartTime);
}
