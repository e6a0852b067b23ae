/* Part of the stand-in for the app's HTTP backend (see BackendServer). */
package stub.backend;

/** One user as the backend keeps it; the fields are what the app's UserBean reads. */
public final class User {
    public long id;
    public String token;
    public String nickname;
    public String headimgurl;
    public String inviteCode;
    public String mobile;
    public int bindMobile;
    public int bindWechat;
    public int bindInviteCode;
    public int hasWithdraw;
    public int point;
    public String money = "0.00";
    public int startDoublePoint;
    public long doubleEndTime;
    public String stepSalt;
    public int valid;
    /** The device that signed in; not sent to the app. */
    public transient String deviceId;

    /** Credits (or, negative, takes) coins; money follows at 10000 coins a yuan. */
    public void addPoint(int coins) {
        point += coins;
        money = String.format(java.util.Locale.US, "%.2f", point / 10000.0);
    }
}
