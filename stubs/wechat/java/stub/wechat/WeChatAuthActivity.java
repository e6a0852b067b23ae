/*
 * Stand-in for the WeChat app's authorization screen (see WeChat): it asks nothing, authorizes at
 * once and passes a fresh code to the waiting handler.
 */
package stub.wechat;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class WeChatAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChat.AuthHandler handler = WeChat.pending;
        WeChat.pending = null;
        if (handler == null) {
            finish();
            return;
        }
        handler.onAuth(this, "wx" + UUID.randomUUID().toString().replace("-", ""));
    }
}
