/* Part of the stand-in backend (stubs/server): one JSON reply {"retCode","retMsg","data"}. */
package stubserver;

public class Reply {
    public final int retCode;
    public final String retMsg;
    public final Object data;
    String html;

    public Reply(int retCode, String retMsg, Object data) {
        this.retCode = retCode;
        this.retMsg = retMsg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(1, "成功", data);
    }

    public static Reply html(String page) {
        Reply reply = new Reply(1, "", null);
        reply.html = page;
        return reply;
    }

    /** Ends a route with retCode 0 and this message. */
    public static Failure fail(String msg) {
        return new Failure(new Reply(0, msg, null));
    }

    /** Ends a route with retCode 2 (token unknown or expired: the app logs out). */
    public static Failure expired() {
        return new Failure(new Reply(2, "登录已失效，请重新登录", null));
    }

    public static class Failure extends RuntimeException {
        final Reply reply;

        Failure(Reply reply) {
            super(reply.retMsg, null, false, false);
            this.reply = reply;
        }
    }
}
