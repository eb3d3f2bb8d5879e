/*
 * Single shared instance holding the default, portrait and landscape sign-in page configs and an
 * array of sample outputs, all set from outside.
 */
package auth.task;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/** The configs the sign-in page is drawn with. */
public class UiConfigHolder {
    private static final UiConfigHolder INSTANCE = new UiConfigHolder();
    public ShanYanUIConfig uiConfig;
    public ShanYanUIConfig portraitUiConfig;
    public ShanYanUIConfig landscapeUiConfig;
    public extractor.SampleOutput[] outputs;

    public static UiConfigHolder getInstance() {
        return INSTANCE;
    }
}
