/*
 * Single-method callback that delivers one String result and can serve as a lambda target.
 */
package media.tool.cutpaste.autobgchanger;

public interface StringCallback {
    void onResult(String result);
}
