// Small replacement of the UpdateAppUtils library (packages update, model): only the members this app
// calls, written from its callers.
package model;

public class UiConfig {
    private final int customLayoutId;

    /** The dialog always shows the custom layout, the only uiType this app asks for. */
    public UiConfig(String uiType, int customLayoutId) {
        this.customLayoutId = customLayoutId;
    }

    public int getCustomLayoutId() {
        return customLayoutId;
    }
}
