/*
 * Stand-in for the WeChat SDK's sign-in (authorization). WeChat itself cannot be reached here, so
 * this is not the real SDK: sendAuth opens WeChatAuthActivity in place of the WeChat app, which
 * authorizes at once and hands a one-time code to the handler, as the real SDK hands it to the
 * app's entry screen. The handler trades the code with the app's backend and finishes that screen.
 */
package stub.wechat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class WeChat {

    /** Receives the authorization; entry is the screen to finish once the code has been used. */
    public interface AuthHandler {
        void onAuth(Activity entry, String code);
    }

    static AuthHandler pending;

    private WeChat() {
    }

    public static void sendAuth(Context context, AuthHandler handler) {
        pending = handler;
        Intent intent = new Intent(context, WeChatAuthActivity.class);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
