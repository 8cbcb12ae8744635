/*
 * Server calls about Eitaa chats. Invite links and channel ids both go to "eitaa/chat" as the
 * "chat" field, and the answer reaches the caller as a Result. A failure becomes status "fail",
 * code 0, with the message as data. getProfilePhoto sends a bare "eitaa/photo" request.
 */
package ir.draralix.cafeeitaa.server.eitaapi;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;
import java.util.function.Consumer;

import ir.draralix.cafeeitaa.models.Result;
import ir.tapsell.plus.*;

public class EitaApi {

    public void checkInviteLink(Context context, String link, Consumer<Result> callback) {
        send(context, link, true, callback);
    }

    public void checkChannel(Context context, String inviteHash, String channelId, Consumer<Result> callback) {
        send(context, channelId, false, callback);
    }

    public void getProfilePhoto(Context context, Callback callback) { new Request(context, "eitaa/photo").send(callback, null); }

    private static void send(Context context, String chat, boolean invite, Consumer<Result> callback) {
        Request request = new Request(context, "eitaa/chat");
        request.add("chat", chat);
        request.send(new Callback() {
            @Override
            public void onFail(String s) { callback.accept(new Result("fail", 0, s)); }

            @Override
            public void onSuccess(String s) {
                Result result = new Gson().fromJson(s, Result.class);
                // Gson parses an untyped JSON object into a Map, so for an invite link whose data
                // has "left" true, data becomes a TL_chatInvite_layer84 marker.
                if (invite && result.getData() instanceof Map && (Boolean) ((Map<?, ?>) result.getData()).get("left")) {
                    result.setData(new TLRPC.TL_chatInvite_layer84());
                }
                callback.accept(result);
            }
        }, null);
    }
}
